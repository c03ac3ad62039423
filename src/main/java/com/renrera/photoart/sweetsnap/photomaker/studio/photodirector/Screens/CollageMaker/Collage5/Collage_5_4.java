/*
 * Shows a five-photo collage whose cells are loaded from the "urls" argument into a static URI
 * list, with each cell's current URI kept as that view's tag and in the matching list slot. The
 * host changes margins, tilt, corner radius and background through public setters that act on the
 * views built in onCreateView. Tapping a cell records which cell and its URI in static fields of
 * CollageEditingActivity, then starts EditerActivity. An OK result swaps the new URI into that
 * cell. A long-press drag onto another cell swaps the two photos, tags and list entries.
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

public class Collage_5_4 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_5_4";
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult, so
     * results from other requests are ignored.
     */
    public static final int SELECT_URI = 20;

    private View rootview;
    /**
     * Static, so the list is shared by every instance and outlives the fragment; index 0 to 4
     * matches ivImg1 to ivImg5.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    /**
     * One shape per cell, set as its background; setCorners changes these same objects later.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;
    LinearLayout fl_Container_Fragment;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_5_4, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments the list keeps whatever an earlier instance left in it; setImages
            // then needs at least five entries, or get(4) throws IndexOutOfBoundsException.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first because setImages and setIvBackground use the views it looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds a transparent rectangle per cell and wires each cell for tap, long-press drag and
     * drop.
     */
    private void bindView() {
        // Default Corners
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0f);
        // A transparent fill draws nothing itself; the shape only matters as the outline used for
        // clipping.
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0f);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Every cell is both a drag source and a drop target, so a photo can be dropped on any of
        // the other four.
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

        // From Lollipop on, setClipToOutline clips each image to its background shape, so the
        // corner radius shows on the photo. Below that only the background is set and the image is
        // not clipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

    /**
     * id is a drawable resource drawn as the image of the background view.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Sets the view's background, which shows behind and around the resource image set by
     * setIvBackground.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The value is halved before use, e.g. 20 gives 10 px on every side. The cast needs the
     * container's parent to lay out with FrameLayout params.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the value on every side, so two neighbouring cells end up the full value
     * apart: 20 gives 10 + 10 = 20 between them. The casts need each cell's parent to be a
     * LinearLayout.
     */
    public void setInnerMargin(int margin) {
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
    }

    /**
     * Each cell is inset by the size of the angle and then tilted by it. For example, -15 gives a
     * margin of 15 on every side and a rotation of -15 degrees. These margins replace any set by
     * setInnerMargin.
     */
    public void setRotation(int angle) {

        // abs gives the same inset for left and right tilts.
        int margin = Math.abs(angle);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(angle);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(angle);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(angle);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(angle);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(angle);
    }

    /**
     * The shapes are changed in place, so the views redraw with the new radius; clipping to it
     * only happens on Lollipop and later.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
    }


    /**
     * Glide decodes each file at most 700 by 700 and shows R.drawable.image while loading and when
     * loading fails. Only the URI's path is used, so each URI must point to a local file.
     */
    private void setImages() {


        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).
                placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).
                placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).
                placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).
                placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg4);

        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).
                placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg5);

        // The tag is the cell's own record of its URI; clicks, results and drops read and swap it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    @Override
    public void onClick(View v) {
        // Each case stores the cell name and its current URI in static fields before starting the
        // editor. onActivityResult later reads the same name to find the cell to update.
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
            default:
        }
    }


    /**
     * Applies an edit only when the result is OK, the request code matches and isChanged is set.
     * The new URI goes into the list slot, the view and the tag of the cell named by SelectedImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI decodes directly, without the 700 by 700 limit Glide used at
                    // first.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the name means a later result with no new tap matches no cell.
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
                // Resetting the flag stops a repeated result from applying the same edit again.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Starts a drag from the long-pressed cell.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty; the source view travels as local state instead, which
            // getLocalState returns only inside this app's process.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so the cell's click handler does not also
            // open the editor.
            return true;
        }
    }

    /**
     * Carries the source view of a drag so onDrag can reach it when the drop happens.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }


    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each cell keeps getting the
     * events up to the drop; only the drop itself is acted on.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Both casts assume the target and the source are ImageViews, which holds for the five
            // cells wired in bindView.
            ImageView img = (ImageView) v;
            ImageView localImg = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable localDrawable = localImg.getDrawable();
            Drawable img1Drawable = img.getDrawable();
            // Swaps the shown images directly without reloading, so each cell keeps its current
            // scaling and placeholder state.
            localImg.setImageDrawable(img1Drawable);
            img.setImageDrawable(localDrawable);

            // Tags are swapped first, then the list follows the tags. Example: cell 1 holds A at
            // index 0 and is dropped on cell 3, which holds C at index 2. After the tag swap
            // indexOf(A) is 0 and indexOf(C) is 2, and swapping them moves C to slot 0 and A to
            // slot 2. With duplicate URIs indexOf returns the first match. A drop on the same cell
            // swaps an index with itself and changes nothing.
            Uri tmp = (Uri) v.getTag();
            v.setTag(localImg.getTag());
            localImg.setTag(tmp);
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(localImg.getTag()));
        }
        return true;
    }
}
