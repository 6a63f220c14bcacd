/*
 * Stores three Strings, the RtDoc, the rinci flag and the wadah LinearLayout for a later showLpjRt
 * call; nothing happens until ok is invoked, and each invocation calls the handler again.
 */
package com.belvavio.smartrtfb;

import android.widget.LinearLayout;

import java.util.List;

/**
 * Callback for showLpjRt. When ok delivers its result, the captured values and that result go to
 * MainActivity's handler.
 */
public final class LpjRtDone implements MainActivity.Done {
    public final MainActivity activity;
    /**
     * periode, dari and sampai are three adjacent Strings, so swapping any two compiles while
     * passing the wrong value.
     */
    public final String periode;
    public final String dari;
    public final String sampai;
    public final MainActivity.RtDoc rt;
    public final boolean rinci;
    public final LinearLayout wadah;

    public LpjRtDone(MainActivity activity, String periode, String dari, String sampai, MainActivity.RtDoc rt, boolean rinci, LinearLayout wadah) {
        this.activity = activity;
        this.periode = periode;
        this.dari = dari;
        this.sampai = sampai;
        this.rt = rt;
        this.rinci = rinci;
        this.wadah = wadah;
    }

    @Override
    public final void ok(Object obj) {
        // The result is cast to List. Another type throws ClassCastException, and null passes
        // through.
        this.activity.showLpjRt(this.periode, this.dari, this.sampai, this.rt, this.rinci, this.wadah, (List) obj);
    }
}
