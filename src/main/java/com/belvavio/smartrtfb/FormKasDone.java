/*
 * Adapts MainActivity.Done to showFormKas: when ok receives a result, it is cast to List and
 * passed last, after the six values stored at construction.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

public final class FormKasDone implements MainActivity.Done {
  public final MainActivity activity;
  public final List pos;
  public final boolean dariPos;
  public final MainActivity.KasDoc doc;
  public final LinearLayout wadah;
  public final String posAwal;
  public final MainActivity.ChipPilih[] chips;

  public FormKasDone(
      final MainActivity activity, final List pos, final boolean dariPos, final MainActivity.KasDoc doc, final LinearLayout wadah,
      final String posAwal, final MainActivity.ChipPilih[] chips
  ) {
    this.activity = activity;
    this.pos = pos;
    this.dariPos = dariPos;
    this.doc = doc;
    this.wadah = wadah;
    this.posAwal = posAwal;
    this.chips = chips;
  }

  @Override
  public void ok(final Object result) {
    // A non-List result throws ClassCastException here, while null passes the cast and reaches
    // showFormKas as null.
    this.activity.showFormKas(this.pos, this.dariPos, this.doc, this.wadah, this.posAwal, this.chips, (List) result);
  }
}
