package com.belvavio.smartrtfb;

import android.widget.TextView;

import java.util.List;

public final class MainActivity$$ExternalSyntheticLambda1582 implements MainActivity.Done {
  public final MainActivity f$0;

  public final List f$1;

  public final TextView f$2;

  public final boolean f$3;

  public final MainActivity.BansosDoc f$4;

  public final MainActivity.WargaDoc[] f$5;

  public MainActivity$$ExternalSyntheticLambda1582(MainActivity activity, List list, TextView textView, boolean flag, MainActivity.BansosDoc doc, MainActivity.WargaDoc[] docs) {
    this.f$0 = activity;
    this.f$1 = list;
    this.f$2 = textView;
    this.f$3 = flag;
    this.f$4 = doc;
    this.f$5 = docs;
  }

  @Override
  public final void ok(Object result) {
    // The result is cast to a raw List. A non-List throws ClassCastException, null passes through,
    // and element types are not checked.
    this.f$0._lambda$showFormBansosFb$420$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, (List)result);
  }
}
