/*
 * Shows a five-photo collage in which each slot loads one entry of a shared uri list, starts
 * EditerActivity when tapped, and swaps pictures with another slot when long-pressed and dragged
 * onto it. onCreateView reads the uri list from the arguments, binds the slots, loads the images
 * and applies the background resource id held in CollageEditingActivity. The uri list is static,
 * and the chosen slot and uri reach the editor and come back through static fields of
 * CollageEditingActivity, so onClick must run before onActivityResult can apply an edit. Each
 * slot's view tag mirrors its uri, which keeps views and list in step through swaps and edits. The
 * public setters change the background, margins, rotation and corner rounding of the slots in
 * place.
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

/**
 * Acts as the click and drag listener for all five slots, and onClick and onDrag tell the slots
 * apart by view id or by the view passed in.
 */
public class Collage_5_16 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootview;
    private static final String TAG = "Collage_5_16";
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance of this class shares one list, and it outlives the fragment; when
     * no arguments arrive, the list left by an earlier instance is used as is.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * One drawable per slot, kept as fields so that setCorners can change the radius later without
     * creating new backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3,shapeDrawable4,shapeDrawable5;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_5_16, container, false);
        // The "urls" argument must hold at least five uris, because setImages reads indexes 0 to 4
        // and throws IndexOutOfBoundsException on a shorter list.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, since setImages and setIvBackground use the view fields it
        // assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Creates a square, transparent background for each slot, finds the views and wires each slot
     * to the long-press drag starter, the click handler and the drop handler.
     */
    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        // A transparent fill means the background itself draws nothing; its shape is what counts
        // once outline clipping is on.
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
        // Each slot gets its own dragTouchListener instance, and a long press on any slot starts a
        // drag that carries that slot as local state.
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

        // Outline clipping exists only from Lollipop on, so there the drawable's rounded shape
        // also trims the photo; on older versions the background is set but the photo is not
        // clipped.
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
     * Takes a drawable resource id and shows it as the image of the background view.
     */
    public void setIvBackground(int i) {
        ivBackground.setImageResource(i);
    }

    /**
     * Sets the background view's own color, which is drawn behind the image set by
     * setIvBackground.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The container's layout params must be FrameLayout params, or the cast throws
     * ClassCastException.
     */
    public void setOuterMargin(int outerMargin) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Integer division splits the value over each side, so 15 gives 7 pixels on every edge.
        layoutParams.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each slot receives half the value on every side, so two neighbouring slots end up
     * innerMargin apart, for example 10 gives 5 plus 5; an odd value loses one pixel per side, so
     * 9 gives 4 plus 4.
     */
    public void setInnerMargin(int innerMargin) {

        // Each slot's layout params must be LinearLayout params, so every slot has to sit directly
        // in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg5.setLayoutParams(layoutParams5);

    }

    /**
     * Sets the same margins that setInnerMargin sets, so whichever of the two runs last decides
     * the spacing; a rotation of -12 gives 12 pixels on every side and a -12 degree tilt.
     */
    public void setRotation(int rotation) {

        // margins use the magnitude, the rotation keeps its sign
        int abs = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(abs, abs, abs, abs);
        ivImg1.setLayoutParams(layoutParams);
        // View.setRotation takes degrees and turns the view about its pivot, which is the view's
        // centre unless a pivot has been set.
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

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(abs, abs, abs, abs);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(rotation);
    }


    /**
     * Changes the radius on the drawables already attached as backgrounds, so no view needs a new
     * background; with outline clipping on, the radius also rounds the photos.
     */
    public void setCorners(int corners) {

        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
    }

    /**
     * Loads each slot from the file path of its uri, so each uri must carry a readable file path.
     */
    private void setImages() {
        // Glide decodes at 700 by 700 and shows the placeholder drawable while loading, and the
        // same drawable if loading fails.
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



        // The tags hold each slot's current uri. onClick, onDrag and onActivityResult all read and
        // swap these tags.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));

    }

    /**
     * Records which slot was tapped and its current uri in CollageEditingActivity's static fields,
     * then starts the editor with the SELECT_URI request code so onActivityResult can pick out its
     * answer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                // Reads the tag rather than the list, because the tag follows the picture after
                // drag swaps and earlier edits.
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


    /**
     * Applies an edit only when the result is RESULT_OK, the request code is SELECT_URI and
     * CollageEditingActivity.isChanged is true; in every other case the slots and list stay as
     * they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        // Writes the edited uri into the list slot, onto the view and into its
                        // tag, so that later taps and drags see the new picture.
                        image_uris.set(0, CollageEditingActivity.selectedUri);

                        // setImageURI shows the edited image directly, without the 700 by 700
                        // Glide sizing used at startup.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the selected slot means a repeated result cannot match any slot
                        // until onClick sets it again.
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

                    // Resetting the flag makes the next result apply only after the editor sets it
                    // again.
                    CollageEditingActivity.isChanged = false;
                }
            }

        }
    }

    /**
     * Returns true for every drag event, which keeps each slot receiving events for the drag,
     * including the drop; only ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView imgview = (ImageView) v;
            // The local state is the PassObject that onLongClick passed to startDrag, holding the
            // slot where the drag began.
            PassObject passedObject = (PassObject) event.getLocalState();
            ImageView parentImgView = (ImageView) passedObject.view;

            // swap images and uri tags between the dragged view and the drop target
            Drawable drawable = parentImgView.getDrawable();
            // Holds the source drawable in a local first, because the next step overwrites it;
            // dropping a slot on itself leaves it unchanged.
            parentImgView.setImageDrawable(imgview.getDrawable());
            imgview.setImageDrawable(drawable);

            Uri uri = (Uri) v.getTag();
            v.setTag(parentImgView.getTag());
            parentImgView.setTag(uri);
            // Once the tags have traded places, the positions of the two uris in the list are
            // swapped so list order matches slot order again; if both slots hold equal uris, both
            // indexOf calls return the same index and the list stays as it is.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(parentImgView.getTag()));

        }
        return true;
    }

    /**
     * Starts a drag from the long-pressed slot, using the view itself as the shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty, because the source view travels as local state, which only
            // listeners in the same process can read.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Returning true marks the long press as consumed, so a normal click does not fire as
            // well.
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can fetch it from the drag event's local state.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
