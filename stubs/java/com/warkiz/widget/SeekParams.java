// Stand-in for the IndicatorSeekBar library (com.github.warkiz.widget:indicatorseekbar), which is not served here.
package com.warkiz.widget;

/**
 * One change of an IndicatorSeekBar: the bar, its new progress, and whether a user made it.
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
