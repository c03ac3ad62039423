/*
 * Lays out six user photos in one collage grid and lets each cell be edited, swapped or restyled.
 * onCreateView takes the Uri list from the "urls" argument, wires the six CollageTouchImageView
 * cells, loads each photo with Glide and tags each cell with its Uri. A tap hands the cell's Uri
 * to EditerActivity through static fields on CollageEditingActivity, and onActivityResult writes
 * the edited Uri back. A long press starts a drag, and a drop swaps two cells' images and Uris.
 * The public setters let the host restyle background, margins, rotation and corners after the view
 * exists.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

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

public class Collage_6_8 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootview;
    private static final String TAG = "Collage_6_8";
    /**
     * Static, so it is shared by every instance and survives between fragments; index i holds the
     * Uri shown in cell i+1, and clicks, results and drags keep it in step with the cell tags.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code for the EditerActivity launch; onActivityResult ignores results with any other
     * code.
     */
    public static final int SELECT_URI = 20;

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    /**
     * One drawable per cell, each used as that cell's background, so setCorners can round all six
     * and clipping follows each drawable's outline.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before bindView, setImages and setIvBackground run, which is why this
        // order is kept.
        rootview = inflater.inflate(R.layout.fragment_collage_6_8, container, false);
        // With no arguments the static list keeps whatever an earlier instance left in it.
        if (getArguments() != null) {
            image_uris = getArguments().getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // Each cell starts as a transparent rectangle with radius 0, giving square corners until
        // setCorners changes the radius.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0F);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0F);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0F);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0F);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0F);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0F);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        // The container's params are later cast to FrameLayout.LayoutParams in setOuterMargin, and
        // each cell's params to LinearLayout.LayoutParams in the other setters, so the layout must
        // keep those parent types.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A fresh listener per cell; its long press starts the drag that onDrag on another cell
        // receives.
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

        // setClipToOutline needs API 21; it clips each image to its background's outline, so
        // rounded corners from setCorners also cut the photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
        } else {
            // Before API 21 only the background is set and no clipping happens, so rounded corners
            // there show on the background only.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }
    /**
     * Takes a drawable resource id and shows it in the background image view, behind the cells.
     */
    public void setIvBackground(int ivId) {
        ivBackground.setImageResource(ivId);
    }
    /**
     * Sets a colour behind whatever image setIvBackground placed, so it shows only where that
     * image leaves space.
     */
    public void setBackgroundColor(int bgColorCode) {
        ivBackground.setBackgroundColor(bgColorCode);
    }
    /**
     * Splits the margin in half on each side; for example 10 gives 5 on every edge, and an odd 7
     * gives 3 through integer division.
     */
    public void setOuterMargin(int margin) {

        FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(llParams);
    }

    /**
     * Each cell gets half the margin on all sides, so two neighbours in the same LinearLayout end
     * up the full margin apart (10 gives 5 + 5), while edge cells get only half against the
     * container.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(llParams);

        llParams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(llParams);

        llParams = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(llParams);

        llParams = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(llParams);

        llParams = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(llParams);

        llParams = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        llParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(llParams);
    }
    /**
     * Uses the rotation's size as a margin so the turned cell has room; for example -15 tilts
     * every cell 15 degrees anticlockwise and gives 15 on every side. This replaces the margins
     * setInnerMargin set, and that method likewise replaces these.
     */
    public void setRotation(int rotation) {
        int m = Math.abs(rotation);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        llParams.setMargins(m, m, m, m);
        ivImg1.setLayoutParams(llParams);
        ivImg1.setRotation(rotation);

        llParams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        llParams.setMargins(m, m, m, m);
        ivImg2.setLayoutParams(llParams);
        ivImg2.setRotation(rotation);

        llParams = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        llParams.setMargins(m, m, m, m);
        ivImg3.setLayoutParams(llParams);
        ivImg3.setRotation(rotation);

        llParams = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        llParams.setMargins(m, m, m, m);
        ivImg4.setLayoutParams(llParams);
        ivImg4.setRotation(rotation);

        llParams = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        llParams.setMargins(m, m, m, m);
        ivImg5.setLayoutParams(llParams);
        ivImg5.setRotation(rotation);

        llParams = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        llParams.setMargins(m, m, m, m);
        ivImg6.setLayoutParams(llParams);
        ivImg6.setRotation(rotation);
    }
    /**
     * Changes only the shared background drawables; the cells pick up the new radius through their
     * backgrounds and, from API 21, their outline clipping.
     */
    public void setCorners(int cornerRadious) {

        shapeDrawable1.setCornerRadius(cornerRadious);
        shapeDrawable2.setCornerRadius(cornerRadious);
        shapeDrawable3.setCornerRadius(cornerRadious);
        shapeDrawable4.setCornerRadius(cornerRadious);
        shapeDrawable5.setCornerRadius(cornerRadious);
        shapeDrawable6.setCornerRadius(cornerRadious);
    }

    /**
     * Needs at least six entries in image_uris, or get() throws. Each Uri's path is opened as a
     * File, so entries are expected to be file Uris.
     */
    private void setImages() {
        // Glide decodes at most 700 by 700 and shows the same drawable while loading and on
        // failure.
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
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);
        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);
        // Tags hold the Uri behind each cell; onClick, onActivityResult and onDrag read and move
        // them instead of the list positions.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Image1:
                // The slot name and Uri go into CollageEditingActivity's static fields because the
                // editor is launched with an empty Intent and reads its input from there.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Launched from this Fragment, so the result comes back to this Fragment's
                // onActivityResult with code SELECT_URI.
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
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with SELECT_URI and only when the editor set isChanged; any other
        // result leaves list, cells and tags untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_URI:
                    if (CollageEditingActivity.isChanged) {
                        // The slot name stored in onClick picks the list index, e.g. "img3"
                        // updates index 2 and ivImg3. setImageURI loads directly, without Glide's
                        // 700 by 700 bound.
                        if (CollageEditingActivity.SelectedImg.equals("img1")) {
                            image_uris.set(0, CollageEditingActivity.selectedUri);
                            ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg1.setTag(CollageEditingActivity.selectedUri);
                            // Clearing the slot name means a later result without a new click
                            // matches no branch.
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
                        // Reset even when no slot name matched, so the next edit must raise the
                        // flag again.
                        CollageEditingActivity.isChanged = false;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns true for every event, which Android needs on the drag-started event for the cell to
     * receive the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and their uri tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetView = (ImageView) v;
            // The local state is expected to be the PassObject made by dragTouchListener, which
            // carries the view the drag started from.
            ImageView draggedView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = draggedView.getDrawable();
            draggedView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(temp);

            // Tags are swapped with the images so each cell keeps naming the Uri it shows.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(draggedView.getTag());
            draggedView.setTag(tempUri);
            // Moves the list to match: with [A, B], target holding A and dragged cell holding B,
            // the tags become B and A, indexOf gives 1 and 0, and the list becomes [B, A]. A drop
            // on the same cell swaps nothing, and if two slots hold equal Uris, indexOf finds the
            // first for both and the list stays as it was.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedView.getTag()));
        }
        return true;
    }

    /**
     * Long press starts a drag whose clip data is empty; the drop side reads only the local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObject = new PassObject(view);
            // Flags 0 make this a normal drag; the PassObject local state can be read only by
            // listeners in this activity.
            view.startDrag(data, shadowBuilder, passObject, 0);
            // Returning true consumes the long press.
            return true;
        }
    }
    /**
     * Carries the source view through the drag as local state so onDrag can find the cell the drag
     * came from.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
