/*
 * Packages twelve values so showKelolaPosFb can be invoked later through Runnable.run, passing
 * them in declaration order. The counter, the List arrays and the views are shared references, so
 * the call gets their state at the moment run executes, not when this object was built.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class KelolaPosFbRunnable implements Runnable {
  public final MainActivity activity;
  public final AtomicInteger counter;
  public final MainActivity.RtDoc rt;
  public final Runnable muatUlang;
  public final MainActivity.PosKasDoc pos;
  /**
   * kas and warga are arrays of List, so their slots can be filled after construction and the call
   * still sees the new lists through the same array.
   */
  public final List[] kas;
  public final List[] warga;
  public final TextView masuk;
  public final TextView keluar;
  public final TextView saldo;
  public final LinearLayout daftar;
  public final LinearLayout tabel;
  public final MainActivity.KonteksMuat muat;

  public KelolaPosFbRunnable(
      final MainActivity activity, final AtomicInteger counter, final MainActivity.RtDoc rt, final Runnable muatUlang,
      final MainActivity.PosKasDoc pos, final List[] kas, final List[] warga, final TextView masuk, final TextView keluar,
      final TextView saldo, final LinearLayout daftar, final LinearLayout tabel, final MainActivity.KonteksMuat muat
  ) {
    this.activity = activity;
    this.counter = counter;
    this.rt = rt;
    this.muatUlang = muatUlang;
    this.pos = pos;
    this.kas = kas;
    this.warga = warga;
    this.masuk = masuk;
    this.keluar = keluar;
    this.saldo = saldo;
    this.daftar = daftar;
    this.tabel = tabel;
    this.muat = muat;
  }

  @Override
  public void run() {
    this.activity.showKelolaPosFb(this.counter, this.rt, this.muatUlang, this.pos, this.kas, this.warga, this.masuk, this.keluar, this.saldo, this.daftar, this.tabel, this.muat);
  }
}
