/*
 * Shows a four-cell photo collage as a Fragment: it loads four image Uris into the cells, opens an
 * editor screen when a cell is tapped, and swaps two cells' photos when one is long-pressed and
 * dropped on another. onCreateView binds the views and loads the images, so the public setters
 * (background, margins, rotation, corners) can only be called after it has run. State is shared
 * through the static image_uris list and through static fields of CollageEditingActivity, which
 * carry the selected cell and its Uri out to the editor and back into onActivityResult.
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

public class Collage_4_16 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_16";
    /**
     * Request code that onClick passes to startActivityForResult and that onActivityResult checks
     * before applying an edit.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance of this fragment shares one list; index 0 to 3 match cells 1 to 4,
     * and setImages needs at least four entries or get throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4;
    private View rootview;
    /**
     * One drawable per cell, because a Drawable invalidates only the single view it is attached
     * to; setCorners later changes the radius of all four.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview=inflater.inflate(R.layout.fragment_collage_4_16,container,false);
        // Without arguments the list keeps whatever an earlier instance left in it; with arguments
        // but no "urls" key, getParcelableArrayList gives null and setImages fails.
        Bundle b = getArguments();
        if (b != null) {
            image_uris = b.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return  rootview;
    }
    private void bindView(){
        // Each cell starts as a transparent rectangle with square corners, so it draws nothing
        // until setCorners gives it a radius.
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
        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground=rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // The long click starts a drag, and every cell is also a drop target, so any cell can be
        // dropped onto any other.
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
        // From API 21 clipToOutline cuts the image to the background's outline, so rounded corners
        // also round the photo; below that only the transparent background gets the corners.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
        }else {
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
        // The cast assumes the container's parent is a FrameLayout. Half the value goes on each
        // side, e.g. margin 30 gives 15 px on all four edges.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        p.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(p);
    }
    public void setInnerMargin(int margin){
        // Each cell gets half the margin on every side, so two neighbouring cells leave a full
        // margin between them, e.g. 20 gives 10 + 10.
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
    }
    /**
     * These layout params are the ones setInnerMargin also writes, so calling this replaces the
     * inner margin with |degree| on every side, e.g. -15 degrees gives 15 px; the margin gives a
     * tilted cell more room inside its slot.
     */
    public void setRotation(int degree){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int margin = Math.abs(degree);
        layoutParams.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation(degree);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(degree);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(degree);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(degree);
    }

    /**
     * No re-layout happens here: the cells' backgrounds are these same drawable objects, so the
     * new radius applies to them directly.
     */
    public void setCorners(int size) {
        shapeDrawable1.setCornerRadius(size);
        shapeDrawable2.setCornerRadius(size);
        shapeDrawable3.setCornerRadius(size);
        shapeDrawable4.setCornerRadius(size);
    }

    private void setImages() {
        // The Uri's path is read as a file path, so this only finds files stored on disk; a
        // missing file shows R.drawable.image through error(). override bounds the decoded size to
        // 700 x 700.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg1);

        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg3);

        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg4);
        // The tags hold each cell's current Uri; onClick reads them to tell the editor which image
        // to open, and onDrag swaps them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        // The selection is handed over in static fields rather than Intent extras, so the editor
        // and onActivityResult must read the same CollageEditingActivity fields.
        switch (v.getId()){
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri=(Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri=(Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri=(Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri=(Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit is applied only when the result is OK, the request code matches, and the editor
        // set isChanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {

                if (CollageEditingActivity.isChanged) {
                    // SelectedImg decides which index and cell receive the new Uri; for "img3"
                    // that is index 2 and ivImg3.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI decodes on the UI thread and, unlike setImages, applies no
                        // 700 x 700 bound.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the selection means a later result that matches none of the
                        // four names changes no cell.
                        CollageEditingActivity.SelectedImg="";
                    } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }
                    // Reset so that an OK result from an editor session with no change does not
                    // apply the old selectedUri again.
                    CollageEditingActivity.isChanged=false;
                }
            }
        }
    }

    /**
     * Carried as the drag's local state so the drop handler knows which view the drag started
     * from; local state reaches only listeners in this same activity.
     */
    class PassObject {
        View view;
        PassObject(View view) {
            this.view = view;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and their uri tags between the dragged view and the target
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView dragTarget = (ImageView) v;
            PassObject obj = (PassObject) event.getLocalState();
            // getLocalState is cast to PassObject, so only drags started by dragTouchListener are
            // expected here.
            View dragSource = obj.view;

            ImageView dragTargetcasted = (ImageView) dragTarget;
            ImageView dragSourcecasted = (ImageView) dragSource;

            Drawable srcDrawable = dragSourcecasted.getDrawable();
            Drawable targetDrawable = dragTargetcasted.getDrawable();

            dragSourcecasted.setImageDrawable(targetDrawable);
            dragTargetcasted.setImageDrawable(srcDrawable);

            // Despite the names, sourceTAG holds the drop target's Uri and targetTAG the dragged
            // view's Uri.
            Uri sourceTAG = (Uri) v.getTag();
            Uri targetTAG = (Uri) dragSourcecasted.getTag();
            // The view tags are swapped here, and their entries in image_uris, so a cell's tag and
            // its index in image_uris keep naming the same Uri.
            v.setTag(targetTAG);
            dragSourcecasted.setTag(sourceTAG);
            // Trace with the dragged cell on index 0 (Uri A) and the target on index 2 (Uri C):
            // after the tag swap the target holds A and the source holds C, indexOf gives 0 and 2,
            // and swapping puts C at 0 and A at 2, matching the new tags. A drop onto the dragged
            // cell itself swaps one index with itself and leaves all unchanged.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragSourcecasted.getTag()));

        }
        // Returning true for every event, ACTION_DRAG_STARTED included, is what keeps the view
        // registered for the later ACTION_DROP.
        return true;
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty because the payload travels in the local state, and flags 0
            // keep the drag inside this app.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, new PassObject(v), 0);
            // Returning true consumes the long click, so releasing the finger does not also fire
            // onClick and open the editor.
            return true;
        }
    }
}
