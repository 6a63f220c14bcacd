package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Click handler with an int index copied at construction. The other captured objects are held by
 * reference.
 */
public final class MainActivity$$ExternalSyntheticLambda1642 implements View.OnClickListener {
  public final MainActivity f$0;

  public final MainActivity.ChipPilih f$1;

  public final int f$2;

  public final TextView f$3;

  public final MainActivity.IndeksKk f$4;

  public final EditText f$5;

  public MainActivity$$ExternalSyntheticLambda1642(MainActivity activity, MainActivity.ChipPilih pilih, int index, TextView textView, MainActivity.IndeksKk indeks, EditText text) {
    this.f$0 = activity;
    this.f$1 = pilih;
    this.f$2 = index;
    this.f$3 = textView;
    this.f$4 = indeks;
    this.f$5 = text;
  }

  @Override
  public final void onClick(View view) {
    this.f$0._lambda$lembarKkDitemukan$1038$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
  }
}
