/*
 * Shows four photos in a collage, loading them from the "urls" argument list into four touch image
 * views, while the host restyles it through public setters for background, margins, rotation and
 * corner radius. Tapping a cell records the cell name and its Uri in static fields of
 * CollageEditingActivity and opens EditerActivity; onActivityResult reads those fields and
 * isChanged back to replace the image in the matching slot. Long-pressing a cell starts a drag
 * carrying a PassObject, and dropping it on another cell swaps their drawables, tags and list
 * entries. The static image_uris list is shared state whose index i is meant to match the tag of
 * cell i+1.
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

public class Collage_4_25 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_25";
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the editor's result.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it outlives this fragment and is shared by every instance; indexes 0 to 3 hold
     * the Uris shown in ivImg1 to ivImg4, kept in step with each view's tag.
     */
    public  static ArrayList<Uri> image_uris = new ArrayList<>();
    private View rootview;
    FrameLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    ImageView ivBackground;
    /**
     * One rectangle background per cell; setCorners changes their radius, and on API 21 and up
     * clip-to-outline trims the cell's image to that shape.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_4_25, container, false);
        // When arguments exist, the "urls" list replaces the static list; without arguments,
        // whatever list a previous instance left in the static field is used.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // Order matters: bindView must find the views and build the drawables before setImages and
        // setIvBackground touch them.
        bindView();
        setImages();
        // Applies the background resource currently held in the activity's static BgId, so a
        // recreated fragment shows the already chosen background.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }
    private void bindView() {
        // Each drawable starts as a square-cornered rectangle filled with the transparent colour
        // resource, so a cell shows only its image until setCorners is called.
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
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);


        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Long press starts a drag, a short tap opens the editor, and this fragment receives
        // drops; the same wiring repeats for all four cells.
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

        // setClipToOutline exists only from API 21; older devices get the background through
        // setBackgroundDrawable but no clipping, so rounded corners do not trim the image there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
    public void setIvBackground ( final int resId) {
        ivBackground.setImageResource(resId);
    }
    public void setBackgroundColor( final int color) {
        ivBackground.setBackgroundColor(color);
    }
    /**
     * Half the value goes on each side of the container, e.g. 20 gives 10 px on every side;
     * integer division drops the remainder, so 7 gives 3.
     */
    public void setOuterMargin( final int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }
    /**
     * The casts need ivImg1 to sit in a FrameLayout and the other three in LinearLayouts, or a
     * ClassCastException is thrown. Half the value goes on each side, so where two cells touch
     * their margins add up to the full value.
     */
    public  void setInnerMargin( final int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams1.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg2.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams2.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg3.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams3.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg4.setLayoutParams(layoutParams3);
    }
    /**
     * Rotates only cells 2 to 4 and gives each a margin equal to the absolute angle, e.g. -15
     * gives a -15 degree turn and 15 px margins; ivImg1 is not touched, and these margins replace
     * any set by setInnerMargin on those three cells.
     */
    public void setRotation( final int angle) {
        int margin = Math.abs(angle);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation((float) angle);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation((float) angle);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation((float) angle);
    }
    /**
     * The parameter is used as a corner radius, not an angle; the cells hold these same drawable
     * objects, so no reassignment to the views is needed.
     */
    public void setCorners(final int angle) {
        shapeDrawable1.setCornerRadius(angle);
        shapeDrawable2.setCornerRadius(angle);
        shapeDrawable3.setCornerRadius(angle);
        shapeDrawable4.setCornerRadius(angle);
    }
    /**
     * Needs at least four entries in image_uris, otherwise get throws IndexOutOfBoundsException.
     * Each Uri's path is opened as a File, and Glide decodes it at 700 by 700, showing the image
     * resource while loading or on failure.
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

        // Tags carry each cell's current Uri; onClick and onDrag read them, so they must change
        // together with image_uris.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }
    @Override
    public void onClick(View view) {
        // The activity's static SelectedImg and selectedUri carry the chosen cell to
        // EditerActivity and back to onActivityResult; a view id not listed does nothing.
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri =  (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri =  (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri =  (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri =  (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for SELECT_URI with the activity's isChanged flag set replaces an
        // image; otherwise the cell keeps its picture and the static fields are left as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                // SelectedImg picks the slot, e.g. "img3" writes the new Uri to index 2 and to
                // ivImg3; it is then reset to empty so the same cell is not matched again until
                // tapped.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI decodes the image directly instead of through Glide, so the 700
                    // by 700 bound from setImages does not apply here.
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
                }
                // Cleared after handling so the next editor round starts from an unchanged state.
                CollageEditingActivity.isChanged = false;
            }
        }
    }
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        // Only the drop is handled; returning true for every other event, including the drag
        // start, keeps each cell registered as a drop target for the whole drag.
        if(action == DragEvent.ACTION_DROP){
            // Swap drawables and tags between the dragged view and the drop target
            ImageView imageView2 = (ImageView) v;
            // The local state is the PassObject built in onLongClick, carrying the view where the
            // drag began.
            PassObject state = (PassObject) event.getLocalState();
            ImageView imageView1 = (ImageView) state.view;
            Drawable imageView1Drawable = imageView1.getDrawable();
            imageView1.setImageDrawable(imageView2.getDrawable());
            imageView2.setImageDrawable(imageView1Drawable);

            // After the tags are swapped, indexOf finds each Uri's old position and
            // Collections.swap exchanges them. Example: dragging cell 1 (A, index 0) onto cell 3
            // (C, index 2) gives tags C and A, indexOf(A)=0, indexOf(C)=2, and the list becomes C,
            // ?, A, ?. Dropping a cell on itself swaps one index with itself.
            Uri oldImage2Uri =  (Uri) v.getTag();
            v.setTag(imageView1.getTag());
            imageView1.setTag(oldImage2Uri);
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imageView1.getTag()));
        }
        return true;
    }
    /**
     * A long press, not a touch, starts the drag, leaving plain taps for onClick; returning true
     * consumes the press so the click does not fire as well.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty because the dragged view travels in the local state; flag 0
            // keeps the drag within this app.
            view.startDrag(ClipData.newPlainText("",""),
                    new View.DragShadowBuilder(view),
                    new PassObject(view),
                    0);
            return true;
        }
    }
    /**
     * Wrapper that carries the dragged view as drag local state, unwrapped again in onDrag.
     */
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;
        }
    }
}
