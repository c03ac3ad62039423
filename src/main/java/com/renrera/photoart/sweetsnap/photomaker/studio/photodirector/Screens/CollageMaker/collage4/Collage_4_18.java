/*
 * Shows four photos as a collage, loaded from a shared list of file URIs, with controls for outer
 * margin, inner margin, rotation, corner radius and background. onCreateView reads the URIs, then
 * bindView wires the four image views, then setImages loads them, and that order matters because
 * setImages needs the views bound. Tapping an image puts its slot and URI in static fields of
 * CollageEditingActivity and opens EditerActivity, and onActivityResult reads those fields back to
 * replace that slot. Long-pressing starts a drag, and dropping onto another image swaps both
 * pictures, their tags and their entries in image_uris.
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

public class Collage_4_18 extends Fragment implements View.OnClickListener, View.OnDragListener {


    private static final String TAG = "Collage_4_18";
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance of this fragment shares one list, and onCreateView replaces it
     * whenever "urls" arguments are present; index 0 to 3 match ivImg1 to ivImg4 by position.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    ImageView ivBackground;
    private View rootview;
    /**
     * One drawable per image, kept as fields so setCorners can change the radius later on the same
     * objects the views already use as backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_collage_4_18, container, false);


        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the previous static list is kept, and setImages still needs at
            // least four entries or get(3) throws IndexOutOfBoundsException.
            image_uris = args.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        // Uses the background resource id currently held in CollageEditingActivity.BgId, so a new
        // fragment starts with the same background the activity already shows.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;

    }

    private void bindView() {


        // Each drawable starts as a transparent square-cornered rectangle, so nothing shows around
        // a picture until setCorners raises the radius.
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

        // setClipToOutline exists from API 21, and with it the rounded background outline also
        // clips the photo itself; older devices only get the rounded background.
        if (Build.VERSION.SDK_INT >= 21) {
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

    public void setIvBackground(int backgroundDrawabe) {
        ivBackground.setImageResource(backgroundDrawabe);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the slider value goes on each side, so the total gap across the container equals
     * progress; for example progress 25 gives 12 px per side by integer division. The cast assumes
     * the container sits inside a FrameLayout.
     */
    public void setOuterMargin(int progress) {
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        containerLayoutParams.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        fl_Container_Fragment.setLayoutParams(containerLayoutParams);
    }

    /**
     * Each image gets progress / 2 on all four sides, so two neighbours together are about
     * progress apart; for example progress 10 gives 5 + 5 = 10 px.
     */
    public void setInnerMargin(int progress) {
        LinearLayout.LayoutParams ivImg1Params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        ivImg1Params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        ivImg1.setLayoutParams(ivImg1Params);

        LinearLayout.LayoutParams ivImg2Params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ivImg2Params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        ivImg2.setLayoutParams(ivImg2Params);

        LinearLayout.LayoutParams ivImg3Params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        ivImg3Params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        ivImg3.setLayoutParams(ivImg3Params);

        LinearLayout.LayoutParams ivImg4Params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        ivImg4Params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        ivImg4.setLayoutParams(ivImg4Params);
    }

    /**
     * The margin on every side equals the absolute angle, so a negative tilt still shrinks the
     * image; for example angle -15 gives 15 px margins and a rotation of -15 degrees.
     */
    public void setRotation(int angle) {
        int positiveAngle = Math.abs(angle);

        LinearLayout.LayoutParams ivImg1Params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        ivImg1Params.setMargins(positiveAngle, positiveAngle, positiveAngle, positiveAngle);
        ivImg1.setLayoutParams(ivImg1Params);
        // Rotates the view itself around its own centre; the layout slot keeps its size, and the
        // margin set just above shrinks the image inside it.
        ivImg1.setRotation(angle);

        LinearLayout.LayoutParams ivImg2Params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        ivImg2Params.setMargins(positiveAngle, positiveAngle, positiveAngle, positiveAngle);
        ivImg2.setLayoutParams(ivImg2Params);
        ivImg2.setRotation(angle);

        LinearLayout.LayoutParams ivImg3Params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        ivImg3Params.setMargins(positiveAngle, positiveAngle, positiveAngle, positiveAngle);
        ivImg3.setLayoutParams(ivImg3Params);
        ivImg3.setRotation(angle);

        LinearLayout.LayoutParams ivImg4Params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        ivImg4Params.setMargins(positiveAngle, positiveAngle, positiveAngle, positiveAngle);
        ivImg4.setLayoutParams(ivImg4Params);
        ivImg4.setRotation(angle);
    }

    /**
     * Changes the shared drawables in place, so the four views pick up the new radius without new
     * backgrounds being set.
     */
    public void setCorners(int progress) {
        shapeDrawable1.setCornerRadius(progress);
        shapeDrawable2.setCornerRadius(progress);
        shapeDrawable3.setCornerRadius(progress);
        shapeDrawable4.setCornerRadius(progress);
    }

    /**
     * Each file is loaded at most 700 x 700, and the same stub drawable shows while loading and on
     * failure. Tags keep each view's current URI so that clicks and drops can tell which picture a
     * view holds.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    /**
     * Records which slot was tapped and its URI in static fields of CollageEditingActivity before
     * EditerActivity starts, because no extras go with the intent and onActivityResult reads the
     * same fields back.
     */
    @Override
    public void onClick(View view) {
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

        // The slot is replaced only on RESULT_OK for request code 20 and only when
        // CollageEditingActivity.isChanged is true; otherwise the collage stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                // Updates the list, the view and its tag together, so that later drops and saves
                // see the same URI the view shows.
                image_uris.set(0, CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                // Clearing the slot name means no later result can match a branch until another
                // image is tapped.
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
            // Reset for every accepted result, so the next editor round must set the flag again
            // before any slot is replaced.
            CollageEditingActivity.isChanged = false;
        }

    }

    /**
     * Returning true for every drag event keeps the view receiving events for the whole drag,
     * ACTION_DROP included; only the drop changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView v2 = (ImageView) v;
            // The local state is the PassObject created in onLongClick, which carries the view the
            // drag began on.
            PassObject obj = (PassObject) event.getLocalState();
            ImageView v1 = (ImageView) (obj.view);
            // Swaps the drawables that are already shown instead of reloading them, so both images
            // move at once without another load.
            Drawable temp = v1.getDrawable();
            v1.setImageDrawable(v2.getDrawable());
            v2.setImageDrawable(temp);
            Uri tempTag = (Uri) v.getTag();
            v.setTag(v1.getTag());
            v1.setTag(tempTag);
            // Found by value after the tags are swapped. With [A, B] and A dropped onto B's view,
            // the tags become B and A, the indexes are 1 and 0, and the list turns into [B, A] to
            // match the views. If both views hold equal URIs, indexOf finds the same index and the
            // swap does nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(v1.getTag()));
        }
        return true;
    }

    private final class dragTouchListener implements View.OnLongClickListener {


        @Override
        public boolean onLongClick(View v) {
            // The ClipData is an empty plain-text item, because drops read the source view from
            // the local state instead; flag 0 keeps the drag inside this app.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new PassObject(v), 0);
            // Returning true consumes the long press, so the click listener on the same view does
            // not also fire to open the editor.
            return true;

        }
    }

    /**
     * Holds the view the drag began on, so the drop handler can reach it through
     * DragEvent.getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
