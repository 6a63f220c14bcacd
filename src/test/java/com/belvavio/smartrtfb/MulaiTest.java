/*
 * Covers the first run: creating an RT, joining one by invite code, showing a crash trace stored
 * by RtApp, and uploading a push token saved before any RT existed. State is seeded and inspected
 * through SharedPreferences. Firestore documents are read straight through getResult, so the tests
 * expect those tasks to have completed by the time they are read.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Mulai, buat RT / gabung, beranda, jejak galat RtApp, token PushService. */
public class MulaiTest extends UjiDasar {

    SharedPreferences prefs(String nama) {
        return ctx().getSharedPreferences(nama, Context.MODE_PRIVATE);
    }

    @Test
    public void penggunaBaruMembuatRtLaluSampaiBerandaDanTokenTersimpan() throws Exception {
        // commit writes synchronously, so the token is already stored when buatRt starts the
        // activity.
        prefs(PushService.PREFS_PUSH).edit().putString("pending_token", "tok-123").commit();
        buatRt();
        assertTrue(layar().contains("RT 003 / RW 005"));
        assertTrue(layar().contains("Profil RT"));
        String id = prefs(MainActivity.PREFS).getString(MainActivity.KEY_RT, "");
        DocumentSnapshot rt = FirebaseFirestore.getInstance().document("rt/" + id).get().getResult();
        assertTrue(KodeUtil.kodeUndanganValid(rt.getString("kode")));
        assertEquals("Pak Darto", rt.getString("ketua"));
        // The pending token is removed from prefs after upload, and only then is its document
        // under the RT checked.
        tunggu(() -> !prefs(PushService.PREFS_PUSH).contains("pending_token"));
        assertTrue(FirebaseFirestore.getInstance().document("rt/" + id + "/token/tok-123").get().getResult()
                .exists());
    }

    @Test
    public void rtTanpaNomorDitolak() {
        mulai();
        klik("Buat RT");
        klik("Simpan");
        tungguToast("Nomor RT wajib diisi");
        // After the error the create form stays open.
        assertTrue(layar().startsWith("Buat RT"));
    }

    @Test
    public void gabungDenganKodeRt() throws Exception {
        buatRt();
        String kode = a.rtDoc.kode;
        // Clearing the app prefs forgets the saved RT id, so mulai shows the start screen again.
        prefs(MainActivity.PREFS).edit().clear().commit();
        mulai();
        ketik("Kode RT (RT-XXXX)", "RT-0O1I");
        klik("Gabung");
        tungguToast("Kode RT tidak valid");
        // A well-formed code that differs from the real one only in its last character. Switching
        // between A and B guarantees it never equals the real code.
        String lain = kode.endsWith("A") ? kode.substring(0, 6) + "B" : kode.substring(0, 6) + "A";
        ketik("Kode RT (RT-XXXX)", lain);
        klik("Gabung");
        tungguToast("Kode RT tidak ditemukan");
        // Lower-case input should still find the RT, even though kodeUndanganValid refuses lower
        // case.
        ketik("Kode RT (RT-XXXX)", kode.toLowerCase());
        klik("Gabung");
        tunggu("Kode undangan: " + kode);
        assertTrue(layar().contains("RT 003 / RW 005"));
    }

    @Test
    public void jejakGalatRtAppTampilSekaliLaluDihapus() {
        // A stored trace should appear once in a dialog and then be removed from prefs, so it is
        // not shown on the next start.
        prefs(RtApp.PREFS_CRASH).edit().putString(RtApp.KEY_PENDING, "java.lang.IllegalStateException: uji")
                .commit();
        mulai();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(layar().contains("IllegalStateException: uji"));
        assertFalse(prefs(RtApp.PREFS_CRASH).contains(RtApp.KEY_PENDING));
    }
}
