/*
 * Defers a call to the showLpjRtFb overload that starts with a JSONObject, unlike LpjRtFbDone,
 * which reaches the overload ending with a List. ringkas is held by reference, so its contents
 * when run executes are what the method receives.
 */
package com.belvavio.smartrtfb;

import org.json.JSONObject;

public final class LpjRtFbRunnable implements Runnable {
  public final MainActivity activity;
  public final JSONObject ringkas;
  public final String periode;
  public final String dari;
  public final String sampai;
  public final MainActivity.RtDoc rt;

  public LpjRtFbRunnable(
      final MainActivity activity, final JSONObject ringkas, final String periode, final String dari, final String sampai,
      final MainActivity.RtDoc rt
  ) {
    this.activity = activity;
    this.ringkas = ringkas;
    this.periode = periode;
    this.dari = dari;
    this.sampai = sampai;
    this.rt = rt;
  }

  @Override
  public void run() {
    this.activity.showLpjRtFb(this.ringkas, this.periode, this.dari, this.sampai, this.rt);
  }
}
