/*
 * Shows a collage of three photos in the fragment_collage_3_18 layout, with the same editing,
 * styling and rearranging behaviour. onCreateView puts the "urls" argument into the static
 * image_uris, binds the three CollageTouchImageView slots, loads them through Glide and sets the
 * background from CollageEditingActivity.BgId. The setters for background, margins, rotation and
 * corners rely on fields assigned in onCreateView. A tap hands the slot name and Uri to
 * EditerActivity through static fields of CollageEditingActivity, which onActivityResult reads
 * back. A drag from one slot to another exchanges their photos, their Uri tags and their positions
 * in image_uris.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3;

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

public class Collage_3_18 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_3_18";

    /**
     * Static, so every instance of this class shares it; positions 0, 1 and 2 belong to ivImg1,
     * ivImg2 and ivImg3, and taps, drags and edits keep them matched.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();


    /**
     * Request code compared in onActivityResult before the editor's result is used.
     */
    public static final int SELECT_URI = 20;
    FrameLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    /**
     * One drawable per slot, since a Drawable holds only one callback to the view drawing it;
     * setCorners gives all three the same radius.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;

    private View rootview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_18, container, false);

        Bundle arguments = getArguments();

        // When there are no arguments, the list left by an earlier instance stays and its Uris are
        // displayed.
        if (arguments != null) {
            image_uris = arguments.getParcelableArrayList("urls");
        }

        // The order matters: setImages and setIvBackground use the view fields that bindView fills
        // in.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        // Radius 0 keeps the corners square until setCorners changes it.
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


        // On API 21 and above, clipToOutline crops each photo to its background's outline, so a
        // radius from setCorners rounds the image; older versions set the background only and do
        // no clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Each side receives half the value, rounded down: 25 pixels gives 12. The cast assumes the
     * container's parent is a FrameLayout.
     */
    public void setOuterMargin(int pixels) {
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int marg = (pixels / 2);
        params2.setMargins(marg, marg, marg, marg);
        fl_Container_Fragment.setLayoutParams(params2);
    }

    /**
     * ivImg1 has FrameLayout params while ivImg2 and ivImg3 have LinearLayout params, so these
     * casts rely on that layout; 10 pixels puts 5 on every side.
     */
    public void setInnerMargin(int pixels) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
        int marg = (pixels / 2);
        params.setMargins(marg, marg, marg, marg);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(marg, marg, marg, marg);
        ivImg2.setLayoutParams(params1);


        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(marg, marg, marg, marg);
        ivImg3.setLayoutParams(params2);
    }

    /**
     * Only ivImg2 and ivImg3 rotate, each with a margin equal to the absolute angle: 20 turns them
     * by 20 degrees with 20 pixels on every side. The margins replace those from setInnerMargin
     * and are replaced by it in turn, so the last call decides.
     */
    public void setRotation(int rotation) {
        int pixels = Math.abs(rotation);


        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(pixels, pixels, pixels, pixels);
        ivImg2.setLayoutParams(params1);

        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(pixels, pixels, pixels, pixels);
        ivImg3.setLayoutParams(params2);

        ivImg3.setRotation(rotation);


    }

    /**
     * Sets one radius on all three background drawables; the photos are cropped to it only where
     * outline clipping was turned on in bindView.
     */
    public void setCorners(int radius) {
        shapeDrawable1.setCornerRadius(radius);
        shapeDrawable2.setCornerRadius(radius);
        shapeDrawable3.setCornerRadius(radius);

    }


    /**
     * Expects image_uris to hold at least three entries, or get throws IndexOutOfBoundsException.
     */
    private void setImages() {

        // The Uri path is opened as a file and decoded at 700 by 700; if Glide cannot load it,
        // R.drawable.image is shown instead.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath()))
                .override(700, 700).placeholder(R.drawable.image).

                error(R.drawable.image).into(ivImg1);

        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath()))
                .override(700, 700).placeholder(R.drawable.image).

                error(R.drawable.image).into(ivImg2);

        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath()))
                .override(700, 700).placeholder(R.drawable.image).

                error(R.drawable.image).into(ivImg3);

        // The tags are set right away while Glide works in the background, so onClick and onDrag
        // can read the Uris even before the pictures appear.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));

    }

    @Override
    public void onClick(View v) {
        // Stores the tapped slot's name and Uri in static fields and opens the editor; the result
        // comes back through those fields, not through the returned Intent.
        switch (v.getId()) {

            case R.id.iv_Image1:

                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();

                Intent editImg = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editImg, SELECT_URI);
                break;

            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent editImg2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editImg2, SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent editImg3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(editImg3, SELECT_URI);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_URI) {

                // Acts only when the editor set isChanged and clears it afterwards, so a repeated
                // result does not reapply the change.
                if (CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {

                        // The list entry, the picture and the tag change together, keeping them in
                        // step for later clicks and drags. setImageURI loads the image directly,
                        // without Glide's 700 by 700 size.
                        image_uris.set(0, CollageEditingActivity.selectedUri);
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
                    }

                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    /**
     * A long press begins a drag; returning true consumes it so a click is not also delivered.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // startDrag needs a ClipData, so an empty text clip is passed; the view travels as
            // local state instead.
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("",
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            // Flag 0 keeps the drag within the app, and the local state is delivered to drag
            // listeners in the same activity.
            v.startDrag(dragData,
                    myShadow,
                    new PassObject(v),
                    0);

            return true;
        }
    }

    /**
     * Holds the view that started the drag, which onDrag reads through getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Always returns true, since returning false on ACTION_DRAG_STARTED stops further events,
     * including ACTION_DROP, from reaching this view.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Swap the images and their URI tags between the dragged view and the drop target

            ImageView targetView = (ImageView) v;
            // The cast expects each drop to come from a drag started by dragTouchListener.
            ImageView draggedView = (ImageView) ((PassObject) event.getLocalState()).view;
            ImageView tmp = draggedView;


            Drawable img_tmp = tmp.getDrawable();
            tmp.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(img_tmp);

            // Tags move with the drawables so each view keeps the Uri it shows, and image_uris
            // swaps them too. Dropping a view onto itself swaps it with itself and
            // changes nothing.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(draggedView.getTag());
            draggedView.setTag(tempUri);
            // Example: with [A, B, C], dropping ivImg2 (tag B) on ivImg1 (tag A) gives ivImg1 tag
            // B and ivImg2 tag A, so indexOf yields 1 and 0 and the list becomes [B, A, C].
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedView.getTag()));
        }

        return true;
    }
}
