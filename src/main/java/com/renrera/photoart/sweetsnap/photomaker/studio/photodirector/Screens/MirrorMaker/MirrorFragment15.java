/*
 * Shows one bitmap in four zoomable views of the mirror4 layout: two hold the bitmap as given, and
 * two hold the copy returned by Utils.FlipBitmap. setBitmap must run before onViewCreated, which
 * reads bm and registers a move listener on each view. A move in any view makes the other three
 * copy its zoom, and views holding the other version of the bitmap get its scroll position with x
 * mirrored.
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

public class MirrorFragment15 extends Fragment {
	/**
	 * Source image; onViewCreated replaces it with the flipped copy, so creating the view again
	 * starts from the flipped bitmap.
	 */
	Bitmap bm;
	/**
	 * Mode codes passed to Utils.FlipBitmap; this file passes only HORIZONTAL (2).
	 */
	static int VERTICAL=1, HORIZONTAL=2, BOTH=3;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mirror4,container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final TouchImageView left4= view.findViewById(R.id.left4);
		final TouchImageView middle4=  view.findViewById(R.id.middle4);
		final TouchImageView right4=  view.findViewById(R.id.right4);
		final TouchImageView right41=  view.findViewById(R.id.right41);

		// middle4 and right41 are set before the flip and left4 and right4 after it, so this order
		// decides which pair gets the flipped copy.
		middle4.setImageBitmap(bm);
		right41.setImageBitmap(bm);
		bm=Utils.FlipBitmap(bm,HORIZONTAL );
		left4.setImageBitmap(bm);
		right4.setImageBitmap(bm);

		left4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				middle4.setZoom(left4);
				right4.setZoom(left4);
				right41.setZoom(left4);

				PointF p=new PointF();
				p=left4.getScrollPosition();
				// The position is read as a fraction across the image, so mirroring is 1 - x: x =
				// 0.25 on left4 gives 0.75 here, and y is kept. right4 shares left4's bitmap and
				// is not scrolled.
				middle4.setScrollPosition(1-p.x,p.y);
				right41.setScrollPosition(1-p.x,p.y);			}
		});

		middle4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				left4.setZoom(middle4);
				right4.setZoom(middle4);
				right41.setZoom(middle4);
				PointF p=new PointF();
				p=middle4.getScrollPosition();
				left4.setScrollPosition(1-p.x,p.y);
				right4.setScrollPosition(1-p.x,p.y);


			}
		});
		right4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				left4.setZoom(right4);
				middle4.setZoom(right4);
				right41.setZoom(right4);

				PointF p=new PointF();
				p=right4.getScrollPosition();
				right41.setScrollPosition(1-p.x,p.y);
				middle4.setScrollPosition(1-p.x,p.y);
			}
		});
		right41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				left4.setZoom(right41);
				middle4.setZoom(right41);
				right4.setZoom(right41);
				PointF p=new PointF();
				p=right41.getScrollPosition();
				right4.setScrollPosition(1-p.x,p.y);
				left4.setScrollPosition(1-p.x,p.y);
			}
		});




	}
	public void setBitmap(Bitmap btm) {
		bm=btm;

	}
}
