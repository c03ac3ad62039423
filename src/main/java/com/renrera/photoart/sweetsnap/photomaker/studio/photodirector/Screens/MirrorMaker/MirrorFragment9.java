/*
 * Shows one picture three times side by side: the middle panel shows the bitmap given to
 * setBitmap, and both outer panels show the result of Utils.FlipBitmap with HORIZONTAL. Each
 * panel's move listener copies its zoom onto the other two panels. It also passes a reflected
 * scroll position (x becomes 1 - x, y unchanged) to whichever panels show the opposite
 * orientation. setBitmap has to be called before the view is created.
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

public class MirrorFragment9 extends Fragment {
    Bitmap bm;
    /**
     * Orientation codes passed to Utils.FlipBitmap; only HORIZONTAL is used in this class.
     */
    static int VERTICAL = 1, HORIZONTAL = 2, BOTH = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.mirror3, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final TouchImageView left3=view.findViewById(R.id.left3);
        final TouchImageView middle3=view.findViewById(R.id.middle3);
        final TouchImageView right3=view.findViewById(R.id.right3);
        middle3.setImageBitmap(bm);
        // Order matters here: the middle panel receives the original before bm is replaced by the
        // flipped result, which both outer panels then share.
        bm=Utils.FlipBitmap(bm,HORIZONTAL);
        left3.setImageBitmap(bm);
        right3.setImageBitmap(bm);
        left3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                middle3.setZoom(left3);
                right3.setZoom(left3);
                PointF point = new PointF();
                point = left3.getScrollPosition();
                // Left and middle show opposite orientations, so x is reflected: an x of 0.3 on
                // the left becomes 0.7 in the middle, while y is copied unchanged.
                middle3.setScrollPosition(1 - point.x, point.y);


            }
        });

        middle3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left3.setZoom(middle3);
                right3.setZoom(middle3);
                PointF point = new PointF();
                point = middle3.getScrollPosition();
                // Both outer panels are flipped relative to the middle one, so both receive the
                // reflected x.
                left3.setScrollPosition(1-point.x, point.y);
                right3.setScrollPosition(1-point.x, point.y);
            }
        });

        right3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left3.setZoom(right3);
                middle3.setZoom(right3);
                PointF point = new PointF();
                point = right3.getScrollPosition();
                middle3.setScrollPosition(1-point.x, point.y);
            }
        });

    }
    /**
     * Must be called before onViewCreated, which reads this field straight away and then replaces
     * it with the flipped bitmap.
     */
    public void setBitmap(Bitmap b){
        bm=b;
    }
}
