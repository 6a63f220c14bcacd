package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Click listener for gambarTarikIuran. halaman, tahun and judul are fixed at construction. The warga
 * list and bayar map are references, so entries changed later still reach the call.
 */
public final class GambarTarikIuranClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.RtDoc rt;
  public final int halaman;
  public final List warga;
  public final Map bayar;
  public final long tahun;
  public final String judul;
  public final MainActivity.PosKasDoc pos;

  public GambarTarikIuranClick(
      final MainActivity activity, final MainActivity.RtDoc rt, final int halaman, final List warga, final Map bayar,
      final long tahun, final String judul, final MainActivity.PosKasDoc pos
  ) {
    this.activity = activity;
    this.rt = rt;
    this.halaman = halaman;
    this.warga = warga;
    this.bayar = bayar;
    this.tahun = tahun;
    this.judul = judul;
    this.pos = pos;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarTarikIuran(this.rt, this.halaman, this.warga, this.bayar, this.tahun, this.judul, this.pos, v);
  }
}
