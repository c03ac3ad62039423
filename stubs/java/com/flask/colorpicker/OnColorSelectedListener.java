// Stand-in for the com.flask.colorpicker library (QuadFlask colorpicker), which is not served here.
package com.flask.colorpicker;

/**
 * Told of each colour the user touches on the wheel, before the dialog is confirmed.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
