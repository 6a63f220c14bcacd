/*
 * Relays a click to the activity's dialogResetAcara with five captured values and the clicked
 * view, adding no logic of its own.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Click handler. The Dialog[] is shared by reference, so a dialog stored into it after
 * construction is still reached.
 */
public final class DialogResetAcaraClick implements View.OnClickListener {
  public final MainActivity activity;

  public final Dialog[] dialog;

  public final MainActivity.AcaraDoc acara;

  /**
   * Raw List held by reference; its element type is not checked here, and changes made by the
   * creator before the click are what the target sees.
   */
  public final List dana;

  public final String[] konfirmasi;

  public final Runnable muatUlang;

  public DialogResetAcaraClick(MainActivity activity, Dialog[] dialog, MainActivity.AcaraDoc acara, List dana, String[] konfirmasi, Runnable muatUlang) {
    this.activity = activity;
    this.dialog = dialog;
    this.acara = acara;
    this.dana = dana;
    this.konfirmasi = konfirmasi;
    this.muatUlang = muatUlang;
  }

  @Override
  public final void onClick(View view) {
    this.activity.dialogResetAcara(this.dialog, this.acara, this.dana, this.konfirmasi, this.muatUlang, view);
  }
}
