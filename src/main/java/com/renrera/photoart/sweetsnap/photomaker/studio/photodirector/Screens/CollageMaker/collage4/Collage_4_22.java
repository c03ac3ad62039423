/*
 * Shows a four-tile photo collage in a fragment and lets the user restyle, edit and rearrange the
 * tiles. onCreateView takes the URI list from the "urls" argument, wires each tile's listeners and
 * background shape, loads the four photos with Glide and applies the background chosen in
 * CollageEditingActivity. The public setters change margins, rotation, corner radius and
 * background for the whole layout. A tap stores the tile's key and URI in CollageEditingActivity's
 * static fields and opens EditerActivity, and onActivityResult reads those same fields back to
 * replace that tile. A long press starts a drag, and the drop swaps two tiles' images, URI tags
 * and list entries, so image_uris stays in tile order.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4;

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
 * Implements both listeners itself, so one onClick and one onDrag serve all four tiles, told apart
 * by view id or by the view passed in.
 */
public class Collage_4_22 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code passed to startActivityForResult and checked in onActivityResult, so that only
     * results from the editor launched here are applied.
     */
    public static final int SELECT_URI = 20;
    /**
     * Index i holds the URI shown in ivImg(i+1). Being static, the list is shared by every
     * instance of this class and keeps its contents from one instance to the next.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private static final String TAG = "Collage_4_22";
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * One drawable per tile, kept so that setCorners can change the radius later; each is its
     * tile's background and, on API 21 and up, its clip outline.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_22, container, false);
        Bundle b = getArguments();
        // With no arguments, image_uris keeps whatever an earlier instance left in the static
        // list.
        if (b != null) {
            image_uris = b.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground use the view fields it
        // assigns and would throw NullPointerException on nulls.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {


        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        // The fill is transparent, so only the shape matters; the radius starts at 0, which gives
        // square corners.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Long press starts a drag, tap opens the editor, and the drag listener makes the tile a
        // drop target; the same three hooks are repeated for each tile.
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
        // From API 21, clipToOutline clips the photo to its background's outline, so a radius from
        // setCorners rounds the image itself; below 21 only the background is set and the photo
        // keeps square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
        }
    }

    /**
     * Takes a drawable resource id; onCreateView passes CollageEditingActivity.BgId.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Sets the view's background, which is drawn behind any image set through setIvBackground.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    public void setOuterMargin(int width) {
        // The cast needs the container's parent to supply FrameLayout params. Each side gets half
        // the width, e.g. 10 gives 5 px, and an odd value rounds down, e.g. 7 gives 3.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        width = width / 2;
        params.setMargins(width, width, width, width);
        fl_Container_Fragment.setLayoutParams(params);
    }

    public void setInnerMargin(int width) {
        // Each tile gets half on every side, so two neighbours together leave the full width
        // between them: 10 gives 5 px per side and a 10 px gap.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        width = width / 2;
        params.setMargins(width, width, width, width);
        ivImg1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(width, width, width, width);
        ivImg2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(width, width, width, width);
        ivImg3.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(width, width, width, width);
        ivImg4.setLayoutParams(params);
    }

    /**
     * Margins equal the absolute angle in pixels, e.g. -15 rotates each tile 15 degrees
     * counterclockwise with 15 px margins. These margins replace those from setInnerMargin, and a
     * later setInnerMargin call replaces them in turn.
     */
    public void setRotation(int degree) {

        int w = Math.abs(degree);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(w, w, w, w);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(degree);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(w, w, w, w);
        ivImg2.setLayoutParams(params);

        ivImg2.setRotation(degree);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(w, w, w, w);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(degree);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(w, w, w, w);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(degree);
    }

    /**
     * Changes the shared drawables in place; the tiles already hold them as backgrounds, so no
     * backgrounds are set again.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);

    }

    private void setImages() {
        // Reads indexes 0 to 3, so the list needs at least four entries or get throws
        // IndexOutOfBoundsException. Each URI's path is opened as a File and decoded at 700x700;
        // the same drawable shows while loading and on error.
        Glide.with(this.getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(this.getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(this.getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(this.getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);

        // Each tag carries its tile's URI: onClick reads it, onDrag swaps it and onActivityResult
        // replaces it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {

            case R.id.iv_Image1: {
                // The keys "img1" to "img4" are matched again in onActivityResult; selectedUri is
                // the URI the tile currently shows.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent in = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(in, SELECT_URI);
                break;
            }
            case R.id.iv_Image2: {
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent in = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(in, SELECT_URI);
                break;
            }
            case R.id.iv_Image3: {
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent in = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(in, SELECT_URI);
                break;
            }
            case R.id.iv_Image4: {
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent in = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(in, SELECT_URI);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code, or isChanged being false leaves every tile
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // The key picks the index and view, e.g. "img3" updates index 2 and ivImg3.
                // Clearing the key and resetting isChanged stops a later result from being applied
                // again without a new edit.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Loads straight into the view without Glide, so the 700x700 size set in
                    // setImages does not apply here.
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
                }
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only the drop event is handled
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {

            // Dropped: swap images and tags between the target and the dragged view
            ImageView targetImg = (ImageView) view;
            // Retrieves the local state set in startDrag, in this case the view
            PassObject passImg = (PassObject) dragEvent.getLocalState();
            // The view that was dragged
            ImageView droppedImg = (ImageView) passImg.view;
            // Kept before the dragged tile's image is overwritten, so the target can receive it.
            Drawable tempImg = droppedImg.getDrawable();
            // Gives the dragged view the target's image
            droppedImg.setImageDrawable(targetImg.getDrawable());
            // Gives the target view the dragged image
            targetImg.setImageDrawable(tempImg);
            // Tags are swapped along with the drawables so a later tap opens the URI now shown;
            // image_uris is swapped too so its order matches the tiles.
            Uri tempUri = (Uri) view.getTag();
            view.setTag(droppedImg.getTag());
            droppedImg.setTag(tempUri);
            // indexOf finds each URI's first position in the list. Dragging tile 1 (A) onto tile 3
            // (C) from [A,B,C,D] gives indexes 0 and 2 and the list [C,B,A,D]. A drop onto the
            // same tile swaps an index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(droppedImg.getTag()));

        }

        // Returns true so that further drag events are received.
        return true;
    }

    /**
     * Used to pass an object containing the View being dragged.
     **/
    class PassObject {
        /**
         * The tile being dragged, read back in onDrag through getLocalState.
         */
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * A new instance is created for each tile.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            // Puts the View being dragged within a PassObject, passed as the drag's local state.
            PassObject passObject = new PassObject(v);
            // The ClipData is empty because the tile travels as local state, which the framework
            // delivers only to views in the same activity; the shadow is drawn from the tile
            // itself.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), passObject, 0);
            // Returning true consumes the long press, so the tile's click listener does not also
            // fire and open the editor.
            return true;
        }
    }
}
