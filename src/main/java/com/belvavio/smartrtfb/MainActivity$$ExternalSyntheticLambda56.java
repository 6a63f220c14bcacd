package com.belvavio.smartrtfb;

import android.view.View;

/**
 * Click listener for MainActivity's gambarTarikIuran handler. All ten values are fixed when the
 * listener is built and are passed back unchanged, in constructor order, on every click.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda56 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ MainActivity.RtDoc f$1;
    public final /* synthetic */ MainActivity.PosKasDoc f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ MainActivity.WargaDoc f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ String f$6;
    public final /* synthetic */ String f$7;
    public final /* synthetic */ MainActivity.KasDoc f$8;
    public final /* synthetic */ boolean f$9;
    public final /* synthetic */ long f$10;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda56(MainActivity mainActivity, MainActivity.RtDoc rtDoc, MainActivity.PosKasDoc posKasDoc, int i, MainActivity.WargaDoc wargaDoc, int i2, String str, String str2, MainActivity.KasDoc kasDoc, boolean z, long j) {
        this.f$0 = mainActivity;
        this.f$1 = rtDoc;
        this.f$2 = posKasDoc;
        this.f$3 = i;
        this.f$4 = wargaDoc;
        this.f$5 = i2;
        this.f$6 = str;
        this.f$7 = str2;
        this.f$8 = kasDoc;
        this.f$9 = z;
        this.f$10 = j;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the handler's parameter list. Swapping the two ints or the two
        // Strings still compiles but passes the wrong values.
        this.f$0._lambda$gambarTarikIuran$1172$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view);
    }
}
