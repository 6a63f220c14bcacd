package com.belvavio.smartrtfb;

import android.widget.EditText;

import java.util.function.IntConsumer;

/**
 * IntConsumer that forwards seventeen captured values plus the int it receives.
 */
public final class MainActivity$$ExternalSyntheticLambda1121 implements IntConsumer {
  public final MainActivity f$0;

  public final MainActivity.WargaDoc f$1;

  public final EditText f$2;

  public final EditText f$3;

  public final EditText f$4;

  public final EditText f$5;

  public final EditText f$6;

  public final MainActivity.ChipPilih f$7;

  /**
   * Held by reference, so element writes made elsewhere after construction are seen when accept
   * runs.
   */
  public final int[] f$8;

  public final MainActivity.ChipPilih f$9;

  public final EditText f$10;

  public final EditText f$11;

  public final EditText f$12;

  public final MainActivity.DaftarAnggotaUbah f$13;

  public final String f$14;

  public final String f$15;

  public final Runnable f$16;

  public final Runnable f$17;

  public MainActivity$$ExternalSyntheticLambda1121(MainActivity activity, MainActivity.WargaDoc doc, EditText text, EditText text1, EditText text2, EditText text3, EditText text4, MainActivity.ChipPilih pilih, int[] ints, MainActivity.ChipPilih pilih1, EditText text5, EditText text6, EditText text7, MainActivity.DaftarAnggotaUbah ubah, String s, String s1, Runnable runnable, Runnable runnable1) {
    this.f$0 = activity;
    this.f$1 = doc;
    this.f$2 = text;
    this.f$3 = text1;
    this.f$4 = text2;
    this.f$5 = text3;
    this.f$6 = text4;
    this.f$7 = pilih;
    this.f$8 = ints;
    this.f$9 = pilih1;
    this.f$10 = text5;
    this.f$11 = text6;
    this.f$12 = text7;
    this.f$13 = ubah;
    this.f$14 = s;
    this.f$15 = s1;
    this.f$16 = runnable;
    this.f$17 = runnable1;
  }

  @Override
  public final void accept(int value) {
    // The int from accept is appended last. Several neighbouring fields are EditText, so swapping
    // two of them would still compile; keep field order equal to the target's parameters.
    this.f$0._lambda$showFormWarga$1018$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, value);
  }
}
