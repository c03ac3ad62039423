/*
 * Shows four photos in a four-cell collage, with a background image and drag-to-swap between
 * cells. onCreateView reads the URIs, binds the four cells, loads each photo with Glide and tags
 * each cell with its URI. The list index, the cell number and the tag stay in step. The hosting
 * screen restyles the cells through the public setters. A tap records the cell in static fields of
 * CollageEditingActivity and opens EditerActivity; onActivityResult reads those fields back and
 * replaces only that cell.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class Collage_4_23 extends Fragment implements View.OnClickListener,View.OnDragListener {

    private static final String TAG = "Collage_4_23";
    private View rootview;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * ivImg1 to ivImg4 show image_uris entries 0 to 3, and each view's tag holds the URI it
     * currently shows.
     */
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;

    /**
     * Static, so every instance shares it. Its order matches the cells, and drops and edit results
     * rewrite it in place.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code for the EditerActivity launch; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int SELECT_URI = 20;
    /**
     * One drawable per cell keeps a reference that setCorners can change later without setting the
     * backgrounds again.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_4_23, container, false);

        // Without arguments, image_uris keeps whatever an earlier instance left in the shared
        // static list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground write into the views it
        // looks up.
        bindView();
        setImages();

        // BgId is the background resource currently held by CollageEditingActivity, so a recreated
        // fragment shows the same background.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // Each cell starts as a transparent rectangle with square corners; setCorners changes the
        // radius later.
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
        // A long press starts a drag, a tap opens the editor, and the drag listener makes this
        // cell a drop target. The other three cells are wired the same way.
        ivImg1.setOnLongClickListener(new dragTouchListener());// for data drag
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());// for data drag
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3 = rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());// for data drag
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());// for data drag
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        // On API 21 and later, setClipToOutline clips the photo to the background shape, so
        // rounded corners apply to the image itself. Older versions only set the background. The
        // setBackground calls repeat the ones made above.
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

    public void setIvBackground(int drawableId) {

        ivBackground.setImageResource(drawableId);
    }

    public void setBackgroundColor(int color) {

        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side, so 20 gives a 10 px inset all round. The cast assumes the
     * container sits in a FrameLayout.
     */
    public void setOuterMargin(int margin) {

        FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        LayoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(LayoutParams);

    }

    /**
     * Each cell gets margin/2 on every side, so two neighbouring cells together show about the
     * full margin between them. Integer division drops odd remainders: 7 gives 3 per side and 6
     * between cells. The casts assume the cells sit in LinearLayouts.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params);


        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params4);

    }


    /**
     * One value serves as the rotation angle in degrees and as the margin. The absolute value
     * keeps the inset positive, so -15 tilts every cell by -15° with 15 px margins. This
     * overwrites margins set by setInnerMargin.
     */
    public void setRotation(int margin) {
        int mar = Math.abs(margin);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(mar, mar, mar, mar);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(margin);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(mar, mar, mar, mar);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(margin);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(mar, mar, mar, mar);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(margin);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(mar, mar, mar, mar);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(margin);
    }

    /**
     * Changes the shared drawables in place, so each cell's background updates without being set
     * again. The photo is clipped only where clipToOutline was enabled.
     */
    public void setCorners(int margin) {

        shapeDrawable1.setCornerRadius(margin);
        shapeDrawable2.setCornerRadius(margin);
        shapeDrawable3.setCornerRadius(margin);
        shapeDrawable4.setCornerRadius(margin);
    }


    /**
     * Needs at least four URIs, read from indexes 0 to 3. Each is loaded as a local file from the
     * URI's path and requested at 700 by 700, with R.drawable.image shown while loading and on
     * failure.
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

        // The tags let the click and drop handlers find each cell's current URI without a separate
        // map.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }


    @Override
    public void onClick(View view) {
        // Each case stores the cell key and its URI before launching. These static fields tell
        // onActivityResult which cell to update.
        switch (view.getId()) {
            case R.id.iv_Image1:

                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i, SELECT_URI);

                break;
            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent i2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i2, SELECT_URI);
                break;
            case R.id.iv_Image3:


                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent i3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i3, SELECT_URI);
                break;
            case R.id.iv_Image4:


                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent i4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i4, SELECT_URI);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result Intent is not read. The new URI comes from
        // CollageEditingActivity.selectedUri, and only when isChanged is set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {

                if (CollageEditingActivity.isChanged) {


                    // Only the cell named by SelectedImg is updated, in the list, the view and the
                    // tag. Clearing SelectedImg stops a later result from reaching the same cell.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);

                        // setImageURI loads directly, without the 700 by 700 sizing or placeholder
                        // Glide used in setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else  if (CollageEditingActivity.SelectedImg.equals("img2")) {

                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else   if (CollageEditingActivity.SelectedImg.equals("img3")) {

                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else   if (CollageEditingActivity.SelectedImg.equals("img4")) {

                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }


                    // Reset even when SelectedImg matched no cell, so a stale edit is not applied
                    // on the next return.
                    CollageEditingActivity.isChanged =false;

                }
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Only a drop does anything. Returning true for every event, including the drag start,
        // keeps each cell receiving events for the rest of the drag.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // The local state is the PassObject from onLongClick, so selectedView is the cell
            // where the drag began. Dropping a cell on itself swaps it with itself and changes
            // nothing.
            ImageView selectedView = (ImageView) ((PassObject) event.getLocalState()).view;
            ImageView newReplecmentView = (ImageView) v;

            Drawable newImage = selectedView.getDrawable();
            selectedView.setImageDrawable(newReplecmentView.getDrawable());
            newReplecmentView.setImageDrawable(newImage);
            // Tags are swapped to match the drawables just exchanged.
            Uri path1 = (Uri) v.getTag();
            v.setTag(selectedView.getTag());
            selectedView.setTag(path1);
            // Uses the swapped tags. Example: drag cell 1 (a, index 0) onto cell 2 (b, index 1).
            // indexOf(a)=0 and indexOf(b)=1, and swapping turns the list into [b, a], matching the
            // cells. If both cells hold the same URI, both lookups return the same index and the
            // list is unchanged.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(selectedView.getTag()));

        }
        return true;
    }

    /**
     * Carries the dragged view as drag local state, which onDrag reads back when the drop lands.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }




    /**
     * The clip data is an empty plain-text item, and the drop handler never reads it. It uses only
     * the view carried in PassObject.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowbuilder = new View.DragShadowBuilder(v);
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            v.startDrag(dragData, shadowbuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so the cell's click listener does not also
            // open the editor.
            return true;
        }
    }
}
