package com.belvavio.smartrtfb;

import android.view.View;

/**
 * Forwards the click to tabelBukuKasFb. runnable goes before rtDoc and runnable1 after it, so
 * swapping the two changes which one the method receives.
 */
public final class TabelBukuKasFbClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.KasDoc kasDoc;
  public final Runnable runnable;
  public final MainActivity.RtDoc rtDoc;
  public final Runnable runnable1;

  public TabelBukuKasFbClick(
      final MainActivity activity, final MainActivity.KasDoc kasDoc, final Runnable runnable, final MainActivity.RtDoc rtDoc,
      final Runnable runnable1
  ) {
    this.activity = activity;
    this.kasDoc = kasDoc;
    this.runnable = runnable;
    this.rtDoc = rtDoc;
    this.runnable1 = runnable1;
  }

  @Override
  public void onClick(final View v) {
    this.activity.tabelBukuKasFb(this.kasDoc, this.runnable, this.rtDoc, this.runnable1, v);
  }
}
