/*
 * Shows one photo in eight TouchImageView panels from the mirror4 layout: four bottom panels hold
 * the bitmap as given and four top panels hold a copy flipped with VERTICAL. The bitmap has to be
 * handed in through setBitmap before the view is created, because onViewCreated reads bm directly.
 * Every panel gets a move listener that passes its zoom to the other seven panels through setZoom.
 * A move on a top panel also sends its scroll position, with y reflected, to the four bottom
 * panels, and a move on a bottom panel sends it to the four top panels.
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

public class MirrorFragment18 extends Fragment {
    /**
     * Source image. setBitmap sets it and onViewCreated reads it, then replaces it with the
     * flipped copy. A second onViewCreated on the same instance therefore starts from the flipped
     * image.
     */
    Bitmap bm;
    /**
     * Mode codes passed to Utils.FlipBitmap; this class uses only VERTICAL. They are static and
     * not final, so every instance reads the same shared values.
     */
    static int VERTICAL = 1, HORIZONTAL = 2, BOTH = 3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The false argument inflates without attaching, leaving the fragment to add the returned
        // view to container.
        return inflater.inflate(R.layout.mirror4, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Each id must exist in mirror4, since findViewById returns null for a missing id and the
        // calls below would then throw.
        final TouchImageView top41 = view.findViewById(R.id.top41);
        final TouchImageView top42 = view.findViewById(R.id.top42);
        final TouchImageView top43 = view.findViewById(R.id.top43);
        final TouchImageView top44 = view.findViewById(R.id.top44);
        final TouchImageView bottom41 = view.findViewById(R.id.bottom41);
        final TouchImageView bottom42 = view.findViewById(R.id.bottom42);
        final TouchImageView bottom43 = view.findViewById(R.id.bottom43);
        final TouchImageView bottom44 = view.findViewById(R.id.bottom44);

        // The bottom row has to be filled here, before the flip below overwrites bm; moving these
        // calls after it would show the flipped image in all eight panels.
        bottom41.setImageBitmap(bm);
        bottom42.setImageBitmap(bm);
        bottom43.setImageBitmap(bm);
        bottom44.setImageBitmap(bm);

        // From here on bm holds the result of FlipBitmap with VERTICAL, and the top row shows that
        // result.
        bm = Utils.FlipBitmap(bm, VERTICAL);

        top41.setImageBitmap(bm);
        top42.setImageBitmap(bm);
        top43.setImageBitmap(bm);
        top44.setImageBitmap(bm);

        // Every listener follows one pattern. The moved panel is passed as the argument to setZoom
        // on the seven others, and its scroll position goes only to the opposite row.
        top41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top42.setZoom(top41);
                top43.setZoom(top41);
                top44.setZoom(top41);
                bottom41.setZoom(top41);
                bottom42.setZoom(top41);
                bottom43.setZoom(top41);
                bottom44.setZoom(top41);

                // The scroll position is read from the panel that moved, after the zoom of the
                // others has been matched to it.
                PointF img2 = new PointF();
                img2 = top41.getScrollPosition();
                // x passes through unchanged while y is reflected as 1 - y, matching the vertical
                // flip between rows. For example, top41 at (0.3, 0.2) puts each bottom panel at
                // (0.3, 0.8).
                bottom41.setScrollPosition(img2.x, 1 - img2.y);
                bottom42.setScrollPosition(img2.x, 1 - img2.y);
                bottom43.setScrollPosition(img2.x, 1 - img2.y);
                bottom44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });

        // Same as the top41 listener, with top42 as the source of zoom and scroll.
        top42.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(top42);
                top43.setZoom(top42);
                top44.setZoom(top42);
                bottom41.setZoom(top42);
                bottom42.setZoom(top42);
                bottom43.setZoom(top42);
                bottom44.setZoom(top42);

                PointF img2 = new PointF();
                img2 = top42.getScrollPosition();
                bottom41.setScrollPosition(img2.x, 1 - img2.y);
                bottom42.setScrollPosition(img2.x, 1 - img2.y);
                bottom43.setScrollPosition(img2.x, 1 - img2.y);
                bottom44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });

        // Same as the top41 listener, with top43 as the source.
        top43.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(top43);
                top42.setZoom(top43);
                top44.setZoom(top43);
                bottom41.setZoom(top43);
                bottom42.setZoom(top43);
                bottom43.setZoom(top43);
                bottom44.setZoom(top43);

                PointF img2 = new PointF();
                img2 = top43.getScrollPosition();
                bottom41.setScrollPosition(img2.x, 1 - img2.y);
                bottom42.setScrollPosition(img2.x, 1 - img2.y);
                bottom43.setScrollPosition(img2.x, 1 - img2.y);
                bottom44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });

        // Same as the top41 listener, with top44 as the source.
        top44.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(top44);
                top42.setZoom(top44);
                top43.setZoom(top44);
                bottom41.setZoom(top44);
                bottom42.setZoom(top44);
                bottom43.setZoom(top44);
                bottom44.setZoom(top44);

                PointF img2 = new PointF();
                img2 = top44.getScrollPosition();
                bottom41.setScrollPosition(img2.x, 1 - img2.y);
                bottom42.setScrollPosition(img2.x, 1 - img2.y);
                bottom43.setScrollPosition(img2.x, 1 - img2.y);
                bottom44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });

        // The bottom-row listeners are the reverse of the top-row ones: a bottom panel is the
        // source, and its scroll goes to the four top panels.
        bottom41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(bottom41);
                top42.setZoom(bottom41);
                top43.setZoom(bottom41);
                top44.setZoom(bottom41);
                bottom42.setZoom(bottom41);
                bottom43.setZoom(bottom41);
                bottom44.setZoom(bottom41);

                PointF img2 = new PointF();
                img2 = bottom41.getScrollPosition();
                // The same 1 - y reflection runs the other way. For example, bottom41 at (0.5,
                // 0.9) puts each top panel at (0.5, 0.1).
                top41.setScrollPosition(img2.x, 1 - img2.y);
                top42.setScrollPosition(img2.x, 1 - img2.y);
                top43.setScrollPosition(img2.x, 1 - img2.y);
                top44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });
        // Same as the bottom41 listener, with bottom42 as the source.
        bottom42.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(bottom42);
                top42.setZoom(bottom42);
                top43.setZoom(bottom42);
                top44.setZoom(bottom42);
                bottom41.setZoom(bottom42);
                bottom43.setZoom(bottom42);
                bottom44.setZoom(bottom42);

                PointF img2 = new PointF();
                img2 = bottom42.getScrollPosition();
                top41.setScrollPosition(img2.x, 1 - img2.y);
                top42.setScrollPosition(img2.x, 1 - img2.y);
                top43.setScrollPosition(img2.x, 1 - img2.y);
                top44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });
        // Same as the bottom41 listener, with bottom43 as the source.
        bottom43.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(bottom43);
                top42.setZoom(bottom43);
                top43.setZoom(bottom43);
                top44.setZoom(bottom43);
                bottom41.setZoom(bottom43);
                bottom42.setZoom(bottom43);
                bottom44.setZoom(bottom43);

                PointF img2 = new PointF();
                img2 = bottom43.getScrollPosition();
                top41.setScrollPosition(img2.x, 1 - img2.y);
                top42.setScrollPosition(img2.x, 1 - img2.y);
                top43.setScrollPosition(img2.x, 1 - img2.y);
                top44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });
        // Same as the bottom41 listener, with bottom44 as the source.
        bottom44.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top41.setZoom(bottom44);
                top42.setZoom(bottom44);
                top43.setZoom(bottom44);
                top44.setZoom(bottom44);
                bottom41.setZoom(bottom44);
                bottom42.setZoom(bottom44);
                bottom43.setZoom(bottom44);

                PointF img2 = new PointF();
                img2 = bottom44.getScrollPosition();
                top41.setScrollPosition(img2.x, 1 - img2.y);
                top42.setScrollPosition(img2.x, 1 - img2.y);
                top43.setScrollPosition(img2.x, 1 - img2.y);
                top44.setScrollPosition(img2.x, 1 - img2.y);
            }
        });
    }

    /**
     * Call this before the view is created; the bitmap is only stored here and is read in
     * onViewCreated. If it is never called, bm stays null and null reaches setImageBitmap and
     * Utils.FlipBitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bm = bitmap;
    }
}
