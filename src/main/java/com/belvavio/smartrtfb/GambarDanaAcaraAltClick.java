package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;

/**
 * Takes the same arguments as GambarDanaAcaraItemClick but routes them to gambarDanaAcaraAlt. The
 * list is passed by reference, not copied, when the click arrives.
 */
public final class GambarDanaAcaraAltClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.AcaraDoc doc;
  public final List list;
  public final String name;
  public final Runnable runnable;

  public GambarDanaAcaraAltClick(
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
    this.activity.gambarDanaAcaraAlt(this.doc, this.list, this.name, this.runnable, v);
  }
}
