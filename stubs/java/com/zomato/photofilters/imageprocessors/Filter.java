// Stand-in for the photofilters library (com.zomato.photofilters), which is not served here.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * A named filter: a 4x5 colour matrix (row-major, like android.graphics.ColorMatrix) and a
 * vignette strength, applied to the pixels by the native library NativeImageProcessor, which the
 * app loads. new Filter() has neither and leaves the bitmap as it is.
 */
public class Filter {
    private final String name;
    private final float[] matrix;
    private final float vignette;

    public Filter() {
        this(null, null, 0);
    }

    public Filter(String name, float[] matrix, float vignette) {
        this.name = name;
        this.matrix = matrix;
        this.vignette = vignette;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the pixels of the given (mutable) bitmap in place and returns it.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        if (inputImage == null || (matrix == null && vignette == 0)) {
            return inputImage;
        }
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        nativeApply(pixels, width, height, matrix, vignette);
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    private static native void nativeApply(int[] pixels, int width, int height, float[] matrix,
                                           float vignette);
}
