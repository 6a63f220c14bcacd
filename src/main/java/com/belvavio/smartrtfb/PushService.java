/*
 * Receives FCM pushes and token refreshes and turns each message into a notification that opens
 * MainActivity when tapped. onMessageReceived takes the title and body from the notification
 * payload first, then from data keys, then from defaults, and passes them with tipe and id to
 * tampilkanNotifikasi. That method creates the channel, builds the intent and posts the
 * notification. onNewToken stores the token under "pending_token" in the PREFS_PUSH preferences.
 * Each callback catches Throwable, so a failure drops that message and leaves the service running.
 */
package com.belvavio.smartrtfb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Terima push FCM dan tampilkan sebagai notifikasi. Judul/isi diambil dari
 * payload notification, atau dari payload 'data' bila kosong (tipe + id).
 */
public class PushService extends FirebaseMessagingService {
    /**
     * This channel id is used both for the channel created on API 26+ and for the builder, so the
     * two must stay equal.
     */
    static final String CHANNEL_ID = "umum";
    static final String PREFS_PUSH = "smartrt_push";

    @Override
    public void onCreate() {
        // Semua tahap dijaga agar service tidak force-close.
        try { super.onCreate(); } catch (Throwable ignored) { }
        // ensureInit returns early once a FirebaseApp is registered, so calling it here as well as
        // from the Application causes no second initialisation.
        try { RtApp.ensureInit(this); } catch (Throwable ignored) { }
    }

    @Override
    public void onNewToken(String token) {
        try { super.onNewToken(token); } catch (Throwable ignored) { }
        // Simpan token ke prefs untuk disinkron nanti.
        try {
            // A null or empty token is skipped, so an earlier pending token is not overwritten.
            if (token != null && !token.isEmpty())
                getSharedPreferences(PREFS_PUSH, MODE_PRIVATE)
                        .edit().putString("pending_token", token).apply();
        } catch (Throwable ignored) { }
    }

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        // Dibungkus try/catch agar service background tidak pernah force-close.
        try { super.onMessageReceived(msg); } catch (Throwable ignored) { }
        try {
            String judul = null, isi = null;
            if (msg.getNotification() != null) {
                judul = msg.getNotification().getTitle();
                isi   = msg.getNotification().getBody();
            }
            String tipe = "", id = "";
            Map<String, String> data = msg.getData();
            if (data != null) {
                // The title tries the notification title, then data "judul", then "title", then
                // falls back to "Digital RT"; the body tries "isi", then "body", then an empty
                // string.
                if (judul == null || judul.isEmpty()) judul = data.get("judul");
                if (judul == null || judul.isEmpty()) judul = data.get("title");
                if (isi == null || isi.isEmpty()) isi = data.get("isi");
                if (isi == null || isi.isEmpty()) isi = data.get("body");
                // A missing tipe or id becomes "", and an empty id selects the fixed notification
                // id below.
                tipe = data.get("tipe") != null ? data.get("tipe") : "";
                id   = data.get("id")   != null ? data.get("id")   : "";
            }
            if (judul == null || judul.isEmpty()) judul = "Digital RT";
            if (isi == null) isi = "";
            tampilkanNotifikasi(judul, isi, tipe, id);
        } catch (Throwable ignored) { }
    }

    void tampilkanNotifikasi(String judul, String isi, String tipe, String id) {
        NotificationManager nm = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel ch = new NotificationChannel(CHANNEL_ID, "Umum",
                    NotificationManager.IMPORTANCE_HIGH);
            ch.setDescription("Info & pemberitahuan RT");
            nm.createNotificationChannel(ch);
        }
        Intent intent = new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, flags);

        int icon = android.R.drawable.ic_dialog_info;
        try {
            // A resource id of 0 means the app declares no icon, so the system info icon stays.
            if (getApplicationInfo().icon != 0) icon = getApplicationInfo().icon;
        } catch (Exception ignored) { }

        Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, CHANNEL_ID)
                : new Notification.Builder(this);
        b.setSmallIcon(icon).setContentTitle(judul).setContentText(isi)
                .setStyle(new Notification.BigTextStyle().bigText(isi))
                .setContentIntent(pi).setAutoCancel(true);

        // Id notifikasi stabil per payload (tipe:id); tanpa id pakai id tetap 8001.
        int notifId = (id == null || id.isEmpty()) ? 8001 : (tipe + ":" + id).hashCode();
        // A repeated id replaces the shown notification: two pushes with tipe "a" and id "5" both
        // hash "a:5" and show once, and all pushes without an id share 8001.
        nm.notify(notifId, b.build());
    }
}
