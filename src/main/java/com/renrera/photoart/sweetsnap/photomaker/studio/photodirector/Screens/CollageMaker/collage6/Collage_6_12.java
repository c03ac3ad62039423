/*
 * A fragment that lays out six photo tiles over a background image and lets the user restyle, edit
 * and rearrange them. onCreateView takes the photo Uri list from the arguments, wires each tile,
 * loads the first six Uris into the tiles and stores each Uri as that tile's tag. Tapping a tile
 * records the tile and its Uri in static fields of CollageEditingActivity and opens
 * EditerActivity; onActivityResult reads those same static fields back to put the edited Uri into
 * the tile and the list. A long press starts a drag, and dropping on another tile swaps the two
 * pictures, their tags and their list entries. The public setters change margins, rotation, corner
 * radius and background for all six tiles.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_6_12 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final        String TAG              = "Collage_6_12";
    /**
     * Static, so every instance of this class shares one list and it outlives the fragment; its
     * order always matches the tiles, index 0 to 5 for ivImg1 to ivImg6.
     */
    public static               ArrayList<Uri> image_uris      = new ArrayList<>();
    private View                rootview;
    LinearLayout                fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4,ivImg5, ivImg6;
    ImageView                   ivBackground;
    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * One drawable per tile, because a Drawable keeps a single set of bounds and a single callback
     * view; setCorners changes the radius on all six at once.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6;
    /**
     * Builds the view in a fixed order: the Uri list must be set before setImages reads it, and
     * bindView must run first because setImages and setIvBackground use the view fields it
     * assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_6_12, container, false);
        Bundle bundle = getArguments();
        // Without arguments the static list is left as it is, so the tiles show whatever an
        // earlier instance last stored there.
        if(bundle != null){
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Finds the container, the background and the six tiles. Each tile gets the long-click drag
     * starter, this fragment as its click and drag listener, and its own rectangle drawable as
     * background, starting with radius 0 and the color R.color.transpernt.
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
        ivImg6 = rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);

        // On API 21 and up, clipToOutline makes each image follow its background's outline, so
        // corner radii set later through setCorners also round the picture itself.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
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
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }

    }
    //for background Image
    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }
    //for background Color
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }
    /**
     * Halves the value on every side of the container, so a value of 20 gives 10 pixels on each
     * side; integer division turns 5 into 2. The cast needs the container's parent to be a
     * FrameLayout.
     */
    public void setOuterMargin(int OuterMargin) {
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(OuterMargin/2, OuterMargin/2, OuterMargin/2, OuterMargin/2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }
    /**
     * Each tile gets half the value on every side, so two neighboring tiles are the full value
     * apart: 20 gives 10 + 10 = 20 between them, but only 10 at the container's edge. The casts
     * need each tile's parent to be a LinearLayout.
     */
    public void setInnerMargin(int InnerMargin) {
        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);

        ivImg1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2= (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3= (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4= (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5= (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6= (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(InnerMargin/2, InnerMargin/2, InnerMargin/2, InnerMargin/2);
        ivImg6.setLayoutParams(layoutParams6);

    }
    /**
     * Rotates every tile by rot degrees and sets all four margins to its absolute value, so -15
     * and 15 both give 15-pixel margins. This replaces any margins set earlier by setInnerMargin.
     */
    public void setRotation(int rot){
        int pro = Math.abs(rot);

        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(pro, pro, pro, pro);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(rot);


        LinearLayout.LayoutParams layoutParams2= (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(pro, pro, pro, pro);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(rot);


        LinearLayout.LayoutParams layoutParams3= (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(pro, pro, pro, pro);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(rot);

        LinearLayout.LayoutParams layoutParams4= (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(pro, pro, pro, pro);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(rot);

        LinearLayout.LayoutParams layoutParams5= (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(pro, pro, pro, pro);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(rot);

        LinearLayout.LayoutParams layoutParams6= (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(pro, pro, pro, pro);
        ivImg6.setLayoutParams(layoutParams6);
        ivImg6.setRotation(rot);
    }
    /**
     * Only changes the drawables that the tiles already hold as backgrounds; the tiles are not
     * touched here.
     */
    public void setCorners(int radious){
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
        shapeDrawable6.setCornerRadius(radious);
    }
    /**
     * Needs at least six entries in image_uris; a shorter list throws IndexOutOfBoundsException at
     * the first missing index. Each file is read from the Uri's path, decoded at most 700 by 700
     * pixels, and shows R.drawable.image while loading and on failure.
     */
    private void setImages() {
        Glide.with( getActivity())
                .load(new File(image_uris.get(0).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);
        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);
        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);
        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath())).override(700,700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);
        // The tags hold the Uri shown in each tile; onClick sends it to the editor and onDrag
        // swaps it, so it must stay in step with the image and the list.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }

    /**
     * Each case stores a label from "img1" to "img6" and the tile's Uri in
     * CollageEditingActivity's static fields before starting the editor. onActivityResult depends
     * on those values still being there when the editor returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_Image1 :
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1 ,SELECT_URI);
                    break;
            case R.id.iv_Image2 :
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2 ,SELECT_URI);
                break;
            case R.id.iv_Image3 :
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3 ,SELECT_URI);
                break;
            case R.id.iv_Image4 :
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4 ,SELECT_URI);
                break;
            case R.id.iv_Image5 :
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5 ,SELECT_URI);
                break;
            case R.id.iv_Image6 :
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6 ,SELECT_URI);
                break;
        }
    }
    /**
     * Acts only when all three hold: RESULT_OK, the SELECT_URI request, and
     * CollageEditingActivity.isChanged set to true. The static selectedUri, as it stands on
     * return, then replaces the list entry, the picture and the tag of the tile named by
     * SelectedImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == SELECT_URI){
                if(CollageEditingActivity.isChanged){

                    if(CollageEditingActivity.SelectedImg.equals("img1")){
                        image_uris.set(0,CollageEditingActivity.selectedUri);
                        // Loaded with setImageURI rather than Glide, so the 700-pixel limit from
                        // setImages does not apply to an edited picture.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the label stops a later result from writing into this tile
                        // again.
                        CollageEditingActivity.SelectedImg = "";
                    }else if(CollageEditingActivity.SelectedImg.equals("img2")){
                        image_uris.set(1,CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if(CollageEditingActivity.SelectedImg.equals("img3")){
                        image_uris.set(2,CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if(CollageEditingActivity.SelectedImg.equals("img4")){
                        image_uris.set(3,CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if(CollageEditingActivity.SelectedImg.equals("img5")){
                        image_uris.set(4,CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if(CollageEditingActivity.SelectedImg.equals("img6")){
                        image_uris.set(5,CollageEditingActivity.selectedUri);
                        ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg6.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }

                    // Reset even when SelectedImg matches no tile, so a stale change flag is never
                    // applied to the next result.
                    CollageEditingActivity.isChanged = false;
                }
            }

        }

    }

    // Swaps image and tag between the dragged view and the drop target
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does any work. The source view comes from the PassObject that
        // onLongClick passed as local state; local state can only be read by views in the same
        // activity as the drag.
        if(event.getAction() == DragEvent.ACTION_DROP){
            ImageView target = ((ImageView) v);
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView source=(ImageView) passObject.view;
            Drawable targetDrawable = (Drawable) target.getDrawable();
            Drawable sourceDrawable = (Drawable) source.getDrawable();
            source.setImageDrawable(targetDrawable);
            target.setImageDrawable(sourceDrawable);
            // Tags are swapped together with the drawables, so a later tap opens the editor on the
            // image the tile now shows. image_uris swaps them too.
            Uri tag1 = (Uri) v.getTag();
            Uri tag2 = (Uri) source.getTag();

            v.setTag(tag2);
            source.setTag(tag1);
            // By now each tag holds the other tile's Uri, so the two indexOf calls find the two
            // old positions and swap them. Example: with list [A,B,C,D,E,F], dragging ivImg2 (B)
            // onto ivImg5 (E) gives indexOf(B)=1 and indexOf(E)=4, and the list becomes
            // [A,E,C,D,B,F], matching the tiles. A drop on the dragged tile itself finds the same
            // index twice and leaves the list as it is.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));

        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each tile receiving
        // the events of the drag, so the drop is delivered.
        return true;
    }


    /**
     * Started by a long press on any tile, because bindView gives every tile its own instance of
     * this listener.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // startDrag requires a ClipData, but nothing here reads it; the data that matters
            // travels as local state.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject myLocalDataType = new PassObject(v);
            v.startDrag(data, shadowBuilder, myLocalDataType, 0);
            // Returning true consumes the long press, so the tile's onClick does not also open the
            // editor.
            return true;
        }
    }
    /**
     * Carries the view where the drag began to onDrag, which treats it as the source ImageView of
     * the swap.
     */
    class PassObject {
        View view;
        PassObject(View v){
            view = v;
        }
    }
}
