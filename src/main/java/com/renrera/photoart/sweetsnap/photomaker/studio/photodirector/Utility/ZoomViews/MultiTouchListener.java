/*
 * onTouch sorts events by action. ACTION_DOWN and ACTION_POINTER_UP record the dragging finger
 * through startDrag, and ACTION_POINTER_DOWN or a lift with three or more fingers down records a
 * two-finger baseline through startPinch. ACTION_MOVE applies the change since those stored
 * positions and then stores the new ones, so each move is measured from the previous event. The
 * last* fields carry this state between events, and returning true keeps the rest of the gesture
 * coming to this listener.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with one finger, and with two scales and rotates it, through the view's
 * translation, scale and rotation. Points are taken in the parent's coordinates, so the view's own
 * transform does not skew the gesture. The callback gets every event first.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * clamp() keeps the pinch scale within these bounds.
     */
    private static final float MIN_SCALE = 0.2f, MAX_SCALE = 10f;

    private final MyTouchListener myTouchListener;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * All stored positions, spans and angles are in parent coordinates; angles are in degrees.
     */
    private float lastX, lastY, lastSpan, lastAngle, lastCenterX, lastCenterY;

    public MultiTouchListener(MyTouchListener myTouchListener) {
        this.myTouchListener = myTouchListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (myTouchListener != null) {
            myTouchListener.callback(view, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                startDrag(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startPinch(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // With more than two fingers down, only pointer indices 0 and 1 steer the pinch.
                if (event.getPointerCount() >= 2) {
                    float[] a = toParent(view, event, 0), b = toParent(view, event, 1);
                    float span = distance(a, b), angle = angle(a, b);
                    float cx = (a[0] + b[0]) / 2, cy = (a[1] + b[1]) / 2;
                    // A zero span means the two fingers started on one spot; dividing by it would
                    // give infinity, so the scale step is skipped.
                    if (lastSpan > 0) {
                        // Example: at scale 1, a span growing from 200 to 300 gives 1.5; the
                        // result is held to 0.2..10.
                        float scale = clamp(view.getScaleX() * span / lastSpan);
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Angles run from -180 to 180, so crossing that seam turns the view by 360
                    // degrees, which looks the same.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    view.setTranslationX(view.getTranslationX() + cx - lastCenterX);
                    view.setTranslationY(view.getTranslationY() + cy - lastCenterY);
                    // The fingers are where they were in the parent: remember these points, not
                    // ones mapped through the view's new transform.
                    lastSpan = span;
                    lastAngle = angle;
                    lastCenterX = cx;
                    lastCenterY = cy;
                } else {
                    int index = event.findPointerIndex(activePointerId);
                    // A negative index means the active pointer is not in this event, so the move
                    // is ignored.
                    if (index < 0) {
                        break;
                    }
                    float[] p = toParent(view, event, index);
                    view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger left behind carries on the drag.
                int up = event.getActionIndex();
                // The finger kept is index 1 if index 0 is lifting, and index 0 otherwise.
                int keep = up == 0 ? 1 : 0;
                activePointerId = event.getPointerId(keep);
                startDrag(view, event, keep);
                if (event.getPointerCount() > 2) {
                    // With three or more fingers, the pinch baseline is rebuilt from the kept
                    // finger and one other that stays: index 2 when index 0 or 1 is lifting, else
                    // index 1. After the lift, the remaining fingers become indices 0 and 1.
                    startPinch(view, event, keep, up <= 1 ? 2 : 1);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event, int index) {
        float[] p = toParent(view, event, index);
        lastX = p[0];
        lastY = p[1];
    }

    private void startPinch(View view, MotionEvent event) {
        startPinch(view, event, 0, 1);
    }

    private void startPinch(View view, MotionEvent event, int first, int second) {
        float[] a = toParent(view, event, first), b = toParent(view, event, second);
        lastSpan = distance(a, b);
        lastAngle = angle(a, b);
        lastCenterX = (a[0] + b[0]) / 2;
        lastCenterY = (a[1] + b[1]) / 2;
    }

    /**
     * Event coordinates are in the view's untransformed space; the view's matrix adds its
     * translation, scale and rotation, and left and top then give parent coordinates. Example:
     * with no transform, left 100, top 50, a touch at (10,20) maps to (110,70).
     */
    private static float[] toParent(View view, MotionEvent event, int index) {
        float[] p = {event.getX(index), event.getY(index)};
        Matrix matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            matrix.mapPoints(p);
        }
        p[0] += view.getLeft();
        p[1] += view.getTop();
        return p;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    /**
     * The direction from a to b, in degrees, which is the unit setRotation uses.
     */
    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }

    private static float clamp(float scale) {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }
}
