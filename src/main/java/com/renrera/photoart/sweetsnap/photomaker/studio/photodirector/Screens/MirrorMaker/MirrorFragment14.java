/*
 * Builds a four-pane strip from mirror4 in two groups. left4 and right4 show the bitmap from
 * setBitmap, while middle4 and right41 show the result of Utils.FlipBitmap with HORIZONTAL. Each
 * pane's move listener passes itself to setZoom on the other three panes. It then sets the scroll
 * of the two panes in the other group, with x replaced by 1 minus x. Panes in the same group share
 * zoom only. setBitmap must be called before the view is created.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

public class MirrorFragment14 extends Fragment
{
    /**
     * Set by setBitmap, then overwritten in onViewCreated by the flipped result once the first
     * group is filled.
     */
    Bitmap bm;
    /**
     * Mode codes for Utils.FlipBitmap; only HORIZONTAL is used here.
     */
    static int VERTICAL=1;
    static int HORIZONTAL=2;
    static int BOTH=3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V=inflater.inflate(R.layout.mirror4,container,false);

        return V;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        final TouchImageView left4=view.findViewById(R.id.left4);
        final TouchImageView middle4=view.findViewById(R.id.middle4);
        final TouchImageView right4=view.findViewById(R.id.right4);
        final TouchImageView right41 = view.findViewById(R.id.right41);

        // left4 and right4 are filled before bm is reassigned, so they keep the bitmap from
        // setBitmap.
        left4.setImageBitmap(bm);
        right4.setImageBitmap(bm);
        // bm now holds the returned bitmap for middle4 and right41; a second onViewCreated would
        // start from it.
        bm = Utils.FlipBitmap(bm, HORIZONTAL);
        middle4.setImageBitmap(bm);
        right41.setImageBitmap(bm);

        left4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                middle4.setZoom(left4);
                right4.setZoom(left4);
                right41.setZoom(left4);
                PointF point = new PointF();
                point = left4.getScrollPosition();
                // Worked example: left4 at x 0.2, y 0.5 puts middle4 and right41 at x 0.8, y 0.5;
                // right4 is left at its own scroll.
                middle4.setScrollPosition(1-point.x, point.y);
                right41.setScrollPosition(1-point.x, point.y);
            }
        });
        middle4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left4.setZoom(middle4);
                right4.setZoom(middle4);
                right41.setZoom(middle4);
                PointF point = new PointF();
                point = middle4.getScrollPosition();
                // A pane in the flipped group writes scroll back to the unflipped pair, so x 0.6
                // on middle4 gives x 0.4 on left4 and right4.
                left4.setScrollPosition(1-point.x, point.y);
                right4.setScrollPosition(1-point.x, point.y);
            }
        });
        right4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left4.setZoom(right4);
                middle4.setZoom(right4);
                right41.setZoom(right4);
                PointF point;
                point = right4.getScrollPosition();
                right41.setScrollPosition(1-point.x, point.y);
                middle4.setScrollPosition(1-point.x, point.y);
            }
        });
        right41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left4.setZoom(right41);
                middle4.setZoom(right41);
                right4.setZoom(right41);
                PointF point;
                point = right41.getScrollPosition();
                right4.setScrollPosition(1-point.x, point.y);
                left4.setScrollPosition(1-point.x, point.y);
            }
        });
    }

    public void setBitmap(Bitmap bm) {
        this.bm=bm;
    }
}
