/*
 * Shows four photos in a fixed four-slot collage layout inside a fragment and lets the host screen
 * restyle it and let the user rearrange or edit photos. onCreateView reads the photo URIs from the
 * arguments, wires the four image views, loads the photos with Glide and applies the background
 * resource held in CollageEditingActivity.BgId. Public setters change the background, margins,
 * per-image rotation and corner radii. Tapping a slot stores its slot name and URI in static
 * fields of CollageEditingActivity and opens EditerActivity; the result writes the edited URI back
 * into that slot. A long press starts a drag, and a drop swaps the two slots' drawables, view tags
 * and list positions, so image_uris, each view's tag and what it shows stay aligned.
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

public class Collage_4_27 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code sent with the EditerActivity launch; onActivityResult acts only on results
     * carrying this code.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_4_27";
    /**
     * Static, so the list outlives any one fragment instance and is shared by all of them. Index 0
     * to 3 maps to ivImg1 to ivImg4. If no arguments arrive, the list left by an earlier instance
     * is used.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    FrameLayout fl_Container_Fragment;
    ImageView ivBackground;
    private View rootview;
    /**
     * Kept as fields because each one is the live background of its image view, so setCorners can
     * change the radius later without reassigning backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_27, container, false);

        // The order here matters: the list must be filled before setImages reads indexes 0 to 3,
        // and bindView must run first so the views exist.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }

        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Looks up the container, the background view and the four photo slots. Each slot gets the
     * same drag, click and drop listeners, plus a transparent square-cornered rectangle as its
     * background.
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


        // Clipping a view to its outline exists only from API 21. There, each photo is clipped to
        // its background shape, so setCorners also rounds the photo itself. Older devices get the
        // background only.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

    public void setIvBackground(int ivImgBackground) {
        ivBackground.setImageResource(ivImgBackground);
    }

    public void setBackgroundColor(int backgroundColor) {
        ivBackground.setBackgroundColor(backgroundColor);
    }

    /**
     * Margins are halved with integer division, so 20 gives 10 px on each side of the container
     * and 5 gives 2.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * The same halved margin is applied to all four slots. The first slot's params are read as
     * FrameLayout params and the other three as LinearLayout params, so each cast must match that
     * view's parent in fragment_collage_4_27.
     */
    public void setInnerMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params_ = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params_.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params_);

        LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params_2.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params_2);

        LinearLayout.LayoutParams params_3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params_3.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params_3);

    }

    /**
     * The margin is the absolute rotation, so -15 rotates slots 2 to 4 by -15 degrees and sets a
     * 15 px margin on every side, which helps keep the rotated corners inside the slot. Slot 1 is
     * left unrotated.
     */
    public void setRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params2);
        ivImg3.setRotation(rotation);


        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params3);
        ivImg4.setRotation(rotation);

    }

    /**
     * These drawables are the views' backgrounds, so changing their radius in place is enough to
     * reshape the slots.
     */
    public void setCorners(int margin) {
        shapeDrawable1.setCornerRadius(margin);
        shapeDrawable2.setCornerRadius(margin);
        shapeDrawable3.setCornerRadius(margin);
        shapeDrawable4.setCornerRadius(margin);
    }


    /**
     * image_uris must hold at least four entries, or get throws IndexOutOfBoundsException. Each
     * file is decoded at 700x700 to bound memory. The same drawable serves as placeholder and
     * error image.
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

        // The tag keeps the URI each slot currently shows. Clicks read it, and drops swap it along
        // with the drawable.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    @Override
    public void onClick(View view) {

        // Each case records which slot was tapped and its current URI in CollageEditingActivity's
        // static fields, then opens the editor. onActivityResult reads those same fields back, so
        // they act as the hand-off between the two screens.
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
        // All three checks must pass: an OK result, the matching request code and the isChanged
        // flag. Anything else leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            // The chosen slot gets the new URI in the list, in the view and in its tag. The view
            // is set directly rather than through Glide, so the 700x700 size limit does not apply
            // here. SelectedImg is then cleared so a later result cannot target the same slot by
            // mistake.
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
            }
            // Reset so a later OK result without a new edit does not rewrite a slot.
            CollageEditingActivity.isChanged = false;
        }
    }

    /**
     * Returns true for every event. The platform only delivers the drop to views that returned
     * true for the drag-start event.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView iv = (ImageView) view;
            // The local state is the PassObject created by the long press, carrying the view the
            // drag began from.
            PassObject current = (PassObject) dragEvent.getLocalState();
            ImageView currentImageView = (ImageView) current.view;

            Drawable dragDrawable = currentImageView.getDrawable();
            Drawable dropDrawable = iv.getDrawable();

            currentImageView.setImageDrawable(dropDrawable);
            iv.setImageDrawable(dragDrawable);

            // Tags are swapped together with the drawables so that each view's tag still names the
            // image it now shows.
            Uri dragUri = (Uri) view.getTag();
            Uri dropUri = (Uri) currentImageView.getTag();
            view.setTag(dropUri);
            currentImageView.setTag(dragUri);
            // Swaps the two URIs' positions in the list. indexOf finds the first match, so if the
            // same URI sits in two slots, the first occurrence is the one moved.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(currentImageView.getTag()));
        }
        return true;
    }

    /**
     * Starts a drag on long press. The clip data is empty because the drop reads the source view
     * from the local state instead. Returning true consumes the long press.
     */
    private final class dragTouchListener implements View.OnLongClickListener {


        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the source view so onDrag can identify the dragged slot through
     * DragEvent.getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
