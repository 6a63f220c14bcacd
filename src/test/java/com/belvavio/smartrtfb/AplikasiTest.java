/*
 * Checks the application class and the push service as the Robolectric host starts them, without
 * going through the UI. Crash capture is read back from RtApp's own preferences. Push handling is
 * checked through the notifications that Robolectric's NotificationManager shadow records after a
 * message or token is delivered.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

/** RtApp dan PushService, seperti host menjalankannya. */
public class AplikasiTest extends UjiDasar {

    @Test
    public void aplikasinyaRtAppDanFirebaseAppBerjalan() {
        assertTrue(ctx() instanceof RtApp);
        assertEquals("1:000000000000:android:0000000000000000",
                FirebaseApp.getInstance().getOptions().getApplicationId());
    }

    @Test
    public void jejakGalatHanyaYangPertamaDanDipotong6000() {
        StringBuilder panjang = new StringBuilder();
        // 800 ten-character chunks make an 8000-character message, so the saved trace must be cut
        // to 6000.
        for (int i = 0; i < 800; i++) panjang.append("0123456789");
        RtApp.simpanCrash(ctx(), new IllegalStateException(panjang.toString()));
        // A second crash must not overwrite the pending one; only the first is kept.
        RtApp.simpanCrash(ctx(), new RuntimeException("kedua"));
        String trace = ctx().getSharedPreferences(RtApp.PREFS_CRASH, Context.MODE_PRIVATE)
                .getString(RtApp.KEY_PENDING, "");
        assertEquals(6000, trace.length());
        assertTrue(trace.startsWith("java.lang.IllegalStateException"));
        assertFalse(trace.contains("kedua"));
    }

    Notification pesan(Bundle data) {
        PushService s = Robolectric.setupService(PushService.class);
        s.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so callers rely on the message posting at least one
        // and check only that one.
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void pushDataJadiNotifikasiYangMembukaMainActivity() {
        Bundle b = new Bundle();
        b.putString("judul", "Kerja bakti");
        b.putString("isi", "Minggu pagi jam 7");
        Notification n = pesan(b);
        assertEquals("Kerja bakti", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Minggu pagi jam 7", n.extras.getString(Notification.EXTRA_TEXT));
        Intent buka = shadowOf(n.contentIntent).getSavedIntent();
        // The tap intent must target MainActivity, so opening the notification returns to the app.
        assertEquals(MainActivity.class.getName(), buka.getComponent().getClassName());
    }

    @Test
    public void pushTanpaJudulDanIsiBerjudulDigitalRt() {
        Bundle b = new Bundle();
        // Only a type is sent, so the title falls back to Digital RT and the text to empty.
        b.putString("tipe", "peng");
        Notification n = pesan(b);
        assertEquals("Digital RT", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tokenBaruDisimpanUntukMainActivity() {
        PushService s = Robolectric.setupService(PushService.class);
        s.onNewToken("tok-9");
        // An empty token is ignored, so the earlier one stays pending.
        s.onNewToken("");
        assertEquals("tok-9", ctx().getSharedPreferences(PushService.PREFS_PUSH, Context.MODE_PRIVATE)
                .getString("pending_token", null));
    }
}
