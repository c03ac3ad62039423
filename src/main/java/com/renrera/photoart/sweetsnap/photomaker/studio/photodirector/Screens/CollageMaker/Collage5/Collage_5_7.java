/*
 * Shows a collage of five photo tiles and lets the caller restyle it through public setters for
 * the background, margins, rotation and corner rounding. onCreateView reads the "urls" argument
 * list into image_uris, bindView gives each tile its own background shape and listeners, and
 * setImages loads the photos with Glide and tags each tile with its Uri. A tap records the tile in
 * CollageEditingActivity's static fields and opens EditerActivity, and onActivityResult reads
 * those same fields back to replace that tile's photo. A long press starts a drag, and the drop
 * swaps photos, tags and list positions between two tiles. The setters use views bound in
 * onCreateView, so they must be called after it.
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

public class Collage_5_7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance of this fragment shares it. The list is in tile order: index 0 is
     * ivImg1 and index 4 is ivImg5. onCreateView replaces it only when arguments exist; otherwise
     * it keeps whatever an earlier instance left in it.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    private View rootview;
    private static final String TAG = "Collage_5_7";
    /**
     * Request code for EditerActivity; onActivityResult ignores results that carry any other code.
     */
    public static final int SELECT_URI = 20;

    /**
     * Each tile has its own GradientDrawable, kept as a field so that setCorners can change the
     * radius after binding.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    LinearLayout fl_Container_Fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_5_7, container, false);
        Bundle b = this.getArguments();
        if (b != null) {
            // setImages reads indexes 0 to 4, so the list under "urls" needs at least five entries
            // or the get calls throw IndexOutOfBoundsException.
            image_uris = b.getParcelableArrayList("urls");
        }
        // bindView must run first because setImages and setIvBackground use the views it finds.
        bindView();
        setImages();
        // The initial background resource comes from the static CollageEditingActivity.BgId.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        // Each shape starts as a transparent rectangle with radius 0, so the tiles stay square
        // until setCorners is called.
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
        // Each tile is both a drag source (long press) and a drop target (this), so a photo can be
        // dragged onto any of the other four tiles.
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
        // From API 21 setClipToOutline clips the photo to its background's outline, so the corner
        // radius also rounds the image. The older branch uses setBackgroundDrawable without
        // clipping, so there only the transparent background gets rounded corners.
        if (Build.VERSION.SDK_INT >= 21) {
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
     * Takes a drawable resource id and sets it as the image of the full-size background view.
     */
    public void setIvBackground(int IvBackground) {
        ivBackground.setImageResource(IvBackground);
    }

    /**
     * Sets the colour behind the background image, which shows wherever that image is transparent
     * or missing.
     */
    public void setBackgroundColor(int backgroundColor) {
        ivBackground.setBackgroundColor(backgroundColor);
    }

    /**
     * The value is halved on every side: outerMargin 20 gives a 10 px margin around the container.
     * The cast needs the container's parent to supply FrameLayout.LayoutParams.
     */
    public void setOuterMargin(int outerMargin) {

        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        frameParams.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        fl_Container_Fragment.setLayoutParams(frameParams);
    }

    /**
     * Each tile gets half the value on all four sides, so two neighbouring tiles end up the full
     * value apart: InnerMargin 10 gives 5 px per tile and a 10 px gap. These margins overwrite
     * those set by setRotation, and the reverse is also true, so the later call wins.
     */
    public void setInnerMargin(int InnerMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg1.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg2.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg3.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params3.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg4.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params4.setMargins(InnerMargin / 2, InnerMargin / 2, InnerMargin / 2, InnerMargin / 2);
        ivImg5.setLayoutParams(params4);

    }

    /**
     * The margin equals the size of the angle in pixels. For example, rotation -15 sets a 15 px
     * margin on every side and rotates each tile by -15 degrees. This replaces any margins set by
     * setInnerMargin.
     */
    public void setRotation(int rotation) {
        int i = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(i, i, i, i);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params1.setMargins(i, i, i, i);
        ivImg2.setLayoutParams(params1);
        ivImg2.setRotation(rotation);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(i, i, i, i);
        ivImg3.setLayoutParams(params2);
        ivImg3.setRotation(rotation);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params3.setMargins(i, i, i, i);
        ivImg4.setLayoutParams(params3);
        ivImg4.setRotation(rotation);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params4.setMargins(i, i, i, i);
        ivImg5.setLayoutParams(params4);
        ivImg5.setRotation(rotation);
    }

    /**
     * Changes the drawables that are already attached as tile backgrounds, so the tiles need no
     * rebinding.
     */
    public void setCorners(int Corners) {
        shapeDrawable1.setCornerRadius(Corners);
        shapeDrawable2.setCornerRadius(Corners);
        shapeDrawable3.setCornerRadius(Corners);
        shapeDrawable4.setCornerRadius(Corners);
        shapeDrawable5.setCornerRadius(Corners);
    }

    private void setImages() {
        // Each file is decoded at 700x700 at most. The same drawable serves as placeholder and
        // error image. The File is built from the Uri path, so a Uri whose path is not a file on
        // disk shows the error image.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);

        // Each tag holds the tile's current Uri; onClick passes it to the editor and onDrag swaps
        // it, so the tag has to follow the photo.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    @Override
    public void onClick(View view) {

        // Instead of intent extras, the slot name and Uri go into static fields of
        // CollageEditingActivity. onActivityResult later matches SelectedImg to decide which tile
        // to update.
        switch (view.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tile is only updated when the result is RESULT_OK, the code is SELECT_URI and
        // CollageEditingActivity.isChanged is set. By then selectedUri is read as the new image.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    // The list, the tile's image and its tag are all updated together so that
                    // later drags and taps see the new Uri. This path uses setImageURI rather than
                    // Glide, so the 700x700 cap does not apply.
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name means a later result cannot update this tile again
                    // unless it is tapped first.
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                    image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Cleared whether or not any slot name matched.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Every action returns true, including ACTION_DRAG_STARTED, which tells the framework this
        // view wants the rest of the drag's events. Only ACTION_DROP does any work.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            // swap images and tags between the drop target and the dragged view
            PassObject dragData = (PassObject) event.getLocalState();
            // The local state is the PassObject made in onLongClick, which holds the source tile;
            // v is the tile dropped onto.
            View view = dragData.view;
            ImageView dragdImageView = (ImageView) v;
            ImageView draggedImgView = (ImageView) view;
            Drawable dragdImageView_Drawable = dragdImageView.getDrawable();
            Drawable draggedImgView_Drawable = draggedImgView.getDrawable();

            draggedImgView.setImageDrawable(dragdImageView_Drawable);
            dragdImageView.setImageDrawable(draggedImgView_Drawable);

            // After the tags are swapped, v holds the source Uri and the source holds the target
            // Uri, so the two indexOf calls find both positions. Example: dragging tile 1 (A,
            // index 0) onto tile 3 (C, index 2) swaps indexes 0 and 2, giving [C, ?, A, ...].
            // indexOf finds the first match, so a Uri listed twice resolves to its first position.
            // Dropping a tile onto itself swaps an index with itself and changes nothing.
            Uri temp = (Uri) v.getTag();
            v.setTag(draggedImgView.getTag());
            draggedImgView.setTag(temp);
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedImgView.getTag()));
        }
        return true;
    }

    /**
     * Each tile gets its own instance, but the listener keeps no state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty; the data that matters travels as local state, which only this
            // app's views receive during the drag. The drag shadow is the tile itself.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            return true;
        }
    }

    /**
     * Carries the source tile to the drop handler through DragEvent.getLocalState.
     */
    class PassObject {

        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
