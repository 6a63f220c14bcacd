package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

import java.util.Set;

/**
 * Click handler. The Set is held by reference, so membership changes made after construction are
 * what the target sees.
 */
public final class MainActivity$$ExternalSyntheticLambda1569 implements View.OnClickListener {
  public final MainActivity f$0;

  public final EditText f$1;

  public final Set f$2;

  public final boolean f$3;

  public final String f$4;

  public final MainActivity.JabatanDoc f$5;

  public MainActivity$$ExternalSyntheticLambda1569(MainActivity activity, EditText text, Set set, boolean flag, String s, MainActivity.JabatanDoc doc) {
    this.f$0 = activity;
    this.f$1 = text;
    this.f$2 = set;
    this.f$3 = flag;
    this.f$4 = s;
    this.f$5 = doc;
  }

  @Override
  public final void onClick(View view) {
    this.f$0._lambda$showJabatanForm$1463$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
  }
}
