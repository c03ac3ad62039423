/*
 * Inflates fragment_collage_3_14 and fills its three image cells from a URI list, then exposes
 * setters the host calls to change the background, margins, rotation and corner rounding. Those
 * setters rely on bindView having run inside onCreateView, so they are only usable after the view
 * exists. Tapping a cell hands its slot name and URI to EditerActivity through static fields of
 * CollageEditingActivity, and onActivityResult writes the edited URI back into that one cell.
 * Long-pressing a cell and dropping it on another exchanges their drawables, tags and positions in
 * the shared static image_uris list.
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

public class Collage_3_14 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootview;

    private static final String TAG = "Collage_3_14";
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    /**
     * Held as fields because setCorners edits these same background drawables after the cells are
     * built.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    /**
     * One static list shared by all instances; index 0 belongs to the first cell, 1 to the second
     * and 2 to the third, and edits and drops keep that match.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    /**
     * onActivityResult compares the request code against this value before handling a result.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_14, container, false);
        Bundle bundle = this.getArguments();

        // With no arguments the list from an earlier instance stays; if "urls" is missing,
        // getParcelableArrayList yields null and setImages cannot read it.
        if (bundle != null)
            image_uris = bundle.getParcelableArrayList("urls");

        // Must come before setImages and setIvBackground, which use the views bound here.
        bindView();
        // Needs at least three URIs, since entries 0, 1 and 2 are read.
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Creates a transparent rectangle background for each cell and finds the views. Each cell
     * sends clicks and drops to this fragment and gets its own long-press listener to begin a
     * drag.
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

        // On API 21 and up each cell is clipped to its background outline, which is how a corner
        // radius crops the photo; below 21 only the background is set and nothing is cropped.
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
     * Puts half the value on every side of the container, e.g. 40 becomes 20 px, and 7 becomes 3
     * through integer division.
     */
    public void setOuterMargin(int OuterMargin) {
        // This cast works only while the container sits inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(OuterMargin / 2, OuterMargin / 2, OuterMargin / 2, OuterMargin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Gives every cell half the value on all four sides, so adjacent cells are separated by the
     * whole value, e.g. 16 gives 8 + 8; setRotation later overwrites these margins.
     */
    public void setInnerMargin(int InnerMargin) {

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg3.setLayoutParams(params3);
    }

    /**
     * Turns all cells by the same angle and sets their margins to its absolute value, e.g. 25 or
     * -25 both give 25 px; this replaces margins from setInnerMargin.
     */
    public void setRotation(int degree) {
        int margins = (int) Math.abs(degree);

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
     * The drawables are already the cells' backgrounds, so changing their radius is enough for the
     * cells to show it.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
    }

    /**
     * Treats each URI's path as a file path; Glide caps the decoded size at 700 by 700 and uses
     * one drawable as both placeholder and error image.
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

        // onClick and onDrag read each cell's URI from these tags.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }

    /**
     * Starts dragging whichever cell is long-pressed.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the pressed view is passed as local state inside a
            // PassObject so onDrag can find the source cell.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            // True marks the long press as handled, so no click follows it.
            return true;
        }
    }

    /**
     * Saves the tapped cell's slot name and URI into CollageEditingActivity's static fields before
     * opening the editor, and onActivityResult later relies on those same fields.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // The SELECT_URI request code is what lets onActivityResult pick out this result.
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
     * Applies only to an OK result with code SELECT_URI while CollageEditingActivity.isChanged is
     * true. The slot named in SelectedImg then gets selectedUri in image_uris, in its picture and
     * in its tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {

                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Loaded straight from the URI, bypassing the Glide sizing and placeholder
                    // used in setImages.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Emptying the slot name keeps a later result, without a fresh tap, from
                    // matching any cell.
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
                // Cleared whether or not a slot matched, so one edit is applied only once.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Answers true to every drag event so each cell stays eligible for ACTION_DROP; only the drop
     * swaps anything.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetImageView = (ImageView) view;


            // Unwraps the PassObject created in dragTouchListener to get the cell the drag started
            // from.
            View draggedImageView = ((PassObject) (event.getLocalState())).view;
            ImageView sourceImageView = (ImageView) draggedImageView;

            // swap images and their uris between the dragged view and the drop target
            Drawable sourceDrawable = sourceImageView.getDrawable();
            sourceImageView.setImageDrawable(targetImageView.getDrawable());
            targetImageView.setImageDrawable(sourceDrawable);

            // The tag swap keeps each cell's URI matched to its picture for later clicks.
            // image_uris swaps the two entries too.
            Uri tempUri = (Uri) view.getTag();
            view.setTag(sourceImageView.getTag());
            sourceImageView.setTag(tempUri);
            // Indices come from the swapped tags. For [P, Q, R], dropping cell 2 (Q) onto cell 1
            // (P) finds Q at 1 and P at 0, giving [Q, P, R]; dropping a cell on itself swaps one
            // index with itself and leaves the list unchanged.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(sourceImageView.getTag()));


        }

        return true;
    }

    /**
     * Holder for the dragged view, passed as the drag's local state and unwrapped in onDrag.
     */
    class PassObject {

        View view;

        PassObject(View view) {
            this.view = view;
        }

    }

}
