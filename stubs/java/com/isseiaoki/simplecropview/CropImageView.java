// Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview), which is not served here.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a photo fitted into the view with a crop frame over it; outside the frame is dimmed. The
 * frame is kept in photo pixels: a fixed-ratio mode sets it to the largest centred rectangle of
 * that ratio, FREE to the whole photo. Dragging inside the frame moves it, dragging a corner
 * resizes it (keeping the ratio). getCroppedBitmap returns the photo's pixels under the frame.
 */
public class CropImageView extends ImageView {

    /**
     * This stub has only these six crop modes; SimpleCropView also offers modes such as FIT_IMAGE,
     * CUSTOM, CIRCLE and CIRCLE_SQUARE.
     */
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_4_3(4, 3), RATIO_16_9(16, 9), RATIO_3_4(3, 4), RATIO_9_16(9, 16);

        final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    /**
     * SimpleCropView's ShowMode also has NOT_SHOW, which this stub lacks, so here handles and
     * guides can only show always or on touch.
     */
    public enum ShowMode {SHOW_ALWAYS, SHOW_ON_TOUCH}

    /** Larger photos are sampled down on load so that they fit in memory. */
    private static final int MAX_SIDE = 2048;
    private static final int NONE = 0, MOVE = 1, LT = 2, RT = 3, LB = 4, RB = 5;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** In photo pixels; read from other threads by getCroppedBitmap, so guarded by itself. */
    private final RectF frame = new RectF();
    private volatile Bitmap photo;
    private volatile CropMode cropMode = CropMode.FREE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS, guideShowMode = ShowMode.SHOW_ALWAYS;
    private int frameColor = Color.WHITE, handleColor = Color.WHITE, guideColor = 0xAAFFFFFF;
    private static final int OVERLAY_COLOR = 0xAA1C1C1C;
    private float scale, offsetX, offsetY;
    private int touchMode = NONE;
    private float lastX, lastY;
    private float density;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
        invalidate();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    /** Decodes the photo off the UI thread, then shows it and tells the callback on the UI thread. */
    public void startLoad(final Uri uri, final LoadCallback callback) {
        new Thread(() -> {
            try {
                final Bitmap b = decode(uri);
                uiHandler.post(() -> {
                    photo = b;
                    setImageBitmap(b);
                    resetFrame();
                    fitToView();
                    invalidate();
                    if (callback != null) callback.onSuccess();
                });
            } catch (Throwable e) {
                uiHandler.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        }, "CropImageView-load").start();
    }

    private Bitmap decode(Uri uri) throws IOException {
        ContentResolver cr = getContext().getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = cr.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
        Bitmap b;
        try (InputStream in = cr.openInputStream(uri)) {
            b = BitmapFactory.decodeStream(in, null, opts);
        }
        if (b == null) throw new IOException("Cannot decode: " + uri);
        int degrees = 0;
        try (InputStream in = cr.openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (Exception ignored) {
            // No readable orientation: show the photo as stored.
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        }
        return b;
    }

    private void resetFrame() {
        Bitmap b = photo;
        if (b == null) return;
        float bw = b.getWidth(), bh = b.getHeight(), fw = bw, fh = bh;
        CropMode mode = cropMode;
        if (mode.w > 0) {
            float r = (float) mode.w / mode.h;
            if (bw / bh > r) fw = bh * r;
            else fh = bw / r;
        }
        synchronized (frame) {
            frame.set((bw - fw) / 2, (bh - fh) / 2, (bw + fw) / 2, (bh + fh) / 2);
        }
    }

    private void fitToView() {
        Bitmap b = photo;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (b == null || w <= 0 || h <= 0) return;
        scale = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
        offsetX = getPaddingLeft() + (w - b.getWidth() * scale) / 2;
        offsetY = getPaddingTop() + (h - b.getHeight() * scale) / 2;
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        // ImageView draws inside its padding, so the matrix leaves the padding out.
        m.postTranslate(offsetX - getPaddingLeft(), offsetY - getPaddingTop());
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    private RectF frameInView() {
        RectF f;
        synchronized (frame) {
            f = new RectF(frame);
        }
        return new RectF(offsetX + f.left * scale, offsetY + f.top * scale, offsetX + f.right * scale, offsetY + f.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = photo;
        if (b == null || scale <= 0) return;
        RectF img = new RectF(offsetX, offsetY, offsetX + b.getWidth() * scale, offsetY + b.getHeight() * scale);
        RectF f = frameInView();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(OVERLAY_COLOR);
        canvas.drawRect(img.left, img.top, img.right, f.top, paint);
        canvas.drawRect(img.left, f.bottom, img.right, img.bottom, paint);
        canvas.drawRect(img.left, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, img.right, f.bottom, paint);
        boolean touching = touchMode != NONE;
        paint.setStyle(Paint.Style.STROKE);
        if (guideShowMode == ShowMode.SHOW_ALWAYS || touching) {
            paint.setColor(guideColor);
            paint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
                canvas.drawLine(x, f.top, x, f.bottom, paint);
                canvas.drawLine(f.left, y, f.right, y, paint);
            }
        }
        paint.setColor(frameColor);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(f, paint);
        if (handleShowMode == ShowMode.SHOW_ALWAYS || touching) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleColor);
            float r = 7 * density;
            canvas.drawCircle(f.left, f.top, r, paint);
            canvas.drawCircle(f.right, f.top, r, paint);
            canvas.drawCircle(f.left, f.bottom, r, paint);
            canvas.drawCircle(f.right, f.bottom, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (photo == null || scale <= 0 || !isEnabled()) return false;
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = hit(x, y);
                if (touchMode == NONE) return false;
                lastX = x;
                lastY = y;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) moveFrame((x - lastX) / scale, (y - lastY) / scale);
                else if (touchMode != NONE) resizeFrame((x - offsetX) / scale, (y - offsetY) / scale);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                invalidate();
                return true;
        }
        return true;
    }

    private int hit(float x, float y) {
        RectF f = frameInView();
        float r = 24 * density;
        if (Math.hypot(x - f.left, y - f.top) <= r) return LT;
        if (Math.hypot(x - f.right, y - f.top) <= r) return RT;
        if (Math.hypot(x - f.left, y - f.bottom) <= r) return LB;
        if (Math.hypot(x - f.right, y - f.bottom) <= r) return RB;
        return f.contains(x, y) ? MOVE : NONE;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private void moveFrame(float dx, float dy) {
        Bitmap b = photo;
        synchronized (frame) {
            frame.offset(clamp(dx, -frame.left, b.getWidth() - frame.right), clamp(dy, -frame.top, b.getHeight() - frame.bottom));
        }
    }

    /** Moves the touched corner to (px, py) in photo pixels; the opposite corner stays put. */
    private void resizeFrame(float px, float py) {
        Bitmap b = photo;
        float bw = b.getWidth(), bh = b.getHeight();
        float min = Math.min(Math.min(bw, bh), 40 * density / scale);
        boolean left = touchMode == LT || touchMode == LB, top = touchMode == LT || touchMode == RT;
        synchronized (frame) {
            float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
            float w = left ? ax - clamp(px, 0, ax - min) : clamp(px, ax + min, bw) - ax;
            float h = top ? ay - clamp(py, 0, ay - min) : clamp(py, ay + min, bh) - ay;
            CropMode mode = cropMode;
            if (mode.w > 0) {
                float r = (float) mode.w / mode.h;
                if (w / h > r) w = h * r;
                else h = w / r;
            }
            frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
        }
    }

    private static int clampInt(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** The photo's pixels under the frame; a fixed-ratio mode keeps its ratio to the pixel. */
    public Bitmap getCroppedBitmap() {
        Bitmap b = photo;
        if (b == null) return null;
        RectF f;
        synchronized (frame) {
            f = new RectF(frame);
        }
        int bw = b.getWidth(), bh = b.getHeight();
        int x = clampInt(Math.round(f.left), 0, bw - 1), y = clampInt(Math.round(f.top), 0, bh - 1);
        int w = clampInt(Math.round(f.width()), 1, bw - x), h = clampInt(Math.round(f.height()), 1, bh - y);
        CropMode mode = cropMode;
        if (mode.w > 0) {
            int h2 = Math.round(w * (float) mode.h / mode.w);
            if (h2 >= 1 && h2 <= bh - y) h = h2;
            else w = clampInt(Math.round(h * (float) mode.w / mode.h), 1, bw - x);
        }
        return Bitmap.createBitmap(b, x, y, w, h);
    }
}
