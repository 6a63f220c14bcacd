package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

/**
 * Captures the same nine values, in the same order, as MainActivity$$ExternalSyntheticLambda1840,
 * but calls a different target and appends the clicked view.
 */
public final class MainActivity$$ExternalSyntheticLambda1843 implements View.OnClickListener {
  public final MainActivity f$0;

  public final MainActivity.PengajuanKkDoc f$1;

  public final EditText f$2;

  public final EditText f$3;

  public final EditText f$4;

  public final EditText f$5;

  public final EditText f$6;

  public final int[] f$7;

  public final EditText f$8;

  public final MainActivity.EditorAnggota[] f$9;

  public MainActivity$$ExternalSyntheticLambda1843(MainActivity activity, MainActivity.PengajuanKkDoc doc, EditText text, EditText text1, EditText text2, EditText text3, EditText text4, int[] ints, EditText text5, MainActivity.EditorAnggota[] editors) {
    this.f$0 = activity;
    this.f$1 = doc;
    this.f$2 = text;
    this.f$3 = text1;
    this.f$4 = text2;
    this.f$5 = text3;
    this.f$6 = text4;
    this.f$7 = ints;
    this.f$8 = text5;
    this.f$9 = editors;
  }

  @Override
  public final void onClick(View view) {
    // Six of the arguments are EditText, so a swap compiles without error. Keep field order
    // aligned with the target, with the view last.
    this.f$0._lambda$gambarFormPengajuanKk$2018$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, view);
  }
}
