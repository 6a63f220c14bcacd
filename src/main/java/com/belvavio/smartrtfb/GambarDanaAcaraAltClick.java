package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;

/**
 * Takes the same arguments as GambarDanaAcaraItemClick but routes them to gambarDanaAcaraAlt. The
 * dana is passed by reference, not copied, when the click arrives.
 */
public final class GambarDanaAcaraAltClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.AcaraDoc acara;
  public final List dana;
  public final String judul;
  public final Runnable muatUlang;

  public GambarDanaAcaraAltClick(
      final MainActivity activity, final MainActivity.AcaraDoc acara, final List dana, final String judul,
      final Runnable muatUlang
  ) {
    this.activity = activity;
    this.acara = acara;
    this.dana = dana;
    this.judul = judul;
    this.muatUlang = muatUlang;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarDanaAcaraAlt(this.acara, this.dana, this.judul, this.muatUlang, v);
  }
}
