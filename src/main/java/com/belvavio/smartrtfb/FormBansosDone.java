/*
 * Completion callback for a load: when ok receives its result, it passes that result, after four
 * values captured at construction, to the activity's showFormBansos.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

public final class FormBansosDone implements MainActivity.Done {
    public final MainActivity activity;
    public final LinearLayout wadah;
    public final boolean baru;
    public final MainActivity.BansosDoc doc;
    /**
     * Array held by reference, so an element the creator stores later is the one the handler
     * receives.
     */
    public final MainActivity.WargaDoc[] pilih;

    public FormBansosDone(MainActivity activity, LinearLayout wadah, boolean baru, MainActivity.BansosDoc doc, MainActivity.WargaDoc[] pilih) {
        this.activity = activity;
        this.wadah = wadah;
        this.baru = baru;
        this.doc = doc;
        this.pilih = pilih;
    }

    @Override
    public final void ok(Object obj) {
        // The result is cast to List. A non-null value of another type throws ClassCastException
        // here, while null passes through to the handler.
        this.activity.showFormBansos(this.wadah, this.baru, this.doc, this.pilih, (List) obj);
    }
}
