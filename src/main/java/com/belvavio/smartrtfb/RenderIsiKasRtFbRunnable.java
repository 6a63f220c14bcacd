/*
 * Runnable that calls renderIsiKasRtFb with rt, kas, pos and muatUlang. The lists are references,
 * so entries added before run executes are what the method receives.
 */
package com.belvavio.smartrtfb;

import java.util.List;

public final class RenderIsiKasRtFbRunnable implements Runnable {
  public final MainActivity activity;
  public final MainActivity.RtDoc rt;
  public final List kas;
  public final List pos;
  public final Runnable muatUlang;

  public RenderIsiKasRtFbRunnable(
      final MainActivity activity, final MainActivity.RtDoc rt, final List kas, final List pos, final Runnable muatUlang
  ) {
    this.activity = activity;
    this.rt = rt;
    this.kas = kas;
    this.pos = pos;
    this.muatUlang = muatUlang;
  }

  @Override
  public void run() {
    this.activity.renderIsiKasRtFb(this.rt, this.kas, this.pos, this.muatUlang);
  }
}
