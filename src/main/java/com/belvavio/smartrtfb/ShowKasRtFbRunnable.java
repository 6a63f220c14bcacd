package com.belvavio.smartrtfb;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bundles twelve arguments for showKasRtFb. The counter and the three List arrays are shared by
 * reference, so runnables built over them see each other's updates.
 */
public final class ShowKasRtFbRunnable implements Runnable {
  public final MainActivity activity;
  public final AtomicInteger counter;
  public final MainActivity.RtDoc doc;
  public final Runnable runnable;
  public final List[] lists;
  public final List[] lists1;
  public final List[] lists2;
  public final TextView view;
  public final TextView view1;
  public final LinearLayout layout;
  public final LinearLayout layout1;
  public final LinearLayout layout2;
  public final MainActivity.KonteksMuat muat;

  public ShowKasRtFbRunnable(
      final MainActivity activity, final AtomicInteger counter, final MainActivity.RtDoc doc, final Runnable runnable,
      final List[] lists, final List[] lists1, final List[] lists2, final TextView view, final TextView view1,
      final LinearLayout layout, final LinearLayout layout1, final LinearLayout layout2, final MainActivity.KonteksMuat muat
  ) {
    this.activity = activity;
    this.counter = counter;
    this.doc = doc;
    this.runnable = runnable;
    this.lists = lists;
    this.lists1 = lists1;
    this.lists2 = lists2;
    this.view = view;
    this.view1 = view1;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.muat = muat;
  }

  @Override
  public void run() {
    // Order must match showKasRtFb exactly. The three List arrays, two TextViews and three layouts
    // share types, so a swap still compiles.
    this.activity.showKasRtFb(this.counter, this.doc, this.runnable, this.lists, this.lists1, this.lists2, this.view, this.view1, this.layout, this.layout1, this.layout2, this.muat);
  }
}
