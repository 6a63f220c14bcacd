/*
 * Provides helpers for invitation codes, for parsing digits and formatting them with thousands
 * separators, and for matching NIKs between two tables. genKodeUndangan and kodeUndanganValid
 * share CHARS, so every generated code passes validation. formatRupiah passes its input through
 * parseAngka and then ribuan. petaNikIndeks builds the map that cariBentrokNik looks up, so the
 * map must be built first.
 */
package com.belvavio.smartrtfb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Utilitas kode undangan RT, nik, dan angka. */
public class KodeUtil {
    static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"; // 32 char, tanpa I/O/0/1

    /** Buat kode baru format RT-XXXX. */
    public static String genKodeUndangan(Random rnd) {
        StringBuilder sb = new StringBuilder("RT-");
        // Each of the four positions takes a CHARS index from 0 to 31 from the caller's Random, so
        // the same seed gives the same code.
        for (int i = 0; i < 4; i++) sb.append(CHARS.charAt(rnd.nextInt(CHARS.length())));
        return sb.toString();
    }

    public static boolean kodeUndanganValid(String k) {
        if (k == null || k.length() != 7 || !k.startsWith("RT-")) return false;
        // Positions 3 to 6 follow the "RT-" prefix, and any character outside CHARS fails,
        // including lowercase letters.
        for (int i = 3; i < 7; i++) if (CHARS.indexOf(k.charAt(i)) < 0) return false;
        return true;
    }

    /** Ambil docId dari nama entry ("rt/warga/contoh.html" &rarr; "contoh.html"). */
    public static String docIdFromName(String name) {
        if (name == null) return "";
        int s = name.lastIndexOf('/');
        return s >= 0 ? name.substring(s + 1) : name;
    }

    /** Format rupiah dengan titik pemisah ribuan: "1500000" &rarr; "Rp1.500.000". */
    public static String formatRupiah(String raw) {
        long n = parseAngka(raw);
        return "Rp" + ribuan(n);
    }

    public static String ribuan(long n) {
        String s = String.valueOf(Math.abs(n));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A dot goes before digit i when the number of digits from i to the end is a multiple
            // of three: for "1500000" (length 7) that is i=1 and i=4, giving "1.500.000".
            if (i > 0 && (s.length() - i) % 3 == 0) sb.append('.');
            sb.append(s.charAt(i));
        }
        return (n < 0 ? "-" : "") + sb.toString();
    }

    public static long parseAngka(String raw) {
        if (raw == null) return 0;
        // Every character except digits and '-' is removed, so "Rp1.500.000" becomes 1500000. A
        // minus left in the middle, as in "10-5", makes parsing fail and returns 0, as does a
        // value beyond the long range.
        String b = raw.replaceAll("[^0-9-]", "");
        if (b.isEmpty() || b.equals("-")) return 0;
        try { return Long.parseLong(b); } catch (Exception e) { return 0; }
    }

    /** Bikin peta nik (kolom 2, harus 16 digit) &rarr; {kolom 0 (digit saja), kolom 1, kolom 3}.
     *  Baris yang kolom 0-nya sama dengan {@code namaBawaan} dilewati. Kalau nik sama,
     *  yang pertama menang. */
    public static Map<String, String[]> petaNikIndeks(List<String[]> baris, String namaBawaan) {
        Map<String, String[]> peta = new LinkedHashMap<>();
        // Only the digits of namaBawaan are compared, so a name with no digits skips no rows.
        String bawaan = namaBawaan == null ? "" : namaBawaan.replaceAll("[^0-9]", "");
        if (baris == null) return peta;
        for (String[] b : baris) {
            if (b == null || b.length < 4) continue;
            String n = b[0] == null ? "" : b[0].replaceAll("[^0-9]", "");
            String k = b[2] == null ? "" : b[2].replaceAll("[^0-9]", "");
            if (k.length() != 16) continue;          // nik bukan 16 digit
            if (!bawaan.isEmpty() && bawaan.equals(n)) continue; // lewati baris bawaan
            if (peta.containsKey(k)) continue;        // dobel, yang pertama menang
            // Nulls in columns 1 and 3 are stored as empty strings, so cariBentrokNik can copy the
            // triple without null checks.
            peta.put(k, new String[]{ n, b[1] == null ? "" : b[1], b[3] == null ? "" : b[3] });
        }
        return peta;
    }

    /** Balikin baris dari {@code rows} yang nik-nya (kolom 0, 16 digit) sudah ada di
     *  {@code peta}, sebagai {nik, kolom 1, lalu tiga isi peta}. Tiap nik dicek sekali,
     *  urutan hasil ikut {@code rows}. */
    public static List<String[]> cariBentrokNik(Map<String, String[]> peta, List<String[]> rows) {
        List<String[]> bentrok = new ArrayList<>();
        if (peta == null || rows == null) return bentrok;
        Set<String> sudahDicek = new HashSet<>();
        for (String[] b : rows) {
            if (b == null || b.length < 2) continue;
            String k = b[0] == null ? "" : b[0].replaceAll("[^0-9]", "");
            if (k.length() != 16 || !sudahDicek.add(k)) continue;
            // A valid NIK that is missing from the map adds nothing but is still marked as
            // checked.
            String[] pemilik = peta.get(k);
            // bentrok kalau nik-nya sudah ada di peta
            if (pemilik != null) bentrok.add(new String[]{ k, b[1] == null ? "" : b[1],
                pemilik[0], pemilik[1], pemilik[2] });
        }
        return bentrok;
    }

}
