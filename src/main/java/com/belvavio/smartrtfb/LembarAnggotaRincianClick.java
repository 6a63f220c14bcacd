package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Carries a row's inputs to lembarAnggotaRincian. index and enabled are fixed at construction. The
 * EditTexts, both arrays and the dialog are references, so their current state is what gets
 * passed.
 */
public final class LembarAnggotaRincianClick implements View.OnClickListener {
  public final MainActivity activity;
  public final EditText input;
  public final int index;
  public final String[] values;
  public final MainActivity.AnggotaKk kk;
  public final EditText input1;
  public final EditText input2;
  public final EditText input3;
  public final String[] values1;
  public final EditText input4;
  public final boolean enabled;
  public final Dialog dialog;

  public LembarAnggotaRincianClick(
      final MainActivity activity, final EditText input, final int index, final String[] values, final MainActivity.AnggotaKk kk,
      final EditText input1, final EditText input2, final EditText input3, final String[] values1, final EditText input4,
      final boolean enabled, final Dialog dialog
  ) {
    this.activity = activity;
    this.input = input;
    this.index = index;
    this.values = values;
    this.kk = kk;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.values1 = values1;
    this.input4 = input4;
    this.enabled = enabled;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    // Five EditTexts and two String arrays share types, so a reordered argument compiles silently.
    this.activity.lembarAnggotaRincian(this.input, this.index, this.values, this.kk, this.input1, this.input2, this.input3, this.values1, this.input4, this.enabled, this.dialog, v);
  }
}
