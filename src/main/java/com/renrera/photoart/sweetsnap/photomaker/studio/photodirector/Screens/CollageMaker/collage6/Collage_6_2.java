/*
 * Shows a six-photo collage: it takes a list of image Uris from its arguments, loads the first six
 * into six image views with Glide, and tags each view with the Uri it shows. The host calls the
 * public setters to change the background, margins, rotation and corner radius. A tap stores the
 * slot and its Uri in static fields of CollageEditingActivity and opens EditerActivity; the result
 * is read back from those same fields. A long-press starts a drag, and a drop swaps the two
 * images, their tags and their positions in the static image_uris list, so views, tags and list
 * stay in step.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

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

public class Collage_6_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so it is shared by every instance and outlives this fragment; onCreateView replaces
     * it from the arguments. setImages reads indexes 0 to 5, so it must hold at least six Uris by
     * then, and after any swap or edit, index i matches slot i+1.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    private static final String TAG = "Collage_6_2";

    /**
     * Each view's tag holds the Uri it currently shows; onClick, onActivityResult and onDrag read
     * and update these tags.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * Each drawable is the background of one image view; setCorners changes their radius in place,
     * and with clip-to-outline on, that radius also rounds the image.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;
    private View rootview;

    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult.
     */
    public static final int SELECT_URI = 20;

    public Collage_6_2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_6_2, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Expects a parcelable ArrayList of Uris under "urls"; with no arguments, the list
            // left by a previous instance is used.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run first: setImages and setIvBackground both use the views it looks up.
        bindView();

        setImages();

        // CollageEditingActivity.BgId is passed on as a drawable resource id for the background
        // image.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // Each cell starts with a transparent, square-cornered rectangle, so nothing shows until
        // setCorners or clipping changes it.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long-press starts a drag, a tap opens the editor, and this fragment handles drops; all
        // six views get the same three handlers.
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

        // setClipToOutline exists only from Lollipop on; it clips each image to its background's
        // outline, so the corner radius rounds the photo. Older devices get the background only,
        // with no clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }

    /**
     * The argument is passed to setImageResource, so it is a drawable resource id, not a color
     * value.
     */
    public void setIvBackground(int color) {
        ivBackground.setImageResource(color);
    }

    /**
     * Sets the ImageView's background, which is drawn beneath its image, so the color shows only
     * where that image is transparent or absent.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The container's parent must be a FrameLayout for this cast to hold. Half the value goes on
     * each side, e.g. margin 20 gives 10 px on all four sides.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams outerPrms =
                (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int veryOuterMargin = margin / 2;
        outerPrms.setMargins(veryOuterMargin, veryOuterMargin, veryOuterMargin, veryOuterMargin);
        fl_Container_Fragment.setLayoutParams(outerPrms);
    }

    /**
     * Each cell gets half the margin on every side, so neighbours end up a full margin apart:
     * margin 10 gives 5 px per side and a 10 px gap between cells. Integer division drops odd
     * remainders (7 gives 3). This overwrites any margin set by setRotation, and the other way
     * round.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int outerMargin = margin / 2;
        layoutParams1.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);
        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);
        ivImg4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);
        ivImg5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(outerMargin, outerMargin, outerMargin, outerMargin);
        ivImg6.setLayoutParams(layoutParams6);

    }

    /**
     * Each cell's margin is set to the angle's absolute value and then the cell is rotated; e.g.
     * -15 gives 15 px margins and a 15 degree counter-clockwise tilt. This replaces margins from
     * setInnerMargin.
     */
    public void setRotation(int angle) {

        int absValue = Math.abs(angle);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(absValue, absValue, absValue, absValue);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(angle);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(absValue, absValue, absValue, absValue);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(angle);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(absValue, absValue, absValue, absValue);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(angle);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(absValue, absValue, absValue, absValue);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(angle);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(absValue, absValue, absValue, absValue);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(angle);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(absValue, absValue, absValue, absValue);
        ivImg6.setLayoutParams(layoutParams6);
        ivImg6.setRotation(angle);
    }

    /**
     * Changes the radius on the drawables already attached as backgrounds; no new backgrounds are
     * set.
     */
    public void setCorners(int corner) {

        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
        shapeDrawable5.setCornerRadius(corner);
        shapeDrawable6.setCornerRadius(corner);
    }

    /**
     * Each Uri's path is read as a local file path. The 700x700 override limits the decoded size,
     * and the placeholder image appears while loading and if a load fails.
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

        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);


        // Tags are set straight away while the Glide loads run asynchronously, so clicks and drags
        // already see the right Uri before the images appear.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }


    @Override
    public void onClick(View view) {

        // The view id picks the slot; SelectedImg is set to "img1" to "img6", the exact strings
        // onActivityResult compares against.
        switch (view.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // The fragment's own startActivityForResult is used, so the result comes back to
                // this fragment's onActivityResult.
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


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry another request code are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            // Nothing changes unless isChanged is true; the new Uri is read from
            // CollageEditingActivity.selectedUri, not from the returned Intent.
            if (CollageEditingActivity.isChanged) {
                // Each branch updates the list, the view and its tag together, then clears
                // SelectedImg so a later result cannot hit the same slot. If the string matches no
                // slot, only isChanged is reset.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads directly, without Glide and without the 700x700 size limit
                    // used in setImages.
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
                }
                // Reset even when no slot matched, so one edit is applied at most once.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Wraps the dragged view so it can travel as the drag's local state, which onDrag unwraps to
     * find the drag source.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * Returns true so the long-press is consumed and no click is sent after the drag begins.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder shadowBuilder =
                    new View.DragShadowBuilder(v);
            // The clip data is empty; the drop handler uses only the local state.
            ClipData data = ClipData.newPlainText("", "");
            // the dragged view travels as local state so the drop target can swap with it
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);

            return true;
        }
    }

    /**
     * Acts only on ACTION_DROP, but returns true for every event, including ACTION_DRAG_STARTED,
     * which a view must accept to receive the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                // This listener is set only on the six image views, so both the target and the
                // dragged view are ImageViews.
                ImageView targetView = (ImageView) v;
                ImageView dragView = (ImageView) ((PassObject) event.getLocalState()).view;

                // Dropping a view on itself swaps its drawable and tag with themselves, and the
                // list swap below uses the same index twice, so nothing changes.
                Drawable dragImage = dragView.getDrawable();
                dragView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(dragImage);

                // Tags are swapped with the drawables, so a later tap opens the Uri of the image
                // now shown in that view. image_uris is then updated from the tags to match.
                Uri tempUri = (Uri) v.getTag();
                v.setTag(dragView.getTag());
                dragView.setTag(tempUri);
                // Worked case: list [A,B,…], slot 1 (A) dropped on slot 2 (B). After the tag swap,
                // slot 2's tag is A and slot 1's is B; indexOf gives 0 and 1, and the swap yields
                // [B,A,…], matching the views. Both tags must already be in image_uris, and if two
                // slots hold equal Uris, indexOf finds the first of them.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragView.getTag()));
                break;
        }

        return true;
    }
}
