package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

import org.json.JSONObject;

/**
 * Done callback that hands a loaded result to the activity together with eleven captured values.
 */
public final class MainActivity$$ExternalSyntheticLambda1383 implements MainActivity.Done {
  public final MainActivity f$0;

  /**
   * Held by reference, so element writes made elsewhere before ok runs are visible.
   */
  public final boolean[] f$1;

  public final MainActivity.KonteksMuat f$2;

  public final String f$3;

  public final String f$4;

  public final MainActivity.RtDoc f$5;

  public final LinearLayout f$6;

  public final MainActivity.TemaFb f$7;

  public final int[] f$8;

  public final List f$9;

  public final Runnable[] f$10;

  public final String f$11;

  public MainActivity$$ExternalSyntheticLambda1383(MainActivity activity, boolean[] flags, MainActivity.KonteksMuat muat, String s, String s1, MainActivity.RtDoc doc, LinearLayout layout, MainActivity.TemaFb tema, int[] ints, List list, Runnable[] runnables, String s2) {
    this.f$0 = activity;
    this.f$1 = flags;
    this.f$2 = muat;
    this.f$3 = s;
    this.f$4 = s1;
    this.f$5 = doc;
    this.f$6 = layout;
    this.f$7 = tema;
    this.f$8 = ints;
    this.f$9 = list;
    this.f$10 = runnables;
    this.f$11 = s2;
  }

  @Override
  public final void ok(Object result) {
    // The result is cast to JSONObject. Any other type throws ClassCastException, while null
    // passes the cast unchanged.
    this.f$0._lambda$showLpjRtFb$778$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, (JSONObject)result);
  }
}
