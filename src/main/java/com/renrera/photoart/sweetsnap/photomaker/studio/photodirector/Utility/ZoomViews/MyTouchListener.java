package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of every touch event that a MultiTouchListener handles.
 */
public interface MyTouchListener {
    void callback(View view, MotionEvent event);
}
