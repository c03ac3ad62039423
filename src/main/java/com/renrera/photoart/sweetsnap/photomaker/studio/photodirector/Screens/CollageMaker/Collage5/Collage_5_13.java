/*
 * Shows five photos in a collage layout over a background image, reading the photo URIs from the
 * "urls" argument into a static list that maps index 0 to 4 onto the five cells in order.
 * onCreateView inflates the layout, wires each cell for click, long-press and drop, loads the
 * photos with Glide and tags each cell with its URI. Public setters let the host change margins,
 * rotation, corner radius and background. A tap stores the cell name and URI in static fields of
 * CollageEditingActivity and opens EditerActivity; onActivityResult writes the edited URI back
 * into the list and the cell. A long-press drag dropped on another cell swaps the two photos,
 * their tags and their list entries.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5;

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

public class Collage_5_13 extends Fragment implements View.OnClickListener , View.OnDragListener {

    private View rootview;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    ImageView ivBackground;
    /**
     * Static, so every instance of this fragment shares one list; it must hold at least five URIs
     * before setImages runs, or get(4) throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    private static final String TAG = "Collage_5_13";
    /**
     * One drawable per cell, used as that cell's background, so setCorners can reshape all five
     * cells by changing these objects in place.
     */
    GradientDrawable shapeDrawable1 , shapeDrawable2 , shapeDrawable3 , shapeDrawable4 , shapeDrawable5;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_5_13, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared list only when arguments exist; without them the URIs left by a
            // previous instance are reused, and if the bundle lacks "urls" the list becomes null.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // Must run before the next two calls, since setImages and setIvBackground use the views
        // that bindView assigns.
        bindView();
        setImages();
        // The background resource id comes from a static field of CollageEditingActivity rather
        // than from the arguments.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Starts each cell with a transparent, square-cornered rectangle background and attaches the
     * long-press drag starter, the click handler and the drop handler to all five image views.
     */
    private void bindView() {
        shapeDrawable1= new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2= new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3= new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4= new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5= new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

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

        // From API 21, clip-to-outline trims each photo to its background's outline, so a later
        // corner radius rounds the photo itself; below 21 only the background is set and photos
        // keep square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);

        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
        }
    }

    public void setIvBackground(int ivBackgrondID) {
        ivBackground.setImageResource(ivBackgrondID);
    }


    /**
     * Colours the view behind the background image, so it shows only where that image is
     * transparent or absent.
     */
    public void setBackgroundColor(int Color) {
        ivBackground.setBackgroundColor(Color);
    }

    /**
     * Halves the value before applying it on all four sides, e.g. 21 becomes 10 by integer
     * division; the cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the margin on every side, so two neighbours together leave the full gap,
     * e.g. 20 gives 10 per side and 20 between adjacent cells; the cells must sit directly in
     * LinearLayouts for the casts to hold.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params5);
    }

    /**
     * The rotation in degrees also becomes every cell's margin by its absolute value, e.g. -15
     * rotates each cell by -15 degrees and sets 15 on each side; this overwrites any margin set by
     * setInnerMargin.
     */
    public void setRotation(int rotation) {
        int valueOs2 = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(valueOs2, valueOs2, valueOs2, valueOs2);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(valueOs2, valueOs2, valueOs2, valueOs2);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(valueOs2, valueOs2, valueOs2, valueOs2);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(valueOs2, valueOs2, valueOs2, valueOs2);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(valueOs2, valueOs2, valueOs2, valueOs2);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(rotation);
    }
    /**
     * Changes the radius on the drawables already attached as backgrounds, so no new setBackground
     * call is needed for the cells to take the new shape.
     */
    public void setCorners(int corners) {
            shapeDrawable1.setCornerRadius(corners);
            shapeDrawable2.setCornerRadius(corners);
            shapeDrawable3.setCornerRadius(corners);
            shapeDrawable4.setCornerRadius(corners);
            shapeDrawable5.setCornerRadius(corners);
    }


    /**
     * Each URI's path is loaded as a local file and scaled to 700 by 700, with the same drawable
     * shown while loading and on failure; the tags set afterwards are how click, drop and result
     * handling tell which URI a cell shows.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);

        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));

    }

    /**
     * Records which cell was tapped and its current URI in static fields, which EditerActivity and
     * onActivityResult read, then opens the editor under the SELECT_URI request code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent i1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i1, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent i2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent i3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent i4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i4, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent i5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i5, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Applies a result only when the editor has flagged a change; the stored cell name
            // picks which list slot and view to update.
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged == true) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Loads the edited URI directly into the view, without the Glide scaling used
                    // in setImages.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the name means a later result without a new tap matches no cell.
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
                } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                    image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Reset so that the next result leaves the cells untouched unless the editor flags
                // a new change.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returns true for every event so each cell keeps receiving the drag through to ACTION_DROP;
     * only the drop does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView dropTarget = (ImageView) v;
                // The dragged view arrives through the local state set in onLongClick, because the
                // clip data carries nothing.
                ImageView dragedview = (ImageView) ((PassObject) event.getLocalState()).view;

                Drawable drawable = dragedview.getDrawable();
                dragedview.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(drawable);

                // swap the uri tags along with the images
                Uri dtTag = (Uri) v.getTag();
                v.setTag(dragedview.getTag());
                dragedview.setTag(dtTag);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragedview.getTag()));
                break;
        }
        return true;
    }

    /**
     * Starts a drag on long-press; returning true consumes the long-press, so a click is not also
     * delivered.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        public dragTouchListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            // Empty label and text; the drop handler uses only the local state passed in
            // startDrag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags 0 keeps the drag within this app's windows, so the local state object can be
            // read by the drop handler.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);    // Start the drag
            return true;
        }
    }

    /**
     * Carries the dragged view as the drag's local state so onDrag can swap images and tags with
     * it.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
