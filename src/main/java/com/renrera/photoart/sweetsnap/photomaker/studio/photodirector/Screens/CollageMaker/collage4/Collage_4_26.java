/*
 * Shows four photos in a fixed collage layout and lets the user tap one to edit it or long-press
 * and drag it onto another slot to swap them. onCreateView reads the photo list from the
 * arguments, wires the four image views, loads the photos and applies the background chosen in
 * CollageEditingActivity. Tapping a photo and handling the result go through static fields of
 * CollageEditingActivity (SelectedImg, selectedUri, isChanged). The static image_uris list and
 * each view's tag are kept in the same order, so slot 1 matches index 0. Public setters let the
 * host change the background, margins, rotation and corner radius.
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

public class Collage_4_26 extends Fragment implements View.OnClickListener, View.OnDragListener {
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_4_26";
    /**
     * Static, so every instance of this fragment shares it. Index 0 to 3 maps to ivImg1 to ivImg4,
     * and setImages reads all four positions, so the list needs at least four entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    FrameLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * Each image view gets its own transparent rectangle as its background. On API 21 and later
     * the view clips to that outline, so setCorners changes the visible corners of the photos.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_collage_4_26, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The list from the arguments replaces the shared static list, and its order decides
            // which photo lands in which slot.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView has to run first because setImages and setIvBackground use the view fields it
        // assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        // A transparent fill keeps the shape from tinting the photo. Its only job is to supply an
        // outline for clipping, starting with square corners.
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
        // Each slot starts a drag on long-press, opens the editor on tap, and also acts as a drop
        // target for drags from the other slots.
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

        // setClipToOutline exists from API 21, so on newer devices the image is cut to the rounded
        // background. Older devices only set the background and get no clipping.
        if (Build.VERSION.SDK_INT >= 21) {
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

    public void setIvBackground(int Bg) {
        ivBackground.setImageResource(Bg);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The margin is halved and applied on all four edges of the container. For example, 20 gives
     * 10 px on each side.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);

    }

    /**
     * Each photo gets half the margin on every side, so two neighbouring photos end up one full
     * margin apart. For example, 20 gives 10 + 10. ivImg1's parameters are cast as FrameLayout and
     * the others as LinearLayout, so the casts must match each view's parent in the layout.
     */
    public void setInnerMargin(int margin) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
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

    }

    /**
     * Only photos 2 to 4 are rotated, and ivImg1 stays upright. Their margins are set to the
     * absolute angle, which overrides any inner margin. For example, -15 rotates them 15 degrees
     * counter-clockwise inside a 15 px margin.
     */
    public void setRotation(int rotation) {
        int abs = Math.abs(rotation);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(abs, abs, abs, abs);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(abs, abs, abs, abs);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(abs, abs, abs, abs);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotation);

    }

    /**
     * The views draw from these same drawable instances, so changing the radius here changes every
     * photo's clip shape.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
    }

    private void setImages() {

        // Glide loads a File built from the URI's path, so these URIs must point to local file
        // paths. Decoding is capped at 700 x 700, and the same drawable is shown while loading and
        // on failure.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);

        // The tag records which URI each slot currently shows. The click and drop handlers read
        // and swap these tags.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        // Stores the tapped slot's name and URI in CollageEditingActivity, then opens
        // EditerActivity with SELECT_URI so onActivityResult can tell which slot to update.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = ((Uri) ivImg1.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = ((Uri) ivImg2.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = ((Uri) ivImg3.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = ((Uri) ivImg4.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only when the editor returns RESULT_OK and has set isChanged. The edited URI in
        // selectedUri then replaces the list entry, the displayed image and the tag of the slot
        // named by SelectedImg.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // The edited image is set directly with setImageURI instead of Glide, so the
                    // 700 x 700 limit does not apply here.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name and then resetting isChanged keeps a later result
                    // from being applied to this slot again.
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
                CollageEditingActivity.isChanged = false;
            }
        }

    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {

            // Returning true here registers the view for the rest of the drag, which is what lets
            // it receive ACTION_DROP.
            case DragEvent.ACTION_DRAG_STARTED:

                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DROP:
                // swap the images and their uri tags between the drop target and the dragged view
                ImageView current, dragged;
                current = (ImageView) view;
                // The source view comes from the PassObject that onLongClick handed to startDrag
                // as local state.
                dragged = (ImageView) ((PassObject) event.getLocalState()).view;

                Drawable tempImg = dragged.getDrawable();
                dragged.setImageDrawable(current.getDrawable());
                current.setImageDrawable(tempImg);

                // After the drawables, the URI tags are swapped so each view's tag still names the
                // photo it now shows.
                Uri tag_temp = ((Uri) view.getTag());
                view.setTag(dragged.getTag());
                dragged.setTag(tag_temp);
                // Once the tags are swapped, indexOf finds each URI's old list position, and
                // swapping those positions keeps image_uris in slot order. Dropping a view on
                // itself gives equal indices, so nothing changes.
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(dragged.getTag()));
                break;

            case DragEvent.ACTION_DRAG_ENDED:

            default:
                break;
        }

        // Every event apart from DRAG_STARTED falls through to here and also reports true.
        return true;
    }

    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty because the dragged view travels as local state, which only
            // receivers in the same activity can read.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

            // startDrag is called with flags 0, which gives a plain drag inside this window.
            view.startDrag(clipData, dragShadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Carries the view where a drag started so the drop handler can swap images and tags with it.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;

        }
    }

}
