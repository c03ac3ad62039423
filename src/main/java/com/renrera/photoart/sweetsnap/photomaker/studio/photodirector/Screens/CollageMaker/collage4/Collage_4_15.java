/*
 * Builds a four-cell photo collage, fills each cell from a list of image URIs, lets the user
 * restyle it, and lets them open a cell in an editor or swap two cells. The fragment reads the
 * "urls" argument into the static image_uris list, binds the four views, and loads the images, in
 * that order, before the host can call the styling setters. A tap records the chosen cell and its
 * URI in static fields of CollageEditingActivity, and onActivityResult reads them back. A long
 * press starts a drag, and a drop swaps the images, the view tags and the list entries, so each
 * cell's tag keeps matching its list position.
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

public class Collage_4_15 extends Fragment implements View.OnClickListener, View.OnDragListener {
    ImageView ivBackground;
    CollageTouchImageView ivImg1,ivImg2,ivImg3, ivImg4;
    LinearLayout fl_Container_Fragment;
    private static final String TAG = "Collage_4_15";
    /**
     * Static, so every instance of this fragment shares it. Index 0 to 3 map to ivImg1 to ivImg4,
     * and both editor results and drag swaps rewrite entries in place.
     */
    public static ArrayList<Uri>image_uris=new ArrayList<>();
    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult
     * before a result is applied.
     */
    public static final int SELECT_URI = 20;
    private View rootview;
    /**
     * Each cell gets its own drawable instance, and setCorners later mutates all four, so these
     * fields must stay the installed backgrounds.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_15, container, false);

        Bundle b = getArguments();
        if (b != null)
        {
            // If no "urls" entry exists, getParcelableArrayList returns null. If there are no
            // arguments, the list keeps whatever an earlier instance left in it, which setImages
            // needs to hold at least four entries.
            image_uris=b.getParcelableArrayList("urls");
        }

        // bindView must run before setImages, because setImages writes into the ivImg fields that
        // bindView assigns.
        bindView();
        setImages();
        // The background resource id comes from a static field of the host activity, so a
        // recreated fragment shows the current choice.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Gives each cell a transparent, square-cornered rectangle as its background. Every cell then
     * gets a long-press listener that starts a drag, a click listener that opens the editor, and a
     * drag listener that makes it a drop target.
     */
    private void bindView() {

        // Initialize a new GradientDrawable instance
        shapeDrawable1 = new GradientDrawable();
        //setting the shape of the rectangle
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        //corner radius
        shapeDrawable1.setCornerRadius(0);
        //background color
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
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        ivImg1.setOnLongClickListener(new Collage_4_15.dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2 = rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new Collage_4_15.dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3 = rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new Collage_4_15.dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4 = rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new Collage_4_15.dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        // On API 21 and above, clipToOutline clips each view's content to its background's
        // outline. The radius set by setCorners therefore rounds the photo itself, while older
        // versions only get the background drawable.
        if (Build.VERSION.SDK_INT >= 21) {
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

    /**
     * The resource is drawn as the background view's image content, on top of any color set by
     * setBackgroundColor.
     */
    public void setIvBackground(int ResId){
        ivBackground.setImageResource(ResId);

    }

    public void setBackgroundColor(int Color) {
        ivBackground.setBackgroundColor(Color);
    }

    /**
     * The cast assumes the container's parent is a FrameLayout. The margin is halved per side, so
     * a value of 20 leaves 10 pixels between the container and each edge.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        fl_Container_Fragment.setLayoutParams(params);

    }

    /**
     * Each cell gets margin/2 on every side, so two neighbours end up about the full margin apart.
     * For example, 15 gives 7 per side (integer division) and 14 between cells. These margins
     * replace any margins that setRotation set.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)ivImg1.getLayoutParams();
        params1.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)ivImg2.getLayoutParams();
        params2.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)ivImg3.getLayoutParams();
        params3.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)ivImg4.getLayoutParams();
        params4.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg4.setLayoutParams(params4);
    }

    /**
     * Rotates every cell by value degrees and sets a margin of |value| pixels on each side to pull
     * rotated corners away from neighbours. For example, -8 tilts each cell 8 degrees
     * anticlockwise with 8-pixel margins. This overwrites the margins from setInnerMargin.
     */
    public void setRotation(int value) {
        int abs = Math.abs(value);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)ivImg1.getLayoutParams();
        params1.setMargins(abs,abs,abs,abs);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(value);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)ivImg2.getLayoutParams();
        params2.setMargins(abs,abs,abs,abs);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(value);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)ivImg3.getLayoutParams();
        params3.setMargins(abs,abs,abs,abs);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(value);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)ivImg4.getLayoutParams();
        params4.setMargins(abs,abs,abs,abs);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(value);
    }

    /**
     * Changes the drawables already installed as backgrounds, so the views need no new background
     * call. On API 21 and above the clipped photos follow the new radius.
     */
    public void setCorners(int value) {
        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);
    }

    /**
     * Loads each URI's path as a local file through Glide, decoding to at most 700 by 700. A
     * placeholder shows while loading and also on failure.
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

        // The tags are set at once while Glide loads asynchronously. onClick and onDrag read these
        // tags to learn which URI each cell currently holds.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        // Stores which cell was tapped and its URI in static fields of CollageEditingActivity
        // before launching the editor. onActivityResult depends on these values still being set
        // when it runs.
        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri= (Uri) ivImg1.getTag();
                Intent i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i, SELECT_URI);

                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri= (Uri) ivImg2.getTag();
                Intent i2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i2, SELECT_URI);

                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri= (Uri) ivImg3.getTag();
                Intent i3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i3, SELECT_URI);

                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri= (Uri) ivImg4.getTag();
                Intent i4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i4, SELECT_URI);

                break;



        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only if the editor returned RESULT_OK for this request code and the
        // static isChanged flag is set.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == SELECT_URI) {
               if (CollageEditingActivity.isChanged) {
                   // The stored cell name chooses the list index and view to update. Clearing it
                   // afterwards, and resetting isChanged below, stops a later result from
                   // reapplying the same edit.
                   if(CollageEditingActivity.SelectedImg.equals("img1")){
                       image_uris.set(0,CollageEditingActivity.selectedUri);
                       // Unlike the Glide loads in setImages, setImageURI decodes the image on the
                       // calling thread at its full size.
                       ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                       ivImg1.setTag(CollageEditingActivity.selectedUri);
                       CollageEditingActivity.SelectedImg="";
                   }
                   else if(CollageEditingActivity.SelectedImg.equals("img2")){
                       image_uris.set(1,CollageEditingActivity.selectedUri);
                       ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                       ivImg2.setTag(CollageEditingActivity.selectedUri);
                       CollageEditingActivity.SelectedImg="";
                   }

                   else if(CollageEditingActivity.SelectedImg.equals("img3")){
                       image_uris.set(2,CollageEditingActivity.selectedUri);
                       ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                       ivImg3.setTag(CollageEditingActivity.selectedUri);
                       CollageEditingActivity.SelectedImg="";
                   }
                   else if(CollageEditingActivity.SelectedImg.equals("img4")){
                       image_uris.set(3,CollageEditingActivity.selectedUri);
                       ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                       ivImg4.setTag(CollageEditingActivity.selectedUri);
                       CollageEditingActivity.SelectedImg="";
                   }
                   CollageEditingActivity.isChanged=false;
               }
            }
    }

    @Override
    public boolean onDrag(View v, DragEvent dr) {
        // Returning true for every event keeps each cell receiving the drag through to the drop.
        // Only ACTION_DROP changes anything.
        final int action = dr.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DROP:
                // swap images and their uri tags between the dragged view and the drop target
                ImageView targetView = (ImageView) v;
                // The local state is the PassObject created in the long-press handler, which
                // carries the source cell.
                ImageView draggedView = (ImageView)((PassObject) dr.getLocalState()).view;
                Drawable draggedDrawable = draggedView.getDrawable();
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(draggedDrawable);
                Uri targetUri=(Uri)targetView.getTag();
                Uri draggedUri=(Uri)draggedView.getTag();

                targetView.setTag(draggedUri);
                draggedView.setTag(targetUri);
                // Tags are swapped first, so indexOf finds the new positions. For example, if cell
                // A holds x at index 0 and cell B holds y at 1, dropping B on A makes A's tag y
                // and B's tag x. The swap of indexes 1 and 0 then gives [y, x]. If the same URI
                // appears twice, indexOf returns the first match.
                Collections.swap(image_uris, image_uris.indexOf(targetView.getTag()), image_uris.indexOf(draggedView.getTag()));
                break;
            default:
                break;
        }
        return true;
    }
   /**
    * Holder passed as the drag's local state, so the drop handler can find the view where the drag
    * began.
    */
   class PassObject {

        View view;

        PassObject(View v) {
            view = v;
        }
    }
    /**
     * Returning true consumes the long press, so the same touch does not also fire the click
     * listener and open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler reads everything it needs from the
            // local state object.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder builder = new View.DragShadowBuilder(view);


            view.startDrag(clipData, builder, new PassObject(view),0);
            return true;
        }
    }
}
