/*
 * On click, calls the gambarDanaAcara overload that takes an AcaraDoc, a List and a String, unlike
 * GambarDanaAcaraClick, which reaches the overload taking two EditTexts. urut is fixed at
 * construction, while dana is a reference.
 */
package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;

public final class GambarDanaAcaraItemClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.AcaraDoc acara;
  public final List dana;
  public final String urut;
  public final Runnable muatUlang;

  public GambarDanaAcaraItemClick(
      final MainActivity activity, final MainActivity.AcaraDoc acara, final List dana, final String urut,
      final Runnable muatUlang
  ) {
    this.activity = activity;
    this.acara = acara;
    this.dana = dana;
    this.urut = urut;
    this.muatUlang = muatUlang;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarDanaAcara(this.acara, this.dana, this.urut, this.muatUlang, v);
  }
}
