/*
 * Fills a three-picture collage layout with images whose URIs arrive in the "urls" argument, and
 * lets the host change margins, rotation, corner rounding and background through public setters.
 * onCreateView inflates the layout, bindView wires each picture to click, long-click and drag
 * handling, and setImages loads the first three URIs. Tapping a picture stores its slot and URI in
 * static fields of CollageEditingActivity and opens EditerActivity, and onActivityResult reads
 * those fields back to replace that slot. Dragging one picture onto another swaps their images,
 * view tags and list positions, so each view's tag and image_uris stay in step.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3;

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

public class Collage_3_6 extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * Container whose margins setOuterMargin sets; its parent must be a FrameLayout for the cast
     * there to hold.
     */
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * One rectangle per picture, used as its background; on API 21 and up the pictures are clipped
     * to this outline, so changing the radius in setCorners rounds the visible pictures.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;

    private static final String TAG = "Collage_3_6";
    private View rootview;
    /**
     * Static, so every instance of this class shares one list; onCreateView replaces it only when
     * arguments exist. Entries 0, 1 and 2 belong to ivImg1, ivImg2 and ivImg3.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult.
     */
    public static final int SELECT_URI=20;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_3_6, container, false);


        // Without arguments, image_uris keeps whatever an earlier instance left in it, and
        // setImages still needs at least three entries or get throws IndexOutOfBoundsException.
        Bundle b = this.getArguments();
        if (b != null)
        {
            image_uris = b.getParcelableArrayList("urls");
        }
        // bindView must run first, since setImages and setIvBackground both use the views it looks
        // up.
        bindView();
        setImages();
        // The starting background image resource comes from a static field of
        // CollageEditingActivity.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // All three drawables start as square-cornered rectangles filled with the transpernt
        // color, so the pictures begin with sharp corners.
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




        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground=rootview.findViewById(R.id.iv_Background);

        ivImg1=rootview.findViewById(R.id.iv_Image1);

        // Each picture gets the same three handlers: a long click begins a drag, a click opens the
        // editor, and drag events reach onDrag.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2=rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);


        ivImg3=rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        // Outline clipping exists only from API 21; below that, the pictures keep square corners
        // whatever setCorners is given, because only the background shape is rounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);

        } else {

            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);

        }


    }
    public void setIvBackground(int id){
        ivBackground.setImageResource(id);
    }

    /**
     * Sets the color drawn behind the image resource from setIvBackground, so it shows only where
     * that image is transparent or absent.
     */
    public void setBackgroundColor(int id){
        ivBackground.setBackgroundColor(id);
    }


    /**
     * Each side gets half of j with integer division, e.g. j = 10 gives 5 on every side and j = 5
     * gives 2.
     */
    public void setOuterMargin(int j){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(j/2, j/2, j/2, j/2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each picture gets margin/2 on every side, so two neighbouring pictures end up a full margin
     * apart, e.g. 20 gives 10 per side and a gap of 20 between them.
     */
    public void setInnerMargin(int margin){
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg1.setLayoutParams(params);
        params=(LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg2.setLayoutParams(params);
        params=(LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg3.setLayoutParams(params);

    }

    /**
     * Rotates every picture by i degrees and sets its margins to |i| on all sides, e.g. -15 gives
     * a rotation of -15 and a margin of 15. This overwrites margins from setInnerMargin, and a
     * later setInnerMargin overwrites these.
     */
    public void setRotation(int i){
        int margin=Math.abs(i);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(i);

        params=(LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(i);

        params=(LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(i);

    }

    /**
     * The views keep these same drawable objects as backgrounds, so changing the radius here
     * reaches them without setting the backgrounds again.
     */
    public void setCorners(int s){

        shapeDrawable1.setCornerRadius(s);
        shapeDrawable2.setCornerRadius(s);
        shapeDrawable3.setCornerRadius(s);

    }



    /**
     * Glide decodes each picture at most 700x700 and shows R.drawable.image while loading and on
     * failure; only getPath is used, so each URI is read as a file path.
     */
    private void setImages(){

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

        // Tags hold each picture's URI; onClick reads them to know what to edit, and onDrag swaps
        // them along with the images.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));

    }

    @Override
    public void onClick(View v) {

        // The slot name and URI go into static fields of CollageEditingActivity because the Intent
        // carries no extras; onActivityResult reads the same fields back.
        switch (v.getId())
        {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri=(Uri)ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri=(Uri)ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri=(Uri)ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled, and only when isChanged is
        // set; the slot is then chosen by the SelectedImg string that onClick wrote.
        if(resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {

            if (CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {

                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // This path draws with setImageURI instead of Glide, so the 700x700 limit
                        // from setImages does not apply here.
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

                    }
                // isChanged is cleared even when SelectedImg matches no slot, so an old change is
                // not applied on a later result.
                CollageEditingActivity.isChanged = false;
            }
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // On drop, swap image and uri tag between the dragged view and the drop target
        if(event.getAction()==DragEvent.ACTION_DROP)
        {
            ImageView targetView=(ImageView)v;
            // The local state is the PassObject built in onLongClick, which carries the dragged
            // view.
            ImageView sourceView=(ImageView)((PassObject)event.getLocalState()).view;

            Drawable sourceDrawable=sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(sourceDrawable);

            Uri uri=(Uri)v.getTag();
            v.setTag(sourceView.getTag());
            sourceView.setTag(uri);
            // After the tag swap, indexOf finds each URI's current list position; dropping ivImg1
            // onto ivImg3 exchanges entries 0 and 2. Dropping a view on itself changes nothing,
            // and with duplicate URIs indexOf returns the first match for both, so the list stays
            // as it was.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(sourceView.getTag()));
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the later drop.
        return true;
    }

    /**
     * A long press starts a system drag with an empty clip and the pressed view in a PassObject as
     * local state; returning true consumes the press so the click handler does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener{

        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;

        }
    }

    /**
     * Holder for the dragged view, read back in onDrag through getLocalState.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
