package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * Carries fourteen arguments to the showFormKas overload that ends with a View. chips and values
 * are arrays held by reference, while both flags and both names are fixed when built.
 */
public final class FormKasClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.ChipPilih[] chips;
  public final List list;
  public final EditText input;
  public final EditText input1;
  public final EditText input2;
  public final boolean enabled;
  public final MainActivity.KasDoc doc;
  public final String[] values;
  public final MainActivity.ChipPilih chip;
  public final String name;
  public final Runnable runnable;
  public final String name1;
  public final boolean enabled1;

  public FormKasClick(
      final MainActivity activity, final MainActivity.ChipPilih[] chips, final List list, final EditText input,
      final EditText input1, final EditText input2, final boolean enabled, final MainActivity.KasDoc doc, final String[] values,
      final MainActivity.ChipPilih chip, final String name, final Runnable runnable, final String name1,
      final boolean enabled1
  ) {
    this.activity = activity;
    this.chips = chips;
    this.list = list;
    this.input = input;
    this.input1 = input1;
    this.input2 = input2;
    this.enabled = enabled;
    this.doc = doc;
    this.values = values;
    this.chip = chip;
    this.name = name;
    this.runnable = runnable;
    this.name1 = name1;
    this.enabled1 = enabled1;
  }

  @Override
  public void onClick(final View v) {
    // Three EditTexts, two Strings and two booleans share types, so the compiler cannot catch a
    // reordering against showFormKas.
    this.activity.showFormKas(this.chips, this.list, this.input, this.input1, this.input2, this.enabled, this.doc, this.values, this.chip, this.name, this.runnable, this.name1, this.enabled1, v);
  }
}
