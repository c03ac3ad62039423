package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.PinchZoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Pinch-zoom and pan for an ImageView through its image matrix. The first touch takes over the
 * matrix the scale type had set up, which is also the smallest zoom; the picture can be enlarged
 * up to MAX_ZOOM times that and dragged while it is larger than the view, never past its edges.
 * While zoomed in, the parent (a pager) is asked not to steal the drag.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MAX_ZOOM = 5f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ImageView imageView;
    private float baseScale;
    private float lastX, lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = Math.max(baseScale, Math.min(baseScale * MAX_ZOOM, current * detector.getScaleFactor()));
                float factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView image = (ImageView) view;
        Drawable drawable = image.getDrawable();
        if (drawable == null) {
            return false;
        }
        if (imageView != image || image.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Starts from what the view shows now.
            imageView = image;
            matrix.set(image.getImageMatrix());
            baseScale = currentScale();
            image.setScaleType(ImageView.ScaleType.MATRIX);
            image.setImageMatrix(matrix);
        }

        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                activePointerId = event.getPointerId(keep);
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index), y = event.getY(index);
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }

        ViewParent parent = view.getParent();
        if (parent != null) {
            boolean zoomed = currentScale() > baseScale * 1.01f || event.getPointerCount() > 1;
            parent.requestDisallowInterceptTouchEvent(zoomed);
        }
        return true;
    }

    private float currentScale() {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * Keeps the picture over the view: an edge may not come inside the view while the picture is
     * larger than it, and a smaller picture stays centred.
     */
    private void applyMatrix() {
        Drawable drawable = imageView.getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        matrix.postTranslate(fit(rect.left, rect.right, width), fit(rect.top, rect.bottom, height));
        imageView.setImageMatrix(matrix);
    }

    private static float fit(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
