/*
 * Shows nine photos in a collage grid held in a fragment, loaded from a static list of file URIs,
 * and lets the hosting screen change the background, outer and inner spacing, tilt and corner
 * rounding. onCreateView inflates the layout, wires every cell through bindView, then loads the
 * pictures with setImages, in that order because setImages writes into cells that bindView looks
 * up. Each cell's tag holds its current Uri and image_uris keeps the same order, so clicks, edits
 * and drag-and-drop swaps read and update both together. Editing goes through static fields on
 * CollageEditingActivity: onClick records which cell and Uri were chosen, and onActivityResult
 * writes the edited Uri back to that cell.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9;

import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the click and drag listener for all nine cells, while long presses go to separate
 * dragTouchListener instances; a drag started from one cell is therefore finished here when it is
 * dropped on another.
 */
public class Collage_9_2 extends Fragment implements View.OnClickListener, View.OnDragListener {



    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * Cells pair with list indexes in order: ivImg1 goes with image_uris index 0 through ivImg9
     * with index 8, and every per-cell method relies on that pairing.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8, ivImg9;
    private final static String TAG = "Collage_9_2";
    /**
     * Static, so it is shared by every instance of this fragment and outlives a single view;
     * onCreateView replaces it with the "urls" argument list when arguments exist, and drops and
     * edits rewrite it in place.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * One background shape per cell, kept as fields so setCorners can later change the radius on
     * the very objects the cells hold as backgrounds.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    GradientDrawable shapeDrawable6;
    GradientDrawable shapeDrawable7;
    GradientDrawable shapeDrawable8;
    GradientDrawable shapeDrawable9;
    private View rootview;

    /**
     * Request code that ties onClick's launch of the editor to the check in onActivityResult.
     */
    public static final int SELECT_URI = 20;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_9_2, container, false);

        // With no arguments the previous static list is kept; with arguments that lack "urls" the
        // list becomes null and setImages then throws.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }



        // bindView has to run first since setImages and setIvBackground write into the views it
        // finds; the starting background resource id is read from the static BgId on
        // CollageEditingActivity.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }


    /**
     * Looks up the container, the background view and the nine cells, and gives each cell its own
     * shape and listeners; any method that touches these fields must run after it.
     */
    private void bindView() {


        // Each cell gets its own rectangle with zero corner radius, filled with the transpernt
        // color; separate instances mean no shape object is ever shared between two views.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable7 = new GradientDrawable();
        shapeDrawable7.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable7.setCornerRadius(0);
        shapeDrawable7.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable9 = new GradientDrawable();
        shapeDrawable9.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable9.setCornerRadius(0);
        shapeDrawable9.setColor(getResources().getColor(R.color.transpernt));

        // fl_Container_Fragment is the LinearLayout whose margins setOuterMargin changes;
        // ivBackground receives the background image and color.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Every cell gets a fresh dragTouchListener for long presses, opens the editor on click,
        // and reports drops to this fragment.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3 = rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        ivImg5 = rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);

        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);

        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable7);

        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        ivImg9 = rootview.findViewById(R.id.iv_Image9);
        ivImg9.setOnLongClickListener(new dragTouchListener());
        ivImg9.setOnClickListener(this);
        ivImg9.setOnDragListener(this);
        ivImg9.setBackground(shapeDrawable9);


        // Clip images to their rounded background shape
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg9.setBackground(shapeDrawable9);

            // setClipToOutline exists from API 21 on; it clips each picture to the outline of its
            // background shape, so the radius set in setCorners rounds the photo and not only the
            // shape behind it.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
            ivImg9.setClipToOutline(true);
        } else {
            // Below API 21 only the background is set, through the older setBackgroundDrawable
            // call, and no clipping happens, so rounding shows only in the background shape.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
            ivImg9.setBackgroundDrawable(shapeDrawable9);
        }

    }

    /**
     * Takes a drawable resource id and shows it as the image content of the background view.
     */
    public void setIvBackground(int res) {
        ivBackground.setImageResource(res);
    }

    /**
     * Sets the background view's own background color, which is drawn under any image that
     * setIvBackground placed in it.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Requires the container's parent to use FrameLayout params, or the cast throws; the value is
     * halved with integer division, so i = 15 gives 7 px on every side and i = 1 gives 0.
     */
    public void setOuterMargin(int i) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(i / 2, i / 2, i / 2, i / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Gives every cell i / 2 on each side, so two neighbouring cells end up 2 * (i / 2) apart: for
     * i = 15 each side gets 7 and the gap is 14. The cells' parents must be LinearLayouts for the
     * casts to hold.
     */
    public void setInnerMargin(int i) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg4.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg5.setLayoutParams(layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg6.setLayoutParams(layoutParams6);
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        layoutParams7.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg7.setLayoutParams(layoutParams7);
        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        layoutParams8.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg8.setLayoutParams(layoutParams8);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        layoutParams9.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg9.setLayoutParams(layoutParams9);
    }

    /**
     * Rotates every cell by i degrees about its center and sets abs(i) margins on all sides,
     * shrinking the cell as the tilt grows; for i = -10 each cell turns 10 degrees
     * counter-clockwise with 10 px margins. It overwrites the same margins as setInnerMargin, so
     * whichever of the two runs last decides the spacing.
     */
    public void setRotation(int i) {
        int abs = Math.abs(i);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(abs, abs, abs, abs);
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation(i);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(abs, abs, abs, abs);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(i);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(abs, abs, abs, abs);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(i);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(abs, abs, abs, abs);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(i);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(abs, abs, abs, abs);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(i);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(abs, abs, abs, abs);
        ivImg6.setLayoutParams(layoutParams6);
        ivImg6.setRotation(i);
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        layoutParams7.setMargins(abs, abs, abs, abs);
        ivImg7.setLayoutParams(layoutParams7);
        ivImg7.setRotation(i);
        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        layoutParams8.setMargins(abs, abs, abs, abs);
        ivImg8.setLayoutParams(layoutParams8);
        ivImg8.setRotation(i);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        layoutParams9.setMargins(abs, abs, abs, abs);
        ivImg9.setLayoutParams(layoutParams9);
        ivImg9.setRotation(i);
    }

    /**
     * Changes the radius on the shapes the cells already use as backgrounds, so no background
     * needs to be set again; r is in pixels and 0 gives square corners.
     */
    public void setCorners(int r) {
        shapeDrawable1.setCornerRadius(r);
        shapeDrawable2.setCornerRadius(r);
        shapeDrawable3.setCornerRadius(r);
        shapeDrawable4.setCornerRadius(r);
        shapeDrawable5.setCornerRadius(r);
        shapeDrawable6.setCornerRadius(r);
        shapeDrawable7.setCornerRadius(r);
        shapeDrawable8.setCornerRadius(r);
        shapeDrawable9.setCornerRadius(r);
    }

    /**
     * Needs image_uris to hold at least nine entries, or get(8) throws; each Uri is read through
     * getPath and loaded as a local File, so it must point at a file on disk.
     */
    private void setImages() {

        // Glide requests each picture at 700 by 700 px and shows R.drawable.image both while
        // loading and when loading fails.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);

        Glide.with(getActivity())
                .load(new File(image_uris.get(6).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);

        Glide.with(getActivity())
                .load(new File(image_uris.get(7).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        Glide.with(getActivity())
                .load(new File(image_uris.get(8).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg9);

        // Tags record each cell's Uri no matter how Glide's asynchronous load turns out; onClick
        // hands the tag to the editor and onDrag swaps tags along with pictures.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));
        ivImg9.setTag(image_uris.get(8));
    }

    @Override
    public void onClick(View v) {

        // Only the nine cell ids are handled, and other views do nothing here; each case names its
        // cell "img1" to "img9", which onActivityResult maps back to a list index.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Calling startActivityForResult on the fragment sends the result back to this
                // fragment's onActivityResult, carrying SELECT_URI as the request code.
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            case R.id.iv_Image9:
                CollageEditingActivity.SelectedImg = "img9";
                CollageEditingActivity.selectedUri = (Uri) ivImg9.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a result is applied only when isChanged is set as well,
        // otherwise the cell keeps its picture.
        if (resultCode == -1 && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            // "imgN" maps to index N - 1: "img4" replaces image_uris index 3, shows the new Uri in
            // ivImg4 and retags it, then SelectedImg is emptied so a later result cannot land on
            // the same cell again.
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                // setImageURI loads the edited picture directly, not through Glide's 700 by 700 px
                // request used in setImages.
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                image_uris.set(1, CollageEditingActivity.selectedUri);
                ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                ivImg2.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                image_uris.set(2, CollageEditingActivity.selectedUri);
                ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                ivImg3.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                image_uris.set(3, CollageEditingActivity.selectedUri);
                ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                ivImg4.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                image_uris.set(4, CollageEditingActivity.selectedUri);
                ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                ivImg5.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                image_uris.set(5, CollageEditingActivity.selectedUri);
                ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                ivImg6.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                image_uris.set(6, CollageEditingActivity.selectedUri);
                ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                ivImg7.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                image_uris.set(7, CollageEditingActivity.selectedUri);
                ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                ivImg8.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            } else if (CollageEditingActivity.SelectedImg.equals("img9")) {
                image_uris.set(8, CollageEditingActivity.selectedUri);
                ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                ivImg9.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }
            // Reset whenever the result passed the check, even if SelectedImg matched none of the
            // nine names.
            CollageEditingActivity.isChanged = false;
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which Android requires for a
     * view to keep getting events of that drag, so every cell can accept a drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        ImageView starterView;

        // On drop, swap the images and their uri tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView targetView = ((ImageView) v);
            // The local state is the PassObject built in onLongClick; Android hands it only to
            // views in the same activity, which holds for the cells of this fragment.
            starterView = ((ImageView) ((PassObject) event.getLocalState()).view);
            // The source picture is held in a temporary so the swap loses neither drawable.
            Drawable toDraw = starterView.getDrawable();
            starterView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(toDraw);

            // Tags are swapped the same way, so each Uri stays with its picture.
            Uri temp = (Uri) v.getTag();
            v.setTag(starterView.getTag());
            starterView.setTag(temp);
            // Runs after the tag swap and finds each Uri's position in the list, then swaps them
            // to match the new screen order. Example: ivImg1 shows A at index 0 and ivImg3 shows C
            // at index 2; dropping ivImg1 onto ivImg3 leaves ivImg3 tagged A and ivImg1 tagged C,
            // indexOf yields 0 and 2, and the list becomes C, ..., A. Dropping a cell on itself,
            // or on a cell with an equal Uri, gives one index twice and nothing moves.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(starterView.getTag()));
        }
        return true;
    }

    /**
     * Starts a system drag on long press, using the pressed view as the drag shadow; returning
     * true consumes the press, so the click handler does not also open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data; the source view travels in the PassObject local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObj = new PassObject(view);
            view.startDrag(data, shadowBuilder, passObj, 0);
            return true;
        }
    }

    /**
     * Carries the dragged cell from onLongClick to onDrag as the drag's local state; being an
     * inner class, each instance also keeps a reference to this fragment.
     */
    class PassObject {
        View view;

        PassObject(View v) {

            this.view = v;
        }
    }


}
