/*
 * Builds a two-row grid from mirror3 with the rows the other way round. bottom1 to bottom3 show
 * the bitmap from setBitmap, and top1 to top3 show the result of Utils.FlipBitmap with VERTICAL. A
 * move on any pane passes that pane to setZoom on the other five. It then writes its scroll to the
 * three panes of the opposite row, with y turned into 1 minus y. Panes within one row share zoom
 * only. setBitmap must be called before the view is created.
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

public class MirrorFragment12 extends Fragment
{
    /**
     * Set by setBitmap and replaced in onViewCreated by the flipped result once the bottom row has
     * been filled.
     */
    Bitmap bm;
    /**
     * Mode codes for Utils.FlipBitmap; this class passes VERTICAL only.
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

        final TouchImageView top1 = view.findViewById(R.id.top1);
        final TouchImageView top2 = view.findViewById(R.id.top2);
        final TouchImageView top3 = view.findViewById(R.id.top3);
        final TouchImageView bottom1 = view.findViewById(R.id.bottom1);
        final TouchImageView bottom2 = view.findViewById(R.id.bottom2);
        final TouchImageView bottom3 = view.findViewById(R.id.bottom3);

        // The bottom row is filled first so that it gets the bitmap from setBitmap before bm is
        // reassigned.
        bottom1.setImageBitmap(bm);
        bottom2.setImageBitmap(bm);
        bottom3.setImageBitmap(bm);
        // After this line bm is the returned bitmap, and a repeated onViewCreated would feed that
        // one to Utils.FlipBitmap.
        bm = Utils.FlipBitmap(bm, VERTICAL);
        top1.setImageBitmap(bm);
        top2.setImageBitmap(bm);
        top3.setImageBitmap(bm);

        // The top-row listeners push zoom to all five other panes but scroll only to the bottom
        // row.
        top1.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top2.setZoom(top1);
                top3.setZoom(top1);
                bottom1.setZoom(top1);
                bottom2.setZoom(top1);
                bottom3.setZoom(top1);
                PointF point=new PointF();
                point=top1.getScrollPosition();
                // Worked example: top1 scrolled to x 0.4, y 0.3 sets bottom1 to bottom3 at x 0.4,
                // y 0.7.
                bottom1.setScrollPosition(point.x, 1- point.y);
                bottom2.setScrollPosition(point.x, 1- point.y);
                bottom3.setScrollPosition(point.x, 1- point.y);
            }
        });
        top2.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top1.setZoom(top2);
                top3.setZoom(top2);
                bottom1.setZoom(top2);
                bottom2.setZoom(top2);
                bottom3.setZoom(top2);
                PointF point=new PointF();
                point=top2.getScrollPosition();
                bottom1.setScrollPosition(point.x, 1- point.y);
                bottom2.setScrollPosition(point.x, 1- point.y);
                bottom3.setScrollPosition(point.x, 1- point.y);
            }
        });
        top3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top2.setZoom(top3);
                top1.setZoom(top3);
                bottom1.setZoom(top3);
                bottom2.setZoom(top3);
                bottom3.setZoom(top3);
                PointF point=new PointF();
                point=top3.getScrollPosition();
                bottom1.setScrollPosition(point.x, 1- point.y);
                bottom2.setScrollPosition(point.x, 1- point.y);
                bottom3.setScrollPosition(point.x, 1- point.y);
            }
        });
        // The bottom-row listeners mirror the top-row ones, writing scroll to the top row instead.
        bottom1.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top1.setZoom(bottom1);
                top2.setZoom(bottom1);
                top3.setZoom(bottom1);
                bottom2.setZoom(bottom1);
                bottom3.setZoom(bottom1);
                PointF point=new PointF();
                point=bottom1.getScrollPosition();
                // Worked example: bottom1 at x 0.5, y 0.95 puts each top pane at x 0.5, y 0.05.
                top1.setScrollPosition(point.x, 1- point.y);
                top2.setScrollPosition(point.x, 1- point.y);
                top3.setScrollPosition(point.x, 1- point.y);
            }
        });
        bottom2.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top1.setZoom(bottom2);
                top2.setZoom(bottom2);
                top3.setZoom(bottom2);
                bottom1.setZoom(bottom2);
                bottom3.setZoom(bottom2);
                PointF point=new PointF();
                point=bottom2.getScrollPosition();
                top1.setScrollPosition(point.x, 1- point.y);
                top2.setScrollPosition(point.x, 1- point.y);
                top3.setScrollPosition(point.x, 1- point.y);
            }
        });
        bottom3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                top1.setZoom(bottom3);
                top2.setZoom(bottom3);
                top3.setZoom(bottom3);
                bottom2.setZoom(bottom3);
                bottom1.setZoom(bottom3);
                PointF point=new PointF();
                point=bottom3.getScrollPosition();
                top1.setScrollPosition(point.x, 1- point.y);
                top2.setScrollPosition(point.x, 1- point.y);
                top3.setScrollPosition(point.x, 1- point.y);
            }
        });
    }

    /**
     * Must be called before the view is created; later calls do not reach the panes.
     */
    public void setBitmap(Bitmap bm) {
        this.bm=bm;
    }
}
