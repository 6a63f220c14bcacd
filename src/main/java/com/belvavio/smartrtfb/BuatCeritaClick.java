/*
 * Relays a click to the activity's showBuatCerita, passing four values fixed at construction
 * followed by the clicked view; the listener keeps no state beyond them.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Click handler. The int index is copied, while the int[] and FrameLayout[] stay shared with the
 * creator.
 */
public final class BuatCeritaClick implements View.OnClickListener {
  public final MainActivity activity;

  public final int[] latar;

  public final int index;

  public final LinearLayout pratinjau;

  public final FrameLayout[] bingkai;

  public BuatCeritaClick(MainActivity activity, int[] latar, int index, LinearLayout pratinjau, FrameLayout[] bingkai) {
    this.activity = activity;
    this.latar = latar;
    this.index = index;
    this.pratinjau = pratinjau;
    this.bingkai = bingkai;
  }

  @Override
  public final void onClick(View view) {
    // Arguments go in field order with the view appended last, matching the target's parameter
    // list.
    this.activity.showBuatCerita(this.latar, this.index, this.pratinjau, this.bingkai, view);
  }
}
