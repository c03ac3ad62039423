/*
 * Shows five photos in a collage layout and lets the user replace one through an editor or swap
 * two by dragging. onCreateView inflates the layout, copies the "urls" argument into the static
 * image_uris list, binds and styles the five slots, loads the images and sets the starting
 * background. The setters for background, margins, rotation and corners change views that bindView
 * looked up, so they only work after onCreateView. A tap stores the slot name and its Uri in
 * static fields of CollageEditingActivity and opens EditerActivity; onActivityResult reads those
 * same fields back. A long press starts a drag that carries the source view, and a drop on another
 * slot swaps the two images, their Uri tags and their list entries.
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

public class Collage_5_9 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the editor launch; onActivityResult ignores any result that carries a
     * different code.
     */
    public static final int SELECT_URI = 20;

    private static final String TAG = "Collage_5_9";
    /**
     * Static, so the list is shared by every instance and outlives the fragment. setImages reads
     * indices 0 to 4, so it must hold at least five entries. Index i belongs to the (i+1)th slot,
     * and both drag swaps and editor results keep it that way.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    private View rootview;
    /**
     * Each slot owns one shape. The same object is its background and, on API 21 and later, its
     * clip outline, so changing a radius here reshapes the slot.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;


    public Collage_5_9() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_5_9, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This runs only when arguments exist; without them the list left by an earlier
            // instance is reused.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run first, because setImages and setIvBackground use the views it looks
        // up.
        bindView();

        setImages();
        setIvBackground(CollageEditingActivity.BgId); //initial default bg set
        return rootview;
    }


    /**
     * Builds five square-cornered transparent shapes, binds the five slots, makes each slot
     * clickable, long-clickable and a drop target, and gives each its own shape.
     */
    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        // The fill is transparent, so the shape only defines an outline for clipping and adds no
        // visible colour.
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
        // The long press starts a drag, the click opens the editor, and the drag listener makes
        // this slot a place where any slot can be dropped.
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


        // Outline clipping exists only from API 21, so on older devices rounded corners from
        // setCorners change the background but do not clip the photo.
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
     * Sets the drawable resource as the image content, while setBackgroundColor paints the view's
     * background behind it. The colour shows only where the image is transparent or absent.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);

    }

    /**
     * Casts to FrameLayout params, so the container's parent must be a FrameLayout. The margin is
     * halved per side with integer division: 20 gives 10 on each edge, and 15 gives 7.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);

        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each slot gets value/2 on every side, so two neighbours leave a full gap of value between
     * them. With value 10 that is 5 plus 5, and each outer slot sits 5 from the container edge.
     * The slots' parent must be a LinearLayout for the cast to work.
     */
    public void setInnerMargin(int value) {
        LinearLayout.LayoutParams layoutParamsImg1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParamsImg1.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg1.setLayoutParams(layoutParamsImg1);


        LinearLayout.LayoutParams layoutParamsImg2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParamsImg2.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg2.setLayoutParams(layoutParamsImg2);

        LinearLayout.LayoutParams layoutParamsImg3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParamsImg3.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg3.setLayoutParams(layoutParamsImg3);

        LinearLayout.LayoutParams layoutParamsImg4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParamsImg4.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg4.setLayoutParams(layoutParamsImg4);

        LinearLayout.LayoutParams layoutParamsImg5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParamsImg5.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg5.setLayoutParams(layoutParamsImg5);
    }

    /**
     * Each slot rotates about its own centre, and its margins are set to the absolute angle. A
     * rotation of -15 gives 15 px on every side, which shrinks the slot to leave room for the
     * turned corners. This overwrites any margins from setInnerMargin, and a later setInnerMargin
     * overwrites these.
     */
    public void setRotation(int rotation) {
        int value = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParamsImg1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParamsImg1.setMargins(value, value, value, value);
        ivImg1.setLayoutParams(layoutParamsImg1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParamsImg2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParamsImg2.setMargins(value, value, value, value);
        ivImg2.setLayoutParams(layoutParamsImg2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParamsImg3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParamsImg3.setMargins(value, value, value, value);
        ivImg3.setLayoutParams(layoutParamsImg3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParamsImg4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParamsImg4.setMargins(value, value, value, value);
        ivImg4.setLayoutParams(layoutParamsImg4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParamsImg5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParamsImg5.setMargins(value, value, value, value);
        ivImg5.setLayoutParams(layoutParamsImg5);
        ivImg5.setRotation(rotation);
    }

    /**
     * Only the shared drawable objects change; the views keep pointing at them, so the new radius
     * applies to their backgrounds and outlines.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
    }

    private void setImages() {

        // Each Uri's path is read as a local file, so the Uris must be file-path Uris. Glide
        // decodes at most 700x700 and shows the placeholder while loading and if loading fails.
        // Fewer than five Uris throws when a missing index is read.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg3);
        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg4);
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image)
                .into(ivImg5);
        // The tag holds each slot's current Uri. onClick reads it, and both onActivityResult and
        // onDrag rewrite it. A drag swaps the tags and their entries in image_uris.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    @Override
    public void onClick(View v) {
        // Each case records the slot name and that slot's current Uri in static fields before
        // starting the editor, because onActivityResult reads them back to find the slot to
        // update.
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

        // Acts only on an OK result for this request code, and only when
        // CollageEditingActivity.isChanged is true. Resetting the flag below means a later result
        // with no new change does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Loads the new image directly through setImageURI rather than Glide, so the
                    // 700x700 limit does not apply to replaced photos.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name stops a later result from matching this slot again.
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
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        final int action = dragEvent.getAction();

        if (action == DragEvent.ACTION_DROP) {

            // view is the drop target. The local state comes from the startDrag call in
            // dragTouchListener, so drags started anywhere else would fail this cast.
            ImageView imgView1 = (ImageView) view;

            PassObject dataObject = (PassObject) dragEvent.getLocalState();
            ImageView imgView2 = (ImageView) dataObject.view;
            Drawable drawable1 = imgView2.getDrawable();

            // Swap the images and their uri tags between the drag source and the drop target
            imgView2.setImageDrawable(imgView1.getDrawable());
            imgView1.setImageDrawable(drawable1);


            // Swaps the tags first, then swaps the list entries that the tags now name. Example:
            // slot 1 holds A at index 0 and is dropped on slot 3, which holds C at index 2. After
            // the tag swap, the target's tag is A at index 0 and the source's is C at index 2, and
            // swapping those indices gives [C, B, A, ...], which matches the slots. A drop onto
            // the same slot swaps an index with itself and changes nothing.
            Uri temp = (Uri) view.getTag();
            view.setTag(imgView2.getTag());
            imgView2.setTag(temp);
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(imgView2.getTag()));

        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot
        // registered for the rest of the drag, so it can receive ACTION_DROP.
        return true;
    }

    /**
     * Carries the source view as the drag's local state, so the drop handler knows which slot the
     * drag came from.
     */
    class PassObject {
        View view;

        PassObject(View _view) {
            view = _view;
        }
    }

    /**
     * Starts a drag of the long-pressed slot, using the view itself as the drag shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {

            // Create a new ClipData.
            ClipData dragData = ClipData.newPlainText("", "");

            // Instantiate the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // The clip data is empty; the only data passed is the PassObject local state.
            // Returning true consumes the long press, so the slot's click does not also fire.
            view.startDrag(dragData, myShadow, new PassObject(view), 0);
            return true;
        }
    }

}
