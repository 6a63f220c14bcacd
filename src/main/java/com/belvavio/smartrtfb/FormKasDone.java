package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

/**
 * Callback that finishes showFormKas once a result arrives.
 */
public final class FormKasDone implements MainActivity.Done {
  public final MainActivity activity;
  public final List list;
  public final boolean enabled;
  public final MainActivity.KasDoc doc;
  public final LinearLayout layout;
  public final String name;
  public final MainActivity.ChipPilih[] chips;

  public FormKasDone(
      final MainActivity activity, final List list, final boolean enabled, final MainActivity.KasDoc doc, final LinearLayout layout,
      final String name, final MainActivity.ChipPilih[] chips
  ) {
    this.activity = activity;
    this.list = list;
    this.enabled = enabled;
    this.doc = doc;
    this.layout = layout;
    this.name = name;
    this.chips = chips;
  }

  @Override
  public void ok(final Object result) {
    // A non-List result throws ClassCastException at this cast. A null result passes the cast and
    // is forwarded.
    this.activity.showFormKas(this.list, this.enabled, this.doc, this.layout, this.name, this.chips, (List) result);
  }
}
