/*
 * Lays out two pictures over a background image from the fragment_collage_2_4 layout, taking their
 * uris from the "urls" argument. onCreateView calls bindView before setImages and setIvBackground,
 * because those two need the views bindView looks up. The host screen adjusts the background,
 * outer and inner margins, rotation and corners through the public setters. A tap sends the
 * picture's slot and uri through CollageEditingActivity's static fields to EditerActivity, and the
 * result replaces that slot. A drag and drop between the pictures swaps their images, tags and
 * list entries.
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

public class Collage_2_4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_2_4";
    private View rootview;
    /**
     * Request code sent with the editor launch; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    /**
     * Shared by all instances because it is static; slot 0 is the first picture's uri and slot 1
     * the second's.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * Per-picture background shapes whose radius setCorners adjusts; with clipping on, the
     * pictures take the same rounded shape.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_2_4, container, false);
        Bundle bun = getArguments();
        // If no arguments are given, the list still holds what a previous instance stored.
        if (bun!= null) {
            image_uris = bun.getParcelableArrayList("urls");
        }
        // Must come first, since the next two calls read the view fields it assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Gives each picture its own transparent, square-cornered rectangle background and registers
     * the tap, long-press and drop handlers.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // The long-press listener begins the drag, and this fragment handles the drop as drag
        // listener.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        // On Lollipop and later, clip to outline trims each picture to its background shape, so
        // setCorners rounds the visible image; before that only the background is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
        }
    }


    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }

    public void setBackgroundColor(int newColor){
        ivBackground.setBackgroundColor(newColor);
    }

    /**
     * The cast requires the container's parent to be a FrameLayout. The value is halved for each
     * edge, e.g. 30 gives 15 pixels on every side.
     */
    public void setOuterMargin(int outmargin) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        outmargin = outmargin / 2;
        p.setMargins(outmargin, outmargin, outmargin, outmargin);
        fl_Container_Fragment.setLayoutParams(p);
    }

    /**
     * Each picture's four margins get half the value, so neighbours are separated by the whole
     * value, e.g. 8 gives 4 per side and 8 between them.
     */
    public void setInnerMargin(int innerMargin) {
        LinearLayout.LayoutParams ivImg1params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        innerMargin = innerMargin / 2;
        ivImg1params.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg1.setLayoutParams(ivImg1params);

        LinearLayout.LayoutParams ivImg2params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ivImg2params.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg2.setLayoutParams(ivImg2params);
    }


    /**
     * Turns both pictures by the given degrees and sets all their margins to its absolute value in
     * pixels, e.g. 10 or -10 both give 10 pixel margins. This overwrites whatever setInnerMargin
     * set.
     */
    public void setRotation(int degree) {

        int deg = (Math.abs(degree));
        LinearLayout.LayoutParams ivImg1params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        ivImg1params.setMargins(deg, deg, deg, deg);
        ivImg1.setLayoutParams(ivImg1params);
        ivImg1.setRotation(degree);

        LinearLayout.LayoutParams ivImg2params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ivImg2params.setMargins(deg, deg, deg, deg);
        ivImg2.setLayoutParams(ivImg2params);
        ivImg2.setRotation(degree);
    }

    /**
     * Updates both background drawables directly; with clip to outline, the new radius also rounds
     * the pictures.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
    }


    /**
     * Fails with IndexOutOfBoundsException if fewer than two uris are present. Uri paths are
     * loaded as files through Glide, sized to 700 by 700, with one drawable used as both
     * placeholder and error image.
     */
    private void setImages() {
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        // Storing the uri in each view's tag lets the click and drop handlers know which image a
        // view holds.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
    }

    @Override
    public void onClick(View view) {
        // Puts the tapped slot name and uri into CollageEditingActivity before launching the
        // editor; the result handler depends on these values.
        switch (view.getId()){
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri)ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only when the code matches, the result is OK and isChanged is true. The chosen
        // slot's list entry, image and tag take the new uri, and SelectedImg and isChanged are
        // reset so the change is not applied twice.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0,CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1,CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";

                }
                CollageEditingActivity.isChanged = false;
            }
        }
    }


    // drag implimentation: dropping one image onto another swaps their pictures and uris
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only ACTION_DROP does work, yet true is returned for all events; answering true at drag
        // start is needed for the view to keep getting events, including the drop.
        int action = dragEvent.getAction();
        switch (action){
            case DragEvent.ACTION_DROP:
                ImageView current = (ImageView) view;
                PassObject passObject =
                        (PassObject) dragEvent.getLocalState();
                View dragView = passObject.view;
                ImageView v = (ImageView) dragView;
                Drawable src_of_dragview = v.getDrawable();
                v.setImageDrawable(current.getDrawable());
                current.setImageDrawable(src_of_dragview);
                Uri uri1 = (Uri) view.getTag();
                // Swaps the tags, and their entries in image_uris.
                view.setTag(v.getTag());
                v.setTag(uri1);
                // Example: with list [A, B], dropping picture 2 (tag B) on picture 1 (tag A)
                // leaves view tagged B and v tagged A, so indexOf yields 1 and 0 and the list
                // becomes [B, A]. A drop onto the same picture swaps one index with itself.
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(v.getTag()));
                break;
        }
        return true;
    }

    /**
     * Wraps the source view so onDrag can recover it from getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v){
            view = v;
        }
    }

    /**
     * Begins dragging the pressed picture with an empty clip, a shadow copied from the view, and
     * the view as local state. Returning true marks the long press handled, so no click follows
     * it.
     */
    private final class dragTouchListener implements View.OnLongClickListener{


        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            PassObject passObject = new PassObject(view);
            view.startDrag(data, shadowBuilder,passObject, 0);
            return true;
        }
    }

}
