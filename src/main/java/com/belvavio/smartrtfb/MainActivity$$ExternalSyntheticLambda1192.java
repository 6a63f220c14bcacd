package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Click handler whose int f$8 is copied at construction, so later changes to the source value are
 * not seen.
 */
public final class MainActivity$$ExternalSyntheticLambda1192 implements View.OnClickListener {
  public final MainActivity f$0;

  public final EditText f$1;

  public final MainActivity.AnggotaKk f$2;

  public final EditText f$3;

  public final EditText f$4;

  public final EditText f$5;

  public final String[] f$6;

  public final EditText f$7;

  public final int f$8;

  public final boolean f$9;

  public final String[] f$10;

  public final Dialog f$11;

  public MainActivity$$ExternalSyntheticLambda1192(MainActivity activity, EditText text, MainActivity.AnggotaKk anggota, EditText text1, EditText text2, EditText text3, String[] strings, EditText text4, int index, boolean flag, String[] strings1, Dialog dialog) {
    this.f$0 = activity;
    this.f$1 = text;
    this.f$2 = anggota;
    this.f$3 = text1;
    this.f$4 = text2;
    this.f$5 = text3;
    this.f$6 = strings;
    this.f$7 = text4;
    this.f$8 = index;
    this.f$9 = flag;
    this.f$10 = strings1;
    this.f$11 = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Forwards eleven captured values, then the view, in constructor order. Both String[] fields
    // are shared by reference.
    this.f$0._lambda$lembarAnggotaScan$292$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, view);
  }
}
