/*
 * Click listener that collects the form's input widgets, chip selectors, member editor and context
 * values when built and forwards all twenty of them, then the clicked view, to the activity's
 * showFormWarga. Arrays, the member list, the editor and the callback are shared with the creator,
 * while the two booleans and the Strings are fixed at construction.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

/**
 * Click handler carrying twenty captured values. The booleans sit at positions 3 and 18 and must
 * not be swapped, because the compiler cannot tell them apart.
 */
public final class FormWargaClick implements View.OnClickListener {
  public final MainActivity activity;

  public final EditText noKk;

  public final EditText kepala;

  public final boolean baru;

  /**
   * anggota and editor are passed as the same objects the creator holds, so their state at click
   * time is what the handler receives.
   */
  public final MainActivity.DaftarAnggotaUbah anggota;

  public final EditText alamat;

  public final EditText telepon;

  public final MainActivity.EditorAnggota editor;

  /**
   * Shared with the creator by reference, so later writes to its elements are visible here.
   */
  public final int[] pilihan;

  public final String kkSendiri;

  public final MainActivity.WargaDoc doc;

  public final EditText rt;

  public final EditText rw;

  /**
   * fotoKk is a String array held by reference, so an element the creator sets after construction
   * still reaches the handler.
   */
  public final String[] fotoKk;

  public final MainActivity.ChipPilih tinggal;

  public final EditText catatan;

  public final MainActivity.ChipPilih ekonomi;

  public final EditText blok;

  /**
   * dariScan is fixed when the listener is built, like baru; both reach the handler unchanged on
   * every click.
   */
  public final boolean dariScan;

  public final String judul;

  public final Runnable selesai;

  public FormWargaClick(MainActivity activity, EditText noKk, EditText kepala, boolean baru, MainActivity.DaftarAnggotaUbah anggota, EditText alamat, EditText telepon, MainActivity.EditorAnggota editor, int[] pilihan, String kkSendiri, MainActivity.WargaDoc doc, EditText rt, EditText rw, String[] fotoKk, MainActivity.ChipPilih tinggal, EditText catatan, MainActivity.ChipPilih ekonomi, EditText blok, boolean dariScan, String judul, Runnable selesai) {
    this.activity = activity;
    this.noKk = noKk;
    this.kepala = kepala;
    this.baru = baru;
    this.anggota = anggota;
    this.alamat = alamat;
    this.telepon = telepon;
    this.editor = editor;
    this.pilihan = pilihan;
    this.kkSendiri = kkSendiri;
    this.doc = doc;
    this.rt = rt;
    this.rw = rw;
    this.fotoKk = fotoKk;
    this.tinggal = tinggal;
    this.catatan = catatan;
    this.ekonomi = ekonomi;
    this.blok = blok;
    this.dariScan = dariScan;
    this.judul = judul;
    this.selesai = selesai;
  }

  @Override
  public final void onClick(View view) {
    // Captured values go in field order, then the clicked view. Many adjacent arguments are
    // EditText, so a misordered field compiles without error.
    this.activity.showFormWarga(this.noKk, this.kepala, this.baru, this.anggota, this.alamat, this.telepon, this.editor, this.pilihan, this.kkSendiri, this.doc, this.rt, this.rw, this.fotoKk, this.tinggal, this.catatan, this.ekonomi, this.blok, this.dariScan, this.judul, this.selesai, view);
  }
}
