/*
 * Shows a nine-cell photo collage whose image Uris come from the fragment arguments and are loaded
 * into nine touch image views, each view tagged with the Uri it shows. Tapping a cell stores the
 * cell name and its Uri in static fields on CollageEditingActivity and opens EditerActivity; when
 * that returns OK with isChanged set, the same cell gets the new Uri. Long-pressing a cell starts
 * a drag, and dropping it on another cell swaps both pictures, both tags and the two entries in
 * the shared Uri list. The host changes the look afterwards through the public margin, rotation,
 * corner and background methods, which need onCreateView to have run first.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9;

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
 * Acts as its own click and drag listener for all nine cells, so onClick and onDrag tell cells
 * apart by view id or by the view passed in.
 */
public class Collage_9_7 extends Fragment implements View.OnClickListener,View.OnDragListener {

    private static final String TAG = "Collage_9_7";
    private View rootview;

    /**
     * Outer container of the nine cells; setOuterMargin casts its layout params to FrameLayout
     * params, so its parent in the layout must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;

    /**
     * Sits behind the cells and receives the background image or colour chosen by the host.
     */
    ImageView ivBackground;

    /**
     * Cells in order one to nine; index n of image_uris belongs to ivImg(n+1).
     */
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5,ivImg6,ivImg7,ivImg8,ivImg9;

    /**
     * One background drawable per cell, kept as fields so setCorners can change the radius later
     * without setting the backgrounds again.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3
            ,shapeDrawable4,shapeDrawable5,shapeDrawable6,shapeDrawable7,shapeDrawable8,shapeDrawable9;

    /**
     * Static, so every instance of this class shares one list, and it keeps its old contents when
     * a new instance gets no arguments. It must hold at least nine Uris before setImages runs.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container.
        rootview = inflater.inflate(R.layout.fragment_collage_9_7, container, false);

        Bundle bndl = this.getArguments();
        if(!(bndl == null))
        {
            // Replaces the shared list with the "urls" list from the arguments; without arguments
            // the list left from an earlier use stays.
            image_uris = bndl.getParcelableArrayList("urls");
        }

        // Order matters: bindView assigns the view fields that setImages and setIvBackground use,
        // so it must run first.
        bindView();
        setImages();
        // The background resource id is read from a static field on CollageEditingActivity, so the
        // initial background follows whatever the host last stored there.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView()
    {
        // Each drawable starts as a transparent rectangle with radius 0, giving square, invisible
        // cell backgrounds until setCorners is called.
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

        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable9 = new GradientDrawable();
        shapeDrawable9.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable9.setCornerRadius(0);
        shapeDrawable9.setColor(getResources().getColor(R.color.transpernt));


        // The lookups below need rootview, so bindView can only run after the inflate in
        // onCreateView.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A new long-click listener per cell starts the drag; the fragment itself handles the tap
        // and the drop.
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

        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        ivImg9 = rootview.findViewById(R.id.iv_Image9);
        ivImg9.setOnLongClickListener(new dragTouchListener());
        ivImg9.setOnClickListener(this);
        ivImg9.setOnDragListener(this);
        ivImg9.setBackground(shapeDrawable9);

        // On Lollipop and later each cell also clips its content to the background outline, so a
        // corner radius set later rounds the picture itself, not only the transparent background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg9.setBackground(shapeDrawable9);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
            ivImg9.setClipToOutline(true);
        }else{
            // Below Lollipop only the background is set, using the older method, and no outline
            // clipping is turned on.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
            ivImg9.setBackgroundDrawable(shapeDrawable9);
        }
    }

    /**
     * Takes a drawable resource id and shows it as the image of the background view.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Takes a colour value rather than a resource id and sets it as the background colour of the
     * background view.
     */
    public void setBackgroundColor(int id) {
        ivBackground.setBackgroundColor(id);
    }

    /**
     * Puts the container margin on every side of the container; the same margin value is used on
     * all four sides.
     */
    public void setOuterMargin(int margin) {

        //frame layout param
        FrameLayout.LayoutParams  paramsOuter = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Half the value goes on each side, with integer division: margin 20 gives 10 on every
        // side, margin 7 gives 3.
        int ml = margin/2;
        int mt = margin/2;
        int mr = margin/2;
        int mb = margin/2;
        paramsOuter.setMargins(ml, mt, mr, mb);
        fl_Container_Fragment.setLayoutParams(paramsOuter);
    }

    /**
     * Puts the same margin on all four sides of every cell, and this replaces any margins set
     * earlier by setRotation.
     */
    public void setInnerMargin(int innerMargin) {

        //layout params
        LinearLayout.LayoutParams  params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        // Each cell gets half, so two neighbouring cells together leave the full gap: innerMargin
        // 10 gives 5 per side and a 10-pixel gap between cells, while 9 gives 4 per side and an
        // 8-pixel gap.
        int ml = innerMargin/2;
        int mt = innerMargin/2;
        int mr = innerMargin/2;
        int mb = innerMargin/2;
        params1.setMargins(ml, mt, mr, mb);
        ivImg1.setLayoutParams(params1);
        //common
        LinearLayout.LayoutParams  params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(ml, mt, mr, mb);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams  params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(ml, mt, mr, mb);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams  params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(ml, mt, mr, mb);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams  params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(ml, mt, mr, mb);
        ivImg5.setLayoutParams(params5);

        LinearLayout.LayoutParams  params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(ml, mt, mr, mb);
        ivImg6.setLayoutParams(params6);

        LinearLayout.LayoutParams  params7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params7.setMargins(ml, mt, mr, mb);
        ivImg7.setLayoutParams(params7);

        LinearLayout.LayoutParams  params8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params8.setMargins(ml, mt, mr, mb);
        ivImg8.setLayoutParams(params8);

        LinearLayout.LayoutParams  params9 = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params9.setMargins(ml, mt, mr, mb);
        ivImg9.setLayoutParams(params9);
    }

    /**
     * Rotates every cell by the same angle and shrinks each cell by matching margins so tilted
     * cells have room; it replaces margins set by setInnerMargin.
     */
    public void setRotation(int rotate) {

        // The margin equals the size of the angle: rotate -15 gives 15 on every side of each cell
        // and a rotation of -15 degrees.
        int margin = Math.abs(rotate);
        LinearLayout.LayoutParams  params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(rotate);
        //common
        LinearLayout.LayoutParams  params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotate);

        LinearLayout.LayoutParams  params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotate);

        LinearLayout.LayoutParams  params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotate);

        LinearLayout.LayoutParams  params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(rotate);

        LinearLayout.LayoutParams  params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params6);
        ivImg6.setRotation(rotate);

        LinearLayout.LayoutParams  params7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params7.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(params7);
        ivImg7.setRotation(rotate);

        LinearLayout.LayoutParams  params8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params8.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(params8);
        ivImg8.setRotation(rotate);

        LinearLayout.LayoutParams  params9 = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params9.setMargins(margin, margin, margin, margin);
        ivImg9.setLayoutParams(params9);
        ivImg9.setRotation(rotate);
    }

    /**
     * Sets the same corner radius on all nine drawables; the cells use these same drawable objects
     * as backgrounds, so the change reaches them without setting the backgrounds again.
     */
    public void setCorners(int i) {

            shapeDrawable1.setCornerRadius(i);
            shapeDrawable2.setCornerRadius(i);
            shapeDrawable3.setCornerRadius(i);
            shapeDrawable4.setCornerRadius(i);
            shapeDrawable5.setCornerRadius(i);
            shapeDrawable6.setCornerRadius(i);
            shapeDrawable7.setCornerRadius(i);
            shapeDrawable8.setCornerRadius(i);
            shapeDrawable9.setCornerRadius(i);
    }


    /**
     * Starts a drag from the long-pressed cell; the dragged cell travels as the drag's local state
     * so onDrag can find it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        public boolean onLongClick(View view) {
            // The clip data is empty because only the local state is read on drop, and the shadow
            // is drawn from the pressed view itself.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PassObject(view), 0);
            // Returning true uses up the long press, so the click that would open the editor is
            // not also fired.
            return true;
        }
    }

    /**
     * Holds the view a drag started from; onDrag reads it back from the drag event's local state.
     */
    class PassObject {
        View view;
        PassObject(View v)
        {
            view=v;
        }
    }


    /**
     * Reads the first nine entries of the shared list; with fewer than nine the get calls throw an
     * IndexOutOfBoundsException.
     */
    private void setImages()
    {
        //image view 1
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        //image view 2
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        //image view 3
        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        //image view 4
        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        //image view 5
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        //image view 6
        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);

        //image view 7
        Glide.with(getActivity())
                .load(new File(image_uris.get(6).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);

        //image view 8
        Glide.with(getActivity())
                .load(new File(image_uris.get(7).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        //image view 9
        Glide.with(getActivity())
                .load(new File(image_uris.get(8).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg9);

        // Tags hold the Uri each cell shows; onClick reads them to know which picture to edit, and
        // onDrag swaps them along with the pictures.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));
        ivImg9.setTag(image_uris.get(8));
    }

    /**
     * Request code sent with the editor launch; onActivityResult only acts on results carrying
     * this code.
     */
    public static final int SELECT_URI = 20;

    /**
     * Passes the tapped cell to the editor through static fields on CollageEditingActivity, not
     * through the intent, and onActivityResult later reads those same fields.
     */
    @Override
    public void onClick(View view) {

        // One case per cell; a view with any other id does nothing.
        switch (view.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Starting from the fragment, not the activity, sends the result back to this
                // fragment's onActivityResult with SELECT_URI.
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;


            case R.id.iv_Image9:
                CollageEditingActivity.SelectedImg = "img9";
                CollageEditingActivity.selectedUri = (Uri) ivImg9.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

        }
    }

    /**
     * Puts an edited picture back into the cell that was tapped, and only when the editor returned
     * OK for SELECT_URI and set the static isChanged flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI){
            // isChanged is set outside this fragment; if it is false the cell keeps its old
            // picture even though the result was OK.
            if (CollageEditingActivity.isChanged){
                // The cell name stored by onClick chooses which list slot, image view and tag get
                // the new Uri; for example "img3" updates index 2 and ivImg3.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // The new Uri goes into the view directly rather than through Glide, so the
                    // 700 by 700 limit used in setImages does not apply here.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the name means a later result cannot land in this cell again unless
                    // the cell is tapped first.
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                    image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                    image_uris.set(5, CollageEditingActivity.selectedUri);
                    ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg6.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                    image_uris.set(7, CollageEditingActivity.selectedUri);
                    ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg8.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img9")) {
                    image_uris.set(8, CollageEditingActivity.selectedUri);
                    ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg9.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Reset whether or not a cell name matched, so each edit is used at most once.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returns true for every drag event; a listener must accept the drag-started event to get the
     * later drop event for that view.
     */
    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {

        // Only the drop does any work; v is the cell dropped on, and the cell the drag started
        // from comes from the local state.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            //Swap the images and tags of the dragged view and this view.

            ImageView changedView = (ImageView) v;

            // Relies on every drag carrying a PassObject as local state, which dragTouchListener
            // supplies.
            PassObject passObject = (PassObject) dragEvent.getLocalState();

            ImageView viewHit = (ImageView) passObject.view;
            // The drawables already shown are swapped, so nothing is loaded again from file.
            Drawable temp = viewHit.getDrawable();
            viewHit.setImageDrawable(changedView.getDrawable());
            changedView.setImageDrawable(temp);

            // The tags are swapped before the list so that each cell's tag names the picture it
            // now shows.
            Uri tempUri = (Uri)v.getTag();
            v.setTag(viewHit.getTag());
            viewHit.setTag(tempUri);
            // Runs after the tag swap, so each indexOf finds the other cell's old slot. Example:
            // drag cell 2 showing B (index 1) onto cell 5 showing E (index 4); v's tag becomes B
            // and viewHit's becomes E, indexOf gives 1 and 4, and the swap leaves E at index 1 and
            // B at index 4. If the same Uri is in the list twice, indexOf finds only its first
            // slot. Dropping a cell on itself leaves both indexes equal, so nothing changes.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(viewHit.getTag()));
        }
        return true;
    }
}
