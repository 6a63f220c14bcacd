/*
 * Defers a call to the activity's isiKisiAset: the three flags, search text and two lists are
 * stored when built and handed over unchanged each time run executes.
 */
package com.belvavio.smartrtfb;

import java.util.List;

/**
 * Runnable that makes one call on the activity with values fixed when it was built.
 */
public final class IsiKisiAsetRunnable implements Runnable {
  public final MainActivity activity;

  /**
   * Booleans sit in the first, second and fourth positions, so swapping any two still compiles;
   * keep order equal to the target's parameters.
   */
  public final boolean tersediaSaja;

  public final boolean fb;

  public final List aset;

  public final boolean bisaTambah;

  public final String cari;

  public final List pinjam;

  public IsiKisiAsetRunnable(MainActivity activity, boolean tersediaSaja, boolean fb, List aset, boolean bisaTambah, String cari, List pinjam) {
    this.activity = activity;
    this.tersediaSaja = tersediaSaja;
    this.fb = fb;
    this.aset = aset;
    this.bisaTambah = bisaTambah;
    this.cari = cari;
    this.pinjam = pinjam;
  }

  @Override
  public final void run() {
    // The two lists are stored as given, not copied, so changes made to them before run executes
    // are what the target receives.
    this.activity.isiKisiAset(this.tersediaSaja, this.fb, this.aset, this.bisaTambah, this.cari, this.pinjam);
  }
}
