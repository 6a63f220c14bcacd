package com.belvavio.smartrtfb;

import android.view.View;

import java.util.List;

/**
 * Forwards five lists, an index and the HargaPasarDoc to showEditorHarga. The index is fixed when
 * the listener is built and is not looked up per click.
 */
public final class EditorHargaClick implements View.OnClickListener {
  public final MainActivity activity;
  public final List list;
  public final List list1;
  public final List list2;
  public final List list3;
  public final List list4;
  public final int index;
  public final MainActivity.HargaPasarDoc doc;

  public EditorHargaClick(
      final MainActivity activity, final List list, final List list1, final List list2, final List list3, final List list4,
      final int index, final MainActivity.HargaPasarDoc doc
  ) {
    this.activity = activity;
    this.list = list;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.list4 = list4;
    this.index = index;
    this.doc = doc;
  }

  @Override
  public void onClick(final View v) {
    // The five lists share a type, so the compiler does not check their order.
    this.activity.showEditorHarga(this.list, this.list1, this.list2, this.list3, this.list4, this.index, this.doc, v);
  }
}
