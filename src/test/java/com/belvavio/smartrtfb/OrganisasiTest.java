/*
 * Exercises the organisation screens reached from home after buatRt: RT profile, positions,
 * important contacts and invitation letters. Each test checks both the validation toast and the
 * saved result. Where persistence matters, it reopens the activity or a dialog.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** Profil RT, jabatan, kontak penting, undangan. */
public class OrganisasiTest extends UjiDasar {

    @Test
    public void profilRtDiubahDanKodeTetapTampil() {
        buatRt();
        String kode = a.rtDoc.kode;
        klik("Profil RT");
        assertTrue(layar().contains("Kode undangan: " + kode));
        ketik("Nama ketua RT", "Bu Sri");
        klik("Simpan");
        tunggu("Undangan");
        // Restarting the activity reloads the RT, so the new chair name must have been saved.
        mulai();
        tunggu("RT 003 / RW 005");
        assertEquals("Bu Sri", a.rtDoc.ketua);
    }

    @Test
    public void jabatanDisimpanYangKosongAtauKembarDitolak() {
        buatRt();
        klik("Jabatan");
        tunggu("Tambah jabatan");
        klik("Tambah jabatan");
        // An empty name is refused while the dialog stays open for the next input.
        klik("Simpan");
        tungguToast("Nama jabatan wajib diisi");
        ketik("Nama jabatan", "Bendahara");
        klik("Simpan");
        tunggu("Tambah jabatan\nBendahara");
        klik("Tambah jabatan");
        // The duplicate check ignores case, and the toast repeats the typed spelling.
        ketik("Nama jabatan", "bendahara");
        klik("Simpan");
        tungguToast("Jabatan bendahara sudah ada");
        a.onBackPressed();
        tunggu("Tambah jabatan\nBendahara");
        // Reopening an existing position and saving it unchanged must not count as a duplicate of
        // itself.
        klik("Bendahara");
        klik("Simpan");
        tunggu("Tambah jabatan\nBendahara");
    }

    @Test
    public void kontakDariLembarnya() {
        buatRt();
        klik("Kontak Penting");
        klik("Tambah kontak");
        ketik("Nama kontak", "Puskesmas");
        klik("Simpan");
        tungguToast("Nama dan telepon wajib diisi");
        ketik("Nomor telepon", "0221234");
        klik("Simpan");
        tunggu("Puskesmas - 0221234");
        assertTrue(layar().startsWith("Kontak Penting"));
    }

    @Test
    public void suratJadiUndanganDilihatDanDibagikan() {
        buatRt();
        klik("Undangan");
        ketik("Perihal", "Rapat warga");
        ketik("Hari, tanggal, jam", "Sabtu 19.30");
        ketik("Tempat", "Balai RT");
        ketik("Acara", "Iuran kebersihan");
        klik("Simpan undangan");
        tunggu("Rapat warga - Sabtu 19.30");
        // The preview shows the letterhead with the RT and RW numbers, the place and the chair
        // name from the profile.
        klik("Lihat");
        String surat = layar();
        assertTrue(surat.contains("RUKUN TETANGGA 003 / RUKUN WARGA 005"));
        assertTrue(surat.contains("Tempat: Balai RT"));
        assertTrue(surat.contains("Pak Darto"));
        klik("Tutup");
        klik("Bagikan");
        // Sharing goes through a chooser, so the send intent is the extra carried inside the
        // started intent.
        Intent kirim = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, kirim.getAction());
        assertTrue(kirim.getStringExtra(Intent.EXTRA_TEXT).contains("Acara: Iuran kebersihan"));
        // After sharing, the list row is marked as shared.
        tunggu("(sudah dibagikan)");
    }
}
