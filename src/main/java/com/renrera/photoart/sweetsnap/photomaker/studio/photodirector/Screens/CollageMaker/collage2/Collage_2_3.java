/*
 * Shows a two-picture collage over a background image, using two image uris passed in the "urls"
 * argument. onCreateView binds the views first, then loads the pictures and the background,
 * because both later steps use fields that bindView fills. Public setters let the host screen
 * change the background, margins, rotation and corner radius afterwards. Tapping a picture puts
 * its slot and uri into CollageEditingActivity's static fields and opens EditerActivity; on
 * return, the result is written back into that slot and into the static image_uris list. A long
 * press starts a drag, and dropping one picture on the other swaps them.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2;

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

public class Collage_2_3 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_2_3";
    private View rootview;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    /**
     * Static, so every instance of this fragment shares it; index 0 holds the uri of the first
     * picture and index 1 the uri of the second.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Backgrounds of the two pictures; setCorners changes their radius, and clipping to the
     * outline makes that radius round the pictures too.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_2_3, container, false);
        Bundle bun = getArguments();
        // Without arguments the list keeps whatever an earlier instance left in it.
        if (bun!= null) {
            image_uris = bun.getParcelableArrayList("urls");
        }
        // bindView must run first, since setImages and setIvBackground use the views it looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Builds a transparent rectangle with square corners for each picture and wires each picture
     * for tap, long press and drop.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long press starts a drag, and this fragment, as drag listener, receives the drop on
        // the target picture.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        // From Lollipop on, clipping to the outline makes each picture follow its background
        // shape, so corner radii from setCorners cut the picture itself; older versions only get
        // the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
        }
    }


    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }

    public void setBackgroundColor(int newColor){
        ivBackground.setBackgroundColor(newColor);
    }

    /**
     * The container's layout params are cast to FrameLayout params, so its parent must be a
     * FrameLayout. Half the value goes on each edge, e.g. 20 gives a 10 pixel margin on all four
     * sides.
     */
    public void setOuterMargin(int outmargin) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        outmargin = outmargin / 2;
        p.setMargins(outmargin, outmargin, outmargin, outmargin);
        fl_Container_Fragment.setLayoutParams(p);
    }

    /**
     * Each picture gets half the value on every side, so two neighbouring pictures end up the full
     * value apart, e.g. 10 gives 5 each and 10 between them.
     */
    public void setInnerMargin(int innerMargin) {
        LinearLayout.LayoutParams ivImg1params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        innerMargin = innerMargin / 2;
        ivImg1params.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg1.setLayoutParams(ivImg1params);

        LinearLayout.LayoutParams ivImg2params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ivImg2params.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg2.setLayoutParams(ivImg2params);
    }



    /**
     * Rotates both pictures by the given degrees and uses the absolute value as a margin in pixels
     * on every side. For example, -15 rotates by -15 and sets 15 pixel margins. This replaces any
     * margin set by setInnerMargin.
     */
    public void setRotation(int degree) {

        int deg = (Math.abs(degree));
        LinearLayout.LayoutParams ivImg1params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        ivImg1params.setMargins(deg, deg, deg, deg);
        ivImg1.setLayoutParams(ivImg1params);
        ivImg1.setRotation(degree);

        LinearLayout.LayoutParams ivImg2params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ivImg2params.setMargins(deg, deg, deg, deg);
        ivImg2.setLayoutParams(ivImg2params);
        ivImg2.setRotation(degree);
    }


    /**
     * Changes the shared background drawables in place; bindView explains how the radius reaches
     * the picture.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
    }


    /**
     * Needs at least two uris, or get(1) throws IndexOutOfBoundsException. Each uri's path is
     * opened as a file and decoded by Glide at 700 by 700, with the same drawable shown while
     * loading and on error.
     */
    private void setImages() {
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        // The tags record which uri each view shows, so onClick and onDrag can read and swap them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
    }

    @Override
    public void onClick(View view) {
        // Records the tapped slot and its current uri in CollageEditingActivity's static fields
        // before opening the editor, and onActivityResult reads them back.
        switch (view.getId()){
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri)ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code, on success, and when isChanged is set. It writes the new
        // uri into the list slot, the view and its tag, then clears SelectedImg and isChanged so a
        // later result is not applied again.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0,CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1,CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";

                }
                CollageEditingActivity.isChanged = false;
            }
        }
    }


    // drag implimentation: dropping one image onto another swaps their pictures and uris
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only drops are handled, but returning true for every event, including the drag start, is
        // what keeps the view receiving events up to the drop.
        int action = dragEvent.getAction();
        switch (action){
            case DragEvent.ACTION_DROP:
                ImageView current = (ImageView) view;
                PassObject passObject =
                        (PassObject) dragEvent.getLocalState();
                View dragView = passObject.view;
                ImageView v = (ImageView) dragView;
                Drawable src_of_dragview = v.getDrawable();
                v.setImageDrawable(current.getDrawable());
                current.setImageDrawable(src_of_dragview);
                Uri uri1 = (Uri) view.getTag();
                // The tags swap here, and their entries in image_uris.
                view.setTag(v.getTag());
                v.setTag(uri1);
                // Example: the list is [A, B] and picture 1 (tag A) is dropped on picture 2 (tag
                // B). After the tag swap, view holds A and v holds B, indexOf gives 0 and 1, and
                // the list becomes [B, A], which matches what each view now shows. Dropping a
                // picture on itself swaps an index with itself and changes nothing.
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(v.getTag()));
                break;
        }
        return true;
    }

    /**
     * Carries the dragged view as the drag's local state, which onDrag reads back with
     * getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v){
            view = v;
        }
    }

    /**
     * Starts a drag of the long-pressed picture with an empty clip, a shadow drawn from the view
     * itself, and the view wrapped as local state. Returning true consumes the long press, so
     * onClick does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener{


        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            PassObject passObject = new PassObject(view);
            view.startDrag(data, shadowBuilder,passObject, 0);
            return true;
        }
    }

}
