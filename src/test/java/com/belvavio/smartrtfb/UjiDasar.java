/*
 * Base class for the Robolectric UI tests. mulai builds MainActivity into a, and every other
 * helper reads the screen through that field, so mulai or buatRt must run first. The screen is
 * read as text. akar picks the top showing dialog, or else the activity window; semua walks the
 * view tree depth first; layar joins the visible non-editable texts with newlines. klik and tunggu
 * poll by idling the main looper and sleeping, which gives background work time to finish. buatRt,
 * tambahKk, pos and catat chain these helpers into the common flows.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Pembantu uji: jalankan MainActivity lalu pakai layarnya seperti pengguna. */
@RunWith(RobolectricTestRunner.class)
public abstract class UjiDasar {
    /**
     * KK and NIK numbers of the household made by tambahKk. Other tests build their expected rows
     * and toasts from them.
     */
    static final String KK1 = "3204123456780001", NIK1 = "3204120101800001", NIK2 = "3204124202850002";
    MainActivity a;

    @After
    public void bersih() {
        // Clearing the instances lets the next test's activity set up Firebase again instead of
        // reusing this test's instance.
        FirebaseApp.clearInstancesForTest();
    }

    Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    MainActivity mulai() {
        // setup takes the activity through create, start and resume and makes it visible, so the
        // first screen is drawn.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        return a;
    }

    /** Idle thread utama sampai syarat terpenuhi (kerja latar ikut selesai). */
    void tunggu(BooleanSupplier syarat) {
        // At most 300 rounds of idle plus a 10 ms sleep, about 3 seconds of sleeping, before the
        // test fails.
        for (int i = 0; i < 300; i++) {
            // Runs queued main-thread work, including callbacks posted by background work that
            // finished since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (syarat.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The failure message shows the current screen text and the last toast, so it is clear
        // what was seen instead.
        fail("tak kunjung terpenuhi; layar: " + layar() + " toast: " + ShadowToast.getTextOfLatestToast());
    }

    void tunggu(String teks) {
        tunggu(() -> layar().contains(teks));
    }

    void tungguToast(String teks) {
        // valueOf turns a missing toast into the text null, so contains never throws.
        tunggu(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(teks));
    }

    /** Akar yang dilihat pengguna: dialog teratas yang tampil, kalau tidak ada, activity. */
    View akar() {
        List<Dialog> tampil = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog downwards and skips dismissed ones, so a dialog
        // stacked on another wins.
        for (int i = tampil.size() - 1; i >= 0; i--)
            if (tampil.get(i).isShowing()) return tampil.get(i).getWindow().getDecorView();
        return a.getWindow().getDecorView();
    }

    List<View> semua(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) semua(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    String layar() {
        StringBuilder sb = new StringBuilder();
        for (View v : semua(akar(), new ArrayList<>()))
            if (v instanceof TextView && !(v instanceof EditText) && v.isShown()) sb.append(((TextView) v).getText()).append('\n');
        return sb.toString();
    }

    void klik(String teks) {
        klik(teks, false);
    }

    /** Klik teks itu, atau (induk) bingkai/baris yang memuatnya, begitu tampil dan menerima klik. */
    void klik(String teks, boolean induk) {
        View[] sasaran = {null};
        // Polls until a matching clickable view exists. The one-element array carries the found
        // view out of the lambda.
        tunggu(() -> (sasaran[0] = sasaran(teks, induk)) != null);
        // performClick returns false when no listener handled the click, which fails the test.
        assertTrue(sasaran[0].performClick());
        // Runs what the click posted, so the next helper already sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Yang pertama tampil dengan teks itu (atau induknya), bila sudah punya pendengar klik. */
    View sasaran(String teks, boolean induk) {
        for (View v : semua(akar(), new ArrayList<>()))
            if (v instanceof TextView && !(v instanceof EditText) && v.isShown()
                    && ((TextView) v).getText().toString().equals(teks)) {
                // Only the first match counts. If it, or its parent when induk is set, has no
                // listener, the result is null and klik keeps waiting.
                View s = induk ? (View) v.getParent() : v;
                return s.hasOnClickListeners() ? s : null;
            }
        return null;
    }

    EditText isian(String hint) {
        for (View v : semua(akar(), new ArrayList<>()))
            if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())))
                return (EditText) v;
        // Fails at once instead of waiting, so callers wait for the screen before typing.
        throw new AssertionError("tak ada isian '" + hint + "' di layar: " + layar());
    }

    void ketik(String hint, String nilai) {
        // setText fires no key events but still runs any text watcher on the field.
        isian(hint).setText(nilai);
    }

    /** Jalur pengguna baru: Buat RT, isi profil, simpan, sampai beranda. */
    void buatRt() {
        mulai();
        klik("Buat RT");
        ketik("Nomor RT", "003");
        ketik("Nomor RW", "005");
        ketik("Desa/Kelurahan", "Sukamaju");
        ketik("Kecamatan", "Cimahi Tengah");
        ketik("Kabupaten/Kota", "Cimahi");
        ketik("Nama ketua RT", "Pak Darto");
        klik("Simpan");
        // Home is reached once the invite code line shows, and RT- begins every code.
        tunggu("Kode undangan: RT-");
    }

    void bukaFormBaru() {
        klik("Tambah KK");
        tunggu("Simpan KK");
    }

    void anggota(String nama, String nik, String hubungan) {
        klik("Tambah anggota");
        ketik("Nama anggota", nama);
        ketik("NIK (16 digit)", nik);
        // hubungan is the visible label of a relationship choice in the member sheet.
        klik(hubungan);
        klik("Simpan anggota");
    }

    /** Satu KK lewat form: kepala di lembar anggota, istri lewat editor anggota cepat. */
    void tambahKk() {
        buatRt();
        klik("Data Warga");
        bukaFormBaru();
        ketik("No KK", KK1);
        ketik("Kepala keluarga", "Budi");
        // The head is added through the member sheet. The spouse goes into the quick fields and is
        // saved with the KK, giving 2 jiwa.
        anggota("Budi", NIK1, "Kepala Keluarga");
        ketik("Nama anggota baru", "Siti");
        ketik("NIK anggota baru", NIK2);
        klik("Simpan KK");
        tunggu("Budi - KK " + KK1 + " (2 jiwa, Tetap)");
    }

    void pos(String nama, String jenis) {
        klik("Pos kas baru");
        // Waits for the dialog first, because ketik does not wait.
        tunggu("Simpan pos");
        ketik("Nama pos", nama);
        // jenis is the label of the post type option, such as umum or iuran.
        klik(jenis);
        klik("Simpan pos");
    }

    void catat(String jenis, String jumlah, String pos, String tanggal) {
        klik("Catat kas");
        // The form is ready once the post appears among its choices.
        tunggu(pos);
        if (tanggal != null) ketik("Tanggal (dd-MM-yyyy)", tanggal);
        klik(jenis);
        ketik("Jumlah (Rp)", jumlah);
        klik(pos);
        klik("Simpan");
        // Back on the cash book once the recent-transactions heading shows.
        tunggu("Transaksi terakhir");
    }
}
