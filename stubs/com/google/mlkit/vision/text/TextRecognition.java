// Stand-in for ML Kit's TextRecognition entry point (see InputImage in this folder tree).
package com.google.mlkit.vision.text;

public class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        // Ignores the options, which ML Kit uses to choose the script model.
        return new TextRecognizer();
    }
}
