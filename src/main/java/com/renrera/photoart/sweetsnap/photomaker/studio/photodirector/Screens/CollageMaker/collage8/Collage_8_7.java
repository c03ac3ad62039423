/*
 * Shows eight photos in a collage layout, loading them from a Uri list passed in the arguments,
 * and lets the host change the background, margins, rotation and corner radius through public
 * setters. A tap on a cell opens the editor activity. A long press starts a drag that swaps two
 * cells' pictures. The tapped cell and its Uri, a changed flag and the background id are shared
 * with CollageEditingActivity through its static fields, and onActivityResult reads them back to
 * replace one cell's picture. The static image_uris list is kept matched to the cell tags by both
 * paths, and the setters use views bound in onCreateView, so they need the view to exist first.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8;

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

public class Collage_8_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_8_7";
    /**
     * Request code sent with the editor launch in onClick; onActivityResult only acts on results
     * carrying this code.
     */
    public static final int SELECT_URI = 20;

    /**
     * Inflated layout, kept so bindView can look up the cells and containers inside it.
     */
    private View rootview;


    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5,ivImg6,ivImg7,ivImg8;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;


    /**
     * Static and public, so every instance of this fragment shares one list, and it outlives any
     * single view. Index i holds the Uri shown in cell i+1, and it is changed in place by the edit
     * result and by drops. When a fragment gets no arguments, it keeps whatever list an earlier
     * instance left here.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    public Collage_8_7() {
        // Required empty public constructor
    }

    /**
     * One rectangle drawable per cell, used as that cell's background so setCorners can round
     * every cell by changing these shared objects instead of rebuilding backgrounds.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6,shapeDrawable7,shapeDrawable8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_8_7, container, false);

        Bundle bundle=getArguments();
        if (bundle!=null){
            image_uris=bundle.getParcelableArrayList("urls");
        }

        // bindView must run before setImages and setIvBackground, because both write to view
        // fields that bindView assigns.
        bindView();
        setImages();
        // The background image comes from a static id on the editing activity, so a recreated
        // fragment shows whatever background was last chosen there.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds the eight transparent, square-cornered backgrounds, then finds each cell and wires
     * the fragment as its click and drop handler, with a fresh long-press listener that starts
     * drags.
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



        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground=rootview.findViewById(R.id.iv_Background);

        ivImg1=rootview.findViewById(R.id.iv_Image1);
        // Long press starts the drag, click opens the editor, and the drag listener lets this cell
        // accept drops from any other cell.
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

        ivImg7=rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable6);

        ivImg8=rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        // setClipToOutline needs API 21. On those versions the view's outline follows its
        // background shape, so a rounded background also clips the photo. Older versions only get
        // the background via the older setter, with no clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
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
     * id is a drawable resource id, shown in the background image view behind the cells.
     */
    public void setIvBackground(int id){
        ivBackground.setImageResource(id);
    }

    /**
     * Unlike setIvBackground, the argument here is a color value drawn as the view's background,
     * not a resource id.
     */
    public void setBackgroundColor(int id){
        ivBackground.setBackgroundColor(id);
    }





    /**
     * Applies the same margin on all four sides of the cell container. The cast requires that
     * container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)fl_Container_Fragment.getLayoutParams();
        // The value is halved with integer division, so 20 gives 10 pixels per side and 7 gives 3.
        margin=margin/2;
        layoutParams.setMargins(margin,margin,margin,margin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }
    /**
     * Gives every cell the same margin on all four sides. The casts require each cell's parent to
     * be a LinearLayout.
     */
    public void setInnerMargin(int margin){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivImg1.getLayoutParams();
        // Halved because two neighbouring cells each add their own margin: with 20 passed in, each
        // side gets 10, so the gap between two cells is 20 while the outer edge gets 10.
        margin=margin/2;
        layoutParams.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams)ivImg5.getLayoutParams();
        layoutParams5.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams)ivImg6.getLayoutParams();
        layoutParams6.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams)ivImg7.getLayoutParams();
        layoutParams7.setMargins(margin,margin,margin,margin);
        ivImg7.setLayoutParams(layoutParams7);

        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams)ivImg8.getLayoutParams();
        layoutParams8.setMargins(margin,margin,margin,margin);
        ivImg8.setLayoutParams(layoutParams8);
    }

    /**
     * Turns every cell by the same number of degrees and sets its margins to the size of that
     * angle. These margins replace any that setInnerMargin set earlier.
     */
    public void setRotation(int rotation){
        // The absolute value keeps the margin positive for negative angles: -15 gives a 15 pixel
        // margin with a -15 degree turn.
        int margin=Math.abs(rotation);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivImg1.getLayoutParams();
        layoutParams.setMargins(margin,margin,margin,margin);
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)ivImg2.getLayoutParams();
        layoutParams2.setMargins(margin,margin,margin,margin);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)ivImg3.getLayoutParams();
        layoutParams3.setMargins(margin,margin,margin,margin);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)ivImg4.getLayoutParams();
        layoutParams4.setMargins(margin,margin,margin,margin);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams)ivImg5.getLayoutParams();
        layoutParams5.setMargins(margin,margin,margin,margin);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams)ivImg6.getLayoutParams();
        layoutParams6.setMargins(margin,margin,margin,margin);
        ivImg6.setLayoutParams(layoutParams6);
        ivImg6.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams)ivImg7.getLayoutParams();
        layoutParams7.setMargins(margin,margin,margin,margin);
        ivImg7.setLayoutParams(layoutParams7);
        ivImg7.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams)ivImg8.getLayoutParams();
        layoutParams8.setMargins(margin,margin,margin,margin);
        ivImg8.setLayoutParams(layoutParams8);
        ivImg8.setRotation(rotation);
    }


    /**
     * Changes the radius on the drawables the cells already hold as backgrounds. Where outline
     * clipping is on, the photos follow the new rounded shape too.
     */
    public void setCorners(int corners){
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable6.setCornerRadius(corners);
        shapeDrawable7.setCornerRadius(corners);
        shapeDrawable8.setCornerRadius(corners);
    }


    /**
     * Requires image_uris to hold at least eight entries; a shorter list throws
     * IndexOutOfBoundsException at the first missing index.
     */
    private void setImages() {
        // Only the Uri's path is used, so each Uri must name a local file. Glide decodes at most
        // 700 by 700 pixels and shows the placeholder while loading and the same image if loading
        // fails.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).override(700, 700)
                .placeholder(R.drawable.image).error(R.drawable.image).into(ivImg8);

        // Each cell's tag holds its Uri, which onClick passes to the editor and onDrag swaps
        // between cells.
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
     * Records which cell was tapped and its current Uri in the editing activity's statics, then
     * opens EditerActivity for a result.
     */
    @Override
    public void onClick(View view) {
        Intent intent=new Intent(getActivity(), EditerActivity.class);
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The label string must match the one onActivityResult compares against, and it is
                // set before launching so it is in place when the result arrives.
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg="img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg="img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(intent, SELECT_URI);
                break;

        }
    }
    /**
     * Replaces the tapped cell's picture with the editor's output only when the result is OK, the
     * request code matches and the editing activity's changed flag is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {


                // The label chooses the cell. Its list slot, image and tag all take the new Uri so
                // later taps and drags see the edited picture. The image is set with setImageURI,
                // so it skips the 700 by 700 limit Glide used at load time.
                if (CollageEditingActivity.SelectedImg.equals("img1")){
                    image_uris.set(0,CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the label means no cell matches again until another tap sets it.
                    CollageEditingActivity.SelectedImg="";
                }else if (CollageEditingActivity.SelectedImg.equals("img2")){
                    image_uris.set(1,CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img3")){
                    image_uris.set(2,CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img4")){
                    image_uris.set(3,CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img5")){
                    image_uris.set(4,CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img6")){
                    image_uris.set(5,CollageEditingActivity.selectedUri);
                    ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg6.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img7")){
                    image_uris.set(6,CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img8")){
                    image_uris.set(7,CollageEditingActivity.selectedUri);
                    ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg8.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg="";
                }

                // Reset so a later OK result with no new edit does not change any cell.
                CollageEditingActivity.isChanged=false;

            }
        }
    }

    /**
     * Long-press listener shared by all cells. Returning true consumes the long press, so a click
     * does not fire when it ends.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the receiving cell finds the dragged view through the local
            // state instead, which the system only hands to views in this same app.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }
   /**
    * The target cell is view and the dragged cell is read from the local state, so the two
    * pictures and tags trade places on drop.
    */
   @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only the drop is handled, but true is returned for every event. Answering true to the
        // drag start is what keeps this cell receiving the later drop.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView v1 = (ImageView) view;
            // The cast needs the local state to be a PassObject, which holds only when the drag
            // was started by dragTouchListener.
            ImageView v2 = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
            // The drawables and tags trade places, so each cell keeps its picture and Uri
            // together. image_uris swaps them too. Dropping a cell on itself swaps it with itself
            // and changes nothing.
            Drawable[] drawables = new Drawable[2];
            drawables[0]=v2.getDrawable();
            drawables[1]=v1.getDrawable();
            v2.setImageDrawable(drawables[1]);
            v1.setImageDrawable(drawables[0]);
            Uri tag2=(Uri) v2.getTag();
            Uri tag1=(Uri) view.getTag();
            view.setTag(tag2);
            v2.setTag(tag1);
            // After the tag swap each cell holds the other's Uri, so swapping their list positions
            // keeps the list matched to the tags. Dragging cell 1 (Uri a) onto cell 3 (Uri c)
            // leaves cell 3 tagged a and cell 1 tagged c; indexOf gives 0 and 2, and the list [a,
            // b, c, ...] becomes [c, b, a, ...]. When two slots hold an equal Uri, indexOf finds
            // the first one.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(v2.getTag()));
        }
        return true;
    }

    /**
     * Carries the dragged cell as drag local state, so onDrag can find the source view when the
     * drop arrives.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
