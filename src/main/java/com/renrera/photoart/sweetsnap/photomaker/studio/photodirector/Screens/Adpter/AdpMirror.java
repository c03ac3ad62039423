package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;

/**
 * Strip of the mirror layout thumbnails in assets/mirror, in list order, so that position N is
 * layout N.
 */
public class AdpMirror extends AdpShape {

    public AdpMirror(Context mContext) {
        super(mContext, "mirror");
    }
}
