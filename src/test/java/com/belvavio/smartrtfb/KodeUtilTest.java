/*
 * Tests the pure helpers in KodeUtil without any Android runtime: invite codes, rupiah parsing and
 * formatting, and NIK duplicate detection. petaNikIndeks turns stored rows into a map keyed by
 * NIK, and cariBentrokNik checks new rows against that map. The last test therefore builds the map
 * before searching it.
 */
package com.belvavio.smartrtfb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

/** Aturan kode undangan, angka rupiah dan bentrok NIK. */
public class KodeUtilTest {
    static final String NIK_A = "3204120101800001", NIK_B = "3204124202850002";

    @Test
    public void kodeUndanganBaruSelaluValid() {
        // A fixed seed makes the 200 generated codes the same on every run.
        Random r = new Random(7);
        for (int i = 0; i < 200; i++) assertTrue(KodeUtil.kodeUndanganValid(KodeUtil.genKodeUndangan(r)));
        for (String salah : new String[]{null, "RT-ABC", "RT-ABCDE", "XX-ABCD", "RT-AB0D", "RT-ABID", "rt-abcd"})
            assertFalse(salah, KodeUtil.kodeUndanganValid(salah));
    }

    @Test
    public void angkaDanRupiah() {
        // Non-digits are dropped. A bare dash gives 0, and a 20-digit value also gives 0.
        assertEquals(1500000, KodeUtil.parseAngka("Rp 1.500.000"));
        assertEquals(0, KodeUtil.parseAngka("-"));
        assertEquals(0, KodeUtil.parseAngka("99999999999999999999"));
        assertEquals("Rp1.500.000", KodeUtil.formatRupiah("1500000"));
        // The minus sign stays in front, and numbers under 1000 get no separator.
        assertEquals("-250.000", KodeUtil.ribuan(-250000));
        assertEquals("999", KodeUtil.ribuan(999));
    }

    @Test
    public void petaNikMelewatiBarisBawaanDanYangDobel() {
        List<String[]> baris = Arrays.asList(
                new String[]{"KK-111", "Budi", NIK_A, "Kepala"},
                new String[]{"KK-222", "Siti", NIK_A, "Istri"},
                new String[]{"KK-333", "Rina", "123", "Anak"},
                new String[]{"KK-444", "Dodi", NIK_B, "Anak"});
        // Expected result: the row with KK 444 is left out and the short NIK 123 is skipped. Of
        // the two rows with NIK_A only the first is kept, with the KK stored without its KK-
        // prefix.
        Map<String, String[]> peta = KodeUtil.petaNikIndeks(baris, "444");
        assertEquals(1, peta.size());
        assertArrayEquals(new String[]{"111", "Budi", "Kepala"}, peta.get(NIK_A));
    }

    @Test
    public void bentrokNikDicekSekaliUrutIkutBaris() {
        Map<String, String[]> peta = KodeUtil.petaNikIndeks(Arrays.<String[]>asList(
                new String[]{"111", "Budi", NIK_A, "Kepala"}), "");
        // The dashed NIK should match NIK_A. The later row with the same NIK is not reported
        // again. Each hit lists the new NIK and name, then the stored KK, name and relationship.
        List<String[]> b = KodeUtil.cariBentrokNik(peta, Arrays.asList(
                new String[]{NIK_B, "Siti"}, new String[]{"3204-1201-0180-0001", "Budi K"},
                new String[]{NIK_A, "Budi lagi"}));
        assertEquals(1, b.size());
        assertArrayEquals(new String[]{NIK_A, "Budi K", "111", "Budi", "Kepala"}, b.get(0));
    }
}
