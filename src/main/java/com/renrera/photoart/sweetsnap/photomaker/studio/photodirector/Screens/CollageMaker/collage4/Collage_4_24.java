/*
 * Shows four photos as a collage in an Android Fragment. onCreateView takes the "urls" list from
 * its arguments into the static image_uris, wires up the four CollageTouchImageView cells, loads
 * the first four URIs into them with Glide and tags each cell with its URI. Public setters let the
 * host change the background, margins, rotation and corner radius. A tap stores the chosen cell
 * and its URI in static fields of CollageEditingActivity and opens EditerActivity, and
 * onActivityResult writes the edited URI back. A long press starts a drag carrying a PassObject,
 * and a drop on another cell swaps the two images, their tags and their list positions.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_4_24 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootview;
    private static final String TAG = "Collage_4_24";
    ImageView ivBackground;

    FrameLayout fl_Container_Fragment;

    /**
     * Static, so every instance of this class shares one list. Indexes 0 to 3 map to cells 1 to 4,
     * and setImages calls get(0) through get(3), so the list must hold at least four URIs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * Request code sent with the editor launch and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;


    /**
     * One drawable per cell, kept as fields so setCorners can change the radius on the same
     * instances that bindView set as backgrounds.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;

    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_24, container, false);


        Bundle bundle = getArguments();
        // With no arguments, the list left over from an earlier instance is kept, because the
        // field is static.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run first, because setImages and setIvBackground use the views it looks
        // up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        // Filled with R.color.transpernt and starting with a radius of 0, so cells begin with
        // square corners.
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


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each cell gets three handlers: a long press starts a drag, a tap opens the editor, and
        // the drag listener receives drops from other cells.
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


        // setClipToOutline exists only from API 21. There the photo is clipped to the background's
        // rounded shape. On older versions only the background is set, so the photo itself is not
        // clipped.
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

    /**
     * onCreateView passes CollageEditingActivity.BgId here, so the background shows at creation
     * time.
     */
    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }

    /**
     * Sets the view's background, which is drawn behind whatever image setIvBackground put in the
     * same view.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Splits the margin evenly: margin 20 gives 10 px on every side of the container. The cast
     * requires the container's parent to use FrameLayout.LayoutParams.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lps.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(lps);
    }

    /**
     * Cell 1 sits in a FrameLayout and cells 2 to 4 in LinearLayouts, so the casts must match the
     * layout file. Integer division drops odd remainders: margin 15 gives 7 on each side.
     */
    public void setInnerMargin(int margin) {

        FrameLayout.LayoutParams lps1 = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
        lps1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(lps1);

        LinearLayout.LayoutParams lps2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lps2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(lps2);

        LinearLayout.LayoutParams lps3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lps3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(lps3);

        LinearLayout.LayoutParams lps4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lps4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(lps4);
    }

    /**
     * Rotates only cells 2 to 4 by the given degrees and gives them a margin of its absolute
     * value, so -10 and 10 both give a 10 px margin. These margins overwrite any set by
     * setInnerMargin.
     */
    public void setRotation(int rotation) {

        int r = Math.abs(rotation);

        LinearLayout.LayoutParams lps2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lps2.setMargins(r, r, r, r);
        ivImg2.setLayoutParams(lps2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams lps3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lps3.setMargins(r, r, r, r);
        ivImg3.setLayoutParams(lps3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams lps4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lps4.setMargins(r, r, r, r);
        ivImg4.setLayoutParams(lps4);
        ivImg4.setRotation(rotation);
    }

    /**
     * Changes the radius on the shared background drawables, so every cell updates together. A
     * value of 0 gives square corners again.
     */
    public void setCorners(int value) {
        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);

    }

    /**
     * Builds a File from each URI's path, so the URIs are expected to be file paths. override(700,
     * 700) limits the decoded size, and the placeholder and error image show while loading or on
     * failure.
     */
    private void setImages() {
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

        // The tags record which URI each cell shows. onClick reads them, and onDrag swaps them
        // along with the images.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    @Override
    public void onClick(View v) {

        // Each case stores a cell key from "img1" to "img4" and that cell's current URI in
        // CollageEditingActivity's static fields, then opens EditerActivity. onActivityResult
        // later reads the same fields.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result is OK, the request code matches and
        // CollageEditingActivity.isChanged is true. The SelectedImg key picks the index to update.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads the image directly, without Glide, so the 700 px size
                    // limit does not apply here.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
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
                } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Clearing the flag, along with SelectedImg above, stops a later result from
                // reapplying the same edit.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    // On drop, swaps the images and their URI tags between the dragged view and the target view
    @Override
    public boolean onDrag(View view, DragEvent event) {

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each cell receiving
        // drag events, but only the drop does any work.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView currentView = (ImageView) view;
            // The local state is the PassObject made in onLongClick, and it holds the cell where
            // the drag started.
            ImageView passedView = (ImageView) ((PassObject) (event.getLocalState())).view;

            Drawable temp = passedView.getDrawable();
            passedView.setImageDrawable(currentView.getDrawable());
            currentView.setImageDrawable(temp);

            Uri tempUri = (Uri) view.getTag();
            view.setTag(passedView.getTag());
            passedView.setTag(tempUri);
            // The tags have already been swapped, so indexOf finds each URI's old position.
            // Dragging cell 1 (A) onto cell 3 (C) in [A,B,C,D] gives indexes 0 and 2, and the list
            // becomes [C,B,A,D], matching the cells. Dropping a cell onto itself swaps an index
            // with itself, so nothing changes.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(passedView.getTag()));
        }

        return true;
    }

    /**
     * Returning true uses up the long press, so a drag does not also fire the cell's click
     * handler.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty, because the drop reads only the local state and never the
            // clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);

            return true;
        }
    }

    /**
     * Holds the source view, passed as drag local state so onDrag can find the cell the drag
     * started from.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
