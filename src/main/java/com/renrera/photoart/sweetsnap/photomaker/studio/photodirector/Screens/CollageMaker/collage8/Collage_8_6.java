/*
 * Shows eight photos in cells laid out over a background image, and lets the user swap, edit and
 * restyle them. onCreateView copies the URI list from the arguments into the static image_uris,
 * wires each cell, loads the photos with Glide and tags each cell with its URI. A tap stores the
 * cell's key and URI in static fields of CollageEditingActivity and starts EditerActivity.
 * onActivityResult reads those fields back to replace that cell's image, tag and list entry. A
 * long press starts a drag, and the drop swaps drawables, tags and list entries between the two
 * cells, while public setters change margins, rotation, corners and background.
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
 * The same instance acts as click listener and drag listener for all eight cells, so both handlers
 * tell the cells apart by the view passed in, by id in onClick and by reference in onDrag.
 */
public class Collage_8_6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so every instance of this class shares one list. Index i belongs to cell i+1, and
     * setImages, onActivityResult and onDrag all read or change it by that position.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code that onClick passes to startActivityForResult; onActivityResult ignores results
     * that carry any other code.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_8_6";
    /**
     * Its layout params are cast to FrameLayout.LayoutParams in setOuterMargin, so its parent in
     * the layout must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * setInnerMargin and setRotation cast each cell's layout params to LinearLayout.LayoutParams,
     * so every cell must sit directly inside a LinearLayout.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8;
    private View rootview;
    /**
     * Each cell gets its own drawable, so setCorners can change all eight radii by mutating these
     * objects without rebuilding the views.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    GradientDrawable shapeDrawable6;
    GradientDrawable shapeDrawable7;
    GradientDrawable shapeDrawable8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_8_6, container, false);

        // Without arguments, image_uris keeps whatever list an earlier instance left in the static
        // field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first: setImages and setIvBackground use the cell and background views
        // that it looks up.
        bindView();
        setImages();
        // The background resource id comes from a static field of CollageEditingActivity, so a new
        // instance shows whatever background is currently selected there.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }



    /**
     * Builds a transparent rectangle with a zero corner radius for each cell, looks up the
     * container, background and eight cells, and gives every cell long-press, tap and drag
     * handlers.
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

        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));


        // Looked up here so that setOuterMargin can later change its margins.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each cell gets its own long-click listener, which starts a drag carrying that cell as
        // local state.
        ivImg1.setOnLongClickListener( new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener( new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3 = rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener( new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener( new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        ivImg5 = rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener( new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);

        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener( new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);

        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener( new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable6);

        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener( new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        // setClipToOutline exists only from API 21, so only newer devices clip the photo to the
        // rounded background shape. Older devices just get the deprecated setBackgroundDrawable
        // call, and their corners stay square whatever setCorners sets.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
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
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
        }
    }

    /**
     * Takes a drawable resource id and draws it as the image of the background view.
     */
    public void setIvBackground(int ivBackgroundId) {
        ivBackground.setImageResource(ivBackgroundId);
    }

    /**
     * Sets the background view's own background color, which shows behind the image that
     * setIvBackground draws.
     */
    public void setBackgroundColor(int c) {
        ivBackground.setBackgroundColor(c);
    }

    /**
     * Halves the given margin and applies it to all four sides of the container. For example, 20
     * gives 10 on each side, and 5 gives 2 because of integer division.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Gives every cell half the margin on each side, so two neighbouring cells end up about the
     * full value apart. For example, 20 gives 10 on each cell, and the gap between two cells is 10
     * + 10 = 20.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(params);
    }

    /**
     * Rotates every cell by the given number of degrees and sets each cell's margins to the
     * absolute value of that number. For example, -15 gives a margin of 15 on all sides and a
     * rotation of -15. These margins replace any set by setInnerMargin, and the reverse holds too.
     */
    public void setRotation(int rotation) {
        int absRotation = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(absRotation, absRotation, absRotation, absRotation);
        ivImg8.setLayoutParams(params);
        ivImg8.setRotation(rotation);
    }

    /**
     * Mutates the shared background drawables. On API 21 and later, clipping to the outline makes
     * each photo follow the new radius.
     */
    public void setCorners(int radiusFactor) {
        shapeDrawable1.setCornerRadius(radiusFactor);
        shapeDrawable2.setCornerRadius(radiusFactor);
        shapeDrawable3.setCornerRadius(radiusFactor);
        shapeDrawable4.setCornerRadius(radiusFactor);
        shapeDrawable5.setCornerRadius(radiusFactor);
        shapeDrawable6.setCornerRadius(radiusFactor);
        shapeDrawable7.setCornerRadius(radiusFactor);
        shapeDrawable8.setCornerRadius(radiusFactor);
    }


    /**
     * Returns true so the long press counts as handled and does not also trigger the tap handler.
     */
    private final class dragTouchListener implements
            View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(
                    view);
            // The clip data is empty text; the drop handler reads only the local state, not the
            // clip.
            ClipData data = ClipData.newPlainText("", "");
            // The PassObject is passed as local state, which only the drag listeners in this same
            // activity can read through getLocalState.
            view.startDrag(data, dragShadowBuilder,
                    new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the view where the drag started, so onDrag can find the source cell when something is
     * dropped on a target cell.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }


    /**
     * Reads indexes 0 to 7, so image_uris must hold at least eight entries or get throws
     * IndexOutOfBoundsException. Each URI's path is treated as a local file, loaded at 700 by 700
     * pixels, and the placeholder image shows while loading and also if loading fails.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).
                override(700, 700).placeholder(R.drawable.image).
                error(R.drawable.image).into(ivImg8);
        // Each cell's tag holds the URI it shows; onClick reads it to pass to the editor, and
        // onDrag swaps it.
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
     * For the tapped cell, stores its key ("img1" to "img8") and its tagged URI in static fields
     * of CollageEditingActivity, then opens EditerActivity. A view with any other id falls through
     * and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg ="img1";
                CollageEditingActivity.selectedUri =(Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg ="img2";
                CollageEditingActivity.selectedUri =(Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg ="img3";
                CollageEditingActivity.selectedUri =(Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg ="img4";
                CollageEditingActivity.selectedUri =(Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg ="img5";
                CollageEditingActivity.selectedUri =(Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg ="img6";
                CollageEditingActivity.selectedUri =(Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg ="img7";
                CollageEditingActivity.selectedUri =(Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg ="img8";
                CollageEditingActivity.selectedUri =(Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    /**
     * Acts only when the result is RESULT_OK, the request code is SELECT_URI and the editor has
     * set CollageEditingActivity.isChanged. The stored key then picks the cell whose list entry,
     * image and tag are replaced by CollageEditingActivity.selectedUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                // setImageURI is used here instead of Glide, so the edited image is decoded at its
                // own size rather than the 700 by 700 used in setImages.
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                // Clearing the key means a later result cannot update this cell again unless a new
                // tap stores its key first.
                CollageEditingActivity.SelectedImg="";
            }
            else if(CollageEditingActivity.SelectedImg.equals("img2")){
                image_uris.set(1, CollageEditingActivity.selectedUri);
                ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                ivImg2.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }else if(CollageEditingActivity.SelectedImg.equals("img3")){
                image_uris.set(2, CollageEditingActivity.selectedUri);
                ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                ivImg3.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }else if(CollageEditingActivity.SelectedImg.equals("img4")){
                image_uris.set(3, CollageEditingActivity.selectedUri);
                ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                ivImg4.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }else if(CollageEditingActivity.SelectedImg.equals("img5")){
                image_uris.set(4, CollageEditingActivity.selectedUri);
                ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                ivImg5.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }else if(CollageEditingActivity.SelectedImg.equals("img6")){
                image_uris.set(5, CollageEditingActivity.selectedUri);
                ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                ivImg6.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }else if(CollageEditingActivity.SelectedImg.equals("img7")){
                image_uris.set(6, CollageEditingActivity.selectedUri);
                ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                ivImg7.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }else if(CollageEditingActivity.SelectedImg.equals("img8")){
                image_uris.set(7, CollageEditingActivity.selectedUri);
                ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                ivImg8.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }
            // Reset whenever the first check passes, even if the stored key matched no cell, so
            // every later result needs isChanged to be set again.
            CollageEditingActivity.isChanged = false;
        }
    }

    /**
     * Only ACTION_DROP does any work, on the cell under the finger. It finds the source cell
     * through the PassObject local state and swaps the two cells' drawables. Dropping a cell on
     * itself swaps it with itself and changes nothing.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        /*
         * here handle the dragged view which is dragged on dropped view
         */
        int dragEvent = event.getAction();
        switch (dragEvent) {

            case DragEvent.ACTION_DROP:
                ImageView dropView = (ImageView) v; // touch image view
                // Casting assumes every drag that reaches these cells was started by
                // dragTouchListener, because only it sets a PassObject as local state.
                PassObject obj = (PassObject) event.getLocalState();

                View dragView = (View) obj.view;
                ImageView dragImgView = (ImageView) dragView; // drag image view
                Drawable backgroundImg = dragImgView.getDrawable();
                dragImgView.setImageDrawable(dropView.getDrawable());
                dropView.setImageDrawable(backgroundImg);
                // Tags are swapped along with drawables so each cell's tag still names the URI it
                // shows. image_uris swaps them too.
                Uri dropUri = (Uri) v.getTag();
                v.setTag(dragImgView.getTag());
                dragImgView.setTag(dropUri);
                // By this point the two tags have been swapped, so each indexOf call finds the
                // position of the other cell's original URI, and swapping those two entries keeps
                // the list in step with the cells. If both cells hold the same URI, both lookups
                // return the same index and the list stays unchanged. A tag missing from the list
                // makes indexOf return -1, and Collections.swap then throws.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragImgView.getTag()));
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each cell
        // receiving the later events of the drag, so the drop reaches it.
        return true;
    }
}
