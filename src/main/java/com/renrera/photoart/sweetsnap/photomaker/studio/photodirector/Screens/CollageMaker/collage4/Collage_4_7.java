/*
 * A four-image collage screen. On view creation it takes a list of image Uris from its arguments
 * into a static list, loads the first four into four image cells with Glide, tags each cell with
 * its Uri, and shows the background resource held in CollageEditingActivity.BgId. Public setters
 * let the host change the background, the margins, the rotation and the corner radius. Tapping a
 * cell stores that cell and its Uri in static fields of CollageEditingActivity and opens
 * EditerActivity, and the result handler writes the returned Uri back into the list, the cell and
 * its tag. Long-pressing a cell starts a drag, and dropping it on another cell swaps their images,
 * tags and list positions.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The fragment is the click and drag listener for all four cells; long clicks go to the inner
 * dragTouchListener, which starts the drag.
 */
public class Collage_4_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_7";
    /**
     * Request code sent with startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    private View rootview;
    /**
     * Static, so every instance of this class shares it; positions 0 to 3 match cells 1 to 4, and
     * the result handler and drag swap keep that match.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    LinearLayout fl_Container_Fragment;

    /**
     * One background per cell, so setCorners can change all four radii in place.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_collage_4_7, container, false);

        // Without arguments the list keeps whatever it held before, and setImages needs at least
        // four entries or get throws IndexOutOfBoundsException.
        Bundle args = getArguments();
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }

        // bindView must run first, because setImages and setIvBackground use the views it looks
        // up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // Each background starts as a transparent rectangle with square corners.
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

        // setOuterMargin casts this view's params to FrameLayout.LayoutParams, so its parent in
        // the layout must be a FrameLayout.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 =  rootview.findViewById(R.id.iv_Image1);
        // Each cell follows the same pattern: a long press starts a drag, a tap opens the editor,
        // and the cell accepts drops from the other cells.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 =  rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3 =  rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4 =  rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        // On Lollipop and later, outline clipping makes the picture follow the background shape,
        // so the radius from setCorners rounds the image too; older versions only get the
        // background drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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


    public void setIvBackground(int iv_background) {
        ivBackground.setImageResource(iv_background);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Each side gets half of m with integer division, so m = 20 gives 10 per side and m = 5 gives
     * 2.
     */
    public void setOuterMargin(int m) {

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(m / 2, m / 2, m / 2, m / 2);
        fl_Container_Fragment.setLayoutParams(lp);

    }

    /**
     * Every cell gets m/2 on each side, so two neighbouring cells end up about m apart, for
     * example 5 + 5 for m = 10. The casts require each cell's parent to be a LinearLayout.
     */
    public void setInnerMargin(int m) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg4.setLayoutParams(layoutParams4);

    }

    /**
     * The absolute angle doubles as the margin on every side: r = -8 gives an 8 px margin and a -8
     * degree rotation. This overwrites the margins from setInnerMargin, and a later setInnerMargin
     * call overwrites these in turn.
     */
    public void setRotation(int r) {
        int a = Math.abs(r);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(a, a, a, a);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(r);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(a, a, a, a);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(r);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(a, a, a, a);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(r);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(a, a, a, a);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(r);

    }

    /**
     * Changes the radius on the four backgrounds set in bindView, where outline clipping also
     * applies it to the images.
     */
    public void setCorners(int c) {
        shapeDrawable1.setCornerRadius(c);
        shapeDrawable2.setCornerRadius(c);
        shapeDrawable3.setCornerRadius(c);
        shapeDrawable4.setCornerRadius(c);
    }


    private void setImages() {

        // The Uri's path is opened as a local file, and Glide decodes it at a 700 by 700 target
        // size, showing the placeholder while loading and on error.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).
                override(700, 700).
                placeholder(R.drawable.image).
                error(R.drawable.image).
                into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).
                override(700, 700).
                placeholder(R.drawable.image).
                error(R.drawable.image).
                into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).
                override(700, 700).
                placeholder(R.drawable.image).
                error(R.drawable.image).
                into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).
                override(700, 700).
                placeholder(R.drawable.image).
                error(R.drawable.image).
                into(ivImg4);



        // The tag holds the Uri each cell shows; onClick reads it for the editor, and onDrag swaps
        // tags along with images.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));


    }

    @Override
    public void onClick(View v) {

        // The cell is picked by view id. The "img1" to "img4" key and that cell's Uri go into
        // static fields, which onActivityResult reads once the editor returns.
        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = ((Uri) ivImg1.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = ((Uri) ivImg2.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = ((Uri) ivImg3.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = ((Uri) ivImg4.getTag());
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes unless the result is OK, the request code matches, and
        // CollageEditingActivity.isChanged is set.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {

                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    // The new image is set straight from the Uri with setImageURI, without the
                    // Glide resizing used in setImages.
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the key stops a later result from updating this cell again.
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

                // Reset so a later result without edits does not reapply the stored Uri.
                CollageEditingActivity.isChanged = false;

            }

        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Only ACTION_DROP does work. Returning true for every action, including
        // ACTION_DRAG_STARTED, keeps each cell receiving events for the whole drag.
        int dragevent = event.getAction();
        switch (dragevent) {

            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DROP:

                // Swap drawables and uri tags between the dragged view and the drop target
                ImageView container = (ImageView) v;
                // The local state is the PassObject made in dragTouchListener, which holds the
                // cell where the drag began.
                PassObject obj = (PassObject) event.getLocalState();

                ImageView imageView = (ImageView) obj.view;


                // The two cells' drawables swap through a temporary, so neither one is reloaded.
                Drawable tempImg = imageView.getDrawable();
                imageView.setImageDrawable(container.getDrawable());
                container.setImageDrawable(tempImg);

                // The tags swap first, then indexOf finds each Uri's list slot. For example, if
                // cell 1 (A at 0) is dropped on cell 3 (C at 2), the list becomes [C, B, A, D],
                // which matches the cells. Dropping a cell on itself finds the same index twice,
                // so the swap changes nothing.
                Uri tempTag = (Uri) v.getTag();
                v.setTag(imageView.getTag());
                imageView.setTag(tempTag);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imageView.getTag()));

                break;

            case DragEvent.ACTION_DRAG_ENDED:
                break;

            default:
                break;

        }

        return true;
    }

    /**
     * Carries the dragged view as the drag's local state, so the drop handler can reach it
     * directly.
     */
    class PassObject {
        public View view;

        PassObject(View v) {
            view = v;
        }
    }


    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler reads only the local state, never
            // the clip.
            ClipData dragData = ClipData.newPlainText("", "");

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            PassObject passObj = new PassObject(v);
            // Returning true uses up the long press, so no click, and no editor launch, follows
            // when the finger lifts.
            v.startDrag(dragData, myShadow, passObj, 0);
            return true;
        }

    }
}
