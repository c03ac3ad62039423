/*
 * Fragment showing a four-image collage with a background image and adjustable outer margin, tile
 * spacing, tilt and corner rounding. onCreateView reads the image Uris, binds the four tiles,
 * loads them with Glide and applies the background from CollageEditingActivity.BgId. Each tile's
 * view tag holds its current Uri, and the static image_uris list keeps the same Uris in tile
 * order. A tap stores the tile's slot and Uri in CollageEditingActivity's static fields and opens
 * EditerActivity, and onActivityResult reads those fields back. Long-press drags swap images, tags
 * and list positions between two tiles.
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

public class Collage_4_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_4_3";

    /**
     * Static, so it is shared by every instance of this fragment; index 0 to 3 corresponds to
     * ivImg1 to ivImg4, and onActivityResult and onDrag keep that correspondence.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * One drawable per tile so that setCorners can reshape the backgrounds that clip each tile's
     * image.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;

    public Collage_4_3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run before setImages and setIvBackground, because both use the views it
        // looks up.
        rootview = inflater.inflate(R.layout.fragment_collage_4_3, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared list with the "urls" argument; setImages then reads the first
            // four entries from it.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        // Every tile starts with a transparent rectangle with corner radius 0, so nothing shows
        // until setCorners changes the radius.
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
        // Each tile can be tapped to open the editor, long-pressed to start a drag, and dropped
        // onto as a drag target.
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            // With clipToOutline the image is clipped to the outline of the background drawable,
            // so a later setCorners call rounds the image itself; the older-API branch only sets
            // the backgrounds.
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
     * Sets the image drawn in the background view; setBackgroundColor paints that view's own
     * background behind it.
     */
    public void setIvBackground(int res) {
        ivBackground.setImageResource(res);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Applies half of space to every side of the container, using integer division, so 10 gives 5
     * on each side and 7 gives 3.
     */
    public void setOuterMargin(int space) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(space / 2, space / 2, space / 2, space / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each tile gets space / 2 on every side, so two neighbouring tiles are separated by about
     * space in total; for example 12 gives 6 + 6.
     */
    public void setInnerMargin(int space) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg4.setLayoutParams(layoutParams4);

    }

    /**
     * The margin equals the absolute tilt, so -15 gives a 15 margin on every side and a -15 degree
     * rotation; a larger tilt in either direction makes smaller tiles. This overwrites any margin
     * set by setInnerMargin.
     */
    public void setRotation(int space) {

        int marg = Math.abs(space);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(marg, marg, marg, marg);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(space);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(marg, marg, marg, marg);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(space);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(marg, marg, marg, marg);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(space);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(marg, marg, marg, marg);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(space);
    }

    /**
     * Changes the shared background drawables in place, so the rounding shows on the tiles without
     * assigning the backgrounds again.
     */
    public void setCorners(int space) {
        shapeDrawable1.setCornerRadius(space);
        shapeDrawable2.setCornerRadius(space);
        shapeDrawable3.setCornerRadius(space);
        shapeDrawable4.setCornerRadius(space);
    }

    /**
     * Needs at least four entries in image_uris. Each Uri's path is loaded as a local file and
     * decoded at a 700 by 700 override; a placeholder shows while it loads and the same drawable
     * is used on error.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg4);
        // The tags hold the current Uri of each tile; onClick reads them and onActivityResult and
        // onDrag keep them up to date.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The slot name and Uri are passed through static fields of CollageEditingActivity
                // rather than intent extras; onActivityResult reads SelectedImg back to find the
                // tile to update.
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
        // Applies only when the result is OK, the request code is SELECT_URI and
        // CollageEditingActivity.isChanged is set; the slot name in SelectedImg then chooses the
        // tile.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // The edited Uri replaces the list entry, the displayed image and the tag
                    // together. setImageURI loads it directly, without the Glide size override.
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
                // Clearing the flag, like clearing SelectedImg above, stops a later result from
                // being applied to a tile again.
                CollageEditingActivity.isChanged = false;
            }
        }
    }


    /**
     * The long press starts a drag whose local state carries the source view, and onDrag reads
     * that view when the drag ends on a tile.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            Object state = new PassObject(view);
            // The clip data is empty because the dragged view travels in the local state object
            // rather than in the clip.
            ClipData data = ClipData.newPlainText("", "");
            view.startDrag(data, shadowBuilder, state, 0);
            // Returning true consumes the long press, so it does not also trigger the tap.
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop does any work. Returning true for every event, including
        // ACTION_DRAG_STARTED, lets this view go on receiving events for the drag, including the
        // drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetView = (ImageView) v;
            ImageView droppedView = (ImageView) ((PassObject) event.getLocalState()).view;

            // swap the images and their uri tags between the dragged and the target view
            Drawable tempDrawable = droppedView.getDrawable();

            // Swaps the drawables already on screen, so nothing is loaded again.
            droppedView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(tempDrawable);

            Uri temp = (Uri) v.getTag();
            v.setTag(droppedView.getTag());
            droppedView.setTag(temp);
            // After the tags are swapped, indexOf finds each Uri's old position, and swapping
            // those entries keeps the list order matching the tiles. For example, dragging tile 1
            // onto tile 3 moves list entries 0 and 2. A drop onto the source tile swaps an index
            // with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(droppedView.getTag()));
        }
        return true;
    }

    /**
     * Holder for the view being dragged, passed as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
