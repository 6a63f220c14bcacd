/*
 * Click listener that stores a PengajuanKkDoc, six input widgets, a jenis array and an array of
 * member editors, and forwards them with the clicked view to the gambarFormPengajuanKk overload
 * that takes a View last.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

/**
 * Captures the same nine values, in the same order, as GambarFormPengajuanKkRunnable,
 * but calls a different target and appends the clicked view.
 */
public final class GambarFormPengajuanKkClick implements View.OnClickListener {
  public final MainActivity activity;

  public final MainActivity.PengajuanKkDoc doc;

  public final EditText pemohon;

  public final EditText noKk;

  public final EditText alamat;

  public final EditText telepon;

  public final EditText alasan;

  /**
   * jenis is an int array held by reference, so a value the creator writes into it after
   * construction is the one the target receives.
   */
  public final int[] jenis;

  public final EditText catatan;

  /**
   * editor is an array, so slots filled or replaced after construction are seen on click.
   */
  public final MainActivity.EditorAnggota[] editor;

  public GambarFormPengajuanKkClick(MainActivity activity, MainActivity.PengajuanKkDoc doc, EditText pemohon, EditText noKk, EditText alamat, EditText telepon, EditText alasan, int[] jenis, EditText catatan, MainActivity.EditorAnggota[] editor) {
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
  public final void onClick(View view) {
    // Six of the arguments are EditText, so a swap compiles without error. Keep field order
    // aligned with the target, with the view last.
    this.activity.gambarFormPengajuanKk(this.doc, this.pemohon, this.noKk, this.alamat, this.telepon, this.alasan, this.jenis, this.catatan, this.editor, view);
  }
}
