/*
 * Shows the same bitmap in four zoomable panes inflated from mirror4, with no flipping. Each
 * pane's move listener passes that pane to setZoom on the other three, so zooming any one of them
 * drives all four. Scroll positions are not copied, so the panes can pan independently at a shared
 * zoom. The bitmap must be stored with setBitmap before the view is created.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;

public class MirrorFragment13 extends Fragment
{
    /**
     * Unlike the flipping variants, this field is never reassigned here, so recreating the view
     * shows the same bitmap again.
     */
    Bitmap bm;
    static int VERTICAL=1;
    static int HORIZONTAL=2;
    static int BOTH=3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V=inflater.inflate(R.layout.mirror4,container,false);

        return V;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final TouchImageView left4=view.findViewById(R.id.left4);
        final TouchImageView middle4=view.findViewById(R.id.middle4);
        final TouchImageView right4=view.findViewById(R.id.right4);
        final TouchImageView right41 = view.findViewById(R.id.right41);

        // All four panes receive the same bm reference, with no call to Utils.FlipBitmap.
        left4.setImageBitmap(bm);
        middle4.setImageBitmap(bm);
        right4.setImageBitmap(bm);
        right41.setImageBitmap(bm);

        // Every listener follows the same pattern of setting zoom on the other three panes, and
        // none of them touches scroll.
        left4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                middle4.setZoom(left4);
                right4.setZoom(left4);
                right41.setZoom(left4);
            }
        });
        middle4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left4.setZoom(middle4);
                right4.setZoom(middle4);
                right41.setZoom(middle4);
            }
        });
        right4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left4.setZoom(right4);
                middle4.setZoom(right4);
                right41.setZoom(right4);
            }
        });
        right41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left4.setZoom(right41);
                middle4.setZoom(right41);
                right4.setZoom(right41);
            }
        });
    }

    public void setBitmap(Bitmap bm) {
        this.bm=bm;
    }
}
