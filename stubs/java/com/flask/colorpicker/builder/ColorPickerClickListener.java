// Stand-in for the com.flask.colorpicker library (QuadFlask colorpicker), which is not served here.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The dialog's OK button: gets the selected colour and every colour the user picked, in order.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
