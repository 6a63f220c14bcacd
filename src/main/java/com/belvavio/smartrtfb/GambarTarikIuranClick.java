package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Click listener for gambarTarikIuran. index, date and name are fixed at construction. The list
 * and map are references, so entries changed later still reach the call.
 */
public final class GambarTarikIuranClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.RtDoc doc;
  public final int index;
  public final List list;
  public final Map map;
  public final long date;
  public final String name;
  public final MainActivity.PosKasDoc doc1;

  public GambarTarikIuranClick(
      final MainActivity activity, final MainActivity.RtDoc doc, final int index, final List list, final Map map,
      final long date, final String name, final MainActivity.PosKasDoc doc1
  ) {
    this.activity = activity;
    this.doc = doc;
    this.index = index;
    this.list = list;
    this.map = map;
    this.date = date;
    this.name = name;
    this.doc1 = doc1;
  }

  @Override
  public void onClick(final View v) {
    this.activity.gambarTarikIuran(this.doc, this.index, this.list, this.map, this.date, this.name, this.doc1, v);
  }
}
