package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

/**
 * Click handler carrying twenty captured values. The booleans sit at positions 3 and 18 and must
 * not be swapped, because the compiler cannot tell them apart.
 */
public final class MainActivity$$ExternalSyntheticLambda1123 implements View.OnClickListener {
  public final MainActivity f$0;

  public final EditText f$1;

  public final EditText f$2;

  public final boolean f$3;

  public final MainActivity.DaftarAnggotaUbah f$4;

  public final EditText f$5;

  public final EditText f$6;

  public final MainActivity.EditorAnggota f$7;

  /**
   * Shared with the creator by reference, so later writes to its elements are visible here.
   */
  public final int[] f$8;

  public final String f$9;

  public final MainActivity.WargaDoc f$10;

  public final EditText f$11;

  public final EditText f$12;

  public final String[] f$13;

  public final MainActivity.ChipPilih f$14;

  public final EditText f$15;

  public final MainActivity.ChipPilih f$16;

  public final EditText f$17;

  public final boolean f$18;

  public final String f$19;

  public final Runnable f$20;

  public MainActivity$$ExternalSyntheticLambda1123(MainActivity activity, EditText text, EditText text1, boolean flag, MainActivity.DaftarAnggotaUbah ubah, EditText text2, EditText text3, MainActivity.EditorAnggota anggota, int[] ints, String s, MainActivity.WargaDoc doc, EditText text4, EditText text5, String[] strings, MainActivity.ChipPilih pilih, EditText text6, MainActivity.ChipPilih pilih1, EditText text7, boolean flag1, String s1, Runnable runnable) {
    this.f$0 = activity;
    this.f$1 = text;
    this.f$2 = text1;
    this.f$3 = flag;
    this.f$4 = ubah;
    this.f$5 = text2;
    this.f$6 = text3;
    this.f$7 = anggota;
    this.f$8 = ints;
    this.f$9 = s;
    this.f$10 = doc;
    this.f$11 = text4;
    this.f$12 = text5;
    this.f$13 = strings;
    this.f$14 = pilih;
    this.f$15 = text6;
    this.f$16 = pilih1;
    this.f$17 = text7;
    this.f$18 = flag1;
    this.f$19 = s1;
    this.f$20 = runnable;
  }

  @Override
  public final void onClick(View view) {
    // Captured values go in field order, then the clicked view. Many adjacent arguments are
    // EditText, so a misordered field compiles without error.
    this.f$0._lambda$showFormWarga$1022$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, view);
  }
}
