/*
 * Holds what dialogUbahSumbangan needs and hands it over on each click, with the clicked view as
 * the last argument. The dialogs array is held by reference, so slots filled or replaced after
 * construction are what the method sees.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;

public final class DialogUbahSumbanganClick implements View.OnClickListener {
  public final MainActivity activity;
  public final Dialog[] dialogs;
  public final MainActivity.SumbanganDoc sumbangan;
  public final MainActivity.AcaraDoc acara;
  public final Runnable muatUlang;

  public DialogUbahSumbanganClick(
      final MainActivity activity, final Dialog[] dialogs, final MainActivity.SumbanganDoc sumbangan, final MainActivity.AcaraDoc acara,
      final Runnable muatUlang
  ) {
    this.activity = activity;
    this.dialogs = dialogs;
    this.sumbangan = sumbangan;
    this.acara = acara;
    this.muatUlang = muatUlang;
  }

  @Override
  public void onClick(final View v) {
    this.activity.dialogUbahSumbangan(this.dialogs, this.sumbangan, this.acara, this.muatUlang, v);
  }
}
