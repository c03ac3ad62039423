/*
 * Keeps one Matrix that maps bitmap coordinates to view coordinates; drawing, hit-testing, the
 * handles and every gesture work through it. setBitmap stores the picture, and placeBitmap fits
 * and centres it once the view has a size. onTouchEvent picks a mode on the first finger (delete
 * handle, scale/rotate handle, drag, or not taken), and later events of that gesture act by that
 * mode, adding translation, scale and rotation to the matrix. The listener hears onEdit when a
 * drag starts, and onDeleteClick when the delete handle is pressed and released on it. setInEdit
 * decides whether the border and handles are drawn and whether the handles react.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;

/**
 * One sticker: a bitmap drawn through a matrix on a view that may be larger than it. While in edit
 * it shows a border, a delete handle (top left) and a scale/rotate handle (bottom right). Drag
 * moves it, two fingers scale and rotate it. Touches that hit neither the picture nor a handle
 * are not taken, so views beneath still get them.
 */
public class StickerView extends View {

    /**
     * Gesture state, kept from ACTION_DOWN until ACTION_UP or cancel. ZOOM is entered only from
     * DRAG when a second finger lands.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE = 2, ZOOM = 3, DELETE = 4;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap deleteBitmap, rotateBitmap;
    /**
     * Side of the square handle icon and its hit area (28 dp); also the shortest edge a shrink may
     * leave.
     */
    private final float handleSize;
    /**
     * isPlaced means the matrix already holds the initial fit. setBitmap clears it so a new
     * picture is fitted again, while later resizes leave the user's moves alone.
     */
    private boolean isInEdit, isPlaced;
    private OperationListener operationListener;

    private int mode = NONE;
    /**
     * lastX/lastY hold the previous drag point. lastDistance/lastAngle hold the previous span and
     * direction, measured from the picture centre for the handle or between the two fingers for a
     * pinch.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleSize = 28 * context.getResources().getDisplayMetrics().density;
        deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
        rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.picker_sticker_border));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Clearing isPlaced discards the old transform. If the view has no size yet, placeBitmap
        // returns at once, and onSizeChanged or onDraw fits the picture later.
        isPlaced = false;
        placeBitmap();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    /**
     * Tints the picture only; the handles keep their colours.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    /**
     * Centres the picture once the view has a size, shrunk to fit 60% of it if larger.
     */
    private void placeBitmap() {
        if (isPlaced || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Never enlarges, because scale is at most 1. Example: a 1000x1000 picture in a 1000x800
        // view gets min(0.6, 0.48) = 0.48 and is drawn 480 px square.
        float scale = Math.min(1f, Math.min(0.6f * getWidth() / mBitmap.getWidth(), 0.6f * getHeight() / mBitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture; in that example the offset is (260, 160).
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f, (getHeight() - mBitmap.getHeight() * scale) / 2f);
        isPlaced = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // Covers a bitmap that arrived before layout when no size change followed.
        placeBitmap();
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (isInEdit) {
            float[] c = corners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[0], c[1], borderPaint);
            // Handles are centred on the mapped corners, so they turn with the picture and may
            // overhang it. They are drawn with no paint, so the colour filter does not touch them.
            canvas.drawBitmap(deleteBitmap, null, handleRect(c[0], c[1]), null);
            canvas.drawBitmap(rotateBitmap, null, handleRect(c[4], c[5]), null);
        }
    }

    /**
     * The picture's corners on screen: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] c = {0, 0, w, 0, w, h, 0, h};
        // Mapping through the matrix gives the rotated corners, not an axis-aligned box.
        matrix.mapPoints(c);
        return c;
    }

    private RectF handleRect(float x, float y) {
        return new RectF(x - handleSize / 2, y - handleSize / 2, x + handleSize / 2, y + handleSize / 2);
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted; then no point counts as on the picture.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        // Back in bitmap space, the picture is a plain 0..width by 0..height rectangle, so the
        // test is exact at any scale or angle.
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= mBitmap.getWidth() && p[1] <= mBitmap.getHeight();
    }

    private float[] centre() {
        float[] p = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(p);
        return p;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // Degrees in -180..180 from atan2. A step across the wrap, such as 179 to -179, gives
        // -358, which turns the picture the same as +2.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Handles are tested before the picture so their parts outside it still catch;
                // where the two overlap, delete wins.
                if (isInEdit && handleRect(c[0], c[1]).contains(x, y)) {
                    mode = DELETE;
                } else if (isInEdit && handleRect(c[4], c[5]).contains(x, y)) {
                    float[] m = centre();
                    mode = ROTATE;
                    // The scale/rotate handle measures from the picture centre. Moving the finger
                    // away grows the picture, and circling the centre turns it.
                    lastDistance = distance(m[0], m[1], x, y);
                    lastAngle = angle(m[0], m[1], x, y);
                } else if (onPicture(x, y)) {
                    mode = DRAG;
                    lastX = x;
                    lastY = y;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    mode = NONE;
                    // Declining the down lets the touch reach views beneath; this view then gets
                    // no more events from that gesture.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a drag turns into a pinch, and only with exactly two fingers down. A second
                // finger during a handle gesture changes nothing.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == ROTATE) {
                    float[] m = centre();
                    // The pivot is always the picture centre, for the handle and the pinch alike.
                    scaleAndRotate(m[0], m[1], distance(m[0], m[1], x, y), angle(m[0], m[1], x, y));
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float[] m = centre();
                    // Uses pointers 0 and 1; any further fingers are ignored.
                    scaleAndRotate(m[0], m[1], distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    // The finger left down goes on dragging.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    mode = DRAG;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    float[] d = corners();
                    // The corners are read again, and the delete fires only if the finger lifts
                    // while still on the delete handle. Lifting anywhere else cancels it.
                    if (handleRect(d[0], d[1]).contains(x, y) && operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }

    /**
     * Scales and turns the picture about (cx, cy) by how far the new distance and angle are from
     * the last ones. A picture is never shrunk below the handle size.
     */
    private void scaleAndRotate(float cx, float cy, float distance, float angle) {
        if (lastDistance > 0 && distance > 0) {
            // Ratio of the new span to the old one, e.g. 150 / 100 = 1.5 times.
            float scale = distance / lastDistance;
            float[] c = corners();
            // side is the shorter of the top and left edges as drawn.
            float side = Math.min(distance(c[0], c[1], c[2], c[3]), distance(c[0], c[1], c[6], c[7]));
            // Growing always passes. A shrink is skipped when it would take that edge below
            // handleSize, e.g. side 40 and scale 0.6 gives 24, under 28 at density 1. The rotation
            // below still applies.
            if (scale >= 1 || side * scale >= handleSize) {
                matrix.postScale(scale, scale, cx, cy);
            }
        }
        matrix.postRotate(angle - lastAngle, cx, cy);
        // Updated even when the scale was skipped, so the next step compares with the current span
        // and a refused shrink does not build up.
        lastDistance = distance;
        lastAngle = angle;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }
}
