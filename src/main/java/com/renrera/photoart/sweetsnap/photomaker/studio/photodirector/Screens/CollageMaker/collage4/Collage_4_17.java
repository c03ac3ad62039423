/*
 * Builds a four-slot photo collage. It reads image Uris from the fragment's "urls" argument into a
 * static list, loads one into each of four touch image views with Glide, and tags each view with
 * its Uri. Public setters change the background, margins, rotation and corner radius of the slots.
 * A tap stores the slot and its Uri in static fields of CollageEditingActivity and opens
 * EditerActivity; on return, the slot is updated when the activity's isChanged flag is set.
 * Long-pressing a slot starts a drag, and dropping it on another slot swaps their images, tags and
 * list positions.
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

/**
 * One instance serves as the click listener and the drag listener for all four slots, telling them
 * apart by view id or by the view passed in.
 */
public class Collage_4_17 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = Collage_4_17.class.getSimpleName();
    /**
     * Static, so every instance shares it. Indices 0 to 3 line up with ivImg1 to ivImg4, and set
     * and swap keep that order matched to what each slot shows.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;

    ImageView ivBackground;

    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;

    /**
     * Each slot has its own rectangle drawable, so setCorners can change all four radii through
     * the backgrounds already attached.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold "urls" with at least four Uris, because setImages reads indices
        // 0 to 3. With no bundle, the static list keeps whatever an earlier instance left in it.
        rootview = inflater.inflate(R.layout.fragment_collage_4_17, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView has to run first, because setImages and setIvBackground use the views it looks
        // up.
        bindView();
        setImages();
        // The background resource id is read from a static field of CollageEditingActivity, so a
        // new fragment starts with the background chosen last.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Creates transparent, square-cornered backgrounds, looks up the views and wires listeners to
     * each slot.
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
        // Each slot is a drag source through long press, an editor launcher through click, and a
        // drop target through the drag listener.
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

       // From API 21, setClipToOutline clips the image to its background's outline, so a radius
       // set later in setCorners rounds the picture itself. Below 21 the background is only
       // attached.
       if(Build.VERSION.SDK_INT >= 21) {
           ivImg1.setBackground(shapeDrawable1);
           ivImg2.setBackground(shapeDrawable2);
           ivImg3.setBackground(shapeDrawable3);
           ivImg4.setBackground(shapeDrawable4);
           ivImg1.setClipToOutline(true);
           ivImg2.setClipToOutline(true);
           ivImg3.setClipToOutline(true);
           ivImg4.setClipToOutline(true);
       }
       else
       {
           ivImg1.setBackgroundDrawable(shapeDrawable1);
           ivImg2.setBackgroundDrawable(shapeDrawable2);
           ivImg3.setBackgroundDrawable(shapeDrawable3);
           ivImg4.setBackgroundDrawable(shapeDrawable4);
       }
    }

    /**
     * Takes a drawable resource id and shows it as the image of the background view.
     */
    public void setIvBackground(int ivBackgroundID) {
        ivBackground.setImageResource(ivBackgroundID);
    }


    /**
     * A color int painted as the view's background, behind any image resource set on it.
     */
    public void setBackgroundColor(int ivBackgroundColor) {
        ivBackground.setBackgroundColor(ivBackgroundColor);
    }


    /**
     * The container's layout params must be FrameLayout params or the cast fails. The value is
     * split over both sides, e.g. 20 gives 10 on every side; 5 gives 2, because of integer
     * division.
     */
    public void setOuterMargin(int ivBackgroundMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(ivBackgroundMargin / 2, ivBackgroundMargin / 2,
                ivBackgroundMargin / 2, ivBackgroundMargin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each slot gets half the value on every side, so adjacent slots are the full value apart
     * while edges get half: 20 gives 10 at the edges and 10+10=20 between slots.
     */
    public void setInnerMargin(int ivImageMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(ivImageMargin / 2, ivImageMargin / 2,
                ivImageMargin / 2, ivImageMargin / 2);
        ivImg1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams.setMargins(ivImageMargin / 2, ivImageMargin / 2,
                ivImageMargin / 2, ivImageMargin / 2);
        ivImg2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams.setMargins(ivImageMargin / 2, ivImageMargin / 2,
                ivImageMargin / 2, ivImageMargin / 2);
        ivImg3.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams.setMargins(ivImageMargin / 2, ivImageMargin / 2,
                ivImageMargin / 2, ivImageMargin / 2);
        ivImg4.setLayoutParams(layoutParams);
    }

    /**
     * Writes the same layout params as setInnerMargin, so it replaces any inner margin. For -15,
     * every side gets a 15 margin and each view turns by -15 degrees.
     */
    public void setRotation(int ivImageRotation) {
        // margins grow with the rotation amount, the rotation keeps its sign
        int margin = Math.abs(ivImageRotation);


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(margin, margin,
                margin, margin);
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation(ivImageRotation);

        layoutParams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams.setMargins(margin, margin,
                margin, margin);
        ivImg2.setLayoutParams(layoutParams);
        ivImg2.setRotation(ivImageRotation);

        layoutParams = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams.setMargins(margin, margin,
                margin, margin);
        ivImg3.setLayoutParams(layoutParams);
        ivImg3.setRotation(ivImageRotation);

        layoutParams = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams.setMargins(margin, margin,
                margin, margin);
        ivImg4.setLayoutParams(layoutParams);
        ivImg4.setRotation(ivImageRotation);
    }

    /**
     * Radius is in pixels. It changes the drawables attached as backgrounds, which is enough to
     * redraw them without setting them again.
     */
    public void setCorners(int ivImageCorners) {
        shapeDrawable1.setCornerRadius(ivImageCorners);
        shapeDrawable2.setCornerRadius(ivImageCorners);
        shapeDrawable3.setCornerRadius(ivImageCorners);
        shapeDrawable4.setCornerRadius(ivImageCorners);
    }

    /**
     * Each Uri's path is opened as a plain File, so this works for file-path Uris. Glide sizes the
     * decode at 700x700 and shows R.drawable.image while loading or on failure.
     */
    private void setImages() {

        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);


        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        // These tags are the source of truth for each slot's Uri in onClick and onDrag, and they
        // must stay the same objects as the list entries for indexOf to find them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    @Override
    public void onClick(View v) {
        // SelectedImg codes "img1" to "img4" are read back in onActivityResult to pick which slot
        // and list index to update.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with SELECT_URI.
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
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is not read. The new Uri comes from the static selectedUri, and the
        // edit applies only when isChanged is set.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Loaded with setImageURI rather than Glide, so the 700x700 sizing and
                    // placeholder do not apply to edited images.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the code stops a later result from being applied to this slot
                    // again.
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img2")){
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
               else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
               else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Reset whether or not a slot matched, so each change flag is consumed once.
                CollageEditingActivity.isChanged = false;

            }
        }
    }


    /**
     * Returning true marks the long press as handled.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the dragged view travels as the local state instead, which
            // only a view in the same activity can read.
            ClipData clipData = ClipData.newPlainText("", ""); //setting up content
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v); //shadow drawn from the pressed view
            v.startDrag(clipData, shadowBuilder, new PassObject(v), 0); //data, shadow builder, local state holding the dragged view, flags
            return true;
        }
    }

    /**
     * Holds the view being dragged so the drop handler can reach it through getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // receiving the later events of the drag. Only ACTION_DROP does any work.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Both casts rely on the drop target and the dragged view being slot ImageViews, which
            // holds because only the four slots have this listener and start drags.
            ImageView container = (ImageView) v;
            ImageView dragView = (ImageView) ((PassObject) event.getLocalState()).view;
            // The target's drawable is held in a temporary so the two images can be exchanged.
            Drawable img1 = dragView.getDrawable();
            dragView.setImageDrawable(container.getDrawable());
            container.setImageDrawable(img1);

            // Tags are swapped the same way, so each Uri moves with its image.
            Uri from =  (Uri)v.getTag();
          v.setTag(dragView.getTag());
          dragView.setTag(from);
          // After the tag swap, each view's tag is looked up in the list and the two entries trade
          // places. Example: dragging slot 1 (A, index 0) onto slot 3 (C, index 2) turns [A,B,C,D]
          // into [C,B,A,D]. Dropping a slot on itself swaps one index with itself and changes
          // nothing. Both Uris must be found in the list.
          Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragView.getTag()));
        }
        return true;
    }
}
