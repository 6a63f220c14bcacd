package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

/* compiled from: lambda */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda788 implements MainActivity.Done {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ LinearLayout f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ MainActivity.BansosDoc f$3;
    public final /* synthetic */ MainActivity.WargaDoc[] f$4;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda788(MainActivity mainActivity, LinearLayout linearLayout, boolean z, MainActivity.BansosDoc bansosDoc, MainActivity.WargaDoc[] wargaDocArr) {
        this.f$0 = mainActivity;
        this.f$1 = linearLayout;
        this.f$2 = z;
        this.f$3 = bansosDoc;
        this.f$4 = wargaDocArr;
    }

    @Override
    public final void ok(Object obj) {
        // The result is cast to List. A non-null value of another type throws ClassCastException
        // here, while null passes through to the handler.
        this.f$0._lambda$showFormBansos$1747$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, (List) obj);
    }
}
