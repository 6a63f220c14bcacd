/*
 * Completion callback that hands a loaded result to the activity's showFormBansosFb, after five
 * values captured when the callback was created; it holds no state of its own and adds no logic.
 */
package com.belvavio.smartrtfb;

import android.widget.TextView;

import java.util.List;

public final class FormBansosFbDone implements MainActivity.Done {
  public final MainActivity activity;

  /**
   * Raw List held by reference rather than copied; its contents at the time ok runs are what the
   * handler receives.
   */
  public final List penerima;

  public final TextView label;

  public final boolean baru;

  public final MainActivity.BansosDoc doc;

  public final MainActivity.WargaDoc[] pilih;

  public FormBansosFbDone(MainActivity activity, List penerima, TextView label, boolean baru, MainActivity.BansosDoc doc, MainActivity.WargaDoc[] pilih) {
    this.activity = activity;
    this.penerima = penerima;
    this.label = label;
    this.baru = baru;
    this.doc = doc;
    this.pilih = pilih;
  }

  @Override
  public final void ok(Object result) {
    // The result is cast to a raw List. A non-List throws ClassCastException, null passes through,
    // and element types are not checked.
    this.activity.showFormBansosFb(this.penerima, this.label, this.baru, this.doc, this.pilih, (List)result);
  }
}
