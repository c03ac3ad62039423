/*
 * Shows a six-cell photo collage and lets the user restyle, edit and rearrange its cells.
 * onCreateView inflates the layout, takes the photo list from its arguments, wires each cell to
 * its listeners and shape background, loads the photos with Glide, then sets the background image.
 * The host calls the public setters to change margins, rotation, corners and background. A tap
 * hands the cell's URI to EditerActivity through static fields of CollageEditingActivity and reads
 * the result back from them. A long press starts a drag, and a drop swaps the two cells' pictures,
 * tags and list entries.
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

/**
 * Each of the six image views holds its current photo URI as its tag, and image_uris keeps those
 * URIs in cell order, index 0 for ivImg1 through index 5 for ivImg6; the click, result and drop
 * handlers all update both so they stay in step.
 */
public class Collage_6_17  extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_6_17";
    private View rootview;
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;
    CollageTouchImageView ivImg5;
    CollageTouchImageView ivImg6;
    ImageView ivBackground;
    /**
     * Static, so every instance of this fragment shares one list; a fragment created without
     * arguments keeps whatever list was set last.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code that onActivityResult checks so it only handles results from the editor
     * launched in onClick.
     */
    public static final int SELECT_URI = 0x14;

    /**
     * One background drawable per cell; the same objects stay attached to the views, so setCorners
     * can reshape them later without setting the backgrounds again.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    GradientDrawable shapeDrawable6;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters: bindView needs rootview, and setImages needs the views from
        // bindView and the list from the arguments.
        rootview = inflater.inflate(R.layout.fragment_collage_6_17, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument list replaces the shared static list; setImages reads indexes 0 to 5,
            // so it must hold at least six URIs or get throws IndexOutOfBoundsException.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        bindView();
        setImages();
        // The background resource comes from a static field of CollageEditingActivity, so it must
        // be set before this fragment is created.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds the six rectangular drawables with a zero radius and the transpernt colour, finds the
     * views and attaches the click, long-click and drag listeners to each cell.
     */
    private void bindView() {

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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground = rootview.findViewById(R.id.iv_Background);

        // A long press starts the drag, a tap opens the editor and this fragment receives drops,
        // so every cell is both a drag source and a drop target.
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

        // setClipToOutline only exists from API 21, where it clips each image to its background's
        // outline so rounded corners show on the photo itself; older devices fall back to
        // setBackgroundDrawable without clipping.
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
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }
    /**
     * Shows a drawable resource as the backdrop behind the cells.
     */
    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    /**
     * The value is passed straight to View.setBackgroundColor, so it is used as a colour and not
     * looked up as a resource.
     */
    public void setBackgroundColor(int resId) {
        ivBackground.setBackgroundColor(resId);
    }

    /**
     * Halves the value and applies it to all four sides of the container, for example 20 gives 10
     * on each side; the cast assumes the container's parent is a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }
    /**
     * Halves the value and gives it to every side of every cell, so two neighbouring cells end up
     * the full value apart: 10 gives each cell 5, and 5 plus 5 is 10 between them.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams5.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams6.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams7.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(layoutParams7);
    }
    /**
     * Rotates every cell by the given degrees and also replaces each cell's margins with the
     * absolute angle, so it overwrites any earlier setInnerMargin value.
     */
    public void setRotation(int rotation) {
        // Both signs give the same spacing, for example -15 and 15 both give 15 on each side,
        // while the sign still sets the direction of rotation.
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams2);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams3);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams4);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams5.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams5);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams6.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(layoutParams6);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams7.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(layoutParams7);
        ivImg6.setRotation(rotation);
    }
    /**
     * Sets the radius on all six shared drawables; with clipping on, the new radius rounds the
     * photos as well as their backgrounds.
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
     * Loads the first six URIs as files into the six cells, each scaled by override to at most 700
     * by 700, and shows R.drawable.image while loading and on failure. The casts keep each chained
     * call typed as RequestBuilder.
     */
    private void setImages() {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700))
                .placeholder(R.drawable.image))
                .error(R.drawable.image))
                .into(ivImg1);


        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700))
                .placeholder(R.drawable.image))
                .error(R.drawable.image))
                .into(ivImg2);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700))
                .placeholder(R.drawable.image))
                .error(R.drawable.image))
                .into(ivImg3);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700))
                .placeholder(R.drawable.image))
                .error(R.drawable.image))
                .into(ivImg4);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700))
                .placeholder(R.drawable.image))
                .error(R.drawable.image))
                .into(ivImg5);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700))
                .placeholder(R.drawable.image))
                .error(R.drawable.image))
                .into(ivImg6);

        // Tags record which URI each cell shows; onClick, onActivityResult and onDrag read or swap
        // these tags instead of the views' images.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }
    /**
     * Stores which cell was tapped and its URI in CollageEditingActivity's static fields, then
     * starts the editor. The fields must be set before the activity starts because the editor and
     * onActivityResult read them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_Image1:
                // The slot names img1 to img6 must match the strings onActivityResult compares
                // against, or the edited picture is never put back.
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri=(Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri=(Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri=(Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri=(Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri=(Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity.selectedUri=(Uri) ivImg6.getTag();
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6, SELECT_URI);
                break;

        }
    }

    /**
     * Puts the edited picture back into the tapped cell only when the result is OK, the request
     * code matches and the editor set isChanged. The cell is chosen by the slot name stored in
     * onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {

            if(CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads the image straight into the view, without Glide's 700 by
                    // 700 limit or the placeholder used by setImages.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // The slot name is cleared so that a later result cannot match this cell
                    // again.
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

                // Reset so the next edit only counts if the editor sets the flag again; a result
                // without it leaves the cell unchanged.
                CollageEditingActivity.isChanged=false;
            }
        }
    }

    /**
     * Returns true for every drag event so each cell keeps receiving the drag and is offered the
     * drop. Only ACTION_DROP changes anything: the dragged view and the target swap pictures and
     * tags.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {

            // swap images and their uri tags between the drop target and the dragged view
            ImageView target= (ImageView)v;
            // The dragged view comes from the PassObject that dragTouchListener passed as local
            // state when the drag started.
            ImageView view1 = (ImageView) ((PassObject)event.getLocalState()).view;
            Drawable dropped = view1.getDrawable();
            Drawable dragged = target.getDrawable();
            view1.setImageDrawable(dragged);
            target.setImageDrawable(dropped);

            // The tag swap mirrors the picture swap, so each cell's tag still names the photo it
            // now shows.
            Uri  uri_target= (Uri)  v.getTag();
            v.setTag(view1.getTag());
            view1.setTag(uri_target);
            // Swaps the two URIs in the list to match the views. Example: list [A, B, C, ...], a
            // drag from the cell showing A onto the cell showing C; after the tag swap indexOf(A)
            // is 0 and indexOf(C) is 2, so the list becomes [C, B, A, ...]. Dropping a cell on
            // itself swaps one index with itself and changes nothing. indexOf finds the first
            // match, so a URI that appears twice is always found at its first position.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view1.getTag()));
        }
        return true;
    }

    /**
     * Wraps the dragged view so onDrag can get it back from the drag event's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag from a long-pressed cell; the drop is handled by this fragment's onDrag on the
     * target cell.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The clip data is an empty plain-text item because the drop reads only the local
            // state; the shadow is drawn from the pressed view itself.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so the tap handler does not also open the
            // editor when the finger lifts.
            return true;
        }
    }

}
