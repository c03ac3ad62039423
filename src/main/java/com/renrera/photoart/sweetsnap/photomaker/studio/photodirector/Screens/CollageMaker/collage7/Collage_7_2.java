/*
 * Shows seven photos in one collage layout, taking the photo list from the fragment arguments, and
 * lets the host change its background, outer and inner margins, cell rotation and corner radius.
 * Each cell's view tag holds the Uri of the photo it shows. Tapping a cell stores that cell's key
 * and Uri in static fields of CollageEditingActivity and opens EditerActivity. When the editor
 * returns OK with the shared isChanged flag set, the new Uri replaces that cell's list entry and
 * image. Long-pressing a cell starts a drag, and dropping it on another cell swaps their images,
 * tags and list positions.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7;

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

/**
 * One instance is both the click listener and the drop listener for all seven cells. Clicks are
 * routed by view id, and drops are routed by the view they land on.
 */
public class Collage_7_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_7_2";

    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * After setImages, cell ivImgN shows image_uris index N-1 and holds that same Uri as its tag.
     * Click, drop and result handling all depend on this pairing.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7;
    private View rootview;

    /**
     * Each cell has its own GradientDrawable as its background. On API 21+ the cells clip to their
     * outline, so the corner radius of these drawables rounds the visible photo. setCorners works
     * by changing these shared objects.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7;

    /**
     * Request code passed to EditerActivity. onActivityResult ignores results that carry any other
     * code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance of this fragment shares one list. setImages reads indices 0 to 6,
     * so the list must hold at least seven Uris or get throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container. The calls below need
        // this order: bindView finds the views before setImages loads into them and before
        // setIvBackground uses ivBackground.
        this.rootview = inflater.inflate(R.layout.fragment_collage_7_2, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared list with the one stored under "urls". When no arguments are
            // set, the list left by an earlier instance stays in use.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Builds a transparent zero-radius rectangle for each cell and looks up the views. Each cell
     * is wired for three actions: a long click starts a drag, a click opens the editor, and a drag
     * event lets it accept a drop.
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

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable7 = new GradientDrawable();
        shapeDrawable7.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable7.setCornerRadius(0);
        shapeDrawable7.setColor(getResources().getColor(R.color.transpernt));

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
        ivImg5 = rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);
        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);
        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable7);

        // On API 21+ outline clipping makes the image follow the rounded background. Below that,
        // only setBackgroundDrawable runs and nothing is clipped, so corner changes affect only
        // the transparent background shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
        }

    }

    /**
     * Takes a drawable resource id, not a Drawable, and shows it as the background view's image.
     */
    public void setIvBackground(int drawable) {
        this.ivBackground.setImageResource(drawable);
    }

    /**
     * Colours the background view itself, which is drawn underneath any image set by
     * setIvBackground.
     */
    public void setBackgroundColor(int code) {
        this.ivBackground.setBackgroundColor(code);
    }

    /**
     * Each side gets half the value, using integer division, so margin 15 gives 7 pixels per side.
     * The container's layout params must be FrameLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lyt_param = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lyt_param.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(lyt_param);
    }

    /**
     * Every cell gets half the value on each side, so two neighbouring cells end up roughly margin
     * apart. For example, 10 gives 5 + 5 = 10, while 15 gives 7 + 7 = 14. The cast requires each
     * cell's layout params to be LinearLayout.LayoutParams.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams lyt_param11 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lyt_param11.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(lyt_param11);

        LinearLayout.LayoutParams lyt_param2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lyt_param2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(lyt_param2);

        LinearLayout.LayoutParams lyt_param3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lyt_param3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(lyt_param3);

        LinearLayout.LayoutParams lyt_param4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lyt_param4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(lyt_param4);

        LinearLayout.LayoutParams lyt_param5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        lyt_param5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(lyt_param5);

        LinearLayout.LayoutParams lyt_param6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        lyt_param6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(lyt_param6);

        LinearLayout.LayoutParams lyt_param7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        lyt_param7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(lyt_param7);

    }

    /**
     * Rotates every cell by value degrees and sets a margin of |value| on all four sides, which
     * shrinks each cell as the tilt grows. For example, -12 gives a margin of 12 and a rotation of
     * -12. This margin overwrites the one from setInnerMargin, and a later setInnerMargin call
     * overwrites this one in turn.
     */
    public void setRotation(int value) {
        int margin = Math.abs(value);
        LinearLayout.LayoutParams params_1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params_1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params_1);
        ivImg1.setRotation(value);

        LinearLayout.LayoutParams params_2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params_2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params_2);
        ivImg2.setRotation(value);

        LinearLayout.LayoutParams params_3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params_3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params_3);
        ivImg3.setRotation(value);

        LinearLayout.LayoutParams params_4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params_4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params_4);
        ivImg4.setRotation(value);

        LinearLayout.LayoutParams params_5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params_5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params_5);
        ivImg5.setRotation(value);

        LinearLayout.LayoutParams params_6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params_6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params_6);
        ivImg6.setRotation(value);

        LinearLayout.LayoutParams params_7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params_7.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(params_7);
        ivImg7.setRotation(value);
    }

    /**
     * The radius is in pixels and is applied to all seven background drawables. Rounding of the
     * photo itself depends on the outline clipping that bindView turns on for API 21+.
     */
    public void setCorners(int radious) {

        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
        shapeDrawable6.setCornerRadius(radious);
        shapeDrawable7.setCornerRadius(radious);

    }

    /**
     * Each Uri's path is wrapped in a File, so this works when the path names a readable local
     * file. Glide asks for a 700 by 700 size and shows R.drawable.image both while loading and if
     * loading fails.
     */
    private void setImages() {

        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);

        // The tags are the record of which photo each cell holds. onClick reads them, and onDrag
        // swaps them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));

    }

    /**
     * Stores the cell key "img1" to "img7" and that cell's current Uri in static fields before
     * launching the editor. onActivityResult later reads SelectedImg to know which cell to update.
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

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    /**
     * Acts only on RESULT_OK with SELECT_URI. The key maps to an index by position: "img3" updates
     * image_uris index 2, ivImg3 and its tag. The new image is set with setImageURI rather than
     * Glide, so no 700 by 700 size is applied. SelectedImg is cleared only when a key matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && (requestCode == SELECT_URI)) {
            // isChanged is a flag shared through CollageEditingActivity. When it is false, the
            // cell, list and tag are left as they were.
            if (CollageEditingActivity.isChanged) {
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
                } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                    image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                    image_uris.set(5, CollageEditingActivity.selectedUri);
                    ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg6.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
            }
            // Reset after every OK result, whether or not anything changed. A cancelled result
            // skips this reset and leaves the flag untouched.
            CollageEditingActivity.isChanged = false;
        }
    }


    /**
     * Returns true for every event, including the drag start. This keeps every cell receiving
     * events so any of them can take the drop. Only ACTION_DROP changes anything, and the dragged
     * view comes from the PassObject set by dragTouchListener.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Both casts assume the drop target and the dragged view are ImageViews, which holds
            // for the seven cells wired in bindView.
            ImageView target = (ImageView) v;
            View view = ((PassObject) event.getLocalState()).view;
            ImageView source = (ImageView) view;
            Drawable sourceDrawable = source.getDrawable();
            Drawable targetDrawable = target.getDrawable();
            // The two drawables are swapped as they are, without reloading, so each photo keeps
            // its loaded size. Dropping a cell onto itself swaps it with itself and changes
            // nothing.
            source.setImageDrawable(targetDrawable);
            target.setImageDrawable(sourceDrawable);

            // The tags are swapped with the drawables so each cell's tag still names the photo it
            // shows. image_uris is updated to match the cells.
            Uri temp = (Uri) v.getTag();
            v.setTag(view.getTag());
            view.setTag(temp);
            // After the tag swap, v's tag is the dragged photo's Uri, and indexOf finds where each
            // Uri sat in the list. For example, cell 1 shows A (index 0) and cell 3 shows C (index
            // 2); dragging 1 onto 3 makes the tags C and A, and swapping indices 0 and 2 gives [C,
            // ..., A]. If both Uris are equal, both lookups return the first match and the swap
            // leaves the list as it was.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view.getTag()));
        }
        return true;
    }


    /**
     * A long press starts a system drag showing the pressed cell as its shadow. Returning true
     * consumes the long press.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is left empty because onDrag reads only the local state, not the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The PassObject is the drag's local state. onDrag unwraps it to get the cell where
            // the drag began.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Holds the dragged view inside this process as the drag's local state. onDrag reads its view
     * field to find the source cell.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
