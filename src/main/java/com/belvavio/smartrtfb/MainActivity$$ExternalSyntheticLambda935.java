package com.belvavio.smartrtfb;

import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

/**
 * Click listener for the gambarFormCatatSewa form. It sends ten captured values plus the view to
 * MainActivity's handler.
 */
public final /* synthetic */ class MainActivity$$ExternalSyntheticLambda935 implements View.OnClickListener {
    public final /* synthetic */ MainActivity f$0;
    public final /* synthetic */ String[] f$1;
    public final /* synthetic */ Map f$2;
    public final /* synthetic */ List f$3;
    public final /* synthetic */ int[] f$4;
    public final /* synthetic */ EditText f$5;
    public final /* synthetic */ EditText f$6;
    public final /* synthetic */ String f$7;
    public final /* synthetic */ String[] f$8;
    public final /* synthetic */ String[] f$9;
    public final /* synthetic */ Runnable f$10;

    /**
     * The arrays, map, list and Runnable are shared by reference, so changes made after
     * construction reach the handler.
     */
    public /* synthetic */ MainActivity$$ExternalSyntheticLambda935(MainActivity mainActivity, String[] strArr, Map map, List list, int[] iArr, EditText editText, EditText editText2, String str, String[] strArr2, String[] strArr3, Runnable runnable) {
        this.f$0 = mainActivity;
        this.f$1 = strArr;
        this.f$2 = map;
        this.f$3 = list;
        this.f$4 = iArr;
        this.f$5 = editText;
        this.f$6 = editText2;
        this.f$7 = str;
        this.f$8 = strArr2;
        this.f$9 = strArr3;
        this.f$10 = runnable;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$gambarFormCatatSewa$1901$com_belvavio_smartrtfb_MainActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view);
    }
}
