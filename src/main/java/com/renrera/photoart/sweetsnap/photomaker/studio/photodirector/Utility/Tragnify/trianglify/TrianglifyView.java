/*
 * Hosts a single TrianglifyDrawable: onSizeChanged sets its bounds, which makes it rebuild its
 * pattern, and onDraw paints it. setCallback together with verifyDrawable lets the drawable's
 * invalidateSelf reach this view.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view filled edge to edge with a TrianglifyDrawable. Settings go through getDrawable(); each
 * one redraws the view.
 */
public class TrianglifyView extends View {

    private final TrianglifyDrawable drawable = new TrianglifyDrawable();

    public TrianglifyView(Context context) {
        this(context, null);
    }

    public TrianglifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrianglifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawable.setCallback(this);
    }

    public TrianglifyDrawable getDrawable() {
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds start at (0,0) because onDraw's canvas uses the view's own coordinates;
        // padding is not taken off.
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }
}
