/*
 * Shows an image scaled to fit a square of maxsize pixels and lets the user erase parts of it by
 * dragging a brush whose erase point sits cursorOffset pixels above the finger. Each stroke
 * becomes a PaintPath with its own CLEAR-mode Paint, and it is appended to the shared
 * MyApplication.paths list as soon as the finger goes down. onDraw repaints the untouched
 * effectBitmap into blankBitmap and replays every path on top. Undo and redo therefore only move
 * the last PaintPath between MyApplication.paths and MyApplication.undonePaths and then
 * invalidate. onClickReset empties both lists and reloads the effect image from the app-private
 * backup PNG.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class EraserView extends View {
    private static final float TOUCH_TOLERANCE = 4;
    private static final String TAG = "EraserView";
    private MaskFilter mblur;
    private boolean eraseCircle;
    private Path mPath;
    private Paint paint;
    /**
     * blankBitmap is the working surface, sized to the scaled effectBitmap; it is rebuilt from
     * scratch in every onDraw, so an erase persists only through MyApplication.paths.
     */
    private Bitmap blankBitmap, effectBitmap;
    private Canvas blankCanvas, mCanvas;
    private float mX, mY;
    private int brushSize = 50;
    private Paint eraserCirclePaint, touchCirclePaint;
    /**
     * Brush centre in bitmap coordinates, updated on every touch event; the small touch circle is
     * drawn cursorOffset below it, under the finger.
     */
    private float circleCenterX = 100, circleCenterY = 100;
    private boolean isBlur = true;
    /**
     * mPosX and mPosY form the pan offset in screen pixels that onDraw applies before scaling;
     * they change only in the isMove branch of onTouchEvent.
     */
    private float mPosX;
    private float mPosY;
    private float mLastTouchX;
    private float mLastTouchY;
    private boolean isMove = false;
    /**
     * Id of the pointer whose movement is tracked; -1 means no pointer is down.
     */
    private int mActivePointerId = -1;
    private float mScaleFactor = 1;
    /**
     * Clip bounds of the translated and scaled canvas, captured in onDraw; onTouchEvent reads its
     * left and top to map touches into bitmap coordinates, so at least one onDraw must run before
     * the first touch.
     */
    private Rect clipBounds_canvas;
    private int cursorOffset = 150;
    private Context myContext;
    private int maxWidth, maxHeight;
    final String backup_original_image_name = "image_backup";

    public EraserView(Context context, Bitmap effectBitmap_param, int maxsize) {
        super(context);
        maxWidth = maxsize;
        maxHeight = maxsize;
        myContext = context;
        effectBitmap = effectBitmap_param;
        // Scaled before blankBitmap is created, because blankBitmap takes its width and height
        // from the scaled result.
        effectBitmap = scaleBitmap(effectBitmap);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // CLEAR makes each stroke turn the pixels it covers fully transparent in blankBitmap
        // instead of painting a colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        blankBitmap = Bitmap.createBitmap(effectBitmap.getWidth(), effectBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        blankCanvas = new Canvas(blankBitmap);
        mCanvas = new Canvas();

        eraserCirclePaint = new Paint();
        eraserCirclePaint.setColor(Color.BLUE);
        eraserCirclePaint.setAntiAlias(true);
        eraserCirclePaint.setDither(true);
        eraserCirclePaint.setStyle(Paint.Style.STROKE);
        eraserCirclePaint.setStrokeWidth(8);

        touchCirclePaint = new Paint();
        touchCirclePaint.setColor(Color.BLUE);
        touchCirclePaint.setAntiAlias(true);
        touchCirclePaint.setDither(true);
        touchCirclePaint.setStyle(Paint.Style.STROKE);
        touchCirclePaint.setStrokeWidth(10);

        mblur = new BlurMaskFilter((float) 5, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mPosX, mPosY);
        canvas.scale(mScaleFactor, mScaleFactor, canvas.getWidth() / 2, canvas.getHeight() / 2);
        clipBounds_canvas = canvas.getClipBounds();
        // Repainting the full effect image wipes every earlier stroke, so the loop below must
        // replay all paths each frame; a path removed by undo disappears on the next draw.
        blankCanvas.drawBitmap(effectBitmap, 0, 0, null);
        for (int i = 0; i < MyApplication.paths.size(); i++) {
            if (MyApplication.paths.get(i).getPaint() == null) {
                Log.d("check", i + " paint " + MyApplication.paths.get(i).getPaint());
            }
            if (MyApplication.paths.get(i).getPath() == null) {
                Log.d("check", i + " path " + MyApplication.paths.get(i).getPath());
            }
            blankCanvas.drawPath(MyApplication.paths.get(i).getPath(), MyApplication.paths.get(i).getPaint());
        }
        canvas.drawBitmap(blankBitmap, 0, 0, null);
        // The radius is divided by the scale so that, after canvas.scale, the ring appears
        // brushSize pixels across on screen, matching the stroke width set in touch_start.
        canvas.drawCircle(circleCenterX, circleCenterY, brushSize / (2.0f * mScaleFactor), eraserCirclePaint);
        // Marks the real finger position: onTouchEvent subtracted cursorOffset from circleCenterY,
        // so adding it back lands under the finger.
        canvas.drawCircle(circleCenterX, circleCenterY + cursorOffset, 5, touchCirclePaint);
        if (eraseCircle) {
            canvas.drawCircle(circleCenterX, circleCenterY, brushSize / (2.0f * mScaleFactor), eraserCirclePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Converts screen pixels to bitmap coordinates and lifts the erase point above the finger;
        // with scale 1, clip left and top 0 and offset 150, a touch at (200, 500) erases at (200,
        // 350).
        float x = event.getX() / mScaleFactor + clipBounds_canvas.left;
        float y = event.getY() / mScaleFactor + clipBounds_canvas.top - cursorOffset;
        circleCenterX = x;
        circleCenterY = y;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final float mouseX = event.getX();
                final float mouseY = event.getY();

                mLastTouchX = mouseX;
                mLastTouchY = mouseY;
                mActivePointerId = event.getPointerId(0);
                // When isMove is true, a press only records the start position for panning and
                // draws nothing.
                if (!isMove) {
                    touch_start(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                final float moveXEvent = event.getX(pointerIndex);
                final float moveYEvent = event.getY(pointerIndex);

                if (isMove) {
                    // These deltas stay in raw screen pixels, unlike x and y, because mPosX and
                    // mPosY are applied before the scale in onDraw.
                    final float dx = moveXEvent - mLastTouchX;
                    final float dy = moveYEvent - mLastTouchY;

                    mPosX += dx;
                    mPosY += dy;

                    invalidate();
                } else {
                    touch_move(x, y);
                    invalidate();
                }

                mLastTouchX = moveXEvent;
                mLastTouchY = moveYEvent;

                break;
            case MotionEvent.ACTION_UP:

                mActivePointerId = -1;
                if (!isMove) {
                    touch_up();
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:

                // Extracts the index of the pointer that left from the packed action value.
                final int pointerIndex1 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex1);

                if (pointerId == mActivePointerId) {
                    // the active pointer went up, continue tracking with the other one
                    final int newPointerIndex = pointerIndex1 == 0 ? 1 : 0;
                    // Only indexes 0 and 1 are considered, so with three or more fingers the new
                    // active pointer is whichever of those two did not lift.
                    mLastTouchX = event.getX(newPointerIndex);
                    mLastTouchY = event.getY(newPointerIndex);
                    mActivePointerId = event.getPointerId(newPointerIndex);
                }

                break;
        }
        return true;
    }

    private void touch_start(float x, float y) {
        // A new Path is made for each stroke because the previous one stays referenced by its
        // PaintPath in the shared list.
        mPath = new Path();
        // Copying the paint fixes this stroke's width and blur, so later setBrushSize calls leave
        // stored strokes unchanged; with brushSize 50 and scale 2 the stored width is 25 bitmap
        // pixels, which shows as 50 on screen.
        Paint tempPaint = new Paint(paint);
        tempPaint.setStrokeWidth(brushSize / mScaleFactor);
        if (isBlur) {
            tempPaint.setMaskFilter(mblur);
        }
        // Added at press time rather than on release, so the stroke is visible while the finger is
        // still moving.
        MyApplication.paths.add(new PaintPath(mPath, tempPaint));
        mPath.reset();
        mPath.moveTo(x, y);
        eraseCircle = true;
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        // Moves under 4 pixels on both axes are ignored, which keeps the path from collecting tiny
        // segments.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point is the control point and the midpoint is the end, giving a smooth
            // curve through the touches; a move from (10, 10) to (20, 30) ends the segment at (15,
            // 20).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Ends the curve at the last accepted point, because each quadratic segment stops half-way
        // short of it.
        mPath.lineTo(mX, mY);

        mCanvas.drawPath(mPath, paint);
        eraseCircle = false;
    }

    public void setBrushSize(int size) {
        // touch_start reapplies the width to each new stroke, divided by the scale; the new size
        // also sets the radius of the cursor rings.
        brushSize = size;
        paint.setStrokeWidth(size);
    }

    public void onClickRedo() {
        // Puts the most recently undone stroke back at the end of paths.
        if (MyApplication.undonePaths.size() > 0) {
            MyApplication.paths.add(MyApplication.undonePaths.remove(MyApplication.undonePaths.size() - 1));
            Log.e(TAG, "paths: " + MyApplication.paths.size() + " undonePaths: " + MyApplication.undonePaths.size());

            invalidate();
        } else {
            Toast.makeText(myContext, "Nothing For ReDraw.", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickUndo() {

        if (MyApplication.paths.size() > 0) {
            // Removes the newest stroke; because onDraw rebuilds from effectBitmap, the pixels it
            // erased reappear.
            MyApplication.undonePaths.add(MyApplication.paths.remove(MyApplication.paths.size() - 1));
            Log.e(TAG, "paths: " + MyApplication.paths.size() + " undonePaths: " + MyApplication.undonePaths.size());

            invalidate();
        } else {
            Toast.makeText(myContext, "Please Draw Something.", Toast.LENGTH_SHORT).show();
        }
    }


    public void onClickReset() {

        if (MyApplication.paths.size() > 0) {
            MyApplication.paths.clear();
            MyApplication.undonePaths.clear();
            // The current image is released before the reload; scaleBitmap then reads the reloaded
            // one, so imageDir/image_backup.png must exist and decode.
            effectBitmap.recycle();
            effectBitmap = loadImageFromStorage(backup_original_image_name);
            effectBitmap = scaleBitmap(effectBitmap);
            blankCanvas.drawBitmap(effectBitmap, 0, 0, null);
            draw(blankCanvas);
            invalidate();
        } else {
            Toast.makeText(myContext, "Please Draw Something.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setCursorOffset(int cursorOffset) {
        this.cursorOffset = cursorOffset;
    }

    public void DisablePaintColor() {
        // Colour 0 is fully transparent, so both rings are still drawn but cannot be seen;
        // EnablePaintColor turns them blue again.
        eraserCirclePaint.setColor(0);
        touchCirclePaint.setColor(0);
    }

    public void EnablePaintColor() {
        eraserCirclePaint.setColor(Color.BLUE);
        touchCirclePaint.setColor(Color.BLUE);
    }

    /**
     * Pairs a stroke's geometry with the Paint it was started with, so onDraw can replay each
     * stroke with its own width and blur.
     */
    public class PaintPath {
        Path path;
        Paint paint;

        PaintPath(Path path, Paint paint) {
            this.paint = paint;
            this.path = path;
        }

        public Path getPath() {
            return path;
        }

        public void setPath(Path path) {
            this.path = path;
        }

        public Paint getPaint() {
            return paint;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

    }

    /**
     * Fits the longer side to maxWidth or maxHeight and scales the other side by the same ratio,
     * enlarging small images too; 2000x1000 with limit 1000 gives ratio 2 and 1000x500, and a
     * 600x600 square becomes 1000x1000.
     */
    public Bitmap scaleBitmap(Bitmap bm) {
        Log.v(TAG, "MaxWidth and MaxHeight are " + maxWidth + "--" + maxHeight);
        int width = bm.getWidth();
        int height = bm.getHeight();

        Log.v(TAG, "Width and height are " + width + "--" + height);

        if (width > height) {
            // landscape
            float ratio = (float) width / maxWidth;
            width = maxWidth;
            height = (int) (height / ratio);
        } else if (height > width) {
            // portrait
            float ratio = (float) height / maxHeight;
            height = maxHeight;
            width = (int) (width / ratio);
        } else {
            // square
            height = maxHeight;
            width = maxWidth;
        }


        Log.v(TAG, "after scaling Width and height are " + width + "--" + height);

        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }

    private Bitmap loadImageFromStorage(String file_name) {

        // getDir returns the app-private "imageDir" folder and creates it if it is absent.
        File f1 = new ContextWrapper(myContext).getDir("imageDir", Context.MODE_PRIVATE);
        Bitmap b = null;
        try {
            File f = new File(f1, file_name + ".png");
            try (FileInputStream in = new FileInputStream(f)) {
                b = BitmapFactory.decodeStream(in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the file is missing or cannot be decoded; errors are only printed.
        return b;
    }
}
