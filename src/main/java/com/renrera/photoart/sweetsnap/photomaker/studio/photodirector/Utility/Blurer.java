package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap into a new one: two box-blur passes each way, edges clamped, colours weighted by
 * alpha. The input is only read.
 */
public class Blurer {

    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        if (radius < 1) {
            radius = 1;
        }
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pix = new int[w * h];
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);

        // a, premultiplied r, g, b
        int[][] ch = new int[4][w * h];
        for (int i = 0; i < pix.length; i++) {
            int a = pix[i] >>> 24;
            ch[0][i] = a;
            ch[1][i] = (((pix[i] >> 16) & 0xff) * a + 127) / 255;
            ch[2][i] = (((pix[i] >> 8) & 0xff) * a + 127) / 255;
            ch[3][i] = ((pix[i] & 0xff) * a + 127) / 255;
        }
        int[] tmp = new int[w * h];
        for (int[] c : ch) {
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(c, tmp, w, h, radius, 1, w);
                boxBlur(tmp, c, h, w, radius, w, 1);
            }
        }
        for (int i = 0; i < pix.length; i++) {
            int a = ch[0][i];
            if (a == 0) {
                pix[i] = 0;
            } else {
                pix[i] = (a << 24) | (unpremultiply(ch[1][i], a) << 16)
                        | (unpremultiply(ch[2][i], a) << 8) | unpremultiply(ch[3][i], a);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each run of len values (step apart) over a window of 2 * radius + 1, clamping at
     * the ends; lines are lines apart (lineStep). Output goes to the same place in dst.
     */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int radius, int step, int lineStep) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long sum = 0;
            for (int k = -radius; k <= radius; k++) {
                sum += src[base + clamp(k, len) * step];
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (int) ((sum + div / 2) / div);
                sum += src[base + clamp(i + radius + 1, len) * step] - src[base + clamp(i - radius, len) * step];
            }
        }
    }

    private static int unpremultiply(int c, int a) {
        return Math.min(255, (c * 255 + a / 2) / a);
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
