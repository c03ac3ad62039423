/*
 * A five-photo collage screen: it loads five image URIs into five touch image views over a
 * background image, lets each tile be tapped to open an external editor, and lets a tile be
 * long-pressed and dropped on another to swap the two photos. The static list image_uris and each
 * tile's view tag both hold the current URI per tile, and every swap or edit updates both.
 * CollageEditingActivity's static fields carry the selected tile and the edited URI between
 * onClick and onActivityResult. The public setters restyle background, margins, rotation and
 * corner radius after the view exists.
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

public class Collage_5_14 extends Fragment implements View.OnClickListener, View.OnDragListener {

    LinearLayout fl_Container_Fragment;
    private View rootview;
    /**
     * Tile N shows image_uris entry N-1 and carries that URI as its tag; clicks, drags and edit
     * results depend on this pairing.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    ImageView ivBackground;
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_5_14";
    /**
     * Static, so it is shared by every instance and outlives the fragment. onCreateView replaces
     * it only when arguments are present; otherwise the previous list is reused.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * One drawable per tile, so the corner radius can be changed on the same objects later without
     * assigning new backgrounds.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run before setImages, because setImages writes into the views it looks up.
        // The background comes from the static CollageEditingActivity.BgId.
        rootview = inflater.inflate(R.layout.fragment_collage_5_14, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The list must hold at least five URIs. setImages reads indexes 0 to 4, and
            // ArrayList.get throws IndexOutOfBoundsException on a shorter list.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Creates the transparent, square-cornered backgrounds, looks up the container and the five
     * tiles, and wires each tile to the long-press drag starter, the click handler and the drop
     * handler.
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

        // Below API 21 setClipToOutline does not exist, so there only the background is applied,
        // and later corner changes round the background but not the photo.
        if (Build.VERSION.SDK_INT >= 21) {
            // clip the images to the outline of their rounded background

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
            // lets apply rounded drawable
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);

        }

    }

    /**
     * Sets the image drawn by the background view, so it appears over any color set by
     * setBackgroundColor on the same view.
     */
    public void setIvBackground(int background) {
        ivBackground.setImageResource(background);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side, so the total gap between two edges equals the value. With
     * integer division, 7 gives 3 per side. The cast requires the container's parent to be a
     * FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each tile gets half the margin on every side, so two neighbouring tiles are separated by
     * about the full value, for example 10 gives 5 plus 5. The casts require the tiles' parent to
     * be a LinearLayout.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(params5);
    }

    /**
     * The margin equals the absolute angle so rotated tiles get room to turn. For example, -15
     * gives a margin of 15 px and a rotation of -15 degrees. This replaces any margin set earlier
     * by setInnerMargin.
     */
    public void setRotation(int rot) {
        int rotation = Math.abs(rot);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(rotation, rotation, rotation, rotation);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rot);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(rotation, rotation, rotation, rotation);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rot);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(rotation, rotation, rotation, rotation);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rot);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(rotation, rotation, rotation, rotation);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rot);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(rotation, rotation, rotation, rotation);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(rot);
    }

    /**
     * Changes the radius on the drawables already used as tile backgrounds. On API 21 and above,
     * clipping to the outline also rounds the photos themselves.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
    }

    /**
     * Each URI is read through getPath() as a plain file path, so only file-path URIs load. A
     * failed load shows R.drawable.image. The decode size is bounded to 700 by 700.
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

        // The tags are the source of truth for onClick and onDrag, which read the current URI from
        // the view rather than from a fixed index.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    /**
     * Records which tile was tapped and its current URI in CollageEditingActivity's static fields,
     * then opens the editor with SELECT_URI. onActivityResult reads those same fields back, so the
     * editor has to leave them set.
     */
    @Override
    public void onClick(View v) {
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three checks must pass. A cancelled edit, another request code, or an editor that
        // did not set isChanged leaves every tile as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                // Clearing the selection stops a later result from being applied to this tile
                // again.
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
            // Reset so the next edit must set the flag afresh before a result is applied.
            CollageEditingActivity.isChanged = false;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap the images and their uris between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The local state is the PassObject created in dragTouchListener. It is the only
                // way the drop target learns which tile was dragged.
                PassObject obj = (PassObject) event.getLocalState();
                View view = obj.view;

                ImageView source = (ImageView) view;

                Drawable dropped_item = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(dropped_item);

                // Tags are swapped first, so the list swap can find both URIs. For example, with
                // [A,B,C,D,E], dropping tile 1 (A) on tile 3 (C) leaves tile 3 tagged A and tile 1
                // tagged C. indexOf then gives 2 for C and 0 for A, the swap yields [C,B,A,D,E],
                // and the list again matches the tiles.
                Uri targerUri = (Uri) v.getTag();
                v.setTag(source.getTag());
                source.setTag(targerUri);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));

                break;
        }
        return true;
    }

    /**
     * Carries the dragged view as the drag's local state, so onDrag can reach the source view
     * directly.
     */
    class PassObject {
        View view;

        public PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag on long-press with empty clip data and a shadow of the pressed view. Returning
     * true consumes the long press, so the tile's click does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject obj = new PassObject(v);
            v.startDrag(data, shadowBuilder, obj, 0);
            return true;
        }
    }
}
