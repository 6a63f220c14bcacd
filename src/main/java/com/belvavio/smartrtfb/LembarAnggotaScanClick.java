/*
 * Click listener for a member sheet: it keeps the sheet's input widgets, the AnggotaKk, index, the
 * baru flag, two String arrays and the Dialog, and hands them all to the activity's
 * lembarAnggotaScan with the clicked view.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Click handler whose int index is copied at construction, so later changes to the source value are
 * not seen.
 */
public final class LembarAnggotaScanClick implements View.OnClickListener {
  public final MainActivity activity;

  public final EditText nama;

  public final MainActivity.AnggotaKk anggota;

  public final EditText nik;

  public final EditText tempat;

  public final EditText tanggal;

  public final String[] jk;

  public final EditText kerja;

  public final int index;

  /**
   * baru, like index, is a copy; the five EditText fields instead are the widgets themselves, not
   * their text.
   */
  public final boolean baru;

  public final String[] hubungan;

  /**
   * lembar is the Dialog object itself; the listener does not dismiss it, and any dismissal is up
   * to the handler.
   */
  public final Dialog lembar;

  public LembarAnggotaScanClick(MainActivity activity, EditText nama, MainActivity.AnggotaKk anggota, EditText nik, EditText tempat, EditText tanggal, String[] jk, EditText kerja, int index, boolean baru, String[] hubungan, Dialog lembar) {
    this.activity = activity;
    this.nama = nama;
    this.anggota = anggota;
    this.nik = nik;
    this.tempat = tempat;
    this.tanggal = tanggal;
    this.jk = jk;
    this.kerja = kerja;
    this.index = index;
    this.baru = baru;
    this.hubungan = hubungan;
    this.lembar = lembar;
  }

  @Override
  public final void onClick(View view) {
    // Forwards eleven captured values, then the view, in constructor order. Both String[] fields
    // are shared by reference.
    this.activity.lembarAnggotaScan(this.nama, this.anggota, this.nik, this.tempat, this.tanggal, this.jk, this.kerja, this.index, this.baru, this.hubungan, this.lembar, view);
  }
}
