/*
 * Shows five photos as a collage over a background image, reading their URIs from the fragment
 * arguments under "urls" into a static list that all instances of the class share. Each list index
 * 0 to 4 is loaded with Glide into one of five image cells, and the cell's tag also holds that
 * URI. Tapping a cell records the cell and its URI in static fields of CollageEditingActivity and
 * opens EditerActivity; when it returns with a change, that cell's image, tag and list entry are
 * replaced. A long press starts a drag carrying the pressed view, and dropping it on another cell
 * swaps the two cells' images, tags and list positions. Public setters let the host change the
 * background, margins, rotation and corner radius of the cells.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class Collage_5_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so it outlives any single fragment view. onCreateView replaces it when arguments
     * exist. Index n holds the URI shown in cell n+1, and onActivityResult and onDrag keep that
     * order in step with the cell tags.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * One background shape per cell. setCorners changes their radius, and on API 21 and above
     * clipToOutline makes the cell's image follow the same rounded outline.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;

    private static final String TAG = "Collage_5_2";
    private View rootview;

    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    LinearLayout fl_Container_Fragment;

    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_5_2, container, false);

        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            // Without arguments the list from an earlier instance stays in use. setImages reads
            // indices 0 to 4, so the list must hold at least five URIs.
            image_uris = bundle1.getParcelableArrayList("urls");
        }

        // The views must be bound before setImages and setIvBackground, because both use the view
        // fields that bindView assigns.
        bindView();
        setImages();

        // The background drawable comes from the static BgId that CollageEditingActivity holds.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Creates a transparent, square-cornered background for each cell. It then finds the
     * container, the background and the five cells, and attaches the long-click drag starter plus
     * this fragment as click and drag listener to each cell.
     */
    private void bindView() {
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

        // Clipping to the outline is available from API 21. Without it, older devices still show
        // the shape as a background, but the photo is not cut to rounded corners.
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

    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    /**
     * The argument goes to setBackgroundColor, so it is used as a color value.
     */
    public void setBackgroundColor(int resId) {
        ivBackground.setBackgroundColor(resId);
    }

    /**
     * Half the value goes on each side, using integer division; for example, 20 gives 10 on every
     * side and 15 gives 7. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int value = margin / 2;
        layoutParams.setMargins(value, value, value, value);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each cell gets half the margin on every side, so two neighbouring cells end up a full margin
     * apart (20 gives 10 + 10). The outer edge of the grid gets only the half. Each cast requires
     * the cell's parent to be a LinearLayout.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int value = margin / 2;
        layoutParams1.setMargins(value, value, value, value);
        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(value, value, value, value);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(value, value, value, value);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(value, value, value, value);
        ivImg4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(value, value, value, value);
        ivImg5.setLayoutParams(layoutParams5);
    }

    /**
     * Rotates every cell by the same angle around its own centre and uses the absolute angle as
     * the margin in pixels. For example, -15 gives margins of 15 on all sides. These margins
     * overwrite those from setInnerMargin, and a later call to setInnerMargin overwrites them in
     * turn.
     */
    public void setRotation(int degree) {

        int margins = Math.abs(degree);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(margins, margins, margins, margins);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(degree);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margins, margins, margins, margins);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(degree);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margins, margins, margins, margins);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(degree);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margins, margins, margins, margins);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(degree);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(margins, margins, margins, margins);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(degree);
    }

    /**
     * Changes the shared shape objects that are already set as cell backgrounds, so no new
     * background is assigned here.
     */
    public void setCorners(int radious) {

        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
    }

    /**
     * Each URI's path is opened as a local File and downsampled to 700×700, with the same drawable
     * shown while loading and on failure. URIs that have no file path behind them fall back to
     * that drawable.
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

        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        // The tags record which URI each cell currently shows, and onClick and onDrag read them
        // instead of the list.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    @Override
    public void onClick(View view) {
        // Which cell was tapped and its URI reach the editor only through static fields on
        // CollageEditingActivity; the intent itself carries no extras.
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent editerIntent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editerIntent1, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent editerIntent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editerIntent2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent editerIntent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editerIntent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent editerIntent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editerIntent4, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent editerIntent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editerIntent5, SELECT_URI);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for SELECT_URI with isChanged set updates a cell. In every other case
        // the cell is left as is, and SelectedImg keeps its last value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    // SelectedImg is compared against the same "img1" to "img5" labels that
                    // onClick wrote, which picks the cell and the list index 0 to 4 to update.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // Here the image is set straight from the URI, so this cell is no longer
                        // limited to the 700×700 size that Glide applied in setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the label means a repeated result cannot match any cell again.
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

                    // Resetting the flag means a later result with no change in the editor does
                    // not reapply the old URI.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including the drag start, keeps each cell registered to
        // receive the following drag events and the drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // Swap the images and their URI tags between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The local state is the PassObject that onLongClick passed to startDrag, so
                // source is the cell where the drag began.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
                Drawable sourceDrawable = source.getDrawable();
                Drawable targetDrawable = target.getDrawable();
                source.setImageDrawable(targetDrawable);
                target.setImageDrawable(sourceDrawable);

                // The tags are read after the drawables are swapped, but each still names the URI
                // its cell showed before the drop.
                Uri targetUri = (Uri) v.getTag();
                Uri sourceUri = (Uri) source.getTag();

                v.setTag(sourceUri);
                source.setTag(targetUri);
                // With the tags already swapped, indexOf finds each moved URI's old slot, and
                // swapping those slots matches the list to the cells. For example, [A,B,C,D,E]
                // with B dropped on D gives indices 1 and 3 and the list [A,D,C,B,E]. A drop onto
                // the same cell, or two equal URIs, yields equal indices, so the list stays the
                // same.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));
                break;
        }
        return true;
    }

    /**
     * Wraps the dragged view so onDrag can get it back from DragEvent.getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag on long press. The clip data is a plain-text item holding an empty string, and
     * onDrag uses only the local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData.Item itemData = new ClipData.Item("");
            String[] clipDataType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData clipData = new ClipData("", clipDataType, itemData);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The drag shadow is drawn from the pressed view itself, and flags 0 keep the drag
            // inside this app's windows.
            v.startDrag(clipData, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }
}
