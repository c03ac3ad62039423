/*
 * Shows five photos as a collage inside a fragment and lets the user restyle them, swap them by
 * dragging, and send one to an editor. onCreateView copies the "urls" argument into the static
 * image_uris, wires each cell, loads the first five entries with Glide and applies the activity's
 * background id. Each cell keeps its current URI in its view tag, and image_uris is kept in the
 * same order as the cells, so index i matches cell i+1 after a drag swap or an edit. A tap stores
 * the cell's name and URI in CollageEditingActivity's static fields and opens EditerActivity, and
 * onActivityResult reads those fields back. The margin, rotation, corner and background setters
 * are public and need the views that onCreateView binds.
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

public class Collage_5_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code that every cell tap passes to startActivityForResult; onActivityResult ignores
     * results that carry any other code.
     */
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * The five collage cells, matched to image_uris indexes 0 to 4 and to the names img1 to img5
     * used in onClick.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
    /**
     * Static, so every instance of this fragment shares it and it outlives any one of them;
     * onCreateView replaces it only when arguments exist, and setImages needs at least five
     * entries or get throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private View rootview;
    private static final String TAG = "Collage_5_3";
    /**
     * One drawable per cell, kept as fields so setCorners can change the radius of the backgrounds
     * the cells already hold.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5;
    public Collage_5_3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_5_3, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The list must be stored under the "urls" key; without arguments, whatever list was
            // last assigned is used.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground both use the view fields
        // it fills.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        // Each cell starts with a transparent rectangle with square corners, so until setCorners
        // is called the background neither shows nor rounds anything.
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
        // A long press starts a drag, a tap opens the editor, and the cell is also a drop target;
        // the same wiring repeats for all five cells.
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

        // From API 21, setClipToOutline makes each cell clip its image to the outline of its
        // background drawable, which is how a corner radius on that drawable reaches the photo.
        // Older versions only get the drawable through setBackgroundDrawable and are not clipped.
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


    /**
     * Sets the image shown behind the cells; onCreateView calls it with
     * CollageEditingActivity.BgId.
     */
    public void setIvBackground(int drawable) {
        this.ivBackground.setImageResource(drawable);
       }

    /**
     * The colour goes on the view's background, so it shows through any transparent parts of the
     * image set by setIvBackground.
     */
    public void setBackgroundColor(int color) {
        this.ivBackground.setBackgroundColor(color);
     }

    public void setOuterMargin(int mergin) {
        // The container's parent must use FrameLayout params, or this cast throws
        // ClassCastException. Half of mergin goes on each side, and integer division drops the
        // remainder, so 7 gives 3 per side.
        FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        l.setMargins(mergin / 2, mergin / 2, mergin / 2, mergin / 2);
        this.fl_Container_Fragment.setLayoutParams(l);
     }

    /**
     * Putting half the value on every side of each cell separates two neighbouring cells by the
     * full value, e.g. 10 gives 5 + 5. Each cell must sit in a LinearLayout for the casts to hold.
     * These margins and the ones from setRotation overwrite each other, so the last call decides.
     */
    public void setInnerMargin(int mergin) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) this.ivImg1.getLayoutParams();
        p.setMargins(mergin / 2, mergin / 2, mergin / 2, mergin / 2);
        this.ivImg1.setLayoutParams(p);
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) this.ivImg2.getLayoutParams();
        p2.setMargins(mergin / 2, mergin / 2, mergin / 2, mergin / 2);
        this.ivImg2.setLayoutParams(p2);

        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) this.ivImg3.getLayoutParams();
        p3.setMargins(mergin / 2, mergin / 2, mergin / 2, mergin / 2);
        this.ivImg3.setLayoutParams(p3);

        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) this.ivImg4.getLayoutParams();
        p4.setMargins(mergin / 2, mergin / 2, mergin / 2, mergin / 2);
        this.ivImg4.setLayoutParams(p4);

        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) this.ivImg5.getLayoutParams();
        p5.setMargins(mergin / 2, mergin / 2, mergin / 2, mergin / 2);
        this.ivImg5.setLayoutParams(p5);

     }

    /**
     * Turns every cell by the same number of degrees and sets each margin to the absolute angle,
     * so -15 rotates each cell 15 degrees anticlockwise and gives 15 pixel margins on all sides.
     */
    public void setRotation(int rotation) {
        int rot = Math.abs(rotation);

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) this.ivImg1.getLayoutParams();
        p.setMargins(rot,rot,rot,rot);
        this.ivImg1.setLayoutParams(p);
        this.ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) this.ivImg2.getLayoutParams();
        p2.setMargins(rot,rot,rot,rot);
        this.ivImg2.setLayoutParams(p2);
        this.ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) this.ivImg3.getLayoutParams();
        p3.setMargins(rot,rot,rot,rot);
        this.ivImg3.setLayoutParams(p3);
        this.ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) this.ivImg4.getLayoutParams();
        p4.setMargins(rot,rot,rot,rot);
        this.ivImg4.setLayoutParams(p4);
        this.ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) this.ivImg5.getLayoutParams();
        p5.setMargins(rot,rot,rot,rot);
        this.ivImg5.setLayoutParams(p5);
        this.ivImg5.setRotation(rotation);
    }

    /**
     * Changes the radius on the drawables the cells already hold as backgrounds, so no view is
     * reassigned here; the photos themselves are rounded only where bindView enabled clipping to
     * the outline.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
        shapeDrawable5.setCornerRadius(corner);
    }

    /**
     * Reads entries 0 to 4 of image_uris through their paths, so each URI's path must name a local
     * file. Glide is asked for 700 by 700 pixel loads tied to the activity's lifecycle, and it
     * shows R.drawable.image while loading or when a load fails. The loads finish later, but the
     * tags below are set at once.
     */
    private void setImages() {
        // 1
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        // 2
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        //3
        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        //4
        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        //5
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        // The tag records the URI each cell currently shows. onClick and onDrag read it, and a
        // drag swap updates the tags and image_uris alike.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    @Override
    public void onClick(View view) {
        // Each case stores the cell's name and its current tag URI in CollageEditingActivity's
        // static fields before the editor starts. The intent carries no extras, and
        // onActivityResult reads the same fields back.
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                // Called on the fragment, so the result comes back to this fragment's
                // onActivityResult with SELECT_URI.
                startActivityForResult(intent1, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when it is RESULT_OK, carries SELECT_URI and has isChanged set;
        // otherwise the cells and the static fields stay as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        // The index is the tapped cell's. A drag swaps the list entries too, so it
                        // names the image that cell shows.
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI shows the edited image directly, without the Glide size
                        // request or placeholder used in setImages.
                        this.ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Once the name is cleared it matches no branch, so a later result cannot
                        // be applied to this cell again.
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        this.ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        this.ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        this.ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                        image_uris.set(4, CollageEditingActivity.selectedUri);
                        this.ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    // Reset after every branch, including when SelectedImg matches no cell, so
                    // each edit is applied at most once.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    /**
     * Carries the long-pressed cell as the drag's local state, so onDrag can cast it back and
     * reach the cell the drag started from.
     */
    class PassObject {
        View view;

        PassObject(View value) {
            this.view = value;
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which Android requires before a
     * view will go on to receive that drag's ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Here v, held as dragedImgView, is the cell under the drop, and droppedImageView is
            // the cell the drag started from.
            ImageView dragedImgView = (ImageView) v;
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView droppedImageView = (ImageView) passObject.view;
            // The drawables are exchanged as they are, so neither image is reloaded.
            Drawable droppedImgDrawable = droppedImageView.getDrawable();
            droppedImageView.setImageDrawable(dragedImgView.getDrawable());
            dragedImgView.setImageDrawable(droppedImgDrawable);
            Uri dragedUri = (Uri) v.getTag();
            Uri droppedUri = (Uri) droppedImageView.getTag();
            // The tags are exchanged along with the drawables, so each cell's tag still names the
            // image it now shows.
            v.setTag(droppedUri);
            droppedImageView.setTag(dragedUri);
            // After the tag swap, indexOf finds each URI at its old cell's index, and swapping
            // those entries keeps the list in step with the cells. Example: dragging cell 2 (URI
            // B) onto cell 5 (URI E) leaves E at index 1 and B at index 4. Dropping a cell on
            // itself gives the same index twice, so nothing moves.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(droppedImageView.getTag()));
        }
        return true;
    }

    /**
     * A drag starts only on a long press, so ordinary taps still reach onClick.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The empty plain-text ClipData carries nothing. The source view travels in the
            // PassObject as local state, which Android hands only to drag listeners in the same
            // activity.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so lifting the finger does not also fire
            // onClick.
            return true;
        }
    }
}
