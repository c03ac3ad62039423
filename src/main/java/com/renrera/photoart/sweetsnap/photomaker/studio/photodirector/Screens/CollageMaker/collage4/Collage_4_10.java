/*
 * Shows four images in a fixed collage layout inside a fragment: each URI from the "urls" argument
 * list is loaded into its own touch image view, over a background picked by the editing activity.
 * The host screen reshapes the collage through the public setters for margins, rotation, corner
 * radius and background. A tap stores the slot name and its URI in static fields of
 * CollageEditingActivity and opens the editor; when the editor returns, the edited URI is written
 * back into that slot and into the shared list. A long press starts a drag, and dropping onto
 * another slot swaps the pictures, view tags and list entries of the two slots.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The fragment is itself the click and drag listener, so one onClick and one onDrag serve all four
 * slots and tell them apart by view id or by the view passed in.
 */
public class Collage_4_10 extends Fragment implements View.OnClickListener, View.OnDragListener {


    private static final String TAG = "Collage_4_10";


    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result that
     * comes back with a different code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it outlives any one fragment instance and is replaced whenever the arguments
     * carry "urls". Indexes 0 to 3 match ivImg1 to ivImg4, and it must hold at least four entries
     * before setImages runs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();


    /**
     * Each slot has its own drawable so that setCorners can change the rounding that the views
     * clip to.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    /**
     * Its layout params are cast to FrameLayout params in setOuterMargin, so its parent in the
     * layout must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;

    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;

    ImageView ivBackground;


    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindView must run before setImages, because the Glide loads and the tags target the
        // views it looks up.
        rootview = inflater.inflate(R.layout.fragment_collage_4_10, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        // The background resource id is read from a static field of the editing activity, so a new
        // fragment starts with the background chosen last.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    // Bind Views
    private void bindView() {

        // The fill is transparent, so only the drawable's outline, and through it the corner
        // rounding, affects how the image looks.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Long press starts a drag, a tap opens the editor, and the drag listener lets this slot
        // accept drops from the other slots.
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


        // Clipping to the background outline needs API 21 or later. On older devices the drawables
        // are still set as backgrounds, but images are not clipped to rounded corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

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

    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    public void setOuterMargin(int margin) {

        // Each side gets half the value, so a margin of 20 leaves a 10-unit gap on every side of
        // the container.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);

    }

    /**
     * Each image gets half the value on every side, so two neighbouring images end up the full
     * value apart. For example, 20 gives 10 plus 10 between them but only 10 at the container
     * edge.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                ivImg1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)
                ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)
                ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(layoutParams4);
    }

    public void setRotation(int angle) {

        // The margin equals the size of the angle, so a tilted image shrinks inside its cell. For
        // example, -15 gives a 15-unit margin on all sides and a -15 degree rotation. This
        // replaces any margins set by setInnerMargin.
        int margin = Math.abs(angle);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)
                ivImg1.getLayoutParams();

        layoutParams1.setMargins(margin, margin, margin, margin);


        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(angle);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                ivImg2.getLayoutParams();

        layoutParams2.setMargins(margin, margin, margin, margin);

        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(angle);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)
                ivImg3.getLayoutParams();

        layoutParams3.setMargins(margin, margin, margin, margin);


        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(angle);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)
                ivImg4.getLayoutParams();

        layoutParams4.setMargins(margin, margin, margin, margin);


        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(angle);


    }

    /**
     * Changes the drawables the four views use as backgrounds; on API 21 and later the views clip
     * to this rounded outline.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);

    }

    private void setImages() {

        // The URI's path is opened as a plain file. Decoding is capped at 700 by 700, and the
        // placeholder drawable shows while loading and again if the file cannot be read.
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


        // Each view's tag keeps the URI it currently shows. onClick and the drop swap read the
        // slot's source from this tag, not from the list.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));


    }

    @Override
    public void onClick(View view) {
        // Each case records the slot name and its URI in static fields before launching the
        // editor. onActivityResult later uses the slot name to find which view to update.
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
        // Only OK results for this request are handled, and only when the editor has set
        // isChanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            // the edited image uri is shared through CollageEditingActivity
            if (CollageEditingActivity.isChanged) {
                // The chosen slot gets the new URI in the list, in the view and in its tag; then
                // the slot name is cleared so a later result cannot update the wrong view.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads the image directly, bypassing Glide, so the 700 by 700 cap
                    // does not apply to edited images.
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

                // Reset here so that a later OK result without an edit does not apply the same URI
                // again.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true for DRAG_STARTED keeps this view registered for the rest of the drag,
            // including the drop.
            case DragEvent.ACTION_DRAG_STARTED:
                // do nothing
                break;
            case DragEvent.ACTION_DRAG_ENTERED:

                break;
            case DragEvent.ACTION_DRAG_EXITED:

                break;
            case DragEvent.ACTION_DROP:
                // Dropped, swap images and tags of the two views
                ImageView first = (ImageView) v;
                // The local state is the PassObject built in onLongClick, holding the view the
                // drag started from. Dropping a slot onto itself swaps each value with itself and
                // leaves everything unchanged.
                ImageView second = (ImageView) ((PassObject) event.getLocalState()).view;

                Drawable tempImg = second.getDrawable();

                second.setImageDrawable(first.getDrawable());
                first.setImageDrawable(tempImg);

                // Tags are swapped before the list, so indexOf finds each URI's old position. For
                // example, dragging slot 3 (C at index 2) onto slot 1 (A at index 0) leaves the
                // tags as C and A, indexOf gives 2 and 0, and the list becomes [C, B, A, D].
                Uri temUri = (Uri) v.getTag();
                v.setTag(second.getTag());
                second.setTag(temUri);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(second.getTag()));

                break;
            case DragEvent.ACTION_DRAG_ENDED:

            default:
                break;
        }
        return true;
    }


    /**
     * Carries the source view through DragEvent local state, so the drop handler knows which slot
     * to swap with.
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

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // The clip data is an empty placeholder; the drop handler reads only the PassObject
            // passed as local state. Flags are 0.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new PassObject(v), 0);

            // Returning true consumes the long press, so it is not handled any further once the
            // drag has started.
            return true;

        }
    }

}
