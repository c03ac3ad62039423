/*
 * Shows a three-picture collage fragment: the image Uris passed in the arguments are loaded into
 * three image views that sit over a background image, and the host can then change the margins,
 * rotation, corner radius and background. Tapping a picture stores its slot and Uri in static
 * fields of CollageEditingActivity and opens EditerActivity; the result handler reads those fields
 * back to replace that slot. Long-pressing a picture starts a drag, and dropping it on another
 * picture swaps their drawables, tags and list entries. Each view's tag and the static image_uris
 * list are kept in step as the current Uri per slot. The setters work only after onCreateView has
 * bound the views.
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

public class Collage_3_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_3_2";
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    ImageView ivBackground;
    private View rootview;
    LinearLayout fl_Container_Fragment;
    /**
     * One drawable per picture, used as its background; setCorners changes their radius, and on
     * Lollipop and later the outline clips the picture to that shape.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it is shared by every instance of this class and replaced whenever arguments are
     * present; slots 0 to 2 map to ivImg1 to ivImg3.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_collage_3_2, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "urls" list must hold at least three Uris, because setImages reads indices 0, 1
            // and 2.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // Views are bound first because setImages and setIvBackground write into them.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // Starts as a transparent square rectangle (radius 0), so pictures show no visible frame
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
        // A long press starts a drag, a plain click opens the editor, and this fragment receives
        // drops aimed at this view.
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


       // On Lollipop and later the background shape also clips the image content through
       // setClipToOutline; older versions only get the background.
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

        // Integer halving, so 25 gives a margin of 12 on each side; the cast needs the container's
        // parent to use FrameLayout params.
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);

        fl_Container_Fragment.setLayoutParams(params);

    }

    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        // Each picture gets half the value on every side, so with 20 neighbours are 20 apart and
        // the outer edge gets 10.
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
     * Rotates every picture by the same angle and sets its margins to the absolute angle in
     * pixels, so -15 gives rotation -15 with 15px margins; this replaces any margins set by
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
     * Changes the shared background drawables, which changes the clipped outline on Lollipop and
     * later.
     */
    public void setCorners(int angle) {

        shapeDrawable1.setCornerRadius(angle);
        shapeDrawable2.setCornerRadius(angle);
        shapeDrawable3.setCornerRadius(angle);
    }


    private void setImages() {

        // Decodes each file at a 700x700 override size, showing R.drawable.image while loading and
        // when loading fails; only the Uri path is used as a file path.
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

        // The tags are set straight away, separately from the asynchronous loads, and later serve
        // as the source of each slot's Uri.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the view id, so the same listener serves all three pictures.
        switch (view.getId()) {

            case R.id.iv_Image1:
                // The slot name and Uri are handed over through static fields; onActivityResult
                // later uses the slot name to decide which picture to replace.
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
        // The result is applied only on RESULT_OK for SELECT_URI and while isChanged is true;
        // otherwise the picture stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {

            if (CollageEditingActivity.SelectedImg.equals("img1")) {


                // The list, the displayed image and the tag are all updated so that later clicks
                // and drags see the new Uri.
                image_uris.set(0, CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);

                // Clearing the slot name keeps a later result from being applied to this slot
                // again.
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

            // Reset after any handled result, including one whose slot name matched none of the
            // three.
            CollageEditingActivity.isChanged = false;

        }
    }

    @Override

    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and uri tags of the target and the dragged view
        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView iv1 = (ImageView) v;
            // The source view comes from the PassObject that onLongClick gave as drag local state.
            ImageView iv2 =
                    (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = iv2.getDrawable();
            iv2.setImageDrawable(iv1.getDrawable());
            iv1.setImageDrawable(temp);
            Uri uri = (Uri) v.getTag();
            v.setTag(iv2.getTag());
            iv2.setTag(uri);
            // Both tags have already been exchanged, but swapping two indices gives the same
            // result in either order; if both Uris are equal, indexOf finds the same index and the
            // swap changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(iv2.getTag()));

        }
        // Returning true for every drag event, including ACTION_DRAG_STARTED, is what lets the
        // view go on to receive ACTION_DROP.
        return true;
    }


    private final class dragTouchListener implements View.OnLongClickListener {
        public boolean onLongClick(View view) {

            // The clip data is empty; the dragged view is passed only as local state, which is all
            // that onDrag reads.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view), new PassObject(view), 0);
            // Consuming the long click stops the same press from also firing onClick.
            return true;
        }
    }

    /**
     * Carries the dragged view from onLongClick to onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
