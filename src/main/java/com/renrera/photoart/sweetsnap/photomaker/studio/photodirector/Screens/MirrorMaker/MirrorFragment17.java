/*
 * Builds a two-row mirror of one bitmap: four top views show it as given, and four bottom views
 * show the copy that Utils.FlipBitmap returns for VERTICAL. setBitmap must run before
 * onViewCreated, which reads bm, fills all eight views and registers a move listener on each. A
 * move in any view makes the other seven copy its zoom. The four views of the opposite row take
 * its scroll position with y mirrored, and views in the same row are not scrolled.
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

public class MirrorFragment17 extends Fragment {
	/**
	 * Source image; onViewCreated overwrites it with the flipped copy, so creating the view again
	 * would flip from that copy.
	 */
	Bitmap bm;
	/**
	 * Mode codes for Utils.FlipBitmap; only VERTICAL (1) is used here.
	 */
	static int VERTICAL=1, HORIZONTAL=2, BOTH=3;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mirror4,container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// All eight ids are looked up in the mirror4 layout inflated above; top41 to top44 form
		// the unflipped row and bottom41 to bottom44 the flipped row.
		final TouchImageView top41= view.findViewById(R.id.top41);
		final TouchImageView top42=  view.findViewById(R.id.top42);
		final TouchImageView top43=  view.findViewById(R.id.top43);
		final TouchImageView top44=  view.findViewById(R.id.top44);
		final TouchImageView bottom41= view.findViewById(R.id.bottom41);
		final TouchImageView bottom42=  view.findViewById(R.id.bottom42);
		final TouchImageView bottom43=  view.findViewById(R.id.bottom43);
		final TouchImageView bottom44=  view.findViewById(R.id.bottom44);

		// The top row must be filled before bm is reassigned below, or it would show the flipped
		// copy too.
		top41.setImageBitmap(bm);
		top42.setImageBitmap(bm);
		top43.setImageBitmap(bm);
		top44.setImageBitmap(bm);

		// From here bm holds the flipped copy, which all four bottom views share.
		bm=Utils.FlipBitmap(bm,VERTICAL );
		bottom41.setImageBitmap(bm);
		bottom42.setImageBitmap(bm);
		bottom43.setImageBitmap(bm);
		bottom44.setImageBitmap(bm);

		top41.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				// The moved view is the zoom source, and all seven other views in both rows copy
				// from it.
				top42.setZoom(top41);
				top43.setZoom(top41);
				top44.setZoom(top41);
				bottom41.setZoom(top41);
				bottom42.setZoom(top41);
				bottom43.setZoom(top41);
				bottom44.setZoom(top41);

				PointF p=new PointF();
				p=top41.getScrollPosition();
				// The position is read as a fraction of the image, so a vertical mirror keeps x
				// and sets 1 - y: top41 at (0.4, 0.2) puts each bottom view at (0.4, 0.8). The
				// other top views keep their own scroll.
				bottom41.setScrollPosition(p.x,1-p.y);
				bottom42.setScrollPosition(p.x,1-p.y);
				bottom43.setScrollPosition(p.x,1-p.y);
				bottom44.setScrollPosition(p.x,1-p.y);
			}
		});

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
				PointF p=new PointF();
				p=top42.getScrollPosition();
				bottom41.setScrollPosition(p.x,1-p.y);
				bottom42.setScrollPosition(p.x,1-p.y);
				bottom43.setScrollPosition(p.x,1-p.y);
				bottom44.setScrollPosition(p.x,1-p.y);
			}
		});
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
				PointF p=new PointF();
				p=top43.getScrollPosition();
				bottom41.setScrollPosition(p.x,1-p.y);
				bottom42.setScrollPosition(p.x,1-p.y);
				bottom43.setScrollPosition(p.x,1-p.y);
				bottom44.setScrollPosition(p.x,1-p.y);
			}
		});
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
				PointF p=new PointF();
				p=top44.getScrollPosition();
				bottom41.setScrollPosition(p.x,1-p.y);
				bottom42.setScrollPosition(p.x,1-p.y);
				bottom43.setScrollPosition(p.x,1-p.y);
				bottom44.setScrollPosition(p.x,1-p.y);
			}
		});
		// Bottom-row listeners do the reverse: top views get the mirrored y, and the other bottom
		// views only copy zoom.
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
				PointF p=new PointF();
				p=bottom41.getScrollPosition();
				// Because the flip is vertical, mapping back uses the same formula: a bottom view
				// at y = 0.8 sends the top row to y = 0.2.
				top41.setScrollPosition(p.x,1-p.y);
				top42.setScrollPosition(p.x,1-p.y);
				top43.setScrollPosition(p.x,1-p.y);
				top44.setScrollPosition(p.x,1-p.y);
			}
		});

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
				PointF p=new PointF();
				p=bottom42.getScrollPosition();
				top41.setScrollPosition(p.x,1-p.y);
				top42.setScrollPosition(p.x,1-p.y);
				top43.setScrollPosition(p.x,1-p.y);
				top44.setScrollPosition(p.x,1-p.y);
			}
		});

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
				PointF p=new PointF();
				p=bottom43.getScrollPosition();
				top41.setScrollPosition(p.x,1-p.y);
				top42.setScrollPosition(p.x,1-p.y);
				top43.setScrollPosition(p.x,1-p.y);
				top44.setScrollPosition(p.x,1-p.y);
			}
		});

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
				PointF p=new PointF();
				p=bottom44.getScrollPosition();
				top41.setScrollPosition(p.x,1-p.y);
				top42.setScrollPosition(p.x,1-p.y);
				top43.setScrollPosition(p.x,1-p.y);
				top44.setScrollPosition(p.x,1-p.y);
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
