/*
 * Completion callback that forwards a loaded result to the activity's showFormPosKas, after six
 * values fixed when the callback was created.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

public final class FormPosKasDone implements MainActivity.Done {
  public final MainActivity activity;

  public final LinearLayout wadah;

  public final boolean baru;

  public final MainActivity.PosKasDoc doc;

  /**
   * The three String arrays are held by reference, so element writes made by the creator before ok
   * runs are what the handler sees.
   */
  public final String[] nama;

  public final String[] jenis;

  public final String[] nominal;

  public FormPosKasDone(MainActivity activity, LinearLayout wadah, boolean baru, MainActivity.PosKasDoc doc, String[] nama, String[] jenis, String[] nominal) {
    this.activity = activity;
    this.wadah = wadah;
    this.baru = baru;
    this.doc = doc;
    this.nama = nama;
    this.jenis = jenis;
    this.nominal = nominal;
  }

  @Override
  public final void ok(Object result) {
    // The result is cast to a raw List. A non-List throws ClassCastException, and element types
    // are not checked here.
    this.activity.showFormPosKas(this.wadah, this.baru, this.doc, this.nama, this.jenis, this.nominal, (List)result);
  }
}
