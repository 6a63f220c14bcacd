/*
 * On click, calls showLpjRt with periode, both JSONObjects, the muat array and the clicked view.
 * rentang and dipilih are references, so changes made to them after construction are visible to
 * the call.
 */
package com.belvavio.smartrtfb;

import android.view.View;

import org.json.JSONObject;

public final class LpjRtClick implements View.OnClickListener {
  public final MainActivity activity;
  public final String periode;
  public final JSONObject rentang;
  public final JSONObject dipilih;
  public final Runnable[] muat;

  public LpjRtClick(
      final MainActivity activity, final String periode, final JSONObject rentang, final JSONObject dipilih,
      final Runnable[] muat
  ) {
    this.activity = activity;
    this.periode = periode;
    this.rentang = rentang;
    this.dipilih = dipilih;
    this.muat = muat;
  }

  @Override
  public void onClick(final View v) {
    this.activity.showLpjRt(this.periode, this.rentang, this.dipilih, this.muat, v);
  }
}
