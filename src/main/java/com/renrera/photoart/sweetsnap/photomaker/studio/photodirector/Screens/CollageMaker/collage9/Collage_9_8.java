/*
 * A fragment that shows nine pictures in one collage layout and offers methods the host can call
 * to restyle them. onCreateView inflates the layout, reads the URI list from the arguments into
 * the static image_uris, binds and styles the nine cells, loads the pictures and sets the
 * background, in that order. Tapping a cell stores which cell and which URI were picked in static
 * fields of CollageEditingActivity and opens EditerActivity. onActivityResult reads those same
 * fields back to replace that cell's picture. A long press starts a drag, and dropping onto
 * another cell swaps the two pictures, their tags and their places in image_uris; each cell's tag
 * holds the URI it shows, and taps and drops read that tag.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9;

import android.app.Activity;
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

public class Collage_9_8 extends Fragment implements View.OnClickListener, View.OnDragListener{
  /**
   * Container whose margin setOuterMargin changes. Its layout params are cast to
   * FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
   */
  LinearLayout fl_Container_Fragment;
    /**
     * The nine picture cells. setInnerMargin and setRotation cast their layout params to
     * LinearLayout.LayoutParams, so each cell must sit directly inside a LinearLayout.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8, ivImg9;
    /**
     * Sits behind the cells. setIvBackground sets its image and setBackgroundColor sets the color
     * under that image, so the two can be used together.
     */
    ImageView ivBackground;
    private static final String TAG =  Collage_9_8.class.getSimpleName();

    /**
     * Static, so every instance of this fragment shares one list and the list outlives each
     * instance. Index i holds the URI for cell i+1, with index 0 for ivImg1. setImages reads
     * indexes 0 to 8, so the list needs at least nine entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    /**
     * Request code that onClick passes to startActivityForResult and that onActivityResult checks
     * to recognise the editor's answer.
     */
    public static final int SELECT_URI = 20;

    /**
     * Set on each onCreateView. bindView finds every view through it, so it must be assigned
     * before bindView runs.
     */
    private View rootview;

    /**
     * One background per cell, kept as fields so setCorners can change the radius later. Each
     * object stays attached to its view, so changing it reaches the cell without setting the
     * background again.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6,shapeDrawable7
            ,shapeDrawable8,shapeDrawable9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        rootview = inflater.inflate(R.layout.fragment_collage_9_8, container, false);

        // Without arguments, the static list keeps whatever an earlier instance or caller left in
        // it.
        Bundle bundle = getArguments();
        if (bundle != null) {
          // The list from the bundle replaces the static list outright rather than being merged
          // into it.
          image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView has to run before setImages and setIvBackground, because both use the views it
        // looks up.
        bindView();
        setImages();

        // BgId is a static resource id read from CollageEditingActivity, so a new fragment starts
        // with whatever background the host has selected.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Builds the nine backgrounds and wires each cell: a long press starts a drag, a tap opens the
     * editor, and this fragment handles drops on it.
     */
    private void bindView()
    {
        // Each background starts as a rectangle with radius 0, filled with the transparent color
        // resource. What matters is its outline, which the clipping set up below uses to shape the
        // picture.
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

        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1=rootview.findViewById(R.id.iv_Image1);
        // A separate listener object for each cell; each one starts a drag from whichever view is
        // long-pressed.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);
        ivImg2=rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);
        ivImg3=rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);
        ivImg4=rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);
        ivImg5=rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);
        ivImg6=rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);
        ivImg7=rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable7);
        ivImg8=rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);
        ivImg9=rootview.findViewById(R.id.iv_Image9);
        ivImg9.setOnLongClickListener(new dragTouchListener());
        ivImg9.setOnClickListener(this);
        ivImg9.setOnDragListener(this);
        ivImg9.setBackground(shapeDrawable9);

        // On API 21 (Lollipop) and later, setClipToOutline clips each cell's drawing to its
        // background's outline, so the picture takes the corner radius that setCorners sets. Below
        // that level there is no outline clipping and only the backgrounds are set again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg9.setBackground(shapeDrawable9);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
            ivImg9.setClipToOutline(true);

        }
        else {
            // Pre-Lollipop form of setBackground.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
            ivImg9.setBackgroundDrawable(shapeDrawable9);
        }

    }


    /**
     * Takes a drawable resource id and shows it as the image of ivBackground.
     */
    public void setIvBackground(int resId)
    {
        ivBackground.setImageResource(resId);
    }

    /**
     * Sets a color under ivBackground's image; the color shows wherever the image is transparent
     * or missing.
     */
    public void setBackgroundColor(int color)
    {
        ivBackground.setBackgroundColor(color);
    }


    /**
     * Half the given value goes on each side. For example, setOuterMargin(30) gives a 15 pixel
     * margin on all four sides of the container. Integer division drops an odd remainder, so 31
     * gives 15 as well.
     */
    public void setOuterMargin(int margin)
    {
        // The existing params object is changed and then set back; setLayoutParams is what
        // triggers a new layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the value on every side, so two neighbouring cells end up the full value
     * apart. For example, setInnerMargin(20) gives each cell 10, so neighbours are 10 + 10 = 20
     * apart and the outer edges of the grid get 10. This replaces any margin that setRotation set
     * earlier.
     */
    public void setInnerMargin(int margin)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg9.setLayoutParams(params);
    }

    /**
     * Rotates every cell by r degrees about its own centre, which is the default pivot, and sets a
     * margin of |r| pixels on each side. For example, r = -12 turns each cell 12 degrees
     * anticlockwise with a 12 pixel margin. This margin replaces the one from setInnerMargin.
     */
    public void setRotation(int r) {
        // The margin grows with the size of the angle, so a stronger tilt leaves more room between
        // rotated cells.
        int margin = Math.abs(r);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(params);
        ivImg8.setRotation(r);

        params = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg9.setLayoutParams(params);
        ivImg9.setRotation(r);
    }

    /**
     * Sets a radius of c pixels on all nine backgrounds. With the outline clipping from bindView
     * on API 21 and later, the pictures are rounded too. A radius of 0 gives square corners again.
     */
    public void setCorners(int c) {
        shapeDrawable1.setCornerRadius(c);
        shapeDrawable2.setCornerRadius(c);
        shapeDrawable3.setCornerRadius(c);
        shapeDrawable4.setCornerRadius(c);
        shapeDrawable5.setCornerRadius(c);
        shapeDrawable6.setCornerRadius(c);
        shapeDrawable7.setCornerRadius(c);
        shapeDrawable8.setCornerRadius(c);
        shapeDrawable9.setCornerRadius(c);
    }


    /**
     * Loads the first nine URIs into the cells with Glide, which loads asynchronously. The
     * placeholder shows while a picture loads, and the same drawable shows if the load fails.
     */
    private void setImages() {

    // The URI is turned into a File through its path, so each entry must name a file on disk.
    // override(700,700) asks Glide for a 700 by 700 target instead of the view's measured size.
    Glide.with(getActivity()).
    load(new File(image_uris.get(0).getPath())).override(700,700).
    placeholder(R.drawable.image)
    .error(R.drawable.image)
    .into(ivImg1);

        Glide.with(getActivity()).
                load(new File(image_uris.get(1).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity()).
                load(new File(image_uris.get(2).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity()).
                load(new File(image_uris.get(3).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        Glide.with(getActivity()).
                load(new File(image_uris.get(4).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        Glide.with(getActivity()).
                load(new File(image_uris.get(5).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);

        Glide.with(getActivity()).
                load(new File(image_uris.get(6).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);

        Glide.with(getActivity()).
                load(new File(image_uris.get(7).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        Glide.with(getActivity()).
                load(new File(image_uris.get(8).getPath())).override(700,700).
                placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg9);


        // Tags come from the same list, so each cell's tag names the URI it was given. onClick and
        // onDrag read URIs back from these tags rather than from the list.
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

    /**
     * Every branch does the same three steps for its cell. It stores the cell's name ("img1" to
     * "img9") and its tag URI in CollageEditingActivity's static fields, then opens EditerActivity
     * with SELECT_URI. Views with any other id do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_Image1:
                // SelectedImg is the link back to onActivityResult, which uses it to find the cell
                // to update.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;

            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri)ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image3:

                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri)ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri)ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image5:

                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri)ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri)ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri)ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri)ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image9:
                CollageEditingActivity.SelectedImg = "img9";
                CollageEditingActivity.selectedUri = (Uri)ivImg9.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            default:
                break;
        }
    }

    /**
     * The picture is replaced only when three things hold: the result is RESULT_OK, the request
     * code is SELECT_URI, and CollageEditingActivity.isChanged is true. Otherwise nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                // isChanged is set back to false after the branch chain whichever branch matched,
                // even if none did, so each change is applied at most once.
                if (CollageEditingActivity.isChanged) {

                    // SelectedImg picks the slot: "img1" means list index 0 and ivImg1, up to
                    // "img9" at index 8.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {

                        // The new URI goes into the list, the cell and its tag, so later taps,
                        // drags and readers of image_uris all see it.
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI loads straight into the view, without Glide's 700 by 700
                        // sizing or placeholder.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);

                        // Clearing the name means a later result that arrives without a new tap
                        // matches no branch.
                        CollageEditingActivity.SelectedImg ="";
                    } else if (CollageEditingActivity.SelectedImg.equals("img2")) {

                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    } else if (CollageEditingActivity.SelectedImg.equals("img3")) {

                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    } else if (CollageEditingActivity.SelectedImg.equals("img4")) {

                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    }
                    else if (CollageEditingActivity.SelectedImg.equals("img5")) {

                        image_uris.set(4, CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    }
                    else if (CollageEditingActivity.SelectedImg.equals("img6")) {

                        image_uris.set(5, CollageEditingActivity.selectedUri);
                        ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg6.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    }
                    else if (CollageEditingActivity.SelectedImg.equals("img7")) {

                        image_uris.set(6, CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg7.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    }
                    else if (CollageEditingActivity.SelectedImg.equals("img8")) {

                        image_uris.set(7, CollageEditingActivity.selectedUri);
                        ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg8.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";

                    }
                    else if (CollageEditingActivity.SelectedImg.equals("img9")) {

                        image_uris.set(8, CollageEditingActivity.selectedUri);
                        ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg9.setTag(CollageEditingActivity.selectedUri);

                        CollageEditingActivity.SelectedImg ="";


                    } CollageEditingActivity.isChanged = false;
                }
            }
        }

    }

    /**
     * Long-press handler that begins the drag. The dragged cell travels as the drag's local state
     * inside a PassObject, which onDrag reads on drop. Returning true consumes the long press.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the drop handler uses only the local state.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            PassObject obj = new PassObject(view);
            view.startDrag(dragData, shadow, obj, 0);
            return true;
        }
    }

    /**
     * Every cell uses this listener. It returns true for every action, including
     * ACTION_DRAG_STARTED, so every cell asks to receive the drop and any of them can be a target.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            // Dragging a cell onto another swaps their pictures. Here target is the drop target and
            // source is the cell the drag began on, so the drawables cross over. A drop onto the
            // same cell leaves it unchanged.
            case DragEvent.ACTION_DROP:
                ImageView target = (ImageView) v; //destination
                PassObject obj = (PassObject) event.getLocalState();
                ImageView source = (ImageView) obj.view; //source
                // Both drawables are read before either is set, so neither picture is lost in the
                // swap.
                Drawable sourceDrawable = source.getDrawable();
                Drawable targetDrawable = target.getDrawable();
                source.setImageDrawable(targetDrawable);
                target.setImageDrawable(sourceDrawable);

                // The tags are swapped along with the drawables, so each cell's tag keeps naming
                // the URI it now shows. image_uris swaps them too, so it tells the same.
                Uri imageUri = (Uri)v.getTag();
                v.setTag(source.getTag());
                source.setTag(imageUri);
                // After the tag swap, v holds the source's old URI and source holds the target's
                // old URI. indexOf finds the first position of each URI, and swap exchanges them.
                // For example, dragging cell 2 (URI A at index 1) onto cell 5 (URI B at index 4)
                // puts B at index 1 and A at index 4, matching the cells.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Holder for the dragged view, passed as drag local state from onLongClick to the drop branch
     * of onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

}
