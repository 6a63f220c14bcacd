package com.belvavio.smartrtfb;

import java.util.List;

/**
 * Calls showLaporanKelompokHal with a title, a list, a nested Runnable and an index fixed when this
 * runnable was built.
 */
public final class LaporanKelompokHalRunnable implements Runnable {
  public final MainActivity activity;
  public final String judul;
  public final List isi;
  public final Runnable balik;
  public final int halaman;

  public LaporanKelompokHalRunnable(
      final MainActivity activity, final String judul, final List isi, final Runnable balik, final int halaman
  ) {
    this.activity = activity;
    this.judul = judul;
    this.isi = isi;
    this.balik = balik;
    this.halaman = halaman;
  }

  @Override
  public void run() {
    this.activity.showLaporanKelompokHal(this.judul, this.isi, this.balik, this.halaman);
  }
}
