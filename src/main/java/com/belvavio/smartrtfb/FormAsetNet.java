package com.belvavio.smartrtfb;

import android.widget.EditText;

/**
 * Defers a call to showFormAset until run is invoked. The String array is held by reference, so
 * element changes made after construction reach the call.
 */
public final class FormAsetNet implements MainActivity.Net {
  public final MainActivity activity;
  public final String name;
  public final long id;
  public final EditText input;
  public final EditText note;
  public final long date;
  public final String[] values;
  public final boolean enabled;
  public final MainActivity.AsetDoc doc;

  public FormAsetNet(
      final MainActivity activity, final String name, final long id, final EditText input, final EditText note, final long date,
      final String[] values, final boolean enabled, final MainActivity.AsetDoc doc
  ) {
    this.activity = activity;
    this.name = name;
    this.id = id;
    this.input = input;
    this.note = note;
    this.date = date;
    this.values = values;
    this.enabled = enabled;
    this.doc = doc;
  }

  @Override
  public Object run() throws Exception {
    // Returns whatever showFormAset returns and lets any exception it throws pass to the caller of
    // run.
    return activity.showFormAset(this.name, this.id, this.input, this.note, this.date, this.values, this.enabled, this.doc);
  }
}
