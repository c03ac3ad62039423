/*
 * Lays out four images as a collage and lets the user restyle, replace and rearrange them.
 * onCreateView takes the Uri list from its arguments, binds the four slots, loads the images with
 * Glide and applies the background chosen in CollageEditingActivity. The host then calls the
 * public setters to change background, margins, rotation and corner radius. A click hands the slot
 * to EditerActivity through static fields of CollageEditingActivity, and onActivityResult reads
 * them back to replace that slot. A long press starts a drag, and the drop swaps two slots'
 * images, tags and list entries.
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

public class Collage_4_13 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_4_13";
    private View rootview;
    /**
     * Static, so every instance of this fragment shares one list. Its entries 0 to 3 map to slots
     * ivImg1 to ivImg4, and setImages needs at least four entries or get throws
     * IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * One background per slot, kept as fields because setCorners later changes these same objects.
     * The views already use them as backgrounds, so the new radius shows without setting the
     * backgrounds again.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult acts only on
     * results carrying it.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_13, container, false);
        Bundle args = getArguments();
        // Without arguments the static list keeps whatever an earlier instance left in it.
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }

        // bindView must run first, since setImages and setIvBackground use the views it looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Gives each slot a transparent rectangle background with radius 0, then wires long-click
     * (drag start), click (edit) and drag (drop target) to every slot.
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

        // From API 21 setClipToOutline makes each image follow its background's outline, so a
        // radius set by setCorners rounds the picture itself. Below 21 only the transparent
        // background gets the corners.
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

    public void setIvBackground(int resource) {
        ivBackground.setImageResource(resource);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Halves the value before applying it to all four sides of the container, e.g. 20 gives 10 on
     * each side. The cast needs the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each image gets half the margin on every side, so two neighbouring images end up a full
     * margin apart. For example, 20 gives 10 + 10 = 20 between them and 10 at the outer edge.
     * Integer division turns 5 into 2.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params4);
    }

    /**
     * Uses the absolute angle as a margin on all sides, e.g. -15 degrees gives 15 px. This
     * replaces any margin set by setInnerMargin, then rotates each slot about its own centre.
     */
    public void setRotation(int degrees) {
        int indiMargin = Math.abs(degrees);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(indiMargin, indiMargin, indiMargin, indiMargin);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(degrees);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(indiMargin, indiMargin, indiMargin, indiMargin);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(degrees);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(indiMargin, indiMargin, indiMargin, indiMargin);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(degrees);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(indiMargin, indiMargin, indiMargin, indiMargin);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(degrees);
    }

    /**
     * Changes the drawables set as backgrounds in bindView. The images are clipped to these
     * corners only on API 21 and up.
     */
    public void setCorners(int radius) {

        shapeDrawable1.setCornerRadius(radius);
        shapeDrawable2.setCornerRadius(radius);
        shapeDrawable3.setCornerRadius(radius);
        shapeDrawable4.setCornerRadius(radius);
    }

    /**
     * Loads each Uri's path as a File, so the Uris must hold file-system paths. Decoding is capped
     * at 700x700, and the same drawable is shown while loading and on failure.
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

        // The Uri kept in each tag is how onClick and onDrag learn which image a slot shows.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    /**
     * Stores the slot name ("img1" to "img4") and its current Uri in CollageEditingActivity's
     * static fields, then opens EditerActivity for a result. onActivityResult relies on
     * SelectedImg to know which slot to update.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = ((Uri) ivImg1.getTag());
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = ((Uri) ivImg2.getTag());
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = ((Uri) ivImg3.getTag());
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = ((Uri) ivImg4.getTag());
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
        }
    }

    /**
     * Replaces a slot only when the result is RESULT_OK, the request code is SELECT_URI and
     * CollageEditingActivity.isChanged is true. The new Uri goes into the list, the view and the
     * tag, so later clicks and drags use it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI loads this image directly and does not apply the 700x700 cap
                        // used in setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the name means a later result with no new selection matches no
                        // slot.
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

                    // Reset so the next result does not reuse this change.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) v;
            // The local state is the PassObject created in onLongClick; v is the slot dropped on
            // and data.view is the slot dragged.
            PassObject data = (PassObject) event.getLocalState();
            ImageView view = (ImageView) data.view;

            // Swap the images and their URI tags between the dragged view and the drop target
            Drawable sourceDrawable = view.getDrawable();
            Drawable targetDrawable = target.getDrawable();

            view.setImageDrawable(targetDrawable);
            target.setImageDrawable(sourceDrawable);

            Uri targetUri = (Uri) v.getTag();
            Uri sourceUri = (Uri) view.getTag();

            // The tags are swapped along with the drawables so a later click opens the Uri that is
            // now shown. image_uris swaps them too.
            v.setTag(sourceUri);
            view.setTag(targetUri);
            // After the tags are swapped, indexOf(v.getTag()) finds the source Uri and
            // indexOf(view.getTag()) finds the target Uri. For example, with [A,B,C,D], dragging
            // slot 1 onto slot 3 finds A at 0 and C at 2, giving [C,B,A,D] to match the views. A
            // drop on the same slot swaps an index with itself. Both Uris must still be in the
            // list, or indexOf returns -1 and swap throws.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view.getTag()));

        }
        return true;
    }

    /**
     * Starts a drag with empty clip data and a shadow of the pressed view, passing the view itself
     * as local state. Returning true consumes the long press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObject = new PassObject(view);
            view.startDrag(data, shadowBuilder, passObject, 0);
            return true;
        }
    }


    /**
     * Wraps the dragged view so onDrag can reach it through getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
