/*
 * Fragment that shows a seven-photo collage, loads one image per slot from a list of file URIs and
 * lets the host restyle and rearrange the slots. onCreateView reads the URIs from the arguments,
 * binds the seven views, gives each its own transparent rectangle background, loads the images and
 * then applies the background resource held by CollageEditingActivity. A tap writes the slot label
 * and its URI into static fields of CollageEditingActivity and opens EditerActivity.
 * onActivityResult reads those fields back to replace that slot's list entry, image and tag. A
 * long press starts a drag, and the drop swaps images, tags and list entries between two slots.
 * The public setters work on views found in bindView, so they need onCreateView to have run first.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7;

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

public class Collage_7_6 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult reacts only to
     * results that carry this same value.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_7_6";
    private View rootview;
    CollageTouchImageView ivImg1 ;
    CollageTouchImageView ivImg2 ;
    CollageTouchImageView ivImg3 ;
    CollageTouchImageView ivImg4 ;
    CollageTouchImageView ivImg5 ;
    CollageTouchImageView ivImg6 ;
    CollageTouchImageView ivImg7 ;
    LinearLayout fl_Container_Fragment;

    ImageView ivBackground;

    /**
     * Static, so every instance of this fragment shares one list. Index i holds the URI for
     * ivImg(i+1), and setImages, onActivityResult and onDrag all rely on that mapping.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * One drawable per image view, each set as that view's background. setCorners changes their
     * radius, and on API 21 and above the clip-to-outline setting makes the photo follow that
     * shape.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6,shapeDrawable7;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain fl_Container_Fragment, iv_Background and iv_Image1 to iv_Image7,
        // because bindView looks up each of these ids.
        rootview = inflater.inflate(R.layout.fragment_collage_7_6, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared static list. With no arguments, the list left by an earlier
            // instance is used. It must hold at least seven URIs, or setImages fails on get().
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must come before setImages, because setImages loads into the ivImg fields that
        // bindView assigns.
        bindView();

        setImages();

        // BgId is read from a static field of CollageEditingActivity, so the background follows
        // whatever that field holds when the view is created.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }


    /**
     * Creates the seven background shapes, each a rectangle with radius 0 and the transparent
     * colour resource. It then finds every view and registers this fragment for taps and drops and
     * a new long-press listener on each image for starting drags.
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


        // Container whose margins setOuterMargin changes. Its layout params are cast to
        // FrameLayout.LayoutParams there, so its parent in the layout has to be a FrameLayout.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each image gets its own listener instance, but all of them start the same kind of drag
        // that onDrag handles.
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


        // Clip each image to its rounded background where outlines are supported
        if (Build.VERSION.SDK_INT >= 21) {

            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
        } else {
            // Older API levels use the deprecated setter and skip outline clipping, so there the
            // corner radius changes only the background and not the photo's edges.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
        }



    }


    /**
     * Takes a drawable resource id and shows it as the image of the background view.
     */
    public void setIvBackground(int drawable) {
        ivBackground.setImageResource(drawable);
    }


    /**
     * Sets the view's background colour, which is drawn beneath any image resource given through
     * setIvBackground.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Splits the value evenly over the four sides with integer division. For example, 10 gives 5
     * per side and 7 gives 3.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams marginParams1 = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        marginParams1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(marginParams1);
    }

    /**
     * Gives every image half the value on each side, so two neighbouring images end up the full
     * value apart. For example, 10 gives 5 + 5 = 10 between them and 5 at each outer edge. The
     * params are cast to LinearLayout.LayoutParams, so each image's parent must be a LinearLayout.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        marginParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(marginParams);

        LinearLayout.LayoutParams marginParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        marginParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(marginParams2);

        LinearLayout.LayoutParams marginParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        marginParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(marginParams3);

        LinearLayout.LayoutParams marginParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        marginParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(marginParams4);

        LinearLayout.LayoutParams marginParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        marginParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(marginParams5);

        LinearLayout.LayoutParams marginParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        marginParams6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(marginParams6);

        LinearLayout.LayoutParams marginParams7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        marginParams7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(marginParams7);
    }

    /**
     * Rotates every image by the given number of degrees and sets each margin to the absolute
     * value. For example, -15 rotates counter-clockwise by 15 and leaves a 15-pixel margin on
     * every side. It writes the same margins that setInnerMargin writes, so whichever of the two
     * runs last decides the spacing.
     */
    public void setRotation(int rotate) {
        int margin = Math.abs(rotate);


        LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        marginParams.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(marginParams);
        ivImg1.setRotation(rotate);


        LinearLayout.LayoutParams marginParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        marginParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(marginParams2);
        ivImg2.setRotation(rotate);

        LinearLayout.LayoutParams marginParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        marginParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(marginParams3);
        ivImg3.setRotation(rotate);

        LinearLayout.LayoutParams marginParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        marginParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(marginParams4);
        ivImg4.setRotation(rotate);

        LinearLayout.LayoutParams marginParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        marginParams5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(marginParams5);
        ivImg5.setRotation(rotate);

        LinearLayout.LayoutParams marginParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        marginParams6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(marginParams6);
        ivImg6.setRotation(rotate);

        LinearLayout.LayoutParams marginParams7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        marginParams7.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(marginParams7);
        ivImg7.setRotation(rotate);
    }


    /**
     * Changes the seven shared background drawables in place, so nothing has to be set on the
     * views again. Where outline clipping is on, the photos take the same rounded shape.
     */
    public void setCorners(int value) {
        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);
        shapeDrawable5.setCornerRadius(value);
        shapeDrawable6.setCornerRadius(value);
        shapeDrawable7.setCornerRadius(value);


    }

    /**
     * Loads the first seven list entries as local files through Glide, each scaled to 700 by 700.
     * A placeholder shows while loading, and the same drawable shows if loading fails. Each view
     * is then tagged with its URI, so later taps and drags can tell which file a slot shows.
     */
    private void setImages() {

        // getPath() treats the URI as a file path, so the entries are expected to be file URIs
        // rather than content URIs.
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


        // The tags are the record of which URI a slot holds. onClick reads them, and onDrag and
        // onActivityResult rewrite them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
    }

    /**
     * Each case stores a slot label and that slot's current URI in the static fields of
     * CollageEditingActivity, then opens EditerActivity. onActivityResult later uses the label to
     * find the slot to update.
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
        }
    }


    /**
     * Acts only on RESULT_OK with the SELECT_URI request code and only when
     * CollageEditingActivity.isChanged is set. The label stored in onClick picks which list index,
     * image and tag to replace with selectedUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {

                if (CollageEditingActivity.isChanged) {
                    // The label is compared with equals, so SelectedImg must not be null here. An
                    // empty label or one that matches no slot changes nothing, yet the flag below
                    // is still cleared.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI loads the edited image directly, without Glide's 700 by 700
                        // resize used in setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the label after use means a later result without a new tap
                        // updates no slot.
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
                    } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                        image_uris.set(6, CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg7.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }

                    // Reset so that the next result from the editor changes a slot only if that
                    // run sets the flag again.
                    CollageEditingActivity.isChanged = false;

                }
            }
        }
    }


    // Swaps drawables and uri tags between the dragged view and the drop target
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop event does any work. The dragged view is read from the PassObject that
        // dragTouchListener passed as local state, so a drag started from anywhere else would fail
        // on this cast. Dropping a view on itself swaps it with itself and leaves everything
        // unchanged.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView view1 = (ImageView) v;
            ImageView view2 = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable image1 = view2.getDrawable();
            view2.setImageDrawable(view1.getDrawable());
            view1.setImageDrawable(image1);
            Uri NEWURI, OLDURI;
            // Tags move with the drawables, so a later tap edits the image actually shown. The
            // image_uris list swaps them too.
            OLDURI = (Uri) v.getTag();
            NEWURI = (Uri) view2.getTag();
            v.setTag(NEWURI);
            view2.setTag(OLDURI);
            // Both tags are looked up after the exchange, and swapping their indices moves the
            // list entries to match the views. If both tags are the same URI, indexOf returns one
            // index and the swap changes nothing. Each tag must be in the list, since a missing
            // one gives -1.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view2.getTag()));

        }
        // Returning true for every event, including the drag-started event, keeps this view
        // receiving drag events until the drop arrives.
        return true;
    }

    /**
     * Carries the view being dragged as the drag's local state. onDrag reads the source view from
     * it, because local state reaches only listeners in the same activity.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag when an image is held. Returning true consumes the long press, so the same
     * touch does not also run onClick and open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler never reads it. The source view
            // travels in the PassObject instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject s = new PassObject(v);
            // Flags 0 keeps the drag within this app's window, and the default shadow builder
            // draws a copy of the pressed view under the finger.
            v.startDrag(data, shadowBuilder, s, 0);
            return true;
        }

    }
}
