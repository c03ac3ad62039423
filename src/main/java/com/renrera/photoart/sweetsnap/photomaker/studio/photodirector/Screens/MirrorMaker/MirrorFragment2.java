/*
 * Shows one photo in the left and right TouchImageView panels of the mirror2 layout: right holds
 * the bitmap as given and left holds a copy flipped with HORIZONTAL. A move on either panel copies
 * its zoom to the other and sends its scroll position with x reflected as 1 - x. setBitmap must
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

public class MirrorFragment2 extends Fragment {
    Bitmap bm;
    static int VERTICAL = 1, HORIZONTAL = 2, BOTH = 3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mirror2, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final TouchImageView left = view.findViewById(R.id.left);
        final TouchImageView right = view.findViewById(R.id.right);

        right.setImageBitmap(bm);

        // This overwrites bm with the flipped result, so right must receive the original first.
        bm = Utils.FlipBitmap(bm, HORIZONTAL);
        left.setImageBitmap(bm);

        left.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                right.setZoom(left);
                PointF img2 = new PointF();
                img2 = left.getScrollPosition();
                // Only x is reflected, matching the horizontal flip. For example, left at (0.25,
                // 0.4) puts right at (0.75, 0.4).
                right.setScrollPosition(1 - img2.x, img2.y);
            }
        });
        right.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(right);
                PointF img2 = new PointF();
                img2 = right.getScrollPosition();
                left.setScrollPosition(1 - img2.x, img2.y);
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bm = bitmap;
    }
}
