package com.belvavio.smartrtfb;

/**
 * Net task. run may throw, and whatever the activity method returns becomes the result.
 */
public final class MainActivity$$ExternalSyntheticLambda1230 implements MainActivity.Net {
  public final MainActivity f$0;

  public final boolean f$1;

  public final MainActivity.PosKasDoc f$2;

  /**
   * A primitive long copied at construction, so later changes by the creator never reach run.
   */
  public final long f$3;

  public final String f$4;

  public final String f$5;

  public final String[] f$6;

  public final MainActivity.ChipPilih f$7;

  public final MainActivity.KasDoc f$8;

  public MainActivity$$ExternalSyntheticLambda1230(MainActivity activity, boolean flag, MainActivity.PosKasDoc doc, long amount, String s, String s1, String[] strings, MainActivity.ChipPilih pilih, MainActivity.KasDoc doc1) {
    this.f$0 = activity;
    this.f$1 = flag;
    this.f$2 = doc;
    this.f$3 = amount;
    this.f$4 = s;
    this.f$5 = s1;
    this.f$6 = strings;
    this.f$7 = pilih;
    this.f$8 = doc1;
  }

  @Override
  public final Object run() throws Exception {
    return this.f$0._lambda$showFormKas$1131$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8);
  }
}
