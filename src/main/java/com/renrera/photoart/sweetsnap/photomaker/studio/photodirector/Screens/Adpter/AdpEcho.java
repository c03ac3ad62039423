package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;

/**
 * Strip of the echo effect thumbnails in assets/echothumb, in list order, so that position N is
 * echo effect N (0 is none).
 */
public class AdpEcho extends AdpShape {

    public AdpEcho(Context mContext) {
        super(mContext, "echothumb");
    }
}
