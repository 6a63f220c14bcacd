package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

/**
 * Callback for showLpjRt. When ok delivers its result, the captured values and that result go to
 * MainActivity's handler.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda965 implements MainActivity.Done {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ MainActivity.RtDoc f$4;
    public final /* synthetic */ boolean f$5;
    public final /* synthetic */ LinearLayout f$6;

    public /* synthetic */ MainActivity$$ExternalSyntheticLambda965(MainActivity mainActivity, String str, String str2, String str3, MainActivity.RtDoc rtDoc, boolean z, LinearLayout linearLayout) {
        this.f$0 = mainActivity;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = rtDoc;
        this.f$5 = z;
        this.f$6 = linearLayout;
    }

    @Override
    public final void ok(Object obj) {
        // The result is cast to List. Another type throws ClassCastException, and null passes
        // through.
        this.f$0._lambda$showLpjRt$2092$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, (List) obj);
    }
}
