// Stand-in for the com.flask.colorpicker library (QuadFlask colorpicker), which is not served here.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel drawn as rings of dots ("flower"): the hue turns with the angle (red at the right,
 * counter-clockwise on screen as the angle grows), the saturation grows from white at the centre to
 * full colour on the outer ring. density is the number of rings. Touching the wheel selects the
 * nearest dot.
 */
public class ColorPickerView extends View {

    /**
     * Only FLOWER here, while the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float selectedX = -1, selectedY = -1;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        marker.setColor(Color.BLACK);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = (int) (300 * getResources().getDisplayMetrics().density);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? max : MeasureSpec.getSize(widthMeasureSpec);
        int size = Math.min(w, max);
        setMeasuredDimension(size, size);
    }

    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    /** Dots on ring r (0 = centre). */
    private int dots(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private int colorAt(int ring, int dot) {
        float hue = ring == 0 ? 0 : 360f * dot / dots(ring);
        float sat = (float) ring / (density - 1);
        return Color.HSVToColor(new float[]{hue, Math.min(1f, sat), 1f});
    }

    private float dotX(int ring, int dot) {
        return getWidth() / 2f + (float) (ring * step() * Math.cos(2 * Math.PI * dot / dots(ring)));
    }

    private float dotY(int ring, int dot) {
        return getHeight() / 2f - (float) (ring * step() * Math.sin(2 * Math.PI * dot / dots(ring)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = step() * 0.5f;
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dots(ring); dot++) {
                paint.setColor(colorAt(ring, dot));
                canvas.drawCircle(dotX(ring, dot), dotY(ring, dot), radius, paint);
            }
        }
        if (selectedX >= 0) {
            canvas.drawCircle(selectedX, selectedY, radius, marker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float best = Float.MAX_VALUE;
            for (int ring = 0; ring < density; ring++) {
                for (int dot = 0; dot < dots(ring); dot++) {
                    float dx = dotX(ring, dot) - event.getX();
                    float dy = dotY(ring, dot) - event.getY();
                    float d = dx * dx + dy * dy;
                    if (d < best) {
                        best = d;
                        selectedColor = colorAt(ring, dot);
                        selectedX = dotX(ring, dot);
                        selectedY = dotY(ring, dot);
                    }
                }
            }
            invalidate();
            if (action == MotionEvent.ACTION_UP && listener != null) {
                listener.onColorSelected(selectedColor);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
