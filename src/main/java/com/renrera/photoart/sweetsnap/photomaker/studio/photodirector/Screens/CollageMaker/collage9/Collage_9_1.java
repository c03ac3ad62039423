/*
 * Shows a collage of nine photos in a fragment, each in its own slot image view loaded from a list
 * of file URIs, and offers public setters that the surrounding screen can call to change the
 * background, margins, rotation and corner radius. Tapping a slot stores the slot name and its URI
 * in static fields on CollageEditingActivity and opens EditerActivity for a result. On return, if
 * CollageEditingActivity.isChanged is set, the matching slot's image, tag and list entry are
 * replaced. A long press starts a drag that carries the pressed view, and dropping it on another
 * slot swaps the two drawables, tags and list entries. Because the URI list and the selection
 * fields are static and shared, list index i must stay paired with slot view ivImg(i+1).
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9;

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
 * Acts as its own click and drag listener, so one switch in onClick and one in onDrag serve all
 * nine slots.
 */
public class Collage_9_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_9_1";
    /**
     * Inflated root layout, assigned in onCreateView before bindView searches it for the slot
     * views.
     */
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6,
            ivImg7, ivImg8, ivImg9;
    /**
     * Static, so it outlives any one fragment instance and is shared by all of them. Index 0 backs
     * ivImg1 and index 8 backs ivImg9. It must hold at least nine entries before setImages runs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Each slot has its own background shape, kept as a field so setCorners can change its radius
     * after binding.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6,
            shapeDrawable7, shapeDrawable8, shapeDrawable9;

    /**
     * Request code that onActivityResult checks to recognise the result coming back from
     * EditerActivity.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        rootview = inflater.inflate(R.layout.fragment_collage_9_1, container, false);
        Bundle arg = this.getArguments();
        // With arguments, the static list is replaced by the "urls" list; without them, it keeps
        // whatever an earlier instance left in it.
        if (arg != null) {
            image_uris = arg.getParcelableArrayList("urls");
        }
        // Order matters: setImages and setIvBackground both use views that bindView looks up, so
        // bindView must run first.
        bindView();
        setImages();
        // The initial background image is the resource id held in the static
        // CollageEditingActivity.BgId.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds nine rectangular GradientDrawables with zero corner radius, filled with
     * R.color.transpernt. Then, for each slot, it finds the view, attaches a drag-starting
     * long-click listener, routes clicks and drags to this fragment, and sets the matching
     * drawable as background.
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

        shapeDrawable9 = new GradientDrawable();
        shapeDrawable9.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable9.setCornerRadius(0);
        shapeDrawable9.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each slot gets its own dragTouchListener instance; the listener reads the pressed view
        // from its argument, so one shared instance would also work.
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
        ivImg7.setBackground(shapeDrawable7);

        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        ivImg9 = rootview.findViewById(R.id.iv_Image9);
        ivImg9.setOnLongClickListener(new dragTouchListener());
        ivImg9.setOnClickListener(this);
        ivImg9.setOnDragListener(this);
        ivImg9.setBackground(shapeDrawable9);

        // On API 21 and above, setClipToOutline makes each slot clip its photo to the outline of
        // its background drawable, so a corner radius from setCorners rounds the picture itself.
        // Older versions take the background through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg9.setBackground(shapeDrawable9);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
            ivImg9.setClipToOutline(true);
        }else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
            ivImg9.setBackgroundDrawable(shapeDrawable9);

        }
    }

    /**
     * Replaces the image shown behind the slots with the given drawable resource.
     */
    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    /**
     * The value is passed to View.setBackgroundColor, so it is read as an ARGB color, not as a
     * resource id.
     */
    public void setBackgroundColor(int resId) {
        ivBackground.setBackgroundColor(resId);
    }

    /**
     * Applies half of value as margin on every side of the container. For example, 20 gives 10 px
     * per side, and an odd 7 gives 3 px because of integer division. The cast requires the
     * container's parent to use FrameLayout params.
     */
    public void setOuterMargin(int value) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(value / 2, value / 2, value / 2, value / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Gives every slot value/2 on each side, so two neighbouring slots end up about value pixels
     * apart. For example, 16 gives 8 + 8. Each cast requires the slot's parent to be a
     * LinearLayout.
     */
    public void setInnerMargin(int value) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg2.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg3.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params3.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg4.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params4.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg5.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params5.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg6.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params6.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg7.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params7.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg8.setLayoutParams(params7);

        LinearLayout.LayoutParams params8= (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params8.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg9.setLayoutParams(params8);
    }

    /**
     * Rotates every slot by value degrees and sets each margin to the absolute value in pixels.
     * For example, -15 tilts the slots 15 degrees the other way and gives 15 px margins. This
     * overwrites any margins set earlier by setInnerMargin.
     */
    public void setRotation(int value) {
        // Math.abs keeps the margin non-negative when the angle is negative.
        int angle = Math.abs(value);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(angle, angle, angle, angle);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(value);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(angle, angle, angle, angle);
        ivImg2.setLayoutParams(params1);
        ivImg2.setRotation(value);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(angle, angle, angle, angle);
        ivImg3.setLayoutParams(params2);
        ivImg3.setRotation(value);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params3.setMargins(angle, angle, angle, angle);
        ivImg4.setLayoutParams(params3);
        ivImg4.setRotation(value);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params4.setMargins(angle, angle, angle, angle);
        ivImg5.setLayoutParams(params4);
        ivImg5.setRotation(value);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params5.setMargins(angle, angle, angle, angle);
        ivImg6.setLayoutParams(params5);
        ivImg6.setRotation(value);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params6.setMargins(angle, angle, angle, angle);
        ivImg7.setLayoutParams(params6);
        ivImg7.setRotation(value);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params7.setMargins(angle, angle, angle, angle);
        ivImg8.setLayoutParams(params7);
        ivImg8.setRotation(value);

        LinearLayout.LayoutParams params8= (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params8.setMargins(angle, angle, angle, angle);
        ivImg9.setLayoutParams(params8);
        ivImg9.setRotation(value);

    }

    /**
     * Sets the same corner radius in pixels on all nine background shapes. With outline clipping
     * on API 21+, the photos' corners follow the new radius.
     */
    public void setCorners(int value) {
        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);
        shapeDrawable5.setCornerRadius(value);
        shapeDrawable6.setCornerRadius(value);
        shapeDrawable7.setCornerRadius(value);
        shapeDrawable8.setCornerRadius(value);
        shapeDrawable9.setCornerRadius(value);
    }

    /**
     * Loads the first nine list entries into the slots through Glide at a 700x700 override size,
     * showing R.drawable.image while loading and on failure. It then tags each slot with its URI
     * for the click and drop handlers.
     */
    private void setImages() {
        // Only Uri.getPath() is used to build a File, so each entry must carry a local file path
        // in its path part.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg8);
        Glide.with(getActivity()).load(new File(image_uris.get(8).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg9);

        // The tags are the same Uri objects that are in the list, which lets onDrag find them
        // again with indexOf.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));
        ivImg9.setTag(image_uris.get(8));
    }

    /**
     * Maps the clicked view's id to a slot name from "img1" to "img9". It stores that name and the
     * slot's current URI in CollageEditingActivity's static fields, then starts EditerActivity for
     * a result. The fields are set before launch so that they still name the slot when the result
     * returns.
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

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image9:
                CollageEditingActivity.SelectedImg = "img9";
                CollageEditingActivity.selectedUri = (Uri) ivImg9.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    /**
     * Acts only when the result is RESULT_OK, the request code is SELECT_URI, and
     * CollageEditingActivity.isChanged is true. In that case it writes the edited URI into the
     * list, the slot image and the slot tag for the slot named in SelectedImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    // The slot name picks both the list index and the view. For example, "img4"
                    // writes index 3 and ivImg4. If the name matches no slot, nothing is replaced,
                    // but isChanged is still cleared below.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI decodes the image directly rather than through Glide, so the
                        // 700x700 override and the placeholder do not apply to edited images.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the name keeps a later result from being applied to this slot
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
                    } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                        image_uris.set(5, CollageEditingActivity.selectedUri);
                        ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg6.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                        image_uris.set(6, CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg7.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                        image_uris.set(7, CollageEditingActivity.selectedUri);
                        ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg8.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if (CollageEditingActivity.SelectedImg.equals("img9")) {
                        image_uris.set(8, CollageEditingActivity.selectedUri);
                        ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg9.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }

                    // Resetting the flag means a later OK result with no new edit leaves the slots
                    // unchanged.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    /**
     * Returns true for every drag event, which keeps each slot receiving the events of a drag,
     * drop included. Only ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int dragEvent = event.getAction();

        switch (dragEvent) {
            case DragEvent.ACTION_DROP:
                ImageView viewDrop = (ImageView) v;
                // The local state is the PassObject built in dragTouchListener, wrapping the view
                // that was long-pressed. That view is the source of the swap.
                ImageView viewDrag = (ImageView) ((PassObject) event.getLocalState()).view;

                // swap the images and their uri tags between the dragged and the target view
                Drawable imgDrag = viewDrag.getDrawable();
                // The drawables are swapped directly, so nothing is reloaded from disk and both
                // images keep their current decoded size.
                viewDrag.setImageDrawable(viewDrop.getDrawable());
                viewDrop.setImageDrawable(imgDrag);

                // Swaps the URI tags the same way, so each slot's tag still names the image it now
                // shows.
                Uri temp = (Uri) v.getTag();
                v.setTag(((ImageView) ((PassObject) event.getLocalState()).view).getTag());
                ((ImageView) ((PassObject) event.getLocalState()).view).setTag(temp);
                // After the tag swap, v holds the dragged slot's old URI and viewDrag holds the
                // target's old URI, so swapping their list positions keeps the list in slot order.
                // For example, dragging slot 2 (B at index 1) onto slot 5 (E at index 4) gives v
                // the tag B and viewDrag the tag E. Swapping indices 1 and 4 then leaves E at
                // index 1 and B at index 4. Dropping a slot on itself swaps an index with itself
                // and changes nothing.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(viewDrag.getTag()));

                break;
        }
        return true;
    }

    /**
     * Carries the dragged view as the drag's local state, which onDrag reads back and casts to
     * ImageView.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * On a long press, starts a drag with a shadow of the pressed view and a PassObject holding
     * that view. Returning true consumes the long click, so releasing the press does not also fire
     * onClick and open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder myDragShadowBuilder = new View.DragShadowBuilder(v);
            // The clip data is empty because onDrag reads only the local state, never the clip
            // contents.
            ClipData clipData = ClipData.newPlainText("", "");
            // Flags 0 means a plain drag within the app; the local state is handed straight to
            // onDrag without being serialised.
            v.startDrag(clipData, myDragShadowBuilder, new PassObject(v), 0);
            return true;
        }
    }
}
