package com.belvavio.smartrtfb;

import java.util.List;

/**
 * Calls showLaporanKelompokHal with a name, a list, a nested Runnable and an index fixed when this
 * runnable was built.
 */
public final class LaporanKelompokHalRunnable implements Runnable {
  public final MainActivity activity;
  public final String name;
  public final List list;
  public final Runnable runnable;
  public final int index;

  public LaporanKelompokHalRunnable(
      final MainActivity activity, final String name, final List list, final Runnable runnable, final int index
  ) {
    this.activity = activity;
    this.name = name;
    this.list = list;
    this.runnable = runnable;
    this.index = index;
  }

  @Override
  public void run() {
    this.activity.showLaporanKelompokHal(this.name, this.list, this.runnable, this.index);
  }
}
