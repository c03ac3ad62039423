/*
 * Shows a four-cell photo collage and lets the host screen restyle it and the user edit or
 * rearrange its pictures. onCreateView takes the URI list from the arguments, binds the four cells
 * and their shape backgrounds, loads the pictures and sets the background image. setCorners,
 * setInnerMargin and setRotation reshape the cells in place. A tap stores the cell's identity and
 * URI in CollageEditingActivity's static fields and opens EditerActivity; onActivityResult reads
 * them back. A long press drags one cell onto another, swapping pictures, tags and list entries so
 * the static image_uris list keeps matching the cells.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4;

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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_4_11 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_4_11";
    /**
     * Request code checked in onActivityResult to recognise the return from EditerActivity.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so one list is shared by every instance of this fragment; index 0..3 matches cells
     * 1..4, and setImages needs at least four entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;
    ImageView ivBackground;

    private View rootview;

    /**
     * One drawable per cell, kept as fields so setCorners can change the radius of drawables
     * already installed as the cells' backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_11, container, false);

        // Without arguments the static list keeps whatever an earlier instance left in it.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must come first, because setImages and setIvBackground use the views it looks
        // up.
        bindView();

        setImages();

        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // A transparent rectangle with radius 0: it shows nothing itself, but its outline is what
        // setClipToOutline clips the picture to once setCorners gives it a radius.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0.0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0.0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0.0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0.0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each cell is at once a drag source (long press), an editor launcher (click) and a drop
        // target (drag listener).
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener( this);
        ivImg1.setOnDragListener( this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
       ivImg2.setOnClickListener( this);
        ivImg2.setOnDragListener( this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3 = rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener( this);
        ivImg3.setOnDragListener( this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener( this);
        ivImg4.setOnDragListener( this);
        ivImg4.setBackground(shapeDrawable4);

        // From API 21 the cell content is clipped to the background's outline, so the corner
        // radius rounds the picture; below that the deprecated setter only installs the background
        // and nothing is clipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);

        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
        }
    }

    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The value is halved before use, e.g. 20 gives 10 on each side; the cast expects the
     * container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each cell gets half the value on every side, so two neighbours end up the full value apart:
     * 20 gives 10 + 10 = 20 between cells but only 10 at the outer edges.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams4);
    }

    /**
     * The margin is the rotation's absolute value used as pixels, e.g. -15 gives 15 on each side
     * and a -15 degree turn; this overwrites any margins set by setInnerMargin.
     */
    public void setRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation((float) rotation);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation((float) rotation);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation((float) rotation);
        LinearLayout.LayoutParams layoutParams4= (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation((float) rotation);
    }

    /**
     * The radius is in pixels and goes to the same drawables the cells use as backgrounds, so it
     * shows as rounded pictures only where clipping to outline is on.
     */
    public void setCorners(int i) {
        shapeDrawable1.setCornerRadius(i);
        shapeDrawable2.setCornerRadius(i);
        shapeDrawable3.setCornerRadius(i);
        shapeDrawable4.setCornerRadius(i);
    }

    /**
     * Each URI is read through getPath() into a File, so it must point at a local file; pictures
     * are sized to 700x700, with the same drawable shown while loading and on failure.
     */
    private void setImages() {
        // Set Image With Glide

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

        // The tag holds each cell's current URI so onClick and onDrag can read it from the view;
        // tags and image_uris are kept in step from here on.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The editor has no extras to read; these static fields tell it which picture to
                // open and tell onActivityResult which cell to update.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri=(Uri)ivImg1.getTag();

                Intent i = new Intent(getActivity(), EditerActivity.class);
                // Called on the fragment so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(i, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri=(Uri)ivImg2.getTag();

                Intent i2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri=(Uri)ivImg3.getTag();

                Intent i3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri=(Uri)ivImg4.getTag();

                Intent i4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i4, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with SELECT_URI and isChanged set counts; the editor must have put the
        // new picture in selectedUri.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_URI:
                    if (CollageEditingActivity.isChanged) {

                        if (CollageEditingActivity.SelectedImg.equals("img1")) {

                            // The new picture goes in through setImageURI rather than Glide, so it
                            // skips the 700x700 sizing used in setImages.
                            image_uris.set(0,CollageEditingActivity.selectedUri);
                            ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg1.setTag(CollageEditingActivity.selectedUri);

                            // Clearing the selection stops a later result from being applied to
                            // this cell again.
                            CollageEditingActivity.SelectedImg = "";
                        } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                            image_uris.set(1,CollageEditingActivity.selectedUri);
                            ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg2.setTag(CollageEditingActivity.selectedUri);

                            CollageEditingActivity.SelectedImg = "";
                        } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                            image_uris.set(2,CollageEditingActivity.selectedUri);
                            ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg3.setTag(CollageEditingActivity.selectedUri);

                            CollageEditingActivity.SelectedImg = "";
                        } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                            image_uris.set(3,CollageEditingActivity.selectedUri);
                            ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg4.setTag(CollageEditingActivity.selectedUri);
                            CollageEditingActivity.SelectedImg = "";
                        }
                        // Reset so a later return without an edit leaves the cells untouched.
                        CollageEditingActivity.isChanged = false;
                    }
                    break;
            }

        }
    }


    /**
     * Starts a drag with an empty ClipData; the dragged view travels in the local state as a
     * PassObject, and returning true consumes the long press so no click fires as well.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Only a drop changes anything, but true is returned for every event, including
        // ACTION_DRAG_STARTED, so each cell keeps receiving the drag's later events.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView view = (ImageView) v;
            // view is the drop target and view2 the dragged cell; dropping a cell on itself swaps
            // it with itself and changes nothing.
            ImageView view2 = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable tmp = view2.getDrawable();
            view2.setImageDrawable(view.getDrawable());
            view.setImageDrawable(tmp);

            // Tags are swapped first and the list is then swapped at the positions of the swapped
            // tags. Example: drag cell 1 (A, index 0) onto cell 3 (C, index 2): the tags become
            // cell 3 = A and cell 1 = C, indexOf gives 0 and 2, and the list becomes [C, _, A, _],
            // matching the cells.
            Uri tmp2 = (Uri)v.getTag();
            v.setTag(view2.getTag());
            view2.setTag(tmp2);
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view2.getTag()));
        }
        return true;
    }

    /**
     * Carries the dragged view from onLongClick to onDrag through the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View view1) {
            view = view1;
        }
    }
}
