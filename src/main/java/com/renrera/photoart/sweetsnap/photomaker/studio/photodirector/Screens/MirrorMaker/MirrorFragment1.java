/*
 * Builds a two-pane mirror. The left pane shows the bitmap given to setBitmap, and the right pane
 * shows the result of Utils.FlipBitmap with HORIZONTAL. Each pane's move listener passes itself to
 * setZoom on the other pane, then sets the other pane's scroll with x replaced by 1 minus x.
 * setBitmap has to be called before the view exists.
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

public class MirrorFragment1 extends Fragment
{
    Bitmap bm;
    /**
     * Mode codes handed to Utils.FlipBitmap; only HORIZONTAL is passed in this class.
     */
    static int VERTICAL=1;
    static int HORIZONTAL=2;
    static int BOTH=3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View V=inflater.inflate(R.layout.mirror2,container,false);

        return V;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final TouchImageView left=view.findViewById(R.id.left);
        final TouchImageView right=view.findViewById(R.id.right);

        left.setImageBitmap(bm);
        // bm now holds the returned bitmap, so a second onViewCreated would pass that result to
        // Utils.FlipBitmap rather than the bitmap from setBitmap.
        bm=Utils.FlipBitmap(bm,HORIZONTAL);
        right.setImageBitmap(bm);

        // Keep both halves in sync; the mirrored half scrolls in the opposite horizontal direction
        left.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                right.setZoom(left);
                PointF point=new PointF();
                point=left.getScrollPosition();
                // Worked example: left at x 0.3, y 0.6 puts right at x 0.7, y 0.6.
                right.setScrollPosition(1- point.x, point.y);
            }
        });
        right.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(right);
                PointF point=new PointF();
                point=right.getScrollPosition();
                left.setScrollPosition(1-point.x, point.y);
            }
        });
    }

    public void setBitmap(Bitmap bm) {
        this.bm=bm;
    }
}
