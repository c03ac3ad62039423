/*
 * Lays out three pictures over a background image as a collage fragment, taking their Uris from
 * the "urls" argument and letting the host change margins, rotation, corner radius and background.
 * A click records the slot and its Uri in static fields of CollageEditingActivity before launching
 * EditerActivity, and onActivityResult uses those same fields to put the returned Uri into that
 * slot. A long press drags a picture, and dropping it on another one exchanges their images, tags
 * and positions in image_uris. The view tags and the static list both describe which Uri is in
 * which slot, and every handler updates both. The public setters rely on views that bindView sets
 * up during onCreateView.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3;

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

public class Collage_3_3 extends Fragment implements View.OnClickListener, View.OnDragListener{

    private static final String TAG = "Collage_3_3";
    CollageTouchImageView ivImg1,ivImg2 , ivImg3;
    ImageView ivBackground;
    private View rootview;
    LinearLayout fl_Container_Fragment;
    /**
     * Each picture owns one of these backgrounds, so a radius change reaches all three through
     * setCorners.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    /**
     * Used as the request code when the editor starts and matched when its result comes back.
     */
    public static final int SELECT_URI = 20;
    /**
     * A static list shared across instances of this class, overwritten by the arguments when
     * present; index 0, 1 and 2 belong to ivImg1, ivImg2 and ivImg3.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_collage_3_3, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // At least three entries are needed, since setImages calls get(0), get(1) and get(2).
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // The order matters: views must be bound before images and the background resource are
        // written into them.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // A transparent rectangle with zero corner radius, so nothing shows around the pictures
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long press begins a drag, a click opens the editor, and drops on this view reach
        // onDrag.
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


        // From Lollipop on, clipping to the outline trims each picture to its background shape;
        // below that only the background is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);


        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
        }
    }

    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();

        // Halved with integer division, for example 31 becomes 15 on each side; the container's
        // parent must use FrameLayout params for the cast to hold.
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);

        fl_Container_Fragment.setLayoutParams(params);

    }

    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        // Half the value goes on each side of every picture, so 30 gives 15 at the outer edges and
        // 30 between adjacent pictures.
        margin = margin / 2;
        params1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params1);


        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);


    }

    /**
     * Uses the absolute angle as the pixel margin on all sides and the signed value as the
     * rotation, so 10 and -10 both give 10px margins; these margins overwrite those from
     * setInnerMargin.
     */
    public void setRotation(int degree) {


            int abs = Math.abs(degree);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) this.ivImg1.getLayoutParams();
            params1.setMargins(abs, abs, abs, abs);
            this.ivImg1.setLayoutParams(params1);
            this.ivImg1.setRotation(degree);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) this.ivImg2.getLayoutParams();
            params2.setMargins(abs, abs, abs, abs);
            this.ivImg2.setLayoutParams(params2);
            this.ivImg2.setRotation(degree);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) this.ivImg3.getLayoutParams();
            params3.setMargins(abs, abs, abs, abs);
            this.ivImg3.setLayoutParams(params3);
            this.ivImg3.setRotation(degree);

    }

    /**
     * Updates the three shared background drawables, which on Lollipop and later also reshapes the
     * clip.
     */
    public void setCorners(int angle) {

        shapeDrawable1.setCornerRadius(angle);
        shapeDrawable2.setCornerRadius(angle);
        shapeDrawable3.setCornerRadius(angle);
    }


    private void setImages() {

        // Each file is loaded at an override size of 700x700, with R.drawable.image both as
        // placeholder and on error; the Uri is read through its path as a local file.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);
        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        // Tags are assigned without waiting for Glide, and onClick and onDrag later read them as
        // the slot's current Uri.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }


    @Override
    public void onClick(View view) {
        // One switch on the view id handles clicks on all three pictures.
        switch (view.getId()) {

            case R.id.iv_Image1:
                // The static fields pass the chosen slot and Uri to the editor flow and back to
                // onActivityResult.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Uri is used only for RESULT_OK on SELECT_URI and when isChanged is set; any
        // other result leaves the collage unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {

            if (CollageEditingActivity.SelectedImg.equals("img1")) {


                // The list entry, the shown image and the tag are updated together, so they all
                // point to the new Uri.
                image_uris.set(0, CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);

                // Emptying the slot name stops a later result from being applied to this slot.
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

            }

            // Cleared once any matching result has been handled, whether or not a slot name
            // matched.
            CollageEditingActivity.isChanged = false;

        }
    }

    @Override

    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and uri tags of the target and the dragged view
        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView iv1 = (ImageView) v;
            // The dragged view is taken from the PassObject local state set in onLongClick.
            ImageView iv2 =
                    (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = iv2.getDrawable();
            iv2.setImageDrawable(iv1.getDrawable());
            iv1.setImageDrawable(temp);
            Uri uri = (Uri) v.getTag();
            v.setTag(iv2.getTag());
            iv2.setTag(uri);
            // The tags are already exchanged here, which does not matter since a swap of two
            // indices is symmetric; equal Uris give one index and so no change.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(iv2.getTag()));

        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps each view eligible
        // to receive the drop.
        return true;
    }


    private final class dragTouchListener implements View.OnLongClickListener {
        public boolean onLongClick(View view) {

            // No clip text is carried; the PassObject local state holding the source view is what
            // onDrag uses.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view), new PassObject(view), 0);
            // Returning true consumes the long press, so it is not also treated as a click.
            return true;
        }
    }

    /**
     * Holds the view being dragged so that onDrag can find it.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
