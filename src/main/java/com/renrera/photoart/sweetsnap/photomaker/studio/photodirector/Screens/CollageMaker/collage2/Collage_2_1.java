/*
 * Shows a two-slot photo collage: onCreateView copies the "urls" argument into the static
 * image_uris, binds the two CollageTouchImageView slots, loads the first two URIs into them with
 * Glide and applies the background resource held in CollageEditingActivity.BgId. The host then
 * restyles the collage through the public setters for background, margins, rotation and corner
 * radius. Tapping a slot records the slot and its URI in CollageEditingActivity's static fields
 * and opens EditerActivity, and onActivityResult reads those fields back to replace that slot's
 * image. A long press starts a drag, and a drop swaps the images, their URI tags and their order
 * in image_uris.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2;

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

public class Collage_2_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_2_1";
    /**
     * Static, so all instances of this fragment share one list. Index 0 belongs to ivImg1 and
     * index 1 to ivImg2, and onActivityResult and onDrag keep that mapping in step.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2;
    GradientDrawable shapeDrawable1, shapeDrawable2;
    Uri u1, u2;
    private View rootview;

    public Collage_2_1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_2_1, container, false);
        Bundle bundle=this.getArguments();
        if (bundle!=null){
            // If this list holds fewer than two entries, setImages throws on get(1). With no
            // arguments at all, whatever the static list already held is used.
            image_uris=bundle.getParcelableArrayList("urls");
        }

        // Order matters: bindView assigns the view fields that setImages and setIvBackground then
        // use.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void bindView() {

        // Each slot gets its own transparent rectangle as background. setCorners later changes the
        // radius, and on API 21+ the outline clip makes the image follow that shape.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0F);
        shapeDrawable1.setColor(getResources().getColor(R.color.transparent));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0F);
        shapeDrawable2.setColor(getResources().getColor(R.color.transparent));

        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each slot is a drag source on long press, a tap target for editing and a drop target,
        // and all three routes lead back to this fragment.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);


        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);



        // setClipToOutline exists only from API 21. Older devices get the background through the
        // deprecated setter without clipping, so rounded corners do not trim the image there.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
        }

        ivBackground.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }

    public void setBackgroundColor(int bgId) {
        ivBackground.setBackgroundColor(bgId);
    }

    /**
     * Puts half the value on each side of the container, e.g. 30 gives 15 px all round. Integer
     * division drops the remainder, so 5 gives 2. The cast requires the container's parent to be a
     * FrameLayout.
     */
    public void setOuterMargin(int value) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        p.setMargins(value/2, value/2, value/2, value/2);
        fl_Container_Fragment.setLayoutParams(p);
    }

    /**
     * Each image gets value/2 on every side. Where the two slots meet, the margins add up to about
     * value (20 gives 10 + 10), while the outer edge gets only value/2 on top of the outer margin.
     */
    public void setInnerMargin(int value) {

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        p.setMargins(value/2, value/2, value/2, value/2);
        ivImg1.setLayoutParams(p);

        p = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        p.setMargins(value/2, value/2, value/2, value/2);
        ivImg2.setLayoutParams(p);
    }

    /**
     * Uses the absolute angle as a pixel margin on every side, e.g. -12 rotates both slots by -12
     * degrees with 12 px margins. This replaces any margin from setInnerMargin, and a later
     * setInnerMargin call replaces this one.
     */
    public void setRotation(int angel) {
        int margine=Math.abs(angel);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        p.setMargins(margine, margine, margine, margine);
        ivImg1.setLayoutParams(p);
        ivImg1.setRotation((float)angel);

        p = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        p.setMargins(margine, margine, margine, margine);
        ivImg2.setLayoutParams(p);
        ivImg2.setRotation((float)angel);
    }

    /**
     * Only the background drawables change; the image takes the new radius where the API 21+
     * outline clip from bindView is active.
     */
    public void setCorners(int value)
    {
        shapeDrawable1.setCornerRadius((float)value);
        shapeDrawable2.setCornerRadius((float)value);
    }
    private void setImages() {

        // Loads the file at each URI's path with a 700x700 target size, and shows R.drawable.image
        // while loading or if the load fails. The tags set below keep each slot's source URI for
        // onClick and onDrag.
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
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
    }

    @Override
    public void onClick(View v) {
        // The selection travels through CollageEditingActivity's static fields, not Intent extras,
        // and onActivityResult uses SelectedImg to pick the slot to update.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for SELECT_URI while isChanged is set, and never reads the
        // Intent data. Clearing SelectedImg and isChanged afterwards stops a later result from
        // applying the same edit again. setImageURI is used here instead of Glide, so the 700x700
        // sizing does not apply.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if(CollageEditingActivity.isChanged) {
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

                    }
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            // swap image and uri tag between the drop target and the dragged view
            ImageView target = (ImageView) v;
            // The local state is the PassObject made in dragTouchListener, which holds the view
            // where the drag began.
            ImageView ivDragged = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = ivDragged.getDrawable();
            ivDragged.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);
            Uri temp_tag = (Uri) v.getTag();
            v.setTag(ivDragged.getTag());
            ivDragged.setTag(temp_tag);
            // After the tag swap, v holds the dragged URI B and ivDragged holds A. indexOf
            // therefore finds the old positions of B and A, and swapping them moves B to where A
            // was. A drop on the same view swaps an index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(ivDragged.getTag()));
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, is what lets this view
        // receive ACTION_DROP.
        return true;

    }

    /**
     * Carries the source view as the drag's local state so onDrag knows which slot to swap with.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag with an empty clip and the view itself as the shadow. Returning true consumes
     * the long press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }
}
