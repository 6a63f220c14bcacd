/*
 * Covers dues grids and accountability reports (LPJ) in both classic and Fb styles. bukuDuaPeriode
 * seeds one income dated in 2020 and two undated entries, so current-year reports must carry the
 * 2020 money as the opening balance. The last test calls the detail-page and summary-callback
 * classes directly. It checks paging and that a callback for an abandoned screen draws nothing.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Kisi iuran dan LPJ (klasik dan gaya Fb). */
public class IuranLpjTest extends UjiDasar {
    /**
     * The dues grid opens on the current year, so the expected labels are built from this value.
     */
    final int tahun = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void iuranDicatatLaluDibatalkan() {
        tambahKk();
        a.onBackPressed();
        klik("Buku Kas");
        klik("Pos kas baru");
        tunggu("Simpan pos");
        ketik("Nama pos", "Sampah");
        klik("iuran");
        ketik("Nominal iuran per bulan", "20000");
        klik("Simpan pos");
        // There is one household and no payments yet, so 0 of 1 is paid.
        tunggu("Sampah: Rp0 (0/1 KK lunas bulan ini)");
        klik("Sampah: Rp0 (0/1 KK lunas bulan ini)");
        tunggu("Tarik iuran (1 KK)");
        klik("Tarik iuran (1 KK)");
        tunggu("Iuran Sampah " + tahun);
        klik("Mar");
        tunggu("Mar ✓");
        klik("< " + (tahun - 1));
        assertTrue(layar().startsWith("Iuran Sampah " + (tahun - 1)));
        // Payments are kept per year, so March of the previous year stays unmarked.
        assertFalse(layar().contains("Mar ✓"));
        klik(tahun + " >");
        klik("Mar ✓");
        klik("Batalkan iuran");
        tunggu(() -> layar().contains("Iuran Sampah " + tahun) && !layar().contains("Mar ✓"));
        a.onBackPressed();
        // Cancelling the only payment leaves income at zero.
        tunggu("Masuk Rp0");
    }

    void bukuDuaPeriode() {
        buatRt();
        klik("Buku Kas");
        pos("Kebersihan", "umum");
        tunggu("Kebersihan: Rp0");
        catat("Masuk", "100000", "Kebersihan", "15-01-2020");
        catat("Masuk", "50000", "Kebersihan", null);
        catat("Keluar", "30000", "Kebersihan", null);
        // 100000 + 50000 - 30000 = 120000 across both periods.
        tunggu("Saldo Rp120.000");
        a.onBackPressed();
    }

    @Test
    public void lpjHanyaPeriodenyaDenganSaldoTerbawa() {
        bukuDuaPeriode();
        klik("LPJ");
        klik("Tahun ini");
        tunggu("Saldo akhir Rp120.000");
        String lpj = layar();
        // Only the 2020 entry predates this year, so it becomes the opening 100000 and is absent
        // from this year's income detail.
        assertTrue(lpj.contains("Saldo awal Rp100.000"));
        assertTrue(lpj.contains("Pemasukan\n  Kebersihan Rp50.000"));
        assertTrue(lpj.contains("Pengeluaran\n  Kebersihan Rp30.000"));
        klik("Rincian masuk Kebersihan");
        assertTrue(layar().contains("Hal 1 dari 1"));
        assertFalse(layar().contains("Rp100.000"));
        a.onBackPressed();
        klik("Semua");
        tunggu("Saldo awal Rp0");
        // With no period limit, the opening balance is 0 and both incomes sum to 150000.
        assertTrue(layar().contains("Kebersihan Rp150.000"));
        klik("Tampilan Fb");
        assertTrue(layar().contains("Saldo akhir Rp120.000"));
    }

    @Test
    public void lpjFbDariEntriDanMuatUlang() {
        bukuDuaPeriode();
        klik("LPJ (Fb)");
        tunggu("Saldo akhir Rp120.000");
        assertTrue(layar().contains("+ Kebersihan Rp50.000\n- Kebersihan Rp30.000"));
        View rincianLama = sasaran("Rincian 2 entri", false);
        klik("Muat ulang");
        // Reload must replace the detail view with a new instance rather than keep the old one.
        tunggu(() -> sasaran("Rincian 2 entri", false) != rincianLama);
        tunggu("Saldo akhir Rp120.000");
        klik("Rincian 2 entri");
        assertTrue(layar().contains("Hal 1 dari 1"));
        a.onBackPressed();
        assertTrue(layar().contains("Saldo akhir Rp120.000"));
    }

    @Test
    public void rincianBerhalamanDanRingkasanBasiTidakDigambar() throws Exception {
        buatRt();
        List<MainActivity.KasDoc> isi = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            MainActivity.KasDoc k = new MainActivity.KasDoc();
            k.jumlah = i * 1000;
            k.catatan = "entri " + i;
            isi.add(k);
        }
        new LaporanKelompokHalRunnable(a, "masuk Kebersihan", isi, a::showBeranda, 0).run();
        // Twelve entries give two pages, and entri 11 sits on the second.
        assertTrue(layar().contains("Hal 1 dari 2"));
        assertFalse(layar().contains("entri 11"));
        klik("Berikutnya");
        assertTrue(layar().contains("entri 11 · Rp11.000\n"));
        assertTrue(layar().contains("Sebelumnya"));
        // This load context is captured before navigating away, so it is stale when the summary
        // callback fires.
        MainActivity.KonteksMuat lama = new MainActivity.KonteksMuat(a);
        a.showBeranda();
        LinearLayout wadah = new LinearLayout(a);
        new LpjRtFbRingkasanDone(a, new boolean[1], lama, "2020-01-01", "2020-12-31", a.rtDoc,
                wadah, MainActivity.TEMA, new int[1], isi, new Runnable[1], "2020").ok(new JSONObject());
        // A callback for a stale context must add nothing to its container.
        assertEquals(0, wadah.getChildCount());
    }
}
