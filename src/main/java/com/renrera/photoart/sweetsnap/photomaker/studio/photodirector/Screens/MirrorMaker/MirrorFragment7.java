/*
 * Shows one photo three times, unflipped, in the left3, middle3 and right3 TouchImageView panels
 * of the mirror3 layout. A move on any panel passes it to setZoom on the other two, so their zoom
 * follows the moved panel; scroll positions are not passed between them. setBitmap must run before
 * onViewCreated, which reads bm.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;

public class MirrorFragment7 extends Fragment {
    Bitmap bm;
    /**
     * Mode codes as in the other mirror fragments; this class never flips, so none of them is
     * read.
     */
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

        // All three panels get the same Bitmap object. Nothing here reassigns bm, so recreating
        // the view shows the same image again.
        left.setImageBitmap(bm);
        middle.setImageBitmap(bm);
        right.setImageBitmap(bm);

        // Each listener makes its own panel the source and updates the other two.
        left.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                middle.setZoom(left);
                right.setZoom(left);
            }
        });
        middle.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(middle);
                right.setZoom(middle);
            }
        });
        right.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(right);
                middle.setZoom(right);
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bm = bitmap;
    }
}
