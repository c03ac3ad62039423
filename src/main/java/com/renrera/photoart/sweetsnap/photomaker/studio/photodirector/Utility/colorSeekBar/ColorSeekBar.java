/*
 * Draws a rounded gradient bar with a round thumb, and turns touches into a whole-number position
 * 0..100 that is clamped, stored and passed to the listener with the colour blended at that point.
 * onSizeChanged lays out the bar and its gradient. onTouchEvent maps a finger's x onto the bar and
 * calls setColorBarPosition, which redraws and notifies. onDraw and getColor both read
 * colorBarPosition, so the thumb's fill matches the colour reported. Touches that arrive before
 * the first layout are consumed but ignored, since the bar has no width yet.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.colorSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar with a thumb. Positions run 0..100 along the bar, from cool blue through
 * white (50, the neutral start) to warm orange; dragging the thumb or setting a position reports
 * the colour under it. The bar has no alpha part, so alphaBarPosition is always 0 and colours are
 * opaque.
 */
public class ColorSeekBar extends View {
    private static final int MAX_POSITION = 100;
    /**
     * Evenly spaced stops along the bar: with three colours, position 0 is the first, 50 the
     * second and 100 the last. Both the gradient and getColor rely on that spacing.
     */
    private static final int[] COLORS = {0xFFA8C8FF, 0xFFFFFFFF, 0xFFFFC48A};

    /**
     * Starts on the middle stop until a touch or setColorBarPosition moves it; this start value is
     * never sent to the listener.
     */
    private int colorBarPosition = 50;
    private OnColorChangeListener mOnColorChangeListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    /**
     * Set once from the display density (10 dp). It is also the inset at each end of the bar, so
     * the thumb at 0 or 100 stays inside the view.
     */
    private final float thumbRadius;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        thumbStroke.setStyle(Paint.Style.STROKE);
        thumbStroke.setStrokeWidth(2 * density);
        thumbStroke.setColor(Color.DKGRAY);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        mOnColorChangeListener = listener;
    }

    /**
     * Moves the thumb (clamped to 0..100) and reports the colour there.
     */
    public void setColorBarPosition(int position) {
        // Input such as -20 or 130 becomes 0 or 100; the listener is called even when the position
        // did not change.
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
        if (mOnColorChangeListener != null) {
            mOnColorChangeListener.onColorChangeListener(colorBarPosition, 0, getColor());
        }
    }

    /**
     * The colour at the thumb, blended between the two bar colours around it.
     */
    private int getColor() {
        // t runs 0..2 over the two segments; for position 75, t = 1.5, so i = 1 and f = 0.5,
        // halfway between the second and third colours.
        float t = colorBarPosition / (float) MAX_POSITION * (COLORS.length - 1);
        // At position 100, t is exactly 2, so the uncapped index would be 2 and COLORS[i + 1] out
        // of range. Capped, i = 1 and f = 1, which gives the last colour.
        int i = Math.min((int) t, COLORS.length - 2);
        float f = t - i;
        int c0 = COLORS[i], c1 = COLORS[i + 1];
        // Each channel is blended linearly and rounded; alpha is not blended, so the result is
        // always opaque.
        return Color.rgb(Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * f),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * f),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is a third of the view's height, centred vertically.
        float barHalf = h / 6f;
        barRect.set(thumbRadius + getPaddingLeft(), h / 2f - barHalf,
                w - thumbRadius - getPaddingRight(), h / 2f + barHalf);
        // With no position array the gradient spreads the stops evenly from barRect.left to
        // barRect.right, the same mapping getColor uses, so the drawn bar and the reported colour
        // agree. It is rebuilt on each size change because its ends are pixel coordinates.
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = barRect.height() / 2;
        canvas.drawRoundRect(barRect, r, r, barPaint);
        // The same 0..100-to-pixel mapping that onTouchEvent inverts.
        float x = barRect.left + barRect.width() * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, thumbRadius, thumbPaint);
        // The outline is drawn after the fill so it sits on top.
        canvas.drawCircle(x, getHeight() / 2f, thumbRadius, thumbStroke);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag away once it has started here.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            // Down falls through on purpose, so the first touch sets the position too, as does
            // every move and the lift.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (barRect.width() > 0) {
                    // f falls below 0 or above 1 when the finger is past the bar's ends, and
                    // setColorBarPosition clamps the rounded result. Example: bar left 30 and
                    // width 300, x = 180 gives f = 0.5 and position 50.
                    float f = (event.getX() - barRect.left) / barRect.width();
                    setColorBarPosition(Math.round(f * MAX_POSITION));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
