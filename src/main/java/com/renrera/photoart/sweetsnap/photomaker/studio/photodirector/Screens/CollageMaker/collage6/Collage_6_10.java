/*
 * A fragment that shows six image cells over a background image, loads each cell from a list of
 * uris, and lets the user restyle, edit and rearrange the cells. onCreateView takes the "urls"
 * list from its arguments into the static image_uris, binds the views and one background drawable
 * per cell, loads the images with Glide, and applies the background id held in
 * CollageEditingActivity. The public setters change margins, rotation, corners and background, and
 * they need onCreateView to have run first because they use the bound views. A tap records the
 * chosen cell and its uri in static fields of CollageEditingActivity and starts EditerActivity; on
 * return, onActivityResult writes the new uri back into that cell and its list slot. A long press
 * starts a drag that carries the source view in a PassObject, and dropping on another cell swaps
 * the two cells' images, tags and list entries.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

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

public class Collage_6_10 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code passed by onClick and checked in onActivityResult, so only results of the
     * EditerActivity launched here change a cell.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_6_10";
    /**
     * Static, so the list is shared across instances and outlives this fragment. Index n holds the
     * uri shown in cell n+1.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * The inflated layout, kept so bindView can look up the cells and containers after
     * onCreateView inflates it.
     */
    private View rootview;
    /**
     * Cell n shows image_uris entry n-1 and carries that uri as its view tag. Edits and drops move
     * the tags, so a tag always names what its cell currently shows.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * One background drawable per cell, installed by bindView and reshaped by setCorners. On API
     * 21 and up, setClipToOutline clips each cell's image to the outline of this shape, so a
     * larger corner radius rounds the image corners too.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;

    /**
     * The framework needs a public no-argument constructor to recreate fragments, so input arrives
     * through arguments instead of constructor parameters.
     */
    public Collage_6_10() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_6_10, container, false);

        // When arguments are present, their "urls" list replaces the static list. Without
        // arguments, the list left by an earlier instance is reused. setImages reads indexes 0 to
        // 5, so the list must hold at least six entries or get throws IndexOutOfBoundsException.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must assign the view fields before setImages and setIvBackground write into
        // them, or those calls hit null fields.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds six transparent, square-cornered rectangle backgrounds and finds the container, the
     * background and the six cells. Each cell sends clicks and drops to this fragment and long
     * presses to its own dragTouchListener.
     */
    private void bindView() {

        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        // A radius of 0 gives sharp corners until setCorners supplies a value.
        shapeDrawable1.setCornerRadius(0.0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0.0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0.0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0.0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0.0f);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));


        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0.0f);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        ivImg1.setOnLongClickListener(new Collage_6_10.dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);
        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new Collage_6_10.dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);
        ivImg3 = rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new Collage_6_10.dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);
        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new Collage_6_10.dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);
        ivImg5 = rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new Collage_6_10.dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);
        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);
        // setClipToOutline exists only from API 21. Older versions get the background through
        // setBackgroundDrawable, so no outline clipping happens there.
        if (Build.VERSION.SDK_INT >= 21) {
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
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }

    /**
     * id is a drawable resource id; onCreateView passes CollageEditingActivity.BgId.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * setBackgroundColor takes a packed ARGB color value rather than a resource id. The color
     * shows only where the background image is transparent or does not cover the view.
     */
    public void setBackgroundColor(int  colorID) {
        ivBackground.setBackgroundColor(colorID);
    }

    /**
     * Each side of the container gets half the value, using integer division: margin 20 gives 10
     * px on all four sides, and margin 15 gives 7. The cast requires the container's parent to be
     * a FrameLayout, or a ClassCastException is thrown.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(margins);
    }


    /**
     * Every cell gets half the value on each side, so two neighbouring cells end up the full value
     * apart. For example, margin 10 puts 5 px on each cell edge and 10 px between adjacent cells,
     * while the 5 px at the container edge adds to the outer margin. Each cast requires the cell's
     * parent to be a LinearLayout.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(margins);

        margins = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(margins);

        margins = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(margins);

        margins = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(margins);

        margins = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(margins);

        margins = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        margins.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(margins);

    }

    /**
     * Rotates every cell by intValue degrees about its centre, clockwise for positive values. It
     * also sets all four margins to the absolute value, which shrinks each cell and leaves room
     * for its turned corners. For example, -15 turns the cells 15 degrees counter-clockwise and
     * gives 15 px margins. This overwrites any margins set by setInnerMargin.
     */
    public void setRotation(int intValue) {
        int margin = Math.abs(intValue);
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margins.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(margins);
        ivImg1.setRotation(intValue);

        margins = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        margins.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(margins);
        ivImg2.setRotation(intValue);


        margins = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        margins.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(margins);
        ivImg3.setRotation(intValue);


        margins = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        margins.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(margins);
        ivImg4.setRotation(intValue);

        margins = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        margins.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(margins);
        ivImg5.setRotation(intValue);

        margins = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        margins.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(margins);
        ivImg6.setRotation(intValue);


    }

    /**
     * The radius is in pixels. Cells change only because these are the same drawables bindView
     * installed as their backgrounds, so this needs bindView to have run.
     */
    public void setCorners(int value) {


        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);
        shapeDrawable5.setCornerRadius(value);
        shapeDrawable6.setCornerRadius(value);


    }


    /**
     * Each uri is loaded through its path as a File, so only uris whose path names a file on disk
     * show their image; any other uri falls back to the error drawable. override limits decoding
     * to 700 by 700 pixels. The placeholder shows while a load is still running.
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

        // The tags let onClick and onDrag read back which uri each cell shows, without looking it
        // up in the list.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }


    /**
     * Stores the tapped cell's name ("img1" to "img6") and its current uri in static fields of
     * CollageEditingActivity, then starts EditerActivity with SELECT_URI. No intent extras are
     * sent, so the static fields are the only channel, and onActivityResult reads SelectedImg to
     * find the cell to update.
     */
    @Override
    public void onClick(View v) {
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are needed: an OK result, this request code, and the static
        // isChanged flag set to true. If any one fails, nothing changes, and SelectedImg keeps its
        // value until the next tap.
        if (resultCode == getActivity().RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                // setImageURI loads the uri directly on the view instead of through Glide, so the
                // 700 px limit from setImages does not apply here.
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                // Clearing the name means a later result without a fresh tap matches no branch.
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

            // Resetting the flag means the next result changes a cell only if isChanged is set to
            // true again.
            CollageEditingActivity.isChanged = false;
        }

    }

    /**
     * Returns true for every drag event. Returning true for ACTION_DRAG_STARTED is what keeps each
     * cell receiving the later ACTION_DROP, and only the drop is handled. Dropping a cell onto
     * itself swaps the cell with itself and changes nothing.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView ivImg = (ImageView) view;

            // The local state is the PassObject built in onLongClick; it names the cell where the
            // drag began.
            PassObject passObject = (PassObject) dragEvent.getLocalState();
            ImageView initailImg = (ImageView) passObject.view;

            // swap the drawables and the uri tags of the dragged and the target view
            Drawable initialDrawable = initailImg.getDrawable();
            initailImg.setImageDrawable(ivImg.getDrawable());
            ivImg.setImageDrawable(initialDrawable);

            // The views trade drawables and uri tags, and image_uris swaps the same two entries so
            // that each list index still matches the cell that shows it. onClick reads the tag.
            Uri temp = (Uri) ivImg.getTag();
            ivImg.setTag(initailImg.getTag());
            initailImg.setTag(temp);
            // indexOf looks up each cell's new uri in the list. For example, dragging cell 2 onto
            // cell 5 finds the two uris at indexes 1 and 4 and swaps them, so index 4 then holds
            // the uri now shown by cell 5.
            Collections.swap(image_uris, image_uris.indexOf(ivImg.getTag()), image_uris.indexOf(initailImg.getTag()));
        }
        return true;
    }

    /**
     * Wraps the dragged view as the drag's local state, so the drop handler in this fragment can
     * reach the source cell directly.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * On a long press, starts a drag whose shadow is the pressed cell. Returning true consumes the
     * long press, so releasing the finger does not also fire onClick and open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {


        @Override
        public boolean onLongClick(View view) {
            // startDrag needs a ClipData, but onDrag never reads it; the cell travels in the local
            // state instead.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            //start Drag
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }


}
