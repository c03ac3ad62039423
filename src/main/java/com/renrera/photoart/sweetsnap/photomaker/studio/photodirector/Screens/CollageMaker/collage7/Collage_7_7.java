/*
 * Shows seven photos in a fixed collage layout and lets the user restyle, edit or rearrange them.
 * onCreateView inflates the layout, takes the Uri list passed under "urls", wires every image view
 * in bindView and then loads the photos in setImages, so the views exist before anything is drawn
 * into them. Each image view's tag holds the Uri it shows, and the static image_uris list is kept
 * in the same order as the slots. A tap opens EditerActivity through static fields on
 * CollageEditingActivity, and onActivityResult reads the outcome back from them. A long press
 * starts a drag whose drop swaps two slots. The public setters restyle all seven views at once.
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

public class Collage_7_7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_7_7";
    /**
     * Static, so every instance of this fragment shares one list; slot n reads index n-1, and the
     * list must hold at least seven entries before setImages runs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    public static final int SELECT_URI = 20;
    private View rootview;
    /**
     * Container around all seven images; setOuterMargin changes its margins.
     */
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7;
    /**
     * Each image view gets its own rectangle drawable as background, so setCorners can change the
     * corner radius of all seven by editing these objects in place.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;
    GradientDrawable shapeDrawable6;
    GradientDrawable shapeDrawable7;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the framework attaches the returned view
        // itself.
        rootview = inflater.inflate(R.layout.fragment_collage_7_7, container, false);
        Bundle extras = getArguments();
        // With no arguments the static list keeps whatever an earlier instance left in it.
        if (extras != null) {
            image_uris = extras.getParcelableArrayList("urls");
        }

        // bindView must come first: setImages and setIvBackground both use views it looks up.
        bindView();
        setImages();
        // Background resource comes from the static BgId field on CollageEditingActivity.
        setIvBackground(CollageEditingActivity.BgId);


        return rootview;
    }

    private void bindView() {
        // All seven drawables start as square-cornered rectangles filled with the transpernt
        // colour resource, so a view shows nothing extra until setCorners is called.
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
        // Long press starts a drag, tap opens the editor, and the same view also receives drops,
        // so any slot can be dragged or dropped on.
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

        // On API 21 and above, a view's outline comes from its background drawable, which is what
        // lets the corner radius from setCorners trim the photo.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);

            // clip each image to its rounded background so corner radius is visible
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
     * Takes a drawable resource id, not a URL, despite the parameter name.
     */
    public void setIvBackground(int url) {
        ivBackground.setImageResource(url);
    }

    /**
     * Sets the colour behind ivBackground's image; it is visible only where that image is
     * transparent or absent.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half of value goes on each side through integer division: 10 gives 5 on every edge, and 7
     * gives 3.
     */
    public void setOuterMargin(int value) {

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        p.setMargins(value / 2, value / 2, value / 2, value / 2);
        fl_Container_Fragment.setLayoutParams(p);

    }

    /**
     * Each image gets value / 2 on every side, so where two images sit next to each other their
     * margins add up to about value. For example, 20 gives 10 per side and a 20 gap between
     * neighbours.
     */
    public void setInnerMargin(int value) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        p.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg1.setLayoutParams(p);
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        p2.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg2.setLayoutParams(p2);
        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        p3.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg3.setLayoutParams(p3);
        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        p4.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg4.setLayoutParams(p4);
        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        p5.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg5.setLayoutParams(p5);
        LinearLayout.LayoutParams p6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        p6.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg6.setLayoutParams(p6);
        LinearLayout.LayoutParams p7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        p7.setMargins(value / 2, value / 2, value / 2, value / 2);
        ivImg7.setLayoutParams(p7);
    }

    /**
     * Rotates every image by value1 degrees and sets its margins on all sides to the absolute
     * angle, so −15 and 15 both give 15-unit margins. This writes the same LayoutParams margins as
     * setInnerMargin, so whichever of the two runs last decides the spacing.
     */
    public void setRotation(int value1) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int value = Math.abs(value1);
        p.setMargins(value, value, value, value);
        ivImg1.setLayoutParams(p);
        ivImg1.setRotation(value1);
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        p1.setMargins(value, value, value, value);
        ivImg2.setLayoutParams(p1);
        ivImg2.setRotation(value1);
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        p2.setMargins(value, value, value, value);
        ivImg3.setLayoutParams(p2);
        ivImg3.setRotation(value1);
        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        p3.setMargins(value, value, value, value);
        ivImg4.setLayoutParams(p3);
        ivImg4.setRotation(value1);
        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        p4.setMargins(value, value, value, value);
        ivImg5.setLayoutParams(p4);
        ivImg5.setRotation(value1);
        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        p5.setMargins(value, value, value, value);
        ivImg6.setLayoutParams(p5);
        ivImg6.setRotation(value1);
        LinearLayout.LayoutParams p6 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        p6.setMargins(value, value, value, value);
        ivImg7.setLayoutParams(p6);
        ivImg7.setRotation(value1);
    }

    /**
     * Only changes the shared background drawables; the photos are trimmed to the new radius
     * through setClipToOutline on API 21 and above.
     */
    public void setCorners(int value) {
        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);
        shapeDrawable5.setCornerRadius(value);
        shapeDrawable6.setCornerRadius(value);
        shapeDrawable7.setCornerRadius(value);
    }


    /**
     * Reads indexes 0 to 6 of image_uris; a list with fewer than seven entries throws
     * IndexOutOfBoundsException here.
     */
    private void setImages() {
        // Each Uri is treated as a file path. Glide decodes the photo at 700×700 and shows
        // R.drawable.image while loading and if loading fails.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);

        // The tags let onClick and onDrag find each slot's current Uri without consulting
        // image_uris.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));

    }

    /**
     * Each case records which slot was tapped and its Uri in CollageEditingActivity's static
     * fields, then starts EditerActivity with request code SELECT_URI (20). onActivityResult
     * depends on SelectedImg still holding this value when the result arrives.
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
            default:
                break;
        }
    }

    /**
     * Acts only on RESULT_OK for request 20, and only when the editor has set
     * CollageEditingActivity.isChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // The "imgN" string picks the slot. The new Uri then replaces that slot's list
                // entry, its picture and its tag, so the three stay in agreement.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Loaded directly with setImageURI rather than through Glide, so the 700×700
                    // downscale and the placeholder do not apply to edited images.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the selection keeps a later result from being applied to this slot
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
                // Reset even if no slot name matched, so the next result needs a new change flag.
                CollageEditingActivity.isChanged = false;

            }
        }

    }


    /**
     * Returns true so the long press is consumed.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The dragged view travels as the drag's local state in a
            // PassObject, which only receivers inside this activity can read.
            ClipData clipdata = ClipData.newPlainText("", "");
            // The drag shadow is a picture of the pressed view itself.
            view.startDrag(clipdata, new View.DragShadowBuilder(view), new PassObject(view), 0);
            return true;
        }
    }

    // on drop, swap the images and their uri tags between the dragged view and the target
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView target = (ImageView) view;
            PassObject pass = (PassObject) event.getLocalState();
            ImageView dragged = (ImageView) pass.view;
            // Only the current drawables are exchanged; nothing is reloaded from disk.
            Drawable draggedImage = dragged.getDrawable();
            Drawable targetImage = target.getDrawable();
            dragged.setImageDrawable(targetImage);
            target.setImageDrawable(draggedImage);
            // Tags are swapped along with the drawables so each view's Uri keeps matching the
            // image it shows. The image_uris list swaps them too.
            Uri taguri = (Uri) view.getTag();
            view.setTag(dragged.getTag());
            dragged.setTag(taguri);
            // indexOf looks each Uri up by value after the tag swap. Example: dragging slot 1 (Uri
            // A at index 0) onto slot 3 (Uri C at index 2) leaves slot 3 tagged A and slot 1
            // tagged C, so indexOf returns 0 and 2 and the list becomes C, …, A. Dropping a view
            // onto itself gives equal indexes, so nothing changes.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(dragged.getTag()));
        }
        return true;
    }

    // carries the dragged view as the drag's local state
    class PassObject {

        /**
         * The view the drag started from; onDrag casts it to ImageView.
         */
        View view;

        PassObject(View v) {
            view = v;
        }

    }
}
