/*
 * A fragment that lays out a five-photo collage and lets the user edit, reorder and restyle its
 * cells. onCreateView reads a Uri list from the "urls" argument into the static image_uris, binds
 * five CollageTouchImageView cells, loads one Uri into each with Glide and tags each cell with its
 * Uri. Tapping a cell records its key and Uri in CollageEditingActivity's static fields and opens
 * EditerActivity; the result then replaces that cell's picture, tag and list slot. A long press
 * starts a drag, and dropping on another cell swaps the two pictures, tags and list entries. The
 * public setters touch views bound in onCreateView, so they work only after it has run.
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

public class Collage_5_6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_5_6";
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * Cells ivImg1 to ivImg5 map to image_uris indexes 0 to 4, and the "img1" to "img5" keys in
     * onClick refer to them in the same order.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    /**
     * Each drawable is the background of one cell, and setCorners changes their radius later, so
     * they are kept as fields rather than locals.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;
    /**
     * Request code for EditerActivity; onActivityResult ignores results that carry any other code.
     */
    public static final int SELECT_URI = 20;

    /**
     * Static, so every instance of this fragment shares one list, and the list survives between
     * instances. Its order always matches the cell order, because taps and drops keep it in step.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_5_6, container, false);
        // With no arguments the list keeps whatever it already held, and setImages needs at least
        // five entries or get() throws IndexOutOfBoundsException.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first: setImages and setIvBackground write into views that are null
        // until bindView looks them up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds five transparent rectangles with square corners as cell backgrounds, and wires each
     * cell to the long-press drag starter, this fragment's click handler and this fragment's drop
     * handler.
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

        // On Lollipop and later, clipToOutline makes each cell clip its picture to the outline of
        // its background shape, so a corner radius set later rounds the photo itself. Older
        // versions only get the shape drawn behind the picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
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

    /**
     * BgId is a drawable resource id; onCreateView passes the static CollageEditingActivity.BgId,
     * so the background chosen in that activity is applied when the view is built.
     */
    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);
    }

    /**
     * Sets the colour behind the background image, so it shows only where that image is
     * transparent or absent.
     */
    public void setBackgroundColor(int i) {
        ivBackground.setBackgroundColor(i);
    }

    /**
     * Halves m for each side, so m = 20 leaves 10 px around the container. The cast requires the
     * container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int m) {
        FrameLayout.LayoutParams outerParam = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        ((FrameLayout.LayoutParams) outerParam).setMargins(m / 2, m / 2, m / 2, m / 2);
        fl_Container_Fragment.setLayoutParams(outerParam);

    }

    /**
     * Each cell gets m / 2 on every side, so two neighbouring cells end up about m apart. With m =
     * 15, integer division gives 7 per side and a 14 px gap.
     */
    public void setInnerMargin(int m) {
        LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam).setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg1.setLayoutParams(imgParam);

        LinearLayout.LayoutParams imgParam2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam2).setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg2.setLayoutParams(imgParam2);

        LinearLayout.LayoutParams imgParam3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam3).setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg3.setLayoutParams(imgParam3);

        LinearLayout.LayoutParams imgParam4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam4).setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg4.setLayoutParams(imgParam4);

        LinearLayout.LayoutParams imgParam5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam5).setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg5.setLayoutParams(imgParam5);
    }

    /**
     * Rotates every cell by progress degrees and sets each margin to the absolute value, which
     * replaces any margin from setInnerMargin. For example, progress = -12 rotates each cell -12
     * degrees and leaves 12 px on every side, giving rotated corners room before they hit a
     * neighbour.
     */
    public void setRotation(int progress) {
        int prog = Math.abs(progress);

        LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam).setMargins(prog, prog, prog, prog);
        ivImg1.setLayoutParams(imgParam);
        ivImg1.setRotation(progress);

        LinearLayout.LayoutParams imgParam2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam2).setMargins(prog, prog, prog, prog);
        ivImg2.setLayoutParams(imgParam2);
        ivImg2.setRotation(progress);

        LinearLayout.LayoutParams imgParam3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam3).setMargins(prog, prog, prog, prog);
        ivImg3.setLayoutParams(imgParam3);
        ivImg3.setRotation(progress);

        LinearLayout.LayoutParams imgParam4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam4).setMargins(prog, prog, prog, prog);
        ivImg4.setLayoutParams(imgParam4);
        ivImg4.setRotation(progress);

        LinearLayout.LayoutParams imgParam5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        ((LinearLayout.LayoutParams) imgParam5).setMargins(prog, prog, prog, prog);
        ivImg5.setLayoutParams(imgParam5);
        ivImg5.setRotation(progress);
    }

    /**
     * Changes the radius of the five shared background shapes. Because of the clipping set in
     * bindView, the photos themselves are rounded only on Lollipop and later.
     */
    public void setCorners(int progress) {
        shapeDrawable1.setCornerRadius(progress);
        shapeDrawable2.setCornerRadius(progress);
        shapeDrawable3.setCornerRadius(progress);
        shapeDrawable4.setCornerRadius(progress);
        shapeDrawable5.setCornerRadius(progress);
    }

    /**
     * Treats each Uri's path as a local file path and has Glide decode it at an override size of
     * 700 x 700. The same placeholder drawable is shown while loading and on error.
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

        // The tags hold each cell's current Uri; onClick reads them, and onDrag swaps them along
        // with the pictures.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }


    /**
     * Each case stores the cell key and that cell's current Uri in CollageEditingActivity's static
     * fields before launching the editor. onActivityResult later reads the key to find which cell
     * to update.
     */
    @Override
    public void onClick(View view) {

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

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result is OK, the request code matches and the static isChanged flag
        // is set. A cancelled result leaves SelectedImg as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // The new selectedUri replaces the list slot, the picture and the tag together, so
                // later taps and drops see the edited image. setImageURI loads it directly,
                // without Glide's 700 x 700 override.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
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

                }

                // Resetting the flag keeps a later OK result that made no change from applying
                // this Uri again.
                CollageEditingActivity.isChanged = false;
            }


        }

    }

    /**
     * Returns true for every event. Returning false would stop this view from receiving the rest
     * of the drag, including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // The local state is the PassObject made in onLongClick, which carries the view the
            // drag started from.
            PassObject obj = (PassObject) event.getLocalState();
            View view = obj.view;
            ImageView target = (ImageView) v;
            ImageView source = (ImageView) view;
            // The drawables and tags of the source and target are swapped, so each Uri stays with
            // its picture, and image_uris swaps them too. Dropping a view on itself leaves it
            // unchanged.
            Drawable tempImage = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(tempImage);
            Uri target_uri = (Uri) v.getTag();
            v.setTag(source.getTag());
            source.setTag(target_uri);
            // After the tag swap, v holds the source's old Uri and source holds the target's old
            // Uri. Dragging cell 1 (A, index 0) onto cell 3 (C, index 2) therefore swaps indexes 0
            // and 2. If one Uri appears twice, indexOf finds only its first position.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));
        }
        return true;
    }

    /**
     * Starts a drag from the long-pressed cell, with the cell's own image as the drag shadow.
     * Returning true consumes the long press, so onClick does not also open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because onDrag reads only the local state, never the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view),
                    0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can get it back from DragEvent.getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

}
