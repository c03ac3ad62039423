/*
 * Shows six photos in a collage grid inside a Fragment, with a background image behind them, all
 * loaded from the "urls" argument list. onCreateView must run first: it binds the views and
 * drawables that every public setter (background, colour, margins, rotation, corners) then
 * changes. Tapping a cell puts its key and uri in static fields of CollageEditingActivity and
 * opens EditerActivity; onActivityResult reads those fields back to replace that cell's image.
 * Long-pressing a cell starts a drag, and dropping it on another cell swaps the two images, their
 * uri tags and their places in the static image_uris list.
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

public class Collage_6_9 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult ignores results
     * that carry any other code.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_6_9";
    /**
     * Static, so every instance and any outside reader share one list. setImages reads indexes 0
     * to 5, so it must hold at least six uris. Index i always matches cell i+1, because the edit
     * result and the drag swap both update it in place.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Each cell gets its own drawable as background. On API 21+ the view is also clipped to its
     * outline, so setCorners can round the visible photo by changing only these drawables.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    ImageView ivBackground;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_6_9, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared static list with the caller's list. With no arguments at all,
            // the list from an earlier instance is kept.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must come first, because setImages and setIvBackground both use the views it
        // looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {
        // Each drawable starts as a plain transparent rectangle with no rounding, so the cells
        // look square until setCorners is called.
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

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // All six cells get the same three roles: long-press starts a drag, click opens the
        // editor, and the cell accepts drops from the other cells.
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

        // setClipToOutline exists only from API 21, which makes the drawable's rounded outline
        // clip the image. Older devices get the background through the older setBackgroundDrawable
        // call with no clipping.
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
     * Sets the resource shown by the background ImageView. setBackgroundColor below paints the
     * colour behind that image instead.
     */
    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Assumes the container's parent is a FrameLayout, or the cast fails. Each side gets half the
     * value with integer division: 20 gives 10 on each side, and 15 gives 7.
     */
    public void setOuterMargin(int margins) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the value on every side, so two neighbouring cells are a full value
     * apart (10 + 10 = 20 for an input of 20), while the outer edges get only half.
     */
    public void setInnerMargin(int margins) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        ivImg5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        ivImg6.setLayoutParams(params6);

    }

    /**
     * The margin is the absolute angle, so -15 rotates each cell -15 degrees and sets a 15 px
     * margin on every side, leaving room for the turned corners. This overwrites any margin set by
     * setInnerMargin.
     */
    public void setRotation(int rotation) {
        int rotaion = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(rotaion, rotaion, rotaion, rotaion);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(rotaion, rotaion, rotaion, rotaion);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(rotaion, rotaion, rotaion, rotaion);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(rotaion, rotaion, rotaion, rotaion);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(rotaion, rotaion, rotaion, rotaion);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(rotaion, rotaion, rotaion, rotaion);
        ivImg6.setLayoutParams(params6);
        ivImg6.setRotation(rotation);
    }

    /**
     * Uses the value as the corner radius in pixels on all six shared drawables. The cells use
     * these drawables as backgrounds, so their rounded shape follows.
     */
    public void setCorners(int progress) {
        shapeDrawable1.setCornerRadius(progress);
        shapeDrawable2.setCornerRadius(progress);
        shapeDrawable3.setCornerRadius(progress);
        shapeDrawable4.setCornerRadius(progress);
        shapeDrawable5.setCornerRadius(progress);
        shapeDrawable6.setCornerRadius(progress);
    }

    /**
     * Treats each uri's path as a local file. Glide decodes it at no more than 700x700 and shows
     * R.drawable.image while loading or on failure. A list with fewer than six entries throws
     * IndexOutOfBoundsException here.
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

        // Each view's tag holds the uri of the photo it currently shows; onClick, onActivityResult
        // and onDrag all read or rewrite it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }

    @Override
    public void onClick(View view) {
        // Each case writes the cell key ("img1" to "img6") and that cell's current uri into
        // CollageEditingActivity's static fields before launching the editor. onActivityResult
        // uses the key to know which cell to update.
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a successful result for SELECT_URI when CollageEditingActivity.isChanged is
        // set. Clearing that flag at the end keeps a later result from reapplying the same change.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            // The key chooses the list index: for example "img3" updates index 2 and ivImg3.
            // Resetting the key to "" afterwards means a repeated result matches no branch.
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                // Loads the new uri straight into the view, not through Glide, so the 700x700
                // limit used in setImages does not apply here.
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
            }

            CollageEditingActivity.isChanged = false;
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // On drop, swap the images and their uri tags between the dragged view and the target view
        if (event.getAction() == (DragEvent.ACTION_DROP)) {

            // v is the cell dropped on. The dragged cell comes from the PassObject given as local
            // state in dragTouchListener.
            ImageView targetView = (ImageView) v;
            ImageView sourceView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable targetDrawable = targetView.getDrawable();
            Drawable sourceDrawable = sourceView.getDrawable();

            // Swaps the drawables already shown, so nothing is reloaded from file.
            sourceView.setImageDrawable(targetDrawable);
            targetView.setImageDrawable(sourceDrawable);

            // Reads both uris before either tag is rewritten, so the swap does not lose one of
            // them.
            Uri targetUri = (Uri) v.getTag();
            Object sourceUri = sourceView.getTag();

            v.setTag(sourceUri);
            sourceView.setTag(targetUri);
            // Runs after the tags swap. Example: list [A, B, ...], dragging cell 1 (A) onto cell 2
            // (B) gives v the tag A and the source the tag B. indexOf gives 0 and 1, the swap
            // makes [B, A, ...], and index 0 again matches cell 1. A drop on the same cell swaps
            // an index with itself and changes nothing. If a uri is in the list twice, indexOf
            // finds only its first position.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(sourceView.getTag()));
        }

        // Returns true for every action, including ACTION_DRAG_STARTED, which Android needs before
        // it will send this view the later drop event.
        return true;
    }

    /**
     * Carries the dragged view through startDrag as local state, so onDrag on the target can find
     * and update the source cell.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Returning true consumes the long press, so the same touch does not also fire onClick and
     * open the editor. The clip data is empty because onDrag uses only the local state. Flag 0
     * keeps the drag inside this window.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(v),
                    new PassObject(v),
                    0);
            return true;
        }
    }
}
