package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;

/**
 * PIP strip of the frames of one category (its thumb/ files): one thumbnail per path, in list
 * order. The screen handles taps.
 */
public class AdpPip extends AdpSNOW {

    public AdpPip(Context context) {
        super(context);
    }
}
