/*
 * Arranges three photos in a collage fragment and lets the user restyle them, tap one to edit it,
 * or long-press and drag one onto another to swap them. onCreateView takes the URI list from the
 * "urls" argument into the static image_uris, wires every image view, loads each photo with Glide
 * and tags each view with its URI. Each view's tag and its slot in image_uris (0, 1, 2 for ivImg1,
 * ivImg2, ivImg3) stay in step through edits and drag swaps. Editing hands the slot and URI to
 * EditerActivity through static fields on CollageEditingActivity and reads them back in
 * onActivityResult. The public setters let the host change background, margins, rotation and
 * corners after the view exists.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3;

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

public class Collage_3_4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_3_4";

    /**
     * Static, so all instances of this class share one list; onCreateView replaces it only when
     * arguments are present.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    private View rootview;
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    ImageView ivBackground;
    /**
     * Request code that onActivityResult matches before applying an edited image.
     */
    public static final int SELECT_URI = 20;
    /**
     * One background per image view; setCorners changes these objects in place, so the views pick
     * up the new radius without being given new backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    public Collage_3_4() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        rootview = inflater.inflate(R.layout.fragment_collage_3_4, container, false);

        Bundle arguments = getArguments();
        // With no arguments the static list keeps its earlier contents, and setImages still reads
        // indices 0 to 2 from it.
        if (arguments != null) {
            image_uris = arguments.getParcelableArrayList("urls");
        }

        bindView();
        // Must run after bindView, because it writes into the image views that bindView looks up.
        setImages();
        // The background comes from the host activity's static BgId, so a newly created view shows
        // the currently chosen background.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // A transparent rectangle gives each view an outline for clipping without any visible
        // fill; the radius starts at 0 until setCorners changes it.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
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

        // On API 21 and up, clipToOutline clips each photo to its background's rounded outline.
        // Below 21 only the background is set, so the photo itself is not clipped.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
        }
    }

    /**
     * The argument is used as a drawable resource id and drawn as the background view's image.
     */
    public void setIvBackground(int color) {
        ivBackground.setImageResource(color);
    }

    /**
     * Sets the colour behind the background view's image, so it shows only where that image is
     * transparent or missing.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Halves the value onto every side, for example 20 gives 10 px per side and 15 gives 7. The
     * cast needs the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    /**
     * Each image gets half the value on every side, so two neighbouring images end up a full
     * margin apart (10 + 10 for 20).
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lp1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(lp3);

    }

    /**
     * Uses the absolute angle as the margin, so -12 turns the images 12 degrees counter-clockwise
     * with 12 px margins. This writes the same layout params as setInnerMargin, so whichever of
     * the two runs last decides the margins.
     */
    public void setRotation(int rotation) {
        int border = Math.abs(rotation);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lp1.setMargins(border, border, border, border);
        ivImg1.setLayoutParams(lp1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(border, border, border, border);
        ivImg2.setLayoutParams(lp2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(border, border, border, border);
        ivImg3.setLayoutParams(lp3);
        ivImg3.setRotation(rotation);
    }

    public void setCorners(int profileViewCorners) {
        shapeDrawable1.setCornerRadius(profileViewCorners);
        shapeDrawable2.setCornerRadius(profileViewCorners);
        shapeDrawable3.setCornerRadius(profileViewCorners);
    }

    private void setImages() {
        // Each URI's path is opened as a file, so only file-scheme URIs resolve. The decode size
        // is capped at 700x700, and the same drawable is shown while loading and on failure.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);

        // onClick and onDrag read these tags as the current URI for each view.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }

    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the source view travels in the local state, which
            // only this app's drag listeners receive.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press, so no click and no editor launch follows the
            // drag.
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // The Intent carries no extras; the slot name and URI reach the editor only through
        // CollageEditingActivity's static fields.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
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
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Acts only when the editor set isChanged, and uses SelectedImg to choose the slot.
        // setImageURI loads the image directly, without Glide's 700 px cap.
        if (result == Activity.RESULT_OK && request == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name keeps a later result from overwriting this slot.
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including ACTION_DRAG_STARTED, is what lets each image
        // view go on to receive the drop.
        int action = event.getAction();

        switch (action) {
            case DragEvent.ACTION_DROP:
                // Swap image and URI tag between the drop target and the dragged view
                ImageView imageView = (ImageView) v;
                PassObject object = (PassObject) event.getLocalState();
                ImageView dragedImg = (ImageView) object.view;

                Drawable toSwapDrawable = dragedImg.getDrawable();
                // The target's URI is saved before its tag is overwritten two lines below.
                Uri toSwapUri = (Uri) v.getTag();
                dragedImg.setImageDrawable(imageView.getDrawable());
                imageView.setImageDrawable(toSwapDrawable);

                v.setTag(dragedImg.getTag());
                dragedImg.setTag(toSwapUri);
                // After the tags are exchanged, indexOf finds each URI's old slot, and swapping
                // them keeps the list in step with the views. For example, dragging ivImg1 (A)
                // onto ivImg3 (C) in [A,B,C] gives [C,B,A]. A drop onto the view itself, or two
                // equal URIs, gives the same index twice and leaves the list unchanged.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragedImg.getTag()));

                break;
        }
        return true;
    }

    /**
     * Wraps the dragged view as the drag's local state so onDrag can find the source of a drop.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
