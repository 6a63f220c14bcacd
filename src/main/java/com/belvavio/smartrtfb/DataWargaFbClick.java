/*
 * Forwards a click to the activity's showDataWargaFb, handing back seven values captured when the
 * listener was built plus the clicked view. The filter and render arrays let the creator and the
 * target exchange state through their elements after construction.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Click handler that shares its String[] and Runnable[] with its creator. Element writes on either
 * side are seen by the other.
 */
public final class DataWargaFbClick implements View.OnClickListener {
  public final MainActivity activity;

  public final String[] filter;

  public final String nilai;

  public final Runnable[] render;

  public final LinearLayout daftar;

  public final TextView jumlah;

  public final EditText cari;

  /**
   * bisaUbah is copied at construction, so every click passes the value the creator supplied then.
   */
  public final boolean bisaUbah;

  public DataWargaFbClick(MainActivity activity, String[] filter, String nilai, Runnable[] render, LinearLayout daftar, TextView jumlah, EditText cari, boolean bisaUbah) {
    this.activity = activity;
    this.filter = filter;
    this.nilai = nilai;
    this.render = render;
    this.daftar = daftar;
    this.jumlah = jumlah;
    this.cari = cari;
    this.bisaUbah = bisaUbah;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is passed last, after the seven captured values.
    this.activity.showDataWargaFb(this.filter, this.nilai, this.render, this.daftar, this.jumlah, this.cari, this.bisaUbah, view);
  }
}
