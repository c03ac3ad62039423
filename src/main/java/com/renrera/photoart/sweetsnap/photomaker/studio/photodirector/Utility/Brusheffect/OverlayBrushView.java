package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Brusheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The magic brush layer over the photo. A finger drawn over it leaves a stroke: the current brush's
 * pictures stamped in turn along the path, about one picture apart. Strokes stay when the brush
 * changes; only painting needs a brush.
 */
public class OverlayBrushView extends View {
    /**
     * false: painting takes the touches; true: this view takes none and they reach the views
     * beneath (the stickers).
     */
    public static boolean ontouchoverlayWhenBrushView = true;

    private ArrayList<Bitmap> brush;
    private final ArrayList<ArrayList<Stamp>> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private final float stampSize;
    private float lastX, lastY;
    private int nextPicture;

    private static class Stamp {
        final Bitmap picture;
        final float x, y;

        Stamp(Bitmap picture, float x, float y) {
            this.picture = picture;
            this.x = x;
            this.y = y;
        }
    }

    public OverlayBrushView(Context context) {
        this(context, null);
    }

    public OverlayBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stampSize = 24 * getResources().getDisplayMetrics().density;
    }

    public void setBrushResFoundMap(ArrayList<Bitmap> brush) {
        this.brush = brush;
        nextPicture = 0;
    }

    public void ClearAllBrushes() {
        strokes.clear();
        invalidate();
    }

    /**
     * Takes back the last stroke.
     */
    public void RedoBrush() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ontouchoverlayWhenBrushView || brush == null || brush.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                strokes.add(new ArrayList<Stamp>());
                stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (strokes.isEmpty()) {
                    return false;
                }
                // Fills the path from the last stamp with stamps one spacing apart.
                float spacing = stampSize * 0.8f;
                float dx = x - lastX, dy = y - lastY;
                float dist = (float) Math.hypot(dx, dy);
                int steps = (int) (dist / spacing);
                float sx = lastX, sy = lastY;
                for (int i = 1; i <= steps; i++) {
                    stamp(sx + dx * i * spacing / dist, sy + dy * i * spacing / dist);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void stamp(float x, float y) {
        strokes.get(strokes.size() - 1).add(new Stamp(brush.get(nextPicture % brush.size()), x, y));
        nextPicture++;
        lastX = x;
        lastY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = stampSize / 2;
        for (ArrayList<Stamp> stroke : strokes) {
            for (Stamp s : stroke) {
                dst.set(s.x - half, s.y - half, s.x + half, s.y + half);
                canvas.drawBitmap(s.picture, null, dst, paint);
            }
        }
    }
}
