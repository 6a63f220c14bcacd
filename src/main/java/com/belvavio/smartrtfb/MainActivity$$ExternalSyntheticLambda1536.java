package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Click handler. The Dialog[] is shared by reference, so a dialog stored into it after
 * construction is still reached.
 */
public final class MainActivity$$ExternalSyntheticLambda1536 implements View.OnClickListener {
  public final MainActivity f$0;

  public final Dialog[] f$1;

  public final MainActivity.AcaraDoc f$2;

  public final List f$3;

  public final String[] f$4;

  public final Runnable f$5;

  public MainActivity$$ExternalSyntheticLambda1536(MainActivity activity, Dialog[] dialogs, MainActivity.AcaraDoc doc, List list, String[] strings, Runnable runnable) {
    this.f$0 = activity;
    this.f$1 = dialogs;
    this.f$2 = doc;
    this.f$3 = list;
    this.f$4 = strings;
    this.f$5 = runnable;
  }

  @Override
  public final void onClick(View view) {
    this.f$0._lambda$dialogResetAcara$1245$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
  }
}
