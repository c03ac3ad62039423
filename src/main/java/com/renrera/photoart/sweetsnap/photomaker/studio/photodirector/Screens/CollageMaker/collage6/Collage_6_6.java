/*
 * Shows six photos in a collage layout and lets the user restyle and rearrange them. onCreateView
 * copies the URI list from the fragment arguments into the static image_uris, gives each of six
 * CollageTouchImageView slots its own transparent rectangle background, loads URI i into slot i+1
 * with Glide and tags each slot with its URI. Public setters let the host change the background,
 * outer and inner margins, rotation and corner radius. Tapping a slot stores the slot name and URI
 * in static fields of CollageEditingActivity and opens EditerActivity, and onActivityResult writes
 * the edited URI back. Long-pressing a slot starts a drag, and dropping it on another slot swaps
 * images, tags and list positions.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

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

public class Collage_6_6 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_6_6";
    private View rootview;
    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it is shared by every instance of this fragment and outlives the view. Index i
     * always belongs to slot ivImg(i+1), and onActivityResult and onDrag keep that mapping in step
     * with the slots.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * The six collage slots. Each acts as click target, drag source and drop target, and its tag
     * holds the URI it currently shows.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    /**
     * Backgrounds of the slots, one per view. setCorners changes their radius later, and on API
     * 21+ they also set the clip outline of their view.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    GradientDrawable shapeDrawable6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_6_6, container, false);

        // If arguments are present, the "urls" list replaces the static list. With no arguments
        // the list from an earlier instance stays in use.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // Order matters: setImages and setIvBackground use the views that bindView looks up, so
        // bindView must run first.
        bindView();
        setImages();
        // BgId is a static field of CollageEditingActivity, so a background chosen earlier is
        // reapplied when the view is recreated.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // Each slot gets its own GradientDrawable instance, because a Drawable keeps only one
        // callback and cannot be hosted safely by several views. All six start as transparent,
        // square-cornered rectangles.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0f);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0f);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A new long-click listener is created for each slot. The long press starts a drag, and
        // this fragment handles both click and drop for the slot.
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
        // On API 21+, setClipToOutline makes the image clip to the background's outline, so the
        // radius from setCorners also rounds the photo. Older versions only set the background, so
        // the photo itself is not clipped.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }

    /**
     * Replaces the image shown in the background view with the given drawable resource id.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Sets the background colour of the background view, which shows through any transparent part
     * of the image set by setIvBackground.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Each side of the container gets half the value, using integer division. For example, 7 gives
     * 3 on each side. This assumes the container's parent is a FrameLayout, or the cast fails.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets half the margin on every side, so two neighbours together leave about the
     * full value between them (margin 10 gives 5 + 5). The casts assume the slots sit directly
     * inside LinearLayouts.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params1);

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

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(params6);
    }

    /**
     * Rotates every slot by the given angle in degrees and uses the absolute angle as the margin
     * on every side. For example, -15 turns each slot 15 degrees counter-clockwise with a 15 px
     * margin. This overwrites the margins from setInnerMargin, so the last of the two calls
     * decides the spacing.
     */
    public void setRotation(int rotation) {
        int positivRotation = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(positivRotation, positivRotation, positivRotation, positivRotation);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(positivRotation, positivRotation, positivRotation, positivRotation);
        ivImg2.setLayoutParams(params1);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(positivRotation, positivRotation, positivRotation, positivRotation);
        ivImg3.setLayoutParams(params2);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params3.setMargins(positivRotation, positivRotation, positivRotation, positivRotation);
        ivImg4.setLayoutParams(params3);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params4.setMargins(positivRotation, positivRotation, positivRotation, positivRotation);
        ivImg5.setLayoutParams(params4);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params5.setMargins(positivRotation, positivRotation, positivRotation, positivRotation);
        ivImg6.setLayoutParams(params5);
        ivImg6.setRotation(rotation);
    }

    /**
     * Changes the radius on the drawables already attached as slot backgrounds, so no view needs
     * its background set again. On API 21+ the clipping outline follows these shapes.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable6.setCornerRadius(corners);
    }

    /**
     * Precondition: image_uris must hold at least six entries, or get throws
     * IndexOutOfBoundsException. Each URI's path is loaded as a File, so a non-file URI usually
     * fails to load and the error drawable is shown. override(700, 700) limits the decoded size of
     * each bitmap.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        // Tags hold the URIs that onClick passes to the editor and that onDrag swaps between
        // slots.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }

    @Override
    public void onClick(View view) {
        // Every case publishes the slot name and its current URI through static fields of
        // CollageEditingActivity before opening EditerActivity. onActivityResult later reads
        // SelectedImg to know which slot to update.
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. Cancelled results, other request codes, and results while
        // isChanged is false leave every slot unchanged.
        if (resultCode == -1) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
                // The slot named in SelectedImg gets the new URI in three places: the list entry,
                // the displayed image and the tag. This keeps later clicks and drags consistent.
                // Unlike setImages, setImageURI decodes the image directly, without Glide's 700 by
                // 700 limit.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name means a later result with no new selection matches
                    // none of the branches.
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
                }
                // Resetting the flag means the same edit is not applied again by a later result.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Starts a drag with empty clip data. The dragged view goes along as local state, wrapped in a
     * PassObject, and only this process reads it back in onDrag. Returning true consumes the long
     * press, so onClick does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot registered
     * for later events of the drag. Only ACTION_DROP changes anything. The casts assume the drag
     * began in one of these slots, since only they start drags with a PassObject.
     */
    @Override
    public boolean onDrag(View dragView, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView dropped = (ImageView) dragView;
            PassObject obj = (PassObject) event.getLocalState();
            View draggedView = obj.view;
            ImageView dragged = (ImageView) draggedView;

            // Swap the images and their URI tags between the two views
            Drawable draggedImage = dragged.getDrawable();
            // Swaps only what the two views show. Their size, margins and rotation stay with the
            // slot positions.
            dragged.setImageDrawable(dropped.getDrawable());
            dropped.setImageDrawable(draggedImage);

            // Each tag moves with its drawable, so a later click still opens the URI of the image
            // now shown in that slot. image_uris is updated to match the swapped slots.
            Uri uridropged = (Uri) dragView.getTag();
            dragView.setTag(dragged.getTag());
            dragged.setTag(uridropged);
            // Once the tags are swapped, indexOf finds each URI's old position, and swapping those
            // entries keeps index i matched to slot i+1. Example: dragging slot 1 (URI A, index 0)
            // onto slot 3 (URI C, index 2) gives indexOf(A)=0 and indexOf(C)=2, so the list
            // becomes C, …, A. Dropping a slot on itself swaps an entry with itself and changes
            // nothing.
            Collections.swap(image_uris, image_uris.indexOf(dragView.getTag()), image_uris.indexOf(dragged.getTag()));
        }
        return true;
    }

    /**
     * Holds the view where the drag started, so the drop handler can find the other half of the
     * swap.
     */
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;
        }
    }
}
