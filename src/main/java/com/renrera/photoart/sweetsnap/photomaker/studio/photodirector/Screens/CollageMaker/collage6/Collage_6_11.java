/*
 * Shows a collage of six photos and lets the user restyle it, swap photos by dragging, and replace
 * one photo through an editor screen. onCreateView takes the Uri list from the "urls" argument,
 * builds and wires the six image views, loads the photos with Glide and applies the background
 * held in CollageEditingActivity.BgId. The public setters let the hosting screen change margins,
 * rotation, corner radius and background. Each view's tag holds its current Uri and image_uris
 * holds the same Uris in slot order. Click, drop and editor-result handling keep views, tags and
 * list in step, and the editor exchange runs through static fields on CollageEditingActivity.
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
 * Acts as its own click and drag listener for all six image views, so onClick and onDrag tell the
 * views apart by id or by the view passed in.
 */
public class Collage_6_11 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_6_11";
    private View rootview;
    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult, so
     * only results from that launch are handled there.
     */
    public static  final int SELECT_URI =20;
    /**
     * Static, so every instance of this fragment shares one list. Index i holds the Uri shown in
     * ivImg(i+1), and onCreateView replaces the whole list when arguments are present.
     */
    public static ArrayList<Uri> image_uris =new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    /**
     * The six photo slots; each one's tag carries the Uri it currently shows.
     */
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5,ivImg6;

    /**
     * One background drawable per slot. On Lollipop and later each view clips to its drawable's
     * outline, so the radius set here also rounds the photo.
     */
    GradientDrawable shapeDrawable1 ,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6;




    public Collage_6_11() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview =inflater.inflate(R.layout.fragment_collage_6_11, container, false);
        // With no arguments the existing static list is kept, so setImages shows whatever an
        // earlier instance left in it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris=bundle.getParcelableArrayList("urls");
        }
        // Views must be bound before setImages and setIvBackground, because both write into them.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }
    private void bindView() {
        // Every slot starts as a transparent rectangle with radius 0, so nothing is rounded until
        // setCorners is called.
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


        // The container's layout params are cast to FrameLayout params in setOuterMargin, so its
        // parent must be a FrameLayout.
        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground=rootview.findViewById(R.id.iv_Background);
        ivImg1=rootview.findViewById(R.id.iv_Image1);
        // Each slot gets its own long-click listener that starts a drag, plus this fragment as
        // click and drop handler.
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

        ivImg4=rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        ivImg5=rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);

        ivImg6=rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);
        // setClipToOutline exists only from Lollipop on. Older versions get the drawable as a
        // plain background with no clipping, so rounded corners show only on the background, not
        // on the photo.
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
     * Carries the dragged view as the drag's local state, so onDrag can find the source view of a
     * drop.
     */
    class PassObject{

        View view ;

        PassObject(View view)
        {
            this.view = view ;
        }
    }
    /**
     * A long press starts a drag with an empty ClipData. The data travels in the local state, not
     * the clip, and returning true consumes the long press so no click follows.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick( View v ) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }
    /**
     * Sets the image resource of the background view; setBackgroundColor sets the same view's
     * background, which shows wherever that image leaves space.
     */
    public void setIvBackground(int drawable)
    {
        ivBackground.setImageResource(drawable);
    }
    public void setBackgroundColor(int color)
    {
        ivBackground.setBackgroundColor(color);
    }
    /**
     * Halves the value before applying it to all four sides; for example, 20 gives a 10-pixel
     * margin around the container.
     */
    public void setOuterMargin(int margin)
    {
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)fl_Container_Fragment.getLayoutParams();
        margin=margin/2;
        params.setMargins(margin,margin,margin,margin);
        fl_Container_Fragment.setLayoutParams(params);
    }
    /**
     * Each slot gets half the value on every side, so neighbours end up the full value apart. For
     * example, 20 gives 10 per side and a 20-pixel gap between adjacent photos.
     */
    public void setInnerMargin(int margin)
    {
        // Each slot's params are cast to LinearLayout params, so every image view must sit
        // directly inside a LinearLayout.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margin=margin/2;
        params.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(params);

        params=(LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(params);

        params=(LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(params);

        params=(LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(params);

        params=(LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(params);

        params=(LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(params);
    }
    /**
     * Uses the same value as the rotation in degrees and, made positive, as the margin on every
     * side, so the rotated photos have room. For example, -15 rotates each slot by -15 degrees
     * with a 15-pixel margin. This overwrites any margins set by setInnerMargin.
     */
    public void setRotation(int progress)
    {
        int margin = Math.abs(progress);


        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(progress);

        params=(LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(progress);

        params=(LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(progress);

        params=(LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(progress);

        params=(LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(progress);

        params=(LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(progress);
    }

    /**
     * Changes only the radius of the six background drawables. Through the outline clipping set in
     * bindView, that rounds the photos on Lollipop and later.
     */
    public void setCorners(int progress)
    {
        shapeDrawable1.setCornerRadius(progress);
        shapeDrawable2.setCornerRadius(progress);
        shapeDrawable3.setCornerRadius(progress);
        shapeDrawable4.setCornerRadius(progress);
        shapeDrawable5.setCornerRadius(progress);
        shapeDrawable6.setCornerRadius(progress);

    }
    /**
     * Needs at least six entries in image_uris, because it reads indices 0 to 5. Each Uri's path
     * is opened as a local file and scaled to 700 by 700, and the stock image shows while loading
     * and on failure.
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

        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);




        // The tags are set right away, while Glide loads on its own schedule, so click and drag
        // handling can read a slot's Uri before its image appears.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }

    /**
     * Hands the tapped slot over through static fields: the slot key ("img1" to "img6") and its
     * current Uri. It then opens the editor; onActivityResult later reads the same fields back.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri=(Uri)ivImg1.getTag();
                i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i,SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri=(Uri)ivImg2.getTag();
                i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i,SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri=(Uri)ivImg3.getTag();
                i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i,SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri=(Uri)ivImg4.getTag();
                i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i,SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri=(Uri)ivImg5.getTag();
                i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i,SELECT_URI);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity.selectedUri=(Uri)ivImg6.getTag();
                i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i,SELECT_URI);
                break;

        }
    }

    /**
     * Acts only on an OK result for SELECT_URI, and only when the editor has set
     * CollageEditingActivity.isChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == SELECT_URI){
            if(CollageEditingActivity.isChanged) {

                // Picks the slot from the key stored in onClick and writes the editor's Uri into
                // the list, the view and the tag. The key is then cleared so a later result cannot
                // reuse it.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // The replacement is shown with setImageURI directly rather than through
                    // Glide, so it is not scaled to 700 by 700 like the images loaded in
                    // setImages.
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


                // The flag is reset even when no key matched, so an unmatched result is dropped.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returns true for every drag event. Returning true for the drag-started event keeps the view
     * receiving events, and only the drop does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent rawevent) {
        if (rawevent.getAction() == DragEvent.ACTION_DROP) {

            // swap image and uri tag between the dragged view and the drop target
            ImageView dropTargetImgView = (ImageView) v ;
            // The local state is the PassObject set in dragTouchListener, so the source view comes
            // from there rather than from the clip data.
            PassObject passObj = (PassObject)rawevent.getLocalState();
            View view = passObj.view;
            ImageView draggedImgView = (ImageView)view ;
            Drawable draggedDrawable = draggedImgView.getDrawable();
            Drawable targetDrawable = dropTargetImgView.getDrawable();

            // Swaps the drawables that are already loaded rather than reloading, so the photos
            // trade places at once.
            draggedImgView.setImageDrawable(targetDrawable);
            dropTargetImgView.setImageDrawable(draggedDrawable);

            Uri targetUri=(Uri)v.getTag();
            Uri sourceUri=(Uri) draggedImgView.getTag();
            v.setTag(sourceUri);
            draggedImgView.setTag(targetUri);
            // After the tag swap, v holds the source Uri and the dragged view holds the target
            // Uri. Because the list is not swapped yet, indexOf finds their old slots. For
            // example, with [A,B,C,D,E,F], dragging slot 1 (A) onto slot 3 (C) gives indices 0 and
            // 2, and the list becomes [C,B,A,D,E,F]. If both slots hold equal Uris, indexOf gives
            // the first match for both, and the list is left unchanged.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(draggedImgView.getTag()));

        }

        // Dropping a slot onto itself swaps it with itself, leaving drawable, tag and list as they
        // were.
        return true;
    }
}
