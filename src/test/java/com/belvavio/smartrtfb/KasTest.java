/*
 * Drives the cash-book screens of MainActivity through the UjiDasar helpers, so every test starts
 * from buatRt and then clicks, types and waits on visible text the way a user would. Each test
 * creates its own posts with pos and records entries with catat. It then checks the balance
 * strings the screens draw, with dots as thousand separators. The last test does not use the UI:
 * it runs ShowKasRtFbRunnable directly with a KonteksMuat captured before leaving the screen, to
 * check that a late load result draws nothing.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Buku kas, entri, pos kas, layar satu pos, muat basi. */
public class KasTest extends UjiDasar {

    /**
     * Shared setup with one post, Kebersihan, and entries of 100000 and 50.000 in and 30000 out.
     * The balance is 100000 + 50000 - 30000 = 120000, shown as Rp120.000. The dotted amount also
     * checks that separators typed by the user are accepted.
     */
    void bukuDenganDuaMasukSatuKeluar() {
        buatRt();
        klik("Buku Kas");
        pos("Kebersihan", "umum");
        // Waiting for the zero line means the new post is saved and listed before the first entry
        // is recorded against it.
        tunggu("Kebersihan: Rp0");
        catat("Masuk", "100000", "Kebersihan", null);
        catat("Masuk", "50.000", "Kebersihan", null);
        catat("Keluar", "30000", "Kebersihan", null);
        tunggu("Saldo Rp120.000");
    }

    @Test
    public void saldoDariEntriTersimpan() {
        bukuDenganDuaMasukSatuKeluar();
        // The summary joins both totals with a middle dot, while the single-post screen opened
        // below puts them on separate lines.
        assertTrue(layar().contains("Masuk Rp150.000 · Keluar Rp30.000"));
        assertTrue(layar().contains("Kebersihan: Rp120.000"));
        klik("Kebersihan: Rp120.000");
        tunggu("Saldo Rp120.000");
        assertTrue(layar().contains("Masuk Rp150.000\nKeluar Rp30.000"));
    }

    @Test
    public void bukuLengkapLaluEntriDihapus() {
        bukuDenganDuaMasukSatuKeluar();
        klik("Buku kas lengkap");
        // The full book shows the incoming total as a balance line. The sixth visible text line is
        // taken as the outgoing entry, and the assert message prints it so a layout change shows
        // what was found instead.
        assertTrue(layar().contains("Saldo Rp150.000\n"));
        String keluar = layar().split("\n")[5];
        assertTrue(keluar, keluar.endsWith("-Rp30.000"));
        klik(keluar);
        klik("Hapus");
        // After the delete the book reloads and the balance falls back to the two incoming
        // amounts, 100000 + 50000 = 150000.
        tunggu("Transaksi terakhir");
        tunggu("Saldo Rp150.000");
    }

    @Test
    public void entriIkutNamaPosTerkini() {
        buatRt();
        klik("Buku Kas");
        pos("Kebersihan", "umum");
        tunggu("Kebersihan: Rp0");
        // An explicit date makes the entry's row text known in advance, so it can be clicked by
        // exact text later.
        catat("Masuk", "50000", "Kebersihan", "10-12-2026");
        klik("Kebersihan: Rp50.000");
        klik("Ubah pos");
        tunggu("Simpan pos");
        ketik("Nama pos", "Kebersihan Gang");
        klik("Simpan pos");
        tunggu("Kebersihan Gang: Rp50.000");
        catat("Keluar", "20000", "Kebersihan Gang", "11-12-2026");
        // The row is date, post name, an empty field, then the signed amount. The name shown is
        // the new one, although the entry was saved before the rename.
        klik("10-12-2026 · Kebersihan Gang ·  · +Rp50.000");
        klik("Ubah");
        tunggu("Kebersihan Gang");
        klik("Simpan");
        tungguToast("Kas diubah");
        a.onBackPressed();
        klik("LPJ");
        klik("Semua");
        // Over all periods the report should give 50000 - 20000 = 30000, with both entries grouped
        // under the renamed post.
        tunggu("Saldo akhir Rp30.000");
        assertTrue(layar().contains("Pemasukan\n  Kebersihan Gang Rp50.000\n"));
        assertTrue(layar().contains("Pengeluaran\n  Kebersihan Gang Rp20.000\n"));
    }

    @Test
    public void tanggalBukanDdMmYyyyDitolak() {
        buatRt();
        klik("Buku Kas");
        pos("Sosial", "umum");
        tunggu("Sosial: Rp0");
        klik("Catat kas");
        tunggu("Sosial");
        // A year-first date is refused even though it is a real date. After backing out, no entry
        // exists, so the balance stays Rp0.
        ketik("Tanggal (dd-MM-yyyy)", "2026-12-05");
        ketik("Jumlah (Rp)", "33000");
        klik("Sosial");
        klik("Simpan");
        tungguToast("Tanggal tidak valid");
        a.onBackPressed();
        tunggu("Saldo Rp0");
    }

    @Test
    public void isianSalahDitolak() {
        buatRt();
        klik("Buku Kas");
        // An empty name is refused with a toast. Going back closes the post dialog so the next pos
        // call starts from the cash book.
        pos("", "umum");
        tungguToast("Nama pos wajib diisi");
        a.onBackPressed();
        pos("Iuran Sampah", "iuran");
        // A post of the iuran type also counts households paid this month, which is 0 of 0 in a
        // new RT.
        tunggu("Iuran Sampah: Rp0 (0/0 KK lunas bulan ini)");
        // The duplicate check ignores case, and the toast names the existing post in its stored
        // spelling.
        pos("iuran sampah", "umum");
        tungguToast("Pos Iuran Sampah sudah ada");
        a.onBackPressed();
        klik("Catat kas");
        tunggu("Iuran Sampah");
        // With both amount and post missing, the amount message comes first. Only a valid amount
        // brings up the missing-post message.
        klik("Simpan");
        tungguToast("Jumlah harus lebih dari 0");
        ketik("Jumlah (Rp)", "5000");
        klik("Simpan");
        tungguToast("Pilih pos kas");
    }

    @Test
    public void hasilMuatUntukLayarYangDitinggalTidakDigambar() {
        buatRt();
        // The context is captured for the screen that is current now, and showBeranda then moves
        // away, so this context no longer matches.
        MainActivity.KonteksMuat lama = new MainActivity.KonteksMuat(a);
        a.showBeranda();
        TextView saldo = new TextView(a);
        // One empty list array stands for all three list arguments and one TextView for both text
        // arguments, because only the text result is checked.
        List[] kosong = {new ArrayList<>()};
        new ShowKasRtFbRunnable(a, new AtomicInteger(1), a.rtDoc, null, kosong, kosong, kosong, saldo, saldo,
                new LinearLayout(a), new LinearLayout(a), new LinearLayout(a), lama).run();
        // Empty text shows that run returned without drawing anything onto the abandoned screen.
        assertEquals("", saldo.getText().toString());
    }
}
