package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

public final class MainActivity$$ExternalSyntheticLambda1204 implements View.OnClickListener {
  public final MainActivity f$0;

  public final EditText f$1;

  public final EditText f$2;

  public final EditText f$3;

  public final EditText f$4;

  public final EditText f$5;

  public final EditText f$6;

  public final MainActivity.ChipPilih f$7;

  public final boolean f$8;

  public final MainActivity.RtDoc f$9;

  public final EditText f$10;

  public final EditText f$11;

  /**
   * Eight EditText values surround the chip selector, flag and doc. Swapping two of them would
   * still compile, so order must track the target exactly.
   */
  public MainActivity$$ExternalSyntheticLambda1204(MainActivity activity, EditText text, EditText text1, EditText text2, EditText text3, EditText text4, EditText text5, MainActivity.ChipPilih pilih, boolean flag, MainActivity.RtDoc doc, EditText text6, EditText text7) {
    this.f$0 = activity;
    this.f$1 = text;
    this.f$2 = text1;
    this.f$3 = text2;
    this.f$4 = text3;
    this.f$5 = text4;
    this.f$6 = text5;
    this.f$7 = pilih;
    this.f$8 = flag;
    this.f$9 = doc;
    this.f$10 = text6;
    this.f$11 = text7;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is appended after the eleven captured values.
    this.f$0._lambda$showFormRt$938$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, view);
  }
}
