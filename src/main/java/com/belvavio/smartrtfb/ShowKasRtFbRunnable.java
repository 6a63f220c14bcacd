/*
 * Defers showKasRtFb so it can be run later through Runnable.run, passing its twelve stored values
 * in declaration order. Like KelolaPosFbRunnable, it carries an AtomicInteger counter, arrays of
 * List and target views, all held by reference and passed as they stand when run executes.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShowKasRtFbRunnable implements Runnable {
  public final MainActivity activity;
  public final AtomicInteger counter;
  public final MainActivity.RtDoc rt;
  public final Runnable muatUlang;
  public final List[] kas;
  public final List[] pos;
  public final List[] warga;
  public final TextView saldo;
  public final TextView ringkas;
  public final LinearLayout daftarPos;
  public final LinearLayout daftarKas;
  public final LinearLayout tabel;
  public final MainActivity.KonteksMuat muat;

  public ShowKasRtFbRunnable(
      final MainActivity activity, final AtomicInteger counter, final MainActivity.RtDoc rt, final Runnable muatUlang,
      final List[] kas, final List[] pos, final List[] warga, final TextView saldo, final TextView ringkas,
      final LinearLayout daftarPos, final LinearLayout daftarKas, final LinearLayout tabel, final MainActivity.KonteksMuat muat
  ) {
    this.activity = activity;
    this.counter = counter;
    this.rt = rt;
    this.muatUlang = muatUlang;
    this.kas = kas;
    this.pos = pos;
    this.warga = warga;
    this.saldo = saldo;
    this.ringkas = ringkas;
    this.daftarPos = daftarPos;
    this.daftarKas = daftarKas;
    this.tabel = tabel;
    this.muat = muat;
  }

  @Override
  public void run() {
    // saldo and ringkas share the TextView type, as do the three LinearLayouts, so their order
    // here must match the method's parameters. A swap would still compile.
    this.activity.showKasRtFb(this.counter, this.rt, this.muatUlang, this.kas, this.pos, this.warga, this.saldo, this.ringkas, this.daftarPos, this.daftarKas, this.tabel, this.muat);
  }
}
