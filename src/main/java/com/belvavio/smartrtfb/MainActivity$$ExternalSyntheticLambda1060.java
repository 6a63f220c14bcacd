package com.belvavio.smartrtfb;

import java.util.List;

/**
 * Runnable that makes one call on the activity with values fixed when it was built.
 */
public final class MainActivity$$ExternalSyntheticLambda1060 implements Runnable {
  public final MainActivity f$0;

  public final boolean f$1;

  public final boolean f$2;

  public final List f$3;

  public final boolean f$4;

  public final String f$5;

  public final List f$6;

  public MainActivity$$ExternalSyntheticLambda1060(MainActivity activity, boolean flag, boolean flag1, List list, boolean flag2, String s, List list1) {
    this.f$0 = activity;
    this.f$1 = flag;
    this.f$2 = flag1;
    this.f$3 = list;
    this.f$4 = flag2;
    this.f$5 = s;
    this.f$6 = list1;
  }

  @Override
  public final void run() {
    // The two lists are stored as given, not copied, so changes made to them before run executes
    // are what the target receives.
    this.f$0._lambda$isiKisiAset$1785$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6);
  }
}
