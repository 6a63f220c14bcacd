package com.belvavio.smartrtfb;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

/* compiled from: lambda */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda632 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ Dialog f$1;
    public final /* synthetic */ MainActivity.AsetDoc f$2;
    public final /* synthetic */ Map f$3;
    public final /* synthetic */ Runnable[] f$4;

    /**
     * The Runnable array is held by reference, so a slot filled after construction is the one the
     * handler sees on click.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda632(MainActivity mainActivity, Dialog dialog, MainActivity.AsetDoc asetDoc, Map map, Runnable[] runnableArr) {
        this.f$0 = mainActivity;
        this.f$1 = dialog;
        this.f$2 = asetDoc;
        this.f$3 = map;
        this.f$4 = runnableArr;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to the lembarPilihAsetJenisPinjam handler, with the clicked view last.
        this.f$0._lambda$lembarPilihAsetJenisPinjam$1838$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
