// Stand-in for ML Kit's InputImage (its OCR is native Android code that can't run here): the
// picked file is read as text, and TextRecognizer in this folder "recognises" that text.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class InputImage {
    private final String isi;

    private InputImage(String isi) {
        this.isi = isi;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("tak terbuka: " + uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // The bytes are decoded as UTF-8 text, whereas ML Kit decodes them as an image bitmap.
            return new InputImage(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** The file's text, for the stand-in recogniser. */
    public String teks() {
        return isi;
    }
}
