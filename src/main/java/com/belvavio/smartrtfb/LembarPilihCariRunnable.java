/*
 * Runnable that calls the activity's lembarPilihCari with eleven values captured at construction;
 * because the arrays are shared, repeated runs can see different dipilih, batas and lembar
 * contents while the widget references stay the same.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Runnable that shares two int[] and a Dialog[] with its creator. Values written into them before
 * run executes are the ones used.
 */
public final class LembarPilihCariRunnable implements Runnable {
  public final MainActivity activity;

  public final LinearLayout daftar;

  public final EditText cari;

  public final TextView kosong;

  /**
   * semua is a raw List held by reference; its element type is not checked here, and its contents
   * at run time are what the target receives.
   */
  public final List semua;

  public final int[] dipilih;

  public final int[] batas;

  public final Dialog[] lembar;

  /**
   * done is passed as the same object on every run; this runnable never invokes it itself.
   */
  public final MainActivity.Done done;

  public final TextView jumlah;

  public final String judul;

  public final ScrollView gulir;

  public LembarPilihCariRunnable(MainActivity activity, LinearLayout daftar, EditText cari, TextView kosong, List semua, int[] dipilih, int[] batas, Dialog[] lembar, MainActivity.Done done, TextView jumlah, String judul, ScrollView gulir) {
    this.activity = activity;
    this.daftar = daftar;
    this.cari = cari;
    this.kosong = kosong;
    this.semua = semua;
    this.dipilih = dipilih;
    this.batas = batas;
    this.lembar = lembar;
    this.done = done;
    this.jumlah = jumlah;
    this.judul = judul;
    this.gulir = gulir;
  }

  @Override
  public final void run() {
    // Both TextView fields, kosong and jumlah, have the same type, so swapping them would still compile.
    // Keep constructor order equal to the target's parameters.
    this.activity.lembarPilihCari(this.daftar, this.cari, this.kosong, this.semua, this.dipilih, this.batas, this.lembar, this.done, this.jumlah, this.judul, this.gulir);
  }
}
