/*
 * Click listener that hands the lembar Dialog, an AsetDoc, the jenis Map and the lanjut Runnable
 * array to the activity's lembarPilihAsetJenisPinjam, adding nothing of its own.
 */
package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

public final class LembarPilihAsetJenisPinjamClick implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog lembar;
    public final MainActivity.AsetDoc aset;
    /**
     * jenis is a raw Map held by reference, so entries added or removed by the creator after
     * construction are what the handler receives.
     */
    public final Map jenis;
    public final Runnable[] lanjut;

    /**
     * The Runnable array is held by reference, so a slot filled after construction is the one the
     * handler sees on click.
     */
    public LembarPilihAsetJenisPinjamClick(MainActivity activity, Dialog lembar, MainActivity.AsetDoc aset, Map jenis, Runnable[] lanjut) {
        this.activity = activity;
        this.lembar = lembar;
        this.aset = aset;
        this.jenis = jenis;
        this.lanjut = lanjut;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to the lembarPilihAsetJenisPinjam handler, with the clicked view last.
        this.activity.lembarPilihAsetJenisPinjam(this.lembar, this.aset, this.jenis, this.lanjut, view);
    }
}
