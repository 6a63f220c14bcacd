package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

public final class MainActivity$$ExternalSyntheticLambda165 implements MainActivity.Done {
  public final MainActivity f$0;

  public final LinearLayout f$1;

  public final boolean f$2;

  public final MainActivity.PosKasDoc f$3;

  public final String[] f$4;

  public final String[] f$5;

  public final String[] f$6;

  public MainActivity$$ExternalSyntheticLambda165(MainActivity activity, LinearLayout layout, boolean flag, MainActivity.PosKasDoc doc, String[] strings, String[] strings1, String[] strings2) {
    this.f$0 = activity;
    this.f$1 = layout;
    this.f$2 = flag;
    this.f$3 = doc;
    this.f$4 = strings;
    this.f$5 = strings1;
    this.f$6 = strings2;
  }

  @Override
  public final void ok(Object result) {
    // The result is cast to a raw List. A non-List throws ClassCastException, and element types
    // are not checked here.
    this.f$0._lambda$showFormPosKas$1144$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, (List)result);
  }
}
