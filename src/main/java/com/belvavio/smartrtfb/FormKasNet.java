/*
 * Packages eight values from the kas form into a Net task that calls the activity's showFormKas
 * each time run is invoked.
 */
package com.belvavio.smartrtfb;

/**
 * Net task. run may throw, and whatever the activity method returns becomes the result.
 */
public final class FormKasNet implements MainActivity.Net {
  public final MainActivity activity;

  public final boolean baru;

  public final MainActivity.PosKasDoc pos;

  /**
   * A primitive long copied at construction, so later changes by the creator never reach run.
   */
  public final long jumlah;

  public final String catatan;

  public final String tanggal;

  /**
   * jenis is an array held by reference, so an element set after construction is what run passes
   * on.
   */
  public final String[] jenis;

  public final MainActivity.ChipPilih jenisChip;

  public final MainActivity.KasDoc doc;

  public FormKasNet(MainActivity activity, boolean baru, MainActivity.PosKasDoc pos, long jumlah, String catatan, String tanggal, String[] jenis, MainActivity.ChipPilih jenisChip, MainActivity.KasDoc doc) {
    this.activity = activity;
    this.baru = baru;
    this.pos = pos;
    this.jumlah = jumlah;
    this.catatan = catatan;
    this.tanggal = tanggal;
    this.jenis = jenis;
    this.jenisChip = jenisChip;
    this.doc = doc;
  }

  @Override
  public final Object run() throws Exception {
    // Each call to run invokes the target again with the same captured values; no result is
    // cached.
    return this.activity.showFormKas(this.baru, this.pos, this.jumlah, this.catatan, this.tanggal, this.jenis, this.jenisChip, this.doc);
  }
}
