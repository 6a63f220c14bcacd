package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

/* compiled from: lambda */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda75 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ EditText f$1;
    public final /* synthetic */ EditText f$2;
    public final /* synthetic */ EditText f$3;
    public final /* synthetic */ String[] f$4;
    public final /* synthetic */ EditText f$5;
    public final /* synthetic */ String[] f$6;
    public final /* synthetic */ int[] f$7;

    /**
     * The three arrays are held by reference, so element changes made after construction are
     * visible to the handler.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda75(MainActivity mainActivity, EditText editText, EditText editText2, EditText editText3, String[] strArr, EditText editText4, String[] strArr2, int[] iArr) {
        this.f$0 = mainActivity;
        this.f$1 = editText;
        this.f$2 = editText2;
        this.f$3 = editText3;
        this.f$4 = strArr;
        this.f$5 = editText4;
        this.f$6 = strArr2;
        this.f$7 = iArr;
    }

    @Override
    public final void onClick(View view) {
        // Passes the EditText objects, not their text, so the handler sees field contents as of
        // the click.
        this.f$0._lambda$showFormSatsetFb$386$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
