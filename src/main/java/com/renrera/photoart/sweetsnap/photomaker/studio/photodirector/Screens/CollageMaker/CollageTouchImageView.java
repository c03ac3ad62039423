package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * One photo cell of a collage template. The photo fills the cell (centre crop); a one-finger drag
 * pans it inside the cell and a pinch zooms it, never leaving an empty edge. A tap goes to the
 * click listener and a long press to the long-click listener, which the templates use to open the
 * editor and to start a swap drag. A new picture starts centre-cropped again.
 */
public class CollageTouchImageView extends ImageView {
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public CollageTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public CollageTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.CENTER_CROP);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startMatrix();
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMatrix();
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                float cover = coverScale();
                if (cover > 0 && scale * factor > cover * MAX_ZOOM) {
                    factor = cover * MAX_ZOOM / scale;
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Takes over the centre-crop placement as the starting matrix before the first pan or zoom.
     */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private float viewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * The smallest scale at which the picture still covers the whole cell.
     */
    private float coverScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 0;
        }
        return Math.max(viewWidth() / d.getIntrinsicWidth(), viewHeight() / d.getIntrinsicHeight());
    }

    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture covering the cell (scaling it up and pulling its edges back as needed)
     * and shows the result.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float w = viewWidth();
            float h = viewHeight();
            float cover = coverScale();
            float scale = currentScale();
            if (scale < cover) {
                matrix.postScale(cover / scale, cover / scale, w / 2, h / 2);
            }
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            float dx = 0, dy = 0;
            if (r.left > 0) dx = -r.left;
            else if (r.right < w) dx = w - r.right;
            if (r.top > 0) dy = -r.top;
            else if (r.bottom < h) dy = h - r.bottom;
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
