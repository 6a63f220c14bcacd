/*
 * Builds every screen of one Activity in code and keeps each RT's data in Firestore collections
 * under rt/{rtId}. Each screen method calls layar(), which bumps the screen counter layarKe, sets
 * the back action and replaces the content view. Reads and writes run through jalan(), which uses
 * the shared thread pool with Tasks.await and hands results to a Done on the main thread. Dok maps
 * the public fields of each ...Doc class to and from document maps by reflection. The shared
 * fields rtId, rtDoc, semuaWarga, indeksKk, daftarAnggota and saatScan must be set before the
 * screens that read them: bukaRt loads rtDoc before showBeranda, and showFormWarga builds indeksKk
 * before drawing the form.
 */
package com.belvavio.smartrtfb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * Layar utama Digital RT: seluruh UI dibangun di kode, data di Firestore di bawah rt/{rtId}.
 */
@SuppressWarnings("unchecked")
public class MainActivity extends Activity {

    /**
     * Name of this activity's preferences file; it holds the active RT id under KEY_RT and the
     * per-device id that idPengguna writes under "pengguna".
     */
    static final String PREFS = "smartrt";
    /**
     * Key for the active RT document id: onCreate reads it, bukaRt writes it before loading, and
     * bukaRt removes it again when that document no longer exists.
     */
    static final String KEY_RT = "rt_id";

    /** Kerja latar: hasilnya diserahkan ke Done di thread utama. */
    public interface Net { Object run() throws Exception; }
    /**
     * Receives the value returned by Net.run on the main thread; jalan calls it only when run
     * returned normally, so a failed task never reaches it, and callers cast the Object to the
     * type their Net returned.
     */
    public interface Done { void ok(Object result); }

    /**
     * One static cached pool for all background work, so parallel loads such as the three in
     * showKasRtFb run on separate threads and may finish in any order.
     */
    private static final ExecutorService LATAR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper; jalan posts every result through it so Done callbacks can touch
     * views.
     */
    private final Handler utama = new Handler(Looper.getMainLooper());

    /**
     * Empty means no RT has been joined yet; kol uses it as a path segment, and sinkronToken does
     * nothing while it is empty.
     */
    String rtId = "";
    /**
     * Set only by bukaRt after the RT document was read; showBeranda and many screens call judul()
     * or wilayah() on it, so it must be loaded before they are drawn.
     */
    RtDoc rtDoc;
    /** Bertambah tiap ganti layar; KonteksMuat membandingkannya. */
    int layarKe;
    /**
     * Back action of the current screen, replaced by every layar call; null hands the key to the
     * default handling, which closes the activity.
     */
    private Runnable kembali;
    /**
     * Shared colour set, read by the Fb-style screens and also by the static ChipPilih to colour
     * the chosen chip.
     */
    static final TemaFb TEMA = new TemaFb();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The crash note from the previous run is shown first, so it appears on top of whichever
        // screen follows.
        super.onCreate(savedInstanceState);
        tampilkanCrash();
        // An empty stored id sends a new user to the welcome screen; any other value is opened and
        // checked against Firestore by bukaRt.
        rtId = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_RT, "");
        if (rtId.isEmpty()) showAwal();
        else bukaRt(rtId);
    }

    @Override
    public void onBackPressed() {
        // Back runs the screen's own balik runnable, so it moves up the screen tree instead of
        // leaving; the home and welcome screens pass null, so there back closes the app.
        if (kembali != null) kembali.run();
        else super.onBackPressed();
    }

    // ---------------------------------------------------------------- dasar

    /** Jalankan net di latar; hasilnya ke done di thread utama, kegagalan jadi Toast. */
    void jalan(Net net, Done done) {
        // Each call runs net on a pool thread and captures either its result or its Exception,
        // then posts both to the main thread, so Firestore calls made with Tasks.await never block
        // the UI.
        LATAR.execute(() -> {
            Object hasil = null;
            Exception gagal = null;
            // Only Exception is caught; the failure is kept in g instead of being thrown, so the
            // same main-thread post handles success and failure.
            try { hasil = net.run(); } catch (Exception e) { gagal = e; }
            final Object h = hasil;
            final Exception g = gagal;
            utama.post(() -> {
                // A result that arrives after the activity is closing is dropped, so callbacks
                // never touch the views of a destroyed activity; screen changes within a live
                // activity are checked separately by KonteksMuat.
                if (isFinishing() || isDestroyed()) return;
                // A failure shows its message, or the exception's text when the message is null,
                // and done is not called, so the screen keeps whatever it showed before, for
                // example "Memuat...".
                if (g != null) toast("Gagal: " + (g.getMessage() != null ? g.getMessage() : g));
                else if (done != null) done.ok(h);
            });
        });
    }

    FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    CollectionReference kol(String sub) {
        // Builds the path from rtId as it stands when called, for example rtId "abc" and sub "kas"
        // give rt/abc/kas; inside a Net that is the moment the worker runs.
        return db().collection("rt/" + rtId + "/" + sub);
    }

    /** Di latar: semua dokumen satu sub-koleksi RT ini. */
    <T extends Dok> List<T> muat(Class<T> c, String sub) throws Exception {
        // Tasks.await blocks until the query finishes and must run on a worker thread, as inside
        // jalan; each snapshot's id and data map go through Dok.dari in the order Firestore
        // returns them.
        List<T> hasil = new ArrayList<>();
        for (DocumentSnapshot d : Tasks.await(kol(sub).get()).getDocuments())
            hasil.add(Dok.dari(c, d.getId(), d.getData()));
        return hasil;
    }

    /** Di latar: entri kas dengan nama pos terkini menurut posId. */
    List<KasDoc> muatKas() throws Exception {
        // Pos names are loaded first so each entry shows its pos's current name; entries whose
        // posId has no pos keep the posNama stored with them.
        Map<String, String> namaPos = new HashMap<>();
        for (PosKasDoc p : muat(PosKasDoc.class, "pos")) namaPos.put(p.id, p.nama);
        List<KasDoc> kas = muat(KasDoc.class, "kas");
        for (KasDoc k : kas) if (namaPos.containsKey(k.posId)) k.posNama = namaPos.get(k.posId);
        return kas;
    }

    /** Di latar: simpan dok ke sub-koleksi; dok baru dapat id. */
    void simpan(String sub, Dok d) throws Exception {
        DocumentReference ref = d.id == null || d.id.isEmpty() ? kol(sub).document() : kol(sub).document(d.id);
        // The id is written back before the write is awaited, so a new doc carries its Firestore
        // id even if the set call then fails.
        d.id = ref.getId();
        // set replaces the whole document with peta(), so the stored fields are exactly the public
        // fields of the class.
        Tasks.await(ref.set(d.peta()));
    }

    /** Simpan dok di latar, lalu jalankan lalu di thread utama. */
    void simpanLalu(String sub, Dok d, Runnable lalu) {
        // Wraps simpan for screens: lalu runs on the main thread only after the write succeeded; a
        // failure ends with jalan's toast and lalu is skipped.
        jalan(() -> {
            simpan(sub, d);
            return null;
        }, r -> lalu.run());
    }

    void hapus(String sub, Dok d) throws Exception {
        // Deletes by the doc's id, so d must come from a load or an earlier simpan that set id.
        Tasks.await(kol(sub).document(d.id).delete());
    }

    void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    /** Ganti layar: isi di dalam ScrollView; tombol kembali menjalankan balik (null = keluar). */
    LinearLayout layar(String judul, Runnable balik) {
        // Raising the counter first makes every KonteksMuat created for the previous screen stale,
        // so its late results are not drawn.
        layarKe++;
        kembali = balik;
        LinearLayout isi = kolom();
        isi.setPadding(24, 24, 24, 24);
        TextView j = teks(judul);
        j.setTextSize(22);
        isi.addView(j);
        // Every screen is a ScrollView around one column whose child 0 is the title; showJabatan's
        // getChildAt(1) and gambarFormWarga's removeViewAt(1) rely on that layout.
        ScrollView sv = new ScrollView(this);
        sv.addView(isi);
        // Replaces the whole previous screen, whose views may still be held by pending callbacks;
        // those are kept from drawing by KonteksMuat or simply draw into detached views.
        setContentView(sv);
        return isi;
    }

    LinearLayout kolom() {
        LinearLayout l = new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        return l;
    }

    TextView teks(String s) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextColor(Color.BLACK);
        t.setPadding(0, 8, 0, 8);
        return t;
    }

    EditText isian(String hint, String nilai) {
        EditText e = new EditText(this);
        e.setHint(hint);
        // A null value is shown as an empty field, so callers can pass fields of docs that were
        // never filled.
        e.setText(nilai == null ? "" : nilai);
        return e;
    }

    EditText isianAngka(String hint, String nilai) {
        EditText e = isian(hint, nilai);
        // Only sets the numeric keyboard; the text is still read as a string and cleaned with
        // digit or KodeUtil.parseAngka where a number is needed.
        e.setInputType(InputType.TYPE_CLASS_NUMBER);
        return e;
    }

    Button tombol(String s, View.OnClickListener l) {
        Button b = new Button(this);
        b.setText(s);
        b.setOnClickListener(l);
        return b;
    }

    static String isi(EditText e) {
        // All form reads go through this, so leading and trailing spaces never reach the stored
        // documents or the empty checks.
        return e.getText().toString().trim();
    }

    // ---------------------------------------------------------------- mulai

    /** Tampilkan sekali stack trace yang disimpan RtApp, lalu hapus. */
    void tampilkanCrash() {
        // Reads the trace that RtApp stored under KEY_PENDING in its own preferences file.
        SharedPreferences p = getSharedPreferences(RtApp.PREFS_CRASH, MODE_PRIVATE);
        String trace = p.getString(RtApp.KEY_PENDING, "");
        if (trace.isEmpty()) return;
        // The entry is removed before the dialog is shown, so each crash note is shown only once
        // even if the dialog is dismissed without tapping "Tutup".
        p.edit().remove(RtApp.KEY_PENDING).apply();
        new AlertDialog.Builder(this).setTitle("Catatan galat sebelumnya")
                .setMessage(trace).setPositiveButton("Tutup", null).show();
    }

    /** Token FCM yang ditunda PushService disimpan di rt/{rtId}/token, lalu dibuang dari prefs. */
    void sinkronToken() {
        SharedPreferences p = getSharedPreferences(PushService.PREFS_PUSH, MODE_PRIVATE);
        String token = p.getString("pending_token", "");
        // Nothing happens without a pending token or without an active RT, since the token
        // document lives under rt/{rtId}/token.
        if (token.isEmpty() || rtId.isEmpty()) return;
        // The pending token is removed from preferences only in the Done, that is after the write
        // succeeded; a failed write leaves it for the next bukaRt.
        jalan(() -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("waktu", System.currentTimeMillis());
            // The token itself is the document id, so syncing the same token again overwrites one
            // document with a new waktu instead of adding another.
            Tasks.await(kol("token").document(token).set(m));
            return null;
        }, r -> p.edit().remove("pending_token").apply());
    }

    /** Pengguna baru: buat RT atau gabung dengan kode RT. */
    void showAwal() {
        // Back is null here, so back on the welcome screen closes the app.
        LinearLayout l = layar(getString(R.string.app_name), null);
        l.addView(teks("Belum tergabung di RT mana pun."));
        l.addView(tombol("Buat RT", v -> showFormRt(true, new RtDoc())));
        EditText kode = isian("Kode RT (RT-XXXX)", "");
        l.addView(kode);
        // The code is upper-cased before validation, so a code typed in lower case is still
        // accepted.
        l.addView(tombol("Gabung", v -> gabung(isi(kode).toUpperCase())));
    }

    void gabung(String kode) {
        // The format is checked by KodeUtil.kodeUndanganValid before any network call, so a
        // malformed code costs no query.
        if (!KodeUtil.kodeUndanganValid(kode)) {
            toast("Kode RT tidak valid");
            return;
        }
        jalan(() -> {
            // Reads every document in the rt collection and returns the id of the first whose
            // field kode equals the typed code; null means no RT carries it.
            for (DocumentSnapshot d : Tasks.await(db().collection("rt").get()).getDocuments())
                if (kode.equals(d.getString("kode"))) return d.getId();
            return null;
        }, id -> {
            if (id == null) toast("Kode RT tidak ditemukan");
            else bukaRt((String) id);
        });
    }

    /** Jadikan rtId RT aktif, sinkronkan token, lalu ke beranda. */
    void bukaRt(String id) {
        // rtId is set and stored before the document is loaded, so a relaunch reopens the same RT;
        // a missing document clears it again below.
        rtId = id;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_RT, id).apply();
        // The token sync starts on its own worker in parallel with the RT load; it already uses
        // the new rtId.
        sinkronToken();
        jalan(() -> {
            DocumentSnapshot d = Tasks.await(db().collection("rt").document(id).get());
            // A missing document yields null, which the Done below treats as an RT that no longer
            // exists.
            return d.exists() ? Dok.dari(RtDoc.class, id, d.getData()) : null;
        }, r -> {
            if (r == null) {
                // The stale id is forgotten and the user is sent back to the welcome screen
                // instead of opening a screen without rtDoc.
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(KEY_RT).apply();
                showAwal();
                return;
            }
            rtDoc = (RtDoc) r;
            showBeranda();
        });
    }

    void showBeranda() {
        // rtDoc must be loaded here; back is null, so back on the home screen closes the app.
        LinearLayout l = layar(rtDoc.judul(), null);
        l.addView(teks(rtDoc.wilayah()));
        l.addView(teks("Kode undangan: " + rtDoc.kode));
        l.addView(tombol("Profil RT", v -> showFormRt(false, rtDoc)));
        l.addView(tombol("Jabatan", v -> showJabatan()));
        l.addView(tombol("Kontak Penting", v -> showKontak()));
        l.addView(tombol("Undangan", v -> showUndangan()));
        l.addView(tombol("Data Warga", v -> showDataWargaFb()));
        l.addView(tombol("Pengajuan KK", v -> showPengajuanKk()));
        l.addView(tombol("Buku Kas", v -> showKasRtFb()));
        l.addView(tombol("LPJ", v -> showLpjRt()));
        // The range for "Tahun ini" is computed when the home screen is drawn, so the year is the
        // one current at that moment.
        JSONObject tahunIni = rentang("Tahun ini");
        // The arguments line up with showLpjRtFb's parameters, with a null summary, this period's
        // name and the yyyy-MM-dd bounds taken from rentang.
        Runnable lpjFb = new LpjRtFbRunnable(this, null, "Tahun ini", tahunIni.optString("dari"),
                tahunIni.optString("sampai"), rtDoc);
        l.addView(tombol("LPJ (Fb)", v -> lpjFb.run()));
        l.addView(tombol("Acara", v -> showAcara()));
        l.addView(tombol("Aset", v -> showAset()));
        l.addView(tombol("Bansos", v -> showBansos()));
        l.addView(tombol("Pengumuman", v -> showFeed()));
        l.addView(tombol("Harga Pasar", v -> showHargaPasar()));
    }

    // ---------------------------------------------------------------- profil RT

    void showFormRt(boolean baru, RtDoc doc) {
        // A new RT returns to the welcome screen on back, an existing profile returns home.
        LinearLayout l = layar(baru ? "Buat RT" : "Profil RT", baru ? this::showAwal : this::showBeranda);
        if (!baru) l.addView(teks("Kode undangan: " + doc.kode));
        EditText rt = isianAngka("Nomor RT", doc.rt), rw = isianAngka("Nomor RW", doc.rw);
        EditText desa = isian("Desa/Kelurahan", doc.desa), kec = isian("Kecamatan", doc.kecamatan);
        EditText kab = isian("Kabupaten/Kota", doc.kabupaten), pos = isianAngka("Kode pos", doc.kodePos);
        // The chip starts on doc.jenisDesa; a value that is neither option leaves nothing selected
        // and nilai() returns "".
        ChipPilih jenis = new ChipPilih(this, new String[]{"Desa", "Kelurahan"}, doc.jenisDesa);
        EditText ketua = isian("Nama ketua RT", doc.ketua), alamat = isian("Alamat sekretariat", doc.alamat);
        for (View v : new View[]{rt, rw, jenis, desa, kec, kab, pos, ketua, alamat}) l.addView(v);
        // FormRtClick gets the same widgets, flag and doc that the public showFormRt overload
        // below takes, plus the clicked View there.
        l.addView(tombol("Simpan", new FormRtClick(this, rt, rw, desa, kec, kab, pos,
                jenis, baru, doc, ketua, alamat)));
    }

    /** Simpan profil RT; RT baru dapat kode undangan lalu jadi RT aktif. */
    public void showFormRt(EditText rt, EditText rw, EditText desa,
            EditText kec, EditText kab, EditText pos, ChipPilih jenis, boolean baru, RtDoc doc, EditText ketua,
            EditText alamat, View v) {
        // Only the RT number is required; every other field may be saved empty.
        if (isi(rt).isEmpty()) {
            toast("Nomor RT wajib diisi");
            return;
        }
        // The doc is changed in place before the write; for an existing profile it is rtDoc
        // itself, so the home screen shows the edits from memory.
        doc.rt = isi(rt);
        doc.rw = isi(rw);
        doc.desa = isi(desa);
        doc.kecamatan = isi(kec);
        doc.kabupaten = isi(kab);
        doc.kodePos = isi(pos);
        doc.jenisDesa = jenis.nilai();
        doc.ketua = isi(ketua);
        doc.alamat = isi(alamat);
        // Only a new RT gets an invitation code, from KodeUtil.genKodeUndangan with a
        // SecureRandom; an existing RT keeps its code.
        if (baru) doc.kode = KodeUtil.genKodeUndangan(new SecureRandom());
        jalan(() -> {
            DocumentReference ref = baru ? db().collection("rt").document() : db().collection("rt").document(doc.id);
            doc.id = ref.getId();
            Tasks.await(ref.set(doc.peta()));
            return doc.id;
        }, id -> {
            toast("Profil RT tersimpan");
            // A new RT goes through bukaRt, which stores it as the active RT and reads it back; an
            // edited one goes straight home with the in-memory rtDoc.
            if (baru) bukaRt((String) id);
            else showBeranda();
        });
    }

    void showJabatan() {
        LinearLayout l = layar("Jabatan", this::showBeranda);
        // The add button is placed at child index 1, right after the title, with no listener; it
        // only gets one after the load below.
        l.addView(tombol("Tambah jabatan", null));
        jalan(() -> muat(JabatanDoc.class, "jabatan"), r -> {
            List<JabatanDoc> semua = (List<JabatanDoc>) r;
            Set<String> dipakai = new HashSet<>();
            // Names are stored lower-cased so the duplicate check in the form ignores case.
            for (JabatanDoc j : semua) dipakai.add(j.nama.toLowerCase());
            // The listener is attached only once dipakai is complete, so a new jabatan cannot be
            // opened before the duplicate set exists.
            l.getChildAt(1).setOnClickListener(v -> showJabatanForm(dipakai, true, new JabatanDoc()));
            for (JabatanDoc j : semua) l.addView(tombol(j.nama, v -> showJabatanForm(dipakai, false, j)));
        });
    }

    void showJabatanForm(Set<String> dipakai, boolean baru, JabatanDoc doc) {
        LinearLayout l = layar(baru ? "Jabatan baru" : "Ubah jabatan", this::showJabatan);
        EditText nama = isian("Nama jabatan", doc.nama);
        l.addView(nama);
        // doc.nama is passed separately as the old name, read before the form changes the doc, so
        // an edit can keep its own name.
        l.addView(tombol("Simpan", new JabatanFormClick(this, nama, dipakai, baru, doc.nama,
                doc)));
    }

    /** Simpan nama jabatan; kosong atau sudah dipakai jabatan lain ditolak. */
    public void showJabatanForm(EditText nama, Set dipakai,
            boolean baru, String namaLama, JabatanDoc doc, View v) {
        String n = isi(nama);
        if (n.isEmpty()) {
            toast("Nama jabatan wajib diisi");
            return;
        }
        // A name already in use is refused unless this is an edit and the name equals the old one
        // ignoring case; with "Ketua" and "Bendahara" stored, editing "Ketua" to "ketua" passes,
        // renaming it to "Bendahara" is refused.
        if (dipakai.contains(n.toLowerCase()) && (baru || !n.equalsIgnoreCase(namaLama))) {
            toast("Jabatan " + n + " sudah ada");
            return;
        }
        doc.nama = n;
        // After the write the list screen is rebuilt, which reloads jabatan and rebuilds dipakai.
        simpanLalu("jabatan", doc, this::showJabatan);
    }

    void showKontak() {
        LinearLayout l = layar("Kontak Penting", this::showBeranda);
        l.addView(tombol("Tambah kontak", v -> lembarFormKontak(true, new KontakPentingDoc())));
        jalan(() -> muat(KontakPentingDoc.class, "kontak"), r -> {
            for (KontakPentingDoc k : (List<KontakPentingDoc>) r)
                l.addView(tombol(k.nama + " - " + k.telepon, v -> lembarFormKontak(false, k)));
        });
    }

    void lembarFormKontak(boolean baru, KontakPentingDoc doc) {
        // The form is a Dialog over the list, not a new screen, so layarKe and the back action
        // stay those of the list.
        Dialog d = new Dialog(this);
        LinearLayout l = kolom();
        EditText nama = isian("Nama kontak", doc.nama), telepon = isianAngka("Nomor telepon", doc.telepon);
        l.addView(nama);
        l.addView(telepon);
        // The dialog is handed over so the save handler can close it after a successful write.
        l.addView(tombol("Simpan", new LembarFormKontakClick(this, nama, telepon, baru, doc, d)));
        d.setContentView(l);
        d.show();
    }

    /** Simpan kontak dari lembarnya, tutup lembar, gambar ulang daftar. */
    public void lembarFormKontak(EditText nama, EditText telepon,
            boolean baru, KontakPentingDoc doc, Dialog lembar, View v) {
        // Both fields are required; a rejected form stays open with the typed values.
        if (isi(nama).isEmpty() || isi(telepon).isEmpty()) {
            toast("Nama dan telepon wajib diisi");
            return;
        }
        // For an existing contact the doc is the object from the list, so it is changed in memory
        // before the write finishes.
        doc.nama = isi(nama);
        doc.telepon = isi(telepon);
        // The dialog closes and the list reloads only after a successful write; on failure it
        // stays open for another try.
        simpanLalu("kontak", doc, () -> {
            lembar.dismiss();
            toast(baru ? "Kontak ditambahkan" : "Kontak diubah");
            showKontak();
        });
    }

    void showUndangan() {
        LinearLayout l = layar("Undangan", this::showBeranda);
        EditText perihal = isian("Perihal", ""), waktu = isian("Hari, tanggal, jam", "");
        EditText tempat = isian("Tempat", ""), acara = isian("Acara", "");
        for (View v : new View[]{perihal, waktu, tempat, acara}) l.addView(v);
        // Always creates a new UndanganDoc; stored invitations are changed here only through the
        // share flag.
        l.addView(tombol("Simpan undangan", v -> {
            if (isi(perihal).isEmpty()) {
                toast("Perihal wajib diisi");
                return;
            }
            UndanganDoc u = new UndanganDoc();
            u.perihal = isi(perihal);
            u.waktu = isi(waktu);
            u.tempat = isi(tempat);
            u.acara = isi(acara);
            // Saving rebuilds this screen, which clears the form fields and reloads the list with
            // the new invitation.
            simpanLalu("undangan", u, this::showUndangan);
        }));
        // Passed to each row's click object so a share can redraw this screen after the flag is
        // saved.
        Runnable muatUlang = this::showUndangan;
        jalan(() -> muat(UndanganDoc.class, "undangan"), r -> {
            for (UndanganDoc u : (List<UndanganDoc>) r) {
                l.addView(teks(u.perihal + " - " + u.waktu + (u.dibagikan ? " (sudah dibagikan)" : "")));
                // The same click class serves both buttons; the boolean chooses preview (false) or
                // share (true), matching showSuratJadiUndangan's bagikan parameter.
                l.addView(tombol("Lihat", new SuratJadiUndanganClick(this, u, false, rtDoc, muatUlang)));
                l.addView(tombol("Bagikan", new SuratJadiUndanganClick(this, u, true, rtDoc, muatUlang)));
            }
        });
    }

    /** Teks undangan dari surat dan kop RT. */
    static String teksUndangan(UndanganDoc u, RtDoc rt) {
        // Fills a fixed letter with the RT header and the invitation fields; empty fields simply
        // leave empty places in the text.
        return "RUKUN TETANGGA " + rt.rt + " / RUKUN WARGA " + rt.rw + "\n" + rt.wilayah() + "\n\n"
                + "UNDANGAN\nPerihal: " + u.perihal + "\n\n"
                + "Dengan hormat, kami mengundang Bapak/Ibu warga RT " + rt.rt + " untuk hadir pada:\n"
                + "Waktu: " + u.waktu + "\nTempat: " + u.tempat + "\nAcara: " + u.acara + "\n\n"
                + "Atas kehadirannya kami ucapkan terima kasih.\n\nKetua RT " + rt.rt + "\n" + rt.ketua;
    }

    /** Surat jadi teks undangan: dibagikan (ACTION_SEND, lalu ditandai) atau dipratinjau. */
    public void showSuratJadiUndangan(UndanganDoc doc, boolean bagikan, RtDoc rt, Runnable muatUlang, View v) {
        String teks = teksUndangan(doc, rt);
        if (!bagikan) {
            // Preview only shows the text in a dialog and writes nothing.
            new AlertDialog.Builder(this).setTitle("Undangan").setMessage(teks)
                    .setPositiveButton("Tutup", null).show();
            return;
        }
        // Shares as plain text, with the subject set to the perihal and the body to the full
        // letter.
        Intent kirim = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, doc.perihal).putExtra(Intent.EXTRA_TEXT, teks);
        startActivity(Intent.createChooser(kirim, "Bagikan undangan"));
        // The flag is set when the chooser opens; whether a target app was actually used is not
        // observed, and the save then redraws the list with "(sudah dibagikan)".
        doc.dibagikan = true;
        simpanLalu("undangan", doc, muatUlang);
    }

    // ---------------------------------------------------------------- warga

    static final String[] HUBUNGAN = {"Kepala Keluarga", "Istri", "Anak", "Menantu", "Cucu", "Orang Tua", "Mertua",
        "Famili Lain", "Pembantu", "Lainnya"};
    /**
     * Options for status tinggal; the same strings are the filter tabs besides "Semua", and
     * showFormWarga finds a KK's option by its index in this array.
     */
    static final String[] TINGGAL = {"Tetap", "Kontrak", "Kos"};
    /**
     * One-element arrays so lambdas and click objects can write them; as instance fields the
     * chosen mode and filter stay in place when the Data Warga screen is rebuilt.
     */
    final String[] modeWarga = {"Per KK"}, filterWarga = {"Semua"};
    /**
     * The list from the last Data Warga load; labelJiwa, the flat search index and
     * gambarDaftarWarga all read it in the same order.
     */
    List<WargaDoc> semuaWarga = new ArrayList<>();
    /**
     * Set by showFormWarga before the form is drawn; the No KK watcher and the choice callback
     * both read it.
     */
    IndeksKk indeksKk;
    /**
     * The member list of the KK form currently shown; gambarFormWarga replaces it, and the member,
     * scan and save paths all read or write this one object.
     */
    DaftarAnggotaUbah daftarAnggota;

    static TextWatcher saatUbah(Runnable r) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            // Runs r after every change, including setText calls made by code, so programmatic
            // fills trigger the same checks as typing.
            public void afterTextChanged(Editable s) { r.run(); }
        };
    }

    /** Chip yang menulis pilihannya ke simpan[0]. */
    ChipPilih pilihKe(String[] opsi, String[] simpan) {
        ChipPilih c = new ChipPilih(this, opsi, simpan[0]);
        // saatGanti is attached after the constructor has made its initial pick, so simpan[0]
        // keeps its starting value until the user taps a chip.
        c.saatGanti = () -> simpan[0] = c.nilai();
        return c;
    }

    static String digit(String s) {
        // Keeps only the digits, for example "3201-0101 2345" becomes "320101012345".
        return s.replaceAll("[^0-9]", "");
    }

    void showDataWargaFb() {
        LinearLayout l = layar("Data Warga", this::showBeranda);
        l.addView(tombol("Tambah KK", v -> showFormWarga(new WargaDoc(), true)));
        TextView label = teks("Tampilan: " + modeWarga[0]), jumlah = teks("");
        EditText cari = isian("Cari nama, NIK atau No KK", "");
        LinearLayout daftar = kolom(), tab = new LinearLayout(this);
        // Held in an array so the filter tabs' click objects can run the same renderer, which
        // always rereads the search text.
        Runnable[] render = {() -> gambarDaftarWarga(daftar, jumlah, isi(cari), true)};
        l.addView(tombol("Cari warga", v -> lembarPilihCari("Cari warga", labelJiwa(), i -> {
            // The picked index counts members across all KK in semuaWarga order; subtracting each
            // KK's size finds the KK, so sizes 3, 2, 4 and index 4 give n 1 in the second KK.
            int n = (Integer) i;
            for (WargaDoc w : semuaWarga)
                if (n < w.anggota.size()) {
                    showFormWarga(w, false);
                    return;
                } else n -= w.anggota.size();
        })));
        // Tapping the mode label opens a dialog of the two modes; the chosen mode redraws with the
        // current search text.
        label.setOnClickListener(v -> {
            Dialog d = new Dialog(this);
            LinearLayout p = kolom();
            for (String m : new String[]{"Per KK", "Per jiwa"})
                p.addView(tombol(m, new DataWargaModeClick(this, modeWarga, m, label, daftar, jumlah, cari, true, d)));
            d.setContentView(p);
            d.show();
        });
        for (String f : new String[]{"Semua", "Tetap", "Kontrak", "Kos"})
            tab.addView(tombol(f, new DataWargaFbClick(this, filterWarga, f, render, daftar,
                    jumlah, cari, true)));
        // The list is redrawn on every keystroke, using the last loaded semuaWarga.
        cari.addTextChangedListener(saatUbah(() -> render[0].run()));
        for (View v : new View[]{label, tab, cari, jumlah, daftar}) l.addView(v);
        jalan(() -> muat(WargaDoc.class, "warga"), r -> {
            // The loaded list replaces the shared one first, so the renderer and labelJiwa see the
            // same data.
            semuaWarga = (List<WargaDoc>) r;
            render[0].run();
        });
    }

    List<String> labelJiwa() {
        List<String> l = new ArrayList<>();
        // One label per member, in the same order the flat index walk in showDataWargaFb uses.
        for (WargaDoc w : semuaWarga)
            for (AnggotaKk a : w.anggota) l.add(a.nama + " - " + a.nik + " (KK " + w.kepala + ")");
        return l;
    }

    /** Daftar warga menurut tampilan, filter status tinggal dan teks cari. */
    void gambarDaftarWarga(LinearLayout daftar, TextView jumlah, String cari, boolean bisaUbah) {
        daftar.removeAllViews();
        String q = cari.toLowerCase();
        int kk = 0, jiwa = 0;
        for (WargaDoc w : semuaWarga) {
            // Any filter other than "Semua" needs an exact match with the KK's tinggal value.
            if (!filterWarga[0].equals("Semua") && !filterWarga[0].equals(w.tinggal)) continue;
            // A match on kepala or No KK counts every member of that KK as matching.
            boolean cocokKk = (w.kepala + " " + w.noKk).toLowerCase().contains(q);
            List<AnggotaKk> cocok = new ArrayList<>();
            for (AnggotaKk a : w.anggota)
                if (cocokKk || (a.nama + " " + a.nik).toLowerCase().contains(q)) cocok.add(a);
            if (!cocokKk && cocok.isEmpty()) continue;
            kk++;
            jiwa += cocok.size();
            // With bisaUbah false the rows get a null listener and open nothing.
            View.OnClickListener buka = bisaUbah ? v -> showFormWarga(w, false) : null;
            // Per KK shows the full member count, while the jiwa total counts only matching
            // members; a search hitting one member of a four-person KK shows "4 jiwa" on the row
            // but adds 1 to the jiwa total.
            if (modeWarga[0].equals("Per KK"))
                daftar.addView(tombol(w.kepala + " - KK " + w.noKk + " (" + w.anggota.size() + " jiwa, " + w.tinggal + ")",
                        buka));
            else for (AnggotaKk a : cocok)
                daftar.addView(tombol(a.nama + " - " + a.nik + " (" + a.hubungan + ", KK " + w.kepala + ")", buka));
        }
        jumlah.setText(modeWarga[0].equals("Per KK") ? kk + " KK" : jiwa + " jiwa");
    }

    /** Tab filter: simpan filter, jalankan ulang penggambar (teks cari ikut). */
    public void showDataWargaFb(String[] filter, String nilai,
            Runnable[] render, LinearLayout daftar, TextView jumlah, EditText cari, boolean bisaUbah, View v) {
        // Tab callback: stores the tab's value and reruns the stored renderer; the other
        // parameters are only carried along.
        filter[0] = nilai;
        render[0].run();
    }

    /** Mode tampilan dipilih di dialognya: label, daftar dan jumlah digambar ulang. */
    public void showDataWargaMode(String[] mode, String nilai, TextView label, LinearLayout daftar, TextView jumlah,
            EditText cari, boolean bisaUbah, Dialog dialog, View v) {
        // Stores the mode, updates the label, redraws with the current search text and closes the
        // mode dialog.
        mode[0] = nilai;
        label.setText("Tampilan: " + nilai);
        gambarDaftarWarga(daftar, jumlah, isi(cari), bisaUbah);
        dialog.dismiss();
    }

    void showFormWarga(WargaDoc doc, boolean baru) {
        LinearLayout l = layar(baru ? "KK baru" : "Ubah KK", this::showDataWargaFb);
        // The index is built from a fresh load with this KK's own No KK passed as kkSendiri, and
        // the form is drawn only once it is ready.
        jalan(() -> new IndeksKk(muat(WargaDoc.class, "warga"), doc.noKk), r -> {
            indeksKk = (IndeksKk) r;
            gambarFormWarga(l, doc, baru, false);
        });
    }

    EditText gambarFormWarga(LinearLayout l, WargaDoc doc, boolean baru, boolean dariScan) {
        while (l.getChildCount() > 1) l.removeViewAt(1);
        EditText noKk = isianAngka("No KK", doc.noKk), kepala = isian("Kepala keluarga", doc.kepala);
        EditText alamat = isian("Alamat", doc.alamat), blok = isian("Blok/nomor rumah", doc.blok);
        EditText rt = isianAngka("RT", doc.rt), rw = isianAngka("RW", doc.rw);
        EditText telepon = isianAngka("Telepon", doc.telepon), catatan = isian("Catatan", doc.catatan);
        ChipPilih tinggal = new ChipPilih(this, TINGGAL, doc.tinggal);
        ChipPilih ekonomi = new ChipPilih(this, new String[]{"Mampu", "Kurang mampu"}, doc.ekonomi);
        // Carries doc.fotoKk into the save unchanged; nothing on the form changes it.
        String[] fotoKk = {doc.fotoKk};
        // -1 until a choice is made in lembarKkDitemukan; the save uses it to decide which No KK
        // the conflict check treats as this KK's own.
        int[] pilihan = {-1};
        // The member list copies doc.anggota, so member edits reach doc only when the KK is saved.
        daftarAnggota = new DaftarAnggotaUbah(this, doc.anggota);
        EditorAnggota editor = new EditorAnggota(this, new AnggotaKk());
        String judul = baru ? "KK baru" : "KK " + doc.kepala;
        Runnable selesai = this::showDataWargaFb;
        // The callback's arguments match the public showFormWarga overload that ends with int
        // pilih, where the choice from the found-KK dialog is applied.
        IntConsumer lanjut = new FormWargaConsumer(this, doc, noKk, kepala, alamat, rt, rw,
                tinggal, pilihan, ekonomi, telepon, catatan, blok, daftarAnggota, doc.noKk, judul,
                daftarAnggota::gambar, selesai);
        noKk.addTextChangedListener(saatUbah(() -> {
            String k = digit(isi(noKk));
            // Once the cleaned number has 16 digits and the index finds another KK with that No
            // KK, or one holding that number as a member NIK, the dialog opens; doc.id is passed
            // so this KK is never found itself.
            if (k.length() == 16 && indeksKk.cari(k, doc.id) > 0) lembarKkDitemukan(indeksKk, noKk, lanjut);
        }));
        for (View v : new View[]{noKk, kepala, alamat, blok, rt, rw, telepon, tinggal, ekonomi, catatan})
            l.addView(v);
        l.addView(teks("Anggota keluarga"));
        l.addView(daftarAnggota.wadah);
        l.addView(tombol("Tambah anggota", v -> lembarAnggota(new AnggotaKk(), -1, true)));
        // The scan remembers this form's layout and doc so the result can be drawn back into it.
        l.addView(tombol("Scan KK", v -> mintaScan(l, doc, baru)));
        l.addView(teks("Anggota cepat"));
        l.addView(editor.tampilan);
        l.addView(tombol("Simpan KK", new FormWargaClick(this, noKk, kepala, baru,
                daftarAnggota, alamat, telepon, editor, pilihan, doc.noKk, doc, rt, rw, fotoKk, tinggal, catatan,
                ekonomi, blok, dariScan, judul, selesai)));
        // Returned so bacaKk can type the scanned No KK into the field after redrawing.
        return noKk;
    }

    /** Isian anggota yang salah: pesan; benar: null. */
    static String salahAnggota(String nama, String nik) {
        if (nama.isEmpty()) return "Nama anggota wajib diisi";
        // A NIK must have exactly 16 digits after cleaning, so "3201 0101 0101 0001" passes and
        // "12345" returns a message naming the member.
        if (digit(nik).length() != 16) return "NIK " + nama + " harus 16 digit";
        return null;
    }

    /** Simpan KK: ditolak bila No KK/kepala kosong atau NIK anggota sudah ada di KK lain. */
    public void showFormWarga(EditText noKk, EditText kepala,
            boolean baru, DaftarAnggotaUbah anggota, EditText alamat, EditText telepon, EditorAnggota editor,
            int[] pilihan, String kkSendiri, WargaDoc doc, EditText rt, EditText rw, String[] fotoKk,
            ChipPilih tinggal, EditText catatan, ChipPilih ekonomi, EditText blok, boolean dariScan, String judul,
            Runnable selesai, View v) {
        // No KK only needs at least one digit here and the head of family must not be empty.
        if (digit(isi(noKk)).isEmpty() || isi(kepala).isEmpty()) {
            toast("No KK dan kepala keluarga wajib diisi");
            return;
        }
        // The saved members are the form list plus, if filled, the quick editor's member.
        List<AnggotaKk> semua = new ArrayList<>(anggota.isi);
        // A quick editor with both fields empty is skipped; a partly filled one must pass
        // salahAnggota.
        if (!editor.kosong()) {
            AnggotaKk a = editor.ambil();
            String salah = salahAnggota(a.nama, a.nik);
            if (salah != null) {
                toast(salah);
                return;
            }
            semua.add(a);
        }
        List<String[]> baris = new ArrayList<>();
        for (AnggotaKk a : semua) baris.add(new String[]{a.nik, a.nama});
        // When a found KK was opened (pilihan ≥ 0) the typed No KK is excluded from the conflict
        // index, otherwise the No KK the form was opened with.
        String sendiri = pilihan[0] >= 0 ? digit(isi(noKk)) : kkSendiri;
        // The doc is updated before the conflict check, so a refused save still leaves the changes
        // in memory.
        doc.noKk = digit(isi(noKk));
        doc.kepala = isi(kepala);
        doc.alamat = isi(alamat);
        doc.telepon = isi(telepon);
        doc.rt = isi(rt);
        doc.rw = isi(rw);
        doc.blok = isi(blok);
        doc.catatan = isi(catatan);
        doc.tinggal = tinggal.nilai();
        doc.ekonomi = ekonomi.nilai();
        doc.fotoKk = fotoKk[0];
        // Records whether this save came from a scanned form.
        doc.sumber = dariScan ? "scan" : "manual";
        doc.anggota = semua;
        jalan(() -> {
            // The index is rebuilt from a fresh load at save time, so KK added since the form
            // opened are checked too.
            IndeksKk indeks = new IndeksKk(muat(WargaDoc.class, "warga"), sendiri);
            List<String[]> bentrok = KodeUtil.cariBentrokNik(indeks.nik, baris);
            // Only the first conflict is returned and the write is skipped; reading and writing
            // happen in the same background task.
            if (!bentrok.isEmpty()) return bentrok.get(0);
            simpan("warga", doc);
            return null;
        }, r -> {
            if (r != null) {
                String[] b = (String[]) r;
                // The conflict row is read by position: the NIK and name typed here, then the
                // other KK's number, holder name and kepala.
                toast("NIK " + b[0] + " (" + b[1] + ") sudah terdaftar di KK " + b[2] + " a.n. " + b[3]
                        + " (kepala " + b[4] + ")");
                return;
            }
            toast(judul + " tersimpan" + (dariScan ? " dari scan" : ""));
            // selesai returns to Data Warga, which reloads the list.
            selesai.run();
        });
    }

    void lembarAnggota(AnggotaKk a, int index, boolean baru) {
        Dialog d = new Dialog(this);
        LinearLayout l = kolom();
        EditText nama = isian("Nama anggota", a.nama), nik = isianAngka("NIK (16 digit)", a.nik);
        EditText tempat = isian("Tempat lahir", a.tempatLahir), tanggal = isian("Tanggal lahir", a.tanggalLahir);
        EditText kerja = isian("Pekerjaan", a.pekerjaan);
        // Holders for the two chips, starting from the member's values and written on every tap.
        String[] jk = {a.jk}, hub = {a.hubungan};
        for (View v : new View[]{nama, nik, pilihKe(new String[]{"L", "P"}, jk), pilihKe(HUBUNGAN, hub), tempat,
                tanggal, kerja}) l.addView(v);
        // The click object gets the dialog and the member's index so the public
        // lembarAnggotaRincian can replace or add the member and close.
        l.addView(tombol("Simpan anggota", new LembarAnggotaRincianClick(this, nama, index, jk, a, nik, tempat,
                tanggal, hub, kerja, baru, d)));
        d.setContentView(l);
        d.show();
    }

    /** Isi anggota dari lembarnya; false (dengan Toast) bila ditolak. */
    boolean isiAnggota(AnggotaKk a, EditText nama, EditText nik, EditText tempat, EditText tanggal, String jk,
            String hubungan, EditText kerja) {
        // Validation comes first, so a rejected entry leaves the member object unchanged.
        String salah = salahAnggota(isi(nama), isi(nik));
        if (salah != null) {
            toast(salah);
            return false;
        }
        a.nama = isi(nama);
        // The NIK is stored as digits only.
        a.nik = digit(isi(nik));
        a.tempatLahir = isi(tempat);
        a.tanggalLahir = isi(tanggal);
        a.jk = jk;
        a.hubungan = hubungan;
        a.pekerjaan = isi(kerja);
        return true;
    }

    /** Simpan satu anggota (baru, atau di index) dari lembarnya. */
    public void lembarAnggotaRincian(EditText nama, int index, String[] jk, AnggotaKk a, EditText nik,
            EditText tempat, EditText tanggal, String[] hubungan, EditText kerja, boolean baru, Dialog lembar,
            View v) {
        // index is the member's position in daftarAnggota.isi when the list was last drawn; gambar
        // sorts before creating buttons, so the stored positions match.
        if (!isiAnggota(a, nama, nik, tempat, tanggal, jk[0], hubungan[0], kerja)) return;
        if (baru) daftarAnggota.isi.add(a);
        else daftarAnggota.isi.set(index, a);
        daftarAnggota.gambar();
        lembar.dismiss();
    }

    /** Lembar saat No KK/NIK yang diketik sudah ada di indeks: pilih KK itu atau tetap baru. */
    void lembarKkDitemukan(IndeksKk indeks, EditText isian, IntConsumer lanjut) {
        Dialog d = new Dialog(this);
        LinearLayout l = kolom();
        l.addView(teks("No KK/NIK sudah terdaftar:"));
        // Starts on "Tetap KK baru", so closing with Lanjut without choosing anything keeps the
        // form as a new KK.
        ChipPilih aksi = new ChipPilih(this, new String[]{"Buka KK ini", "Tetap KK baru"}, "Tetap KK baru");
        TextView label = teks("Belum ada yang dipilih");
        // Reset so a choice from an earlier dialog cannot carry over.
        indeks.dipilih = -1;
        for (int i = 0; i < indeks.temuan.size(); i++) {
            WargaDoc w = indeks.temuan.get(i);
            // One row per found KK; the click object selects that row's index in indeks.temuan.
            l.addView(tombol(w.kepala + " - KK " + w.noKk, new LembarKkDitemukanClick(this, aksi, i,
                    label, indeks, isian)));
        }
        l.addView(label);
        l.addView(aksi);
        l.addView(tombol("Lanjut", v -> {
            d.dismiss();
            // The chosen index is passed only when "Buka KK ini" is selected; otherwise -1, and a
            // dialog closed by back never calls lanjut at all.
            lanjut.accept(aksi.dipilih == 0 ? indeks.dipilih : -1);
        }));
        d.setContentView(l);
        d.show();
    }

    /** Baris lembar temuan: pilih entri itu. */
    public void lembarKkDitemukan(ChipPilih aksi, int index,
            TextView label, IndeksKk indeks, EditText isian, View v) {
        // Picking a row stores its index and switches the action chip to "Buka KK ini".
        indeks.dipilih = index;
        WargaDoc w = indeks.temuan.get(index);
        label.setText(isi(isian) + ": KK " + w.noKk + " a.n. " + w.kepala + " dipilih");
        aksi.pilih(0);
    }

    /** Pilihan lembar temuan kembali ke form: KK yang ditemukan dimuat, atau tetap KK baru. */
    public void showFormWarga(WargaDoc doc, EditText noKk,
            EditText kepala, EditText alamat, EditText rt, EditText rw, ChipPilih tinggal, int[] pilihan,
            ChipPilih ekonomi, EditText telepon, EditText catatan, EditText blok, DaftarAnggotaUbah anggota,
            String kkSendiri, String judul, Runnable gambarAnggota, Runnable selesai, int pilih) {
        // Stored for the save's kkSendiri choice even when the KK stays new.
        pilihan[0] = pilih;
        if (pilih < 0) {
            toast(judul + ": tetap sebagai KK baru");
            return;
        }
        WargaDoc w = indeksKk.temuan.get(pilih);
        // The form takes over the found document's id, so the save overwrites that KK instead of
        // creating another.
        doc.id = w.id;
        kepala.setText(w.kepala);
        alamat.setText(w.alamat);
        rt.setText(w.rt);
        rw.setText(w.rw);
        telepon.setText(w.telepon);
        catatan.setText(w.catatan);
        blok.setText(w.blok);
        // tinggal is picked by its index in TINGGAL; an unknown value gives -1 and leaves no chip
        // selected.
        tinggal.pilih(java.util.Arrays.asList(TINGGAL).indexOf(w.tinggal));
        // ekonomi maps "Mampu" to 0, an empty value to -1 and any other value to 1.
        ekonomi.pilih(w.ekonomi.equals("Mampu") ? 0 : w.ekonomi.isEmpty() ? -1 : 1);
        // The member list is replaced in place, because the save button holds this same
        // DaftarAnggotaUbah.
        anggota.isi.clear();
        anggota.isi.addAll(w.anggota);
        gambarAnggota.run();
        // Set last because it fires the No KK watcher again; with doc.id now the found KK's id,
        // that KK is skipped, so the dialog returns only if another KK also matches.
        noKk.setText(w.noKk);
    }

    /** Lembar pilih yang bisa dicari; pilihan (indeks di semua) diserahkan ke done. */
    void lembarPilihCari(String judul, List<String> semua, Done done) {
        // Held in an array so the filter method can close the dialog when an entry is picked.
        Dialog[] lembar = {new Dialog(this)};
        LinearLayout l = kolom(), daftar = kolom();
        EditText cari = isian("Cari", "");
        TextView kosong = teks("Tidak ada yang cocok"), jumlah = teks("");
        ScrollView gulir = new ScrollView(this);
        gulir.addView(daftar);
        // The filter starts with a limit of 50 rows and no pick; both arrays live as long as this
        // dialog.
        Runnable saring = new LembarPilihCariRunnable(this, daftar, cari, kosong, semua, new int[]{-1},
                new int[]{50}, lembar, done, jumlah, judul, gulir);
        cari.addTextChangedListener(saatUbah(saring));
        for (View v : new View[]{teks(judul), cari, jumlah, kosong, gulir}) l.addView(v);
        lembar[0].setContentView(l);
        // Runs once before showing, and an empty query matches every entry, so the dialog opens
        // with the first rows listed.
        saring.run();
        lembar[0].show();
    }

    /** Saring isi lembar pilih menurut teks cari; maks. batas[0] baris, sisanya lewat "Tampilkan lagi". */
    public void lembarPilihCari(LinearLayout daftar, EditText cari,
            TextView kosong, List semua, int[] dipilih, int[] batas, Dialog[] lembar, Done done, TextView jumlah,
            String judul, ScrollView gulir) {
        daftar.removeAllViews();
        String q = isi(cari).toLowerCase();
        int n = 0;
        for (int i = 0; i < semua.size(); i++) {
            if (!String.valueOf(semua.get(i)).toLowerCase().contains(q)) continue;
            // n counts every match, but only the first batas[0] become buttons; 120 matches with
            // limit 50 show 50 rows plus "Tampilkan lagi".
            if (n++ >= batas[0]) continue;
            final int k = i;
            daftar.addView(tombol(String.valueOf(semua.get(i)), v -> {
                dipilih[0] = k;
                lembar[0].dismiss();
                // The dialog closes first, then done receives the index in semua, not the position
                // among the filtered rows.
                done.ok(k);
            }));
        }
        if (n > batas[0]) daftar.addView(tombol("Tampilkan lagi", v -> {
            // Each tap raises the limit by 50 and rebuilds the rows with the same query; the
            // raised limit stays for later queries in this dialog.
            batas[0] += 50;
            lembarPilihCari(daftar, cari, kosong, semua, dipilih, batas,
                    lembar, done, jumlah, judul, gulir);
        }));
        kosong.setVisibility(n == 0 ? View.VISIBLE : View.GONE);
        // With judul "Cari warga" the count reads like "12 dari 300 warga", because "cari " is
        // removed from the lower-cased title.
        jumlah.setText(n + " dari " + semua.size() + " " + judul.toLowerCase().replace("cari ", ""));
        gulir.scrollTo(0, 0);
    }

    // ---------------------------------------------------------------- scan & pengajuan KK

    static final int MINTA_SCAN = 41;
    /**
     * Order matters: index 0 hides the old No KK and skips its 16-digit check, and the indices
     * pair with EDITOR_PENGAJUAN, so "Pisah KK" at index 2 uses two member editors.
     */
    static final String[] JENIS_PENGAJUAN = {"KK baru", "Tambah anggota", "Pisah KK", "Ubah data"};
    /** Banyak editor anggota per jenis pengajuan. */
    static final int[] EDITOR_PENGAJUAN = {3, 1, 2, 0};
    /**
     * Set by mintaScan just before the image picker starts; onActivityResult passes the picked
     * image to it.
     */
    Consumer<Uri> saatScan;

    /** Scan KK: minta gambar; hasilnya dibaca di onActivityResult. */
    void mintaScan(LinearLayout l, WargaDoc doc, boolean baru) {
        saatScan = uri -> bacaKk(uri, l, doc, baru);
        // Asks any app to return one image; the result comes back under MINTA_SCAN.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), MINTA_SCAN);
    }

    @Override
    protected void onActivityResult(int minta, int hasil, Intent data) {
        super.onActivityResult(minta, hasil, data);
        // Only a successful result for the scan request with an image uri reaches the saved
        // callback.
        if (minta == MINTA_SCAN && hasil == RESULT_OK && data != null && data.getData() != null)
            saatScan.accept(data.getData());
    }

    /** OCR gambar KK, isi kepala form, lalu tinjau tiap anggota yang ditemukan. */
    void bacaKk(Uri uri, LinearLayout l, WargaDoc doc, boolean baru) {
        jalan(() -> {
            // Text recognition with ML Kit's Latin options runs on the worker, which waits for it
            // with Tasks.await.
            Text t = Tasks.await(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                    .process(InputImage.fromFilePath(this, uri)));
            List<KkParser.Word> kata = new ArrayList<>();
            for (Text.TextBlock b : t.getTextBlocks())
                for (Text.Line ln : b.getLines())
                    for (Text.Element e : ln.getElements()) {
                        Rect r = e.getBoundingBox();
                        // Each recognised element is kept with its bounding box so
                        // KkParser.parsePositioned can use positions along with the full text.
                        kata.add(new KkParser.Word(e.getText(), r.left, r.top, r.right, r.bottom));
                    }
            return KkParser.parsePositioned(t.getText(), kata);
        }, r -> {
            KkParser.Parsed p = (KkParser.Parsed) r;
            // When neither a No KK nor any member was read, the form is left untouched.
            if (p.noKk.isEmpty() && p.members.isEmpty()) {
                toast("Teks KK tidak terbaca dari gambar");
                return;
            }
            doc.kepala = p.kepala;
            doc.alamat = p.alamat;
            doc.rt = p.rt;
            doc.rw = p.rw;
            // The image uri is stored as the KK photo reference.
            doc.fotoKk = uri.toString();
            // Members already on the form are moved into doc, because the redraw builds a new
            // DaftarAnggotaUbah from doc.anggota.
            doc.anggota = daftarAnggota.isi;
            // No KK hasil scan diketik ke isiannya: lembar temuan dan cek NIK sama seperti ketik tangan.
            gambarFormWarga(l, doc, baru, true).setText(p.noKk);
            // Member review starts only after the redraw, so accepted members go into the new
            // daftarAnggota.
            lembarAnggotaScan(p.members, 0);
        });
    }

    /** Lembar tinjau anggota hasil scan ke-i; ditutup (terima/lewati) membuka yang berikutnya. */
    void lembarAnggotaScan(List<KkParser.Member> temuan, int i) {
        // Ends the chain of review dialogs after the last scanned member.
        if (i >= temuan.size()) return;
        KkParser.Member m = temuan.get(i);
        int index = -1;
        // A member already in the list with the same NIK is edited in place; if several match, the
        // last one wins.
        for (int k = 0; k < daftarAnggota.isi.size(); k++) if (daftarAnggota.isi.get(k).nik.equals(m.nik)) index = k;
        AnggotaKk a = index < 0 ? new AnggotaKk() : daftarAnggota.isi.get(index);
        // tempat/tanggal lahir is split at the last space, for example "KOTA A 01-02-1990" gives
        // "KOTA A" and "01-02-1990"; with no space the whole text goes to tempat.
        int spasi = m.ttl.lastIndexOf(' ');
        Dialog d = new Dialog(this);
        LinearLayout l = kolom();
        EditText nama = isian("Nama anggota", m.nama), nik = isianAngka("NIK (16 digit)", m.nik);
        EditText tempat = isian("Tempat lahir", spasi > 0 ? m.ttl.substring(0, spasi) : m.ttl);
        EditText tanggal = isian("Tanggal lahir", spasi > 0 ? m.ttl.substring(spasi + 1) : "");
        // Pekerjaan comes from the existing member, or stays empty for a new one.
        EditText kerja = isian("Pekerjaan", a.pekerjaan);
        String[] jk = {m.jk}, hub = {m.hubungan};
        l.addView(teks("Anggota hasil scan " + (i + 1) + " dari " + temuan.size()));
        for (View v : new View[]{nama, nik, pilihKe(new String[]{"L", "P"}, jk), pilihKe(HUBUNGAN, hub), tempat,
                tanggal, kerja}) l.addView(v);
        l.addView(tombol("Terima anggota", new LembarAnggotaScanClick(this, nama, a, nik, tempat,
                tanggal, jk, kerja, index, index < 0, hub, d)));
        l.addView(tombol("Lewati", v -> d.dismiss()));
        // Every dismissal, whether accepted, skipped or closed by back, opens the next member, so
        // the dialogs follow one another.
        d.setOnDismissListener(x -> lembarAnggotaScan(temuan, i + 1));
        d.setContentView(l);
        d.show();
    }

    /** Terima anggota hasil scan (sesudah dikoreksi) ke daftar anggota, urut hubungan. */
    public void lembarAnggotaScan(EditText nama, AnggotaKk a,
            EditText nik, EditText tempat, EditText tanggal, String[] jk, EditText kerja, int index, boolean baru,
            String[] hubungan, Dialog lembar, View v) {
        // Same checks as manual entry; a refused member leaves the dialog open, so the chain waits
        // until it is accepted or skipped.
        if (!isiAnggota(a, nama, nik, tempat, tanggal, jk[0], hubungan[0], kerja)) return;
        if (baru) daftarAnggota.isi.add(a);
        else daftarAnggota.isi.set(index, a);
        // gambar sorts the list by hubungan before drawing.
        daftarAnggota.gambar();
        lembar.dismiss();
    }

    void showPengajuanKk() {
        LinearLayout l = layar("Pengajuan KK", this::showBeranda);
        l.addView(tombol("Ajukan KK", v -> gambarFormPengajuanKk(new PengajuanKkDoc())));
        jalan(() -> muat(PengajuanKkDoc.class, "pengajuanKk"), r -> {
            // Submissions are listed read-only with their jenis, pemohon, status and member count.
            for (PengajuanKkDoc p : (List<PengajuanKkDoc>) r)
                l.addView(teks(p.jenis + " - " + p.pemohon + " (" + p.status + ", " + p.anggota.size() + " anggota)"));
        });
    }

    void gambarFormPengajuanKk(PengajuanKkDoc doc) {
        LinearLayout l = layar("Form pengajuan KK", this::showPengajuanKk);
        EditText pemohon = isian("Nama pemohon", doc.pemohon), noKk = isianAngka("No KK lama", doc.noKk);
        EditText alamat = isian("Alamat", doc.alamat), telepon = isianAngka("Telepon", doc.telepon);
        EditText alasan = isian("Alasan pengajuan", doc.alasan), catatan = isian("Catatan", doc.catatan);
        // The jenis index comes from doc.jenis; an empty or unknown value falls back to 0, "KK
        // baru".
        int[] jenis = {Math.max(0, java.util.Arrays.asList(JENIS_PENGAJUAN).indexOf(doc.jenis))};
        // Three editors, the largest count in EDITOR_PENGAJUAN; the chosen jenis decides how many
        // are visible and read.
        EditorAnggota[] editor = new EditorAnggota[3];
        ChipPilih pilihJenis = new ChipPilih(this, JENIS_PENGAJUAN, JENIS_PENGAJUAN[jenis[0]]);
        for (View v : new View[]{pilihJenis, pemohon, noKk, alamat, telepon, alasan, catatan}) l.addView(v);
        l.addView(teks("Anggota yang diajukan"));
        for (int i = 0; i < editor.length; i++) {
            // Editors are filled from doc.anggota by position; missing members give empty editors.
            editor[i] = new EditorAnggota(this, i < doc.anggota.size() ? doc.anggota.get(i) : new AnggotaKk());
            l.addView(editor[i].tampilan);
        }
        Runnable langkah = new GambarFormPengajuanKkRunnable(this, doc, pemohon, noKk, alamat, telepon,
                alasan, jenis, catatan, editor);
        // The chip's initial pick ran in its constructor before this callback existed, which is
        // why langkah also runs once below.
        pilihJenis.saatGanti = () -> {
            jenis[0] = pilihJenis.dipilih;
            langkah.run();
        };
        langkah.run();
        l.addView(tombol("Kirim pengajuan", new GambarFormPengajuanKkClick(this, doc, pemohon, noKk,
                alamat, telepon, alasan, jenis, catatan, editor)));
    }

    /** Langkah saat jenis berganti: No KK lama hanya bila ada, editor anggota sebanyak jenisnya. */
    public void gambarFormPengajuanKk(PengajuanKkDoc doc,
            EditText pemohon, EditText noKk, EditText alamat, EditText telepon, EditText alasan, int[] jenis,
            EditText catatan, EditorAnggota[] editor) {
        // Old No KK is hidden for "KK baru" and shown for every other jenis.
        noKk.setVisibility(jenis[0] == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < editor.length; i++)
            editor[i].tampilan.setVisibility(i < EDITOR_PENGAJUAN[jenis[0]] ? View.VISIBLE : View.GONE);
    }

    /** Periksa dan simpan pengajuan KK, lalu tampil di daftar dengan statusnya. */
    public void gambarFormPengajuanKk(PengajuanKkDoc doc,
            EditText pemohon, EditText noKk, EditText alamat, EditText telepon, EditText alasan, int[] jenis,
            EditText catatan, EditorAnggota[] editor, View v) {
        if (isi(pemohon).isEmpty() || isi(alamat).isEmpty() || isi(alasan).isEmpty()) {
            toast("Pemohon, alamat dan alasan wajib diisi");
            return;
        }
        // Every jenis except "KK baru" needs an old No KK of exactly 16 digits.
        if (jenis[0] != 0 && digit(isi(noKk)).length() != 16) {
            toast("No KK lama harus 16 digit");
            return;
        }
        List<AnggotaKk> anggota = new ArrayList<>();
        // Only the visible editors are read, so text left in hidden editors is ignored.
        for (int i = 0; i < EDITOR_PENGAJUAN[jenis[0]]; i++) {
            if (editor[i].kosong()) continue;
            AnggotaKk a = editor[i].ambil();
            String salah = salahAnggota(a.nama, a.nik);
            if (salah != null) {
                toast(salah);
                return;
            }
            anggota.add(a);
        }
        // "Ubah data" has no editors and needs no member; every other jenis needs at least one
        // filled editor.
        if (EDITOR_PENGAJUAN[jenis[0]] > 0 && anggota.isEmpty()) {
            toast("Isi minimal satu anggota");
            return;
        }
        doc.jenis = JENIS_PENGAJUAN[jenis[0]];
        doc.pemohon = isi(pemohon);
        // "KK baru" always saves an empty No KK, even if one was typed before switching jenis.
        doc.noKk = jenis[0] == 0 ? "" : digit(isi(noKk));
        doc.alamat = isi(alamat);
        doc.telepon = isi(telepon);
        doc.alasan = isi(alasan);
        doc.catatan = isi(catatan);
        doc.anggota = anggota;
        // Every submission resets the status to "Diajukan" and the date to now.
        doc.status = "Diajukan";
        doc.tanggal = System.currentTimeMillis();
        simpanLalu("pengajuanKk", doc, () -> {
            toast("Pengajuan terkirim");
            showPengajuanKk();
        });
    }

    // ---------------------------------------------------------------- kas

    static final String[] JENIS_KAS = {"masuk", "keluar"};

    static String rp(long n) {
        // Formats through KodeUtil.formatRupiah from the decimal string, so a negative saldo
        // passes its minus sign along.
        return KodeUtil.formatRupiah(String.valueOf(n));
    }

    static String tgl(long ms) {
        // Formats in the device's time zone, the same zone bacaTgl and hari parse in.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(ms));
    }

    /** Tanggal dd-MM-yyyy yang sungguh ada; bentuk lain ditolak dengan ParseException. */
    static long bacaTgl(String s) throws java.text.ParseException {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Non-lenient parsing refuses dates that do not exist, such as 31-02-2024, instead of
        // rolling them into March.
        f.setLenient(false);
        // The pattern requires two-digit day and month and a four-digit year, so "5-1-2024" is
        // refused before parsing.
        if (!s.matches("\\d{2}-\\d{2}-\\d{4}")) throw new java.text.ParseException(s, 0);
        return f.parse(s).getTime();
    }

    /** Jumlah bertanda: masuk positif, keluar negatif. */
    static long nilai(KasDoc k) {
        // Any jenis other than "keluar" counts as income; jumlah itself is always stored positive.
        return k.jenis.equals("keluar") ? -k.jumlah : k.jumlah;
    }

    void showKasRtFb() {
        LinearLayout l = layar("Buku Kas", this::showBeranda);
        // Fb-style screen background from the shared theme.
        l.setBackgroundColor(TEMA.latar);
        TextView saldo = teks("Memuat..."), ringkas = teks("");
        saldo.setTextSize(20);
        LinearLayout daftarPos = kolom(), daftarKas = kolom(), tabel = kolom();
        l.addView(tombol("Catat kas", v -> showFormKas(new KasDoc(), true, "", false, this::showKasRtFb)));
        l.addView(tombol("Pos kas baru", v -> showFormPosKas(new PosKasDoc(), true)));
        for (View v : new View[]{saldo, ringkas, teks("Pos kas"), daftarPos, teks("Transaksi terakhir"), daftarKas, tabel})
            l.addView(v);
        // One holder per parallel load; the drawing runnable reads all three once they are filled.
        List[] kas = {null}, pos = {null}, warga = {null};
        // Counts outstanding loads; each Done decrements it and only the last one draws.
        AtomicInteger sisa = new AtomicInteger(3);
        Runnable gambar = new ShowKasRtFbRunnable(this, sisa, rtDoc, this::showKasRtFb, kas, pos, warga, saldo, ringkas,
                daftarPos, daftarKas, tabel, new KonteksMuat(this));
        // The three loads finish in any order; if one fails, its Done never runs, the count stays
        // above zero and "Memuat..." remains.
        jalan(this::muatKas, r -> { kas[0] = (List) r; gambar.run(); });
        jalan(() -> muat(PosKasDoc.class, "pos"), r -> { pos[0] = (List) r; gambar.run(); });
        jalan(() -> muat(WargaDoc.class, "warga"), r -> { warga[0] = (List) r; gambar.run(); });
    }

    /** Tiap muat paralel selesai: di hitungan 0 saldo, total dan daftar digambar (konteks basi: tidak). */
    public void showKasRtFb(AtomicInteger sisa, RtDoc rt, Runnable muatUlang, List[] kas, List[] pos, List[] warga,
            TextView saldo, TextView ringkas, LinearLayout daftarPos, LinearLayout daftarKas, LinearLayout tabel,
            KonteksMuat konteks) {
        // The count is decremented even for a stale screen, and drawing happens only at zero on a
        // screen that is still current.
        if (sisa.decrementAndGet() > 0 || konteks.basi()) return;
        List<KasDoc> semua = kas[0];
        long masuk = 0, keluar = 0;
        // Entries with a non-negative signed value add to masuk, the rest to keluar, both as
        // positive sums.
        for (KasDoc k : semua) if (nilai(k) >= 0) masuk += k.jumlah; else keluar += k.jumlah;
        saldo.setText("Saldo " + rp(masuk - keluar));
        ringkas.setText("Masuk " + rp(masuk) + " · Keluar " + rp(keluar));
        // The current month as yyyy-MM, the same form the iuran cells store in KasDoc.bulan.
        String bulan = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        for (PosKasDoc p : (List<PosKasDoc>) pos[0]) {
            long s = 0;
            Set<String> lunas = new HashSet<>();
            for (KasDoc k : semua)
                if (k.posId.equals(p.id)) {
                    s += nilai(k);
                    // Distinct wargaId values with an entry of this pos in the current month; one
                    // KK paying twice counts once.
                    if (bulan.equals(k.bulan)) lunas.add(k.wargaId);
                }
            // Only iuran pos show paid KK against all KK, for example 7 of 20 gives "(7/20 KK
            // lunas bulan ini)".
            String iuran = p.jenis.equals("iuran") ? " (" + lunas.size() + "/" + warga[0].size() + " KK lunas bulan ini)" : "";
            daftarPos.addView(tombol(p.nama + ": " + rp(s) + iuran, v -> showKelolaPosFb(p)));
        }
        // Sorts the loaded list itself newest first; the full ledger later sorts its own copy
        // oldest first.
        semua.sort((x, y) -> Long.compare(y.tanggal, x.tanggal));
        // Only the five newest entries are listed here.
        for (KasDoc k : semua.subList(0, Math.min(5, semua.size())))
            daftarKas.addView(barisKas(k, new TabelBukuKasFbClick(this, k, muatUlang, rt, () -> showFormKas(k, false, "",
                    false, muatUlang))));
        tabel.addView(tombol("Buku kas lengkap", v -> new RenderIsiKasRtFbRunnable(this, rt, semua, pos[0], muatUlang).run()));
    }

    Button barisKas(KasDoc k, View.OnClickListener buka) {
        Button b = tombol(tgl(k.tanggal) + " · " + k.posNama + " · " + k.catatan + " · "
                + (k.jenis.equals("keluar") ? "-" : "+") + rp(k.jumlah), buka);
        // Expenses are drawn red and income green.
        b.setTextColor(k.jenis.equals("keluar") ? Color.rgb(183, 28, 28) : Color.rgb(27, 94, 32));
        return b;
    }

    /** Buku kas lengkap: urut tanggal, dengan saldo berjalan. */
    public void renderIsiKasRtFb(RtDoc rt, List kas, List pos, Runnable muatUlang) {
        LinearLayout l = layar("Buku Kas " + rt.judul(), this::showKasRtFb);
        // Sorts a copy oldest first so the running saldo builds in date order.
        List<KasDoc> urut = new ArrayList<>(kas);
        urut.sort((x, y) -> Long.compare(x.tanggal, y.tanggal));
        long saldo = 0;
        for (KasDoc k : urut) {
            // Running balance: +100000 then -30000 shows rp(100000) after the first row and
            // rp(70000) after the second.
            saldo += nilai(k);
            l.addView(barisKas(k, new TabelBukuKasFbClick(this, k, muatUlang, rt, () -> showFormKas(k, false, k.posNama,
                    false, muatUlang))));
            l.addView(teks("Saldo " + rp(saldo)));
        }
    }

    /** Satu baris buku kas: ubah atau hapus. */
    public void tabelBukuKasFb(KasDoc doc, Runnable muatUlang, RtDoc rt, Runnable ubah, View v) {
        new AlertDialog.Builder(this).setTitle(doc.posNama + " " + rp(doc.jumlah))
                .setMessage(doc.jenis + ", " + tgl(doc.tanggal) + "\n" + doc.catatan + "\n" + rt.judul())
                .setPositiveButton("Ubah", (d, w) -> ubah.run())
                .setNegativeButton("Hapus", (d, w) -> jalan(() -> {
                    hapus("kas", doc);
                    return null;
                }, r -> muatUlang.run()))
                .setNeutralButton("Tutup", null).show();
    }

    void showFormKas(KasDoc doc, boolean baru, String posAwal, boolean dariPos, Runnable selesai) {
        String judul = baru ? "Catat kas" : "Ubah kas";
        // selesai is both the back target and what runs after a successful save.
        LinearLayout l = layar(judul, selesai);
        ChipPilih jenis = new ChipPilih(this, new String[]{"Masuk", "Keluar"}, doc.jenis.equals("keluar") ? "Keluar" : "Masuk");
        // A zero amount shows an empty field instead of "0".
        EditText jumlah = isianAngka("Jumlah (Rp)", doc.jumlah > 0 ? String.valueOf(doc.jumlah) : "");
        EditText catatan = isian("Keterangan", doc.catatan);
        // New entries default to today's date.
        EditText tanggal = isian("Tanggal (dd-MM-yyyy)", tgl(doc.tanggal > 0 ? doc.tanggal : System.currentTimeMillis()));
        LinearLayout wadah = kolom();
        // Stays null until the pos load draws the chip; the save refuses to run while it is null.
        ChipPilih[] chip = {null};
        List<PosKasDoc> pos = new ArrayList<>();
        for (View v : new View[]{jenis, jumlah, catatan, tanggal, teks("Pos kas"), wadah}) l.addView(v);
        // JENIS_KAS maps the chip index, 0 Masuk and 1 Keluar, to the stored lower-case jenis.
        l.addView(tombol("Simpan", new FormKasClick(this, chip, pos, jumlah, catatan, tanggal, baru, doc, JENIS_KAS, jenis,
                posAwal, selesai, judul, dariPos)));
        jalan(() -> muat(PosKasDoc.class, "pos"), new FormKasDone(this, pos, dariPos, doc, wadah, posAwal, chip));
    }

    /** Pos kas termuat: chip pos dibangun (dari layar pos: hanya pos itu). */
    public void showFormKas(List pos, boolean dariPos, KasDoc doc, LinearLayout wadah, String posAwal,
            ChipPilih[] chip, List hasil) {
        // From a pos screen only the pos with that name is offered; otherwise all pos.
        for (PosKasDoc p : (List<PosKasDoc>) hasil) if (!dariPos || p.nama.equals(posAwal)) pos.add(p);
        String[] nama = new String[pos.size()];
        for (int i = 0; i < nama.length; i++) nama[i] = ((PosKasDoc) pos.get(i)).nama;
        // With no pos a shortcut to create one is added; the empty chip row is still added below
        // it.
        if (nama.length == 0) wadah.addView(tombol("Pos kas baru", v -> showFormPosKas(new PosKasDoc(), true)));
        // Starts on posAwal or the entry's pos name; a new entry from "Catat kas" has neither, so
        // no pos is selected.
        chip[0] = new ChipPilih(this, nama, posAwal.isEmpty() ? doc.posNama : posAwal);
        wadah.addView(chip[0]);
    }

    /** Simpan: jumlah > 0 dan pos terpilih, lalu entri ditulis di latar. */
    public void showFormKas(ChipPilih[] chip, List pos, EditText jumlah, EditText catatan, EditText tanggal,
            boolean baru, KasDoc doc, String[] jenis, ChipPilih jenisChip, String posAwal, Runnable selesai,
            String judul, boolean dariPos, View v) {
        long n = KodeUtil.parseAngka(isi(jumlah));
        if (n <= 0) {
            toast("Jumlah harus lebih dari 0");
            return;
        }
        if (chip[0] == null || chip[0].dipilih < 0) {
            toast("Pilih pos kas");
            return;
        }
        // The date is checked on the main thread so a bad date becomes a toast; the writer parses
        // it again.
        try {
            bacaTgl(isi(tanggal));
        } catch (java.text.ParseException e) {
            toast("Tanggal tidak valid");
            return;
        }
        // The chip index points into pos, whose order matches the chip names.
        PosKasDoc p = (PosKasDoc) pos.get(chip[0].dipilih);
        jalan(new FormKasNet(this, baru, p, n, isi(catatan), isi(tanggal), jenis, jenisChip,
                doc), r -> {
            // r is the message returned by the writer overload, with the pos name added when
            // opened from a pos screen.
            toast(r + (dariPos ? " di pos " + p.nama : ""));
            selesai.run();
        });
    }

    /** Tulis entri kas (masuk/keluar, pos, jumlah, keterangan, tanggal). */
    public Object showFormKas(boolean baru, PosKasDoc pos,
            long jumlah, String catatan, String tanggal, String[] jenis, ChipPilih jenisChip, KasDoc doc)
            throws Exception {
        // An unset jenis chip (-1) falls back to index 0, "masuk".
        doc.jenis = jenis[Math.max(0, jenisChip.dipilih)];
        doc.posId = pos.id;
        // The pos name is copied into the entry; muatKas later refreshes it from posId.
        doc.posNama = pos.nama;
        doc.jumlah = jumlah;
        doc.catatan = catatan;
        doc.tanggal = bacaTgl(tanggal);
        simpan("kas", doc);
        // The returned message reaches the Done as its result.
        return baru ? "Kas tercatat" : "Kas diubah";
    }

    void showFormPosKas(PosKasDoc doc, boolean baru) {
        LinearLayout l = layar(baru ? "Pos kas baru" : "Ubah pos kas", this::showKasRtFb);
        // Existing pos are loaded first so the form can check names; the holders keep the values
        // typed into the form.
        jalan(() -> muat(PosKasDoc.class, "pos"), new FormPosKasDone(this, l, baru, doc,
                new String[]{doc.nama}, new String[]{doc.jenis}, new String[]{doc.nominal > 0 ? "" + doc.nominal : ""}));
    }

    /** Form pos digambar sesudah pos termuat; nama kosong atau kembar ditolak. */
    public void showFormPosKas(LinearLayout l, boolean baru,
            PosKasDoc doc, String[] nama, String[] jenis, String[] nominal, List hasil) {
        EditText eNama = isian("Nama pos", nama[0]), eNominal = isianAngka("Nominal iuran per bulan", nominal[0]);
        // Watchers copy the text into the holders, and the save reads the holders, not the fields.
        eNama.addTextChangedListener(saatUbah(() -> nama[0] = isi(eNama)));
        eNominal.addTextChangedListener(saatUbah(() -> nominal[0] = isi(eNominal)));
        for (View v : new View[]{eNama, pilihKe(new String[]{"umum", "iuran"}, jenis), eNominal}) l.addView(v);
        l.addView(tombol("Simpan pos", v -> {
            if (nama[0].trim().isEmpty()) {
                toast("Nama pos wajib diisi");
                return;
            }
            // A name equal to another pos ignoring case is refused, while an edit may keep its own
            // name because the ids match.
            for (PosKasDoc p : (List<PosKasDoc>) hasil)
                if (p.nama.equalsIgnoreCase(nama[0].trim()) && (baru || !p.id.equals(doc.id))) {
                    toast("Pos " + p.nama + " sudah ada");
                    return;
                }
            doc.nama = nama[0].trim();
            doc.jenis = jenis[0];
            doc.nominal = KodeUtil.parseAngka(nominal[0]);
            // Saving returns to the main cash screen, which reloads all pos.
            simpanLalu("pos", doc, this::showKasRtFb);
        }));
    }

    void showKelolaPosFb(PosKasDoc pos) {
        LinearLayout l = layar("Pos " + pos.nama, this::showKasRtFb);
        TextView masuk = teks(""), keluar = teks(""), saldo = teks("Memuat...");
        LinearLayout daftar = kolom(), tabel = kolom();
        l.addView(tombol("Catat kas pos ini", v -> showFormKas(new KasDoc(), true, pos.nama, true,
                () -> showKelolaPosFb(pos))));
        l.addView(tombol("Ubah pos", v -> showFormPosKas(pos, false)));
        for (View v : new View[]{masuk, keluar, saldo, tabel, daftar}) l.addView(v);
        List[] kas = {null}, warga = {null};
        // Two parallel loads here, kas and warga, so the count starts at 2.
        AtomicInteger sisa = new AtomicInteger(2);
        Runnable gambar = new KelolaPosFbRunnable(this, sisa, rtDoc, () -> showKelolaPosFb(pos), pos, kas, warga, masuk,
                keluar, saldo, daftar, tabel, new KonteksMuat(this));
        jalan(this::muatKas, r -> { kas[0] = (List) r; gambar.run(); });
        jalan(() -> muat(WargaDoc.class, "warga"), r -> { warga[0] = (List) r; gambar.run(); });
    }

    /** Layar satu pos sesudah muatnya: masuk, keluar, saldo, entri. */
    public void showKelolaPosFb(AtomicInteger sisa, RtDoc rt, Runnable muatUlang, PosKasDoc pos, List[] kas,
            List[] warga, TextView masuk, TextView keluar, TextView saldo, LinearLayout daftar, LinearLayout tabel,
            KonteksMuat konteks) {
        // Same rule as the main cash screen: only the last load on a current screen draws.
        if (sisa.decrementAndGet() > 0 || konteks.basi()) return;
        long m = 0, k = 0;
        List<KasDoc> milik = new ArrayList<>();
        for (KasDoc x : (List<KasDoc>) kas[0])
            if (x.posId.equals(pos.id)) {
                milik.add(x);
                // Only this pos's entries count toward its masuk, keluar and saldo.
                if (nilai(x) >= 0) m += x.jumlah; else k += x.jumlah;
            }
        masuk.setText("Masuk " + rp(m));
        keluar.setText("Keluar " + rp(k));
        saldo.setText("Saldo " + rp(m - k));
        // Iuran pos get a button to the payment grid for the current year, starting at page 0.
        if (pos.jenis.equals("iuran")) tabel.addView(tombol("Tarik iuran (" + warga[0].size() + " KK)",
                v -> showTarikIuran(pos, 0, Calendar.getInstance().get(Calendar.YEAR))));
        milik.sort((x, y) -> Long.compare(y.tanggal, x.tanggal));
        for (KasDoc x : milik)
            daftar.addView(barisKas(x, new TabelBukuKasFbClick(this, x, muatUlang, rt, () -> showFormKas(x, false, pos.nama,
                    true, muatUlang))));
    }

    // ---------------------------------------------------------------- iuran & LPJ

    static final String[] BULAN = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des"};
    /**
     * Rows per page in the iuran grid and in the report detail pages.
     */
    static final int PER_HAL = 10;

    /** Muat warga dan kas pos iuran, lalu gambar kisi iuran. */
    void showTarikIuran(PosKasDoc pos, int halaman, long tahun) {
        jalan(() -> {
            Map<String, KasDoc> bayar = new HashMap<>();
            for (KasDoc k : muat(KasDoc.class, "kas"))
                if (k.posId.equals(pos.id) && !k.wargaId.isEmpty()) bayar.put(k.wargaId + "|" + k.bulan, k);
            // Both loads run in one task and return together as a two-element array.
            return new Object[]{muat(WargaDoc.class, "warga"), bayar};
        }, r -> gambarTarikIuran(rtDoc, halaman, (List) ((Object[]) r)[0], (Map) ((Object[]) r)[1], tahun,
                "Iuran " + pos.nama, pos, null));
    }

    /** Kisi iuran (KK x bulan) untuk halaman dan tahun itu; tombol geser memanggilnya lagi. */
    public void gambarTarikIuran(RtDoc rt, int halaman, List warga, Map bayar, long tahun, String judul,
            PosKasDoc pos, View v) {
        // Back returns to the pos screen, which reloads its data.
        LinearLayout l = layar(judul + " " + tahun, () -> showKelolaPosFb(pos));
        l.addView(teks(rt.judul() + " · " + rp(pos.nominal) + " per bulan · hal " + (halaman + 1)));
        LinearLayout geser = new LinearLayout(this);
        // Year buttons redraw from the data already loaded, which covers every year.
        geser.addView(tombol("< " + (tahun - 1), new GambarTarikIuranClick(this, rt, halaman, warga, bayar, tahun - 1,
                judul, pos)));
        geser.addView(tombol((tahun + 1) + " >", new GambarTarikIuranClick(this, rt, halaman, warga, bayar, tahun + 1,
                judul, pos)));
        if (halaman > 0) geser.addView(tombol("Hal sebelumnya", new GambarTarikIuranClick(this, rt, halaman - 1, warga,
                bayar, tahun, judul, pos)));
        // A next page exists while more KK remain; with 23 KK the pages are 0 to 2 and page 2
        // shows KK 20 to 22.
        if ((halaman + 1) * PER_HAL < warga.size()) geser.addView(tombol("Hal berikutnya", new GambarTarikIuranClick(this,
                rt, halaman + 1, warga, bayar, tahun, judul, pos)));
        l.addView(geser);
        for (int i = halaman * PER_HAL; i < Math.min(warga.size(), (halaman + 1) * PER_HAL); i++) {
            WargaDoc w = (WargaDoc) warga.get(i);
            l.addView(teks(w.kepala + " (KK " + w.noKk + ")"));
            LinearLayout baris = new LinearLayout(this);
            HorizontalScrollView gulir = new HorizontalScrollView(this);
            gulir.addView(baris);
            for (int b = 1; b <= 12; b++) {
                // Builds the month key, for example 2024 and month 3 give "2024-03", the same form
                // as KasDoc.bulan.
                String kunci = String.format(Locale.US, "%d-%02d", tahun, b);
                KasDoc kas = (KasDoc) bayar.get(w.id + "|" + kunci);
                // Paid months get a check mark and a green cell; the click object gets the entry
                // so it can be cancelled.
                Button sel = tombol(BULAN[b - 1] + (kas != null ? " ✓" : ""), new GambarTarikIuranBulanClick(
                        this, rt, pos, halaman, w, b, kunci, BULAN[b - 1] + " " + tahun, kas, kas != null, tahun));
                sel.setBackgroundColor(kas != null ? Color.rgb(46, 125, 50) : Color.LTGRAY);
                sel.setTextColor(kas != null ? Color.WHITE : Color.BLACK);
                baris.addView(sel);
            }
            l.addView(gulir);
        }
    }

    /** Sel bulan satu KK: catat iuran sebagai kas masuk pos itu, atau (sudah lunas) batalkan sesudah konfirmasi. */
    public void gambarTarikIuran(RtDoc rt, PosKasDoc pos,
            int halaman, WargaDoc w, int bulan, String kunci, String label, KasDoc kas, boolean lunas, long tahun,
            View v) {
        // Every change reloads the grid from Firestore at the same page and year.
        Runnable ulang = () -> showTarikIuran(pos, halaman, tahun);
        if (lunas) {
            // A paid cell asks first and then deletes that entry.
            new AlertDialog.Builder(this).setMessage("Batalkan iuran " + label + " " + w.kepala + "?")
                    .setPositiveButton("Batalkan iuran", (d, x) -> jalan(() -> {
                        hapus("kas", kas);
                        return null;
                    }, r -> ulang.run())).setNegativeButton("Tidak", null).show();
            return;
        }
        // A new entry is income by default, for the pos's nominal, tagged with the KK's id and
        // month key so the grid and the paid count find it.
        KasDoc k = new KasDoc();
        k.posId = pos.id;
        k.posNama = pos.nama;
        k.jumlah = pos.nominal;
        k.wargaId = w.id;
        k.bulan = kunci;
        k.catatan = "Iuran " + label + " " + w.kepala + " (bulan ke-" + bulan + ")";
        // The entry is dated now, not in the month it pays for; the month lives in bulan.
        k.tanggal = System.currentTimeMillis();
        simpanLalu("kas", k, ulang);
    }

    static long hari(String ymd) throws Exception {
        // Parses a yyyy-MM-dd day as local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(ymd).getTime();
    }

    /** Rentang periode LPJ: {dari, sampai} (yyyy-MM-dd, sampai ikut). */
    static JSONObject rentang(String periode) {
        String y = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
        String ym = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        Map<String, Object> r = new HashMap<>();
        // "Bulan ini" starts on the first of this month, "Tahun ini" on 1 January, anything else
        // on a fixed early day.
        r.put("dari", periode.equals("Bulan ini") ? ym + "-01" : periode.equals("Tahun ini") ? y + "-01-01" : "1970-01-01");
        // The month's last day comes from the calendar, so March 2024 gives sampai 2024-03-31.
        int akhirBulan = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        r.put("sampai", periode.equals("Bulan ini") ? ym + "-" + akhirBulan : periode.equals("Tahun ini") ? y + "-12-31"
                : "2999-12-31");
        return new JSONObject(r);
    }

    /** Ringkasan LPJ dari entri: saldo awal, masuk dan keluar per pos, saldo akhir. */
    static JSONObject ringkasanLpj(List<KasDoc> kas, String dari, String sampai) throws Exception {
        // The end bound is midnight after sampai, so the last day counts fully; 86400000 is one
        // day in milliseconds.
        long awal = hari(dari), akhir = hari(sampai) + 86400000L, saldoAwal = 0, tm = 0, tk = 0;
        JSONObject masuk = new JSONObject(), keluar = new JSONObject();
        for (KasDoc k : kas) {
            // Entries before the period build the opening saldo and are then skipped.
            if (k.tanggal < awal) saldoAwal += nilai(k);
            if (k.tanggal < awal || k.tanggal >= akhir) continue;
            JSONObject g = nilai(k) >= 0 ? masuk : keluar;
            // Sums per posNama within the period; optLong returns 0 for a pos not yet present.
            g.put(k.posNama, g.optLong(k.posNama) + k.jumlah);
            if (nilai(k) >= 0) tm += k.jumlah; else tk += k.jumlah;
        }
        // saldoAkhir is opening plus income minus expense, for example 50000 + 200000 - 80000 =
        // 170000.
        return new JSONObject().put("saldoAwal", saldoAwal).put("masuk", masuk).put("keluar", keluar)
                .put("totalMasuk", tm).put("totalKeluar", tk).put("saldoAkhir", saldoAwal + tm - tk);
    }

    /** Entri satu kelompok (masuk/keluar pos) dalam periode, urut tanggal. */
    static List<KasDoc> kelompok(List<KasDoc> kas, String dari, String sampai, boolean masuk, String pos)
            throws Exception {
        List<KasDoc> l = new ArrayList<>();
        for (KasDoc k : kas)
            if (k.tanggal >= hari(dari) && k.tanggal < hari(sampai) + 86400000L && (nilai(k) >= 0) == masuk
                    && k.posNama.equals(pos)) l.add(k);
        l.sort((x, y) -> Long.compare(x.tanggal, y.tanggal));
        return l;
    }

    void showLpjRt() {
        LinearLayout l = layar("LPJ RT", this::showBeranda);
        LinearLayout pilih = new LinearLayout(this), wadah = kolom();
        // Holds the chosen period; nothing loads until a period button is pressed.
        JSONObject dipilih = new JSONObject();
        // Reads the period from dipilih when run, so each button's choice drives the next load.
        Runnable[] muat = {() -> {
            wadah.removeAllViews();
            String p = dipilih.optString("periode"), d = dipilih.optString("dari"), s = dipilih.optString("sampai");
            jalan(this::muatKas, new LpjRtDone(this, p, d, s, rtDoc, true,
                    wadah));
        }};
        for (String p : new String[]{"Bulan ini", "Tahun ini", "Semua"})
            pilih.addView(tombol(p, new LpjRtClick(this, p, rentang(p), dipilih, muat)));
        l.addView(pilih);
        l.addView(wadah);
    }

    /** Pilih periode laporan lalu muat ulang. */
    public void showLpjRt(String periode, JSONObject rentang, JSONObject dipilih, Runnable[] muat, View v) {
        // JSONObject.put declares a checked exception, which is rethrown unchecked.
        try {
            dipilih.put("periode", periode).put("dari", rentang.getString("dari")).put("sampai", rentang.getString("sampai"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        muat[0].run();
    }

    /** Gambar LPJ klasik dari entri termuat. */
    public void showLpjRt(String periode, String dari,
            String sampai, RtDoc rt, boolean rinci, LinearLayout wadah, List hasil) {
        try {
            JSONObject r = ringkasanLpj(hasil, dari, sampai);
            wadah.addView(teks("LPJ " + rt.judul() + " · " + periode + " (" + dari + " s/d " + sampai + ")"));
            wadah.addView(teks("Saldo awal " + rp(r.getLong("saldoAwal"))));
            for (String jenis : new String[]{"masuk", "keluar"}) {
                wadah.addView(teks(jenis.equals("masuk") ? "Pemasukan" : "Pengeluaran"));
                JSONObject g = r.getJSONObject(jenis);
                for (java.util.Iterator<String> it = g.keys(); it.hasNext(); ) {
                    String pos = it.next();
                    wadah.addView(teks("  " + pos + " " + rp(g.getLong(pos))));
                    // Each pos's entries are computed now, so its detail button shows exactly what
                    // was summed.
                    List<KasDoc> isi = kelompok(hasil, dari, sampai, jenis.equals("masuk"), pos);
                    // Detail pages open at page 0 and return to a fresh LPJ screen, so the chosen
                    // period must be picked again.
                    if (rinci) wadah.addView(tombol("Rincian " + jenis + " " + pos, v -> new LaporanKelompokHalRunnable(
                            this, jenis + " " + pos, isi, this::showLpjRt, 0).run()));
                }
            }
            wadah.addView(teks("Total masuk " + rp(r.getLong("totalMasuk")) + " · Total keluar " + rp(r.getLong("totalKeluar"))));
            wadah.addView(teks("Saldo akhir " + rp(r.getLong("saldoAkhir"))));
            // The Fb view reuses this summary instead of loading again.
            wadah.addView(tombol("Tampilan Fb", v -> new LpjRtFbRunnable(this, r, periode, dari, sampai, rt).run()));
        } catch (Exception e) {
            toast("Gagal: " + e.getMessage());
        }
    }

    /** Entri satu kelompok laporan, satu halaman (PER_HAL baris). */
    public void showLaporanKelompokHal(String judul, List isi, Runnable balik, int halaman) {
        LinearLayout l = layar("Rincian " + judul, balik);
        int akhir = Math.min(isi.size(), (halaman + 1) * PER_HAL);
        // Page count rounds up, so 23 entries give 3 pages, and an empty list still shows "Hal 1
        // dari 1".
        l.addView(teks("Hal " + (halaman + 1) + " dari " + Math.max(1, (isi.size() + PER_HAL - 1) / PER_HAL)));
        for (int i = halaman * PER_HAL; i < akhir; i++) {
            KasDoc k = (KasDoc) isi.get(i);
            l.addView(teks(tgl(k.tanggal) + " · " + k.catatan + " · " + rp(k.jumlah)));
        }
        if (halaman > 0) l.addView(tombol("Sebelumnya", v -> new LaporanKelompokHalRunnable(this, judul, isi, balik,
                halaman - 1).run()));
        if (akhir < isi.size()) l.addView(tombol("Berikutnya", v -> new LaporanKelompokHalRunnable(this, judul, isi, balik,
                halaman + 1).run()));
    }

    /** LPJ gaya Fb: dari ringkasan yang sudah termuat, atau muat entri dulu. */
    public void showLpjRtFb(JSONObject ringkas, String periode, String dari, String sampai, RtDoc rt) {
        LinearLayout l = layar("LPJ " + periode, this::showBeranda);
        l.setBackgroundColor(TEMA.latar);
        LinearLayout wadah = kolom();
        l.addView(wadah);
        // A summary that is already loaded is drawn at once with an empty entry list and no reload
        // action, so no detail or reload button appears.
        if (ringkas != null) new LpjRtFbRingkasanDone(this, new boolean[1], new KonteksMuat(this),
                dari, sampai, rt, wadah, TEMA, new int[1], new ArrayList<>(), new Runnable[1], periode).ok(ringkas);
        else jalan(this::muatKas, new LpjRtFbDone(this, periode, dari, sampai, rt, true, wadah));
    }

    /** Entri termuat: ringkas lalu gambar (dengan tombol muat ulang). */
    public void showLpjRtFb(String periode, String dari, String sampai, RtDoc rt, boolean fb, LinearLayout wadah,
            List hasil) {
        boolean[] sudah = {false};
        int[] hal = {0};
        Runnable[] muat = {null};
        // Reload fetches fresh entries and summarises them on a worker; the detail list keeps the
        // entries of the first load.
        muat[0] = () -> jalan(() -> ringkasanLpj(muatKas(), dari, sampai),
                new LpjRtFbRingkasanDone(this, sudah, new KonteksMuat(this), dari, sampai, rt, wadah,
                        TEMA, hal, hasil, muat, periode));
        if (fb) wadah.setBackgroundColor(TEMA.latar);
        try {
            // The first draw runs directly from the loaded entries, before any reload exists.
            new LpjRtFbRingkasanDone(this, sudah, new KonteksMuat(this), dari, sampai, rt, wadah,
                    TEMA, hal, hasil, muat, periode).ok(ringkasanLpj(hasil, dari, sampai));
        } catch (Exception e) {
            toast("Gagal: " + e.getMessage());
        }
    }

    /** Gambar LPJ gaya Fb dari ringkasan; konteks basi tidak menggambar. */
    public void showLpjRtFb(boolean[] sudah, KonteksMuat konteks,
            String dari, String sampai, RtDoc rt, LinearLayout wadah, TemaFb tema, int[] hal, List kas,
            Runnable[] muat, String periode, JSONObject r) {
        // A stale context means the user left this screen, so nothing is drawn.
        if (konteks.basi()) return;
        // The first draw appends; later draws clear the area first, so a reload replaces the card
        // instead of adding another.
        if (sudah[0]) wadah.removeAllViews();
        sudah[0] = true;
        LinearLayout kartu = kolom();
        kartu.setBackgroundColor(tema.kartu);
        kartu.setPadding(24, 24, 24, 24);
        TextView saldo = teks("Saldo akhir " + rp(r.optLong("saldoAkhir")));
        saldo.setTextSize(20);
        saldo.setTextColor(tema.aksen);
        kartu.addView(teks(rt.judul() + " · " + dari + " s/d " + sampai));
        kartu.addView(saldo);
        kartu.addView(teks("Saldo awal " + rp(r.optLong("saldoAwal"))));
        for (String jenis : new String[]{"masuk", "keluar"}) {
            JSONObject g = r.optJSONObject(jenis);
            for (java.util.Iterator<String> it = g.keys(); it.hasNext(); ) {
                String pos = it.next();
                kartu.addView(teks((jenis.equals("masuk") ? "+ " : "- ") + pos + " " + rp(g.optLong(pos))));
            }
        }
        kartu.addView(teks("Total masuk " + rp(r.optLong("totalMasuk")) + " · Total keluar " + rp(r.optLong("totalKeluar"))));
        wadah.addView(kartu);
        List<KasDoc> isi = new ArrayList<>();
        try {
            // Entries are filtered to the same day window as the summary for the detail pages.
            for (KasDoc k : (List<KasDoc>) kas)
                if (k.tanggal >= hari(dari) && k.tanggal < hari(sampai) + 86400000L) isi.add(k);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The detail's back action rebuilds this LPJ from the summary r without loading again.
        if (!isi.isEmpty()) wadah.addView(tombol("Rincian " + isi.size() + " entri", v -> new LaporanKelompokHalRunnable(
                this, periode, isi, () -> new LpjRtFbRunnable(this, r, periode, dari, sampai, rt).run(), hal[0]).run()));
        if (muat[0] != null) wadah.addView(tombol("Muat ulang", v -> muat[0].run()));
    }

    // ---------------------------------------------------------------- acara

    void showAcara() {
        LinearLayout l = layar("Acara", this::showBeranda);
        EditText nama = isian("Nama acara", ""), tanggal = isian("Tanggal acara", ""), tempat = isian("Tempat acara", "");
        for (View v : new View[]{nama, tanggal, tempat}) l.addView(v);
        l.addView(tombol("Simpan acara", v -> {
            if (isi(nama).isEmpty()) {
                toast("Nama acara wajib diisi");
                return;
            }
            AcaraDoc a = new AcaraDoc();
            a.nama = isi(nama);
            a.tanggal = isi(tanggal);
            a.tempat = isi(tempat);
            // Saving rebuilds the screen, which clears the fields and reloads the list.
            simpanLalu("acara", a, this::showAcara);
        }));
        jalan(() -> muat(AcaraDoc.class, "acara"), r -> {
            for (AcaraDoc a : (List<AcaraDoc>) r)
                l.addView(tombol(a.nama + " · " + a.tanggal + " · " + a.tempat, v -> showDanaAcara(a)));
        });
    }

    /** Layar dana satu acara: tambah sumbangan, total, dua tampilan, reset. */
    void showDanaAcara(AcaraDoc acara) {
        LinearLayout l = layar("Dana " + acara.nama, this::showAcara);
        Runnable muatUlang = () -> showDanaAcara(acara);
        EditText nama = isian("Nama penyumbang", ""), jumlah = isianAngka("Jumlah sumbangan", "");
        l.addView(nama);
        l.addView(jumlah);
        l.addView(tombol("Tambah sumbangan", new GambarDanaAcaraClick(this, nama, jumlah, acara, muatUlang)));
        // Totals and buttons appear only after this event's donations have loaded.
        jalan(() -> muatSumbangan(acara), r -> {
            List<SumbanganDoc> dana = (List<SumbanganDoc>) r;
            long total = 0;
            for (SumbanganDoc s : dana) total += s.jumlah;
            l.addView(teks("Total " + rp(total) + " dari " + dana.size() + " sumbangan"));
            l.addView(tombol("Daftar sumbangan", new GambarDanaAcaraItemClick(this, acara, dana, "Terbaru", muatUlang)));
            l.addView(tombol("Rekap per penyumbang", new GambarDanaAcaraAltClick(this, acara, dana, "Rekap", muatUlang)));
            l.addView(tombol("Reset sumbangan", v -> dialogResetAcara(acara, dana, muatUlang)));
        });
    }

    List<SumbanganDoc> muatSumbangan(AcaraDoc acara) throws Exception {
        List<SumbanganDoc> l = new ArrayList<>();
        // Loads every donation of the RT and keeps those whose acaraId matches this event.
        for (SumbanganDoc s : muat(SumbanganDoc.class, "sumbangan")) if (s.acaraId.equals(acara.id)) l.add(s);
        return l;
    }

    /** Tambah sumbangan (nama, jumlah) ke acara; kosong atau 0 ditolak. */
    public void gambarDanaAcara(EditText nama, EditText jumlah, AcaraDoc acara, Runnable muatUlang, View v) {
        long n = KodeUtil.parseAngka(isi(jumlah));
        // Both a name and an amount above 0 are required.
        if (isi(nama).isEmpty() || n <= 0) {
            toast("Nama dan jumlah sumbangan wajib diisi");
            return;
        }
        SumbanganDoc s = new SumbanganDoc();
        s.acaraId = acara.id;
        s.nama = isi(nama);
        s.jumlah = n;
        s.tanggal = System.currentTimeMillis();
        simpanLalu("sumbangan", s, muatUlang);
    }

    /** Daftar sumbangan menurut urutan (Terbaru/Terbesar); baris membuka dialog ubah. */
    public void gambarDanaAcara(AcaraDoc acara, List dana, String urut, Runnable muatUlang, View v) {
        LinearLayout l = layar("Sumbangan " + acara.nama + " · " + urut, muatUlang);
        // The button offers the other order, so each press toggles between Terbaru and Terbesar.
        String lain = urut.equals("Terbaru") ? "Terbesar" : "Terbaru";
        l.addView(tombol("Urut " + lain, new GambarDanaAcaraItemClick(this, acara, dana, lain, muatUlang)));
        List<SumbanganDoc> urutan = new ArrayList<>(dana);
        // Terbaru sorts by tanggal and Terbesar by jumlah, both descending, on a copy of the list.
        urutan.sort(urut.equals("Terbaru") ? (x, y) -> Long.compare(y.tanggal, x.tanggal)
                : (x, y) -> Long.compare(y.jumlah, x.jumlah));
        Dialog[] dialog = {null};
        for (SumbanganDoc s : urutan)
            l.addView(tombol(s.nama + " " + rp(s.jumlah), new DialogUbahSumbanganClick(this, dialog, s, acara, muatUlang)));
    }

    /** Rekap sumbangan per penyumbang (total dan kali). */
    public void gambarDanaAcaraAlt(AcaraDoc acara, List dana, String judul, Runnable muatUlang, View v) {
        LinearLayout l = layar(judul + " " + acara.nama, muatUlang);
        // Names are merged ignoring case, so "warga" and "WARGA" form one row under the first
        // spelling seen, and rows come out in alphabetical order.
        Map<String, long[]> rekap = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (SumbanganDoc s : (List<SumbanganDoc>) dana) {
            // r[0] sums the amounts and r[1] counts the donations.
            long[] r = rekap.computeIfAbsent(s.nama, k -> new long[2]);
            r[0] += s.jumlah;
            r[1]++;
        }
        for (Map.Entry<String, long[]> e : rekap.entrySet())
            l.addView(teks(e.getKey() + " " + rp(e.getValue()[0]) + " (" + e.getValue()[1] + "x)"));
    }

    /** Dialog ubah atau hapus satu sumbangan. */
    public void dialogUbahSumbangan(Dialog[] dialog, SumbanganDoc s, AcaraDoc acara, Runnable muatUlang, View v) {
        // The new dialog is stored in the shared holder so its save and delete handlers can close
        // it.
        dialog[0] = new Dialog(this);
        LinearLayout l = kolom();
        EditText nama = isian("Nama penyumbang", s.nama), jumlah = isianAngka("Jumlah sumbangan", "" + s.jumlah);
        l.addView(teks("Sumbangan untuk " + acara.nama));
        l.addView(nama);
        l.addView(jumlah);
        l.addView(tombol("Simpan", x -> {
            long n = KodeUtil.parseAngka(isi(jumlah));
            if (isi(nama).isEmpty() || n <= 0) {
                toast("Nama dan jumlah sumbangan wajib diisi");
                return;
            }
            s.nama = isi(nama);
            s.jumlah = n;
            simpanLalu("sumbangan", s, () -> {
                dialog[0].dismiss();
                muatUlang.run();
            });
        }));
        // Deleting happens at once, without asking again.
        l.addView(tombol("Hapus", x -> jalan(() -> {
            hapus("sumbangan", s);
            return null;
        }, r -> {
            dialog[0].dismiss();
            muatUlang.run();
        })));
        dialog[0].setContentView(l);
        dialog[0].show();
    }

    void dialogResetAcara(AcaraDoc acara, List<SumbanganDoc> dana, Runnable muatUlang) {
        Dialog[] dialog = {new Dialog(this)};
        String[] konfirmasi = {""};
        LinearLayout l = kolom();
        EditText ketik = isian("Ketik nama acara", "");
        // The typed text is mirrored into the holder that the reset click checks.
        ketik.addTextChangedListener(saatUbah(() -> konfirmasi[0] = isi(ketik)));
        l.addView(teks("Hapus semua " + dana.size() + " sumbangan " + acara.nama + "?"));
        l.addView(ketik);
        l.addView(tombol("Reset", new DialogResetAcaraClick(this, dialog, acara, dana, konfirmasi,
                muatUlang)));
        dialog[0].setContentView(l);
        dialog[0].show();
    }

    /** Reset sumbangan acara bila nama acara diketik sebagai konfirmasi. */
    public void dialogResetAcara(Dialog[] dialog, AcaraDoc acara,
            List dana, String[] konfirmasi, Runnable muatUlang, View v) {
        // The typed text must equal the event name ignoring case.
        if (!konfirmasi[0].equalsIgnoreCase(acara.nama)) {
            toast("Ketik nama acara untuk konfirmasi");
            return;
        }
        jalan(() -> {
            // Deletes one by one in a single task; a failed delete stops the loop, and earlier
            // deletions stay done.
            for (SumbanganDoc s : (List<SumbanganDoc>) dana) hapus("sumbangan", s);
            return null;
        }, r -> {
            dialog[0].dismiss();
            muatUlang.run();
        });
    }

    // ---------------------------------------------------------------- aset

    void showAset() {
        // Shows a title-only screen while loading; isiKisiAset then draws a new screen.
        layar("Aset RT", this::showBeranda);
        jalan(() -> new Object[]{muat(AsetDoc.class, "aset"), muat(SewaDoc.class, "sewa")}, r -> new
                IsiKisiAsetRunnable(this, false, true, (List) ((Object[]) r)[0], true, "",
                (List) ((Object[]) r)[1]).run());
    }

    /** Kisi aset sesudah muat: tersedia = jumlah - yang dipinjam; cari dan "tersedia saja" menyaring. */
    public void isiKisiAset(boolean tersediaSaja, boolean fb,
            List aset, boolean bisaTambah, String cari, List pinjam) {
        // Every call draws a new screen from the lists already in memory, so search and the toggle
        // do not reload.
        LinearLayout l = layar("Aset RT", this::showBeranda);
        if (fb) l.setBackgroundColor(TEMA.latar);
        if (bisaTambah) {
            EditText nama = isian("Nama aset", ""), jumlah = isianAngka("Jumlah unit", ""), tarif = isianAngka("Tarif sewa per hari", "");
            for (View v : new View[]{nama, jumlah, tarif}) l.addView(v);
            l.addView(tombol("Simpan aset", v -> {
                if (isi(nama).isEmpty() || KodeUtil.parseAngka(isi(jumlah)) <= 0) {
                    toast("Nama dan jumlah aset wajib diisi");
                    return;
                }
                AsetDoc a = new AsetDoc();
                a.nama = isi(nama);
                a.jumlah = KodeUtil.parseAngka(isi(jumlah));
                a.tarif = KodeUtil.parseAngka(isi(tarif));
                simpanLalu("aset", a, this::showAset);
            }));
        }
        EditText eCari = isian("Cari aset", cari);
        l.addView(eCari);
        l.addView(tombol("Cari", v -> new IsiKisiAsetRunnable(this, tersediaSaja, fb, aset,
                bisaTambah, isi(eCari), pinjam).run()));
        // The toggle keeps the search passed in with this draw, not any unsubmitted text in the
        // field.
        l.addView(tombol(tersediaSaja ? "Semua aset" : "Tersedia saja", v -> new IsiKisiAsetRunnable(
                this, !tersediaSaja, fb, aset, bisaTambah, cari, pinjam).run()));
        for (AsetDoc a : (List<AsetDoc>) aset) {
            long keluar = 0;
            List<String> luar = new ArrayList<>();
            for (SewaDoc s : (List<SewaDoc>) pinjam)
                if (s.asetId.equals(a.id)) {
                    // Only pinjam lowers availability; sewa records are listed but not subtracted,
                    // so 10 units with loans of 3 and 2 show tersedia 5.
                    if (s.jenis.equals("pinjam")) keluar += s.banyak;
                    luar.add(s.jenis + ": " + s.nama + " " + s.banyak + " unit" + (s.jenis.equals("sewa")
                            ? ", " + s.lama + " " + s.satuan + " " + rp(s.total) : ", kembali " + tgl(s.kembali)));
                }
            long tersedia = a.jumlah - keluar;
            // Hidden when the name does not contain the search ignoring case, or when only
            // available assets are wanted and none are free.
            if (!a.nama.toLowerCase().contains(cari.toLowerCase()) || tersediaSaja && tersedia <= 0) continue;
            LinearLayout kartu = kolom();
            kartu.setBackgroundColor(fb ? TEMA.kartu : Color.TRANSPARENT);
            kartu.addView(teks(a.nama + " · tersedia " + tersedia + "/" + a.jumlah));
            for (String s : luar) kartu.addView(teks("  " + s));
            // tersedia is fixed at draw time and passed to the loan form as its limit.
            kartu.addView(tombol("Pinjam/Sewa " + a.nama, v -> lembarPilihAsetJenisPinjam(a, tersedia)));
            l.addView(kartu);
        }
    }

    void lembarPilihAsetJenisPinjam(AsetDoc aset, long tersedia) {
        Dialog d = new Dialog(this);
        Runnable[] lanjut = {null};
        Map<String, Runnable> jenis = new HashMap<>();
        jenis.put("Pinjam", () -> showFormPinjam(aset, tersedia));
        jenis.put("Sewa", () -> gambarFormCatatSewa(aset));
        LinearLayout l = kolom();
        l.addView(teks(aset.nama + ": pinjam atau sewa?"));
        for (String j : new String[]{"Pinjam", "Sewa"})
            l.addView(tombol(j, new LembarPilihAsetJenisPinjamClick(this, d, aset, jenis, lanjut)));
        // The chosen step runs only after the dialog is gone; closing without a choice leaves
        // lanjut null and nothing happens.
        d.setOnDismissListener(x -> {
            if (lanjut[0] != null) lanjut[0].run();
        });
        d.setContentView(l);
        d.show();
    }

    /** Pilih pinjam atau sewa: langkah itu jalan sesudah lembar tertutup. */
    public void lembarPilihAsetJenisPinjam(Dialog lembar,
            AsetDoc aset, Map jenis, Runnable[] lanjut, View v) {
        // The step is looked up by the button's text, so labels must equal the map keys "Pinjam"
        // and "Sewa".
        lanjut[0] = (Runnable) jenis.get(((Button) v).getText().toString());
        lembar.dismiss();
    }

    void showFormPinjam(AsetDoc aset, long tersedia) {
        LinearLayout l = layar("Pinjam " + aset.nama, this::showAset);
        EditText peminjam = isian("Nama peminjam", ""), banyak = isianAngka("Jumlah dipinjam", "");
        EditText catatan = isian("Keperluan", ""), kembali = isian("Tanggal kembali (dd-MM-yyyy)",
                tgl(System.currentTimeMillis() + 86400000L));
        for (View v : new View[]{teks("Tersedia " + tersedia + " unit"), peminjam, banyak, catatan, kembali}) l.addView(v);
        l.addView(tombol("Simpan pinjaman", v -> {
            if (isi(peminjam).isEmpty() || KodeUtil.parseAngka(isi(banyak)) <= 0) {
                toast("Peminjam dan jumlah wajib diisi");
                return;
            }
            long tgKembali;
            try {
                tgKembali = bacaTgl(isi(kembali));
            } catch (java.text.ParseException e) {
                toast("Tanggal kembali tidak valid");
                return;
            }
            // The writer gets jenis "pinjam" and baru true, so the count is checked against the
            // stock shown on the form.
            jalan(new FormAsetNet(this, isi(peminjam), tersedia, banyak, catatan, tgKembali, new String[]{"pinjam"}, true,
                    aset), r -> {
                toast((String) r);
                showAset();
            });
        }));
    }

    /** Simpan pinjaman aset (siapa, berapa, keperluan, tanggal kembali) bila stok cukup. */
    public Object showFormAset(String peminjam, long tersedia, EditText banyak, EditText catatan, long kembali,
            String[] jenis, boolean baru, AsetDoc aset) throws Exception {
        long n = KodeUtil.parseAngka(banyak.getText().toString());
        // Asking for more than was free throws, and jalan shows the message as "Gagal: hanya ...
        // tersedia".
        if (baru && n > tersedia) throw new Exception("hanya " + tersedia + " " + aset.nama + " tersedia");
        SewaDoc s = new SewaDoc();
        s.jenis = jenis[0];
        s.asetId = aset.id;
        s.asetNama = aset.nama;
        s.nama = peminjam;
        s.banyak = n;
        s.catatan = catatan.getText().toString().trim();
        s.kembali = kembali;
        s.tanggal = System.currentTimeMillis();
        simpan("sewa", s);
        return aset.nama + " dipinjam " + peminjam;
    }

    void gambarFormCatatSewa(AsetDoc aset) {
        LinearLayout l = layar("Sewa " + aset.nama, this::showAset), daftar = kolom();
        // Holders for values the save reads: penyewa from the name field, mulai fixed to the
        // opening date, and telepon from a picked KK.
        String[] penyewa = {""}, mulai = {tgl(System.currentTimeMillis())}, telepon = {""};
        int[] lama = {1};
        Map<String, String> dataAset = new HashMap<>();
        dataAset.put("id", aset.id);
        dataAset.put("nama", aset.nama);
        List<SewaDoc> sewa = new ArrayList<>();
        EditText nama = isian("Nama penyewa", ""), tarif = isianAngka("Tarif per hari", "" + aset.tarif);
        EditText catatan = isian("Catatan sewa", "");
        // Also runs when Pilih warga sets the name, so a picked KK becomes the tenant.
        nama.addTextChangedListener(saatUbah(() -> penyewa[0] = isi(nama)));
        TextView tLama = teks("Lama: 1 hari");
        Runnable gambar = () -> {
            daftar.removeAllViews();
            for (SewaDoc s : sewa)
                daftar.addView(teks(tgl(s.tanggal) + " · " + s.nama + " · " + s.lama + " " + s.satuan + " · " + rp(s.total)));
        };
        l.addView(nama);
        // KK load on each tap; choosing one fills the name field and remembers that KK's phone.
        l.addView(tombol("Pilih warga", v -> jalan(() -> muat(WargaDoc.class, "warga"), r -> {
            List<WargaDoc> w = (List<WargaDoc>) r;
            List<String> label = new ArrayList<>();
            for (WargaDoc x : w) label.add(x.kepala + " (KK " + x.noKk + ")");
            lembarPilihCari("Cari warga", label, i -> {
                nama.setText(w.get((Integer) i).kepala);
                telepon[0] = w.get((Integer) i).telepon;
            });
        })));
        for (int d : new int[]{-1, 1})
            l.addView(tombol(d < 0 ? "- hari" : "+ hari", v -> {
                // Length never drops below one day.
                lama[0] = Math.max(1, lama[0] + d);
                tLama.setText("Lama: " + lama[0] + " hari");
            }));
        for (View v : new View[]{tLama, tarif, catatan}) l.addView(v);
        l.addView(tombol("Catat sewa", new GambarFormCatatSewaClick(this, penyewa, dataAset, sewa, lama,
                tarif, catatan, "hari", mulai, telepon, gambar)));
        l.addView(teks("Riwayat sewa"));
        l.addView(daftar);
        // History keeps only sewa records of this asset, drawn once loaded.
        jalan(() -> muat(SewaDoc.class, "sewa"), r -> {
            for (SewaDoc s : (List<SewaDoc>) r) if (s.asetId.equals(aset.id) && s.jenis.equals("sewa")) sewa.add(s);
            gambar.run();
        });
    }

    /** Catat sewa: penyewa, lama x tarif = total; disimpan lalu daftar digambar ulang. */
    public void gambarFormCatatSewa(String[] penyewa, Map aset,
            List daftar, int[] lama, EditText tarif, EditText catatan, String satuan, String[] mulai,
            String[] telepon, Runnable gambar, View v) {
        long t = KodeUtil.parseAngka(isi(tarif));
        // Tenant name, a length of at least 1 and a tariff above 0 are required.
        if (penyewa[0].isEmpty() || lama[0] < 1 || t <= 0) {
            toast("Penyewa, lama dan tarif wajib diisi");
            return;
        }
        SewaDoc s = new SewaDoc();
        s.jenis = "sewa";
        s.asetId = (String) aset.get("id");
        s.asetNama = (String) aset.get("nama");
        s.nama = penyewa[0];
        s.telepon = telepon[0];
        s.mulai = mulai[0];
        s.banyak = 1;
        s.lama = lama[0];
        s.satuan = satuan;
        s.tarif = t;
        // Total is length times tariff, for example 3 days at 50000 give 150000.
        s.total = lama[0] * t;
        s.catatan = isi(catatan);
        s.tanggal = System.currentTimeMillis();
        simpanLalu("sewa", s, () -> {
            // The new record goes to the top of the in-memory history, which is redrawn without
            // reloading.
            daftar.add(0, s);
            gambar.run();
            toast("Sewa tercatat: total " + rp(s.total));
        });
    }

    // ---------------------------------------------------------------- bansos

    void showBansos() {
        LinearLayout l = layar("Bansos", this::showBeranda);
        // Two form styles edit the same BansosDoc; existing rows open the checkbox form.
        l.addView(tombol("Bansos baru", v -> showFormBansos(new BansosDoc(), true)));
        l.addView(tombol("Bansos baru (Fb)", v -> showFormBansosFb(new BansosDoc(), true)));
        jalan(() -> muat(BansosDoc.class, "bansos"), r -> {
            for (BansosDoc b : (List<BansosDoc>) r)
                l.addView(tombol(b.nama + " · " + b.penerima.size() + " KK penerima", v -> showFormBansos(b, false)));
        });
    }

    void showFormBansos(BansosDoc doc, boolean baru) {
        LinearLayout l = layar(baru ? "Bansos baru" : "Ubah bansos", this::showBansos);
        jalan(() -> muat(WargaDoc.class, "warga"), new FormBansosDone(this, l, baru, doc,
                new WargaDoc[1]));
    }

    static List<String> labelKk(List<WargaDoc> warga) {
        List<String> label = new ArrayList<>();
        // The economic status is added in the label only when set.
        for (WargaDoc w : warga) label.add(w.kepala + " (KK " + w.noKk + (w.ekonomi.isEmpty() ? "" : ", " + w.ekonomi) + ")");
        return label;
    }

    /** Form bansos klasik sesudah KK termuat: centang penerima (atau cari), simpan. */
    public void showFormBansos(LinearLayout l, boolean baru,
            BansosDoc doc, WargaDoc[] pilih, List hasil) {
        List<WargaDoc> warga = hasil;
        EditText nama = isian("Nama bansos", doc.nama);
        l.addView(nama);
        List<CheckBox> centang = new ArrayList<>();
        // A search pick checks the box at the same index, since labels, boxes and warga share one
        // order.
        l.addView(tombol("Cari penerima", v -> lembarPilihCari("Cari warga", labelKk(warga), i -> {
            pilih[0] = warga.get((Integer) i);
            centang.get((Integer) i).setChecked(true);
        })));
        List<String> label = labelKk(warga);
        for (int i = 0; i < warga.size(); i++) {
            CheckBox c = new CheckBox(this);
            c.setText(label.get(i));
            // Boxes start checked for KK whose id is already in the recipient list.
            c.setChecked(doc.penerima.contains(warga.get(i).id));
            centang.add(c);
            l.addView(c);
        }
        l.addView(tombol("Simpan bansos", v -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < centang.size(); i++) if (centang.get(i).isChecked()) ids.add(warga.get(i).id);
            simpanBansos(doc, isi(nama), ids);
        }));
    }

    void simpanBansos(BansosDoc doc, String nama, List<String> penerima) {
        // A name and at least one recipient are required.
        if (nama.isEmpty() || penerima.isEmpty()) {
            toast("Nama bansos dan minimal satu penerima wajib diisi");
            return;
        }
        doc.nama = nama;
        // The list is copied, and the date is reset on every save.
        doc.penerima = new ArrayList<>(penerima);
        doc.tanggal = System.currentTimeMillis();
        simpanLalu("bansos", doc, this::showBansos);
    }

    void showFormBansosFb(BansosDoc doc, boolean baru) {
        LinearLayout l = layar(baru ? "Bansos baru" : "Ubah bansos", this::showBansos);
        l.setBackgroundColor(TEMA.latar);
        TextView label = teks(doc.penerima.size() + " KK dipilih");
        l.addView(label);
        // A copy of the recipients is edited, so the doc changes only when simpanBansos runs.
        jalan(() -> muat(WargaDoc.class, "warga"), new FormBansosFbDone(this,
                new ArrayList<>(doc.penerima), label, baru, doc, new WargaDoc[1]));
    }

    /** Form bansos gaya Fb sesudah KK termuat: penerima dipilih lewat lembar cari. */
    public void showFormBansosFb(List penerima, TextView label,
            boolean baru, BansosDoc doc, WargaDoc[] pilih, List hasil) {
        List<WargaDoc> warga = hasil;
        // The label's parent is the screen column; the name field goes in at index 1, just after
        // the title.
        LinearLayout l = (LinearLayout) label.getParent();
        EditText nama = isian("Nama bansos", doc.nama);
        l.addView(nama, 1);
        l.addView(tombol("Pilih penerima", v -> lembarPilihCari("Cari warga", labelKk(warga), i -> {
            pilih[0] = warga.get((Integer) i);
            // Picks only add, never twice; this style has no way to remove a recipient.
            if (!penerima.contains(pilih[0].id)) penerima.add(pilih[0].id);
            label.setText(penerima.size() + " KK dipilih, terakhir " + pilih[0].kepala);
        })));
        l.addView(tombol(baru ? "Simpan bansos" : "Simpan perubahan", v -> simpanBansos(doc, isi(nama), penerima)));
    }

    // ---------------------------------------------------------------- feed

    static final int[] WARNA_CERITA = {Color.rgb(24, 119, 242), Color.rgb(67, 160, 71), Color.rgb(229, 57, 53),
        Color.rgb(142, 36, 170)};

    /** Id pengguna perangkat ini (untuk suka). */
    String idPengguna() {
        SharedPreferences p = getSharedPreferences(PREFS, MODE_PRIVATE);
        // A random UUID is created once and kept, so the same device always likes with the same
        // id.
        if (!p.contains("pengguna")) p.edit().putString("pengguna", java.util.UUID.randomUUID().toString()).apply();
        return p.getString("pengguna", "");
    }

    void showFeed() {
        LinearLayout l = layar("Pengumuman", this::showBeranda);
        l.setBackgroundColor(TEMA.latar);
        EditText judul = isian("Judul pengumuman", ""), isi = isian("Isi pengumuman", "");
        l.addView(judul);
        l.addView(isi);
        l.addView(tombol("Kirim pengumuman", v -> {
            if (isi(judul).isEmpty() || isi(isi).isEmpty()) {
                toast("Judul dan isi pengumuman wajib diisi");
                return;
            }
            PengDoc p = new PengDoc();
            p.judul = isi(judul);
            p.isi = isi(isi);
            kirimPos(p);
        }));
        l.addView(tombol("Buat cerita", v -> showBuatCerita()));
        l.addView(tombol("Sat-set", v -> showFormSatsetFb()));
        jalan(() -> muat(PengDoc.class, "peng"), r -> {
            List<PengDoc> pos = (List<PengDoc>) r;
            // Posts are listed newest first.
            pos.sort((x, y) -> Long.compare(y.tanggal, x.tanggal));
            for (PengDoc p : pos) l.addView(kartuPos(p));
        });
    }

    void kirimPos(PengDoc p) {
        // The post is stamped now, saved, and the feed reloaded.
        p.tanggal = System.currentTimeMillis();
        simpanLalu("peng", p, this::showFeed);
    }

    View kartuPos(PengDoc p) {
        LinearLayout k = kolom();
        k.setPadding(16, 16, 16, 16);
        // A story's background comes from WARNA_CERITA at the index stored as text in latar; other
        // posts use the card colour.
        k.setBackgroundColor(p.jenis.equals("cerita") ? WARNA_CERITA[Integer.parseInt(p.latar)] : TEMA.kartu);
        if (!p.judul.isEmpty()) k.addView(teks((p.penting ? "[Penting] " : "") + p.judul));
        k.addView(teks(p.isi));
        if (p.jenis.equals("satset")) k.addView(teks(p.kategori + " · " + p.waktu + " · " + p.tempat + " · " + p.sasaran));
        LinearLayout kaki = new LinearLayout(this);
        ImageView ikon = new ImageView(this);
        TextView suka = teks(""), siapa = teks("");
        gambarSuka(p, ikon, suka, siapa);
        // The whole footer toggles the like.
        kaki.setOnClickListener(new BarisKakiPosFbClick(this, p, ikon, suka, siapa));
        kaki.addView(ikon);
        kaki.addView(suka);
        kaki.addView(siapa);
        k.addView(kaki);
        return k;
    }

    void gambarSuka(PengDoc p, ImageView ikon, TextView suka, TextView siapa) {
        boolean saya = p.suka.contains(idPengguna());
        ikon.setImageResource(saya ? R.drawable.suka_aktif : R.drawable.suka);
        suka.setText(" " + p.suka.size() + " suka ");
        // With the device's like among 3, the text reads "Anda dan 2 lainnya"; without it, "Suka".
        siapa.setText(saya ? (p.suka.size() > 1 ? "Anda dan " + (p.suka.size() - 1) + " lainnya" : "Anda") : "Suka");
    }

    /** Suka atau batal suka: ikon dan hitungan digambar ulang, disimpan. */
    public void barisKakiPosFb(PengDoc doc, ImageView ikon, TextView suka, TextView siapa, View v) {
        // remove returns false when this device had not liked it, and then the id is added, so one
        // tap toggles.
        if (!doc.suka.remove(idPengguna())) doc.suka.add(idPengguna());
        gambarSuka(doc, ikon, suka, siapa);
        // The icon and count change before the save; the whole post is written back with its
        // current suka list, and no Done follows.
        jalan(() -> {
            simpan("peng", doc);
            return null;
        }, null);
    }

    void showBuatCerita() {
        LinearLayout l = layar("Buat cerita", this::showFeed), pratinjau = kolom();
        EditText isi = isian("Isi cerita", "");
        isi.setTextColor(Color.WHITE);
        pratinjau.setPadding(24, 48, 24, 48);
        pratinjau.addView(isi);
        // Background index, 0 until another swatch is chosen.
        int[] latar = {0};
        pratinjau.setBackgroundColor(WARNA_CERITA[0]);
        FrameLayout[] bingkai = new FrameLayout[WARNA_CERITA.length];
        LinearLayout pilihan = new LinearLayout(this);
        for (int i = 0; i < bingkai.length; i++) {
            bingkai[i] = new FrameLayout(this);
            bingkai[i].setPadding(6, 6, 6, 6);
            TextView contoh = teks("Latar " + (i + 1));
            contoh.setBackgroundColor(WARNA_CERITA[i]);
            contoh.setTextColor(Color.WHITE);
            bingkai[i].addView(contoh);
            bingkai[i].setOnClickListener(new BuatCeritaClick(this, latar, i, pratinjau, bingkai));
            pilihan.addView(bingkai[i]);
        }
        // A black frame marks the chosen swatch, starting with the first.
        bingkai[0].setBackgroundColor(Color.BLACK);
        l.addView(pratinjau);
        l.addView(pilihan);
        l.addView(tombol("Kirim cerita", v -> {
            if (isi(isi).isEmpty()) {
                toast("Cerita tidak boleh kosong");
                return;
            }
            PengDoc p = new PengDoc();
            p.jenis = "cerita";
            p.isi = isi(isi);
            // The index is stored as text in latar, where kartuPos reads it back.
            p.latar = String.valueOf(latar[0]);
            kirimPos(p);
        }));
    }

    /** Pilih latar cerita: pratinjau berganti warna, bingkai terpilih ditandai. */
    public void showBuatCerita(int[] latar, int index,
            LinearLayout pratinjau, FrameLayout[] bingkai, View v) {
        latar[0] = index;
        pratinjau.setBackgroundColor(WARNA_CERITA[index]);
        // Only the chosen frame turns black, the others transparent.
        for (int i = 0; i < bingkai.length; i++) bingkai[i].setBackgroundColor(i == index ? Color.BLACK : Color.TRANSPARENT);
    }

    void showFormSatsetFb() {
        LinearLayout l = layar("Sat-set", this::showFeed);
        l.setBackgroundColor(TEMA.latar);
        EditText judul = isian("Judul kegiatan", ""), isi = isian("Keterangan", ""), tempat = isian("Tempat", "");
        EditText waktu = isian("Waktu", "");
        String[] kategori = {"Kerja bakti"}, sasaran = {"Semua warga"};
        int[] penting = {0};
        ChipPilih cPenting = new ChipPilih(this, new String[]{"Biasa", "Penting"}, "Biasa");
        // Holds 0 or 1; the initial "Biasa" pick happened before this callback, so it starts at 0.
        cPenting.saatGanti = () -> penting[0] = cPenting.dipilih;
        for (View v : new View[]{pilihKe(new String[]{"Kerja bakti", "Ronda", "Rapat", "Lainnya"}, kategori), judul, isi,
                tempat, waktu, pilihKe(new String[]{"Semua warga", "Pengurus"}, sasaran), cPenting}) l.addView(v);
        l.addView(tombol("Kirim", new FormSatsetFbClick(this, judul, isi, tempat, kategori, waktu,
                sasaran, penting)));
    }

    /** Kirim form sat-set sebagai pos di feed; judul dan waktu wajib. */
    public void showFormSatsetFb(EditText judul, EditText isi,
            EditText tempat, String[] kategori, EditText waktu, String[] sasaran, int[] penting, View v) {
        if (isi(judul).isEmpty() || isi(waktu).isEmpty()) {
            toast("Judul dan waktu wajib diisi");
            return;
        }
        PengDoc p = new PengDoc();
        p.jenis = "satset";
        p.judul = isi(judul);
        p.isi = isi(isi);
        p.tempat = isi(tempat);
        p.waktu = isi(waktu);
        p.kategori = kategori[0];
        p.sasaran = sasaran[0];
        // Index 1 is "Penting".
        p.penting = penting[0] == 1;
        kirimPos(p);
    }

    // ---------------------------------------------------------------- harga pasar

    void showHargaPasar() {
        LinearLayout l = layar("Harga Pasar", this::showBeranda);
        jalan(() -> {
            DocumentSnapshot d = Tasks.await(kol("harga").document("pasar").get());
            // All prices live in one document harga/pasar; without it an empty table is used.
            return d.exists() ? Dok.dari(HargaPasarDoc.class, d.getId(), d.getData()) : new HargaPasarDoc();
        }, r -> {
            HargaPasarDoc h = (HargaPasarDoc) r;
            h.id = "pasar";
            l.addView(tombol("Tambah baris", new EditorHargaClick(this, h.nama, h.satuan, h.harga, h.hargaLama,
                    h.catatan, -1, h)));
            for (int i = 0; i < h.nama.size(); i++) {
                long baru = KodeUtil.parseAngka(h.harga.get(i)), lama = KodeUtil.parseAngka(h.hargaLama.get(i));
                // No arrow when there is no earlier price or it is unchanged; for example 12000
                // then 15000 reads "naik dari" the old price.
                String arah = lama == 0 || lama == baru ? "" : baru > lama ? " (naik dari " + rp(lama) + ")"
                        : " (turun dari " + rp(lama) + ")";
                l.addView(tombol(h.nama.get(i) + " · " + rp(baru) + "/" + h.satuan.get(i) + arah
                        + (h.catatan.get(i).isEmpty() ? "" : " · " + h.catatan.get(i)), new EditorHargaClick(this, h.nama,
                        h.satuan, h.harga, h.hargaLama, h.catatan, i, h)));
            }
        });
    }

    /** Ubah baris index tabel harga (index -1: baris baru); nama dan harga wajib. */
    public void showEditorHarga(List nama, List satuan, List harga, List hargaLama, List catatan, int index,
            HargaPasarDoc doc, View v) {
        Dialog d = new Dialog(this);
        LinearLayout l = kolom();
        // Index -1 means a new row; any other index must be valid in all five parallel lists.
        boolean baru = index < 0;
        EditText eNama = isian("Nama barang", baru ? "" : (String) nama.get(index));
        EditText eSatuan = isian("Satuan", baru ? "kg" : (String) satuan.get(index));
        EditText eHarga = isianAngka("Harga (Rp)", baru ? "" : (String) harga.get(index));
        EditText eCatatan = isian("Catatan harga", baru ? "" : (String) catatan.get(index));
        for (View x : new View[]{eNama, eSatuan, eHarga, eCatatan}) l.addView(x);
        l.addView(tombol("Simpan harga", x -> {
            if (isi(eNama).isEmpty() || KodeUtil.parseAngka(isi(eHarga)) <= 0) {
                toast("Nama dan harga wajib diisi");
                return;
            }
            String h = String.valueOf(KodeUtil.parseAngka(isi(eHarga)));
            if (baru) {
                nama.add(isi(eNama));
                satuan.add(isi(eSatuan));
                harga.add(h);
                // A new row has no earlier price.
                hargaLama.add("");
                catatan.add(isi(eCatatan));
            } else {
                // The earlier price moves to hargaLama only when the price changed, so the arrow
                // compares with the last different price.
                if (!h.equals(harga.get(index))) hargaLama.set(index, harga.get(index));
                nama.set(index, isi(eNama));
                satuan.set(index, isi(eSatuan));
                harga.set(index, h);
                catatan.set(index, isi(eCatatan));
            }
            // The whole document with all rows is saved; the dialog closes only after the write
            // succeeds.
            simpanLalu("harga", doc, () -> {
                d.dismiss();
                showHargaPasar();
            });
        }));
        d.setContentView(l);
        d.show();
    }

    // ---------------------------------------------------------------- tipe bersarang

    /** Token muat: hasil yang tiba setelah layarnya ditinggal dibuang. */
    public static class KonteksMuat {
        final MainActivity a;
        final int layar;

        KonteksMuat(MainActivity a) {
            this.a = a;
            // Snapshots the screen counter at creation.
            this.layar = a.layarKe;
        }

        boolean basi() {
            // Stale once another screen was opened or the activity is finishing.
            return a.layarKe != layar || a.isFinishing();
        }
    }

    /** Warna layar gaya "Fb". */
    public static class TemaFb {
        /**
         * Colours shared by the Fb-style screens and the chosen chip.
         */
        final int latar = Color.rgb(240, 242, 245), kartu = Color.WHITE, teks = Color.rgb(28, 30, 33);
        final int redup = Color.rgb(101, 103, 107), aksen = Color.rgb(24, 119, 242);
    }

    /** Baris chip pilihan tunggal. */
    public static class ChipPilih extends HorizontalScrollView {
        final String[] pilihan;
        final LinearLayout baris;
        /**
         * -1 means nothing selected, and nilai() then returns "".
         */
        int dipilih = -1;
        /**
         * Runs after every pick; it is null during the constructor's initial pick.
         */
        Runnable saatGanti;

        ChipPilih(Context c, String[] pilihan, String awal) {
            super(c);
            this.pilihan = pilihan;
            baris = new LinearLayout(c);
            addView(baris);
            for (int i = 0; i < pilihan.length; i++) {
                final int n = i;
                Button b = new Button(c);
                b.setText(pilihan[i]);
                b.setOnClickListener(v -> pilih(n));
                baris.addView(b);
            }
            // An initial value that is not an option, or null, gives -1, so no chip starts
            // selected.
            int i = java.util.Arrays.asList(pilihan).indexOf(awal);
            pilih(i);
        }

        void pilih(int i) {
            dipilih = i;
            for (int j = 0; j < baris.getChildCount(); j++) {
                Button b = (Button) baris.getChildAt(j);
                // Only the chip at i gets the accent colour; -1 leaves all grey.
                b.setBackgroundColor(j == i ? TEMA.aksen : Color.LTGRAY);
                b.setTextColor(j == i ? Color.WHITE : Color.BLACK);
            }
            // Runs even when the same chip is tapped again.
            if (saatGanti != null) saatGanti.run();
        }

        String nilai() {
            return dipilih < 0 ? "" : pilihan[dipilih];
        }
    }

    /** Dasar tiap ...Doc: id, lalu field publik dipetakan ke/dari dokumen. */
    public abstract static class Dok {
        /**
         * Taken from the document id and never written into the document body.
         */
        public String id;

        Map<String, Object> peta() {
            Map<String, Object> m = new LinkedHashMap<>();
            try {
                // getFields returns public fields including inherited ones; id and static fields
                // are skipped.
                for (Field f : getClass().getFields()) {
                    if (f.getName().equals("id") || Modifier.isStatic(f.getModifiers())) continue;
                    Object v = f.get(this);
                    if (v instanceof List) {
                        List<Object> l = new ArrayList<>();
                        // Dok items in lists become nested maps; other values are stored as they
                        // are.
                        for (Object o : (List<?>) v) l.add(o instanceof Dok ? ((Dok) o).peta() : o);
                        v = l;
                    }
                    m.put(f.getName(), v);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return m;
        }

        @SuppressWarnings("unchecked")
        static <T extends Dok> T dari(Class<T> c, String id, Map<String, Object> data) {
            try {
                // Every doc class needs a public no-argument constructor; fields missing from data
                // keep their defaults.
                T d = c.getDeclaredConstructor().newInstance();
                d.id = id;
                for (Field f : c.getFields()) {
                    Object v = data == null ? null : data.get(f.getName());
                    if (v == null || f.getName().equals("id") || Modifier.isStatic(f.getModifiers())) continue;
                    Class<?> t = f.getType();
                    // Numbers go through Number, so whatever numeric type the map holds fits long
                    // and int fields.
                    if (t == long.class) f.setLong(d, ((Number) v).longValue());
                    else if (t == int.class) f.setInt(d, ((Number) v).intValue());
                    else if (t == boolean.class) f.setBoolean(d, (Boolean) v);
                    else if (t == String.class) f.set(d, v.toString());
                    else if (t == List.class) {
                        // The list's element type decides the mapping: Dok subclasses are rebuilt
                        // from nested maps with a null id, anything else becomes a string.
                        Object arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                        List<Object> l = new ArrayList<>();
                        for (Object o : (List<?>) v)
                            l.add(arg instanceof Class && Dok.class.isAssignableFrom((Class<?>) arg)
                                    ? dari((Class<Dok>) arg, null, (Map<String, Object>) o) : String.valueOf(o));
                        f.set(d, l);
                    }
                }
                return d;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Profil RT, dokumen rt/{id}. */
    public static class RtDoc extends Dok {
        public String rt = "", rw = "", jenisDesa = "Desa", desa = "", kecamatan = "", kabupaten = "";
        public String kodePos = "", ketua = "", alamat = "", kode = "";

        String judul() {
            // rt "03" with no RW gives "RT 03"; with rw "05" it gives "RT 03 / RW 05".
            return "RT " + rt + (rw.isEmpty() ? "" : " / RW " + rw);
        }

        String wilayah() {
            // Joins the region fields in a fixed layout; empty fields leave empty places.
            return jenisDesa + " " + desa + ", Kec. " + kecamatan + ", " + kabupaten + " " + kodePos;
        }
    }

    public static class JabatanDoc extends Dok {
        public String nama = "";
    }

    public static class KontakPentingDoc extends Dok {
        public String nama = "", telepon = "";
    }

    public static class UndanganDoc extends Dok {
        public String perihal = "", waktu = "", tempat = "", acara = "";
        /**
         * Set when the invitation text is handed to the share chooser.
         */
        public boolean dibagikan;
    }

    public static class AnggotaKk extends Dok {
        /**
         * Stored as a nested map inside WargaDoc.anggota or PengajuanKkDoc.anggota, so its id
         * stays null.
         */
        public String nama = "", nik = "", tempatLahir = "", tanggalLahir = "", jk = "", hubungan = "", pekerjaan = "";
    }

    public static class WargaDoc extends Dok {
        public String noKk = "", kepala = "", alamat = "", blok = "", rt = "", rw = "", telepon = "", catatan = "";
        /**
         * A KK starts as "Tetap" and as a manual entry.
         */
        public String tinggal = "Tetap", ekonomi = "", fotoKk = "", sumber = "manual";
        public List<AnggotaKk> anggota = new ArrayList<>();
    }

    /** Daftar anggota yang sedang diubah di form KK, urut hubungan keluarga. */
    public static class DaftarAnggotaUbah {
        final MainActivity a;
        final List<AnggotaKk> isi;
        final LinearLayout wadah;

        DaftarAnggotaUbah(MainActivity a, List<AnggotaKk> awal) {
            this.a = a;
            // Copies the initial list so edits do not change the doc until the KK is saved.
            isi = new ArrayList<>(awal);
            wadah = a.kolom();
            gambar();
        }

        void gambar() {
            // Sorts by KkParser.hubunganRank; List.sort is stable, so members with the same rank
            // keep their order.
            isi.sort(Comparator.comparingInt(x -> KkParser.hubunganRank(x.hubungan)));
            wadah.removeAllViews();
            for (int i = 0; i < isi.size(); i++) {
                AnggotaKk x = isi.get(i);
                int n = i;
                // n is the position after sorting, the index lembarAnggota later replaces.
                wadah.addView(a.tombol(x.nama + " - " + x.nik + " (" + x.hubungan + ")", v -> a.lembarAnggota(x, n, false)));
            }
        }
    }

    /** Editor satu anggota di dalam form (nama, NIK, hubungan). */
    public static class EditorAnggota {
        final EditText nama, nik;
        final String[] hubungan;
        final LinearLayout tampilan;

        EditorAnggota(MainActivity a, AnggotaKk awal) {
            tampilan = a.kolom();
            nama = a.isian("Nama anggota baru", awal.nama);
            nik = a.isianAngka("NIK anggota baru", awal.nik);
            // Holder that the HUBUNGAN chip writes to on every tap.
            hubungan = new String[]{awal.hubungan};
            tampilan.addView(nama);
            tampilan.addView(nik);
            tampilan.addView(a.pilihKe(HUBUNGAN, hubungan));
        }

        boolean kosong() {
            // Empty only when both name and NIK are empty.
            return isi(nama).isEmpty() && isi(nik).isEmpty();
        }

        AnggotaKk ambil() {
            AnggotaKk x = new AnggotaKk();
            x.nama = isi(nama);
            // Returns a new member each call, with the NIK cleaned to digits.
            x.nik = digit(isi(nik));
            x.hubungan = hubungan[0];
            return x;
        }
    }

    /** Indeks KK seluruh RT: NIK ke {No KK, nama, kepala} (KodeUtil.petaNikIndeks), tanpa KK sendiri. */
    public static class IndeksKk {
        final List<WargaDoc> semua;
        final Map<String, String[]> nik;
        List<WargaDoc> temuan = new ArrayList<>();
        int dipilih = -1;

        IndeksKk(List<WargaDoc> semua, String kkSendiri) {
            this.semua = semua;
            List<String[]> baris = new ArrayList<>();
            for (WargaDoc w : semua)
                for (AnggotaKk a : w.anggota) baris.add(new String[]{w.noKk, a.nama, a.nik, w.kepala});
            // Rows are No KK, name, NIK and kepala; building the map is left to
            // KodeUtil.petaNikIndeks with kkSendiri.
            nik = KodeUtil.petaNikIndeks(baris, kkSendiri);
        }

        /** KK bernomor k, atau yang memuat NIK k, selain dok kecuali; hasilnya di temuan. */
        int cari(String k, String kecuali) {
            // Replaced on each search, so dialog rows always match the latest lookup.
            temuan = new ArrayList<>();
            String[] n = nik.get(k);
            for (WargaDoc w : semua)
                if (!w.id.equals(kecuali) && (w.noKk.equals(k) || n != null && n[0].equals(w.noKk))) temuan.add(w);
            return temuan.size();
        }
    }

    public static class PengajuanKkDoc extends Dok {
        public String jenis = "", pemohon = "", noKk = "", alamat = "", telepon = "", alasan = "", catatan = "";
        public String status = "Diajukan";
        public long tanggal;
        public List<AnggotaKk> anggota = new ArrayList<>();
    }

    public static class PosKasDoc extends Dok {
        /**
         * jenis is "umum" or "iuran"; nominal is the monthly due that each iuran cell records.
         */
        public String nama = "", jenis = "umum";
        public long nominal;
    }

    public static class KasDoc extends Dok {
        /**
         * wargaId and bulan are filled only by iuran cells; other entries leave them empty.
         */
        public String jenis = "masuk", posId = "", posNama = "", catatan = "", wargaId = "", bulan = "";
        /**
         * jumlah is always positive and its sign comes from jenis; tanggal is in milliseconds.
         */
        public long jumlah, tanggal;
    }

    public static class AcaraDoc extends Dok {
        public String nama = "", tanggal = "", tempat = "";
    }

    public static class SumbanganDoc extends Dok {
        public String acaraId = "", nama = "";
        public long jumlah, tanggal;
    }

    public static class AsetDoc extends Dok {
        public String nama = "";
        /**
         * tarif is the default per-day rate for the sewa form.
         */
        public long jumlah, tarif;
    }

    /** Pinjaman (jenis pinjam) atau sewa (jenis sewa) satu aset. */
    public static class SewaDoc extends Dok {
        public String jenis = "pinjam", asetId = "", asetNama = "", nama = "", telepon = "", catatan = "", mulai = "";
        public String satuan = "";
        /**
         * kembali is a due date in milliseconds for loans; lama, tarif and total are used for
         * rentals.
         */
        public long banyak, kembali, lama, tarif, total, tanggal;
    }

    public static class BansosDoc extends Dok {
        public String nama = "";
        public long tanggal;
        /**
         * Ids of the KK documents that receive this aid.
         */
        public List<String> penerima = new ArrayList<>();
    }

    public static class PengDoc extends Dok {
        /**
         * jenis is "pengumuman", "cerita" or "satset"; latar keeps a WARNA_CERITA index as text.
         */
        public String jenis = "pengumuman", judul = "", isi = "", latar = "0", tempat = "", waktu = "", kategori = "";
        public String sasaran = "";
        public boolean penting;
        public long tanggal;
        /**
         * Device ids from idPengguna that liked this post.
         */
        public List<String> suka = new ArrayList<>();
    }

    public static class HargaPasarDoc extends Dok {
        /**
         * Parallel lists: one price row per index across all five lists.
         */
        public List<String> nama = new ArrayList<>(), satuan = new ArrayList<>(), harga = new ArrayList<>();
        public List<String> hargaLama = new ArrayList<>(), catatan = new ArrayList<>();
    }
}
