/*
 * On click, passes nama, jumlah, acara and muatUlang to the gambarDanaAcara overload that takes
 * two EditTexts, with the clicked view last. The EditTexts are references, so their content at
 * click time is what the method receives.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

public final class GambarDanaAcaraClick implements View.OnClickListener {
  public final MainActivity activity;
  public final EditText nama;
  public final EditText jumlah;
  public final MainActivity.AcaraDoc acara;
  public final Runnable muatUlang;

  public GambarDanaAcaraClick(
      final MainActivity activity, final EditText nama, final EditText jumlah, final MainActivity.AcaraDoc acara,
      final Runnable muatUlang
  ) {
    this.activity = activity;
    this.nama = nama;
    this.jumlah = jumlah;
    this.acara = acara;
    this.muatUlang = muatUlang;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarDanaAcara(this.nama, this.jumlah, this.acara, this.muatUlang, v);
  }
}
