/*
 * Shows one photo in the three TouchImageView panels of the mirror3 layout: left3 and right3 hold
 * the bitmap as given, and middle3 holds a copy flipped with HORIZONTAL. A move on any panel
 * copies its zoom to the other two. A move on an outer panel sends its scroll position, with x
 * reflected as 1 - x, to the middle only; a move on the middle sends the reflected position to
 * both outer panels. setBitmap must run before onViewCreated.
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

public class MirrorFragment8 extends Fragment {
    Bitmap bm;
    static int VERTICAL = 1, HORIZONTAL = 2, BOTH = 3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mirror3, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final TouchImageView left = view.findViewById(R.id.left3);
        final TouchImageView middle = view.findViewById(R.id.middle3);
        final TouchImageView right = view.findViewById(R.id.right3);

        // Both outer panels must get the original before the flip below overwrites bm.
        left.setImageBitmap(bm);
        right.setImageBitmap(bm);

        bm = Utils.FlipBitmap(bm, HORIZONTAL);
        middle.setImageBitmap(bm);

        left.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                middle.setZoom(left);
                right.setZoom(left);
                PointF pt = new PointF();
                pt = left.getScrollPosition();
                // The reflected point goes only to middle, the one panel with the flipped image.
                // For example, left at (0.2, 0.6) puts middle at (0.8, 0.6).
                middle.setScrollPosition(1 - pt.x, pt.y);
            }
        });
        middle.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(middle);
                right.setZoom(middle);
                PointF pt = new PointF();
                pt = middle.getScrollPosition();
                // Both outer panels show the unflipped image, so they receive the same reflected
                // point. For example, middle at (0.8, 0.6) puts left and right at (0.2, 0.6).
                left.setScrollPosition(1 - pt.x, pt.y);
                right.setScrollPosition(1 - pt.x, pt.y);
            }
        });
        right.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(right);
                middle.setZoom(right);

                PointF pt = new PointF();
                pt = right.getScrollPosition();
                // Same as the left listener: only middle gets the x-reflected position.
                middle.setScrollPosition(1 - pt.x, pt.y);
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bm = bitmap;
    }
}
