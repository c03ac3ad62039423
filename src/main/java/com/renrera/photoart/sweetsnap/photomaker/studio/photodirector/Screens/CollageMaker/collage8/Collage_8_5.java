/*
 * Shows eight photos in a fixed collage layout and lets the host screen change the background,
 * margins, rotation and corner rounding. onCreateView copies the "urls" argument into the static
 * image_uris list, binds the views, loads each photo with Glide and applies the background from
 * CollageEditingActivity.BgId. A tap stores the slot name and its URI in static fields of
 * CollageEditingActivity and opens EditerActivity; onActivityResult reads those same fields back
 * to replace that slot's photo. A long press starts a drag whose local state carries the source
 * view, and a drop on another slot swaps the two photos, their tags and their list entries. Each
 * slot's tag holds its current URI and is kept in step with image_uris.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8;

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

/**
 * Acts as the click and drop listener for all eight slots; long presses go to a separate
 * dragTouchListener instance per slot.
 */
public class Collage_8_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_8_5";
    /**
     * Inflated layout, assigned in onCreateView so bindView can look up the child views from it.
     */
    private View rootview;

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;

    /**
     * Static, so it is shared by every instance of this fragment. Index i belongs to slot i+1, and
     * setImages reads indexes 0 to 7, so the list needs at least eight entries or get throws
     * IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_8_5, container, false);
        Bundle bundle = this.getArguments();
        // Without arguments, the list left by an earlier instance is reused because the field is
        // static.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground use the view fields that
        // it assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * One drawable per slot, kept as fields so setCorners can change the radius later without
     * replacing any view background.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    GradientDrawable shapeDrawable6;
    GradientDrawable shapeDrawable7;
    GradientDrawable shapeDrawable8;

    /**
     * Builds the slot background drawables first, then finds the views and attaches the
     * long-press, click and drag listeners to each one.
     */
    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        // Radius 0 gives square corners until setCorners is called.
        shapeDrawable1.setCornerRadius(0);
        // The colour comes from the app's transpernt resource, so the slot background adds no fill
        // behind the photo.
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

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable7 = new GradientDrawable();
        shapeDrawable7.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable7.setCornerRadius(0);
        shapeDrawable7.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));

        // The container is found here because setOuterMargin later changes its layout params.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each slot gets its own listener: a long press starts a drag, a click opens the editor,
        // and the slot also accepts drops.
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
        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);
        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable6);
        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        // On Lollipop and later, setClipToOutline trims the photo to the background's outline, so
        // corner radii set by setCorners round the picture itself. Below Lollipop only the
        // background drawable is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);


            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
        } else {
            // setBackgroundDrawable is the older form of setBackground, which needs API 16.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);

        }
    }

    /**
     * Shows a drawable resource, such as CollageEditingActivity.BgId, as the full background
     * image.
     */
    public void setIvBackground(int drawableId) {
        ivBackground.setImageResource(drawableId);
    }

    /**
     * Sets the colour behind the background image, which shows through any transparent parts of
     * that image.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the value is applied to each side of the container; for example 30 gives 15 px, and
     * because of integer division 25 gives 12 px. The cast needs the container's parent to be a
     * FrameLayout, or it throws ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Setting the params again is what triggers a new layout pass with the new margins.
        fl_Container_Fragment.setLayoutParams(params);

    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots together leave the
     * full gap; for example 20 gives 10 px per side and 20 px between neighbours. The casts need
     * each slot's parent to be a LinearLayout.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        param1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(param1);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        param2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(param2);
        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        param3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(param3);
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        param4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(param4);
        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        param5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(param5);
        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        param6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(param6);
        LinearLayout.LayoutParams param7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        param7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(param7);
        LinearLayout.LayoutParams param8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        param8.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg8.setLayoutParams(param8);
    }

    /**
     * Applies one angle in degrees to every slot, turning each view about its own pivot, which is
     * its centre by default. It also overwrites any margins set by setInnerMargin; for example -15
     * gives 15 px margins and a -15 degree turn.
     */
    public void setRotation(int rotation) {
        // Margins grow with the rotation amount; the rotation itself keeps its sign
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lp1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(lp1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(lp2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(lp3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lp4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(lp4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        lp5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(lp5);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        lp6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(lp6);
        ivImg6.setRotation(rotation);

        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        lp7.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(lp7);
        ivImg7.setRotation(rotation);

        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        lp8.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(lp8);
        ivImg8.setRotation(rotation);
    }

    /**
     * Changes the shared drawables in place, so the new radius reaches every slot that uses them;
     * for example 40 rounds each corner with a 40 px radius.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable6.setCornerRadius(corners);
        shapeDrawable7.setCornerRadius(corners);
        shapeDrawable8.setCornerRadius(corners);
    }

    /**
     * Each URI is turned into a File from its path, so these entries must name readable files on
     * disk. Glide loads in the background and decodes each image to about 700 x 700 px to limit
     * memory. The placeholder is shown while loading, and the error image is shown if loading
     * fails.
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
        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);
        Glide.with(getActivity())
                .load(new File(image_uris.get(6).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);
        Glide.with(getActivity())
                .load(new File(image_uris.get(7).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        // The tags are what onClick and onDrag read to find each slot's current URI.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));

    }


    /**
     * Records which slot was tapped and its URI in static fields before opening the editor, so
     * onActivityResult knows which slot to update when the result returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Called on the fragment rather than the activity, so the result is delivered to
                // this fragment's onActivityResult.
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(
                        new Intent(getActivity(), EditerActivity.class),
                        Collage_8_5.SELECT_URI);
                break;
        }

    }

    /**
     * Acts only when the result is RESULT_OK, the request code is SELECT_URI and
     * CollageEditingActivity.isChanged is true. It then matches SelectedImg against "img1" to
     * "img8" and writes the new URI into the list, the view and the tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == SELECT_URI){
                if (CollageEditingActivity.isChanged) {
                    // equals is called on SelectedImg, so that field must not be null when an
                    // accepted result arrives.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI decodes the image on the UI thread at full size, without
                        // Glide or the 700 px limit used in setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg1).setTag(CollageEditingActivity.selectedUri);
                        // Clearing the slot name means a later result that has no new tap before
                        // it matches no slot.
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg2).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg3).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg4).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                        image_uris.set(4, CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg5).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                        image_uris.set(5, CollageEditingActivity.selectedUri);
                        ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg6).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                        image_uris.set(6, CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg7).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                        image_uris.set(7, CollageEditingActivity.selectedUri);
                        ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                        (ivImg8).setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    // Reset so that a later result is applied only if the editor sets the flag
                    // again.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }

    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot keeps receiving
     * the drag and the final drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // The local state is the PassObject given to startDrag in dragTouchListener, so it
            // holds the view where the drag began.
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView imageview2 = (ImageView) v;
            ImageView imageview1 = (ImageView) passObject.view;
            // Swap the images and their uri tags between the dragged view and the drop target
            Drawable tmpDrawable = imageview1.getDrawable();
            imageview1.setImageDrawable(imageview2.getDrawable());
            imageview2.setImageDrawable(tmpDrawable);
            Uri tempUri = (Uri) v.getTag();
            v.setTag(imageview1.getTag());
            imageview1.setTag(tempUri);
            // After the tag swap, indexOf finds each URI's old position. Example: list
            // [A,B,C,...], drag slot 1 (A) onto slot 3 (C); slot 3's tag is now A at index 0 and
            // slot 1's tag is C at index 2, so swapping gives [C,B,A,...]. If a URI appears twice,
            // indexOf returns its first match. A drop on the slot where the drag began swaps one
            // index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imageview1.getTag()));

        }
        return true;
    }

    /**
     * Carries the drag source view through DragEvent.getLocalState, so the drop handler can reach
     * the view directly without reading ClipData.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;

        }
    }

    /**
     * Starts a system drag of the long-pressed slot, using a copy of the view as the drag shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty because the drop handler uses only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press, so no click fires and the editor does not
            // open after a drag starts.
            return true;
        }
    }
}
