/*
 * Checks KkParser on a small family-card text in two ways. The plain text goes through parse, and
 * the same text cut into boxed words goes through parsePositioned. cekKk holds both results to the
 * same expectations. posisi gives every character a fixed width and every line a fixed height, so
 * the word layout mirrors the string exactly. The later cases cover harder layouts: a KK number on
 * the title line, numbers split into groups, an address that continues, a separate relationship
 * table followed by a signature block, and values wrapped onto the next line.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** KkParser atas teks KK kecil dan atas kata berkoordinat. */
public class KkParserTest {
    /**
     * Header fields, one table header row and two member rows. cekKk expects names and
     * relationships title-cased and the gender reduced to P.
     */
    static final String KK = "KARTU KELUARGA\nNo. 3204123456780001\nNama Kepala Keluarga : BUDI SANTOSO\n"
            + "Alamat : JL MAWAR NO 5\nRT 003 RW 005\nDesa/Kelurahan : SUKAMAJU\nKecamatan : CIMAHI TENGAH\n"
            + "Kabupaten/Kota : CIMAHI\nKode Pos : 40521\n"
            + "No Nama Lengkap NIK Jenis Kelamin Tempat Lahir Tanggal Lahir Status Hubungan\n"
            + "1 BUDI SANTOSO 3204120101800001 LAKI-LAKI BANDUNG 01-01-1980 KEPALA KELUARGA\n"
            + "2 SITI AMINAH 3204124202850002 PEREMPUAN CIMAHI 02-02-1985 ISTRI\n";

    /**
     * Shared expectations for both parse paths. Only the second member is checked field by field.
     */
    static void cekKk(KkParser.Parsed p) {
        assertEquals("3204123456780001", p.noKk);
        assertEquals("Budi Santoso", p.kepala);
        assertEquals("Sukamaju", p.desa);
        assertEquals("40521", p.kodePos);
        assertEquals(2, p.members.size());
        KkParser.Member siti = p.members.get(1);
        assertEquals("3204124202850002", siti.nik);
        assertEquals("Siti Aminah", siti.nama);
        assertEquals("P", siti.jk);
        assertEquals("Istri", siti.hubungan);
    }

    @Test
    public void parseTeksKk() {
        KkParser.Parsed p = KkParser.parse(KK);
        cekKk(p);
        // RT and RW are expected as two digits, so 003 and 005 give 03 and 05. This is checked on
        // the plain-text path only.
        assertEquals("03", p.rt);
        assertEquals("05", p.rw);
        // Blank input gives an empty member list rather than an error.
        assertTrue(KkParser.parse("  \n ").members.isEmpty());
    }

    /** Kata berkotak seperti yang diberikan pengganti OCR: kolom x10, baris x20. */
    static KkParser.Parsed posisi(String teks) {
        // Every word becomes a box whose edges are its character columns times 10 and its row
        // times 20.
        List<KkParser.Word> kata = new ArrayList<>();
        String[] baris = teks.split("\n");
        for (int r = 0; r < baris.length; r++) {
            int kol = 0;
            for (String w : baris[r].split(" ")) {
                // For "No." at column 0 of row 1, the box is x 0 to 30 and y 20 to 36.
                kata.add(new KkParser.Word(w, kol * 10, r * 20, (kol + w.length()) * 10, r * 20 + 16));
                // Skips the word and one space, so splitting on single spaces keeps the columns
                // aligned with the string.
                kol += w.length() + 1;
            }
        }
        // Both the full text and the boxes are passed, so parsePositioned sees the same content
        // twice.
        return KkParser.parsePositioned(teks, kata);
    }

    @Test
    public void parsePositionedDariKataBerkotak() {
        cekKk(posisi(KK));
    }

    /**
     * Table header without a relationship column, shared by the layout cases below.
     */
    static final String TABEL = "No Nama Lengkap NIK Jenis Kelamin Tempat Lahir Tanggal Lahir\n";

    @Test
    public void noKkBukanAnggota() {
        // With the KK number on the title line, only the two table rows should become members. The
        // first member's NIK must not be the KK number.
        KkParser.Parsed p = posisi("KARTU KELUARGA No. 3204271103150008\nNama Kepala Keluarga : HERU SANTOSO\n" + TABEL
                + "1 HERU SANTOSO 3204270505790002 LAKI-LAKI BANDUNG 05-05-1979\n"
                + "2 SRI WAHYUNI 3204274506820003 PEREMPUAN BANDUNG 06-06-1982\n");
        assertEquals(2, p.members.size());
        assertEquals("3204270505790002", p.members.get(0).nik);
    }

    @Test
    public void nikTerpecahBeberapaKata() {
        // The NIK is written in four groups. Place and birth date after it must still be found and
        // joined as Garut 12-03-1975.
        KkParser.Parsed p = posisi("KARTU KELUARGA\nNo. 3273 0123 4567 0001\n" + TABEL
                + "1 AHMAD SUBARJO 3273 0112 0375 0001 LAKI-LAKI GARUT 12-03-1975 ISLAM\n");
        assertEquals("Garut 12-03-1975", p.members.get(0).ttl);
    }

    @Test
    public void alamatLanjutSetelahNoKk() {
        // The address runs over two lines before the RT line. It should be joined with a space and
        // title-cased.
        KkParser.Parsed p = posisi("KARTU KELUARGA\nNo. 3273012345670001\nNama Kepala Keluarga : AHMAD SUBARJO\n"
                + "Alamat : JL MELATI NO 12\nPERUMAHAN GRIYA ASRI\nRT 004 RW 009\n" + TABEL
                + "1 AHMAD SUBARJO 3273011203750001 LAKI-LAKI GARUT 12-03-1975\n");
        assertEquals("Jl Melati No 12 Perumahan Griya Asri", p.alamat);
    }

    @Test
    public void tandaTanganDuaBarisBukanStatus() {
        // Relationships come from a second table keyed by row number. The KEPALA and KELUARGA
        // lines under the signature must not overwrite them.
        KkParser.Parsed p = posisi("KARTU KELUARGA\nNo. 3273012345670001\n" + TABEL
                + "1 AHMAD SUBARJO 3273011203750001 LAKI-LAKI GARUT 12-03-1975\n"
                + "2 SITI RAHAYU 3273015507800002 PEREMPUAN BANDUNG 15-07-1980\n"
                + "3 DEWI LESTARI 3273014109050003 PEREMPUAN BANDUNG 01-09-2005\n"
                + "No Status Hubungan Dalam Keluarga\n1 KEPALA KELUARGA\n2 ISTRI\n3 ANAK\n"
                + "KEPALA\nKELUARGA\nAHMAD SUBARJO\nTanda Tangan/Cap Jempol\n");
        assertEquals("Istri", p.members.get(1).hubungan);
        assertEquals("Anak", p.members.get(2).hubungan);
    }

    @Test
    public void tanggalNikDuaBarisTidakDipakaiDuaKali() {
        // On the plain-text path, a NIK broken across lines comes before a birth date pushed onto
        // its own line. The date must go to the third member only.
        KkParser.Parsed p = KkParser.parse("KARTU KELUARGA\nNo. 3273012345670001\n" + TABEL
                + "1 AHMAD SUBARJO 3273011203750001 LAKI-LAKI GARUT 12-03-1975 ISLAM\n"
                + "2 SITI RAHAYU 32730155078\n00002 PEREMPUAN BANDUNG 15-07-1980 ISLAM\n"
                + "3 DEWI LESTARI 3273014109050003 PEREMPUAN BANDUNG ISLAM\n01-09-2005\n");
        assertEquals("Bandung 01-09-2005", p.members.get(2).ttl);
    }

    @Test
    public void urutanHubungan() {
        // Expected order is kepala keluarga, then Istri, then Anak. An unknown relationship ranks
        // 10.
        assertTrue(KkParser.hubunganRank("kepala keluarga") < KkParser.hubunganRank("Istri"));
        assertTrue(KkParser.hubunganRank("Istri") < KkParser.hubunganRank("Anak"));
        assertEquals(10, KkParser.hubunganRank("Tetangga"));
    }
}
