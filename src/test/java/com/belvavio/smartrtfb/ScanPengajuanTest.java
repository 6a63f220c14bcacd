/*
 * Tests KK scanning and KK applications. pindai answers the image request with a temporary file
 * whose bytes are the given text. The scanned data then fills the KK form, members are reviewed
 * one at a time, and saving runs the same duplicate check as a hand-filled form. The application
 * test walks the form's validation messages in order until a submission succeeds.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Scan KK ke form dan anggota yang diterima; pengajuan KK. */
public class ScanPengajuanTest extends UjiDasar {

    void scan(String isiBerkas) throws Exception {
        buatRt();
        klik("Data Warga");
        pindai(isiBerkas);
    }

    void pindai(String isiBerkas) throws Exception {
        klik("Tambah KK");
        tunggu("Scan KK");
        klik("Scan KK");
        // The scan button must start an activity for a result. The shadow hands back the intent it
        // was given, so its action can be checked.
        Intent minta = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, minta.getAction());
        File f = File.createTempFile("scan-kk", ".jpg");
        Files.write(f.toPath(), isiBerkas.getBytes("UTF-8"));
        // Returning RESULT_OK with the file Uri resumes the scan as if the user had chosen that
        // file.
        shadowOf(a).receiveResult(minta, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void scanKkMengisiFormDanAnggotaDiterima() throws Exception {
        scan(KkParserTest.KK);
        tunggu("Anggota hasil scan 1 dari 2");
        klik("Terima anggota");
        tunggu("Anggota hasil scan 2 dari 2");
        // The name is edited before the member is accepted, and the list should show the edited
        // name.
        ketik("Nama anggota", "Siti Aminah Putri");
        klik("Terima anggota");
        tunggu("Siti Aminah Putri - 3204124202850002 (Istri)");
        assertEquals("3204123456780001", isian("No KK").getText().toString());
        // The head of the household is expected above the spouse.
        assertTrue(layar().indexOf("Budi Santoso - 3204120101800001 (Kepala Keluarga)")
                < layar().indexOf("Siti Aminah Putri"));
        klik("Simpan KK");
        tungguToast("KK baru tersimpan dari scan");
        tunggu("Budi Santoso - KK 3204123456780001 (2 jiwa, Tetap)");
    }

    @Test
    public void scanKkYangSudahAdaLewatCekYangSama() throws Exception {
        // The same KK is first registered by hand, so the scan hits an existing number and
        // existing NIKs.
        tambahKk();
        pindai(KkParserTest.KK);
        tunggu("Anggota hasil scan 1 dari 2");
        klik("Terima anggota");
        klik("Terima anggota");
        tunggu("No KK/NIK sudah terdaftar:");
        // Continuing past the warning still ends in a refused save with the NIK clash toast, and
        // the list keeps one KK.
        klik("Lanjut");
        klik("Simpan KK");
        tungguToast("NIK " + NIK1 + " (Budi Santoso) sudah terdaftar di KK " + KK1);
        a.onBackPressed();
        tunggu("1 KK");
    }

    @Test
    public void gambarTanpaTeksKkDiberiPesan() throws Exception {
        // A file without KK text gives a toast instead of an empty form.
        scan("foto kucing\n");
        tungguToast("Teks KK tidak terbaca dari gambar");
    }

    @Test
    public void pengajuanKkDiperiksaDanTersimpan() {
        buatRt();
        klik("Pengajuan KK");
        klik("Ajukan KK");
        assertTrue(layar().contains("Kirim pengajuan"));
        // The old KK field stays hidden until the add-member type is chosen.
        assertFalse(isian("No KK lama").isShown());
        klik("Tambah anggota");
        assertTrue(isian("No KK lama").isShown());
        // Checks run in a fixed order: applicant, address and reason first, then a 16-digit old
        // KK, then at least one member.
        klik("Kirim pengajuan");
        tungguToast("Pemohon, alamat dan alasan wajib diisi");
        ketik("Nama pemohon", "Budi");
        ketik("Alamat", "Jl Mawar 5");
        ketik("Alasan pengajuan", "Kelahiran anak");
        ketik("No KK lama", "3204");
        klik("Kirim pengajuan");
        tungguToast("No KK lama harus 16 digit");
        ketik("No KK lama", "3204123456780001");
        klik("Kirim pengajuan");
        tungguToast("Isi minimal satu anggota");
        ketik("Nama anggota baru", "Rina");
        ketik("NIK anggota baru", "3204124303100003");
        klik("Kirim pengajuan");
        tunggu("Tambah anggota - Budi (Diajukan, 1 anggota)");
    }
}
