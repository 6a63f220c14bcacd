// Stand-in for ML Kit's recogniser options type (see InputImage in this folder tree).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
