/*
 * Shows three photos in one collage layout and lets the user edit, reorder and restyle them.
 * onCreateView takes the URIs from the "urls" argument into the static image_uris list, binds the
 * views, loads each slot with Glide and tags it with its URI. A tap stores the slot name and URI
 * in static fields of CollageEditingActivity and opens EditerActivity, and onActivityResult reads
 * them back to replace that slot. A long press starts a drag, and a drop swaps images, tags and
 * list entries, so slot i keeps showing image_uris.get(i).
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3;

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

public class Collage_3_11 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for EditerActivity; results with any other code are ignored.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it is shared by every instance of this class; index i must match slot i for
     * setImages, onActivityResult and onDrag.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private static final String TAG = "Collage_3_11";
    private View rootview;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    LinearLayout fl_Container_Fragment;

    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    /**
     * Views are bound before setImages and setIvBackground use them. With no arguments, image_uris
     * keeps its earlier contents, which must still hold three entries.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_11, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Each slot gets its own transparent rectangle as background so that setCorners can round it.
     * setClipToOutline exists only on API 21 and up and cuts the photo to that outline, while
     * older versions get no clipping.
     */
    private void bindView() {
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

    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);
    }

    public void setBackgroundColor(int Color) {
        ivBackground.setBackgroundColor(Color);
    }

    /**
     * Half the margin goes on each side, and integer division drops the remainder, so 5 gives 2.
     * The container's parent must be a FrameLayout for the cast to succeed.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets half the margin on every side, so neighbours end up a full margin apart: 10
     * gives 5 per side and 10 between slots.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params);
    }

    /**
     * Rotates each slot about its centre and sets every margin to the angle's magnitude, so -15
     * gives 15 pixels per side; this overwrites the margins from setInnerMargin.
     */
    public void setRotation(int rotationAngle){
        int margin = Math.abs(rotationAngle);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotationAngle);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotationAngle);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotationAngle);
    }

    /**
     * The radius is in pixels and applies to the slot backgrounds from bindView, so the rounding
     * clips photos only where clipToOutline was set.
     */
    public void setCorners(int Corner){
        shapeDrawable1.setCornerRadius(Corner);
        shapeDrawable2.setCornerRadius(Corner);
        shapeDrawable3.setCornerRadius(Corner);
    }


    /**
     * Needs at least three URIs in image_uris, or get throws IndexOutOfBoundsException. Each file
     * is requested at 700 by 700, with R.drawable.image shown while loading and on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        // These tags are what onClick hands to the editor and what onDrag swaps between slots.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }

    /**
     * The slot name and URI travel through static fields of CollageEditingActivity rather than
     * intent extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg= "img1";
                CollageEditingActivity.selectedUri = (Uri)ivImg1.getTag();
                Intent i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg= "img2";
                CollageEditingActivity.selectedUri = (Uri)ivImg2.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg= "img3";
                CollageEditingActivity.selectedUri = (Uri)ivImg3.getTag();
                Intent intent0 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent0, SELECT_URI);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for this request with isChanged set; otherwise SelectedImg keeps
        // its value.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if(CollageEditingActivity.isChanged) {
                // The slot name picks the index: "img1" is 0, "img2" is 1 and "img3" is 2.
                // setImageURI shows the new image without Glide's 700 by 700 sizing, and a name
                // matching none resets only isChanged.
                if(CollageEditingActivity.SelectedImg.equals("img1")){
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }else if(CollageEditingActivity.SelectedImg.equals("img2")){
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }else if(CollageEditingActivity.SelectedImg.equals("img3")){
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                CollageEditingActivity.isChanged=false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop does work. Returning true for every event, ACTION_DRAG_STARTED included,
        // keeps this view receiving the drag through to the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView droppedView = (ImageView) v;
            ImageView draggedView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable draggedDrawable = draggedView.getDrawable();
            draggedView.setImageDrawable(droppedView.getDrawable());
            droppedView.setImageDrawable(draggedDrawable);
            Uri droppedUri = (Uri) v.getTag();
            v.setTag(draggedView.getTag());
            draggedView.setTag(droppedUri);
            // The tags are already swapped, so indexOf finds each URI at its old position and the
            // swap puts the list in slot order. Example: [A, B, C] with slot 1 dropped on slot 3
            // gives v tag A at 0 and draggedView tag C at 2, so the list becomes [C, B, A]. A drop
            // on the same slot swaps an index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedView.getTag()));
        }

        return true;
    }

    private final class dragTouchListener implements View.OnLongClickListener {

        /*
         * Drag details: we only need default behavior. - clip data could be set
         * to pass data as part of drag - shadow can be tailored
         */
        @Override
        public boolean onLongClick(View view) {
            // An empty clip is enough because onDrag reads only the local state.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            view.startDrag(dragData,// the data to be dragged
                    myShadow,// the drag shadow builder
                    new PassObject(view), 0// the dragged view is passed as local state
            );
            // Returning true marks the long press as handled, so lifting the finger does not also
            // fire onClick.
            return true;
        }
    }

    /**
     * Carries the dragged view as the drag's local state so onDrag can reach it.
     */
    class PassObject {
        View view;

        PassObject(final View v) {
            view = v;
        }
    }

}
