/*
 * Shows a four-photo collage and lets the user restyle it, edit one photo or swap two photos by
 * dragging. onCreateView fills the static image_uris list from the "urls" argument, binds the four
 * views, loads the photos with Glide and tags each view with its Uri. A click records the chosen
 * slot and Uri in CollageEditingActivity's static fields and opens EditerActivity;
 * onActivityResult reads those fields back to replace that slot. A long press starts a drag, and
 * onDrag swaps drawables, tags and list entries. The public styling setters use fields set in
 * onCreateView, so they only work after the view exists.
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

public class Collage_4_28 extends Fragment implements View.OnClickListener, View.OnDragListener {
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_4_28";
    /**
     * Static, so it is shared by every instance of this fragment. setImages reads indices 0 to 3,
     * so the list must hold at least four Uris by the time the view is created.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * One drawable per photo view: each is that view's background and, where clipping is on, its
     * outline, so setCorners can round all four by changing these objects.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.rootview = inflater.inflate(R.layout.fragment_collage_4_28, container, false);
        // Without arguments, image_uris keeps whatever list it held before.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // Order matters: bindView assigns the views that setImages and setIvBackground write into.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return this.rootview;
    }

    private void bindView() {
        // Each drawable starts as a square-cornered rectangle filled with the transpernt color
        // resource; only setCorners changes the radius later.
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
        // Each photo view gets three roles: long press starts a drag, click opens the editor, and
        // it accepts drops through onDrag.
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

        // From Lollipop on, setClipToOutline clips each photo to its background's outline, so a
        // corner radius rounds the photo itself. Earlier versions only get the background, with no
        // clipping.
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

    /**
     * bgID is a drawable resource id, first taken from CollageEditingActivity.BgId.
     */
    public void setIvBackground(int bgID) {
        ivBackground.setImageResource(bgID);
    }

    /**
     * Sets the view's background color. Any image resource set by setIvBackground is drawn on top
     * of it.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The value is halved before use, so 20 gives a 10-pixel margin on every side. Integer
     * division turns 5 into 2. The cast assumes the container's parent is a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each photo gets half the margin on every side, so two neighbours together leave the full
     * value between them. For example, 20 gives 10 + 10 = 20 between photos and 10 at the
     * container's edge. The casts assume the photos sit in LinearLayouts.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        layoutParams1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams4);
    }

    /**
     * Every photo gets margins equal to the absolute angle and is rotated by the signed angle. For
     * example, -15 gives 15-pixel margins and a -15 degree tilt. This overwrites margins from
     * setInnerMargin, and setInnerMargin overwrites these.
     */
    public void setRotation(int rotation) {
        int abs = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(abs, abs, abs, abs);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(abs, abs, abs, abs);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(abs, abs, abs, abs);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(abs, abs, abs, abs);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(rotation);
    }

    /**
     * Changes the radius on the four shared drawables, in pixels; 0 gives square corners. The
     * photos themselves are rounded only where clipToOutline was enabled in bindView.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
    }

    /**
     * Each Uri is turned into a File through getPath, so the list is expected to hold file-path
     * Uris. Glide resizes each image to 700 by 700 and shows R.drawable.image while loading and on
     * failure.
     */
    private void setImages() {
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


        // The tags carry each slot's current Uri; onClick reads them and onDrag swaps them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        // The chosen slot and Uri are passed through CollageEditingActivity's static fields rather
        // than the Intent. onActivityResult reads SelectedImg to know which view to update.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for SELECT_URI with isChanged set changes anything; otherwise the
        // views and list stay as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // SelectedImg picks which of the four slots gets the edited Uri. Each branch
                // updates the list entry, the shown image and the tag, then clears SelectedImg.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);

                    // The edited image is set directly with setImageURI, not through Glide, so the
                    // 700 by 700 resize does not apply to it.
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
                // Resetting the flag stops a later result from applying the same Uri again.
                CollageEditingActivity.isChanged = false;
            }

        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {

            // Only the drop is handled. Returning true for every event, including
            // ACTION_DRAG_STARTED, keeps this view receiving the rest of the drag events.
            case DragEvent.ACTION_DROP:
                // Swap the images and their URI tags between the drop target and the dragged view
                ImageView targetView = (ImageView) v;
                // The local state is the PassObject built in onLongClick, which carries the view
                // being dragged. Dropping a view on itself swaps it with itself and changes
                // nothing.
                PassObject obj = (PassObject) event.getLocalState();
                ImageView draggedView = (ImageView) obj.view;
                Drawable temp = draggedView.getDrawable();
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(temp);

                Uri tempUri = (Uri) v.getTag();
                v.setTag(draggedView.getTag());
                draggedView.setTag(tempUri);
                // After the tag swap, v holds the dragged Uri and draggedView holds the target's
                // old Uri; indexOf finds their first positions and swaps them so the list follows
                // the views. For example, with [A,B,C,D], dropping photo 1 (A) on photo 3 (C)
                // gives indexOf(A)=0 and indexOf(C)=2, so the list becomes [C,B,A,D]. If both Uris
                // are equal, both indices match and the list is unchanged.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedView.getTag()));
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Starts a drag on long press. The ClipData is empty because the dragged view travels as local
     * state. The shadow is a copy of the view and no flags are passed. Returning true consumes the
     * long click, so no click follows.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject obj = new PassObject(view);
            view.startDrag(data, shadowBuilder, obj, 0);
            return true;
        }
    }

    /**
     * Holds the view being dragged, which onDrag reads back as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
