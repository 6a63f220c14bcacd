package com.belvavio.smartrtfb;

import java.util.List;

/**
 * Forwards the RtDoc, two lists and a follow-up Runnable to renderIsiKasRtFb. The lists are passed
 * as references, not copies.
 */
public final class RenderIsiKasRtFbRunnable implements Runnable {
  public final MainActivity activity;
  public final MainActivity.RtDoc doc;
  public final List list;
  public final List list1;
  public final Runnable runnable;

  public RenderIsiKasRtFbRunnable(
      final MainActivity activity, final MainActivity.RtDoc doc, final List list, final List list1, final Runnable runnable
  ) {
    this.activity = activity;
    this.doc = doc;
    this.list = list;
    this.list1 = list1;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    this.activity.renderIsiKasRtFb(this.doc, this.list, this.list1, this.runnable);
  }
}
