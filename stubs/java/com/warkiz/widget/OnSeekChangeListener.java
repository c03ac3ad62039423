// Stand-in for the IndicatorSeekBar library (com.github.warkiz.widget:indicatorseekbar), which is not served here.
package com.warkiz.widget;

/**
 * onSeeking follows every change of the progress; the other two mark a finger going down on the
 * bar and lifting from it.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
