package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Click handler that shares its String[] and Runnable[] with its creator. Element writes on either
 * side are seen by the other.
 */
public final class MainActivity$$ExternalSyntheticLambda135 implements View.OnClickListener {
  public final MainActivity f$0;

  public final String[] f$1;

  public final String f$2;

  public final Runnable[] f$3;

  public final LinearLayout f$4;

  public final TextView f$5;

  public final EditText f$6;

  public final boolean f$7;

  public MainActivity$$ExternalSyntheticLambda135(MainActivity activity, String[] strings, String s, Runnable[] runnables, LinearLayout layout, TextView textView, EditText text, boolean flag) {
    this.f$0 = activity;
    this.f$1 = strings;
    this.f$2 = s;
    this.f$3 = runnables;
    this.f$4 = layout;
    this.f$5 = textView;
    this.f$6 = text;
    this.f$7 = flag;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is passed last, after the seven captured values.
    this.f$0._lambda$showDataWargaFb$740$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
  }
}
