/*
 * Shows one bitmap in a single zoomable pane: a caller stores it with setBitmap, onCreateView
 * inflates mirror1, and onViewCreated hands the stored bitmap to the TouchImageView with id
 * center.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;

public class MirrorFragment0 extends Fragment
{
    /**
     * Read once in onViewCreated, so setBitmap must run before the view is created.
     */
    Bitmap bm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V=inflater.inflate(R.layout.mirror1,container,false);

        return V;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        TouchImageView center=view.findViewById(R.id.center);
        center.setImageBitmap(bm);
    }

    public void setBitmap(Bitmap bm) {
        this.bm=bm;
    }
}
