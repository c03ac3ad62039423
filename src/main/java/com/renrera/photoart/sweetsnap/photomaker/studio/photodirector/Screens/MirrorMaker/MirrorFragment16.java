/*
 * Fills four zoomable views in the mirror4 layout with one bitmap: left4 and right4 show it as
 * given, and middle4 and right41 show the copy that Utils.FlipBitmap returns for VERTICAL. A move
 * in any view makes the other three copy its zoom. setBitmap must run before onViewCreated reads
 * bm, and no scroll position is passed between the views.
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

public class MirrorFragment16 extends Fragment {
	/**
	 * Source image; onViewCreated replaces it with the flipped copy.
	 */
	Bitmap bm;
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

		left4.setImageBitmap(bm);
		right4.setImageBitmap(bm);
		// Runs after left4 and right4 are set, so those two keep the unflipped bitmap.
		bm=Utils.FlipBitmap(bm,VERTICAL );
		middle4.setImageBitmap(bm);
		right41.setImageBitmap(bm);

		left4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				// left4 is the zoom source here; the three listeners below repeat this with their
				// own view as the source.
				middle4.setZoom(left4);
				right4.setZoom(left4);
				right41.setZoom(left4);
			}
		});

		middle4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				left4.setZoom(middle4);
				right4.setZoom(middle4);
				right41.setZoom(middle4);
			}
		});
		right4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				left4.setZoom(right4);
				middle4.setZoom(right4);
				right41.setZoom(right4);
			}
		});
		right41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				left4.setZoom(right41);
				middle4.setZoom(right41);
				right4.setZoom(right41);
			}
		});




	}
	/**
	 * Only keeps the reference; views already created are not updated.
	 */
	public void setBitmap(Bitmap btm) {
		bm=btm;

	}
}
