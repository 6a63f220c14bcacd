package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Forwards a click to showDataWargaMode with the views and dialog it was built with. The values
 * array is held by reference, while enabled is fixed at construction.
 */
public final class DataWargaModeClick implements View.OnClickListener {
  public final MainActivity activity;
  public final String[] values;
  public final String name;
  public final TextView label;
  public final LinearLayout layout;
  public final TextView label1;
  public final EditText input;
  public final boolean enabled;
  public final Dialog dialog;

  public DataWargaModeClick(
      final MainActivity activity, final String[] values, final String name, final TextView label, final LinearLayout layout,
      final TextView label1, final EditText input, final boolean enabled, final Dialog dialog
  ) {
    this.activity = activity;
    this.values = values;
    this.name = name;
    this.label = label;
    this.layout = layout;
    this.label1 = label1;
    this.input = input;
    this.enabled = enabled;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    // label and label1 share a type, so the compiler does not check their order.
    this.activity.showDataWargaMode(this.values, this.name, this.label, this.layout, this.label1, this.input, this.enabled, this.dialog, v);
  }
}
