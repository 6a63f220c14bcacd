/*
 * Captures five raw Lists, a position and a doc, and on each click passes them unchanged, with the
 * clicked view, to showEditorHarga.
 */
package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;

public final class EditorHargaClick implements View.OnClickListener {
  public final MainActivity activity;
  public final List nama;
  public final List satuan;
  public final List harga;
  public final List hargaLama;
  public final List catatan;
  /**
   * index is copied at construction, so a listener built for one position keeps that value even if
   * the lists later change size or order.
   */
  public final int index;
  public final MainActivity.HargaPasarDoc doc;

  public EditorHargaClick(
      final MainActivity activity, final List nama, final List satuan, final List harga, final List hargaLama, final List catatan,
      final int index, final MainActivity.HargaPasarDoc doc
  ) {
    this.activity = activity;
    this.nama = nama;
    this.satuan = satuan;
    this.harga = harga;
    this.hargaLama = hargaLama;
    this.catatan = catatan;
    this.index = index;
    this.doc = doc;
  }

  @Override
  public void onClick(final View v) {
    this.activity.showEditorHarga(this.nama, this.satuan, this.harga, this.hargaLama, this.catatan, this.index, this.doc, v);
  }
}
