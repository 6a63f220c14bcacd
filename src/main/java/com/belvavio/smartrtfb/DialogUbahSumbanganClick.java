package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;

/**
 * Passes the Dialog array itself to dialogUbahSumbangan. Whatever its slots hold at click time,
 * not at construction, is what the method sees.
 */
public final class DialogUbahSumbanganClick implements View.OnClickListener {
  public final MainActivity activity;
  public final Dialog[] dialogs;
  public final MainActivity.SumbanganDoc doc;
  public final MainActivity.AcaraDoc doc1;
  public final Runnable runnable;

  public DialogUbahSumbanganClick(
      final MainActivity activity, final Dialog[] dialogs, final MainActivity.SumbanganDoc doc, final MainActivity.AcaraDoc doc1,
      final Runnable runnable
  ) {
    this.activity = activity;
    this.dialogs = dialogs;
    this.doc = doc;
    this.doc1 = doc1;
    this.runnable = runnable;
  }

  @Override
  public void onClick(final View v) {
    this.activity.dialogUbahSumbangan(this.dialogs, this.doc, this.doc1, this.runnable, v);
  }
}
