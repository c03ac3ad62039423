/*
 * Shows one photo in the top and bottom TouchImageView panels of the mirror2 layout: bottom holds
 * the bitmap as given and top holds a copy flipped with VERTICAL. A move on either panel copies
 * its zoom to the other and sends its scroll position with y reflected as 1 - y. setBitmap must
 * run before onViewCreated, which reads bm.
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

public class MirrorFragment6 extends Fragment {
    Bitmap bm;
    static int VERTICAL = 1, HORIZONTAL = 2, BOTH = 3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mirror2, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final TouchImageView top = view.findViewById(R.id.top);
        final TouchImageView bottom = view.findViewById(R.id.bottom);

        bottom.setImageBitmap(bm);

        // This overwrites bm with the flipped result, so bottom must receive the original first.
        bm = Utils.FlipBitmap(bm, VERTICAL);
        top.setImageBitmap(bm);

        top.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                bottom.setZoom(top);
                PointF img2 = new PointF();
                img2 = top.getScrollPosition();
                // Only y is reflected, matching the vertical flip. For example, top at (0.6, 0.25)
                // puts bottom at (0.6, 0.75).
                bottom.setScrollPosition(img2.x, 1 - img2.y);
            }
        });
        bottom.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top.setZoom(bottom);
                PointF img2 = new PointF();
                img2 = bottom.getScrollPosition();
                top.setScrollPosition(img2.x, 1 - img2.y);
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bm = bitmap;
    }
}
