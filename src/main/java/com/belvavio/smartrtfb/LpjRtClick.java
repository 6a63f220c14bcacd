package com.belvavio.smartrtfb;

import android.view.View;

import org.json.JSONObject;

/**
 * Forwards both JSON objects and the Runnable array to showLpjRt. The array is shared, so slots
 * filled after construction are seen on click.
 */
public final class LpjRtClick implements View.OnClickListener {
  public final MainActivity activity;
  public final String name;
  public final JSONObject object;
  public final JSONObject object1;
  public final Runnable[] runnables;

  public LpjRtClick(
      final MainActivity activity, final String name, final JSONObject object, final JSONObject object1,
      final Runnable[] runnables
  ) {
    this.activity = activity;
    this.name = name;
    this.object = object;
    this.object1 = object1;
    this.runnables = runnables;
  }

  @Override
  public void onClick(final View v) {
    this.activity.showLpjRt(this.name, this.object, this.object1, this.runnables, v);
  }
}
