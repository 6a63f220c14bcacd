package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Click handler. The int index is copied, while the int[] and FrameLayout[] stay shared with the
 * creator.
 */
public final class MainActivity$$ExternalSyntheticLambda1401 implements View.OnClickListener {
  public final MainActivity f$0;

  public final int[] f$1;

  public final int f$2;

  public final LinearLayout f$3;

  public final FrameLayout[] f$4;

  public MainActivity$$ExternalSyntheticLambda1401(MainActivity activity, int[] ints, int index, LinearLayout layout, FrameLayout[] layouts) {
    this.f$0 = activity;
    this.f$1 = ints;
    this.f$2 = index;
    this.f$3 = layout;
    this.f$4 = layouts;
  }

  @Override
  public final void onClick(View view) {
    this.f$0._lambda$showBuatCerita$203$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, view);
  }
}
