package com.belvavio.smartrtfb;

import android.view.View;

/**
 * Forwards the UndanganDoc, the flag and the RtDoc to showSuratJadiUndangan. The flag is fixed at
 * construction, so a different value needs a new listener.
 */
public final class SuratJadiUndanganClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.UndanganDoc doc;
  public final boolean enabled;
  public final MainActivity.RtDoc doc1;
  public final Runnable runnable;

  public SuratJadiUndanganClick(
      final MainActivity activity, final MainActivity.UndanganDoc doc, final boolean enabled, final MainActivity.RtDoc doc1,
      final Runnable runnable
  ) {
    this.activity = activity;
    this.doc = doc;
    this.enabled = enabled;
    this.doc1 = doc1;
    this.runnable = runnable;
  }

  @Override
  public void onClick(final View v) {
    this.activity.showSuratJadiUndangan(this.doc, this.enabled, this.doc1, this.runnable, v);
  }
}
