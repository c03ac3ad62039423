/*
 * Shows four photos in a collage layout and lets the user restyle, edit and rearrange them.
 * onCreateView takes the photo list from the arguments, binds the four image views, loads one
 * photo into each with Glide and sets the background from CollageEditingActivity.BgId. The host
 * calls the public setters to change margins, tilt and corner rounding. A tap sends one photo to
 * EditerActivity through static fields on CollageEditingActivity, and the result replaces that
 * photo. A long press starts a drag, and dropping on another image swaps the two photos; each
 * view's tag and the static image_uris list follow the same order.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the click and drag listener for all four image views; the long-press listener is the
 * inner dragTouchListener.
 */
public class Collage_4_14 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_14";
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult.
     */
    public static final int SELECT_URI = 20;

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    private View rootview;
    /**
     * Static, so every instance shares one list. Index 0 to 3 match ivImg1 to ivImg4, and each
     * view's tag holds the same Uri as its slot.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * One rounded-rectangle background per image; setCorners changes these same objects, so the
     * views pick up the new radius without being set again.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    public Collage_4_14() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If there are no arguments, image_uris keeps whatever list the static field already held.
        rootview = inflater.inflate(R.layout.fragment_collage_4_14, container, false);
        Bundle argument = getArguments();
        if (argument != null) {
            image_uris = argument.getParcelableArrayList("urls");
        }
        // Order matters: setImages and setIvBackground use views that bindView looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Each image starts with a transparent, square-cornered background. The long-press, click and
     * drag listeners are all attached here, so no gesture works until this has run.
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

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));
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
        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);
        // setClipToOutline exists from API 21. There the image is clipped to its background's
        // outline, so the corner radius rounds the photo itself. Older devices get only the
        // background.
        if (Build.VERSION.SDK_INT >= 21) {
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

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Halves the value for each side. For example, 20 gives 10 px on all four sides, and 5 gives 2
     * because of integer division. Assumes the container sits in a FrameLayout, or the cast fails.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each image gets half the value on every side. Two neighbours then have a gap of the full
     * value: 20 gives 10 + 10. Assumes each image's parent is a LinearLayout.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);
    }

    /**
     * Rotates each image by the given number of degrees about its own centre. The margin is set to
     * the absolute angle, so -15 gives 15 px on each side; this replaces any margin set by
     * setInnerMargin.
     */
    public void setRotation(int rotation) {
        int absrot = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(absrot, absrot, absrot, absrot);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(absrot, absrot, absrot, absrot);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(absrot, absrot, absrot, absrot);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(absrot, absrot, absrot, absrot);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);
    }

    /**
     * Only the shared background drawables change. The photo is clipped to the new radius only
     * where clipToOutline was turned on.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
    }


    /**
     * Needs at least four entries in image_uris; a shorter list throws IndexOutOfBoundsException.
     * Each file is decoded at 700x700, and the image drawable is shown while loading or on
     * failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        // The tags hold the current Uri of each slot. onClick reads them, and onDrag swaps them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    /**
     * Saves which slot was tapped and its current Uri in static fields, then opens the editor.
     * onActivityResult reads the same fields back to know which view to update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri= (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri= (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri= (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri= (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Does nothing unless the editor returned RESULT_OK for this request and
        // CollageEditingActivity.isChanged is true.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // The slot name chooses the index. For example, "img3" updates image_uris[2],
                // ivImg3 and its tag. The new image is set with setImageURI, not Glide, so it gets
                // no 700x700 override. The slot name is then cleared.
                if (CollageEditingActivity.SelectedImg.equals("img1")){
                    image_uris.set(0,CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img2")){
                    image_uris.set(1,CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img3")){
                    image_uris.set(2,CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img4")){
                    image_uris.set(3,CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                // Reset so a later result without a fresh edit does not update a slot again.
                CollageEditingActivity.isChanged=false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Swap images and their uris between the drop target and the dragged view
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // view is the drop target; the local state holds the view where the drag started.
            ImageView img1 = (ImageView) view;
            ImageView img2 = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = img2.getDrawable();
            img2.setImageDrawable(img1.getDrawable());
            img1.setImageDrawable(temp);
            // Swaps the tags the same way as the drawables. view.getTag() then holds the dragged
            // image's old Uri, and img2.getTag() holds the target's old Uri.
            Uri uri = (Uri) view.getTag();
            view.setTag(img2.getTag());
            img2.setTag(uri);
            // Swaps the two Uris' positions in the list so index order again matches ivImg1 to
            // ivImg4. Dropping a view on itself finds the same index twice and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(img2.getTag()));
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each image
        // receiving drag events so it can accept a drop.
        return true;
    }

    /**
     * Starts a drag on long press. Returning true consumes the long press, so the tap handler does
     * not also open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The clip data is empty. The source view travels only as local state, which onDrag
            // reads back through PassObject.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Carries the dragged view from onLongClick to onDrag as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
