// Stand-in for ML Kit's TextRecognizer: the image's text (a text file) becomes one block, each
// non-empty line a Line, each word an Element whose box comes from its column and row.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class TextRecognizer {
    static final int LEBAR_HURUF = 10, TINGGI_BARIS = 20, TINGGI_HURUF = 16;

    public Task<Text> process(InputImage image) {
        List<Text.Line> lines = new ArrayList<>();
        String[] baris = image.teks().split("\\r?\\n");
        for (int r = 0; r < baris.length; r++) {
            List<Text.Element> kata = new ArrayList<>();
            String b = baris[r];
            for (int c = 0; c < b.length(); ) {
                if (b.charAt(c) == ' ') {
                    c++;
                    continue;
                }
                int akhir = b.indexOf(' ', c) < 0 ? b.length() : b.indexOf(' ', c);
                // Boxes come from character positions, not pixels: a word spanning columns 4 to 7
                // on row 2 gets Rect(40, 40, 70, 56).
                kata.add(new Text.Element(b.substring(c, akhir), new Rect(c * LEBAR_HURUF, r * TINGGI_BARIS,
                        akhir * LEBAR_HURUF, r * TINGGI_BARIS + TINGGI_HURUF)));
                c = akhir;
            }
            if (!kata.isEmpty()) lines.add(new Text.Line(kata));
        }
        List<Text.TextBlock> blok = new ArrayList<>();
        if (!lines.isEmpty()) blok.add(new Text.TextBlock(lines));
        return Tasks.forResult(new Text(image.teks(), blok));
    }
}
