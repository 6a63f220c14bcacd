/*
 * Turns a click into a call on showFormKas with every stored field in declaration order and the
 * clicked view last. FormKasDone reaches a different overload of the same name.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * Carries fourteen arguments to the showFormKas overload that ends with a View. chips and jenis
 * are arrays held by reference, while both flags and both names are fixed when built.
 */
public final class FormKasClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.ChipPilih[] chips;
  public final List pos;
  public final EditText jumlah;
  public final EditText catatan;
  /**
   * jumlah, catatan and tanggal are EditTexts held by reference, so the method receives whatever
   * they hold at click time, not at construction.
   */
  public final EditText tanggal;
  public final boolean baru;
  public final MainActivity.KasDoc doc;
  public final String[] jenis;
  public final MainActivity.ChipPilih jenisChip;
  public final String posAwal;
  public final Runnable selesai;
  public final String judul;
  public final boolean dariPos;

  public FormKasClick(
      final MainActivity activity, final MainActivity.ChipPilih[] chips, final List pos, final EditText jumlah,
      final EditText catatan, final EditText tanggal, final boolean baru, final MainActivity.KasDoc doc, final String[] jenis,
      final MainActivity.ChipPilih jenisChip, final String posAwal, final Runnable selesai, final String judul,
      final boolean dariPos
  ) {
    this.activity = activity;
    this.chips = chips;
    this.pos = pos;
    this.jumlah = jumlah;
    this.catatan = catatan;
    this.tanggal = tanggal;
    this.baru = baru;
    this.doc = doc;
    this.jenis = jenis;
    this.jenisChip = jenisChip;
    this.posAwal = posAwal;
    this.selesai = selesai;
    this.judul = judul;
    this.dariPos = dariPos;
  }

  @Override
  public void onClick(final View v) {
    // Argument order must match the overload's parameters. jumlah, catatan and tanggal share a
    // type, as do posAwal and judul, so a swap would still compile.
    this.activity.showFormKas(this.chips, this.pos, this.jumlah, this.catatan, this.tanggal, this.baru, this.doc, this.jenis, this.jenisChip, this.posAwal, this.selesai, this.judul, this.dariPos, v);
  }
}
