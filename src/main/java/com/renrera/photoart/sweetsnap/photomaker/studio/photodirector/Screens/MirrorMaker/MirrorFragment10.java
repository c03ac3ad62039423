/*
 * Lays out three panes from mirror3: left3 and right3 show the bitmap from setBitmap, and middle3
 * shows the result of Utils.FlipBitmap with VERTICAL. Each pane's move listener passes itself to
 * setZoom on the other two panes, so zooming any pane drives all three. Scroll positions are not
 * copied between panes. setBitmap must be called before the view is created.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

public class MirrorFragment10 extends Fragment
{
    Bitmap bm;
    /**
     * Mode codes for Utils.FlipBitmap; this class passes VERTICAL.
     */
    static int VERTICAL=1;
    static int HORIZONTAL=2;
    static int BOTH=3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V=inflater.inflate(R.layout.mirror3,container,false);

        return V;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final TouchImageView left3=view.findViewById(R.id.left3);
        final TouchImageView middle3=view.findViewById(R.id.middle3);
        final TouchImageView right3=view.findViewById(R.id.right3);

        left3.setImageBitmap(bm);
        right3.setImageBitmap(bm);
        // left3 and right3 are set before this reassignment, so they get the bitmap from setBitmap
        // while middle3 gets the returned one. bm keeps the returned bitmap afterwards.
        bm=Utils.FlipBitmap(bm,VERTICAL);
        middle3.setImageBitmap(bm);

        left3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                middle3.setZoom(left3);
                right3.setZoom(left3);
            }
        });
        middle3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left3.setZoom(middle3);
                right3.setZoom(middle3);
            }
        });
        right3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left3.setZoom(right3);
                middle3.setZoom(right3);
            }
        });
    }

    public void setBitmap(Bitmap bm) {
        this.bm=bm;
    }
}
