package com.belvavio.smartrtfb;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Application class — inisialisasi FirebaseApp eksplisit di onCreate().
 *
 * FirebaseApp.initializeApp() dipanggil secara eksplisit dan Throwable
 * ditangkap — kalau konfigurasi bermasalah, app tidak force-close; stack
 * trace-nya disimpan ke prefs.
 */
public class RtApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ensureInit(this);
    }

    /** Idempoten: aman dipanggil berulang (dari Application maupun PushService). */
    public static void ensureInit(Context ctx) {
        if (ctx == null) return;
        // Seluruh init dibungkus Throwable-guard agar kegagalan tahap manapun
        // cukup dicatat ke prefs, TIDAK menjatuhkan proses / Application.onCreate.
        try {
            // Uses the application context so Firebase is not tied to a short-lived service or
            // activity.
            Context app = ctx.getApplicationContext() != null
                    ? ctx.getApplicationContext() : ctx;
            // Sudah terdaftar? Tak perlu init ulang.
            try {
                // If this check throws, execution falls through to initializeApp instead of
                // aborting.
                if (!FirebaseApp.getApps(app).isEmpty()) return;
            } catch (Throwable ignored) { }

            FirebaseApp hasil = null;
            try {
                // initializeApp returns null when the default options cannot be read, so null is
                // checked below rather than caught.
                hasil = FirebaseApp.initializeApp(app);
            } catch (Throwable t) {
                simpanCrash(ctx, t);   // simpan untuk diagnosa, jangan re-throw
                // There is no retry here. The next ensureInit call tries again, because no app is
                // registered yet.
                return;
            }
            if (hasil == null) {
                // Kosong → cek apakah akhirnya terdaftar juga.
                boolean aktif = false;
                try {
                    aktif = !FirebaseApp.getApps(app).isEmpty();
                } catch (Throwable ignored) { }
                if (!aktif) {
                    simpanCrash(ctx, new IllegalStateException(
                            "FirebaseApp.initializeApp() mengembalikan null dan"
                            + " tidak ada FirebaseApp terdaftar (kemungkinan"
                            + " resource konfigurasi google_app_id/gcm_defaultSenderId/"
                            + "google_api_key tidak terbaca)."));
                }
            }
        } catch (Throwable t) {
            simpanCrash(ctx, t);
        }
    }

    static final String PREFS_CRASH = "srt_crash";
    static final String KEY_PENDING = "pending";

    /** Simpan stack trace Throwable (maks. 6000 karakter) ke prefs. */
    static void simpanCrash(Context ctx, Throwable t) {
        try {
            if (ctx == null || t == null) return;
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.flush();
            String trace = sw.toString();
            // Keeps only the first 6000 characters. For example, an 8000-character trace loses its
            // last 2000.
            if (trace.length() > 6000) trace = trace.substring(0, 6000);
            SharedPreferences p = ctx.getSharedPreferences(PREFS_CRASH, MODE_PRIVATE);
            // Simpan yang pertama saja agar akar masalah awal yang terlihat.
            String lama = p.getString(KEY_PENDING, "");
            // Nothing in this class clears KEY_PENDING, so while it is non-empty, later traces are
            // dropped.
            if (lama.isEmpty())
                p.edit().putString(KEY_PENDING, trace).apply();
        } catch (Throwable ignored) { }
    }
}
