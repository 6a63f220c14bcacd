/*
 * Drives the event and asset screens through the shared UI helpers, each test building a fresh RT
 * first. acaraDenganSumbangan and aset are setup routines, and the labels and totals they end on
 * are the state later assertions start from. The donation tests cover totalling, case-insensitive
 * grouping, sorting, editing and a reset confirmed by name; the asset tests cover loan checks and
 * rental cost.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Acara dan sumbangan; aset, pinjam dan sewa. */
public class AcaraAsetTest extends UjiDasar {

    void acaraDenganSumbangan() {
        buatRt();
        klik("Acara");
        ketik("Nama acara", "17an");
        ketik("Tempat acara", "Lapangan");
        klik("Simpan acara");
        tunggu("17an ·  · Lapangan");
        klik("17an ·  · Lapangan");
        klik("Tambah sumbangan");
        tungguToast("Nama dan jumlah sumbangan wajib diisi");
        // The input is mixed on purpose: "100.000" must read as 100000, and "pak a" differs from
        // "Pak A" only in case, giving 50000 + 100000 + 20000 = 170000.
        String[][] dana = {{"Pak A", "50000"}, {"Bu B", "100.000"}, {"pak a", "20000"}};
        for (int i = 0; i < dana.length; i++) {
            ketik("Nama penyumbang", dana[i][0]);
            ketik("Jumlah sumbangan", dana[i][1]);
            klik("Tambah sumbangan");
            tunggu(" dari " + (i + 1) + " sumbangan");
        }
        assertTrue(layar().contains("Total Rp170.000 dari 3 sumbangan"));
    }

    @Test
    public void sumbanganDitambahDiurutDirekapDanDiubah() {
        acaraDenganSumbangan();
        klik("Rekap per penyumbang");
        // Grouping ignores case, so Pak A and pak a merge into 50000 + 20000 = 70000 over two
        // gifts.
        assertTrue(layar().contains("Bu B Rp100.000 (1x)\nPak A Rp70.000 (2x)"));
        a.onBackPressed();
        tunggu("Daftar sumbangan");
        klik("Daftar sumbangan");
        klik("Urut Terbesar");
        assertTrue(layar().contains("Urut Terbaru\nBu B Rp100.000\nPak A Rp50.000\npak a Rp20.000"));
        klik("Bu B Rp100.000");
        // A zero amount counts as missing, so this edit is refused.
        ketik("Jumlah sumbangan", "0");
        klik("Simpan");
        tungguToast("Nama dan jumlah sumbangan wajib diisi");
        ketik("Jumlah sumbangan", "80000");
        klik("Simpan");
        // Replacing Bu B's 100000 with 80000 gives 170000 - 20000 = 150000.
        tunggu("Total Rp150.000 dari 3 sumbangan");
    }

    @Test
    public void resetSumbanganPerluKonfirmasi() {
        acaraDenganSumbangan();
        klik("Reset sumbangan");
        klik("Reset");
        tungguToast("Ketik nama acara untuk konfirmasi");
        // The event is named "17an", so the confirmation ignores case.
        ketik("Ketik nama acara", "17AN");
        klik("Reset");
        tunggu("Total Rp0 dari 0 sumbangan");
    }

    void aset() {
        buatRt();
        klik("Aset");
        tunggu("Simpan aset");
        ketik("Nama aset", "Tenda");
        ketik("Jumlah unit", "3");
        ketik("Tarif sewa per hari", "50000");
        klik("Simpan aset");
        tunggu("Tenda · tersedia 3/3");
    }

    @Test
    public void asetDipinjamDanYangKeluarTampil() {
        aset();
        klik("Pinjam/Sewa Tenda");
        klik("Pinjam");
        klik("Simpan pinjaman");
        tungguToast("Peminjam dan jumlah wajib diisi");
        ketik("Nama peminjam", "Pak Darto");
        ketik("Jumlah dipinjam", "5");
        klik("Simpan pinjaman");
        tungguToast("hanya 3 Tenda tersedia");
        ketik("Jumlah dipinjam", "3");
        // A well-formed but impossible date (there is no 31 February) must be rejected.
        ketik("Tanggal kembali (dd-MM-yyyy)", "31-02-2026");
        klik("Simpan pinjaman");
        tungguToast("Tanggal kembali tidak valid");
        ketik("Tanggal kembali (dd-MM-yyyy)", "20-12-2026");
        klik("Simpan pinjaman");
        tunggu("Tenda · tersedia 0/3");
        assertTrue(layar().contains("pinjam: Pak Darto 3 unit, kembali 20-12-2026"));
        klik("Tersedia saja");
        // With all three units out, the available-only filter hides the asset.
        assertTrue(!layar().contains("Tenda · tersedia"));
    }

    @Test
    public void sewaDicatatDenganTotal() {
        aset();
        klik("Pinjam/Sewa Tenda");
        klik("Sewa");
        tunggu("Riwayat sewa");
        klik("Catat sewa");
        tungguToast("Penyewa, lama dan tarif wajib diisi");
        ketik("Nama penyewa", "Bu Sri");
        // Two increments from the starting single day give three days, and the asset's rate yields
        // 3 × 50000 = 150000 for one unit.
        klik("+ hari");
        klik("+ hari");
        klik("Catat sewa");
        tungguToast("Sewa tercatat: total Rp150.000");
        assertTrue(layar().contains(" · Bu Sri · 3 hari · Rp150.000"));
        a.onBackPressed();
        tunggu("sewa: Bu Sri 1 unit, 3 hari Rp150.000");
    }
}
