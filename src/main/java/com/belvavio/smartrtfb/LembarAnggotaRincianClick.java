/*
 * On click, calls lembarAnggotaRincian on the activity with the eleven other stored fields in
 * declaration order and the clicked view last.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Carries a row's inputs to lembarAnggotaRincian. index and baru are fixed at construction. The
 * EditTexts, both arrays and the dialog are references, so their current state is what gets
 * passed.
 */
public final class LembarAnggotaRincianClick implements View.OnClickListener {
  public final MainActivity activity;
  public final EditText nama;
  public final int index;
  /**
   * jk and hubungan are String arrays rather than Strings, so a value written into them after
   * construction reaches the call.
   */
  public final String[] jk;
  public final MainActivity.AnggotaKk anggota;
  public final EditText nik;
  public final EditText tempat;
  public final EditText tanggal;
  public final String[] hubungan;
  public final EditText kerja;
  public final boolean baru;
  public final Dialog dialog;

  public LembarAnggotaRincianClick(
      final MainActivity activity, final EditText nama, final int index, final String[] jk, final MainActivity.AnggotaKk anggota,
      final EditText nik, final EditText tempat, final EditText tanggal, final String[] hubungan, final EditText kerja,
      final boolean baru, final Dialog dialog
  ) {
    this.activity = activity;
    this.nama = nama;
    this.index = index;
    this.jk = jk;
    this.anggota = anggota;
    this.nik = nik;
    this.tempat = tempat;
    this.tanggal = tanggal;
    this.hubungan = hubungan;
    this.kerja = kerja;
    this.baru = baru;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    // Five EditTexts are passed in a fixed order (nama, nik, tempat, tanggal, kerja). Since they
    // share a type, reordering them would compile but hand the method the wrong fields.
    this.activity.lembarAnggotaRincian(this.nama, this.index, this.jk, this.anggota, this.nik, this.tempat, this.tanggal, this.hubungan, this.kerja, this.baru, this.dialog, v);
  }
}
