package com.belvavio.smartrtfb;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bundles the arguments for showKelolaPosFb. The AtomicInteger is shared by reference, so
 * increments made elsewhere are visible when run executes.
 */
public final class KelolaPosFbRunnable implements Runnable {
  public final MainActivity activity;
  public final AtomicInteger counter;
  public final MainActivity.RtDoc doc;
  public final Runnable runnable;
  public final MainActivity.PosKasDoc doc1;
  public final List[] lists;
  public final List[] lists1;
  public final TextView view;
  public final TextView view1;
  public final TextView view2;
  public final LinearLayout layout;
  public final LinearLayout layout1;
  public final MainActivity.KonteksMuat muat;

  public KelolaPosFbRunnable(
      final MainActivity activity, final AtomicInteger counter, final MainActivity.RtDoc doc, final Runnable runnable,
      final MainActivity.PosKasDoc doc1, final List[] lists, final List[] lists1, final TextView view, final TextView view1,
      final TextView view2, final LinearLayout layout, final LinearLayout layout1, final MainActivity.KonteksMuat muat
  ) {
    this.activity = activity;
    this.counter = counter;
    this.doc = doc;
    this.runnable = runnable;
    this.doc1 = doc1;
    this.lists = lists;
    this.lists1 = lists1;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.layout = layout;
    this.layout1 = layout1;
    this.muat = muat;
  }

  @Override
  public void run() {
    // Three TextViews, two layouts and two List arrays share types. Keep this order in step with
    // showKelolaPosFb, because a swap still compiles.
    this.activity.showKelolaPosFb(this.counter, this.doc, this.runnable, this.doc1, this.lists, this.lists1, this.view, this.view1, this.view2, this.layout, this.layout1, this.muat);
  }
}
