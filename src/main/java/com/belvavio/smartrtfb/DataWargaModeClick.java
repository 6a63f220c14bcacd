package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Forwards a click to showDataWargaMode with the views and dialog it was built with. The mode
 * array is held by reference, while bisaUbah is fixed at construction.
 */
public final class DataWargaModeClick implements View.OnClickListener {
  public final MainActivity activity;
  public final String[] mode;
  public final String nilai;
  public final TextView label;
  public final LinearLayout daftar;
  public final TextView jumlah;
  public final EditText cari;
  public final boolean bisaUbah;
  public final Dialog dialog;

  public DataWargaModeClick(
      final MainActivity activity, final String[] mode, final String nilai, final TextView label, final LinearLayout daftar,
      final TextView jumlah, final EditText cari, final boolean bisaUbah, final Dialog dialog
  ) {
    this.activity = activity;
    this.mode = mode;
    this.nilai = nilai;
    this.label = label;
    this.daftar = daftar;
    this.jumlah = jumlah;
    this.cari = cari;
    this.bisaUbah = bisaUbah;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    // label and jumlah share a type, so the compiler does not check their order.
    this.activity.showDataWargaMode(this.mode, this.nilai, this.label, this.daftar, this.jumlah, this.cari, this.bisaUbah, this.dialog, v);
  }
}
