package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

/**
 * Callback that finishes showLpjRtFb once a result arrives.
 */
public final class LpjRtFbDone implements MainActivity.Done {
  public final MainActivity activity;
  public final String name;
  public final String subtitle;
  public final String footer;
  public final MainActivity.RtDoc doc;
  public final boolean enabled;
  public final LinearLayout layout;

  public LpjRtFbDone(
      final MainActivity activity, final String name, final String subtitle, final String footer, final MainActivity.RtDoc doc,
      final boolean enabled, final LinearLayout layout
  ) {
    this.activity = activity;
    this.name = name;
    this.subtitle = subtitle;
    this.footer = footer;
    this.doc = doc;
    this.enabled = enabled;
    this.layout = layout;
  }

  @Override
  public void ok(final Object result) {
    // The unchecked cast throws ClassCastException on a non-List result. A null result passes the
    // cast and is forwarded as is.
    this.activity.showLpjRtFb(this.name, this.subtitle, this.footer, this.doc, this.enabled, this.layout, (List) result);
  }
}
