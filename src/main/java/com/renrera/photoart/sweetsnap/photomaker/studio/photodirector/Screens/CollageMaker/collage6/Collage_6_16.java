/*
 * Lays out six pictures in a collage cell grid over a background image, and lets the user restyle
 * the grid, open one picture for editing, or swap two pictures by dragging. onCreateView takes the
 * picture uris from the "urls" argument into the static image_uris list, then calls bindView,
 * setImages and finally applies CollageEditingActivity.BgId, in that order, since setImages and
 * setIvBackground need the views bindView looks up. Each cell's tag holds the uri it currently
 * shows, and the click, result and drop handlers keep tag, drawable and list entry in step.
 * Selection state travels to and from the editor through static fields of CollageEditingActivity.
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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own click and drag listener for every cell, so onClick and onDrag tell the cells
 * apart by view id or by the view passed in.
 */
public class Collage_6_16 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int SELECT_URI = 20;

    private static final String TAG = "Collage_6_16";

    /**
     * The six collage cells; index n in image_uris belongs to ivImg(n+1) when images are first
     * loaded.
     */
    com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;

    /**
     * Static, so one list is shared by every instance of this fragment and outlives it;
     * onCreateView replaces it only when arguments are present, otherwise the previous list is
     * reused.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * One background drawable per cell; setCorners changes their radius later, which reshapes the
     * cells because they clip to these outlines.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_6_16, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Must hold at least six uris, because setImages reads indices 0 to 5 without a size
            // check.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();

        setImages();
        // Called after bindView, since ivBackground is null until bindView finds it.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Gives every cell a transparent square-cornered background, wires the long-click, click and
     * drag listeners, and turns on outline clipping so later corner changes show on the pictures.
     */
    private void bindView() {


        // Starting radius is 0, so cells are plain rectangles until setCorners is called.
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


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = (com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView) rootview.findViewById(R.id.iv_Image1);
        // A fresh listener per cell; it keeps no state, so one shared instance would behave the
        // same.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);
        ivImg2 = (com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView) rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);
        ivImg3 = (com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView) rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);
        ivImg4 = (com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView) rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        ivImg5 = (com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView) rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);

        ivImg6 = (com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView) rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);

        // setClipToOutline exists only from API 21, so older devices keep the backgrounds but no
        // clipping, and rounded corners then do not cut the pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            // Clipping to the outline of the background drawable is what makes setCorners round
            // the image itself, not just the transparent backdrop behind it.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);

            ivImg6.setClipToOutline(true);
        } else {
            // setBackgroundDrawable is the pre-API-16 form of setBackground.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);

        }
    }

    /**
     * BgId is a drawable resource id; it sets the image content, while setBackgroundColor sets the
     * view background behind it.
     */
    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);
    }

    public void setBackgroundColor(int Color) {
        ivBackground.setBackgroundColor(Color);
    }

    /**
     * Halves the value before applying it to all four sides; for example 20 gives a 10 pixel
     * margin around the whole grid. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        margin = margin / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);

    }

    /**
     * Each cell gets half the value on all sides, so two neighbouring cells together leave the
     * full value between them; for example 20 gives 10 per cell and a 20 pixel gap between them.
     * The casts require each cell's parent to be a LinearLayout.
     */
    public void setInnerMargin(int margin) {

        int margin1 = margin / 2;
        // Overwrites whatever margins setRotation set last, and setRotation overwrites these in
        // turn, so only the most recent call of the two holds.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(margin1, margin1, margin1, margin1);
        ivImg1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin1, margin1, margin1, margin1);
        ivImg2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin1, margin1, margin1, margin1);
        ivImg3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin1, margin1, margin1, margin1);
        ivImg4.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(margin1, margin1, margin1, margin1);
        ivImg5.setLayoutParams(layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(margin1, margin1, margin1, margin1);
        ivImg6.setLayoutParams(layoutParams6);


    }

    /**
     * Tilts every cell by the given angle in degrees and uses the angle's absolute value as its
     * margin in pixels, so rotated corners have room; for example -15 rotates each cell 15 degrees
     * counter-clockwise and gives it 15 pixel margins on all sides.
     */
    public void setRotation(int rotation) {

        float rotaion = rotation;
        // Math.abs keeps the margin non-negative for negative angles.
        int rotation1 = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams11.setMargins(rotation1, rotation1, rotation1, rotation1);
        ivImg1.setLayoutParams(layoutParams11);
        ivImg1.setRotation(rotaion);
        LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams12.setMargins(rotation1, rotation1, rotation1, rotation1);
        ivImg2.setLayoutParams(layoutParams12);
        ivImg2.setRotation(rotaion);
        LinearLayout.LayoutParams layoutParams13 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams13.setMargins(rotation1, rotation1, rotation1, rotation1);
        ivImg3.setLayoutParams(layoutParams13);
        ivImg3.setRotation(rotaion);
        LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams14.setMargins(rotation1, rotation1, rotation1, rotation1);
        ivImg4.setLayoutParams(layoutParams14);
        ivImg4.setRotation(rotaion);
        LinearLayout.LayoutParams layoutParams15 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams15.setMargins(rotation1, rotation1, rotation1, rotation1);
        ivImg5.setLayoutParams(layoutParams15);
        ivImg5.setRotation(rotaion);
        LinearLayout.LayoutParams layoutParams16 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams16.setMargins(rotation1, rotation1, rotation1, rotation1);
        ivImg6.setLayoutParams(layoutParams16);
        ivImg6.setRotation(rotaion);


    }

    /**
     * Mutates the shared drawables in place, so there is no need to set them on the cells again;
     * the radius is in pixels.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
        shapeDrawable5.setCornerRadius(corner);
        shapeDrawable6.setCornerRadius(corner);
    }


    /**
     * Loads each picture from the file path of its uri, scaled to fit 700 by 700 pixels, showing
     * the same placeholder while loading and on failure. The uri's getPath is read as a local file
     * path, so content uris would not resolve here.
     */
    private void setImages() {

        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);

        // Tags are the record of which uri a cell shows; onClick, onActivityResult and onDrag all
        // read them instead of indexing image_uris by cell.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {


            case R.id.iv_Image1:

                // The "img1" to "img6" labels must match the strings onActivityResult compares
                // against, or the edited result is dropped.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image3:

                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image4:

                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image5:

                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;

            case R.id.iv_Image6:

                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled editor or another request code leaves the cell
        // untouched.
        if (resultCode == -1 && requestCode == SELECT_URI) {
            // isChanged is set outside this fragment; when it is false the original picture and
            // tag stay as they were.
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Unlike setImages this loads the edited uri directly with setImageURI,
                    // without Glide's 700 pixel resize.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the label means a later result without a new tap cannot overwrite
                    // this cell again.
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

                // Reset even when SelectedImg matched no cell, so a stale flag never carries into
                // the next edit.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Starts a drag when a cell is long-pressed, carrying the pressed view as local state so the
     * drop handler can find where the drag came from.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // Create a new ClipData.
            ClipData data = ClipData.newPlainText("", "");

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Starts the drag

            PassObject passObject = new PassObject(view);
            // startDrag is the pre-API-24 name of startDragAndDrop.
            view.startDrag(
                    data,           // data to be dragged
                    shadowBuilder,  // drag shadow builder
                    passObject,      // local data about the drag and drop operation
                    0          // no needed flags
            );
            // Returning true consumes the long press, so the cell's click listener does not also
            // fire and open the editor.
            return true;
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {

            // Swap images and their uris between the drop target and the dragged view
            ImageView target = (ImageView) view;
            // Works only for drags started by dragTouchListener, because the local state is cast
            // to PassObject.
            ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
            Drawable drawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(drawable);
            // The uri tags are swapped along with the drawables so each cell's tag keeps naming
            // the picture it shows. The static list is reordered the same way.
            Uri targetUri = (Uri) view.getTag();
            view.setTag(source.getTag());
            source.setTag(targetUri);
            // Runs after the tags are swapped, so the two lookups find the uris' old positions and
            // swapping them restores list order to match the cells. Both uris must be present in
            // image_uris, or indexOf returns -1 and the swap throws; with duplicate uris indexOf
            // finds the first match. Dropping a cell on itself swaps an entry with itself, which
            // changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(source.getTag()));
        }
        return true;
    }

    /**
     * Holds the source view for a drag; onDrag reads the field back from DragEvent.getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
