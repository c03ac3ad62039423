/*
 * Builds a five-photo collage over a background image and lets callers change the spacing, the
 * rotation, the corner rounding and the background. onCreateView reads the "urls" list into the
 * static image_uris. It then binds the five views, giving each its own drawable and listeners,
 * loads the photos with Glide and applies CollageEditingActivity.BgId. A tap passes that slot's
 * Uri to EditerActivity through static fields of CollageEditingActivity, and onActivityResult
 * writes the edited Uri back. A long press starts a drag, and dropping it on another slot swaps
 * the two photos. Entry i of image_uris, the tag of the (i+1)th image view and the picture that
 * view shows are kept in step by setImages, onActivityResult and the drop handler.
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

public class Collage_5_5 extends Fragment implements View.OnClickListener,View.OnDragListener {
    private static final String TAG = Collage_5_5.class.getSimpleName();
    private View rootview;

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5;
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5;

    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult ignores results
     * carrying any other code.
     */
    public static final int SELECT_URI = 20;

    /**
     * Static, so every instance of this fragment shares one list. Index 0 belongs to ivImg1
     * through index 4 to ivImg5, and swaps and edits change the list in place.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    public Collage_5_5() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the Uri list must be in place before setImages reads it, and
        // bindView must assign the views before setImages and setIvBackground use them.
        rootview = inflater.inflate(R.layout.fragment_collage_5_5, container, false);
        Bundle b = getArguments();
        if(b!=null) {
            // Replaces the shared list with the one under "urls". When there are no arguments,
            // whatever the static list already holds is reused.
            image_uris = b.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // Each view gets its own transparent rectangle because setCorners later changes these same
        // objects. The radius starts at 0, so corners are square until setCorners is called.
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


        // From API 21 on, clipping to the outline makes the view's content follow its background's
        // shape, so a radius set later rounds the photo too. Below API 21 only the transparent
        // background takes the shape.
        if(Build.VERSION.SDK_INT >= 21){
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
        }
        else{
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
        }

    }


    /**
     * Takes a drawable resource id, which fills the image layer behind the collage.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Sets the view's background colour rather than its image, so it shows only where the image
     * set by setIvBackground leaves gaps.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The parent of fl_Container_Fragment must use FrameLayout.LayoutParams or this cast throws.
     * Each side gets half of px using integer division, so 10 gives 5 and 7 gives 3.
     */
    public void setOuterMargin(int px) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(px / 2, px / 2, px / 2, px / 2);
        fl_Container_Fragment.setLayoutParams(params);

    }

    /**
     * Every image gets px / 2 on each side, so two neighbouring images end up px apart: 10 gives 5
     * + 5. This overwrites any margins set by setRotation, and setRotation overwrites these in
     * turn.
     */
    public void setInnerMargin(int px) {

        /**
         * Image 1
         */
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(px / 2, px / 2, px / 2, px / 2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(px / 2, px / 2, px / 2, px / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(px / 2, px / 2, px / 2, px / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(px / 2, px / 2, px / 2, px / 2);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(px / 2, px / 2, px / 2, px / 2);
        ivImg5.setLayoutParams(params5);

    }

    /**
     * A call of -15 gives each image a 15 px margin on every side and rotates it by -15 degrees.
     * The margin replaces whatever setInnerMargin set.
     */
    public void setRotation(int degrees) {

        // Margins use the magnitude, the rotation keeps its sign
        int abs = Math.abs(degrees);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(abs,abs,abs,abs);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(degrees);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(abs,abs,abs,abs);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(degrees);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(abs,abs,abs,abs);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(degrees);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(abs,abs,abs,abs);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(degrees);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(abs,abs,abs,abs);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(degrees);
    }

    /**
     * Changes the radius on the drawables already attached as backgrounds, so no view needs to be
     * set again. On API 21 and up the clip to the outline rounds the photos as well.
     */
    public void setCorners(int curves) {

        shapeDrawable1.setCornerRadius(curves);
        shapeDrawable2.setCornerRadius(curves);
        shapeDrawable3.setCornerRadius(curves);
        shapeDrawable4.setCornerRadius(curves);
        shapeDrawable5.setCornerRadius(curves);


    }


    /**
     * The list must hold at least five entries, or get throws IndexOutOfBoundsException. Each
     * Uri's path is read as a local file and decoded at 700 by 700, with R.drawable.image shown
     * while loading and again if loading fails.
     */
    private void setImages() {

        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);


        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);


        // The tag holds the Uri now shown in each slot. onClick reads it, and onActivityResult and
        // onDrag keep it up to date.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));

    }


    @Override
    public void onClick(View view){
        // The slot name and Uri are left in static fields of CollageEditingActivity for the next
        // screen to read. Starting the activity from the fragment sends the result to this
        // fragment's onActivityResult.
        switch (view.getId()){
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri)ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri)ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri)ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri)ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri)ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful SELECT_URI result with CollageEditingActivity.isChanged set.
        // Anything else leaves the slot, the list and the flag as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI ) {
                if(CollageEditingActivity.isChanged){
                    if(CollageEditingActivity.SelectedImg.equals("img1")){
                        image_uris.set(0,CollageEditingActivity.selectedUri);
                        // setImageURI decodes the picture directly, so a replaced photo skips
                        // Glide's 700 by 700 sizing and placeholder.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // The slot name is cleared once it is used, so a later result without a
                        // fresh tap matches no branch.
                        CollageEditingActivity.SelectedImg = "";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img2")){
                        image_uris.set(1,CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img3")){
                        image_uris.set(2,CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img4")){
                        image_uris.set(3,CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img5")){
                        image_uris.set(4,CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    // The flag is cleared even when SelectedImg matched no slot.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }



    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every event returns true, and accepting ACTION_DRAG_STARTED is what lets each image view
        // keep receiving events and take the drop.
        switch(event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DROP:

                // Swap drawables and tags between the drop target and the dragged view
                Object imageView1 = v;

                // The local state must be the PassObject made in dragTouchListener, which carries
                // the view where the drag began. v is the view under the drop.
                ImageView view = (ImageView) ((PassObject)(event.getLocalState())).view;

                Object imageView2 = view ;

                // The dragged view's drawable is saved first because the next line overwrites it.
                Drawable drawable = view.getDrawable();
                ((ImageView) imageView2).setImageDrawable(((ImageView) imageView1).getDrawable());
                ((ImageView) imageView1).setImageDrawable(drawable);

                // The tags move with the drawables so a later tap opens the Uri actually shown.
                // image_uris swaps the same two entries, so its indexes still match the views.
                Uri targetUri = (Uri) v.getTag();
                v.setTag(view.getTag());
                view.setTag(targetUri);
                // Example: drag ivImg2 (Uri B) onto ivImg4 (Uri D) with the list [A,B,C,D,E].
                // After the tag swap, indexOf(B) is 1 and indexOf(D) is 3, and the list becomes
                // [A,D,C,B,E]. Dropping a view on itself swaps one index with itself, so nothing
                // changes. If the same Uri appears twice, indexOf finds its first position.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view.getTag()));

                break;
            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        return true;
    }

    /**
     * Holds the view a drag started from. It is handed to startDrag as local state, which onDrag
     * reads back on drop.
     */
    class PassObject {

        View view;


        PassObject(View view){
            this.view = view;

        }

    }

    /**
     * Long-press handler attached to all five image views. It starts a drag that carries the
     * pressed view in a PassObject.
     */
    private final class dragTouchListener implements View.OnLongClickListener{

        @Override
        public boolean onLongClick(View v){

            // The clip data is empty because onDrag reads only the local state and never the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);

            // Returning true consumes the long press, so the tap handler does not also open the
            // editor.
            return true;

        }

    }
}
