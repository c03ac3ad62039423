/*
 * Shows seven photos in a fixed collage layout inside a fragment and lets the user restyle, edit
 * and rearrange them. onCreateView reads the URI list from the arguments, wires listeners and
 * per-cell rounded-rectangle backgrounds in bindView, loads each image with Glide and tags each
 * view with its URI. The host calls the public setters to change background, margins, rotation and
 * corner radius. Tapping a cell hands its slot name and URI to CollageEditingActivity's static
 * fields before opening EditerActivity, and onActivityResult reads those fields back.
 * Long-pressing starts a drag, and dropping on another cell swaps the two images, their tags and
 * their entries in image_uris.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The class is its own click and drag listener for all seven cells; each cell's view id picks the
 * branch in onClick.
 */
public class Collage_7_5 extends Fragment implements View.OnClickListener, View.OnDragListener {


    private View rootview;
    LinearLayout fl_Container_Fragment;
   /**
    * Request code passed to startActivityForResult in onClick and checked in onActivityResult, so
    * only results from the editor launch change a cell.
    */
   public static final int SELECT_URI=20;


    ImageView ivBackground;
    /**
     * Cells are numbered 1 to 7 and map to indices 0 to 6 of image_uris, to the slot names "img1"
     * to "img7", and to the layout ids iv_Image1 to iv_Image7.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6,ivImg7;

    /**
     * Static, so the list is shared by every instance and outlives the fragment; onCreateView
     * replaces it only when arguments are present.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();//uris of the images shown in this collage

    private static final String TAG = "Collage_7_5";
    /**
     * One GradientDrawable per cell, used as that cell's background; setCorners changes their
     * radius, and on API 21+ the cells clip to that outline.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2
            ,shapeDrawable3,shapeDrawable4
            ,shapeDrawable5,shapeDrawable6,shapeDrawable7;

    public Collage_7_5() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_7_5, container, false);
        // The arguments must hold a "urls" list with at least seven URIs, because setImages reads
        // indices 0 to 6 with no size check.
        Bundle bundle=this.getArguments();
        if(bundle !=null)
        {
            image_uris=bundle.getParcelableArrayList("urls");
        }
        // Order matters: bindView must assign the image views before setImages loads into them,
        // and ivBackground must be found before setIvBackground uses it.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }
    /**
     * Builds the seven background shapes with radius 0 and colour R.color.transpernt, then looks
     * up each cell and attaches the long-click, click and drag listeners plus its shape.
     */
    private void bindView()
    {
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
        // Each cell gets its own dragTouchListener, so a long press on any cell starts a drag that
        // carries that cell as local state.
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


        // setClipToOutline exists from API 21 onward; it makes the image follow the background
        // shape's outline, so a radius set by setCorners rounds the photo and not just its
        // background.
        if(Build.VERSION.SDK_INT >= 21) {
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
        }else {

            // Before API 21 only the background is assigned, through the older
            // setBackgroundDrawable call, and no clipping is set, so corner radius does not clip
            // the photo there.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
        }
    }
    /**
     * Sets the drawable resource shown behind the cells; onCreateView passes
     * CollageEditingActivity.BgId.
     */
    public void setIvBackground(int resourceID) {
        ivBackground.setImageResource(resourceID);
    }

    /**
     * The argument goes to View.setBackgroundColor, so it is used as a packed colour value and not
     * looked up as a resource; the colour shows under whatever image setIvBackground set.
     */
    public void setBackgroundColor(int resourceID){
        ivBackground.setBackgroundColor(resourceID);
    }

    /**
     * The cast needs the container's parent to be a FrameLayout; any other parent type throws
     * ClassCastException.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Halved with integer division, so a slider value of 10 gives 5 px on every side and 7
        // gives 3.
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);

        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the value on all four sides, so two neighbouring cells are separated by
     * roughly the full value: 10 gives 5 + 5 = 10 px. The margin set here is replaced by the next
     * setRotation call, and this one replaces it in turn.
     */
    public void setInnerMargin(int margin){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg7.setLayoutParams(params);

    }
    /**
     * Rotates every cell by the same angle in degrees and gives each cell a margin equal to the
     * angle's magnitude: rotation -15 gives 15 px on every side and a -15 degree tilt, so larger
     * angles also shrink the cells.
     */
    public void setRotation(int rotation){
        int margin = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(rotation);
    }

    /**
     * Only the shared shape objects change; the cells' backgrounds already reference them, so no
     * view is reassigned here.
     */
    public void setCorners(int radius){

        shapeDrawable1.setCornerRadius(radius);
        shapeDrawable2.setCornerRadius(radius);
        shapeDrawable3.setCornerRadius(radius);
        shapeDrawable4.setCornerRadius(radius);
        shapeDrawable5.setCornerRadius(radius);
        shapeDrawable6.setCornerRadius(radius);
        shapeDrawable7.setCornerRadius(radius);

    }

    /**
     * Each image is read as a File from the URI's path, so the URIs are expected to be file paths.
     * Glide scales each to 700x700 and shows R.drawable.image while loading or on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);

        // The tag on each cell is the single source for its current URI; onClick, onActivityResult
        // and onDrag all read or rewrite it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));

    }
    /**
     * Stores the tapped cell's slot name and URI in CollageEditingActivity's static fields, then
     * opens EditerActivity; those fields are how the result finds its cell again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri= (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri= (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri= (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri= (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri= (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri= (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri= (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

        }

    }

    /**
     * Acts only when the result is RESULT_OK, the request is SELECT_URI and
     * CollageEditingActivity.isChanged is set; otherwise the cell keeps its image and the static
     * fields are left untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if(CollageEditingActivity.isChanged) {

                    // SelectedImg, set in onClick, picks the slot; selectedUri is then written to
                    // the list entry, the view and the tag so the three stay in step.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // Unlike setImages, the new image goes straight in with setImageURI,
                        // without Glide's 700x700 sizing or placeholder.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the slot name means a later result without a new tap matches no
                        // branch.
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
                    }else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                        image_uris.set(6, CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg7.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }

                    // Reset even when SelectedImg matched no slot, so the next result starts from
                    // false.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    /**
     * Wraps the view that started a drag, so onDrag can get the source view back from the event's
     * local state.
     */
    class PassObject{
        View view;
        PassObject(View v){
            view = v;
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED; returning false there would
     * stop this cell from getting later drag events, including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if(event.getAction() == DragEvent.ACTION_DROP){
            // swap drawables and uri tags between the drop target and the dragged view
            ImageView targetView = (ImageView)v;
            // The local state is the PassObject created in onLongClick, so a drop that did not
            // start from one of these cells would fail this cast.
            ImageView draggedView = (ImageView)((PassObject)event.getLocalState()).view;
            // Drawables are swapped directly, so no image is reloaded: if cell 2 is dropped on
            // cell 5, cell 5 shows the old cell 2 picture and cell 2 shows the old cell 5 picture.
            Drawable temp = draggedView.getDrawable();
            draggedView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(temp);

            // The drawables and tags are exchanged, and image_uris swaps the two entries, so its
            // indices still match what the views show.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(draggedView.getTag());
            draggedView.setTag(tempUri);
            // Dropping a cell on itself looks up the same index twice and leaves the list
            // unchanged. If two slots hold equal URIs, indexOf returns the first match.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedView.getTag()));

        }

        return true;
    }

    /**
     * Long press starts the drag; onDrag on the target cell does the swap on ACTION_DROP.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler gets the source view from the local
            // state, not from the clip.
            ClipData clip = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(clip, shadow, new PassObject(v), 0);
            // Returning true consumes the long press, so lifting the finger does not also fire
            // onClick and open the editor.
            return true;
        }
    }

}
