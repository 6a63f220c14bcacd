/*
 * Click listener that passes the aksi chip selector, a copied index, a label, the IndeksKk and an
 * input widget, then the clicked view, to the activity's lembarKkDitemukan.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Click handler with an int index copied at construction. The other captured objects are held by
 * reference.
 */
public final class LembarKkDitemukanClick implements View.OnClickListener {
  public final MainActivity activity;

  public final MainActivity.ChipPilih aksi;

  public final int index;

  public final TextView label;

  public final MainActivity.IndeksKk indeks;

  public final EditText isian;

  public LembarKkDitemukanClick(MainActivity activity, MainActivity.ChipPilih aksi, int index, TextView label, MainActivity.IndeksKk indeks, EditText isian) {
    this.activity = activity;
    this.aksi = aksi;
    this.index = index;
    this.label = label;
    this.indeks = indeks;
    this.isian = isian;
  }

  @Override
  public final void onClick(View view) {
    // Because index is a copy, two listeners built with different indexes stay distinct even when
    // they share the same aksi, label and indeks objects.
    this.activity.lembarKkDitemukan(this.aksi, this.index, this.label, this.indeks, this.isian, view);
  }
}
