/*
 * Shows five photos in a fixed collage layout and lets the hosting editor change its background,
 * margins, tilt and corner rounding. onCreateView fills the static image_uris list from the "urls"
 * argument, then binds the views, then loads one Uri into each of the five image views through
 * Glide. Each view's tag holds the Uri it shows, and image_uris keeps the same order as the views.
 * A tap hands the slot name and Uri to the editing screen through CollageEditingActivity's static
 * fields, and a long-press drag swaps two slots.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5;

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

public class Collage_5_15 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so it is shared by every instance of this fragment; index 0 to 4 match ivImg1 to
     * ivImg5, and setImages needs at least five entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    ImageView ivBackground;
    /**
     * Request code that onActivityResult checks before it applies an edited image.
     */
    public static final int SELECT_URI = 20;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    LinearLayout fl_Container_Fragment;
    /**
     * One drawable per image so the corner radius can be set on each view's background; setCorners
     * changes all five together.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;

    private static final String TAG = "Collage_5_15";
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated first, because bindView looks up every child through rootview.
        rootview = inflater.inflate(R.layout.fragment_collage_5_15, container, false);
        Bundle args = getArguments();
        // Without arguments the static list keeps whatever an earlier instance left in it.
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }
        // bindView must run before setImages, which writes into the ivImg fields that bindView
        // assigns.
        bindView();
        setImages();
        // The background resource id comes from a static field on CollageEditingActivity, so a new
        // fragment starts with the background chosen earlier.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        //for first image corners
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        // Radius 0 gives square corners until setCorners is called.
        shapeDrawable1.setCornerRadius(0);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        //for second image corners
        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        //for third image corners
        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        //for fourth image corners
        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        //for fifth image corners
        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Long press starts a drag, a tap opens the editor, and the drag listener takes drops from
        // any of the five slots.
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

        // From Lollipop on, clipToOutline clips each photo to the outline of its GradientDrawable
        // background, so a corner radius from setCorners also rounds the photo itself. Older
        // versions only get the background and no clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);

        }
    }

    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);
    }

    /**
     * The value is passed straight to setBackgroundColor, so it must be a resolved color int, not
     * a resource id. It is drawn behind the image resource set by setIvBackground.
     */
    public void setBackgroundColor(int colorId) {
        ivBackground.setBackgroundColor(colorId);
    }

    /**
     * The parent must give fl_Container_Fragment FrameLayout params, or the cast fails. Half the
     * value goes on each side; for example, margin 20 gives a 10 px inset on all four edges.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Each image gets half the value on every side, so two neighbours end up about val apart.
     * Integer division drops the remainder: val 9 gives 4 px per side and an 8 px gap. Each
     * image's parent must be a LinearLayout for the casts to hold.
     */
    public void setInnerMargin(int val) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(val / 2, val / 2, val / 2, val / 2);
        ivImg1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams1.setMargins(val / 2, val / 2, val / 2, val / 2);
        ivImg2.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams2.setMargins(val / 2, val / 2, val / 2, val / 2);
        ivImg3.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams3.setMargins(val / 2, val / 2, val / 2, val / 2);
        ivImg4.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams4.setMargins(val / 2, val / 2, val / 2, val / 2);
        ivImg5.setLayoutParams(layoutParams4);
    }

    /**
     * Each tile turns by val degrees about its own center. Its margin is set to |val| pixels, so a
     * tilted tile shrinks and stays inside its cell. For example, val -15 gives a -15 degree turn
     * and 15 px margins. This replaces any margins set by setInnerMargin.
     */
    public void setRotation(int val) {
        int val1 = Math.abs(val);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(val1, val1, val1, val1);
        ivImg1.setLayoutParams(layoutParams);

        ivImg1.setRotation(val);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams1.setMargins(val1, val1, val1, val1);
        ivImg2.setLayoutParams(layoutParams1);

        ivImg2.setRotation(val);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams2.setMargins(val1, val1, val1, val1);
        ivImg3.setLayoutParams(layoutParams2);

        ivImg3.setRotation(val);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams3.setMargins(val1, val1, val1, val1);
        ivImg4.setLayoutParams(layoutParams3);

        ivImg4.setRotation(val);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams4.setMargins(val1, val1, val1, val1);
        ivImg5.setLayoutParams(layoutParams4);

        ivImg5.setRotation(val);
    }


    /**
     * Only the drawable radius changes. On Lollipop and later, clipToOutline makes the photo
     * follow the new radius.
     */
    public void setCorners(int val) {
        shapeDrawable1.setCornerRadius(val);
        shapeDrawable2.setCornerRadius(val);
        shapeDrawable3.setCornerRadius(val);
        shapeDrawable4.setCornerRadius(val);
        shapeDrawable5.setCornerRadius(val);
    }

    /**
     * Each Uri is turned into a File through getPath, so each entry is expected to carry a local
     * file path. Glide decodes at most 700x700 and shows the same drawable while loading and on
     * error.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        // The tag records which Uri each view currently shows; onClick, onActivityResult and
        // onDrag read or update it, since a drag can move images between slots.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }


    @Override
    public void onClick(View v) {
        // Each case saves the slot name and the tag's Uri in CollageEditingActivity's static
        // fields before EditerActivity starts; onActivityResult reads that slot name back to know
        // which view to update.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri =
                        (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri =
                        (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri =
                        (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri =
                        (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri =
                        (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(),
                        EditerActivity.class), SELECT_URI);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An edit is applied only for an OK result with this request code and only when
        // CollageEditingActivity.isChanged is true.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {

            if (CollageEditingActivity.isChanged) {
                // The slot name picks the index. The Uri is written to the list, the view and the
                // tag so all three stay the same. Here setImageURI loads the image directly,
                // without Glide's 700x700 limit.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name keeps a later result from reaching this slot again.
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

                }
                // The flag is reset whenever the branch runs, even if the slot name matched no
                // case.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Called when a drag event is dispatched to a view. On a drop, swaps the
     * image and the Uri tag of the dragged view with those of the target view.
     *
     * @param v     The View that received the drag event.
     * @param event The {@link DragEvent} object for the drag event.
     * @return always {@code true}
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop does any work. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps this view receiving the events of the drag so that it can get
        // the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView targetView = (ImageView) v;
            // The local state is the PassObject made in onLongClick, which carries the view being
            // dragged.
            ImageView sourceView = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(temp);
            // Tags are swapped along with the drawables, so each view still reports the Uri it now
            // shows.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(sourceView.getTag());
            sourceView.setTag(tempUri);
            // The list is swapped by looking up each Uri after the tag swap. For example, with
            // list [a,b,c,d,e], dropping slot 1 (a) on slot 3 (c) leaves slot 3 tagged a and slot
            // 1 tagged c. Then indexOf gives 0 and 2, and the list becomes [c,b,a,d,e], which
            // matches the views. Dropping a view on itself swaps an index with itself and changes
            // nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(sourceView.getTag()));
        }
        return true;

    }

    /**
     * Holds the dragged view so onDrag can find the source of a drop.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * The same listener class is given to all five images; each long press starts a drag of the
     * view that was pressed.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        /**
         * Called when a view has been clicked and held.
         *
         * @param v The view that was clicked and held.
         * @return true if the callback consumed the long click, false otherwise.
         */
        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty; onDrag only uses the local state passed to startDrag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The shadow is a copy of the pressed view. The drag flags are 0, so the drag stays
            // inside this app.
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }
}
