/*
 * Shows three photos from a URI list in a fixed three-cell layout, and lets the host restyle it
 * through public setters for background image and color, outer and inner margins, rotation and
 * corner radius. onCreateView must run first, because bindView, called from it, binds every view
 * and drawable those setters touch. A tap stores the cell's slot and URI in static fields of
 * CollageEditingActivity and opens EditerActivity; onActivityResult reads those fields back to
 * replace that one cell. A long press starts a drag, and dropping on another cell swaps the two
 * pictures, their tags and their entries in the static image_uris list.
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

public class Collage_3_13 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootview;

    private final static  String TAG = "Collage_3_13";
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    /**
     * Kept as fields so setCorners can later change the radius of the same drawables the cells use
     * as backgrounds.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3;

    /**
     * Static, so every instance and other classes share one list; entries 0, 1 and 2 belong to
     * cells 1, 2 and 3, and onActivityResult and onDrag keep them in step.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    /**
     * Request code that onActivityResult checks to recognise the editor's result.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_13, container, false);
        Bundle bundle = this.getArguments();

        // Without arguments the previous static list is reused; a bundle without "urls" makes the
        // list null, which setImages cannot read.
        if (bundle != null)
            image_uris = bundle.getParcelableArrayList("urls");

        // bindView has to run before setImages and setIvBackground because both use the views it
        // looks up.
        bindView();
        // setImages reads indices 0 to 2, so the list needs at least three URIs.
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds one transparent rectangle drawable per cell and looks up the views. It sends each
     * cell's clicks and drops to this fragment and gives each cell its own long-press listener for
     * starting drags.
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

        // From API 21, clipping to the outline crops each picture to its background shape, so the
        // radius from setCorners rounds the image itself; older versions get the background but no
        // cropping.
        if (Build.VERSION.SDK_INT >= 21) {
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

    public void setIvBackground(int Bgid) {
        ivBackground.setImageResource(Bgid);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side of the container, e.g. 30 gives 15 px margins, and an odd 5
     * gives 2 by integer division.
     */
    public void setOuterMargin(int OuterMargin) {
        // The cast needs the container's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(OuterMargin/2, OuterMargin/2, OuterMargin/2, OuterMargin/2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the value on all sides, so two neighbouring cells end up the full value
     * apart, e.g. 20 gives 10 + 10; this replaces any margins set by setRotation.
     */
    public void setInnerMargin(int InnerMargin) {

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg3.setLayoutParams(params3);
    }

    /**
     * Rotates every cell by the same angle and uses its absolute value as the margin on all sides,
     * e.g. -12 rotates by -12 degrees with 12 px margins; this overwrites the margins from
     * setInnerMargin.
     */
    public void setRotation(int degree) {
        int margins = (int)Math.abs(degree);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margins, margins, margins, margins);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(degree);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margins, margins, margins, margins);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(degree);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margins, margins, margins, margins);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(degree);
    }

    /**
     * Changes the backgrounds set in bindView in place, so the new radius shows on the cells
     * without setting them again.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
    }

    /**
     * Each URI's path is opened as a file; Glide decodes at most 700 by 700 and shows the same
     * drawable while loading and on failure.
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

        // The tags carry each cell's URI for onClick and onDrag, which read and swap them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }

    /**
     * Long-press handler that starts a drag of the pressed cell.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The empty clip data carries nothing; the source view travels as local state in a
            // PassObject, which onDrag unwraps.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            // Returning true consumes the long press so the cell's click does not also fire.
            return true;
        }
    }

    /**
     * Records which slot was tapped and its current URI in static fields of
     * CollageEditingActivity, where the editor and onActivityResult can reach them.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Launched with SELECT_URI so onActivityResult can tell this result apart.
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
        }
    }

    /**
     * Acts only when the result is OK, the code is SELECT_URI and CollageEditingActivity.isChanged
     * is set. It then writes selectedUri into the slot named by SelectedImg, updating image_uris
     * and the cell's picture and tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {


                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Unlike setImages, this sets the URI directly, without Glide's 700 by 700
                    // limit or placeholder.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name means a later result without a new tap matches no
                    // cell.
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
                }
                // Reset even when no slot matched, so the same change is not applied twice.
                CollageEditingActivity.isChanged = false;
            }
        }
    }
    /**
     * Returns true for every event so each cell keeps receiving the drag through to ACTION_DROP;
     * only the drop changes anything.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetImageView = (ImageView) view;


            // The local state is the PassObject made in dragTouchListener, holding the cell where
            // the drag began.
            View draggedImageView = ((PassObject)(event.getLocalState())).view;
            ImageView sourceImageView = (ImageView)draggedImageView;

            // swap images and their uris between the dragged view and the drop target
            Drawable sourceDrawable = sourceImageView.getDrawable();
            sourceImageView.setImageDrawable(targetImageView.getDrawable());
            targetImageView.setImageDrawable(sourceDrawable);

            // Tags are swapped along with the drawables so a later click edits the URI now shown.
            // image_uris is updated to match the tags.
            Uri tempUri  = (Uri) view.getTag();
            view.setTag(sourceImageView.getTag());
            sourceImageView.setTag(tempUri);
            // Looks up both URIs after the tag swap. With [A, B, C], dragging cell 1 (A) onto cell
            // 3 (C) finds A at 0 and C at 2, giving [C, B, A]; a drop on the same cell swaps an
            // index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(sourceImageView.getTag()));


        }

        return true;
    }
    /**
     * Wraps the dragged view so it can be passed as the drag's local state and read back in
     * onDrag.
     */
    class PassObject {

        View view;

        PassObject (View view) {
            this.view = view;
        }

    }

}
