package com.belvavio.smartrtfb;

import android.widget.EditText;

/**
 * Runnable with five consecutive EditText fields before the int[]. Their order must match the
 * target's parameters exactly, because swaps still compile.
 */
public final class MainActivity$$ExternalSyntheticLambda1840 implements Runnable {
  public final MainActivity f$0;

  public final MainActivity.PengajuanKkDoc f$1;

  public final EditText f$2;

  public final EditText f$3;

  public final EditText f$4;

  public final EditText f$5;

  public final EditText f$6;

  public final int[] f$7;

  public final EditText f$8;

  /**
   * Array shared by reference, so elements set after construction are visible when run executes.
   */
  public final MainActivity.EditorAnggota[] f$9;

  public MainActivity$$ExternalSyntheticLambda1840(MainActivity activity, MainActivity.PengajuanKkDoc doc, EditText text, EditText text1, EditText text2, EditText text3, EditText text4, int[] ints, EditText text5, MainActivity.EditorAnggota[] editors) {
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
  public final void run() {
    this.f$0._lambda$gambarFormPengajuanKk$2011$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9);
  }
}
