/*
 * Shows eight photos in a fixed collage layout inflated from fragment_collage_8_3, loading them
 * from a static URI list and letting the host adjust background, margins, rotation and corner
 * radius through public setters. Tapping a photo stores its slot name and URI in static fields of
 * CollageEditingActivity and opens EditerActivity. The result callback writes the edited URI back
 * into the list, the view and its tag. Long-pressing a photo starts a drag that carries the source
 * view, and dropping it on another photo swaps their drawables, tags and list positions.
 * onCreateView must run before any setter, since the setters use views found in bindView.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
 * Serves as the click and drag listener for all eight image views; the long-press listener that
 * starts drags is the inner class at the end.
 */
public class Collage_8_3 extends Fragment implements View.OnClickListener, View.OnDragListener{


    private static final String TAG = "Collage_8_3";
    private View rootview;
    /**
     * Static, so every instance shares it; onCreateView replaces it with the "urls" argument list
     * when arguments exist, and otherwise the previous list stays. Index i holds the URI shown in
     * ivImg(i+1), and onActivityResult and onDrag keep that mapping.
     */
    public static ArrayList<Uri> image_uris=new ArrayList<>();
    /**
     * One background drawable per image view, so setCorners can round each view's background and,
     * with outline clipping, the photo it frames.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6,shapeDrawable7,shapeDrawable8;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5,ivImg6,ivImg7, ivImg8;
    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult.
     */
    public static final int SELECT_URI=20;

    public Collage_8_3() {
        // Required empty public constructor
    }


    /**
     * Order matters: views must be bound before setImages loads into them and before the
     * background is set from CollageEditingActivity.BgId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_8_3, container, false);

        Bundle bundle=getArguments();
        if (bundle != null) {
            // setImages then reads indices 0 to 7, so this list needs at least eight entries, or
            // get throws IndexOutOfBoundsException.
            image_uris=bundle.getParcelableArrayList("urls");
        }

        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Builds eight transparent rectangles with zero corner radius and finds the container,
     * background and image views. Each image gets the long-press drag starter, this fragment as
     * click and drag listener, and one drawable as background.
     */
    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable3= new GradientDrawable();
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
        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));
        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground=rootview.findViewById(R.id.iv_Background);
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
        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);
        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable6);
        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);
        // From Lollipop on, setClipToOutline makes each image view clip its content to the outline
        // of its background drawable, so a radius set later by setCorners also crops the photo. On
        // older versions only backgrounds are set, with no clipping.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
        }
    }

    /**
     * Takes a drawable resource id, shown as the background image.
     */
    public void setIvBackground(int backgroundId)
    {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * The value is used as a colour int and painted behind the background image.
     */
    public void setBackgroundColor(int backgroundId) {
        ivBackground.setBackgroundColor(backgroundId);
    }

    /**
     * The container's layout params must be FrameLayout.LayoutParams, or the cast throws
     * ClassCastException. Half the value goes on each side with integer division, e.g. margin 9
     * gives 4 on every side.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin/2,margin/2,margin/2,margin/2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each image gets half the value on every side, so two neighbouring images end up about the
     * full value apart: margin 10 gives 5 per side and a 10 gap, margin 7 gives 3 per side and a 6
     * gap. Each image's params must be LinearLayout.LayoutParams.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams paramsImg;
        paramsImg = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg1.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg2.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg3.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg4.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg5.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg6.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg7.setLayoutParams(paramsImg);
        paramsImg = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        paramsImg.setMargins(margin/2,margin/2,margin/2,margin/2);
        ivImg8.setLayoutParams(paramsImg);
    }

    /**
     * Rotates every image by the given degrees around its own centre and sets its margin on all
     * sides to the absolute angle. For example, -15 turns each photo anticlockwise and gives it 15
     * on every side. These margins overwrite whatever setInnerMargin set, and setInnerMargin
     * overwrites these.
     */
    public void setRotation(int rotation) {
        LinearLayout.LayoutParams paramsImg;
        int margin=Math.abs(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(paramsImg);
        ivImg1.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(paramsImg);
        ivImg2.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(paramsImg);
        ivImg3.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(paramsImg);
        ivImg4.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(paramsImg);
        ivImg5.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(paramsImg);
        ivImg6.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg7.setLayoutParams(paramsImg);
        ivImg7.setRotation(rotation);
        paramsImg = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        paramsImg.setMargins(margin,margin,margin,margin);
        ivImg8.setLayoutParams(paramsImg);
        ivImg8.setRotation(rotation);
    }

    /**
     * Changes the radius on the background drawables; with outline clipping on Lollipop and later,
     * this rounds the visible photos as well.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
        shapeDrawable6.setCornerRadius(radious);
        shapeDrawable7.setCornerRadius(radious);
        shapeDrawable8.setCornerRadius(radious);
    }


    /**
     * Loads slot i from image_uris.get(i) for i from 0 to 7, reading the URI's path as a local
     * file. Glide decodes at a 700 by 700 target size and shows R.drawable.image while loading or
     * when a load fails. Loads finish asynchronously, after this method returns.
     */
    private void setImages() {

        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg8);

        // Tags carry each slot's current URI; onClick reads them to know what to edit, and onDrag
        // swaps them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));

    }

    /**
     * Each case follows the same pattern: record the slot name and its tagged URI in static fields
     * of CollageEditingActivity, then open EditerActivity. Starting it through the fragment sends
     * the result back to this fragment's onActivityResult with SELECT_URI.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri= (Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri= (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri= (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri= (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri= (Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity.selectedUri= (Uri) ivImg6.getTag();
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6, SELECT_URI);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg="img7";
                CollageEditingActivity.selectedUri= (Uri) ivImg7.getTag();
                Intent intent7 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent7, SELECT_URI);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg="img8";
                CollageEditingActivity.selectedUri= (Uri) ivImg8.getTag();
                Intent intent8 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent8, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes unless the result is RESULT_OK, the request is SELECT_URI and
        // CollageEditingActivity.isChanged is true. In any other case the slot name set by onClick
        // is left as it was.
        if (resultCode == Activity.RESULT_OK)
        {
            if ((requestCode == SELECT_URI)&& CollageEditingActivity.isChanged)
            {
                // The slot name set in onClick picks which index and view to update. The URI then
                // held in CollageEditingActivity.selectedUri goes into the list, the view and the
                // tag, so later taps and drags use it. setImageURI loads directly here, without
                // Glide's size override or placeholder.
                if(CollageEditingActivity.SelectedImg.equals("img1"))
                {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img2"))
                {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img3"))
                {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img4"))
                {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img5"))
                {
                    image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img6"))
                {
                    image_uris.set(5, CollageEditingActivity.selectedUri);
                    ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg6.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img7"))
                {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if(CollageEditingActivity.SelectedImg.equals("img8"))
                {
                    image_uris.set(7, CollageEditingActivity.selectedUri);
                    ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg8.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                // Cleared, so a later result is ignored until isChanged is set true again.
                CollageEditingActivity.isChanged=false;
            }
        }
    }

    /**
     * Carries the drag source view as startDrag's local state, which onDrag reads back to find
     * where the dragged photo came from.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Returns true for every action, including ACTION_DRAG_STARTED. This keeps each image view
     * receiving the later events of that drag, ACTION_DROP among them.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()){
            case DragEvent.ACTION_DRAG_STARTED:
                //do nothing
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // Dropped: swap images and tags between the dragged view and the target
                ImageView newParent = (ImageView) v;
                // The local state is the PassObject made in onLongClick, so the cast expects every
                // drag arriving here to come from dragTouchListener.
                ImageView oldParent =((ImageView) ((PassObject)event.getLocalState()).view);
                // Swaps the displayed drawables directly, so nothing is reloaded. Dropping a view
                // on itself leaves it unchanged.
                Drawable tempDrawable=oldParent.getDrawable();
                oldParent.setImageDrawable(newParent.getDrawable());
                newParent.setImageDrawable(tempDrawable);

                // Tags are swapped first, then the list. After the tag swap, indexOf finds the two
                // URIs' positions and Collections.swap exchanges them, so list order matches the
                // views again. Example: slot 1 holds A and slot 3 holds C. Dragging slot 1 onto
                // slot 3 leaves slot 3 with A, slot 1 with C, and the list with C at index 0 and A
                // at index 2. If the two URIs are equal, indexOf returns the same index twice and
                // the list stays as is.
                Uri tempUri= (Uri) v.getTag();
                v.setTag(oldParent.getTag());
                oldParent.setTag(tempUri);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(oldParent.getTag()));
                break;
            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        return true;
    }


    /**
     * Starts a drag on long press with empty ClipData; the real payload is the PassObject local
     * state. The default shadow draws the pressed view itself. Returning true marks the long click
     * as handled, so the tap's click listener does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            ClipData data = ClipData.newPlainText("", "");
            // Flags 0 requests no special drag options.
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }
    }


}
