/*
 * Click listener that forwards the nama and telepon inputs, the baru flag, the KontakPentingDoc
 * and the sheet Dialog to the activity's lembarFormKontak.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Click handler for the contact form. Every captured value is fixed at construction.
 */
public final class LembarFormKontakClick implements View.OnClickListener {
  public final MainActivity activity;

  /**
   * nama and telepon are adjacent EditText fields, so swapping them would compile yet pass the
   * wrong widget.
   */
  public final EditText nama;

  public final EditText telepon;

  public final boolean baru;

  /**
   * doc is passed as given, null included; the listener does not check it.
   */
  public final MainActivity.KontakPentingDoc doc;

  public final Dialog lembar;

  public LembarFormKontakClick(MainActivity activity, EditText nama, EditText telepon, boolean baru, MainActivity.KontakPentingDoc doc, Dialog lembar) {
    this.activity = activity;
    this.nama = nama;
    this.telepon = telepon;
    this.baru = baru;
    this.doc = doc;
    this.lembar = lembar;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view goes last, after the five captured values, matching the target's parameter
    // order.
    this.activity.lembarFormKontak(this.nama, this.telepon, this.baru, this.doc, this.lembar, view);
  }
}
