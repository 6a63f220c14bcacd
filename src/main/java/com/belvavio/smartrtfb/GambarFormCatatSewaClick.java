/*
 * Forwards a click to the activity's gambarFormCatatSewa, giving it the form's captured
 * selections, inputs and a Runnable in constructor order, followed by the clicked view; the
 * listener stores the values and does nothing else.
 */
package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

/**
 * Click listener for the gambarFormCatatSewa form. It sends ten captured values plus the view to
 * MainActivity's handler.
 */
public final class GambarFormCatatSewaClick implements View.OnClickListener {
    public final MainActivity activity;
    public final String[] penyewa;
    public final Map aset;
    public final List daftar;
    public final int[] lama;
    /**
     * tarif and catatan are adjacent EditText parameters, so swapping them would compile but pass
     * the wrong widget.
     */
    public final EditText tarif;
    public final EditText catatan;
    /**
     * satuan is the one plain String, fixed at construction, unlike penyewa, mulai and telepon,
     * which are arrays whose elements the creator may still change.
     */
    public final String satuan;
    public final String[] mulai;
    public final String[] telepon;
    public final Runnable gambar;

    /**
     * The arrays, map, list and Runnable are shared by reference, so changes made after
     * construction reach the handler.
     */
    public GambarFormCatatSewaClick(MainActivity activity, String[] penyewa, Map aset, List daftar, int[] lama, EditText tarif, EditText catatan, String satuan, String[] mulai, String[] telepon, Runnable gambar) {
        this.activity = activity;
        this.penyewa = penyewa;
        this.aset = aset;
        this.daftar = daftar;
        this.lama = lama;
        this.tarif = tarif;
        this.catatan = catatan;
        this.satuan = satuan;
        this.mulai = mulai;
        this.telepon = telepon;
        this.gambar = gambar;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gambarFormCatatSewa(this.penyewa, this.aset, this.daftar, this.lama, this.tarif, this.catatan, this.satuan, this.mulai, this.telepon, this.gambar, view);
    }
}
