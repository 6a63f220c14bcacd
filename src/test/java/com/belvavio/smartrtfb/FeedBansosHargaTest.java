/*
 * Exercises the aid (bansos), feed and market-price screens through the shared UI helpers, each
 * test starting from a new RT or household. The feed checks read the view tree directly: ikonSuka
 * and latarInduk walk every view under the root. One inspects the like icon's drawable resource,
 * the other a text's parent background. Saved data is confirmed through the activity's collection
 * query.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;

/** Bansos, feed (suka, cerita, sat-set), harga pasar. */
public class FeedBansosHargaTest extends UjiDasar {

    @Test
    public void bansosKlasikDanFb() {
        tambahKk();
        a.onBackPressed();
        klik("Bansos");
        klik("Bansos baru");
        tunggu("Simpan bansos");
        ketik("Nama bansos", "BLT");
        klik("Simpan bansos");
        // A name alone is not enough; at least one recipient is required.
        tungguToast("Nama bansos dan minimal satu penerima wajib diisi");
        klik("Cari penerima");
        klik("Budi (KK " + KK1 + ")");
        klik("Simpan bansos");
        tunggu("BLT · 1 KK penerima");
        klik("Bansos baru (Fb)");
        tunggu("Pilih penerima");
        klik("Pilih penerima");
        klik("Budi (KK " + KK1 + ")");
        assertTrue(layar().contains("1 KK dipilih, terakhir Budi"));
        klik("Simpan bansos");
        // The Fb form has a recipient but no name yet, so the same check refuses it.
        tungguToast("Nama bansos dan minimal satu penerima wajib diisi");
        ketik("Nama bansos", "Sembako");
        klik("Simpan bansos");
        tunggu("Sembako · 1 KK penerima");
    }

    ImageView ikonSuka() {
        // Returns the first ImageView in tree order, which on this screen must be the like icon.
        for (View v : semua(akar(), new ArrayList<>())) if (v instanceof ImageView) return (ImageView) v;
        throw new AssertionError();
    }

    @Test
    public void pengumumanDisukaiLaluBatal() {
        buatRt();
        klik("Pengumuman");
        klik("Kirim pengumuman");
        tungguToast("Judul dan isi pengumuman wajib diisi");
        ketik("Judul pengumuman", "Kerja bakti");
        ketik("Isi pengumuman", "Minggu jam 7");
        klik("Kirim pengumuman");
        tunggu("Minggu jam 7");
        klik("Suka", true);
        assertTrue(layar().contains(" 1 suka \nAnda"));
        assertEquals(R.drawable.suka_aktif, shadowOf(ikonSuka().getDrawable()).getCreatedFromResId());
        // Waiting until the stored announcement holds the user's id ensures the like reached
        // storage before the screen is rebuilt, so the reopened count comes from saved data.
        tunggu(() -> a.kol("peng").get().getResult().getDocuments().get(0).getData().toString().contains(a.idPengguna()));
        a.showBeranda();
        klik("Pengumuman");
        tunggu(" 1 suka ");
        // Tapping the "Anda" label unlikes, restoring the count to 0 and the plain icon.
        klik("Anda", true);
        assertTrue(layar().contains(" 0 suka \nSuka"));
        assertEquals(R.drawable.suka, shadowOf(ikonSuka().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ceritaDenganLatarDanSatset() {
        buatRt();
        klik("Pengumuman");
        klik("Buat cerita");
        klik("Kirim cerita");
        tungguToast("Cerita tidak boleh kosong");
        klik("Latar 3", true);
        assertEquals(Color.BLACK, latarInduk("Latar 3"));
        // Only the chosen swatch's parent is black; the others stay transparent.
        assertEquals(Color.TRANSPARENT, latarInduk("Latar 1"));
        ketik("Isi cerita", "Selamat pagi warga");
        klik("Kirim cerita");
        tunggu("Selamat pagi warga");
        klik("Sat-set");
        klik("Kirim");
        tungguToast("Judul dan waktu wajib diisi");
        klik("Ronda");
        klik("Penting");
        ketik("Judul kegiatan", "Ronda malam");
        ketik("Waktu", "22.00");
        ketik("Tempat", "Pos");
        klik("Kirim");
        tunggu("[Penting] Ronda malam");
        assertTrue(layar().contains("Ronda · 22.00 · Pos · Semua warga"));
        // The story uses WARNA_CERITA[2] for "Latar 3", so the swatch labels count from one.
        assertEquals(MainActivity.WARNA_CERITA[2], latarInduk("Selamat pagi warga"));
    }

    int latarInduk(String teks) {
        for (View v : semua(akar(), new ArrayList<>()))
            if (v instanceof TextView && teks.contentEquals(((TextView) v).getText()))
                return ((ColorDrawable) ((View) v.getParent()).getBackground()).getColor();
        throw new AssertionError(teks);
    }

    @Test
    public void hargaPasarDitambahDanDiubah() {
        buatRt();
        klik("Harga Pasar");
        tunggu("Tambah baris");
        klik("Tambah baris");
        ketik("Nama barang", "Beras");
        klik("Simpan harga");
        tungguToast("Nama dan harga wajib diisi");
        ketik("Harga (Rp)", "12000");
        klik("Simpan harga");
        tunggu("Beras · Rp12.000/kg");
        klik("Beras · Rp12.000/kg");
        // "13.000" reads as 13000, and the row then names the previous 12000 as a rise.
        ketik("Harga (Rp)", "13.000");
        ketik("Catatan harga", "Pasar Minggu");
        klik("Simpan harga");
        tunggu("Beras · Rp13.000/kg (naik dari Rp12.000) · Pasar Minggu");
    }
}
