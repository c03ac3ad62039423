/*
 * Shows three photos over a background image and lets the user rearrange, restyle and edit them.
 * onCreateView copies the "urls" argument into the static image_uris, wires the views, loads the
 * photos and applies CollageEditingActivity.BgId. Each photo view keeps its Uri as a tag. A long
 * press drags a photo, and a drop swaps photo, tag and list entry with the target. A tap hands the
 * tag Uri to EditerActivity through static fields of CollageEditingActivity, and onActivityResult
 * writes the edited Uri back.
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

public class Collage_3_15 extends Fragment implements View.OnClickListener, View.OnDragListener {
    public static final int SELECT_URI = 20;
    private static final String TAG = Collage_3_15.class.getSimpleName();
    /**
     * Static, so every instance of this class shares one list. Its order matches ivImg1, ivImg2,
     * ivImg3, and drops and edits keep it in step.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    FrameLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    private View rootview;
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;

    /**
     * Holds the view a drag started from. It travels as the drag's local state, so onDrag can
     * reach the source view.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag of the pressed view, using an empty plain-text clip and the view itself as the
     * shadow. Returning true consumes the long press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        private dragTouchListener() {
        }

        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            return true;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_15, container, false);
        Bundle bundle = getArguments();
        // Without arguments, image_uris keeps whatever list it held before. setImages needs at
        // least three entries in it.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground use the view fields it
        // fills.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Builds three transparent, square-cornered rectangles as photo backgrounds, then gives each
     * photo view this fragment's click and drag listeners.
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

        // setClipToOutline exists only from API 21. There it clips each photo to its background
        // shape, so rounded corners from setCorners cut the image too.
        if (Build.VERSION.SDK_INT >= 21) {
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


    public void setIvBackground(int BackgroundId) {
        ivBackground.setImageResource(BackgroundId);
    }

    /**
     * Takes a color int, not a resource id, and sets it as the view's background, beneath the
     * image from setIvBackground.
     */
    public void setBackgroundColor(int BackgroundId) {
        ivBackground.setBackgroundColor(BackgroundId);
    }


    /**
     * Each side gets half the margin: 20 gives 10 px, and odd values round down, so 15 gives 7.
     * The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    /**
     * Half the margin on every side puts two neighbouring photos a full margin apart, for example
     * 20 gives 10 + 10. ivImg1 sits in a FrameLayout and the others in a LinearLayout, hence the
     * two casts.
     */
    public void setInnerMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(lp);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(lp3);
    }


    /**
     * Rotates only ivImg2 and ivImg3, giving each a margin equal to the absolute angle, so -12
     * gives 12 px per side. These margins replace those from setInnerMargin, and the reverse is
     * also true.
     */
    public void setRotation(int Angle) {
        int Padding = Math.abs(Angle);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(Padding, Padding, Padding, Padding);
        ivImg2.setLayoutParams(lp2);
        ivImg2.setRotation(Angle);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(Padding, Padding, Padding, Padding);
        ivImg3.setLayoutParams(lp3);
        ivImg3.setRotation(Angle);
    }


    public void setCorners(int Corners) {
        shapeDrawable1.setCornerRadius(Corners);
        shapeDrawable2.setCornerRadius(Corners);
        shapeDrawable3.setCornerRadius(Corners);
    }


    /**
     * Loads each Uri's path as a file scaled to 700 by 700, with R.drawable.image shown while
     * loading and on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder((int) R.drawable.image).error((int) R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder((int) R.drawable.image).error((int) R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder((int) R.drawable.image).error((int) R.drawable.image).into(ivImg3);
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }


    /**
     * Stores the tapped slot and its Uri where onActivityResult reads them back.
     */
    public void onClick(View v) {
        switch (v.getId()) {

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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectedUri holds the edited photo only when isChanged is set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
                // Clearing SelectedImg and isChanged stops a later result from reusing them.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                CollageEditingActivity.isChanged=false;
            }
        }
    }

    /**
     * Returning true for every event, the start of a drag included, keeps this view receiving that
     * drag's later events.
     */
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == 3) {
            ImageView dropTarget = (ImageView) view;
            ImageView dropped = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
            Drawable imageDropped = dropped.getDrawable();
            // Swaps the drawables and then the tags, so each tag still matches the photo shown.
            // image_uris swaps them too. Dropping a view on itself leaves it unchanged.
            dropped.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(imageDropped);
            Uri tmp = (Uri) view.getTag();
            view.setTag(dropped.getTag());
            dropped.setTag(tmp);
            // Example: with list [A, B, C], dropping ivImg1 (A) on ivImg3 (C) leaves ivImg3 tagged
            // A and ivImg1 tagged C. indexOf then gives 0 and 2, and the swap yields [C, B, A].
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(dropped.getTag()));
        }
        return true;
    }
}
