/*
 * Shows four photos in a fixed collage layout over a background image and lets the user edit,
 * restyle and rearrange them. onCreateView takes the photo URIs from the "urls" argument into the
 * static image_uris list, wires the four image views, loads the photos with Glide and sets the
 * background from CollageEditingActivity.BgId. A tap hands the tapped slot and its URI to
 * EditerActivity through static fields on CollageEditingActivity, and onActivityResult reads those
 * fields back to swap in the edited photo. A long press starts a drag, and dropping on another
 * slot swaps the two drawables, view tags and list entries. The public setters restyle the views,
 * so they only work after onCreateView has bound them.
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

public class Collage_4_19 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * Static, so every instance of this fragment shares one list. setImages reads indices 0 to 3,
     * so it must hold at least four URIs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private static final String TAG = "Collage_4_19";
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int SELECT_URI = 20;

    //round
    GradientDrawable shapeDrawable1;
    /**
     * One drawable per image view, with shapeDrawable1 above, kept as fields so setCorners can
     * later change the radius of the same objects used as backgrounds.
     */
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_4_19, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Replaces the shared list. With no arguments, the list left by an earlier instance is
            // used unchanged.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground use the view fields it
        // assigns.
        bindView();
        setImages();
        // BgId is passed on as a drawable resource id.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Gives each image view a transparent, square-cornered rectangle as its background. Each view
     * also gets a long-click listener that starts a drag, a click listener that opens the editor,
     * and a drag listener so it can receive drops from the other views.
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

        // From Lollipop on, clipToOutline clips each photo to its background shape, so a radius
        // set by setCorners rounds the visible picture. Older versions only get the background and
        // no clipping.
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
     * The argument is a drawable resource id, not a file path.
     */
    public void setIvBackground(int BackgroundPath) {
        ivBackground.setImageResource(BackgroundPath);
    }

    public void setBackgroundColor(int color1) {
        ivBackground.setBackgroundColor(color1);
    }

    /**
     * Each side gets half the value, rounded down by integer division, so 20 gives 10 and 15 gives
     * 7. The cast assumes the container's parent is a FrameLayout.
     */
    public void setOuterMargin(int margin) {


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int i = margin / 2;
        layoutParams.setMargins(i, i, i, i);

        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Every image gets half the margin on all four sides. Neighbours therefore sit a full margin
     * apart, while the outer edge gets only half. For example, margin 20 leaves a 20 gap between
     * images and 10 at the container edge.
     */
    public void setInnerMargin(int margin) {


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int i = margin / 2;
        layoutParams1.setMargins(i, i, i, i);
        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(i, i, i, i);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(i, i, i, i);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(i, i, i, i);
        ivImg4.setLayoutParams(layoutParams4);

    }

    /**
     * The margins become the absolute rotation, which replaces any value set by setInnerMargin.
     * For example, -15 rotates each image 15 degrees anticlockwise and gives it a margin of 15 on
     * every side, so the turned corners have room inside the cell.
     */
    public void setRotation(int rotation) {
        int abs = Math.abs(rotation);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(abs, abs, abs, abs);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(abs, abs, abs, abs);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(abs, abs, abs, abs);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(abs, abs, abs, abs);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(rotation);
    }

    /**
     * Changes the radius on the shared background drawables. On Lollipop and later, these also act
     * as the clip outline of each image.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
    }

    /**
     * Glide loads each URI's path as a local File, so the URIs must carry file paths. Images are
     * decoded at 700 by 700, and the placeholder drawable shows while loading and on failure. With
     * fewer than four URIs, get throws IndexOutOfBoundsException.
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

        // The tag records which URI each view shows. onClick and onDrag read it, and onDrag keeps
        // it in step when images move.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1: {
                // The slot name and URI are handed to the editor through static fields, and
                // onActivityResult reads the slot name back to decide which view to update.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            }
            case R.id.iv_Image2: {
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            }
            case R.id.iv_Image3: {
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            }
            case R.id.iv_Image4: {
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);

                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The slot is only updated when the editor returns RESULT_OK and has also set
        // CollageEditingActivity.isChanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_URI: {
                    if (CollageEditingActivity.isChanged) {
                        if (CollageEditingActivity.SelectedImg.equals("img1")) {
                            // The list entry, the displayed image and the tag are all updated, so
                            // later taps and drags use the edited URI. setImageURI loads it
                            // directly, without Glide's 700 by 700 resize.
                            image_uris.set(0, CollageEditingActivity.selectedUri);
                            ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg1.setTag(CollageEditingActivity.selectedUri);
                            // Clearing the slot name means a stale selection cannot match a later
                            // result.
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
                        // Reset so a later OK result without a new edit does not apply the old URI
                        // again.
                        CollageEditingActivity.isChanged = false;
                    }
                    break;

                }
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP is acted on. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps the view subscribed so it receives the drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView targetImageView = (ImageView) v;
                // The local state is the PassObject built in onLongClick, which carries the view
                // being dragged.
                ImageView sourceImageView = (ImageView) ((PassObject) event.getLocalState()).view;
                // Swaps the two drawables through a temporary, so no image needs to be reloaded.
                Drawable tempImage = sourceImageView.getDrawable();
                sourceImageView.setImageDrawable(targetImageView.getDrawable());
                targetImageView.setImageDrawable(tempImage);
                //tag
                Uri tempTag = (Uri) v.getTag();
                v.setTag(sourceImageView.getTag());
                sourceImageView.setTag(tempTag);
                // After the tags are swapped, indexOf finds each URI's current position and the
                // two entries are exchanged, so list order follows view order. For example, with
                // [A,B,C,D], dragging image 1 onto image 3 leaves v tagged A and the source tagged
                // C. indexOf(A) is 0 and indexOf(C) is 2, giving [C,B,A,D]. Dropping a view on
                // itself swaps an index with itself and changes nothing.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(sourceImageView.getTag()));
                break;
        }
        return true;

    }

    /**
     * Wraps the dragged view so it can travel as the drag's local state and be read back in
     * onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag with an empty plain-text ClipData, because the dragged view travels in the
     * PassObject local state instead. The shadow is drawn from the view itself. Returning true
     * consumes the long press, so the click listener does not also open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObject = new PassObject(view);
            view.startDrag(data, shadowBuilder, passObject, 0);
            return true;
        }
    }
}
