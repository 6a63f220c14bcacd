/*
 * Receives an int through accept and calls the activity's showFormWarga overload that begins with
 * a WargaDoc and ends with an int, passing seventeen values captured at construction before it. It
 * shares the showFormWarga name with FormWargaClick but not that listener's parameter count or
 * order.
 */
package com.belvavio.smartrtfb;

import android.widget.EditText;

import java.util.function.IntConsumer;

/**
 * IntConsumer that forwards seventeen captured values plus the int it receives.
 */
public final class FormWargaConsumer implements IntConsumer {
  public final MainActivity activity;

  /**
   * doc comes first here, whereas FormWargaClick passes it tenth; the two argument lists are not
   * interchangeable.
   */
  public final MainActivity.WargaDoc doc;

  public final EditText noKk;

  public final EditText kepala;

  public final EditText alamat;

  public final EditText rt;

  public final EditText rw;

  public final MainActivity.ChipPilih tinggal;

  /**
   * Held by reference, so element writes made elsewhere after construction are seen when accept
   * runs.
   */
  public final int[] pilihan;

  public final MainActivity.ChipPilih ekonomi;

  public final EditText telepon;

  public final EditText catatan;

  public final EditText blok;

  public final MainActivity.DaftarAnggotaUbah anggota;

  /**
   * kkSendiri and judul are both Strings fixed at construction, so their order must also match the
   * target.
   */
  public final String kkSendiri;

  public final String judul;

  /**
   * gambarAnggota and selesai are both Runnable, another pair whose swap would compile unnoticed.
   */
  public final Runnable gambarAnggota;

  public final Runnable selesai;

  public FormWargaConsumer(MainActivity activity, MainActivity.WargaDoc doc, EditText noKk, EditText kepala, EditText alamat, EditText rt, EditText rw, MainActivity.ChipPilih tinggal, int[] pilihan, MainActivity.ChipPilih ekonomi, EditText telepon, EditText catatan, EditText blok, MainActivity.DaftarAnggotaUbah anggota, String kkSendiri, String judul, Runnable gambarAnggota, Runnable selesai) {
    this.activity = activity;
    this.doc = doc;
    this.noKk = noKk;
    this.kepala = kepala;
    this.alamat = alamat;
    this.rt = rt;
    this.rw = rw;
    this.tinggal = tinggal;
    this.pilihan = pilihan;
    this.ekonomi = ekonomi;
    this.telepon = telepon;
    this.catatan = catatan;
    this.blok = blok;
    this.anggota = anggota;
    this.kkSendiri = kkSendiri;
    this.judul = judul;
    this.gambarAnggota = gambarAnggota;
    this.selesai = selesai;
  }

  @Override
  public final void accept(int value) {
    // The int from accept is appended last. Several neighbouring fields are EditText, so swapping
    // two of them would still compile; keep field order equal to the target's parameters.
    this.activity.showFormWarga(this.doc, this.noKk, this.kepala, this.alamat, this.rt, this.rw, this.tinggal, this.pilihan, this.ekonomi, this.telepon, this.catatan, this.blok, this.anggota, this.kkSendiri, this.judul, this.gambarAnggota, this.selesai, value);
  }
}
