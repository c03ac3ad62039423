package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A mirror pane. At zoom 1 the picture fills the view, centred and cropped; the user drags,
 * flings and pinches (up to MAX_ZOOM) and the picture always still covers the view. The state is
 * the zoom and the picture point at the view's centre, in 0..1 of the picture's width and height,
 * so panes of a mirror can copy it to each other. Only the user's own gestures call onMove; the
 * setters never do. A pane with no picture takes no touches, so a pane below it gets them.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 5f;

    private float zoom = 1f;
    private float centerX = 0.5f, centerY = 0.5f;
    private float lastX, lastY;
    private int flingX, flingY;
    private OnTouchImageViewListener touchImageViewListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scroller = new OverScroller(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                moved();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingX = 0;
                flingY = 0;
                scroller.fling(0, 0, (int) velocityX, (int) velocityY,
                        -getWidth() * 4, getWidth() * 4, -getHeight() * 4, getHeight() * 4);
                postOnAnimation(flingStep);
                return true;
            }
        });
    }

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                panBy(scroller.getCurrX() - flingX, scroller.getCurrY() - flingY);
                flingX = scroller.getCurrX();
                flingY = scroller.getCurrY();
                moved();
                postOnAnimation(this);
            }
        }
    };

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    /**
     * A new picture starts unzoomed and centred.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom = 1f;
        centerX = 0.5f;
        centerY = 0.5f;
        fitImage();
    }

    /**
     * Takes the other pane's zoom, keeping this pane's own centre point where it can.
     */
    public void setZoom(TouchImageView other) {
        zoom = other.zoom;
        fitImage();
    }

    /**
     * The picture point shown at the view's centre, in 0..1 of the picture's width and height.
     */
    public PointF getScrollPosition() {
        return new PointF(centerX, centerY);
    }

    /**
     * Centres the view on the picture point (x, y), as far as the picture's edges allow.
     */
    public void setScrollPosition(float x, float y) {
        centerX = x;
        centerY = y;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Pans follow the mean of the fingers still down, so a pinch can pan as well.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count, focusY = sumY / count;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                panBy(focusX - lastX, focusY - lastY);
                moved();
                break;
        }
        lastX = focusX;
        lastY = focusY;
        return true;
    }

    private void moved() {
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
    }

    /**
     * The picture's scale on screen: the scale that fills the view, times the zoom.
     */
    private float shownScale() {
        Drawable d = getDrawable();
        return Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight()) * zoom;
    }

    private void panBy(float dx, float dy) {
        float scale = shownScale();
        centerX -= dx / (scale * getDrawable().getIntrinsicWidth());
        centerY -= dy / (scale * getDrawable().getIntrinsicHeight());
        fitImage();
    }

    /**
     * Zooms by factor about the view point (focusX, focusY), which keeps the picture point under it.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = shownScale();
        float w = getDrawable().getIntrinsicWidth(), h = getDrawable().getIntrinsicHeight();
        float px = centerX + (focusX - getWidth() / 2f) / (scale * w);
        float py = centerY + (focusY - getHeight() / 2f) / (scale * h);
        zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        scale = shownScale();
        centerX = px - (focusX - getWidth() / 2f) / (scale * w);
        centerY = py - (focusY - getHeight() / 2f) / (scale * h);
        fitImage();
    }

    /**
     * Keeps the centre point inside the picture's edges and sets the image matrix from the state.
     * Before the view has a size the state is only kept.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = shownScale();
        float shownW = scale * d.getIntrinsicWidth(), shownH = scale * d.getIntrinsicHeight();
        float halfX = Math.min(0.5f, getWidth() / 2f / shownW), halfY = Math.min(0.5f, getHeight() / 2f / shownH);
        centerX = Math.max(halfX, Math.min(1 - halfX, centerX));
        centerY = Math.max(halfY, Math.min(1 - halfY, centerY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f - centerX * shownW, getHeight() / 2f - centerY * shownH);
        setImageMatrix(matrix);
    }
}
