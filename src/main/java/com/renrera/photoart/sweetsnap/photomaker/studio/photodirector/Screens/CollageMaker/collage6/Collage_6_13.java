/*
 * Shows six photos in one fixed collage cell layout over a background image, and lets the user
 * restyle, edit and rearrange them. The photo Uris come from the "urls" argument into the static
 * image_uris list, where index i belongs to cell i+1 and matches that cell's view tag. Tapping a
 * cell writes its slot name and Uri into CollageEditingActivity's static fields and opens
 * EditerActivity; the result is then written back into the list, the view and its tag. A long
 * press starts a drag, and dropping on another cell swaps the two pictures, tags and list entries.
 * The public setters change views built in onCreateView, so they only work after it has run.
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

/**
 * Listens for clicks and drags on all six cells itself; long presses go to a separate
 * dragTouchListener for each cell.
 */
public class Collage_6_13 extends Fragment implements View.OnClickListener, View.OnDragListener {


    private static final String TAG = Collage_6_13.class.getSimpleName();

    /**
     * Static, so every instance of this fragment shares one list. It must hold at least six Uris,
     * in cell order, before setImages runs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code used when opening the editor; onActivityResult ignores results with any other
     * code.
     */
    public static final int SELECT_URI = 20;

    private View rootview;

    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    LinearLayout fl_Container_Fragment;
    /**
     * One drawable per cell. Each is kept as a field so setCorners can later change the radius of
     * the backgrounds the cells are clipped to.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain fl_Container_Fragment, iv_Background and iv_Image1 to iv_Image6,
        // because bindView looks them all up.
        rootview = inflater.inflate(R.layout.fragment_collage_6_13, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the shared static list with the arguments' list. Without arguments, the
            // list left by an earlier instance is used as is.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        bindView();
        setImages();
        // The background resource id is read from a static field of the host activity at creation
        // time.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {
        // Each cell starts with a transparent, square-cornered rectangle, so nothing shows around
        // the photo until corners or colours change.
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
        // A long press begins a drag. A tap opens the editor. This fragment handles the drop when
        // another cell's drag ends on this view.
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


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);

            // With the outline clipped to the background, a later corner radius from setCorners
            // rounds the photo itself, not only the transparent background behind it.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
        } else {
            // Before Lollipop only the background is set, so there is no clipping, and rounded
            // corners do not trim the picture there.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }

    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);
    }

    /**
     * Sets the colour behind the background view. An image set by setIvBackground draws on top of
     * it.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }


    /**
     * The container's layout params are cast to FrameLayout.LayoutParams, so its parent in the
     * layout must be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lpRootImg = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Integer halving: a value of 20 gives 10 pixels on each side, and 5 gives 2.
        margin = margin / 2;
        lpRootImg.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(lpRootImg);
    }

    /**
     * Each cell gets half the value on every side, so two neighbouring cells end up the full value
     * apart. For example, 10 gives 5 plus 5. The casts require every cell's parent to be a
     * LinearLayout.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams lpImg1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        lpImg1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(lpImg1);

        LinearLayout.LayoutParams lpImg2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lpImg2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(lpImg2);

        LinearLayout.LayoutParams lpImg3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lpImg3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(lpImg3);

        LinearLayout.LayoutParams lpImg4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lpImg4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(lpImg4);

        LinearLayout.LayoutParams lpImg5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        lpImg5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(lpImg5);

        LinearLayout.LayoutParams lpImg6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        lpImg6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(lpImg6);
    }

    /**
     * Writes the same margins setInnerMargin uses, so whichever of the two runs last decides the
     * gaps. A rotation of -15 gives margins of 15 on all sides and turns each cell 15 degrees
     * counter-clockwise. The margin grows with the angle so the turned cells have more room from
     * each other.
     */
    public void setRotation(int rotation) {
        int abs = Math.abs(rotation);

        LinearLayout.LayoutParams lpImg1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lpImg1.setMargins(abs, abs, abs, abs);
        ivImg1.setLayoutParams(lpImg1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams lpImg2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lpImg2.setMargins(abs, abs, abs, abs);
        ivImg2.setLayoutParams(lpImg2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams lpImg3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lpImg3.setMargins(abs, abs, abs, abs);
        ivImg3.setLayoutParams(lpImg3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams lpImg4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lpImg4.setMargins(abs, abs, abs, abs);
        ivImg4.setLayoutParams(lpImg4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams lpImg5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        lpImg5.setMargins(abs, abs, abs, abs);
        ivImg5.setLayoutParams(lpImg5);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams lpImg6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        lpImg6.setMargins(abs, abs, abs, abs);
        ivImg6.setLayoutParams(lpImg6);
        ivImg6.setRotation(rotation);
    }


    /**
     * Changes the shared background drawables in place. No new drawable is set, because these
     * objects are already each cell's background and, on Lollipop and above, its clip outline.
     */
    public void setCorners(int seekProgress) {
        shapeDrawable1.setCornerRadius(seekProgress);
        shapeDrawable2.setCornerRadius(seekProgress);
        shapeDrawable3.setCornerRadius(seekProgress);
        shapeDrawable4.setCornerRadius(seekProgress);
        shapeDrawable5.setCornerRadius(seekProgress);
        shapeDrawable6.setCornerRadius(seekProgress);
    }

    private void setImages() {
        // Each Uri's path is opened as a File, so these are expected to be file Uris. Glide
        // decodes at 700x700 and shows R.drawable.image both while loading and if loading fails.
        // It throws if the list has fewer than six entries.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);

        // The tag holds the cell's current Uri. onClick hands it to the editor, and onDrag swaps
        // it with the picture.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }


    @Override
    public void onClick(View v) {
        // Each branch records the same pair of values for its cell before launching the editor.
        // The editor is started from this fragment, so the result comes back to this fragment's
        // onActivityResult.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes back only when the editor returned OK, with this request code, and
        // CollageEditingActivity.isChanged is set. Otherwise the cell and list are left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI)
                if (CollageEditingActivity.isChanged) {
                    // The slot is chosen from the static name stored by onClick. For example,
                    // "img4" writes to list index 3 and ivImg4.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // This image is set on the view directly, not through Glide, so the
                        // 700x700 size from setImages does not apply to it.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the slot name means a later result with no new tap matches none
                        // of the branches.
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

                    // Reset so the next editor session starts with no pending change.
                    CollageEditingActivity.isChanged = false;
                }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop does anything. Returning true for every event, including the drag-start
        // event, is what lets these views receive the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView view1 = (ImageView) v;
            // The local state is the PassObject built in onLongClick, so the source cell is
            // whichever view was long-pressed.
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView view2 = (ImageView) passObject.view;

            Drawable sourceDrawable = view2.getDrawable();
            // The drawables as they are now are swapped, so any edits shown in a cell go with it,
            // with nothing reloaded.
            view2.setImageDrawable(view1.getDrawable());
            view1.setImageDrawable(sourceDrawable);

            // Tags are swapped along with the drawables so each slot's Uri still matches its
            // picture for the next tap. image_uris swaps them too.
            Uri targetUri = (Uri) v.getTag();
            v.setTag(view2.getTag());
            view2.setTag(targetUri);
            // The tags are already swapped here, so each indexOf finds the position of the Uri
            // that has just moved into that view. For example, dragging cell 1 (A at index 0) onto
            // cell 3 (C at index 2) gives v the tag A and view2 the tag C. Swapping indexes 0 and
            // 2 leaves C at 0 and A at 2, which matches what the cells now show. Dropping a cell
            // on itself swaps an index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view2.getTag()));
        }
        return true;
    }

    /**
     * Returning true uses up the long press, so the cell's click listener does not also open the
     * editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler reads only the local state, never
            // the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            PassObject st = new PassObject(view);
            // Flags 0 means the drag stays inside this app's window, so only these cells can
            // receive the drop.
            view.startDrag(data, shadow, st, 0);
            return true;
        }
    }

    /**
     * Carries the dragged source view from onLongClick to onDrag as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }
}
