/*
 * Click listener that passes the nama input, the dipakai Set, the baru flag, namaLama and the
 * JabatanDoc, then the clicked view, to the activity's showJabatanForm.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

import java.util.Set;

/**
 * Click handler. The Set is held by reference, so membership changes made after construction are
 * what the target sees.
 */
public final class JabatanFormClick implements View.OnClickListener {
  public final MainActivity activity;

  public final EditText nama;

  public final Set dipakai;

  public final boolean baru;

  /**
   * namaLama is a String fixed at construction, so the value passed is the one the creator had
   * then, whatever is later typed into nama.
   */
  public final String namaLama;

  public final MainActivity.JabatanDoc doc;

  public JabatanFormClick(MainActivity activity, EditText nama, Set dipakai, boolean baru, String namaLama, MainActivity.JabatanDoc doc) {
    this.activity = activity;
    this.nama = nama;
    this.dipakai = dipakai;
    this.baru = baru;
    this.namaLama = namaLama;
    this.doc = doc;
  }

  @Override
  public final void onClick(View view) {
    this.activity.showJabatanForm(this.nama, this.dipakai, this.baru, this.namaLama, this.doc, view);
  }
}
