/*
 * Shows five photos as a collage, lets the user restyle the cells, opens one photo in a separate
 * editor when it is tapped, and swaps two photos when one is long-pressed and dropped on another.
 * onCreateView copies the photo URIs into the static image_uris list, binds the views and their
 * background shapes, loads the photos with Glide and applies the background resource held in
 * CollageEditingActivity.BgId. Each cell's tag holds the URI the cell currently shows. The tap,
 * edit-result and drop handlers keep that tag, the matching list slot and the shown picture in
 * step. The hand-off to the editor goes through static fields of CollageEditingActivity rather
 * than intent extras.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5;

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

/**
 * One instance serves as the click listener and the drop listener for all five cells; onClick
 * tells the cells apart by view id, while onDrag works on whatever view it is given.
 */
public class Collage_5_11 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the editor launch; onActivityResult acts only on results that carry it.
     */
    public final static int SELECT_URI = 20;
    private static final String TAG = "Collage_5_11";
    /**
     * Static, so it is shared by every instance of this class and outlives each one; slot i holds
     * the URI of cell i+1 (index 0 belongs to ivImg1), and it must hold at least five entries
     * before setImages runs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;
    CollageTouchImageView ivImg5;
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    /**
     * Inflated layout; bindView looks up every view through it, so it must be set before bindView
     * runs.
     */
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_5_11, container, false);
        Bundle bundle = this.getArguments();
        // Without arguments, the list left by an earlier instance is reused as it is.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run before setImages and setIvBackground, because both use the views it
        // looks up.
        bindView();
        setImages();

        setIvBackground(CollageEditingActivity.BgId);
        return rootview;

    }

    private void bindView() {
        // Each cell gets its own transparent rectangle as its background, starting with square
        // corners; setCorners later changes the radius of all five.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        //all corners are same radius (pixels)
        shapeDrawable1.setCornerRadius(0);
        // set background color
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        //all corners are same radius (pixels)
        shapeDrawable2.setCornerRadius(0);
        // set background color
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        //all corners are same radius (pixels)
        shapeDrawable3.setCornerRadius(0);
        // set background color
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        //all corners are same radius (pixels)
        shapeDrawable4.setCornerRadius(0);
        // set background color
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        //all corners are same radius (pixels)
        shapeDrawable5.setCornerRadius(0);
        // set background color
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Every cell is wired the same way: a long press starts a drag, a tap opens the editor,
        // and the cell also accepts drops from the other cells.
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

        //shape backgrounds of the images, clipped to their outline where supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            // Clipping to the outline makes the photo follow the background's rounded corners once
            // setCorners gives a radius above 0; the older-API branch only sets the background and
            // does not clip the photo.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
        }
    }


    public void setIvBackground(int id) {
        // Takes a drawable resource id. setBackgroundColor below instead takes a color value and
        // paints the view's background behind that image.
        ivBackground.setImageResource(id);
    }
    public void setBackgroundColor(int id){
        ivBackground.setBackgroundColor(id);
    }

    //setting outer margin with whole layout of collage
    public void setOuterMargin(int margin) {

        // The cast assumes the container sits inside a FrameLayout. The margin is split evenly, so
        // 20 gives 10 px on each side, and integer division drops an odd remainder (5 gives 2).
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);

    }

    //setting inner margin with imgUri
    public void setInnerMargin(int margin) {
        // Each cell gets half the margin on every side, so two neighbouring cells end up a full
        // margin apart: 10 gives 5 + 5 = 10 px between them. The casts assume each cell sits
        // directly inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(params);

    }

    //rotation of imgUri
    public void setRotation(int rotation) {
        // The tilt in degrees is reused as a margin in pixels. For example, -15 rotates every cell
        // 15 degrees anticlockwise and gives it a 15 px margin on every side. These margins
        // overwrite any set by setInnerMargin, and the reverse is also true.
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

    }

    //set corners of images with gradient
    public void setCorners(int radius) {
        // The radius, in pixels, applies to all five cells at once. Because these shapes are the
        // cell backgrounds, with outline clipping on newer API levels, the photos' corners follow
        // the new radius.
        shapeDrawable1.setCornerRadius(radius);
        shapeDrawable2.setCornerRadius(radius);
        shapeDrawable3.setCornerRadius(radius);
        shapeDrawable4.setCornerRadius(radius);
        shapeDrawable5.setCornerRadius(radius);

    }


    //setting images with imgUri
    private void setImages() {

        // Glide loads from the file path inside the URI, so a URI whose path is not a readable
        // local file shows the error drawable instead. override asks for a 700 by 700 px target
        // size rather than the view's size.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);


        // The tags record which URI each cell shows; onClick passes it to the editor and onDrag
        // swaps it between cells.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:

                // The chosen cell and its URI go through static fields of CollageEditingActivity;
                // onActivityResult reads SelectedImg back to know which cell to update.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();

                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();

                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:

                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();

                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();

                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();

                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // set the edited result to the selected imageview
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            // The new URI is read from CollageEditingActivity.selectedUri, not from the result
            // intent, and only when isChanged is set; otherwise the collage is left as it is.
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI decodes the picture directly, without Glide's 700 px size
                    // target, and the tag and list slot are updated so later taps and drops use
                    // the edited URI.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing SelectedImg means a later result cannot match a cell again until a
                    // new tap sets it.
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
                }
                // Reset here so that a later OK result with no edit does not apply the same URI
                // again.
                CollageEditingActivity.isChanged = false;

            }

        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including the drag start, keeps this cell receiving the
        // rest of the drag so the drop reaches it; only the drop itself does any work.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView dropView = (ImageView) v;

            //get the local object passed to the view's
            //onDrag method call
            PassObject obj = (PassObject) event.getLocalState();
            //the view being dragged when a drop event is received
            ImageView dragView = (ImageView) obj.view;

            //keep the image of the view that's being dragged
            Drawable dragImage = dragView.getDrawable();
            //then swap the images of the dragged view and
            //the view on which there was a drop event
            Drawable dropImage = dropView.getDrawable();
            dragView.setImageDrawable(dropImage);
            dropView.setImageDrawable(dragImage);
            // Tags swap along with the drawables, so a later tap still edits the URI that cell now
            // shows. image_uris is swapped too, so it keeps matching the cells.
            Uri temp = (Uri) v.getTag();
            v.setTag(dragView.getTag());
            dragView.setTag(temp);
            // Worked example: the list is [A,B,C,D,E], and cell 1 (showing A) is dropped on cell 3
            // (showing C). After the tag swap, v holds A and dragView holds C. indexOf gives 0 and
            // 2, so the list becomes [C,B,A,D,E], which again matches what cells 1 and 3 show.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragView.getTag()));
        }
        return true;
    }

    //listener that starts a drag on long click
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder shadowBuilder;
            //we will create a PassObject that we will use to
            //pass the local state to the View's startDrag method
            PassObject passObject = new PassObject(view);
            shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(
                    ClipData.newPlainText("", ""),
                    shadowBuilder,
                    passObject,
                    0);
            return true;
        }
    }

    /**
     * In our PassObject class we just have one field
     * for the view on which we are going to invoke startDrag
     **/
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
