/*
 * Shows one photo in the left and right TouchImageView panels of the mirror2 layout, right as
 * given and left as a copy flipped with VERTICAL. Moving either panel copies only its zoom to the
 * other through setZoom; no scroll position passes between them. setBitmap must run before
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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

public class MirrorFragment3 extends Fragment {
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

        // This overwrites bm, so right has to receive the original first. A second onViewCreated
        // on this instance would start from the flipped image.
        bm = Utils.FlipBitmap(bm, VERTICAL);
        left.setImageBitmap(bm);

        left.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                right.setZoom(left);
            }
        });
        right.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                left.setZoom(right);
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bm = bitmap;
    }
}
