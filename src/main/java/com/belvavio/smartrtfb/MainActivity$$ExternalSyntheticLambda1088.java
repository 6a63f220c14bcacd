package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Click handler for the contact form. Every captured value is fixed at construction.
 */
public final class MainActivity$$ExternalSyntheticLambda1088 implements View.OnClickListener {
  public final MainActivity f$0;

  public final EditText f$1;

  public final EditText f$2;

  public final boolean f$3;

  public final MainActivity.KontakPentingDoc f$4;

  public final Dialog f$5;

  public MainActivity$$ExternalSyntheticLambda1088(MainActivity activity, EditText text, EditText text1, boolean flag, MainActivity.KontakPentingDoc doc, Dialog dialog) {
    this.f$0 = activity;
    this.f$1 = text;
    this.f$2 = text1;
    this.f$3 = flag;
    this.f$4 = doc;
    this.f$5 = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view goes last, after the five captured values, matching the target's parameter
    // order.
    this.f$0._lambda$lembarFormKontak$1937$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
  }
}
