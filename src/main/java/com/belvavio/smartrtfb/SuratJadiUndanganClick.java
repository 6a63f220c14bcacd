/*
 * On click, calls showSuratJadiUndangan with the stored doc, the bagikan flag, rt and muatUlang,
 * plus the clicked view. bagikan is copied at construction, so two listeners built with different
 * flags can share one doc.
 */
package com.belvavio.smartrtfb;

import android.view.View;

public final class SuratJadiUndanganClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.UndanganDoc doc;
  public final boolean bagikan;
  public final MainActivity.RtDoc rt;
  public final Runnable muatUlang;

  public SuratJadiUndanganClick(
      final MainActivity activity, final MainActivity.UndanganDoc doc, final boolean bagikan, final MainActivity.RtDoc rt,
      final Runnable muatUlang
  ) {
    this.activity = activity;
    this.doc = doc;
    this.bagikan = bagikan;
    this.rt = rt;
    this.muatUlang = muatUlang;
  }

  @Override
  public void onClick(final View v) {
    this.activity.showSuratJadiUndangan(this.doc, this.bagikan, this.rt, this.muatUlang, v);
  }
}
