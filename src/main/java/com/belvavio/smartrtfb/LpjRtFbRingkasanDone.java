/*
 * Completion callback whose ok takes a loaded JSONObject and calls the activity's showLpjRtFb with
 * eleven captured values before it. The boolean, int and Runnable arrays are shared with the
 * creator, so the target can read or change state that outlives this single callback.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

import org.json.JSONObject;

/**
 * Done callback that hands a loaded result to the activity together with eleven captured values.
 */
public final class LpjRtFbRingkasanDone implements MainActivity.Done {
  public final MainActivity activity;

  /**
   * Held by reference, so element writes made elsewhere before ok runs are visible.
   */
  public final boolean[] sudah;

  public final MainActivity.KonteksMuat konteks;

  public final String dari;

  public final String sampai;

  public final MainActivity.RtDoc rt;

  public final LinearLayout wadah;

  public final MainActivity.TemaFb tema;

  public final int[] hal;

  /**
   * kas is a raw List held by reference, so its contents when ok runs are what the handler
   * receives.
   */
  public final List kas;

  public final Runnable[] muat;

  /**
   * dari, sampai and periode are all Strings, so moving one to another String slot still compiles;
   * periode comes last here, unlike in LpjRtDone.
   */
  public final String periode;

  public LpjRtFbRingkasanDone(MainActivity activity, boolean[] sudah, MainActivity.KonteksMuat konteks, String dari, String sampai, MainActivity.RtDoc rt, LinearLayout wadah, MainActivity.TemaFb tema, int[] hal, List kas, Runnable[] muat, String periode) {
    this.activity = activity;
    this.sudah = sudah;
    this.konteks = konteks;
    this.dari = dari;
    this.sampai = sampai;
    this.rt = rt;
    this.wadah = wadah;
    this.tema = tema;
    this.hal = hal;
    this.kas = kas;
    this.muat = muat;
    this.periode = periode;
  }

  @Override
  public final void ok(Object result) {
    // The result is cast to JSONObject. Any other type throws ClassCastException, while null
    // passes the cast unchanged.
    this.activity.showLpjRtFb(this.sudah, this.konteks, this.dari, this.sampai, this.rt, this.wadah, this.tema, this.hal, this.kas, this.muat, this.periode, (JSONObject)result);
  }
}
