package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that, with wrap_content, takes the size of its picture scaled up or down to fit the
 * space it is given, aspect kept, so the view holds the picture and no empty bands.
 */
public class FitImageView extends AppCompatImageView {

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        super.onMeasure(fitSpec(d, widthMeasureSpec, heightMeasureSpec, true),
                fitSpec(d, widthMeasureSpec, heightMeasureSpec, false));
    }

    /**
     * The exact spec for one side of d scaled to fit both sizes, aspect kept. Without a picture,
     * when a side is unspecified, or when both are exact (no wrap_content), the spec is returned
     * as given.
     */
    public static int fitSpec(Drawable d, int widthSpec, int heightSpec, boolean width) {
        int widthMode = MeasureSpec.getMode(widthSpec), heightMode = MeasureSpec.getMode(heightSpec);
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED
                || (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)) {
            return width ? widthSpec : heightSpec;
        }
        float scale = Math.min(MeasureSpec.getSize(widthSpec) / (float) d.getIntrinsicWidth(),
                MeasureSpec.getSize(heightSpec) / (float) d.getIntrinsicHeight());
        int size = Math.round(scale * (width ? d.getIntrinsicWidth() : d.getIntrinsicHeight()));
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }
}
