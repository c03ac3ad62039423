/*
 * Shows three photos in a collage fragment inflated from fragment_collage_3_10. onCreateView pulls
 * the URI list from the "urls" argument, binds the three image views and their click, long-press
 * and drag listeners, loads the photos with Glide and sets the background from
 * CollageEditingActivity.BgId. The public setters for background, margins, rotation and corners
 * use fields filled by bindView, so they only work after onCreateView. A tap passes the slot and
 * URI to EditerActivity through static fields of CollageEditingActivity, and onActivityResult
 * applies the edited URI back. Dragging one photo onto another swaps the pictures, the view tags
 * and their positions in image_uris.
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

public class Collage_3_10 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_3_10";
    /**
     * Request code for EditerActivity, checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * One static list is shared by all instances of this class. Positions 0 to 2 match ivImg1 to
     * ivImg3 and stay aligned with the view tags through edits and drops.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    private View rootview;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_10, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments the previous static contents are reused, and setImages reads three
            // entries.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // Each of the three views gets its own rectangle drawable as background, and setCorners
        // later changes all of them at once.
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

        // Outline clipping exists only on API 21 and above. There, each photo is cut to its
        // background's outline, so the radius from setCorners shows. Older devices get only the
        // background.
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

    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int ColorCode) {
        ivBackground.setBackgroundColor(ColorCode);
    }

    public void setOuterMargin(int m) {
        // Assumes the container sits in a FrameLayout. Half of m is applied per edge, with integer
        // division: m = 9 gives 4.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(m / 2, m / 2, m / 2, m / 2);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    public void setInnerMargin(int m) {
        // Each photo gets m/2 per side, so neighbouring photos are separated by m in total: m = 20
        // gives 10 + 10.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lp.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg1.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg2.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp.setMargins(m / 2, m / 2, m / 2, m / 2);
        ivImg3.setLayoutParams(lp);
    }

    public void setRotation(int angle) {
        // The margin equals the absolute angle, so a tilted photo keeps space for its corners:
        // angle 8 gives an 8 px margin and an 8 degree turn. This replaces any inner margin.
        int tempMargin = Math.abs(angle);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lp.setMargins(tempMargin, tempMargin, tempMargin, tempMargin);
        ivImg1.setLayoutParams(lp);
        ivImg1.setRotation(angle);

        lp = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp.setMargins(tempMargin, tempMargin, tempMargin, tempMargin);
        ivImg2.setLayoutParams(lp);
        ivImg2.setRotation(angle);

        lp = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp.setMargins(tempMargin, tempMargin, tempMargin, tempMargin);
        ivImg3.setLayoutParams(lp);
        ivImg3.setRotation(angle);
    }

    /**
     * The radius is set on the background drawables only. The photos follow it through outline
     * clipping on API 21 and above.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
    }

    private void setImages() {
        // Each URI's path is opened as a File and decoded at 700 x 700, with R.drawable.image used
        // as both placeholder and error image.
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

        // The tags record which URI each view shows; clicks, edit results and drops all rely on
        // them.
        ivImg1.setTag((Uri) image_uris.get(0));
        ivImg2.setTag((Uri) image_uris.get(1));
        ivImg3.setTag((Uri) image_uris.get(2));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                // EditerActivity gets no extras, so the chosen slot and URI travel through static
                // fields that onActivityResult reads back.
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

        // Replacement needs an OK result, the matching request code and isChanged set to true.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {

                if (CollageEditingActivity.SelectedImg.equals("img1")) {

                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // The edited image goes in via setImageURI, skipping Glide and its 700 x 700
                    // sizing.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Resetting the slot name, and isChanged after it, keeps a stale selection
                    // from being applied twice.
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

                CollageEditingActivity.isChanged = false;
            }

        }


    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // True is returned for all events so every photo receives the drop, while only ACTION_DROP
        // does any work.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            // Swap images and their URI tags between drag source and drop target
            ImageView dragtarget = (ImageView) v;
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView dragSource = (ImageView) passObject.view;

            Drawable drawable = dragSource.getDrawable();
            dragSource.setImageDrawable(dragtarget.getDrawable());
            dragtarget.setImageDrawable(drawable);

            // The tags are exchanged first, then both are located in the list and swapped. For
            // example, [A, B, C] with ivImg2 (B) dropped on ivImg1 (A) gives indices 0 and 1, and
            // the result is [B, A, C]. A drop on the same view leaves everything unchanged.
            Uri dragFirstTag = (Uri) v.getTag();
            v.setTag(dragSource.getTag());
            dragSource.setTag(dragFirstTag);
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragSource.getTag()));
        }
        return true;
    }

    /**
     * Holds the view being dragged, passed as local state from onLongClick to onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // No clip data is needed since the source view rides in the local state. Returning
            // true consumes the long press, so no click follows it.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject passObject = new PassObject(v);

            v.startDrag(data, shadowBuilder, passObject, 0);
            return true;
        }
    }
}
