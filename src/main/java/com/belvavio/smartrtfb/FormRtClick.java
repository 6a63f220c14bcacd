/*
 * Click listener for the RT form: it stores eleven input widgets and context values when built and
 * hands all of them, plus the clicked view, to the activity's showFormRt on each click.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

public final class FormRtClick implements View.OnClickListener {
  public final MainActivity activity;

  public final EditText rt;

  public final EditText rw;

  public final EditText desa;

  public final EditText kec;

  public final EditText kab;

  public final EditText pos;

  /**
   * The chip selector is held as the same object, so the handler receives it in whatever state it
   * has at click time.
   */
  public final MainActivity.ChipPilih jenis;

  /**
   * baru and doc are fixed at construction and reach the handler unchanged on every click.
   */
  public final boolean baru;

  public final MainActivity.RtDoc doc;

  public final EditText ketua;

  public final EditText alamat;

  /**
   * Eight EditText values surround the chip selector, flag and doc. Swapping two of them would
   * still compile, so order must track the target exactly.
   */
  public FormRtClick(MainActivity activity, EditText rt, EditText rw, EditText desa, EditText kec, EditText kab, EditText pos, MainActivity.ChipPilih jenis, boolean baru, MainActivity.RtDoc doc, EditText ketua, EditText alamat) {
    this.activity = activity;
    this.rt = rt;
    this.rw = rw;
    this.desa = desa;
    this.kec = kec;
    this.kab = kab;
    this.pos = pos;
    this.jenis = jenis;
    this.baru = baru;
    this.doc = doc;
    this.ketua = ketua;
    this.alamat = alamat;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is appended after the eleven captured values.
    this.activity.showFormRt(this.rt, this.rw, this.desa, this.kec, this.kab, this.pos, this.jenis, this.baru, this.doc, this.ketua, this.alamat, view);
  }
}
