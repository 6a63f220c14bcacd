package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

/**
 * Forwards both EditText views (not their text) and the clicked view to gambarDanaAcara. The
 * fields are final, so one listener always targets the same views.
 */
public final class GambarDanaAcaraClick implements View.OnClickListener {
  public final MainActivity activity;
  public final EditText input;
  public final EditText input2;
  public final MainActivity.AcaraDoc doc;
  public final Runnable runnable;

  public GambarDanaAcaraClick(
      final MainActivity activity, final EditText input, final EditText input2, final MainActivity.AcaraDoc doc,
      final Runnable runnable
  ) {
    this.activity = activity;
    this.input = input;
    this.input2 = input2;
    this.doc = doc;
    this.runnable = runnable;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarDanaAcara(this.input, this.input2, this.doc, this.runnable, v);
  }
}
