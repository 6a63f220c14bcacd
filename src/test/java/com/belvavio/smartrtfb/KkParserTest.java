package com.belvavio.smartrtfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J5: KkParser atas teks KK kecil dan atas kata berkoordinat. */
public class KkParserTest {
    static final String KK = "KARTU KELUARGA\nNo. 3204123456780001\nNama Kepala Keluarga : BUDI SANTOSO\n"
            + "Alamat : JL MAWAR NO 5\nRT 003 RW 005\nDesa/Kelurahan : SUKAMAJU\nKecamatan : CIMAHI TENGAH\n"
            + "Kabupaten/Kota : CIMAHI\nKode Pos : 40521\n"
            + "No Nama Lengkap NIK Jenis Kelamin Tempat Lahir Tanggal Lahir Status Hubungan\n"
            + "1 BUDI SANTOSO 3204120101800001 LAKI-LAKI BANDUNG 01-01-1980 KEPALA KELUARGA\n"
            + "2 SITI AMINAH 3204124202850002 PEREMPUAN CIMAHI 02-02-1985 ISTRI\n";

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
        assertEquals("03", p.rt);
        assertEquals("05", p.rw);
        assertTrue(KkParser.parse("  \n ").members.isEmpty());
    }

    @Test
    public void parsePositionedDariKataBerkotak() {
        List<KkParser.Word> kata = new ArrayList<>();
        String[] baris = KK.split("\n");
        for (int r = 0; r < baris.length; r++) {
            int kol = 0;
            for (String w : baris[r].split(" ")) {
                kata.add(new KkParser.Word(w, kol * 10, r * 20, (kol + w.length()) * 10, r * 20 + 16));
                kol += w.length() + 1;
            }
        }
        cekKk(KkParser.parsePositioned(KK, kata));
    }

    @Test
    public void urutanHubungan() {
        assertTrue(KkParser.hubunganRank("kepala keluarga") < KkParser.hubunganRank("Istri"));
        assertTrue(KkParser.hubunganRank("Istri") < KkParser.hubunganRank("Anak"));
        assertEquals(10, KkParser.hubunganRank("Tetangga"));
    }
}
