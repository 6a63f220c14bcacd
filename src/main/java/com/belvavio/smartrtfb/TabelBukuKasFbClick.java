package com.belvavio.smartrtfb;

import android.view.View;

/**
 * Forwards the click to tabelBukuKasFb. muatUlang goes before rtDoc and ubah after it, so
 * swapping the two changes which one the method receives.
 */
public final class TabelBukuKasFbClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.KasDoc kasDoc;
  public final Runnable muatUlang;
  public final MainActivity.RtDoc rtDoc;
  public final Runnable ubah;

  public TabelBukuKasFbClick(
      final MainActivity activity, final MainActivity.KasDoc kasDoc, final Runnable muatUlang, final MainActivity.RtDoc rtDoc,
      final Runnable ubah
  ) {
    this.activity = activity;
    this.kasDoc = kasDoc;
    this.muatUlang = muatUlang;
    this.rtDoc = rtDoc;
    this.ubah = ubah;
  }

  @Override
  public void onClick(final View v) {
    this.activity.tabelBukuKasFb(this.kasDoc, this.muatUlang, this.rtDoc, this.ubah, v);
  }
}
