/*
 * Defers a call to showFormAset behind MainActivity.Net and returns its result from run.
 * Exceptions it throws propagate, since run declares throws Exception.
 */
package com.belvavio.smartrtfb;

import android.widget.EditText;

public final class FormAsetNet implements MainActivity.Net {
  public final MainActivity activity;
  public final String peminjam;
  /**
   * tersedia and kembali are copied at construction, whereas banyak, note and jenis are references
   * whose state when run executes is what gets passed.
   */
  public final long tersedia;
  public final EditText banyak;
  public final EditText note;
  public final long kembali;
  public final String[] jenis;
  public final boolean baru;
  public final MainActivity.AsetDoc aset;

  public FormAsetNet(
      final MainActivity activity, final String peminjam, final long tersedia, final EditText banyak, final EditText note, final long kembali,
      final String[] jenis, final boolean baru, final MainActivity.AsetDoc aset
  ) {
    this.activity = activity;
    this.peminjam = peminjam;
    this.tersedia = tersedia;
    this.banyak = banyak;
    this.note = note;
    this.kembali = kembali;
    this.jenis = jenis;
    this.baru = baru;
    this.aset = aset;
  }

  @Override
  public Object run() throws Exception {
    return activity.showFormAset(this.peminjam, this.tersedia, this.banyak, this.note, this.kembali, this.jenis, this.baru, this.aset);
  }
}
