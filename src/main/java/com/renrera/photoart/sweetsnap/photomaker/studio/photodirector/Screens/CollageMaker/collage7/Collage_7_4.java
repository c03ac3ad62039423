/*
 * Displays seven photos in a collage layout and lets the user edit, reorder and restyle them.
 * onCreateView takes the photo list from the "urls" argument, wires each cell, loads the photos
 * with Glide and applies the background id held in CollageEditingActivity. A tap records which
 * cell was chosen in static fields of CollageEditingActivity and opens EditerActivity, and
 * onActivityResult reads those same fields back to replace that cell's photo. A long press starts
 * a drag, and dropping on another cell swaps the two photos, their Uri tags and their places in
 * image_uris. The public setters change margins, rotation, corner radius and background after the
 * view exists.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7;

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

public class Collage_7_4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_7_4";
    /**
     * Full-size image behind the cells; setIvBackground puts a drawable on it and
     * setBackgroundColor paints its background.
     */
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6,ivImg7;
    /**
     * Static, so the list outlives this fragment and is shared by every instance; index i matches
     * cell ivImg(i+1), and the click, result and drop handlers all keep that pairing.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;

    /**
     * One drawable per cell, attached as its background in bindView; setCorners later changes
     * their radius in place.
     */
    GradientDrawable shapeDrawable1,
            shapeDrawable2,
            shapeDrawable3,
            shapeDrawable4,
            shapeDrawable5,
            shapeDrawable6,
            shapeDrawable7;


    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_7_4, container, false);
        Bundle bundle = getArguments();
        // Without arguments the static list keeps whatever an earlier instance left in it, and
        // setImages still reads seven entries from it.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, since setImages and setIvBackground write into views it looks
        // up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds transparent rectangles with square corners and attaches each one to its own cell.
     * Each cell also gets the long-press drag starter, the click handler and the drop handler from
     * this fragment.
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

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable7 = new GradientDrawable();
        shapeDrawable7.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable7.setCornerRadius(0);
        shapeDrawable7.setColor(getResources().getColor(R.color.transpernt));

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
        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable7);

        // From Lollipop on, clipToOutline makes each photo clip to its background's outline, so
        // rounded corners set later by setCorners also cut the photo; older versions only get the
        // backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
        }

    }

    /**
     * Takes a drawable resource id, such as the CollageEditingActivity.BgId passed in from
     * onCreateView.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * The argument is used as a color value, painted behind whatever image setIvBackground put on
     * the view.
     */
    public void setBackgroundColor(int id) {
        ivBackground.setBackgroundColor(id);
    }

    /**
     * Halves the value by integer division and puts it on all four sides of the cell container: a
     * size of 15 gives 7 pixels on each edge. The cast requires the container's parent to hand out
     * FrameLayout params.
     */
    public void setOuterMargin(int size) {
        FrameLayout.LayoutParams layoutParms0 = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        size = size / 2;
        layoutParms0.setMargins(size, size, size, size);
        fl_Container_Fragment.setLayoutParams(layoutParms0);

    }

    /**
     * Each cell gets half the size on every side, so two neighbors end up a full size apart: 10
     * gives 5 per cell and 10 between them. Every cell must sit in a LinearLayout, or the cast
     * throws ClassCastException.
     */
    public void setInnerMargin(int size) {
        LinearLayout.LayoutParams layoutParms0 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        size = size / 2;
        layoutParms0.setMargins(size, size, size, size);
        ivImg1.setLayoutParams(layoutParms0);
        LinearLayout.LayoutParams layoutParms1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParms1.setMargins(size, size, size, size);
        ivImg2.setLayoutParams(layoutParms1);
        LinearLayout.LayoutParams layoutParms2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParms2.setMargins(size, size, size, size);
        ivImg3.setLayoutParams(layoutParms2);
        LinearLayout.LayoutParams layoutParms3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParms3.setMargins(size, size, size, size);
        ivImg4.setLayoutParams(layoutParms3);
        LinearLayout.LayoutParams layoutParms4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParms4.setMargins(size, size, size, size);
        ivImg5.setLayoutParams(layoutParms4);
        LinearLayout.LayoutParams layoutParms5 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParms5.setMargins(size, size, size, size);
        ivImg6.setLayoutParams(layoutParms5);
        LinearLayout.LayoutParams layoutParms6 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        layoutParms6.setMargins(size, size, size, size);
        ivImg7.setLayoutParams(layoutParms6);
    }

    /**
     * Overwrites the margins set by setInnerMargin. An angle of -12 tilts each cell 12 degrees
     * counterclockwise and gives it a 12-pixel margin on every side.
     */
    public void setRotation(int angle) {
        // margins grow with the absolute angle, rotation keeps its sign
        int margin = Math.abs(angle);
        LinearLayout.LayoutParams layoutParms0 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParms0.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParms0);
        ivImg1.setRotation(angle);
        LinearLayout.LayoutParams layoutParms1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParms1.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParms1);
        ivImg2.setRotation(angle);
        LinearLayout.LayoutParams layoutParms2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParms2.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParms2);
        ivImg3.setRotation(angle);
        LinearLayout.LayoutParams layoutParms3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParms3.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParms3);
        ivImg4.setRotation(angle);
        LinearLayout.LayoutParams layoutParms4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParms4.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(layoutParms4);
        ivImg5.setRotation(angle);
        LinearLayout.LayoutParams layoutParms5 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParms5.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(layoutParms5);
        ivImg6.setRotation(angle);
        LinearLayout.LayoutParams layoutParms6 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        layoutParms6.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(layoutParms6);
        ivImg7.setRotation(angle);
    }

    /**
     * Works only after bindView has created the drawables. They are the cell backgrounds already,
     * so the new radius, in pixels, reaches the cells without setting any background again.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable6.setCornerRadius(corners);
        shapeDrawable7.setCornerRadius(corners);
    }

    /**
     * Needs at least seven entries in image_uris, or get throws IndexOutOfBoundsException. Each
     * Uri's path is loaded as a local file, scaled to 700 by 700, with R.drawable.image shown
     * while loading and on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);
        // The tags hold each cell's current Uri; onClick, onActivityResult and onDrag read and
        // swap them to track which photo is where after edits and moves.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));

    }

    @Override
    public void onClick(View view) {
        // Each branch stores a cell key from "img1" to "img7" and that cell's Uri in static
        // fields, which stay set while EditerActivity runs and are read again in onActivityResult.
        switch (view.getId()) {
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
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this request code with the isChanged flag set; in any
        // other case the cell keeps its photo and the flags are left as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {

                // The key picks the slot: "img3" writes index 2 and cell ivImg3. Clearing the key
                // after use stops a later result from landing on the same cell.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // This load goes straight through setImageURI, not Glide, so the 700 by 700
                    // size limit from setImages does not apply.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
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
                } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Reset so that a later OK result without a change does not apply the old
                // selectedUri again.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only the drop is handled; returning true for every action, including
        // ACTION_DRAG_STARTED, keeps each cell receiving the rest of the drag's events.
        int dragEvent1 = dragEvent.getAction();

        if (dragEvent1 == DragEvent.ACTION_DROP) {
            // swap images and their uri tags between the dragged view and the drop target
            ImageView target = (ImageView) view;
            // The local state is the PassObject made in onLongClick, so the dragged view comes
            // back here without going through ClipData.
            PassObject move_img = (PassObject) dragEvent.getLocalState();
            ImageView move_image = (ImageView) move_img.view;
            Drawable sourceDrawable = move_image.getDrawable();
            move_image.setImageDrawable(target.getDrawable());
            target.setImageDrawable(sourceDrawable);

            // After the tag swap each list entry is found by its Uri: with [A, B], target tagged A
            // and source tagged B, the tags become B and A, indexOf gives 1 and 0, and the list
            // becomes [B, A], matching the cells again. Dropping a cell on itself swaps it with
            // itself and changes nothing.
            Uri uri = (Uri) view.getTag();
            view.setTag(move_image.getTag());
            move_image.setTag(uri);
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(move_image.getTag()));


        }
        return true;
    }

    /**
     * A long press starts a system drag of the pressed cell, using the cell's own look as the
     * shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries empty text; the dragged view travels as the PassObject local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Returning true consumes the long press, so no click follows it and the editor is not
            // opened when a drag starts.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Holds the view that started a drag, handed to startDrag as local state and read back by
     * onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }


}
