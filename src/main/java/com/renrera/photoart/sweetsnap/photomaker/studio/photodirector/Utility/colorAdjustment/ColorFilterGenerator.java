package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.colorAdjustment;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the adjustment bars. Each adjust method takes -100..100, where 0 leaves the
 * picture unchanged; the result is a ColorMatrixColorFilter for ImageView.setColorFilter.
 */
public class ColorFilterGenerator {

    /**
     * Adds the same offset to red, green and blue: 100 adds 128, -100 takes 128 away.
     */
    public static ColorFilter adjustBrightness(int value) {
        float offset = clamp(value) * 1.28f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /**
     * Stretches the channels around mid grey 128. -100 flattens everything to grey; 100 scales by
     * 10, so greys from about 141 up become white and from about 115 down become black.
     */
    public static ColorFilter adjustContrast(int value) {
        float v = clamp(value) / 100f;
        float scale = v > 0 ? 1 + v * 9 : 1 + v;
        float offset = 128 * (1 - scale);
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /**
     * -100 is greyscale, 100 doubles the saturation.
     */
    public static ColorFilter adjustSaturation(int value) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1 + clamp(value) / 100f);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Exposure in photographic stops: 100 is two stops brighter (x4), -100 two darker (x0.25).
     */
    public static ColorFilter adjustExposure(int value) {
        float scale = (float) Math.pow(2, clamp(value) / 50f);
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(scale, scale, scale, 1);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Turns the colours around the grey axis, keeping their lightness: 100 is +180 degrees,
     * -100 is -180.
     */
    public static ColorFilter adjustHue(int value) {
        double angle = Math.toRadians(clamp(value) * 1.8f);
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                lr + c * (1 - lr) - s * lr, lg - c * lg - s * lg, lb - c * lb + s * (1 - lb), 0, 0,
                lr - c * lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb - c * lb - s * 0.283f, 0, 0,
                lr - c * lr - s * (1 - lr), lg - c * lg + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /**
     * Tints by a colour: each channel is scaled by that channel of the colour, so white changes
     * nothing, a bluish colour cools the picture and an orange one warms it.
     */
    public static ColorFilter adjustTemperature(int r, int g, int b) {
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(r / 255f, g / 255f, b / 255f, 1);
        return new ColorMatrixColorFilter(cm);
    }

    private static float clamp(int value) {
        return Math.max(-100, Math.min(100, value));
    }
}
