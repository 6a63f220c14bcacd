/*
 * Runnable that calls the activity's gambarFormPengajuanKk with nine values fixed at construction
 * and no View, the counterpart of GambarFormPengajuanKkClick, which passes the same values plus
 * the clicked view.
 */
package com.belvavio.smartrtfb;

import android.widget.EditText;

/**
 * Runnable with five consecutive EditText fields before the int[]. Their order must match the
 * target's parameters exactly, because swaps still compile.
 */
public final class GambarFormPengajuanKkRunnable implements Runnable {
  public final MainActivity activity;

  public final MainActivity.PengajuanKkDoc doc;

  public final EditText pemohon;

  public final EditText noKk;

  public final EditText alamat;

  public final EditText telepon;

  public final EditText alasan;

  /**
   * jenis is shared by reference like editor, so an int stored into it before run executes is what
   * the target receives.
   */
  public final int[] jenis;

  public final EditText catatan;

  /**
   * Array shared by reference, so elements set after construction are visible when run executes.
   */
  public final MainActivity.EditorAnggota[] editor;

  public GambarFormPengajuanKkRunnable(MainActivity activity, MainActivity.PengajuanKkDoc doc, EditText pemohon, EditText noKk, EditText alamat, EditText telepon, EditText alasan, int[] jenis, EditText catatan, MainActivity.EditorAnggota[] editor) {
    this.activity = activity;
    this.doc = doc;
    this.pemohon = pemohon;
    this.noKk = noKk;
    this.alamat = alamat;
    this.telepon = telepon;
    this.alasan = alasan;
    this.jenis = jenis;
    this.catatan = catatan;
    this.editor = editor;
  }

  @Override
  public final void run() {
    // Each run repeats the call with the same captured objects; nothing is cleared afterwards.
    this.activity.gambarFormPengajuanKk(this.doc, this.pemohon, this.noKk, this.alamat, this.telepon, this.alasan, this.jenis, this.catatan, this.editor);
  }
}
