/*
 * Shows a four-photo collage screen as an Android fragment: onCreateView copies the uri list from
 * its arguments into the static image_uris, styles the four image slots, loads one uri into each
 * with Glide and tags each slot with its uri. Public setters let the host screen change the
 * background, margins, rotation and corner radius of the slots. A tap puts the slot's name and uri
 * in static fields of CollageEditingActivity and opens EditerActivity, and onActivityResult reads
 * those fields back to replace that slot. A long press starts a drag, and a drop on another slot
 * swaps the two pictures, tags and list entries.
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

public class Collage_4_20 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_20";
    private View rootview;
    /**
     * Request code for the edit screen; onActivityResult only acts on results that carry it.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance shares one list; index 0 to 3 holds the uri shown in slots 1 to 4.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    LinearLayout fl_Container_Fragment;
    /**
     * One drawable per slot, so each slot gets its own background shape; setCorners changes the
     * radius of all four.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_20, container, false);


        // Without arguments, image_uris keeps whatever list an earlier instance left in it.
        Bundle bundle = getArguments();
        if (bundle != null) {

            image_uris = bundle.getParcelableArrayList("urls");

        }


        // bindView must run first, because setImages and setIvBackground write into the views it
        // looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Finds the container, background and four image views, gives each slot a transparent
     * rectangle with no rounding, and wires click, long-press and drop handling to each slot.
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


        // On Lollipop and later, setClipToOutline clips each image to the outline of its
        // background shape, so a later corner radius also rounds the picture; older versions only
        // get the background.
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


    public void setIvBackground(int drawableId) {
        ivBackground.setImageResource(drawableId);
    }

    /**
     * Sets a plain color behind the background image, which covers it only where that image is
     * transparent or empty.
     */
    public void setBackgroundColor(int coloCode) {
        ivBackground.setBackgroundColor(coloCode);
    }

    /**
     * The container must sit in a FrameLayout, or the cast fails. Half the value goes on each
     * side: with 15, the integer division gives 7 px on every edge.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int margin2 = margin / 2;
        params.setMargins(margin2, margin2, margin2, margin2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots end up about the full
     * value apart: with 15, 7 + 7 gives a 14 px gap. This replaces any margins set by setRotation.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams paramsBlur = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int margin2 = margin / 2;
        paramsBlur.setMargins(margin2, margin2, margin2, margin2);
        ivImg1.setLayoutParams(paramsBlur);

        LinearLayout.LayoutParams paramsSharp1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        paramsSharp1.setMargins(margin2, margin2, margin2, margin2);
        ivImg2.setLayoutParams(paramsSharp1);

        LinearLayout.LayoutParams paramsSharp2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        paramsSharp2.setMargins(margin2, margin2, margin2, margin2);
        ivImg3.setLayoutParams(paramsSharp2);

        LinearLayout.LayoutParams paramsSharp3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        paramsSharp3.setMargins(margin2, margin2, margin2, margin2);
        ivImg4.setLayoutParams(paramsSharp3);
    }

    // Rotates every image and uses the absolute angle as its margin
    public void setRotation(int rotation) {
        // With a rotation of -12, each slot turns by -12 degrees and gets a 12 px margin on every
        // side, which replaces any margin set by setInnerMargin.
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams paramsBlur = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        paramsBlur.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(paramsBlur);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams paramsSharp1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        paramsSharp1.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(paramsSharp1);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams paramsSharp2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        paramsSharp2.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(paramsSharp2);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams paramsSharp3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        paramsSharp3.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(paramsSharp3);
        ivImg4.setRotation(rotation);
    }

    /**
     * Each drawable updates its own radius; on Lollipop and later the clipped images take the new
     * rounded shape as well.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
    }

    /**
     * image_uris needs at least four entries, or get() throws. Each uri is read through its path
     * as a file, decoded at no more than 700 by 700 px, and shows the same drawable while loading
     * and when loading fails.
     */
    private void setImages() {
        Glide
                .with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide
                .with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide
                .with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide
                .with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        // The tag holds the slot's current uri, which onClick passes to the editor and onDrag
        // moves on a swap.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    @Override
    public void onClick(View v) {

        // Each case records which slot was tapped, by name and uri, in static fields that
        // onActivityResult later reads back.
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
        // The slot is only replaced when the result is OK, the request code is SELECT_URI and
        // CollageEditingActivity.isChanged is set.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_URI) {

                if (CollageEditingActivity.isChanged) {
                    // The stored name picks the slot; the new uri goes into image_uris, the view
                    // and its tag, so the three stay in step. The view is set straight from the
                    // uri, without the Glide resizing that setImages uses.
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

                    // Cleared here along with SelectedImg, so a later result with no new edit
                    // changes no slot.
                    CollageEditingActivity.isChanged = false;
                }

            }

        }
    }

    /**
     * Starts a drag from a long-pressed slot and passes the slot itself as the drag's local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty; onDrag finds the source view only through the PassObject
            // local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder builder = new View.DragShadowBuilder(v);

            PassObject obj = new PassObject(v);
            v.startDrag(data, builder, obj, 0);


            // Returning true marks the long press as handled.
            return true;

        }

    }

    /**
     * Returns true for every event so each slot keeps getting drag events until the drop. Only
     * ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {

            // Swap the images and their uri tags between the drop target and the dragged view
            ImageView imgView = (ImageView) v;
            ImageView imgView2 = (ImageView) ((PassObject) event.getLocalState()).view;

            Drawable drawing = imgView2.getDrawable();
            imgView2.setImageDrawable(imgView.getDrawable());
            imgView.setImageDrawable(drawing);

            // The drawables, the tags and their image_uris entries move, so a slot's tag and its
            // image_uris entry keep naming the same uri.
            Uri dataUrl = (Uri) v.getTag();
            v.setTag(imgView2.getTag());
            imgView2.setTag(dataUrl);
            // After the tag swap, v holds the dragged slot's old uri and imgView2 holds v's old
            // uri; swapping their list positions keeps index i matching slot i + 1. Dropping a
            // slot on itself swaps one index with itself and changes nothing. indexOf returns the
            // first match, so two equal uris in the list resolve to the same index.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imgView2.getTag()));

        }

        return true;

    }


    /**
     * Wraps the view that started the drag so onDrag can read it back from the event.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

}
