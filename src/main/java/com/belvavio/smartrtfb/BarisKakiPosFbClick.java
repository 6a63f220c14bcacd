/*
 * Binds a doc and three views to a click, so that tapping calls the activity's barisKakiPosFb with
 * them and the clicked view last. The fields are final and set once, so each listener always
 * forwards the same objects.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class BarisKakiPosFbClick implements View.OnClickListener {
  public final MainActivity activity;
  public final MainActivity.PengDoc doc;
  public final ImageView image;
  public final TextView suka;
  public final TextView siapa;

  public BarisKakiPosFbClick(
      final MainActivity activity, final MainActivity.PengDoc doc, final ImageView image, final TextView suka, final TextView siapa
  ) {
    this.activity = activity;
    this.doc = doc;
    this.image = image;
    this.suka = suka;
    this.siapa = siapa;
  }

  @Override
  public void onClick(final View v) {
    this.activity.barisKakiPosFb(this.doc, this.image, this.suka, this.siapa, v);
  }
}
