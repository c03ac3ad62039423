/*
 * Shows a six-cell photo collage whose cells can be restyled, edited one at a time, and rearranged
 * by dragging. onCreateView takes the "urls" list from its arguments into the static image_uris,
 * wires up the six CollageTouchImageView cells with their own rectangle backgrounds, loads each
 * URI with Glide, and applies the background resource held in CollageEditingActivity.BgId. Public
 * setters change the outer and inner margins, the rotation, the corner radius and the background.
 * A tap stores the cell's key and URI in CollageEditingActivity's static fields and opens
 * EditerActivity, and onActivityResult writes the returned URI back. A long press starts a drag,
 * and the drop swaps the images, the URI tags and the list entries of the two cells.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_6_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_6_5";
    /**
     * Static, so the list is shared by every instance and kept after the fragment is gone. Entry i
     * belongs to cell i+1 (index 0 to ivImg1, and so on), so setImages needs at least six entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code used when EditerActivity is launched; onActivityResult only acts on results
     * that carry this code.
     */
    public static final int SELECT_URI=20;
    /**
     * Each cell has its own drawable. setCorners changes their radius in place, and on Lollipop
     * and later the cells clip their content to these shapes.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;
    private View rootview;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_6_5, container, false);

        // Without arguments, the URI list from an earlier instance stays in use. A Bundle returns
        // null for a missing "urls" key, so the caller has to supply that key with six URIs.
        Bundle args = getArguments();
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }
        // The order matters: setImages and setIvBackground use the views that bindView looks up,
        // so bindView must run first.
        bindView();
        setImages();

        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;

    private void bindView() {

        // shape drawable
        shapeDrawable1 = new GradientDrawable();
        // Each shape starts as a square-cornered, transparent rectangle. Only its outline matters,
        // because it is used for clipping rather than to paint a colour.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Every cell is a drag source (long press), a tap target (opens the editor) and a drop
        // target (this fragment's onDrag), so any cell can be dropped onto any other.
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

        // setClipToOutline makes each cell crop its photo to its background's outline, which is
        // how a corner radius set by setCorners also rounds the picture.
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
            // Below Lollipop there is no outline clipping, so the corner radius changes only the
            // transparent background and the photos keep square corners.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }


    }

    /**
     * id is a drawable resource id and is shown as the image content of ivBackground.
     * setBackgroundColor instead sets that view's background, which is drawn behind this image.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);

    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }


    /**
     * Half the value goes on each side, so 20 gives 10 pixels on all four sides. The cast needs
     * fl_Container_Fragment to sit inside a FrameLayout, or it throws ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        param.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(param);
    }

    /**
     * Each cell gets margin / 2 on every side, so two neighbouring cells end up a whole margin
     * apart. With 15, integer division gives 7 per side and a 14-pixel gap. The cast needs each
     * cell's parent to be a LinearLayout.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        param1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(param1);

        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        param2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(param2);

        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        param3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(param3);

        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        param4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(param4);

        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        param5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(param5);

        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        param6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(param6);
    }

    /**
     * Applies the same angle in degrees to all six cells. For -10, each cell gets a 10-pixel
     * margin and is turned -10 degrees. These margins replace whatever setInnerMargin last set.
     */
    public void setRotation(int rotation) {
        // margins grow with the rotation amount, the rotation itself keeps its sign
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        param1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(param1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        param2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(param2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        param3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(param3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        param4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(param4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        param5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(param5);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        param6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(param6);
        ivImg6.setRotation(rotation);

    }

    /**
     * Only the radius of the existing drawables changes; the cells keep the same background
     * objects and need no new setBackground call.
     */
    public void setCorners(int corners) {

        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable6.setCornerRadius(corners);
    }

    /**
     * Each image is loaded from a File built from the URI's path, so only URIs with a usable file
     * path display; the others fall back to the error image. override(700,700) limits the decoded
     * size to save memory. The same drawable serves as both placeholder and error image.
     */
    private void setImages() {
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700,700)
                
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700,700)
                
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700,700)
                
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg3);

        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700,700)

                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700,700)

                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700,700)

                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg6);
        // The tag holds each cell's current URI. onClick and onDrag read the tag rather than a
        // fixed index, so a cell keeps the right URI after drags and edits.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }

    /**
     * The intents carry no extras. The chosen cell exists only as the key "img1".."img6" in
     * CollageEditingActivity.SelectedImg together with its URI in selectedUri, and
     * onActivityResult matches on that key.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity. selectedUri= (Uri) ivImg1.getTag();
                Intent edit=new Intent(getActivity(), EditerActivity.class);
                // Starting the activity from the Fragment sends the result back to this fragment's
                // onActivityResult under SELECT_URI.
                startActivityForResult(edit,SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity. selectedUri= (Uri) ivImg2.getTag();
                Intent edit1=new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(edit1,SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity. selectedUri= (Uri) ivImg3.getTag();
                Intent edit2=new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(edit2,SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity. selectedUri= (Uri) ivImg4.getTag();
                Intent edit3=new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(edit3,SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity. selectedUri= (Uri) ivImg5.getTag();
                Intent edit4=new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(edit4,SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity. selectedUri= (Uri) ivImg6.getTag();
                Intent edit5=new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(edit5,SELECT_URI);
                break;

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: an OK result, this request code, and
        // CollageEditingActivity.isChanged set. A cancelled or unchanged edit leaves the cell as
        // it was.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                // Replaces the list entry at the cell's index ("img1" maps to 0). setImageURI
                // loads the URI directly rather than through Glide, so the 700-pixel limit does
                // not apply to edited images.
                image_uris.set(0,CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);

                // Clearing the key stops a later result from writing into the same cell again.
                CollageEditingActivity.SelectedImg = "";

            } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                image_uris.set(1,CollageEditingActivity.selectedUri);
                ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                ivImg2.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg = "";

            } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                image_uris.set(2,CollageEditingActivity.selectedUri);
                ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                ivImg3.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg = "";

            } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                image_uris.set(3,CollageEditingActivity.selectedUri);
                ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                ivImg4.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg = "";

            } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                image_uris.set(4,CollageEditingActivity.selectedUri);
                ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                ivImg5.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg = "";

            } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                image_uris.set(5,CollageEditingActivity.selectedUri);
                ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                ivImg6.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg = "";

            }
            // Reset on every accepted result, even when no key matched, so the next edit has to
            // set the flag again.
            CollageEditingActivity.isChanged=false;

        }

    }

    /***************** Drag And Drop ********************/
    class PassObject {
        /**
         * Wraps the drag's source view and travels as the drag's local state. onDrag reads it back
         * to find which cell was picked up, which works only for drags started within the same
         * activity.
         */
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is handled. Every other drag event falls through to return true.
        if(event.getAction() == DragEvent.ACTION_DROP) {


            // The cast works because the drag listener is registered only on the six cells, which
            // Glide loads into as ImageViews.
            ImageView target = (ImageView)v;

            ImageView droppedObject =((ImageView) ((PassObject) event.getLocalState()).view);
            // The dragged drawable is saved first because the next line overwrites it with the
            // target's drawable.
            Drawable tmp = droppedObject.getDrawable();


            // swap the images and their uri tags between the dragged and the target view
            droppedObject.setImageDrawable(target.getDrawable());
            target.setImageDrawable(tmp);
            // The target's tag is saved before it is overwritten so that it can go to the dragged
            // cell.
            Uri tmpUri=(Uri) v.getTag();

            v.setTag(droppedObject.getTag());
            droppedObject.setTag(tmpUri);
            // The tags are already swapped, so indexOf finds the old positions of both URIs and
            // swapping them keeps the list in cell order. Dragging ivImg1 (A at 0) onto ivImg3 (C
            // at 2) gives ivImg3 tag A and ivImg1 tag C; indexOf(A)=0 and indexOf(C)=2, so the
            // list becomes C, B, A. Dropping a cell onto itself, or having two equal URIs, yields
            // the same index twice, and the swap does nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(droppedObject.getTag()));

        }


        // Returning true for ACTION_DRAG_STARTED is what lets a view go on receiving the drag, so
        // without it no cell would get the drop.
        return true;
    }

    /**
     * A separate instance is attached to each cell. It passes the pressed view itself, so one
     * class serves all six cells.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the payload is the PassObject local state. Flag 0
            // keeps the drag inside this app.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);


            // The shadow is a snapshot of the pressed cell, and the PassObject is what onDrag
            // later reads through getLocalState.
            v.startDrag(clipData, dragShadowBuilder, new PassObject(v), 0);

            // Returning true consumes the long press, so the cell's click listener does not also
            // fire and open the editor.
            return true;
        }

    }

}
