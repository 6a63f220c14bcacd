/*
 * Tests the resident screens on the household made by tambahKk: filtering, switching between
 * per-KK and per-person views, form validation with NIK clashes, loading an existing KK into the
 * form, and the search sheet. Every test starts from KK Budi with the members Budi and Siti.
 * Expected rows are therefore built from KK1, NIK1 and NIK2.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Daftar warga, form KK, anggota, cek NIK, lembar KK ditemukan, lembar pilih cari. */
public class WargaTest extends UjiDasar {
    @Test
    public void kkDisimpanLaluDisaringDanGantiTampilan() {
        tambahKk();
        // The household is saved as Tetap, so the Kontrak filter hides it.
        klik("Kontrak");
        assertTrue(layar().contains("0 KK"));
        klik("Semua");
        // The search finds the household through a member's name, typed in lower case.
        ketik("Cari nama, NIK atau No KK", "siti");
        assertTrue(layar().contains("1 KK"));
        klik("Tampilan: Per KK");
        klik("Per jiwa");
        assertTrue(layar().contains("Tampilan: Per jiwa"));
        // In the per-person view only matching members are listed, and the count is in jiwa.
        assertTrue(layar().contains("Siti - " + NIK2));
        assertFalse(layar().contains("Budi - " + NIK1));
        assertTrue(layar().contains("1 jiwa"));
    }

    @Test
    public void isianSalahDitolak() {
        tambahKk();
        bukaFormBaru();
        // Checks run in order: KK number and head first, then each member's name and 16-digit NIK.
        klik("Simpan KK");
        tungguToast("No KK dan kepala keluarga wajib diisi");
        klik("Tambah anggota");
        klik("Simpan anggota");
        tungguToast("Nama anggota wajib diisi");
        ketik("Nama anggota", "Dodi");
        ketik("NIK (16 digit)", "320412");
        klik("Simpan anggota");
        tungguToast("NIK Dodi harus 16 digit");
        ketik("NIK (16 digit)", NIK2);
        klik("Simpan anggota");
        ketik("No KK", "3204999999990009");
        ketik("Kepala keluarga", "Dodi");
        klik("Simpan KK");
        // The new KK reuses NIK2. The toast gives the typed name, the KK holding that NIK, the
        // registered member and that KK's head.
        tungguToast("NIK " + NIK2 + " (Dodi) sudah terdaftar di KK " + KK1 + " a.n. Siti (kepala Budi)");
    }

    @Test
    public void kkYangDiketikSudahAdaDimuatKeForm() {
        tambahKk();
        bukaFormBaru();
        ketik("No KK", KK1);
        // Typing a known KK number triggers the warning before any save.
        assertTrue(layar().contains("No KK/NIK sudah terdaftar:"));
        klik("Budi - KK " + KK1);
        assertTrue(layar().contains("KK " + KK1 + " a.n. Budi dipilih"));
        klik("Lanjut");
        // Continuing loads the existing KK into the form, so saving updates it and the count stays
        // at one KK.
        assertEquals("Budi", isian("Kepala keluarga").getText().toString());
        assertTrue(layar().contains("Siti - " + NIK2));
        ketik("Catatan", "pindah blok C");
        klik("Simpan KK");
        tunggu("1 KK");
    }

    @Test
    public void cariWargaLewatLembarPilih() {
        tambahKk();
        klik("Cari warga");
        // The count is matches out of all residents across every KK.
        assertTrue(layar().contains("2 dari 2 warga"));
        ketik("Cari", "siti");
        assertTrue(layar().contains("1 dari 2 warga"));
        klik("Siti - " + NIK2 + " (KK Budi)");
        tunggu("Ubah KK");
    }
}
