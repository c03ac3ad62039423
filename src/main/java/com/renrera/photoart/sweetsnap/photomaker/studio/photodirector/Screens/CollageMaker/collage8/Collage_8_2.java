/*
 * Shows eight photos from a list of Uris in the image cells of an inflated collage layout, and
 * lets the host restyle them with setters for the background, outer and inner margins, rotation
 * and corner radius. onCreateView copies the Uri list from the arguments into the static
 * image_uris, wires up each cell with its own GradientDrawable background and listeners, loads the
 * photos with Glide, and applies the activity's background. Each cell's tag holds its current Uri,
 * and image_uris keeps entry i matched to cell i+1 through every update. Tapping a cell passes its
 * Uri to EditerActivity through static fields of CollageEditingActivity, and the edited Uri is
 * written back on return. A long-press drag onto another cell swaps the two cells' images, tags
 * and list entries. The setters change views and drawables created in bindView, so they only work
 * after onCreateView has run.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8;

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
 * The fragment is itself the click and drag listener that bindView registers on every cell, so
 * onClick and onDrag tell the cells apart by view id or by the view passed in.
 */
public class Collage_8_2 extends Fragment implements View.OnClickListener, View.OnDragListener {


    /**
     * Request code that onClick passes to startActivityForResult and that onActivityResult checks
     * to recognise the editor's result.
     */
    public static final int SELECT_URI = 20;
    /**
     * A static list, so it belongs to the class rather than to one fragment: it outlives the view
     * and is shared by every instance and by any code reading Collage_8_2.image_uris. Index 0 to 7
     * follow cells 1 to 8, and the click, result and drop handlers all keep that pairing.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    private static final String TAG = "Collage_8_2";
    /**
     * The eight collage cells, iv_Image1 to iv_Image8 in the layout; each one's tag is the Uri of
     * the photo it currently shows.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8;
    /**
     * One drawable per cell, each installed as the background of the cell with the same number, so
     * setCorners can reshape all eight by changing these objects in place.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3 , shapeDrawable4, shapeDrawable5 , shapeDrawable6, shapeDrawable7, shapeDrawable8;
    ImageView ivBackground;
    private View rootview;
    /**
     * Container whose margins setOuterMargin changes; its layout params are cast to
     * FrameLayout.LayoutParams there, so it must sit inside a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_8_2, container, false);
        // With no arguments the static list is left as it was, so whatever list an earlier
        // instance stored is displayed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground use the views it looks
        // up.
        bindView();
        setImages();
        // The activity's BgId is used as a drawable resource id and shown as the background image.
        setIvBackground(CollageEditingActivity.BgId);


        return rootview;
    }

    /**
     * Builds one rectangular GradientDrawable per cell with radius 0 and the R.color.transpernt
     * fill, then looks up the container, background and eight cells. Each cell gets its drawable
     * as background plus the long-click, click and drag listeners.
     */
    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0f);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0f);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable7 = new GradientDrawable();
        shapeDrawable7.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable7.setCornerRadius(0f);
        shapeDrawable7.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0f);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // The long press starts a drag and the click opens the editor. Because onLongClick returns
        // true, a long press is consumed and does not also trigger onClick. Setting this fragment
        // as drag listener makes every cell a drop target.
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


        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);


        // From API 21 the view outline follows the background drawable, so clipToOutline cuts each
        // photo to the rounded rectangle that setCorners sizes. The else branch only sets
        // backgrounds, so on older versions the photos are not clipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
        }
    }

    /**
     * The argument is used as a drawable resource id and loaded with setImageResource, not as a
     * colour value.
     */
    public void setIvBackground(int color) {

        ivBackground.setImageResource(color);


    }

    /**
     * Sets a solid colour behind the background view's image, so it shows where that image is
     * transparent or absent.
     */
    public void setBackgroundColor(int color) {

        this.ivBackground.setBackgroundColor(color);


    }

    /**
     * Splits the value in half on every side of the container, using integer division: 30 gives 15
     * on each edge, and 31 also gives 15.
     */
    public void setOuterMargin(int margin) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);

    }

    /**
     * Gives every cell margin/2 on all four sides, so two neighbouring cells end up a full margin
     * apart. For 20, each cell gets 10, neighbours are 20 apart and the outer edge gets 10. The
     * casts require each cell's parent to be a LinearLayout. setRotation also writes these
     * margins, so whichever of the two runs last decides them.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(layoutparams);

        layoutparams = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        layoutparams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg8.setLayoutParams(layoutparams);


    }

    /**
     * Rotates every cell by the same angle about its own centre and replaces the inner margins set
     * by setInnerMargin. For example, -12 rotates each cell by -12 degrees and sets 12 px margins
     * on all sides.
     */
    public void setRotation(int degree) {

        // Margins grow with the rotation amount so rotated images stay inside their cells
        int margin = Math.abs(degree);

        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutparams);
        ivImg1.setRotation(degree);


        layoutparams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutparams);
        ivImg2.setRotation(degree);

        layoutparams = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutparams);
        ivImg3.setRotation(degree);

        layoutparams = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutparams);
        ivImg4.setRotation(degree);

        layoutparams = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(layoutparams);
        ivImg5.setRotation(degree);

        layoutparams = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(layoutparams);
        ivImg6.setRotation(degree);

        layoutparams = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(layoutparams);
        ivImg7.setRotation(degree);

        layoutparams = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        layoutparams.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(layoutparams);
        ivImg8.setRotation(degree);

    }


    /**
     * Changes the radius of the shared background drawables from bindView in place, so every cell
     * gets the same corner radius in pixels. It needs bindView to have run, and the photo is only
     * clipped to these corners on API 21 and later.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
        shapeDrawable6.setCornerRadius(radious);
        shapeDrawable7.setCornerRadius(radious);
        shapeDrawable8.setCornerRadius(radious);

    }

    /**
     * Needs at least eight Uris in image_uris, because indexes 0 to 7 are read and ArrayList.get
     * throws for a shorter list. Only the path part of each Uri is turned into a File. Glide loads
     * each file asynchronously, decoded at most 700 by 700, and shows R.drawable.image while
     * loading and when loading fails.
     */
    private void setImages() {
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
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        // The tags are set right away, even though Glide finishes later, so onClick and onDrag can
        // read each cell's Uri as soon as the view exists.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));
    }

    /**
     * Records which cell was tapped as "img1" to "img8" and its current Uri in
     * CollageEditingActivity's static fields, then opens EditerActivity. onActivityResult reads
     * those same fields back when the editor returns.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.iv_Image1 : CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri = (Uri)ivImg1.getTag();
                // Calling the fragment's own startActivityForResult sends the result to this
                // fragment's onActivityResult, not only to the host activity.
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2 : CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri = (Uri)ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3 : CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri = (Uri)ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4 : CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri = (Uri)ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5 : CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri = (Uri)ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6 : CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity.selectedUri = (Uri)ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image7 : CollageEditingActivity.SelectedImg="img7";
                CollageEditingActivity.selectedUri = (Uri)ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image8 : CollageEditingActivity.SelectedImg="img8";
                CollageEditingActivity.selectedUri = (Uri)ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }

    }

    /**
     * Acts only on an OK result for SELECT_URI when CollageEditingActivity.isChanged is true. It
     * maps SelectedImg "imgN" to list index N-1, then updates the list entry, the cell's image and
     * the cell's tag so all three stay in step. For example, "img3" with a new Uri sets
     * image_uris[2], ivImg3's picture and ivImg3's tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == SELECT_URI) {
                // If isChanged is false, nothing is updated and neither SelectedImg nor isChanged
                // is reset.
                if(CollageEditingActivity.isChanged){
                    if(CollageEditingActivity.SelectedImg.equals("img1")){
                        Collage_8_2.image_uris.set(0,CollageEditingActivity.selectedUri);
                        // setImageURI loads the edited image directly, without Glide's 700 px size
                        // cap or placeholder.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }else if(CollageEditingActivity.SelectedImg.equals("img2")){
                        Collage_8_2.image_uris.set(1,CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }else if(CollageEditingActivity.SelectedImg.equals("img3")){
                        Collage_8_2.image_uris.set(2,CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }else if(CollageEditingActivity.SelectedImg.equals("img4")){
                        Collage_8_2.image_uris.set(3,CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img5")){
                        Collage_8_2.image_uris.set(4,CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img6")){
                        Collage_8_2.image_uris.set(5,CollageEditingActivity.selectedUri);
                        ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg6.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img7")){
                        Collage_8_2.image_uris.set(6,CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg7.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img8")){
                        Collage_8_2.image_uris.set(7,CollageEditingActivity.selectedUri);
                        ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg8.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }

                    // Cleared even when SelectedImg matched none of the eight names, so a later
                    // result without a new change does not reapply the old Uri.
                    CollageEditingActivity.isChanged=false;
                }
            }

        }
    }

    /**
     * Handles only ACTION_DROP. Returning true for every event, including ACTION_DRAG_STARTED, is
     * what keeps each cell receiving events until the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap the images and their uris between the dragged view and the drop target
                ImageView targetImageView = (ImageView) v;
                // The local state is the PassObject created in onLongClick, which carries the cell
                // the drag started from.
                PassObject dragState = (PassObject) event.getLocalState();
                ImageView draggedImageView = (ImageView) dragState.view;
                Drawable draggedMaskedDrawable = draggedImageView.getDrawable();
                Drawable targetMaskedDrawable = targetImageView.getDrawable();
                draggedImageView.setImageDrawable(targetMaskedDrawable);
                targetImageView.setImageDrawable(draggedMaskedDrawable);
                // Swaps the tags first, then finds each Uri's position in the list and swaps those
                // entries. Example: dragging cell 1 (Uri A, index 0) onto cell 3 (Uri C, index 2)
                // gives cell 3 tag A and cell 1 tag C, so indexOf returns 0 and 2, and the list
                // becomes C, B, A, matching the cells again. A drop onto the same cell swaps an
                // index with itself and changes nothing.
                Uri targetImageUri =(Uri) v.getTag();
                v.setTag(draggedImageView.getTag());
                draggedImageView.setTag(targetImageUri);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedImageView.getTag()));
                break;
        }
        return true;
    }

    /**
     * Starts a system drag on long press. The source view travels as local state, so onDrag on the
     * target cell knows which cell to swap with.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because onDrag reads only the local state, never the
            // clipboard payload.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // The DragShadowBuilder draws a copy of the pressed cell under the finger. The flags
            // are 0, so this is an ordinary drag within the app.
            v.startDrag(data, shadow, new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Holder for the view where a drag began, handed to startDrag as local state and read back in
     * onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
