/*
 * Builds a family-card record from OCR output: card number, head name, address fields, RT/RW, kode
 * pos and members keyed by 16-digit numbers. parse() cleans the lines, finds 16-character digit
 * runs (allowing up to two digit-like letters and runs wrapped across lines), picks one as the
 * card number, ends the header at the first other hit, reads labeled header fields and builds
 * members from the remaining hits. parsePositioned() runs parse(), groups coordinate tokens into
 * horizontal bands, fills still-empty header fields and re-reads members per band, letting text
 * values fill only empty member fields.
 */
package com.belvavio.smartrtfb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser heuristik Kartu Keluarga → Parsed.
 * Andalkan pola 16-digit NIK + label field KK, bukan urutan baris fisik.
 */
public final class KkParser {

    /**
     * Every member is static, so the private constructor only stops instances from being made.
     */
    private KkParser() {}

    // Regex utama — dipakai parse() (teks plain) dan parsePositioned() (band OCR).
    private static final Pattern TOKEN_ALNUM = Pattern.compile("[A-Za-z0-9]+");
    /**
     * Four groups of four digits, each joined by a single space or hyphen, e.g. "3201 0123-4567
     * 8901"; findNikHits tries it only on a line where the token scan produced no hit.
     */
    private static final Pattern SPACED_16 = Pattern.compile("\\b\\d{4}[ -]\\d{4}[ -]\\d{4}[ -]\\d{4}\\b");
    /**
     * Sixteen digits, each except the first optionally preceded by one space, not touching a
     * letter or digit on either side. It runs on the line-joined text, so a number broken at a
     * line end still matches; findNikHitsJoined then rejects any match whose spaces are not at
     * join points.
     */
    private static final Pattern JOINED_16 = Pattern.compile("(?<![0-9A-Za-z])\\d(?: ?\\d){15}(?![0-9A-Za-z])");
    /**
     * Two forms: numeric day, month and four-digit year separated by "-", "/" or a space, such as
     * "05-11-1980", or a day, a 3 to 9 letter month word and a year, such as "5 Januari 1980".
     * find() takes the first such date in a string.
     */
    private static final Pattern DATE_PAT = Pattern.compile("\\d{1,2}[-/ ]\\d{1,2}[-/ ]\\d{4}|\\d{1,2}\\s+[A-Za-z]{3,9}\\s+\\d{4}");
    /**
     * The "0*" swallows leading zeros before the 1 to 3 captured digits, so "RT 005" captures "5",
     * which pad2 turns into "05"; the same holds for RW_PAT.
     */
    private static final Pattern RT_PAT = Pattern.compile("RT\\s*0*(\\d{1,3})", Pattern.CASE_INSENSITIVE);
    private static final Pattern RW_PAT = Pattern.compile("RW\\s*0*(\\d{1,3})", Pattern.CASE_INSENSITIVE);
    /**
     * Anchored to the whole line, so only a bare "003/012" style line matches, and dates with a
     * third part such as "05/11/1980" do not.
     */
    private static final Pattern RTRW_LINE = Pattern.compile("^(\\d{2,3})/(\\d{2,3})$");
    /**
     * STANDALONE_5 needs the whole trimmed line to be five digits; DIGITS_5 finds the first five
     * consecutive digits anywhere, so on "401234" it yields "40123".
     */
    private static final Pattern STANDALONE_5 = Pattern.compile("^\\d{5}$");
    private static final Pattern DIGITS_5 = Pattern.compile("\\d{5}");

    /**
     * The order matters: containsHubungan, guessHubungan, findHubunganInText and
     * matchHubunganPhrase return the first entry that matches, so "Kepala Keluarga" is checked
     * before every other status.
     */
    private static final String[] HUBUNGAN = {
        "Kepala Keluarga","Istri","Anak","Menantu","Cucu","Orang Tua","Mertua",
        "Famili Lain","Pembantu","Lainnya"
    };

    // Urutan prioritas saat memilih status hubungan dari kumpulan kandidat.
    private static final String[] HUBUNGAN_RANK = {
        "Kepala Keluarga","Istri","Anak","Menantu","Cucu","Orang Tua","Mertua",
        "Famili Lain","Pembantu","Lainnya"
    };

    /**
     * Whole-line phrases compared after normalizeLabel, which lowercases and turns digits and
     * punctuation into spaces; e.g. "RT/RW :" becomes "rt rw" and counts as a label line. Sex,
     * citizenship and religion words are included, so lines holding only those also count as
     * labels.
     */
    private static final Set<String> LABELS = new HashSet<>(Arrays.asList(
        "kartu keluarga","no","nomor","nomor kk","no kk","nama kepala keluarga",
        "kepala keluarga","nama","nama lengkap","alamat","rt rw","rt","rw",
        "desa kelurahan","desa","kelurahan","kecamatan","kabupaten kota","kabupaten",
        "kota","kode pos","pos","provinsi","republik indonesia","republik","indonesia",
        "negara kesatuan","negara","nik","jenis kelamin","kelamin","tempat lahir",
        "tanggal lahir","tanggal","tang","tgl","agama","pendidikan","jenis pekerjaan",
        "pekerjaan","golongan darah","status perkawinan","perkawinan","tanggal perkawinan",
        "status hubungan dalam keluarga","status hubungan","dalam keluarga","kewarganegaraan",
        "dokumen imigrasi","no paspor","paspor","no kitap","kitap","kitap kitas","kitas",
        "nama ayah","nama ibu","tanda tangan cap jempol","tanda tangan","cap jempol",
        "wni","wna","jenis","laki laki","perempuan","islam","kristen","katolik","hindu",
        "buddha","konghucu"));

    /**
     * Single words: a string made only of these is a label for allLabelWords, and isNameLike
     * rejects any name that has one as a token, so a two-word value containing "Kota" or "Jalan"
     * is never taken as a name.
     */
    private static final Set<String> LABEL_WORDS = new HashSet<>(Arrays.asList(
        "republik","indonesia","negara","kesatuan","kartu","kode","pos","provinsi",
        "kabupaten","kecamatan","desa","kelurahan","alamat","nik","no","nomor","nama",
        "kepala","keluarga","tanda","tangan","cap","jempol","status","hubungan","dalam",
        "jenis","kelamin","tempat","tanggal","lahir","agama","pendidikan","pekerjaan",
        "kewarganegaraan","dokumen","imigrasi","paspor","kitap","kitas","ayah","ibu",
        "wni","wna","islam","kristen","katolik","hindu","buddha","konghucu","laki",
        "perempuan","golongan","darah","perkawinan","kota","rt","rw","dusun","jalan",
        "jl"));

    // Kata label yang dibuang dari depan nilai field.
    private static final Set<String> STRIP_WORDS = new HashSet<>(Arrays.asList(
        "nama","kepala","keluarga","no","nomor","nik","alamat","desa","kelurahan","kecamatan",
        "kabupaten","kota","kode","pos","provinsi","republik","indonesia","negara","kesatuan",
        "kartu"));

    // Frasa yang tidak boleh dianggap nama orang: status hubungan, jenis kelamin,
    // kewarganegaraan, agama, dan judul formulir.
    private static final Set<String> NOT_A_NAME = new HashSet<>(Arrays.asList(
        "kepala keluarga",
        "istri","anak","menantu","orang tua","cucu","mertua","famili lain","pembantu","lainnya",
        "lak laki","laki laki","perempuan",
        "wni","wna","islam","kristen","katolik","hindu","buddha","konghucu",
        "kartu keluarga"));

    // Kata-kata label kolom kop (desa/kecamatan/kabupaten/kode pos/alamat/provinsi),
    // dipakai sebagai pemisah antara nilai dan label berikutnya di band header.
    private static final Set<String> ALL_KOP_LABEL_WORDS = new HashSet<>(Arrays.asList(
        "desa","kelurahan","kecamatan","kabupaten","kota","kode","pos","alamat","provinsi"));

    // --- Struktur hasil parse --------------------------------------------------

    public static class Parsed {
        /**
         * Empty when findNoKk finds no hit on a "no" line or in the first six lines; both member
         * builders skip a hit equal to this value.
         */
        public String noKk = "";
        public String kepala = "";
        public String alamat = "";
        /**
         * rt and rw are filled by pad2, so they hold at least two digits, e.g. "05" or "012", or
         * stay empty.
         */
        public String rt = "";
        public String rw = "";
        public String desa = "";
        public String kecamatan = "";
        public String kabupaten = "";
        /**
         * Kept exactly as the five digits found, without title-casing, unlike the other header
         * fields.
         */
        public String kodePos = "";
        /**
         * After parsePositioned the band-path members come first in band order, followed by any
         * member found only by the text path.
         */
        public List<Member> members = new ArrayList<>();
        /**
         * Holds the input text, or "" when parse() receives null.
         */
        public String rawText = "";
    }

    public static class Member {
        /**
         * nik is the key used to drop duplicate members and to match band-path and text-path
         * members when merging.
         */
        public String nama = "";
        public String nik = "";
        /**
         * Built by parseAfterNik as the first usable word after the number plus the date, e.g.
         * "Bandung 05-11-1980"; birthYear and ageOf read the year from it.
         */
        public String ttl = "";
        /**
         * Holds "L", "P" or empty, as set by parseAfterNik.
         */
        public String jk = "";
        /**
         * One of the HUBUNGAN strings or empty; parse() sets the first member to "Kepala Keluarga"
         * when it is still empty.
         */
        public String hubungan = "";
    }

    // Satu token OCR beserta koordinat kotaknya.
    public static class Word {
        public String text; // teks mentah hasil OCR
        /**
         * Coordinates assume top is smaller than bottom; height() is then positive, and
         * medianHeight ignores words whose height is zero or negative.
         */
        public float left, top, right, bottom;
        public Word(String text, float left, float top, float right, float bottom) {
            this.text = text;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        public float cx() {
            return (left + right) / 2f;
        }
        public float cy() {
            return (top + bottom) / 2f;
        }
        public float height() {
            return bottom - top;
        }
    }

    // Satu baris visual: kumpulan token dengan pusat vertikal berdekatan.
    private static class Band {
        /**
         * cy is the mean of the centers of all words in the band, recomputed each time buildBands
         * adds a word; words and text are left-to-right once buildBands finishes.
         */
        float cy;
        List<Word> words = new ArrayList<>();
        String text = "";
    }

    // Posisi NIK di daftar baris teks (bisa berlanjut ke baris berikutnya).
    private static class NikHit {
        /**
         * line, start and end locate the number on its first line, with end clamped to that line's
         * length; endLine and endCol give the line and the column just past the last digit when
         * the number wraps onto a later line.
         */
        String nik;
        int line;
        int start;
        int end;
        int endLine;
        int endCol;
        NikHit(String nik, int line, int start, int end) {
            // A single-line hit ends on its own line, so endLine equals line and endCol equals
            // end, and parse() adds no text from another line.
            this(nik, line, start, end, line, end);
        }
        NikHit(String nik, int line, int start, int end, int endLine, int endCol) {
            this.nik = nik;
            this.line = line;
            this.start = start;
            this.end = end;
            this.endLine = endLine;
            this.endCol = endCol;
        }
    }

    // --- Helper umum ----------------------------------------------------------

    private static String normalizeLabel(String line) {
        // Lowercases and turns digits and ( ) . : , / - into spaces, then collapses runs of
        // spaces; e.g. "No. KK :" becomes "no kk" and "001" becomes "".
        String s = line.toLowerCase().trim();
        s = s.replaceAll("[0-9().:,/\\-]", " ");
        return s.replaceAll("\\s+", " ").trim();
    }

    private static boolean allLabelWords(String line) {
        if (line == null) {
            return true;
        }
        // Any character outside a-z becomes a space, so "Desa/Kelurahan" is read as "desa
        // kelurahan" and passes. A string with no letters left, such as "12345", counts as all
        // label words.
        String s = line.toLowerCase().replaceAll("[^a-z ]", " ").replaceAll("\\s+", " ").trim();
        if (s.isEmpty()) {
            return true;
        }
        for (String w : s.split(" ")) {
            if (!LABEL_WORDS.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean containsHubungan(String s) {
        // Padding both ends with spaces makes only whole words match: "Anak" is found in "anak
        // kandung" but not in "anaknya".
        String sl = " " + s.toLowerCase() + " ";
        for (String h : HUBUNGAN) {
            if (sl.contains(" " + h.toLowerCase() + " ")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLabelLine(String line) {
        if (line == null) {
            return true;
        }
        String n = normalizeLabel(line);
        // An empty normalized line, such as one made only of digits and punctuation, also counts
        // as a label line.
        if (n.isEmpty() || LABELS.contains(n)) {
            return true;
        }
        if (allLabelWords(line)) {
            return true;
        }
        return false;
    }

    private static boolean isNameLike(String s) {
        return isNameLike(s, false);
    }

    private static boolean isNameLike(String s, boolean allowSingle) {
        if (s == null) {
            return false;
        }
        s = s.trim();
        // Only ASCII letters, spaces, dots and apostrophes are allowed, starting with a letter, so
        // a value holding digits or non-ASCII letters is never name-like.
        if (s.isEmpty() || !s.matches("^[A-Za-z][A-Za-z .']*$")) {
            return false;
        }
        String sl = s.toLowerCase();
        if (isLabelLine(s)) {
            return false;
        }
        if (NOT_A_NAME.contains(sl)) {
            return false;
        }
        // Without allowSingle a name needs two tokens; every token needs at least two letters, so
        // an initial like "A." rejects the whole string, and no token may be a LABEL_WORDS entry.
        String[] tokens = s.split("\\s+");
        if (!allowSingle && tokens.length < 2) {
            return false;
        }
        for (String t : tokens) {
            String w = t.replaceAll("[^A-Za-z]", "").toLowerCase();
            if (w.length() < 2) {
                return false;
            }
            if (LABEL_WORDS.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGoodValue(String v, boolean nameOnly) {
        if (v == null || v.trim().isEmpty()) {
            return false;
        }
        // Leading colons, hyphens and spaces go first, then whole leading STRIP_WORDS words; e.g.
        // ": Nama Kepala Keluarga X Y" is checked as "X Y".
        String s = v.trim().replaceAll("^[:\\-\\s]+", "").trim();
        s = stripLeadingLabels(s);
        if (s.isEmpty() || isLabelLine(s) || allLabelWords(s)) {
            return false;
        }
        String sl = s.toLowerCase();
        if (NOT_A_NAME.contains(sl)) {
            return false; // status hubungan/jenis kelamin/agama, bukan nilai field
        }
        for (String h : HUBUNGAN) {
            if (sl.equals(h.toLowerCase())) {
                return false; // status hubungan keluarga bukan nama anggota
            }
        }
        if (sl.equals("wni") || sl.equals("wna")) {
            return false; // kewarganegaraan bukan nama kepala
        }
        // Rejects values made only of digits, slashes, hyphens, dots, parentheses and spaces, such
        // as "(3)" or "05-11-1980".
        if (s.matches("^[0-9/\\-\\s().]+$")) {
            return false;
        }
        if (nameOnly && !isNameLike(s)) {
            return false;
        }
        return true;
    }

    private static boolean isDigitLike(char c) {
        // Letters treated as possible misread digits; the NIK scanners use this only to test the
        // characters next to a 16-character window, so a window is not cut out of a longer
        // digit-like run.
        return Character.isDigit(c) || c == 'O' || c == 'o' || c == 'l' || c == 'I' || c == 'i'
                || c == 'S' || c == 's' || c == 'B' || c == 'b' || c == 'G' || c == 'g'
                || c == 'Z' || c == 'z';
    }

    private static String normalizeDigits(String s) {
        // Needs exactly 16 characters with at least 14 real digits, so no more than two letters
        // are mapped; any character outside the mapping below makes the result null.
        if (s == null || s.length() != 16) {
            return null;
        }
        int digits = 0;
        for (int i = 0; i < 16; i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits++;
            }
        }
        if (digits < 14) {
            return null;
        }
        StringBuilder out = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                out.append(c);
            } else if (c == 'O' || c == 'o') {
                out.append('0');
            } else if (c == 'l' || c == 'I' || c == 'i') {
                out.append('1');
            } else if (c == 'S' || c == 's') {
                out.append('5');
            } else if (c == 'B') {
                out.append('8');
            } else if (c == 'b') {
                out.append('6');
            } else if (c == 'G' || c == 'g') {
                out.append('6');
            } else if (c == 'Z' || c == 'z') {
                out.append('2');
            } else {
                return null;
            }
        }
        return out.toString();
    }

    private static String titleCase(String s) {
        if (s == null) {
            return "";
        }
        // Splits on whitespace, uppercases each word's first character and lowercases the rest:
        // "JL. MERDEKA NO 5" becomes "Jl. Merdeka No 5". Null gives "".
        String[] parts = s.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(p.charAt(0)));
            if (p.length() > 1) {
                sb.append(p.substring(1).toLowerCase());
            }
        }
        return sb.toString();
    }

    private static boolean hasDate(String s) {
        return s != null && DATE_PAT.matcher(s).find();
    }

    private static String joinTtl(String ttl, String add) {
        String base = ttl == null ? "" : ttl.trim();
        String more = add == null ? "" : add.trim();
        // A single space is added only when both parts are non-empty, so joining "" and
        // "05-11-1980" gives just the date.
        if (!base.isEmpty() && !more.isEmpty()) {
            base = base + " ";
        }
        return base + more;
    }

    private static String afterColon(String line) {
        // A colon with nothing after it also yields "", which makes callers fall back to
        // stripLeadingLabels on the whole line.
        int idx = line.indexOf(':');
        if (idx >= 0) {
            return line.substring(idx + 1).trim();
        }
        return "";
    }

    private static String cleanValue(String v) {
        if (v == null) {
            return "";
        }
        // Runs the same front trimming and label checks as isGoodValue, then title-cases; returns
        // "" where isGoodValue would fail on those checks.
        String s = v.trim().replaceAll("^[:\\-\\s]+", "").trim();
        s = stripLeadingLabels(s);
        if (s.isEmpty() || isLabelLine(s) || allLabelWords(s)) {
            return "";
        }
        return titleCase(s);
    }

    private static String stripLeadingLabels(String s) {
        if (s == null) {
            return "";
        }
        // A word is dropped only while every letter run in it is a STRIP_WORDS entry; a word with
        // no letters, such as ":" or "001", or with any other letters stops the stripping. E.g.
        // "Nama Kepala Keluarga : X" becomes ": X", and "No KK 3201..." keeps "KK 3201...".
        String[] words = s.trim().split("\\s+");
        int i = 0;
        while (i < words.length) {
            String[] letters = words[i].toLowerCase().split("[^a-z]+");
            boolean hasLetters = letters.length > 0;
            boolean allLabel = hasLetters;
            boolean any = false;
            for (String l : letters) {
                if (!l.isEmpty()) {
                    any = true;
                    if (!STRIP_WORDS.contains(l)) {
                        allLabel = false;
                        break;
                    }
                }
            }
            if (allLabel && any) {
                i++;
            } else {
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (; i < words.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(words[i]);
        }
        return sb.toString().trim();
    }

    private static String stripRowNumberPrefix(String s) {
        // Removes one or two digits glued to a following letter, as a row number is when OCR drops
        // the space: "3ABC" becomes "ABC", while "12" alone is kept.
        return s != null ? s.replaceAll("^\\d{1,2}(?=[A-Za-z])", "") : "";
    }

    private static boolean wordHasLabelToken(String s, Set<String> labels) {
        if (s == null) {
            return false;
        }
        // Splitting on non-letters lets label words inside punctuation count, e.g. "Kecamatan:" or
        // "Desa/Kel" for the word "desa".
        for (String part : s.toLowerCase().split("[^a-z]+")) {
            if (!part.isEmpty() && labels.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPlaceValue(String v) {
        if (v == null) {
            return false;
        }
        // A place value must have at least five characters after front trimming, letters only
        // (plus space, dot, apostrophe), and not be all label words; the word checks below keep
        // status text from the right-hand columns out.
        String s = v.trim().replaceAll("^[:\\-\\s]+", "").trim();
        if (s.length() < 5) {
            return false;
        }
        if (!s.matches("^[A-Za-z][A-Za-z .']*$")) {
            return false;
        }
        if (allLabelWords(s)) {
            return false;
        }
        String sl = " " + s.toLowerCase().replaceAll("[^a-z ]", " ").replaceAll("\\s+", " ").trim() + " ";
        // Kata-kata status perkawinan/keterangan kolom kanan bukan bagian nama tempat.
        if (sl.contains(" kawin ") || sl.contains(" belum ") || sl.contains(" tercatat ")
                || sl.contains(" dikeluarkan ") || sl.contains(" lengkap ")
                || sl.contains(" sudah ") || sl.contains(" cerai ")) {
            return false;
        }
        return true;
    }

    // --- Regex NIK / RT/RW -----------------------------------------------------

    private static List<NikHit> findNikHits(List<String> lines) {
        // For each line, every alphanumeric token of 16 or more characters is scanned left to
        // right; the first window whose neighbours inside the token are not digit-like and which
        // normalizes is taken, and the break keeps it to one hit per token. E.g.
        // "NIK3201012345678901" is rejected at index 2 because the left neighbour "I" is
        // digit-like, and accepted at index 3.
        List<NikHit> hits = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            Matcher m = TOKEN_ALNUM.matcher(line);
            while (m.find()) {
                String token = m.group();
                if (token.length() < 16) {
                    continue;
                }
                for (int j = 0; j + 16 <= token.length(); j++) {
                    if ((j > 0 && isDigitLike(token.charAt(j - 1)))
                            || (j + 16 < token.length() && isDigitLike(token.charAt(j + 16)))) {
                        continue;
                    }
                    String cand = normalizeDigits(token.substring(j, j + 16));
                    if (cand == null) {
                        continue;
                    }
                    hits.add(new NikHit(cand, i, m.start() + j, m.start() + j + 16));
                    break;
                }
            }
            // The spaced "dddd dddd dddd dddd" form is tried only when the token scan added no hit
            // for this line, and at most one spaced number is taken per line.
            if (hits.isEmpty() || hits.get(hits.size() - 1).line != i) {
                Matcher sp = SPACED_16.matcher(line);
                if (sp.find()) {
                    String cand = sp.group().replaceAll("[ -]", "");
                    if (cand.length() == 16) {
                        hits.add(new NikHit(cand, i, sp.start(), sp.end()));
                    }
                }
            }
        }
        // Numbers split across lines are appended after the per-line hits, so callers sort the
        // list by position before use.
        hits.addAll(findNikHitsJoined(lines, hits));
        return hits;
    }

    // NIK yang terbelah di antara baris: semua baris digabung dengan spasi, dan spasi
    // di dalam kandidat hanya diterima tepat di titik sambung baris.
    private static List<NikHit> findNikHitsJoined(List<String> lines, List<NikHit> existing) {
        // Joins all lines with one space each; lineOf maps every character index of the joined
        // text to its line (a join space maps to the following line), lineStarts holds each line's
        // first index, and joins holds the indexes of the join spaces.
        StringBuilder big = new StringBuilder();
        List<Integer> lineStarts = new ArrayList<>();
        List<Integer> lineOf = new ArrayList<>();
        Set<Integer> joins = new HashSet<>();
        for (int li = 0; li < lines.size(); li++) {
            if (li > 0) {
                joins.add(big.length());
                big.append(' ');
                lineOf.add(li);
            }
            lineStarts.add(big.length());
            String line = lines.get(li);
            for (int c = 0; c < line.length(); c++) {
                big.append(line.charAt(c));
                lineOf.add(li);
            }
        }
        Matcher m = JOINED_16.matcher(big.toString());
        List<NikHit> found = new ArrayList<>();
        while (m.find()) {
            String token = m.group();
            boolean ok = true;
            for (int x = 0; x < token.length(); x++) {
                // A space anywhere except a join point rejects the match, so numbers spaced within
                // one line are left to SPACED_16 and the token scan.
                if (token.charAt(x) == ' ' && !joins.contains(m.start() + x)) {
                    ok = false;
                    break;
                }
            }
            if (!ok) {
                continue;
            }
            String cand = token.replace(" ", "");
            if (cand.length() != 16) {
                continue;
            }
            // Candidates already found by the per-line scan or earlier in this pass are dropped,
            // so a plain unbroken number on one line is not added twice.
            boolean dup = false;
            for (NikHit nh : existing) {
                if (nh.nik.equals(cand)) {
                    dup = true;
                    break;
                }
            }
            if (!dup) {
                for (NikHit nh : found) {
                    if (nh.nik.equals(cand)) {
                        dup = true;
                        break;
                    }
                }
            }
            if (dup) {
                continue;
            }
            int sIdx = lineOf.get(m.start());
            int eIdx = lineOf.get(m.start() + token.length() - 1);
            int sCol = m.start() - lineStarts.get(sIdx);
            found.add(new NikHit(cand, sIdx, sCol,
                    Math.min(lines.get(sIdx).length(), token.length() + sCol),
                    eIdx, m.start() + token.length() - lineStarts.get(eIdx)));
        }
        return found;
    }

    private static String findNoKk(List<String> lines, List<NikHit> nik) {
        for (NikHit nh : nik) {
            if (lines.get(nh.line).trim().toLowerCase().startsWith("no")) {
                return nh.nik;
            }
        }
        for (int i = 0; i < Math.min(lines.size(), 6); i++) {
            for (NikHit nh : nik) {
                if (nh.line == i) {
                    return nh.nik;
                }
            }
        }
        return "";
    }

    // --- Regex field per-baris (dipakai parse() saja) --------------------------

    private static String findAlamat(List<String> lines, int headerEnd) {
        // Takes the first "alamat" line that yields a good value after its colon or after its
        // leading labels; failing that, it looks up to three lines below, skipping "(n)" column
        // numbers and empty lines and stopping at a label line. Lines containing "alamat" that
        // give nothing let the scan continue.
        int alamatLine = -1;
        String rest = "";
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.toLowerCase().contains("alamat")) {
                String after = afterColon(line);
                if (after.isEmpty()) {
                    after = stripLeadingLabels(line);
                }
                if (!after.isEmpty() && isGoodValue(after, false)) {
                    alamatLine = i;
                    rest = after;
                    break;
                }
                for (int j = i + 1; j < Math.min(lines.size(), i + 4); j++) {
                    String cand = lines.get(j);
                    if (isLabelLine(cand)) {
                        break;
                    }
                    if (cand.matches("^\\(\\d+\\)$") || cand.isEmpty()) {
                        continue;
                    }
                    if (isGoodValue(cand, false)) {
                        alamatLine = j;
                        rest = cand;
                        break;
                    }
                }
                if (!rest.isEmpty()) {
                    break;
                }
            }
        }
        if (rest.isEmpty()) {
            // Fallback: the first header line starting with ":" whose remainder is a good value,
            // for layouts where the label and value sit on separate lines.
            for (int i = 0; i < Math.min(lines.size(), headerEnd); i++) {
                String s = lines.get(i).trim();
                if (s.startsWith(":")) {
                    String v = s.substring(1).trim();
                    if (!v.isEmpty() && isGoodValue(v, false)) {
                        alamatLine = i;
                        rest = v;
                        break;
                    }
                }
            }
        }
        if (rest.isEmpty()) {
            return "";
        }
        StringBuilder addr = new StringBuilder(cleanValue(rest));
        int j = alamatLine + 1;
        int cont2 = 0;
        // Appends at most two following lines, and only while they are before headerEnd, are
        // letters only and are not label lines; e.g. "Jl. Melati" then "Gang Mawar" gives "Jl.
        // Melati Gang Mawar".
        while (j < lines.size() && cont2 < 2 && j < headerEnd) {
            String cand = lines.get(j);
            if (!cand.matches("^[A-Za-z][A-Za-z .']*$") || isLabelLine(cand) || allLabelWords(cand)) {
                break;
            }
            addr.append(' ').append(titleCase(cand.trim()));
            cont2 += 1;
            j += 1;
        }
        return addr.toString();
    }

    private static String pad2(String s) {
        try {
            // Values below 10 get a leading zero: "5" gives "05", "012" gives "12", "123" stays
            // "123"; text that is not a number is returned unchanged.
            int n = Integer.parseInt(s);
            return n < 10 ? "0" + n : String.valueOf(n);
        } catch (NumberFormatException e) {
            return s;
        }
    }

    private static String findKodePos(List<String> lines, int headerEnd) {
        // Search order: a header line that is exactly five digits, then the first five digits on a
        // "kode pos" line or the line after it, then any five-digit line anywhere in the text.
        for (int i = 0; i < Math.min(lines.size(), headerEnd); i++) {
            Matcher m = STANDALONE_5.matcher(lines.get(i).trim());
            if (m.matches()) {
                return lines.get(i).trim();
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).toLowerCase().contains("kode pos")) {
                Matcher m = DIGITS_5.matcher(lines.get(i));
                if (m.find()) {
                    return m.group();
                }
                if (i + 1 < lines.size()) {
                    Matcher m2 = DIGITS_5.matcher(lines.get(i + 1));
                    if (m2.find()) {
                        return m2.group();
                    }
                }
            }
        }
        for (String line : lines) {
            Matcher m = STANDALONE_5.matcher(line.trim());
            if (m.matches()) {
                return line.trim();
            }
        }
        return "";
    }

    private static String valueAfterLabel(List<String> lines, String... labels) {
        return valueAfterLabel(lines, false, labels);
    }

    private static String valueAfterLabel(List<String> lines, boolean nameOnly, String... labels) {
        // Labels match as lowercase substrings anywhere in the line. The first matching line that
        // yields a good value wins; otherwise scanning moves on to later matching lines.
        for (int i = 0; i < lines.size(); i++) {
            String l = lines.get(i).toLowerCase();
            boolean match = false;
            for (String lab : labels) {
                if (l.contains(lab)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                continue;
            }
            String after = afterColon(lines.get(i));
            if (after.isEmpty()) {
                after = stripLeadingLabels(lines.get(i));
            }
            if (!after.isEmpty() && isGoodValue(after, nameOnly)) {
                return cleanValue(after);
            }
            // Looks at most three lines below, skipping "(n)" and empty lines; it stops at the
            // first label line and also at the first line that is not a good value.
            for (int j = i + 1; j < Math.min(lines.size(), i + 4); j++) {
                String nxt = lines.get(j);
                if (isLabelLine(nxt)) {
                    break;
                }
                if (nxt.matches("^\\(\\d+\\)$") || nxt.isEmpty()) {
                    continue;
                }
                if (isGoodValue(nxt, nameOnly)) {
                    return cleanValue(nxt);
                }
                break;
            }
        }
        return "";
    }

    private static String signatureName(List<String> lines) {
        for (int i = 0; i < lines.size(); i++) {
            // Looks for a line that is exactly "kepala keluarga" with a "tanda tangan" line within
            // the next three lines, and returns the first name-like line between them, a single
            // word being allowed.
            if (normalizeLabel(lines.get(i)).equals("kepala keluarga")) {
                int window = Math.min(lines.size(), i + 4);
                int sigIdx = -1;
                for (int s = i + 1; s < window; s++) {
                    if (lines.get(s).toLowerCase().contains("tanda tangan")) {
                        sigIdx = s;
                        break;
                    }
                }
                if (sigIdx >= 0) {
                    for (int j = i + 1; j < sigIdx; j++) {
                        if (isNameLike(lines.get(j), true)) {
                            return titleCase(lines.get(j));
                        }
                    }
                }
            }
        }
        return "";
    }

    private static boolean isSignatureHead(List<String> lines, int i) {
        // True when the first non-empty line among the next two is name-like (single word allowed)
        // and a "tanda tangan" line comes within the two lines after it; this marks the "Kepala
        // Keluarga" caption of a signature block.
        int j = i + 1;
        while (j < Math.min(lines.size(), i + 3)) {
            String s = lines.get(j);
            if (!s.trim().isEmpty()) {
                if (!isNameLike(s, true)) {
                    return false;
                }
                for (int k = j + 1; k < Math.min(lines.size(), j + 3); k++) {
                    if (lines.get(k).toLowerCase().contains("tanda tangan")) {
                        return true;
                    }
                }
                return false;
            }
            j += 1;
        }
        return false;
    }

    private static List<String> standaloneHubungan(List<String> lines) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            // Collects lines whose whole normalized text is a status, or "kepala" followed by a
            // "keluarga" line; duplicates are kept in line order, and a "Kepala Keluarga" heading
            // a signature block is skipped.
            String n = normalizeLabel(lines.get(i));
            String h = null;
            int last = i;
            for (String name : HUBUNGAN) {
                if (n.equals(name.toLowerCase())) {
                    h = name;
                    break;
                }
            }
            if (h == null && n.equals("kepala")) {
                if (i + 1 < lines.size() && normalizeLabel(lines.get(i + 1)).equals("keluarga")) {
                    h = "Kepala Keluarga";
                    last = i + 1;
                }
            }
            if (h == null) {
                continue;
            }
            if (h.equalsIgnoreCase("Kepala Keluarga") && isSignatureHead(lines, last)) {
                continue;
            }
            found.add(h);
        }
        return found;
    }

    private static String guessHubungan(String l) {
        if (l == null) {
            return "";
        }
        String lo = l.toLowerCase();
        // Plain substring test in HUBUNGAN order, so "ANAK KANDUNG" gives "Anak"; words containing
        // a status, like "ANAKNYA", also match.
        for (String h : HUBUNGAN) {
            if (lo.contains(h.toLowerCase())) {
                return h;
            }
        }
        return "";
    }

    private static String guessJk(String l) {
        // Padding both ends lets a lone "L" or "P" at the start or end count; the L tests run
        // first, so a text holding both " L " and " P " gives "L".
        String u = " " + l.toUpperCase() + " ";
        if (u.contains(" L ") || u.contains(" LAKI")) {
            return "L";
        }
        if (u.contains(" P ") || u.contains(" PEREMPUAN")) {
            return "P";
        }
        return "";
    }

    private static String findHubunganInText(String s) {
        if (s == null) {
            return "";
        }
        for (String h : HUBUNGAN) {
            // Case-insensitive whole-word match, with spaces inside a status allowed to be any
            // whitespace run; the first HUBUNGAN entry found wins, not the one earliest in the
            // text.
            Pattern p = Pattern.compile("(?i)(?<![A-Za-z])" + h.replace(" ", "\\s+") + "(?![A-Za-z])");
            if (p.matcher(s).find()) {
                return h;
            }
        }
        return "";
    }

    private static String matchHubunganPhrase(String s) {
        if (s == null) {
            return null;
        }
        // Exact match after trimming, lowercasing and collapsing whitespace; returns null rather
        // than "" when nothing matches.
        String n = s.trim().toLowerCase().replaceAll("\\s+", " ");
        for (String h : HUBUNGAN) {
            if (n.equals(h.toLowerCase())) {
                return h;
            }
        }
        return null;
    }

    private static boolean containsOtherMemberName(String nameText, List<Member> members, int exceptIdx) {
        // True when another member's full name, split into lowercase tokens, appears as a run of
        // consecutive tokens in nameText; e.g. "a b c" contains the name "B C". Members with empty
        // names and the member at exceptIdx are ignored.
        String[] tokens = nameText.toLowerCase().trim().split("\\s+");
        for (int mi = 0; mi < members.size(); mi++) {
            if (mi == exceptIdx) {
                continue;
            }
            String nm = members.get(mi).nama;
            if (nm == null || nm.trim().isEmpty()) {
                continue;
            }
            String[] mt = nm.toLowerCase().trim().split("\\s+");
            if (mt.length == 0 || mt.length > tokens.length) {
                continue;
            }
            for (int start = 0; start + mt.length <= tokens.length; start++) {
                boolean matches = true;
                for (int k = 0; k < mt.length; k++) {
                    if (!tokens[start + k].equals(mt[k])) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    return true;
                }
            }
        }
        return false;
    }

    // --- Mode posisi: band dari token OCR berkoordinat ----------------------------

    private static float medianHeight(List<Word> words) {
        // Returns the upper median, the element at size/2: heights 10, 12, 30 give 12 and 10, 12
        // give 12. With no positive heights it returns 20.
        List<Float> hs = new ArrayList<>();
        for (Word w : words) {
            if (w.height() > 0) {
                hs.add(w.height());
            }
        }
        if (hs.isEmpty()) {
            return 20f;
        }
        Collections.sort(hs);
        return hs.get(hs.size() / 2);
    }

    // Mengelompokkan token ke "band" — cluster token yang pusat-vertikalnya cukup
    // berdekatan, lalu di-sort by X (kiri→kanan) dalam band.
    private static List<Band> buildBands(List<Word> words) {
        // Drops null and blank words, then sorts by vertical center and, on ties, by left edge, so
        // rows are visited top to bottom.
        List<Word> sorted = new ArrayList<>();
        for (Word w : words) {
            if (w != null && w.text != null && !w.text.trim().isEmpty()) {
                sorted.add(w);
            }
        }
        Collections.sort(sorted, new Comparator<Word>() {
            public int compare(Word a, Word b) {
                return a.cy() != b.cy() ? Float.compare(a.cy(), b.cy()) : Float.compare(a.left, b.left);
            }
        });
        // Row tolerance is 0.6 of the median height but at least 4; a median of 20 gives 12. Only
        // the last band is compared, so a word further than this from the last band's mean center
        // starts a new band.
        float rowTol = Math.max(medianHeight(sorted) * 0.6f, 4f);
        List<Band> bands = new ArrayList<>();
        for (Word w : sorted) {
            boolean placed = false;
            if (!bands.isEmpty()) {
                Band last = bands.get(bands.size() - 1);
                if (Math.abs(w.cy() - last.cy) <= rowTol) {
                    last.words.add(w);
                    float sumCy = 0f;
                    for (Word aw : last.words) {
                        sumCy += aw.cy();
                    }
                    last.cy = sumCy / last.words.size();
                    placed = true;
                }
            }
            if (!placed) {
                Band nb = new Band();
                nb.words.add(w);
                nb.cy = w.cy();
                bands.add(nb);
            }
        }
        for (Band b : bands) {
            // Words are ordered left to right and their trimmed texts joined with single spaces to
            // form the band text used by the label and status checks.
            Collections.sort(b.words, new Comparator<Word>() {
                public int compare(Word a, Word b) {
                    return Float.compare(a.left, b.left);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (Word w : b.words) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(w.text.trim());
            }
            b.text = sb.toString();
        }
        return bands;
    }

    // Posisi NIK di dalam satu band: kata ke berapa, dan rentang karakter di kata itu.
    private static class NikInBand {
        String nik;
        int wordIndex;
        int startInWord;
        int endInWord;
        // Kata terakhir NIK; endInWord dihitung di dalam kata ini.
        int endWord;
        NikInBand(String nik, int wordIndex, int startInWord, int endInWord, int endWord) {
            this.nik = nik;
            this.wordIndex = wordIndex;
            this.startInWord = startInWord;
            this.endInWord = endInWord;
            this.endWord = endWord;
        }
    }

    private static NikInBand findNikInBand(Band band) {
        // For each word, alphanumeric tokens of 16 or more characters are tried in two passes, and
        // the first candidate found ends the search, so the leftmost word holding a number decides
        // the band.
        for (int wi = 0; wi < band.words.size(); wi++) {
            Matcher m = TOKEN_ALNUM.matcher(band.words.get(wi).text);
            while (m.find()) {
                String token = m.group();
                if (token.length() < 16) {
                    continue;
                }
                // Dua putaran: pertama jendela yang diawali digit, lalu jendela yang
                // diawali karakter mirip digit.
                int pass = 0;
                while (pass < 2) {
                    for (int j = 0; j + 16 <= token.length(); j++) {
                        // Pass 0 keeps only windows whose first character is a real digit and pass
                        // 1 only those starting with a digit-like letter, so a window starting on
                        // a true digit wins within a token.
                        boolean good = (pass == 0) == Character.isDigit(token.charAt(j));
                        if (!good) {
                            continue;
                        }
                        if ((j > 0 && isDigitLike(token.charAt(j - 1)))
                                || (j + 16 < token.length() && isDigitLike(token.charAt(j + 16)))) {
                            continue;
                        }
                        String cand = normalizeDigits(token.substring(j, j + 16));
                        if (cand != null) {
                            return new NikInBand(cand, wi, m.start() + j, m.start() + j + 16, wi);
                        }
                    }
                    pass++;
                }
            }
        }
        // Fallback: NIK yang terpecah ke beberapa kata dalam satu band — teks semua
        // kata digabung tanpa pemisah lalu dicari jendela 16 karakter.
        StringBuilder cat = new StringBuilder();
        // origWord and origChar record, for each character of the joined text, its word index and
        // its offset inside that word, so a window can be mapped back to words.
        List<Integer> origWord = new ArrayList<>();
        List<Integer> origChar = new ArrayList<>();
        for (int wi = 0; wi < band.words.size(); wi++) {
            String t = band.words.get(wi).text;
            for (int ci = 0; ci < t.length(); ci++) {
                cat.append(t.charAt(ci));
                origWord.add(wi);
                origChar.add(ci);
            }
        }
        String joined = cat.toString();
        int pass = 0;
        while (pass < 2) {
            for (int j = 0; j + 16 <= joined.length(); j++) {
                boolean good = (pass == 0) == Character.isDigit(joined.charAt(j));
                if (!good) {
                    continue;
                }
                String cand = normalizeDigits(joined.substring(j, j + 16));
                if (cand == null) {
                    continue;
                }
                // Windows in this fallback may start or end anywhere, including across word
                // boundaries, and no neighbour test is made between different words.
                int startWord = origWord.get(j);
                // Lewati jendela yang menempel karakter mirip digit di dalam kata yang sama.
                boolean leftTouchesDigitInWord = origChar.get(j) > 0 && isDigitLike(joined.charAt(j - 1));
                // The check reads the character after the window's last character inside that
                // character's own word. The end offset returned is also relative to that last
                // word, endWord, while wordIndex points at the first word.
                boolean rightTouchesDigitInWord = origChar.get(j + 15) + 1 < band.words.get(origWord.get(j + 15)).text.length()
                        && isDigitLike(band.words.get(origWord.get(j + 15)).text.charAt(origChar.get(j + 15) + 1));
                if (leftTouchesDigitInWord || rightTouchesDigitInWord) {
                    continue;
                }
                // For words "3201012345" and "678901", the window starts at word 0 offset 0 and
                // its last character is word 1 offset 5, so endInWord is 6 and endWord is 1.
                return new NikInBand(cand, startWord, origChar.get(j), origChar.get(j + 15) + 1, origWord.get(j + 15));
            }
            pass++;
        }
        return null;
    }

    // Teks band setelah NIK: sisa kata yang memuat NIK plus semua kata sesudahnya.
    private static String bandTextAfterNik(Band band, NikInBand nb) {
        StringBuilder sb = new StringBuilder();
        Word nikWord = band.words.get(nb.endWord);
        // Text after the number inside its last word is kept, e.g. "678901L" with endInWord 6
        // gives "L"; the clamp keeps substring within the word.
        String rest = nikWord.text.substring(Math.min(nb.endInWord, nikWord.text.length())).trim();
        if (!rest.isEmpty()) {
            sb.append(rest);
        }
        for (int wi = nb.endWord + 1; wi < band.words.size(); wi++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(band.words.get(wi).text.trim());
        }
        return sb.toString();
    }

    // Nilai field dari satu band utuh (tanpa label kop) — dipakai untuk band nilai
    // yang letaknya terpisah dari band label-nya.
    private static String bandValueText(Band band, String fieldName) {
        StringBuilder sb = new StringBuilder();
        for (Word w : band.words) {
            // Every word loses leading colons and hyphens, and any word carrying a kop label token
            // is dropped, so a band like "Kecamatan X" contributes only "X".
            String wt = w.text.trim().replaceAll("^[:\\-\\s]+", "").trim();
            if (wt.isEmpty()) {
                continue;
            }
            // Token label kop bukan bagian nilai.
            if (wordHasLabelToken(wt, ALL_KOP_LABEL_WORDS)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(wt);
        }
        String value = sb.toString().trim();
        // For kodepos the result is just the first five consecutive digits, or "" if there are
        // none.
        if (fieldName.equals("kodepos")) {
            Matcher dm = DIGITS_5.matcher(value);
            return dm.find() ? dm.group() : "";
        }
        value = stripLeadingLabels(value);
        if (isLabelLine(value) || !isPlaceValue(value)) {
            return "";
        }
        return value;
    }

    private static boolean headerFieldEmpty(Parsed r, String field) {
        // Field names are the fixed strings used by extractHeaderFromBands; an unknown name
        // reports empty.
        if (field.equals("desa")) {
            return r.desa.isEmpty();
        }
        if (field.equals("kecamatan")) {
            return r.kecamatan.isEmpty();
        }
        if (field.equals("kabupaten")) {
            return r.kabupaten.isEmpty();
        }
        if (field.equals("kodepos")) {
            return r.kodePos.isEmpty();
        }
        if (field.equals("alamat")) {
            return r.alamat.isEmpty();
        }
        return true;
    }

    private static Set<String> headerLabelWords(String field) {
        if (field.equals("desa")) {
            return new HashSet<>(Arrays.asList("desa", "kelurahan"));
        }
        if (field.equals("kecamatan")) {
            return new HashSet<>(Arrays.asList("kecamatan"));
        }
        if (field.equals("kabupaten")) {
            return new HashSet<>(Arrays.asList("kabupaten", "kota"));
        }
        if (field.equals("kodepos")) {
            return new HashSet<>(Arrays.asList("kode", "pos"));
        }
        // Any field other than the four above, in practice "alamat", uses "alamat" as its label.
        return new HashSet<>(Arrays.asList("alamat"));
    }

    private static int lastLabelWordIndex(Band band, String field) {
        Set<String> labels = headerLabelWords(field);
        int idx = -1;
        // Takes the last label word, so a label split across words such as "Kabupaten" "/" "Kota"
        // points at "Kota" and the value search starts after it.
        for (int wi = 0; wi < band.words.size(); wi++) {
            if (wordHasLabelToken(band.words.get(wi).text, labels)) {
                idx = wi;
            }
        }
        return idx;
    }

    // Nilai di kanan label field dalam band yang sama, sampai ketemu label kop lain.
    private static String headerValueFromBand(Band band, String field, int labelIdx) {
        Set<String> own = headerLabelWords(field);
        float labelRight = band.words.get(labelIdx).right;
        StringBuilder sb = new StringBuilder();
        boolean any = false;
        for (int wi = labelIdx + 1; wi < band.words.size(); wi++) {
            Word w = band.words.get(wi);
            // Words starting more than 2 units left of the label's right edge are skipped, which
            // drops tokens that overlap the label.
            if (w.left < labelRight - 2f) {
                continue;
            }
            // Punctuation is cut from both ends and lone ":" or "/" are skipped; e.g. in
            // "Kabupaten/Kota : Bandung Kode Pos : 40123" the kabupaten value is "Bandung",
            // stopped by "Kode", and the kodepos value, read after "Pos", is "40123".
            String wt = w.text.trim().replaceAll("^[:\\-.,/]+", "").replaceAll("[:\\-.,/]+$", "").trim();
            if (wt.isEmpty() || wt.equals(":") || wt.equals("/")) {
                continue;
            }
            if (wordHasLabelToken(wt, ALL_KOP_LABEL_WORDS)) {
                // Sisa label field ini sendiri sebelum nilai boleh dilewati.
                if (any || !wordHasLabelToken(wt, own)) {
                    break;
                }
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(wt);
            any = true;
        }
        if (!any) {
            return "";
        }
        String value = sb.toString().trim();
        if (field.equals("kodepos")) {
            Matcher dm = DIGITS_5.matcher(value);
            return dm.find() ? dm.group() : "";
        }
        value = stripLeadingLabels(value);
        return isPlaceValue(value) ? value : "";
    }

    // Band header terdekat secara vertikal yang dimulai di kanan label dan berisi nilai.
    private static String nearestValueBand(List<Band> bands, boolean[] used, int headerEnd,
                                           int labelBandIdx, float lineHeight, String field) {
        Band band = bands.get(labelBandIdx);
        // The label band's right edge is taken from its last word, and a candidate band must begin
        // no more than 4 units left of it.
        float labelRight = band.words.get(band.words.size() - 1).right;
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int k = 0; k < headerEnd; k++) {
            if (k == labelBandIdx || used[k]) {
                continue;
            }
            Band other = bands.get(k);
            if (other.words.isEmpty() || other.words.get(0).left < labelRight - 4f) {
                continue;
            }
            float dist = Math.abs(other.cy - band.cy);
            // Candidates must lie within two line heights of the label band and yield a non-empty
            // value; the closest wins and is marked used, so no later field in this header can
            // take the same band.
            if (dist <= 2f * lineHeight && dist < bestDist && !bandValueText(other, field).isEmpty()) {
                best = k;
                bestDist = dist;
            }
        }
        if (best < 0) {
            return "";
        }
        used[best] = true;
        return bandValueText(bands.get(best), field);
    }

    // Band yang diawali label kop ("Desa X", "Kecamatan Y", "Kota Z") → {field, nilai}.
    private static String[] labelStartValue(String text) {
        // A band whose first word is a kop label: its field is set from that word and the value is
        // the following words up to the next kop label word; e.g. "Kecamatan Sukasari Kota X"
        // gives {"kecamatan", "Sukasari"}. Bands with one word or a value failing isPlaceValue
        // give null.
        String[] parts = text.trim().split("\\s+");
        if (parts.length < 2) {
            return null;
        }
        String first = parts[0].toLowerCase().replaceAll("[^a-z]", "");
        String field;
        if (first.equals("desa") || first.equals("kelurahan")) {
            field = "desa";
        } else if (first.equals("kecamatan")) {
            field = "kecamatan";
        } else if (first.equals("kabupaten") || first.equals("kota")) {
            field = "kabupaten";
        } else {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            if (wordHasLabelToken(parts[i], ALL_KOP_LABEL_WORDS)) {
                break;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(parts[i]);
        }
        String value = stripLeadingLabels(sb.toString().trim());
        if (isPlaceValue(value)) {
            return new String[]{field, value};
        }
        return null;
    }

    private static void setHeaderField(Parsed r, String field, String value) {
        // Fills a field only if it is still empty, so the first value found keeps priority;
        // kodePos is stored as is and the others are title-cased.
        if (value == null || value.isEmpty()) {
            return;
        }
        if (field.equals("desa") && r.desa.isEmpty()) {
            r.desa = titleCase(value);
        } else if (field.equals("kecamatan") && r.kecamatan.isEmpty()) {
            r.kecamatan = titleCase(value);
        } else if (field.equals("kabupaten") && r.kabupaten.isEmpty()) {
            r.kabupaten = titleCase(value);
        } else if (field.equals("kodepos") && r.kodePos.isEmpty()) {
            r.kodePos = value;
        } else if (field.equals("alamat") && r.alamat.isEmpty()) {
            r.alamat = titleCase(value);
        }
    }

    // Isi field header yang masih kosong dari band-band di atas band NIK anggota pertama.
    private static void extractHeaderFromBands(Parsed r, List<Band> bands, float lineHeight) {
        // The header ends at the first band with a number that differs from noKk and whose text
        // does not start with "no"; with no such band every band counts as header.
        int headerEnd = -1;
        for (int i = 0; i < bands.size(); i++) {
            NikInBand nb = findNikInBand(bands.get(i));
            if (nb != null && (r.noKk.isEmpty() || !nb.nik.equals(r.noKk))
                    && !bands.get(i).text.trim().toLowerCase().startsWith("no")) {
                headerEnd = i;
                break;
            }
        }
        if (headerEnd < 0) {
            headerEnd = bands.size();
        }
        // used is shared by all fields and bands in this pass, so a detached value band is
        // consumed once.
        boolean[] used = new boolean[headerEnd];
        for (int bi = 0; bi < headerEnd; bi++) {
            Band band = bands.get(bi);
            // For each band, still-empty fields are tried in this order: first the value right of
            // the label in the same band, then the nearest detached value band, and finally a band
            // that starts with a kop label.
            String[] fields = {"desa", "kecamatan", "kabupaten", "kodepos", "alamat"};
            for (String field : fields) {
                if (!headerFieldEmpty(r, field)) {
                    continue;
                }
                int labelIdx = lastLabelWordIndex(band, field);
                if (labelIdx < 0) {
                    continue;
                }
                String value = headerValueFromBand(band, field, labelIdx);
                if (value.isEmpty()) {
                    value = nearestValueBand(bands, used, headerEnd, bi, lineHeight, field);
                }
                if (!value.isEmpty()) {
                    setHeaderField(r, field, value);
                }
            }
            String[] lv = labelStartValue(band.text);
            if (lv != null) {
                setHeaderField(r, lv[0], lv[1]);
            }
        }
    }

    private static List<Member> extractMembersFromBands(List<Band> bands, String noKk, float lineHeight) {
        // One member per band with a number, except the card number and bands starting with "no";
        // the parallel lists keep each member's band center, band index, number left edge and
        // whether its name was missing, for the neighbour-band passes below.
        List<Member> members = new ArrayList<>();
        List<Float> memberCy = new ArrayList<>();
        List<Integer> memberBandIdx = new ArrayList<>();
        List<Float> nikLeft = new ArrayList<>();
        List<Boolean> nameMissing = new ArrayList<>();
        for (int bi = 0; bi < bands.size(); bi++) {
            Band band = bands.get(bi);
            NikInBand nb = findNikInBand(band);
            if (nb == null) {
                continue;
            }
            if (!noKk.isEmpty()) {
                // The NIK of the Kartu Keluarga number is skipped, as is a band whose text starts
                // with "no", so neither becomes a member.
                if (nb.nik.equals(noKk)) {
                    continue;
                }
            }
            if (band.text.trim().toLowerCase().startsWith("no")) {
                continue;
            }
            Member m = new Member();
            m.nik = nb.nik;
            StringBuilder nameSb = new StringBuilder();
            // The name comes from the words left of the number word, with glued row numbers
            // removed and pure digit or punctuation tokens dropped, plus any letters-only text
            // inside the number word before the number.
            for (int wi = 0; wi < nb.wordIndex; wi++) {
                String wt = stripRowNumberPrefix(band.words.get(wi).text.trim());
                if (!wt.isEmpty() && !wt.matches("^[0-9().\\-]+$")) {
                    if (nameSb.length() > 0) {
                        nameSb.append(' ');
                    }
                    nameSb.append(wt);
                }
            }
            Word nikWord = band.words.get(nb.wordIndex);
            String prefix = nikWord.text.substring(0, Math.min(nb.startInWord, nikWord.text.length())).trim();
            if (!prefix.isEmpty() && prefix.matches("^[A-Za-z .']+$")) {
                if (nameSb.length() > 0) {
                    nameSb.append(' ');
                }
                nameSb.append(prefix);
            }
            String name = nameSb.toString().trim();
            // A single-word name is accepted here, unlike in parse(), which needs two words.
            if (isNameLike(name, true)) {
                m.nama = titleCase(name);
            }
            parseAfterNik(m, bandTextAfterNik(band, nb));
            // A whole-word status found anywhere in the band overrides the one parseAfterNik
            // guessed from the text after the number.
            String h = findHubunganInText(band.text);
            if (!h.isEmpty()) {
                m.hubungan = h;
            }
            // Duplicates by number are dropped, so only the first band carrying a given number
            // makes a member.
            boolean exists = false;
            for (Member mm : members) {
                if (mm.nik.equals(m.nik)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                members.add(m);
                memberCy.add(band.cy);
                memberBandIdx.add(bi);
                nikLeft.add(nikWord.left);
                nameMissing.add(m.nama.isEmpty());
            }
        }
        // usedBands is shared by both loops, so each neighbour band lends its words to at most one
        // member; nameless members run first and get first claim.
        Set<Integer> usedBands = new HashSet<>();
        // Anggota tanpa nama di band NIK: ambil nama dari band di atas/bawahnya.
        for (int i = 0; i < members.size(); i++) {
            if (!nameMissing.get(i)) {
                continue;
            }
            Member m = members.get(i);
            int bandIdx = memberBandIdx.get(i);
            // The band above is tried first; if it gives a name, the band below is tried too and
            // joined when the result stays name-like, e.g. "A B" above and "C" below give "A B C".
            String above = nameContinuation(bands, bandIdx, -1, nikLeft.get(i), lineHeight, usedBands,
                    memberBandIdx, nameMissing, members, i);
            if (above.isEmpty()) {
                String below = nameContinuation(bands, bandIdx, 1, nikLeft.get(i), lineHeight, usedBands,
                        memberBandIdx, nameMissing, members, i);
                if (!below.isEmpty()) {
                    m.nama = titleCase(below);
                }
            } else {
                m.nama = titleCase(above);
                String below = nameContinuation(bands, bandIdx, 1, nikLeft.get(i), lineHeight, usedBands,
                        memberBandIdx, nameMissing, members, i);
                if (!below.isEmpty()) {
                    String full = (m.nama + " " + below).trim();
                    if (isNameLike(full, true)) {
                        m.nama = titleCase(full);
                    }
                }
            }
        }
        // Anggota yang sudah bernama: sambung potongan nama yang terbelah ke baris lain.
        for (int i = 0; i < members.size(); i++) {
            if (nameMissing.get(i)) {
                continue;
            }
            Member m = members.get(i);
            int bandIdx = memberBandIdx.get(i);
            // For already named members a band above is prepended and a band below appended, each
            // only if the joined text stays name-like.
            String above = nameContinuation(bands, bandIdx, -1, nikLeft.get(i), lineHeight, usedBands,
                    memberBandIdx, nameMissing, members, i);
            if (!above.isEmpty()) {
                String full = (above + " " + m.nama).trim();
                if (isNameLike(full, true)) {
                    m.nama = titleCase(full);
                }
            }
            String below = nameContinuation(bands, bandIdx, 1, nikLeft.get(i), lineHeight, usedBands,
                    memberBandIdx, nameMissing, members, i);
            if (!below.isEmpty()) {
                String full = (m.nama + " " + below).trim();
                if (isNameLike(full, true)) {
                    m.nama = titleCase(full);
                }
            }
        }
        // Runs last and only fills members whose status is still empty.
        assignHubunganByPosition(members, memberCy, bands, lineHeight);
        return members;
    }

    // Kata-kata kolom nama (kiri dari NIK) di band tetangga yang bukan band NIK/label.
    private static String nameColumnWords(Band band, float nikLeftX, float lineHeight, float dy) {
        // The neighbour band must be a different row within 1.6 line heights (32 for a height of
        // 20), hold no number and not be a label line.
        if (band == null || dy <= 0f || dy > lineHeight * 1.6f || findNikInBand(band) != null
                || isLabelLine(band.text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Word w : band.words) {
            // Only words ending no more than 4 units right of the number's left edge count as the
            // name column.
            if (w.right > nikLeftX + 4f) {
                continue;
            }
            String wt = stripRowNumberPrefix(w.text.trim());
            if (!wt.isEmpty() && !wt.matches("^[0-9().\\-]+$")) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(wt);
            }
        }
        return sb.toString().trim();
    }

    // Potongan nama dari band tepat di atas (dir = -1) atau di bawah (dir = 1) band NIK.
    private static String nameContinuation(List<Band> bands, int bandIdx, int dir, float nikLeftX,
                                           float lineHeight, Set<Integer> usedBands,
                                           List<Integer> memberNikBandIdx, List<Boolean> memberNameMissing,
                                           List<Member> members, int memberIdx) {
        // Only the band directly above or below is considered, and only if no member has already
        // used it.
        int k = bandIdx + dir;
        if (k < 0 || k >= bands.size() || usedBands.contains(k)) {
            return "";
        }
        String s = nameColumnWords(bands.get(k), nikLeftX, lineHeight,
                Math.abs(bands.get(k).cy - bands.get(bandIdx).cy));
        // A row number in the neighbour band must equal the member's 1-based position in the list,
        // and the words must not contain another member's full name.
        if (s.isEmpty() || !rowNumberMatches(bands.get(k), nikLeftX, memberIdx + 1)
                || containsOtherMemberName(s, members, memberIdx)) {
            return "";
        }
        // Downward borrowing is refused when the next numbered band belongs to a member without a
        // name, leaving the band for that member.
        if (dir > 0 && nextMemberNeedsNameBelow(bands, k, lineHeight, memberNikBandIdx, memberNameMissing)) {
            return "";
        }
        usedBands.add(k);
        return s;
    }

    // Nomor urut di kolom kiri band (kalau ada) harus sama dengan nomor urut anggota.
    private static boolean rowNumberMatches(Band band, float nameLeftX, int expectedNo) {
        // The first non-empty word left of the name column decides: "3", "(3)" or a number glued
        // to letters such as "3ABC" must equal expectedNo; any other first word, or no such word,
        // accepts the band.
        for (Word w : band.words) {
            if (w.right > nameLeftX + 4) {
                continue;
            }
            String t = w.text.trim();
            if (t.isEmpty()) {
                continue;
            }
            Matcher m = Pattern.compile("^\\(?(\\d{1,2})\\)?$").matcher(t);
            if (m.matches()) {
                return Integer.parseInt(m.group(1)) == expectedNo;
            }
            Matcher m2 = Pattern.compile("^(\\d{1,2})(?=[A-Za-z])").matcher(t);
            if (m2.find()) {
                return Integer.parseInt(m2.group(1)) == expectedNo;
            }
            break;
        }
        return true;
    }

    // True kalau band NIK berikutnya (dalam jarak 2.5x tinggi baris) milik anggota yang
    // belum punya nama — band di antaranya lebih mungkin nama anggota itu.
    private static boolean nextMemberNeedsNameBelow(List<Band> bands, int nextNikIdx,
                                                    float lineHeight,
                                                    List<Integer> memberNikBandIdx,
                                                    List<Boolean> memberNameMissing) {
        // Scans bands below index k while they stay within 2.5 line heights of it; the first band
        // with a number decides, and it is true only when that band belongs to a member whose name
        // was missing.
        for (int j = nextNikIdx + 1; j < bands.size(); j++) {
            if (bands.get(j).cy - bands.get(nextNikIdx).cy > lineHeight * 2.5f) {
                break;
            }
            if (findNikInBand(bands.get(j)) != null) {
                int memberIdx = memberNikBandIdx.indexOf(j);
                return memberIdx >= 0 && memberNameMissing.get(memberIdx);
            }
        }
        return false;
    }

    private static boolean isSignatureHeadBand(List<Band> bands, int i) {
        // True when the next band is name-like (single word allowed) and one of the two bands
        // after that contains "tanda tangan".
        if (i + 1 < bands.size() && isNameLike(bands.get(i + 1).text.trim(), true)) {
            for (int k = i + 2; k < Math.min(bands.size(), i + 4); k++) {
                if (bands.get(k).text.toLowerCase().contains("tanda tangan")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Pasangkan status hubungan yang berdiri sendiri di band non-NIK dengan anggota
    // terdekat secara vertikal (maks. 1.5x tinggi baris).
    private static void assignHubunganByPosition(List<Member> members, List<Float> memberCy,
                                                 List<Band> bands, float lineHeight) {
        // Status labels are gathered from bands without a number, word by word: a two-word pair
        // such as "Orang Tua" is tried before the single word, and a pair's center is the mean of
        // both words' centers.
        if (members.isEmpty()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Float> labelCy = new ArrayList<>();
        for (int bi = 0; bi < bands.size(); bi++) {
            Band band = bands.get(bi);
            if (findNikInBand(band) != null) {
                continue;
            }
            for (int wi = 0; wi < band.words.size(); wi++) {
                String text = band.words.get(wi).text;
                String pair = wi + 1 < band.words.size() ? text + " " + band.words.get(wi + 1).text : null;
                float cy = band.words.get(wi).cy();
                String h = null;
                if (pair != null) {
                    String ph = matchHubunganPhrase(pair);
                    if (ph != null) {
                        cy = (cy + band.words.get(wi + 1).cy()) / 2f;
                        h = ph;
                    }
                }
                if (h == null) {
                    h = matchHubunganPhrase(text);
                }
                // A "Kepala Keluarga" label that heads a signature block is not collected.
                if (h != null && (!h.equalsIgnoreCase("Kepala Keluarga") || !isSignatureHeadBand(bands, bi))) {
                    labels.add(h);
                    labelCy.add(cy);
                }
            }
        }
        boolean[] taken = new boolean[labels.size()];
        // Members are handled in list order, each taking the nearest untaken label within 1.5 line
        // heights, so earlier members choose first and each label is given to one member.
        float maxDist = lineHeight * 1.5f;
        for (int i = 0; i < members.size(); i++) {
            if (!members.get(i).hubungan.isEmpty()) {
                continue;
            }
            int best = -1;
            float bestDist = Float.MAX_VALUE;
            for (int k = 0; k < labels.size(); k++) {
                if (taken[k]) {
                    continue;
                }
                float d = Math.abs(labelCy.get(k) - memberCy.get(i));
                if (d <= maxDist && d < bestDist) {
                    best = k;
                    bestDist = d;
                }
            }
            if (best >= 0) {
                members.get(i).hubungan = labels.get(best);
                taken[best] = true;
            }
        }
    }

    // --- Parser utama berbasis teks (juga dasar untuk parsePositioned()) --------

    public static Parsed parse(String rawText) {
        // rawText is kept even when nothing is parsed; null becomes "".
        Parsed r = new Parsed();
        r.rawText = rawText == null ? "" : rawText;
        if (rawText == null || rawText.trim().isEmpty()) {
            return r;
        }
        // Lines are trimmed, inner whitespace collapsed and empty lines dropped, so every line
        // index in the hits refers to this filtered list.
        String[] rawLines = rawText.split("\\r?\\n");
        List<String> lines = new ArrayList<>();
        for (String ln : rawLines) {
            String s = ln.trim().replaceAll("\\s+", " ");
            if (!s.isEmpty()) {
                lines.add(s);
            }
        }
        if (lines.isEmpty()) {
            return r;
        }

        List<NikHit> nikHits = findNikHits(lines);
        // Joined hits were appended after the per-line hits, so sorting by line then column
        // restores reading order, which findNoKk and the headerEnd loop depend on.
        Collections.sort(nikHits, new Comparator<NikHit>() {
            public int compare(NikHit a, NikHit b) {
                return a.line != b.line ? Integer.compare(a.line, b.line) : Integer.compare(a.start, b.start);
            }
        });
        r.noKk = findNoKk(lines, nikHits);
        // headerEnd is the line of the first 16-digit hit that is not the KK number, so
        // header-only lookups (alamat continuation, kode pos, the ":" fallback, the first-name
        // fallback) see the whole header.
        int headerEnd = lines.size();
        for (NikHit nh : nikHits) {
            if (!nh.nik.equals(r.noKk)) {
                headerEnd = nh.line;
                break;
            }
        }

        // alamat and kode pos use headerEnd, while desa, kecamatan and kabupaten search every line
        // for their labels.
        r.alamat = findAlamat(lines, headerEnd);
        r.desa = valueAfterLabel(lines, "desa", "kelurahan");
        r.kecamatan = valueAfterLabel(lines, "kecamatan");
        r.kabupaten = valueAfterLabel(lines, "kabupaten", "kota");
        r.kodePos = findKodePos(lines, headerEnd);

        // RT/RW: pola "RT 001"/"RW 001" dulu, lalu baris berbentuk "001/001".
        for (String line : lines) {
            // RT and RW are searched independently and each keeps its first match in any line.
            if (r.rt.isEmpty()) {
                Matcher m = RT_PAT.matcher(line);
                if (m.find()) {
                    r.rt = pad2(m.group(1));
                }
            }
            if (r.rw.isEmpty()) {
                Matcher m = RW_PAT.matcher(line);
                if (m.find()) {
                    r.rw = pad2(m.group(1));
                }
            }
        }
        if (r.rt.isEmpty() || r.rw.isEmpty()) {
            // The "003/012" form fills only what is still empty, and since filled values are never
            // overwritten the first such line decides.
            for (String line : lines) {
                Matcher m = RTRW_LINE.matcher(line);
                if (m.find()) {
                    if (r.rt.isEmpty()) {
                        r.rt = pad2(m.group(1));
                    }
                    if (r.rw.isEmpty()) {
                        r.rw = pad2(m.group(2));
                    }
                }
            }
        }

        List<Member> members = new ArrayList<>();
        // A member is made from each hit except the card number and hits on lines starting with
        // "no".
        for (NikHit nh : nikHits) {
            if (!r.noKk.isEmpty() && nh.nik.equals(r.noKk)) {
                continue;
            }
            String line = lines.get(nh.line);
            if (line.trim().toLowerCase().startsWith("no")) {
                continue;
            }
            Member m = new Member();
            m.nik = nh.nik;
            String before = line.substring(0, Math.min(nh.start, line.length())).trim();
            // Leading digits, spaces, dots, ")" and "-" are removed, e.g. "1. X Y" becomes "X Y";
            // the name then needs two words.
            before = before.replaceAll("^[0-9\\s.)-]+", "").trim();
            if (isNameLike(before)) {
                m.nama = titleCase(before);
            }
            String tail = line.substring(Math.min(nh.end, line.length())).trim();
            // For a wrapped number, the text after it on its last line is added to the tail so the
            // fields after the number are still read.
            if (nh.endLine > nh.line && nh.endLine < lines.size()) {
                String nextLn = lines.get(nh.endLine);
                tail = (tail + " " + nextLn.substring(Math.min(nh.endCol, nextLn.length())).trim()).trim();
            }
            parseAfterNik(m, tail);
            boolean exists = false;
            for (Member mm : members) {
                if (mm.nik.equals(m.nik)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                members.add(m);
            }
        }

        // Collects one date from each line after the header that holds no number and does not
        // mention "perkawinan"; these are then handed in order to members without a date, e.g. if
        // only the second and third members lack a date they get the first and second collected
        // dates.
        List<String> dates = new ArrayList<>();
        Set<Integer> nikLineSet = new HashSet<>();
        for (NikHit nh : nikHits) {
            nikLineSet.add(nh.line);
            nikLineSet.add(nh.endLine);
        }
        for (int i = headerEnd; i < lines.size(); i++) {
            if (nikLineSet.contains(i)) {
                continue;
            }
            String line = lines.get(i);
            if (line.toLowerCase().contains("perkawinan")) {
                continue;
            }
            Matcher m = DATE_PAT.matcher(line);
            if (m.find()) {
                dates.add(m.group());
            }
        }
        int di = 0;
        for (Member m : members) {
            if (!hasDate(m.ttl) && di < dates.size()) {
                m.ttl = joinTtl(m.ttl, dates.get(di));
                di += 1;
            }
        }

        // Head name fallback chain: the first member's two-word name, the name in a signature
        // block, the labeled head value, and finally the first name-like header line.
        String kepala = "";
        if (!members.isEmpty() && isNameLike(members.get(0).nama)) {
            kepala = members.get(0).nama;
        }
        if (kepala.isEmpty()) {
            kepala = signatureName(lines);
        }
        if (kepala.isEmpty()) {
            kepala = valueAfterLabel(lines, true, "nama kepala keluarga", "kepala keluarga");
        }
        r.kepala = !kepala.isEmpty() ? kepala : firstNameLikeBefore(lines, headerEnd);
        if (!members.isEmpty() && members.get(0).nama.isEmpty() && !r.kepala.isEmpty()) {
            members.get(0).nama = r.kepala;
        }

        // Statuses come from standalone status lines; if the first member is still without one it
        // defaults to "Kepala Keluarga".
        assignHubungan(members, lines);
        if (!members.isEmpty() && members.get(0).hubungan.isEmpty()) {
            members.get(0).hubungan = "Kepala Keluarga";
        }

        r.members = members;
        return r;
    }

    private static String firstNameLikeBefore(List<String> lines, int headerEnd) {
        // Returns the first line before headerEnd that is a two-word name-like line, title-cased,
        // or "".
        for (int i = 0; i < Math.min(lines.size(), headerEnd); i++) {
            String line = lines.get(i);
            if (isNameLike(line)) {
                return titleCase(line);
            }
        }
        return "";
    }

    private static void parseAfterNik(Member m, String tail) {
        if (tail == null || tail.isEmpty()) {
            return;
        }
        // Works on the uppercased tail; e.g. "LAKI-LAKI BANDUNG 05-11-1980 KEPALA KELUARGA ISLAM"
        // gives jk "L", date "05-11-1980", hubungan "Kepala Keluarga" and ttl "Bandung
        // 05-11-1980".
        String t = tail.trim().toUpperCase();
        if (t.startsWith("LAK-LAKI") || t.startsWith("LAKI-LAKI")) {
            m.jk = "L";
            // The prefix lengths are the lengths of the matched words: "LAK-LAKI" is 8 characters
            // and "LAKI-LAKI" is 9.
            t = t.substring(t.startsWith("LAK-LAKI") ? 8 : 9).trim();
        } else if (t.startsWith("PEREMPUAN")) {
            m.jk = "P";
            t = t.substring(9).trim();
        } else {
            String[] tk0 = t.split("\\s+");
            // A lone "L" or "P" first token sets jk, and substring(1) removes just that letter.
            if (tk0.length > 0 && (tk0[0].equals("L") || tk0[0].equals("P"))) {
                m.jk = tk0[0];
                t = t.substring(1).trim();
            }
        }
        String date = "";
        Matcher dm = DATE_PAT.matcher(t);
        if (dm.find()) {
            date = dm.group();
            // The date is cut out before guessing, so its digits and month word cannot be read as
            // the place word.
            t = (t.substring(0, dm.start()) + " " + t.substring(dm.end())).trim();
        }
        if (m.jk.isEmpty()) {
            m.jk = guessJk(t);
        }
        // hubungan is always overwritten here, with "" when no status appears in the remaining
        // text.
        m.hubungan = guessHubungan(t);
        for (String tok : t.split("\\s+")) {
            String w = tok.replaceAll("[^A-Za-z]", "");
            // The first token with two or more letters that is not a label, does not contain a
            // status and is not "SLAM" becomes the place part of ttl, letters only and
            // title-cased.
            if (w.length() < 2) {
                continue;
            }
            if (isLabelLine(w) || containsHubungan(w) || w.equalsIgnoreCase("SLAM")) {
                continue;
            }
            m.ttl = titleCase(w);
            break;
        }
        if (!date.isEmpty()) {
            m.ttl = joinTtl(m.ttl, date);
        }
    }

    private static void assignHubungan(List<Member> members, List<String> lines) {
        if (members.isEmpty()) {
            return;
        }
        // Nothing is assigned when no standalone status lines exist or when there are more of them
        // than members.
        List<String> stand = standaloneHubungan(lines);
        if (stand.isEmpty() || stand.size() > members.size()) {
            return;
        }
        boolean countMatch = stand.size() == members.size();
        List<String> pool = new ArrayList<>(stand);
        Member head = members.get(0);
        // A member that already has a status removes one copy of it from the pool; others take the
        // best-ranked pool entry that fits and remove it.
        for (int i = 0; i < members.size(); i++) {
            Member m = members.get(i);
            if (!m.hubungan.isEmpty()) {
                pool.remove(m.hubungan);
                continue;
            }
            String cand = pickHubungan(m, head, i, pool, countMatch);
            if (cand != null) {
                m.hubungan = cand;
                pool.remove(cand);
            }
        }
        // With at most six members and a "Kepala Keluarga" line, a member still without status who
        // was born at least 15 years after the head and whose age is under 17 becomes "Anak"; e.g.
        // head 1980 and member 2015 give a gap of 35.
        if (members.size() <= 6 && foundContains(stand, "Kepala Keluarga")) {
            Integer ya = birthYear(head);
            for (int i = 1; i < members.size(); i++) {
                Member m = members.get(i);
                if (!m.hubungan.isEmpty()) {
                    continue;
                }
                Integer yc = birthYear(m);
                if (yc == null || ya == null) {
                    continue;
                }
                if (yc - ya >= 15 && ageOf(m) != null && ageOf(m) < 17) {
                    m.hubungan = "Anak";
                }
            }
        }
    }

    private static boolean foundContains(List<String> list, String val) {
        for (String s : list) {
            if (s.equalsIgnoreCase(val)) {
                return true;
            }
        }
        return false;
    }

    private static String pickHubungan(Member m, Member head, int idx, List<String> pool, boolean countMatch) {
        // Sorts a copy of the pool by rank, keeping duplicates, and returns the first entry that
        // fits, or null.
        List<String> ranked = new ArrayList<>(pool);
        Collections.sort(ranked, new Comparator<String>() {
            public int compare(String a, String b) {
                return Integer.compare(hubunganRank(a), hubunganRank(b));
            }
        });
        for (String cand : ranked) {
            if (hubunganFits(cand, m, head, idx, countMatch)) {
                return cand;
            }
        }
        return null;
    }

    public static int hubunganRank(String h) {
        // Returns the case-insensitive index in HUBUNGAN_RANK; an unknown value gets the array
        // length, 10, so it sorts last.
        for (int i = 0; i < HUBUNGAN_RANK.length; i++) {
            if (HUBUNGAN_RANK[i].equalsIgnoreCase(h)) {
                return i;
            }
        }
        return HUBUNGAN_RANK.length;
    }

    private static Integer ageOf(Member m) {
        Integer y = birthYear(m);
        if (y == null) {
            return null;
        }
        // Age is the current calendar year minus the birth year only, and results outside 0 to 119
        // give null.
        int yNow = Calendar.getInstance().get(Calendar.YEAR);
        int age = yNow - y;
        return (age >= 0 && age < 120) ? age : null;
    }

    private static Integer birthYear(Member m) {
        if (m == null || m.ttl == null) {
            return null;
        }
        // Takes the first standalone four-digit number starting with 19 or 20 in ttl, e.g. 1980
        // from "Bandung 05-11-1980".
        Matcher ym = Pattern.compile("\\b(19|20)\\d{2}\\b").matcher(m.ttl);
        if (ym.find()) {
            try {
                return Integer.parseInt(ym.group());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    // Tanpa data umur/tahun lahir, keputusan jatuh ke countMatch (jumlah status
    // hubungan sama dengan jumlah anggota).
    private static boolean hubunganFits(String cand, Member m, Member head, int idx, boolean countMatch) {
        // "Kepala Keluarga" fits only the first member, and the first member fits no other status.
        if (cand.equalsIgnoreCase("Kepala Keluarga")) {
            return (idx == 0);
        }
        if (idx == 0) {
            return false;
        }
        Integer age = ageOf(m);
        Integer yc = birthYear(m);
        Integer ya = birthYear(head);
        // "Istri" also needs jk "P"; "Anak" uses age under 40 when known, otherwise a birth year
        // after the head's; "Orang Tua" and "Mertua" need a birth year before the head's; "Cucu"
        // needs age under 17; unlisted statuses always fit.
        if (cand.equalsIgnoreCase("Istri")) {
            return "P".equals(m.jk) && (age == null ? countMatch : age >= 17);
        }
        if (cand.equalsIgnoreCase("Anak")) {
            if (age != null) {
                return age < 40;
            }
            if (yc == null || ya == null) {
                return countMatch;
            }
            return yc > ya;
        }
        if (cand.equalsIgnoreCase("Menantu")) {
            return age == null ? countMatch : age >= 17;
        }
        if (cand.equalsIgnoreCase("Orang Tua") || cand.equalsIgnoreCase("Mertua")) {
            if (yc == null || ya == null) {
                return countMatch;
            }
            return yc < ya;
        }
        if (cand.equalsIgnoreCase("Cucu")) {
            return age == null ? countMatch : age < 17;
        }
        return true;
    }

    // Parse teks biasa, lalu perkaya dengan token berkoordinat: field header yang masih
    // kosong diisi dari band header, dan anggota dibaca per band NIK. Nilai dari jalur
    // teks hanya dipakai untuk field anggota yang kosong, tidak pernah menimpa.
    public static Parsed parsePositioned(String rawText, List<Word> words) {
        // parse() runs first so noKk is known before the band pass skips that number.
        Parsed r = parse(rawText);
        if (words == null || words.isEmpty()) {
            return r;
        }
        List<Band> bands = buildBands(words);
        if (bands.isEmpty()) {
            return r;
        }
        // The line height used for all band distances is the upper median of all word heights, 20
        // when none is positive.
        float lineHeight = medianHeight(words);
        extractHeaderFromBands(r, bands, lineHeight);
        List<Member> members = extractMembersFromBands(bands, r.noKk, lineHeight);
        if (members.isEmpty()) {
            return r;
        }
        List<Member> merged = new ArrayList<>();
        // Band-path members keep their own values; the text-path member with the same number only
        // fills fields that are still empty.
        for (Member m : members) {
            Member text = null;
            for (Member t : r.members) {
                if (t.nik.equals(m.nik)) {
                    text = t;
                    break;
                }
            }
            if (text != null) {
                if (m.nama.isEmpty()) {
                    m.nama = text.nama;
                }
                if (m.ttl.isEmpty()) {
                    m.ttl = text.ttl;
                }
                if (m.jk.isEmpty()) {
                    m.jk = text.jk;
                }
                if (m.hubungan.isEmpty()) {
                    m.hubungan = text.hubungan;
                }
            }
            merged.add(m);
        }
        // Anggota yang hanya ditemukan jalur teks tetap disertakan.
        for (Member t : r.members) {
            boolean found = false;
            for (Member m : merged) {
                if (m.nik.equals(t.nik)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                merged.add(t);
            }
        }
        r.members = merged;
        // The head name is replaced by the merged first member's name when it is a name of two or
        // more words.
        if (!r.members.isEmpty() && isNameLike(r.members.get(0).nama)) {
            r.kepala = r.members.get(0).nama;
        }
        return r;
    }
}
