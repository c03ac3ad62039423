/*
 * Stand-in for the io.uuddlrlrba:closepixelate library, which the registry does not serve.
 * Written from its caller (PixelActivity): only the members it uses.
 */
package io.uuddlrlrba.closepixelate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Pixelate {

    /**
     * Returns a new bitmap of the input's size, transparent but for the layers' shapes, drawn in
     * order. Each shape sits at the centre of its grid cell and takes the input's colour there.
     */
    public static Bitmap fromBitmap(Bitmap in, PixelateLayer... layers) {
        if (in.getConfig() == Bitmap.Config.HARDWARE) {
            in = in.copy(Bitmap.Config.ARGB_8888, false);
        }
        int w = in.getWidth();
        int h = in.getHeight();
        int[] pix = new int[w * h];
        in.getPixels(pix, 0, w, 0, 0, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        for (PixelateLayer layer : layers) {
            float res = layer.resolution;
            float half = layer.size / 2f;
            float start = layer.offset % res;
            if (start > 0) {
                start -= res;
            }
            for (float y = start; y < h; y += res) {
                float cy = y + res / 2f;
                int py = Math.min(h - 1, Math.max(0, (int) cy));
                for (float x = start; x < w; x += res) {
                    float cx = x + res / 2f;
                    int px = Math.min(w - 1, Math.max(0, (int) cx));
                    paint.setColor(pix[py * w + px]);
                    switch (layer.shape) {
                        case Circle:
                            canvas.drawCircle(cx, cy, half, paint);
                            break;
                        case Diamond:
                            path.reset();
                            path.moveTo(cx, cy - half);
                            path.lineTo(cx + half, cy);
                            path.lineTo(cx, cy + half);
                            path.lineTo(cx - half, cy);
                            path.close();
                            canvas.drawPath(path, paint);
                            break;
                        default:
                            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
                            break;
                    }
                }
            }
        }
        return out;
    }
}
