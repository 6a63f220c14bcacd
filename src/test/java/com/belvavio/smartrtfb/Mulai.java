/*
 * Opens MainActivity, draws its window into target/layar.png and prints the visible text, as a
 * getting-started example with no assertions. NATIVE graphics mode makes Robolectric draw real
 * pixels into the bitmap.
 */
package com.belvavio.smartrtfb;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Contoh mulai (README): buka MainActivity, simpan layarnya ke target/layar.png, cetak teksnya. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mulai extends UjiDasar {

    @Test
    public void tampilkanLayarPertama() throws Exception {
        mulai();
        // Idling the main looper lets the pending layout run, so the decor view has a size for the
        // bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/layar.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(layar());
    }
}
