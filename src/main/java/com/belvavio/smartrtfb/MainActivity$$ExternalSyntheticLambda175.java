package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Runnable that shares two int[] and a Dialog[] with its creator. Values written into them before
 * run executes are the ones used.
 */
public final class MainActivity$$ExternalSyntheticLambda175 implements Runnable {
  public final MainActivity f$0;

  public final LinearLayout f$1;

  public final EditText f$2;

  public final TextView f$3;

  public final List f$4;

  public final int[] f$5;

  public final int[] f$6;

  public final Dialog[] f$7;

  public final MainActivity.Done f$8;

  public final TextView f$9;

  public final String f$10;

  public final ScrollView f$11;

  public MainActivity$$ExternalSyntheticLambda175(MainActivity activity, LinearLayout layout, EditText text, TextView textView, List list, int[] ints, int[] ints1, Dialog[] dialogs, MainActivity.Done done, TextView textView1, String s, ScrollView scrollView) {
    this.f$0 = activity;
    this.f$1 = layout;
    this.f$2 = text;
    this.f$3 = textView;
    this.f$4 = list;
    this.f$5 = ints;
    this.f$6 = ints1;
    this.f$7 = dialogs;
    this.f$8 = done;
    this.f$9 = textView1;
    this.f$10 = s;
    this.f$11 = scrollView;
  }

  @Override
  public final void run() {
    // Both TextView fields, f$3 and f$9, have the same type, so swapping them would still compile.
    // Keep constructor order equal to the target's parameters.
    this.f$0._lambda$lembarPilihCari$41$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11);
  }
}
