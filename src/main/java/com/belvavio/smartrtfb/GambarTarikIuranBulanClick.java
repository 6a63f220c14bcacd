/*
 * Click listener that passes rt, pos, halaman, warga, bulan, kunci, label, kas, lunas and tahun,
 * then the clicked view, to the activity's gambarTarikIuran; it keeps no other state and adds no
 * logic.
 */
package com.belvavio.smartrtfb;

import android.view.View;

/**
 * Click listener for MainActivity's gambarTarikIuran handler. All ten values are fixed when the
 * listener is built and are passed back unchanged, in constructor order, on every click.
 */
public final class GambarTarikIuranBulanClick implements View.OnClickListener {
    public final MainActivity activity;
    public final MainActivity.RtDoc rt;
    public final MainActivity.PosKasDoc pos;
    /**
     * halaman and bulan are both ints captured by value; the listener never changes them.
     */
    public final int halaman;
    public final MainActivity.WargaDoc warga;
    public final int bulan;
    public final String kunci;
    public final String label;
    public final MainActivity.KasDoc kas;
    public final boolean lunas;
    /**
     * tahun is a long, so an int placed where tahun is expected would widen to long and still
     * compile.
     */
    public final long tahun;

    public GambarTarikIuranBulanClick(MainActivity activity, MainActivity.RtDoc rt, MainActivity.PosKasDoc pos, int halaman, MainActivity.WargaDoc warga, int bulan, String kunci, String label, MainActivity.KasDoc kas, boolean lunas, long tahun) {
        this.activity = activity;
        this.rt = rt;
        this.pos = pos;
        this.halaman = halaman;
        this.warga = warga;
        this.bulan = bulan;
        this.kunci = kunci;
        this.label = label;
        this.kas = kas;
        this.lunas = lunas;
        this.tahun = tahun;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the handler's parameter list. Swapping the two ints or the two
        // Strings still compiles but passes the wrong values.
        this.activity.gambarTarikIuran(this.rt, this.pos, this.halaman, this.warga, this.bulan, this.kunci, this.label, this.kas, this.lunas, this.tahun, view);
    }
}
