/*
 * Implements MainActivity.Done by casting the result given to ok to a List and handing it, after
 * the six stored values, to the showLpjRtFb overload that ends with a List.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

public final class LpjRtFbDone implements MainActivity.Done {
  public final MainActivity activity;
  public final String periode;
  public final String dari;
  public final String sampai;
  public final MainActivity.RtDoc rt;
  public final boolean fb;
  public final LinearLayout wadah;

  public LpjRtFbDone(
      final MainActivity activity, final String periode, final String dari, final String sampai, final MainActivity.RtDoc rt,
      final boolean fb, final LinearLayout wadah
  ) {
    this.activity = activity;
    this.periode = periode;
    this.dari = dari;
    this.sampai = sampai;
    this.rt = rt;
    this.fb = fb;
    this.wadah = wadah;
  }

  @Override
  public void ok(final Object result) {
    // A result that is not a List fails the cast with ClassCastException before showLpjRtFb runs.
    this.activity.showLpjRtFb(this.periode, this.dari, this.sampai, this.rt, this.fb, this.wadah, (List) result);
  }
}
