package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;

/**
 * Routes a click to the gambarDanaAcara overload that takes a list and a name. The list is held by
 * reference, so its contents at click time are what is passed.
 */
public final class GambarDanaAcaraItemClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.AcaraDoc doc;
  public final List list;
  public final String name;
  public final Runnable runnable;

  public GambarDanaAcaraItemClick(
      final MainActivity activity, final MainActivity.AcaraDoc doc, final List list, final String name,
      final Runnable runnable
  ) {
    this.activity = activity;
    this.doc = doc;
    this.list = list;
    this.name = name;
    this.runnable = runnable;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarDanaAcara(this.doc, this.list, this.name, this.runnable, v);
  }
}
