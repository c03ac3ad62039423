/*
 * Shows a three-photo collage inside a Fragment. onCreateView takes the image Uris from the "urls"
 * argument, finds the three slot views and a background view, loads each photo with Glide and
 * stores its Uri as that view's tag. The host then calls the public setters to change the
 * background, margins, rotation and corner radius of the slots. A tap passes the slot's Uri to
 * EditerActivity through static fields of CollageEditingActivity, and onActivityResult writes the
 * edited Uri back into the slot and the shared list. A long press drags one slot onto another,
 * swapping drawables, tags and list positions so the list order keeps matching the slots.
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

public class Collage_3_8 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_3_8";
    /**
     * Static, so every instance of this class shares one list; index 0, 1 and 2 hold the Uris
     * shown in ivImg1, ivImg2 and ivImg3, and onDrag and onActivityResult keep that match.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private View rootview;
    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;

    /**
     * Typed as a LinearLayout, but setOuterMargin casts its layout params to
     * FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2,ivImg3;
    ImageView ivBackground;
    /**
     * One background per slot, kept as fields so setCorners can change their radius after the
     * views are built.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;

    public Collage_3_8() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_8, container, false);

        // Replaces the shared list with the caller's list; without arguments the list keeps
        // whatever an earlier instance left in it, and setImages still needs at least three Uris
        // there.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run first because setImages and setIvBackground use the views it looks up.
        bindView();
        setImages();
        // The background drawable resource id comes from a static field of CollageEditingActivity.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Looks up the views and gives each slot a transparent, square-cornered rectangle background.
     * It wires a long press to start a drag, a tap to open the editor, and this fragment as the
     * drop target.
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
        ivImg1.setOnClickListener(this);//single click for Go to Editing Activity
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

        // From API 21 on, clipToOutline cuts each image to its background's outline, so a later
        // setCorners rounds the photos themselves; below that only the background shape is set and
        // the images keep square corners.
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

    /**
     * Takes a drawable resource id and shows it as the content of the background view.
     */
    public void setIvBackground(int iv_backgrnd) {
        ivBackground.setImageResource(iv_backgrnd);
    }

    /**
     * Takes a color value, not a resource id, and paints it behind whatever image ivBackground
     * shows.
     */
    public void setBackgroundColor(int iv_backgrnd) {
        ivBackground.setBackgroundColor(iv_backgrnd);
    }

    /**
     * Halves the value and applies it to all four sides of the container; for example, 30 gives 15
     * px on each side.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int lMargin = outerMargin / 2;
        params.setMargins(lMargin, lMargin, lMargin, lMargin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Halves the value for every side of every slot. In a LinearLayout the margins of neighbouring
     * slots add up, so 20 gives 10 per side and a 20 gap where two slots meet.
     */
    public void setInnerMargin(int lMargin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int innerMargin = lMargin / 2;
        params1.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ivImg3.setLayoutParams(params3);
    }

    /**
     * Turns every slot by the same number of degrees and overwrites the margins set by
     * setInnerMargin; for example, -15 gives each slot a 15 margin on all sides and a -15 degree
     * turn.
     */
    public void setRotation(int rotation) {

        // Margin grows with the rotation so the rotated images keep room
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);
    }

    /**
     * Changes the radius of the three slot backgrounds; the photos follow only where clipToOutline
     * was turned on in bindView.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
    }

    /**
     * Needs image_uris to hold at least three entries, or get throws IndexOutOfBoundsException.
     * Each Uri's path is read as a local file, requested from Glide at 700 by 700 pixels, and the
     * same drawable is shown while loading and on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);

        // The tags hold each slot's Uri, so onClick and onDrag can tell which photo a view shows
        // after swaps.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
    }

    @Override
    public void onClick(View view) {
        // Each case records which slot was tapped and its current Uri in static fields of
        // CollageEditingActivity, which onActivityResult reads back, then opens EditerActivity
        // with SELECT_URI.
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the editor returned RESULT_OK for SELECT_URI and
        // CollageEditingActivity.isChanged is set; otherwise the slot keeps its old photo.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // SelectedImg names the slot set in onClick. The edited Uri goes into the matching
                // list index, view and tag, and is shown with setImageURI rather than Glide.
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
                }
                // The flag is cleared even when SelectedImg matched no slot, so the next result is
                // applied only if isChanged is set again.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returns true for every drag event, which Android needs at ACTION_DRAG_STARTED for this view
     * to receive the later drop; only the drop itself does any work.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView newView = (ImageView) view;
            // The local state is the PassObject built in onLongClick, so oldView is the slot the
            // drag started from; dropping a slot on itself swaps it with itself and changes
            // nothing.
            ImageView oldView = (ImageView) ((PassObject) event.getLocalState()).view;

            Drawable dropped = oldView.getDrawable();//get image of old IV
            oldView.setImageDrawable(newView.getDrawable());//set image to old IV
            newView.setImageDrawable(dropped);//set new image to new IV

            //now uri of the image change so lets change the tag of that ImageView to retrieve original Uri
            Uri newTag = (Uri) view.getTag();
            view.setTag(oldView.getTag());
            oldView.setTag(newTag);
            // After the tag swap, indexOf finds each Uri's old position, and swapping them keeps
            // list order equal to slot order. For example, dragging slot 1 onto slot 3 turns [a,
            // b, c] into [c, b, a].
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(oldView.getTag()));
        }
        return true;
    }
    /**
     * A long press starts a drag with an empty ClipData, a shadow of the pressed view and a
     * PassObject naming that view as local state; returning true consumes the press, so onClick
     * does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObject = new PassObject(view);
            view.startDrag(data, shadowBuilder, passObject, 0);
            return true;
        }
    }

    /**
     * Carries the view that a drag started from to onDrag through DragEvent.getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
