package com.belvavio.smartrtfb;

import org.json.JSONObject;

/**
 * Forwards its JSON object, three texts and RtDoc to showLpjRtFb and does nothing else, so the
 * thread it runs on is up to whoever posts it.
 */
public final class LpjRtFbRunnable implements Runnable {
  public final MainActivity activity;
  public final JSONObject object;
  public final String title;
  public final String subtitle;
  public final String footer;
  public final MainActivity.RtDoc doc;

  public LpjRtFbRunnable(
      final MainActivity activity, final JSONObject object, final String title, final String subtitle, final String footer,
      final MainActivity.RtDoc doc
  ) {
    this.activity = activity;
    this.object = object;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
    this.doc = doc;
  }

  @Override
  public void run() {
    this.activity.showLpjRtFb(this.object, this.title, this.subtitle, this.footer, this.doc);
  }
}
