/*
 * Shows four photos in a collage cell layout and lets the user restyle the cells, open one in an
 * editor, or swap two by dragging. onCreateView takes the Uri list from the "urls" argument, wires
 * the views, loads the first four Uris into the cells and applies CollageEditingActivity.BgId as
 * background. Each cell's tag holds its current Uri, and the click, result and drop handlers keep
 * those tags in step with image_uris. A tap passes its choice through the static fields
 * SelectedImg and selectedUri of CollageEditingActivity, which onActivityResult reads back,
 * together with isChanged, when request SELECT_URI returns.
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

public class Collage_4_8 extends Fragment implements View.OnClickListener , View.OnDragListener {
    private static final String TAG = "Collage_4_8";
    private View rootview;
    /**
     * Static, so it is shared by all instances. Positions 0 to 3 map to cells 1 to 4, and
     * setImages reads all four, so the list needs at least four entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * Request code sent with startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * One drawable per cell. Each is used as that cell's background, so setCorners changes them in
     * place and the clipped cells follow.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run before setImages and setIvBackground, because both use the view fields
        // it assigns.
        rootview = inflater.inflate(R.layout.fragment_collage_4_8, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared list with the caller's list. Without arguments, the list from an
            // earlier instance stays in use.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds four transparent, square-cornered rectangles and gives every cell the same handlers:
     * a long press starts a drag, a click opens the editor, and this fragment receives drops.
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

        // From Lollipop on, setClipToOutline clips each photo to its background's outline, which
        // is what lets the corner radius round the visible image. Older devices only get the
        // background through the older setter.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
        }else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
        }

    }

    /**
     * Takes a drawable resource id and shows it as the background view's image content.
     * setBackgroundColor instead colours the same view's background, behind that image.
     */
    public void setIvBackground(final int i) {
        ivBackground.setImageResource(i);
    }

    public void setBackgroundColor(final int i) {
        ivBackground.setBackgroundColor(i);
    }

    /**
     * Half of i goes on each side. For example, i = 20 gives 10 px on every edge of the container.
     * The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(final int i) {
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params1.setMargins(i / 2, i / 2, i / 2, i / 2);
        fl_Container_Fragment.setLayoutParams(params1);
    }

    /**
     * Each cell gets i/2 on every side, so two neighbours end up about i apart. For example, i =
     * 15 gives 7 px per side (integer division), which leaves a 14 px gap.
     */
    public void setInnerMargin(final int i) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(i / 2, i / 2, i / 2, i / 2);
        ivImg4.setLayoutParams(params4);
    }


    /**
     * Overwrites the margins set by setInnerMargin with |i| on every side, so the margin grows
     * with the angle's size whatever its sign. For example, i = -10 turns each cell 10 degrees
     * counterclockwise and gives it 10 px margins.
     */
    public void setRotation(final int i) {
        int m = Math.abs(i);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(m, m, m, m);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(i);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(m, m, m, m);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(i);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(m, m, m, m);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(i);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(m, m, m, m);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(i);
    }

    /**
     * Radius is in pixels and applies to all four cells at once. It only shows on devices where
     * bindView enabled outline clipping.
     */
    public void setCorners(final int i) {
        shapeDrawable1.setCornerRadius(i);
        shapeDrawable2.setCornerRadius(i);
        shapeDrawable3.setCornerRadius(i);
        shapeDrawable4.setCornerRadius(i);
    }

    /**
     * Each Uri's path is used as a file path, and Glide loads the image at a requested 700x700
     * size. The placeholder drawable shows while loading and also on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);

        // The tags record which Uri each cell shows, for the click and drop handlers to read
        // later.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View view) {
        // Each case stores the cell's key ("img1" to "img4") and its current Uri in the static
        // fields, then opens EditerActivity under SELECT_URI.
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
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for SELECT_URI when isChanged is set. The returned Uri is
        // written to both the list slot and the tag of the stored cell, and the image is set
        // directly with setImageURI rather than through Glide.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the key means a later result cannot be applied to this cell again.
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
                // Reset even when no key matched, so the next edit has to set it again.
                CollageEditingActivity.isChanged = false;
            }

        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Only ACTION_DROP does work. Returning true for every event keeps this view receiving the
        // drag's later events.
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // Swap images and their uri tags between the dragged view and the drop target
                ImageView targetImage = (ImageView) v;


                // The local state is the PassObject built in onLongClick, and it names the cell
                // where the drag began.
                ImageView sourceImage = (ImageView) ((PassObject) event.getLocalState()).view;

                final Drawable tmp = sourceImage.getDrawable();
                sourceImage.setImageDrawable(targetImage.getDrawable());
                targetImage.setImageDrawable(tmp);

                // Tags are swapped in the same way as the drawables, so each Uri stays with its
                // photo.
                Uri tmpTag = (Uri) v.getTag();

                v.setTag(sourceImage.getTag());

                sourceImage.setTag(tmpTag);
                // After the tag swap, indexOf finds each Uri's list position and the two entries
                // are swapped. Example: dragging cell 1 (A at 0) onto cell 3 (C at 2) gives v tag
                // A and source tag C, so indexOf returns 0 and 2, and the list [A,B,C,D] becomes
                // [C,B,A,D]. That matches cell 1 now showing C and cell 3 showing A. Dropping a
                // cell on itself swaps an index with itself.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(sourceImage.getTag()));


        }

        return true;
    }

    /**
     * Starts a system drag with empty clip data and a shadow drawn from the pressed view. The
     * source view travels as local state, not as clip data.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }





    /**
     * Holds the dragged view so that onDrag can find the source cell of a drop.
     */
    class PassObject {
        View view;

        PassObject(View vw) {
            view = vw;
        }
    }

}
