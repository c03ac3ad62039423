/*
 * Shows five photos in a collage layout and lets the host screen restyle them through public
 * setters for margins, rotation, corner radius and background. Photos are loaded from file Uris
 * passed in the "urls" argument. Each image view keeps its current Uri in its tag. A tap hands
 * that tag to the editor through static fields on CollageEditingActivity, and an accepted edit
 * writes the new Uri back into the same slot. A long-press drag swaps drawables, tags and list
 * entries between two slots, so views, tags and image_uris stay in the same order.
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

public class Collage_5_1 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_5_1";
    /**
     * One rectangle per slot serves as that view's background. setCorners changes these same
     * objects later, so every view must keep its own instance.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;
    /**
     * Static, so it is shared by every instance of this fragment and replaced on each
     * onCreateView. Index i belongs to slot i+1, and every setter and handler below keeps that
     * order.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code for the editor launch in onClick. onActivityResult ignores results with any
     * other code.
     */
    public static final int SELECT_URI = 20;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    private View rootview;

    /**
     * The framework recreates fragments through a public no-argument constructor, so the data
     * arrives through arguments instead.
     */
    public Collage_5_1() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_collage_5_1, container, false);
        // The arguments must carry a "urls" list with at least five Uris, because setImages reads
        // indexes 0 to 4 with no size check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // Views must be bound before setImages and setIvBackground, since both write to the fields
        // that bindView fills.
        bindView();

        setImages();

        // The background resource comes from a static on CollageEditingActivity, so a newly
        // created fragment picks up the one already chosen on that screen.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {
        // Transparent fill with zero radius. The backgrounds show nothing until setCorners gives
        // them a radius, which the outline clipping then applies to the photo.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a tap opens the editor, and the same view also accepts
        // drops, so any slot can be both drag source and drop target.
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

        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);

            // Clipping to the outline crops each photo to its background's shape. This is what
            // makes setCorners round the photos themselves, and it only runs on API 21 and up.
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

    public void setBackgroundColor(int background) {

        ivBackground.setBackgroundColor(background);
    }

    public void setIvBackground(int ivBackground) {
        this.ivBackground.setImageResource(ivBackground);

    }

    public void setOuterMargin(int margin) {

        // The cast needs the container's parent to be a FrameLayout. The value is halved: margin
        // 20 gives 10 pixels on each side.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    public void setInnerMargin(int margin) {

        // Each image gets half the margin on every side, so two neighbours end up a full margin
        // apart. With integer division, margin 7 gives 3 per side and a gap of 6. The cast needs
        // each image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(layoutParams5);
    }

    public void setRotation(int rotation) {
        // margins grow with the rotation amount so rotated images keep room
        int margin = Math.abs(rotation);
        // This overwrites the margins set by setInnerMargin, and setInnerMargin overwrites these
        // in turn, so whichever runs last decides the spacing. For example, rotation -15 gives a
        // margin of 15 on each side and a tilt of -15 degrees.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams2);

        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(rotation);
    }

    public void setCorners(int corners_radious) {
        // Only the shared drawables change here. The views show the new radius because these
        // objects are their backgrounds and clipping follows their outline.
        shapeDrawable1.setCornerRadius(corners_radious);
        shapeDrawable2.setCornerRadius(corners_radious);
        shapeDrawable3.setCornerRadius(corners_radious);
        shapeDrawable4.setCornerRadius(corners_radious);
        shapeDrawable5.setCornerRadius(corners_radious);
    }


    private void setImages() {

        // The Uri's path is opened as a plain file, so each entry must be a file-path Uri. The
        // 700x700 override limits the decoded size, and the stock image appears while loading and
        // on failure.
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

        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        // The tags hold each slot's current Uri. onClick reads them to open the editor, and onDrag
        // swaps them along with the drawables.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));

    }

    @Override
    public void onClick(View v) {
        // Each case stores the slot name and its Uri in static fields before launching. The editor
        // and onActivityResult read those fields instead of intent extras. Because this is the
        // fragment's startActivityForResult, the result comes back to this fragment.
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

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only if it is OK, carries this request code and
        // CollageEditingActivity.isChanged is set. A cancelled or unchanged edit leaves the slot
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            // The slot name stored in onClick picks the index. The new Uri replaces the list
            // entry, the displayed image and the tag, so all three still agree. setImageURI shows
            // it directly, without the Glide options used in setImages.
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                // Clearing the slot name means a later result cannot be applied to this slot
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
            // The flag is cleared even when no slot name matched, so the next launch starts with
            // isChanged false until it is set again.
            CollageEditingActivity.isChanged = false;

        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every other drag action falls through to return true. Returning true from the drag-start
        // event is what keeps this view receiving events until the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // swap images and their uri tags between the dragged view and the drop target
            ImageView imageViewTarget = (ImageView) (v);
            // The local state is the PassObject built in dragTouchListener, which gives the view
            // the drag started from. Dropping a view onto itself makes source and target the same
            // view, and every swap below leaves it unchanged.
            PassObject state = (PassObject) event.getLocalState();
            ImageView imageViewSource = (ImageView) state.view;
            Drawable viewSource = imageViewSource.getDrawable();
            Drawable viewTarget = imageViewTarget.getDrawable();
            imageViewSource.setImageDrawable(viewTarget);
            imageViewTarget.setImageDrawable(viewSource);

            // The tags move with the drawables, so a later tap opens the Uri now shown. image_uris
            // swaps them too.
            Uri imageSourceUrl = (Uri) v.getTag();
            v.setTag(imageViewSource.getTag());
            imageViewSource.setTag(imageSourceUrl);
            // Both tags are already swapped, so indexOf finds their new owners' entries. Worked
            // example: slot 1 holds A (index 0) and slot 3 holds C (index 2). Dragging slot 1 onto
            // slot 3 leaves v tagged A and the source tagged C. The swap of indexes 0 and 2 then
            // turns the list into C, B, A, matching the views. If two slots hold the same Uri,
            // indexOf returns the first match for both and the list stays as it was.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imageViewSource.getTag()));


        }
        // The drop is reported as handled whatever the action.
        return true;
    }

    /**
     * Carries the dragged view through DragEvent.getLocalState. Local state is only readable by
     * views in the same activity, which is enough since source and target both live in this
     * fragment.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;

        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty placeholder because onDrag reads the source from local
            // state instead. The shadow is drawn from the pressed view itself.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view), new PassObject(view), 0);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // onClick and open the editor.
            return true;
        }
    }

}
