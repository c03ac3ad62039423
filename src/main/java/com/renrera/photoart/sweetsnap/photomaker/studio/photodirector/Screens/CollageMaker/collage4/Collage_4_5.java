/*
 * Shows four photos over a background image, lets the user tap one to edit it in another activity,
 * and lets them long-press one and drop it on another to swap the two. onCreateView reads the
 * "urls" argument list into the static image_uris, then binds the views and their
 * rounded-rectangle backgrounds, loads the first four Uris with Glide, and sets the background
 * from CollageEditingActivity.BgId. Each view's tag holds the Uri it shows, and image_uris is kept
 * in the same order as the four slots. Editing passes data through the static fields SelectedImg,
 * selectedUri and isChanged of CollageEditingActivity: onClick sets them, and onActivityResult
 * reads and clears them. The margin, rotation and corner setters use fields assigned in
 * onCreateView, so they work only after it has run.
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

public class Collage_4_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_5";
    /**
     * Request code for the editor launch; onActivityResult ignores every other code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it is shared by every instance of this fragment. Index i belongs to slot i+1 and
     * must match that view's tag. It is replaced only when arguments exist; otherwise it keeps
     * whatever the previous instance left.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private View rootview;

    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;


    LinearLayout fl_Container_Fragment;

    /**
     * One drawable per slot serves as that image's background and, on API 21 and later, its
     * clipping outline, so setCorners can round the images themselves.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_5, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // setImages reads indexes 0 to 3, so this list must hold at least four Uris.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must come first because setImages writes into the view fields it assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {


        shapeDrawable1 = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, which allows rounding through setCornerRadius.
        shapeDrawable1.setShape(0);
        shapeDrawable1.setCornerRadius(0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(0);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(0);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(0);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long press starts a drag. Every slot also listens for drops, so any slot can be
        // dragged onto any other.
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


        // setClipToOutline exists only from API 21. It trims each image to its background's
        // rounded outline. Older devices get the background alone, so there a corner radius rounds
        // only the background and not the picture.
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


    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }


    public void setBackgroundColor(int Color) {
        ivBackground.setBackgroundColor(Color);
    }


    /**
     * The cast requires the container's parent to be a FrameLayout. The value is halved, so 20
     * gives 10 px on every side of the container.
     */
    public void setOuterMargin(int OuterMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();

        int margin = OuterMargin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each image gets half the value on every side, so two neighbours together leave the full gap.
     * For example, 20 gives 10 px per side and 20 px between adjacent images. The casts require
     * LinearLayout parents.
     */
    public void setInnerMargin(int InnerMargin) {

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int margin = InnerMargin / 2;
        p1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(p1);

        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        p2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(p2);

        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        p3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(p3);

        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        p4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(p4);


    }

    /**
     * The margin equals the absolute angle, so -15 degrees gives 15 px on every side, leaving room
     * for the turned corners. It replaces any margin set by setInnerMargin.
     */
    public void setRotation(int Rotation) {
        int margin = Math.abs(Rotation);

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        p1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(p1);
        ivImg1.setRotation(Rotation);

        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        p2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(p2);
        ivImg2.setRotation(Rotation);

        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        p3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(p3);
        ivImg3.setRotation(Rotation);

        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        p4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(p4);
        ivImg4.setRotation(Rotation);


    }

    /**
     * Only the shared drawables change. The views show the new radius because they hold these same
     * instances as backgrounds.
     */
    public void setCorners(int Radious) {

        shapeDrawable1.setCornerRadius((float) Radious);
        shapeDrawable2.setCornerRadius((float) Radious);
        shapeDrawable3.setCornerRadius((float) Radious);
        shapeDrawable4.setCornerRadius((float) Radious);
    }


    /**
     * Slot n gets image_uris.get(n-1). Each Uri is read through its file path. Decoding is capped
     * at 700 by 700, and the placeholder image shows while loading and again if loading fails.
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

        // The tag records which Uri each slot shows. onClick and onDrag rely on it because the
        // drawable alone cannot say which file it came from.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    @Override
    public void onClick(View v) {
        // Each case stores the slot name "img1" to "img4" and its current Uri in
        // CollageEditingActivity before launching the editor. onActivityResult uses that slot name
        // to decide which view and list index to replace.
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image is replaced only on an OK result for SELECT_URI with isChanged set. Clearing
        // SelectedImg and isChanged afterwards stops a later result from reapplying the same edit.
        // The new Uri goes straight in through setImageURI, without Glide's size cap.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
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
        // Every other drag action also returns true. Returning true for the start event is what
        // keeps this view receiving the later events of that drag, including the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            // Swap the images and their uri tags between the dragged view and the drop target
            ImageView target = (ImageView) view;
            // The local state is the PassObject built in onLongClick, so source is the slot that
            // was long-pressed.
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable sourceDrawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(sourceDrawable);

            // The tags are swapped first, and then the list is swapped by looking up those tags.
            // For example, with [A,B,C,D], dropping slot 1 (A) onto slot 3 (C) leaves the target
            // tagged A and the source tagged C. indexOf gives 0 and 2, and the list becomes
            // [C,B,A,D], matching the views. If a Uri sits in two slots, indexOf always returns
            // the earlier one. Dropping a view onto itself swaps an index with itself.
            Uri targetUri = (Uri) view.getTag();
            view.setTag(source.getTag());
            source.setTag(targetUri);
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(source.getTag()));
        }
        return true;
    }

    /**
     * Returning true consumes the long press, so releasing the finger does not also fire onClick.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty because the source view travels as local state. Local state
            // is readable only by views in this same activity's window.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can retrieve it from getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }





}
