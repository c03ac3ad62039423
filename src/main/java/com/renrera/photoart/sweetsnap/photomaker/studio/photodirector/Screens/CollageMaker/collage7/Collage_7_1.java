/*
 * Shows a seven-photo collage whose photos can be tapped to open an editor, long-pressed and
 * dropped to swap places, and restyled through public setters for background, margins, rotation
 * and corner radius. onCreateView loads the URI list from the arguments, binds the views, loads
 * the photos and applies the current background. The photo URIs live in the static image_uris
 * list, and each photo view also carries its current Uri as its tag; both are kept in step when a
 * photo is edited or swapped. Taps talk to the editor only through static fields on
 * CollageEditingActivity, which onActivityResult reads back and clears.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_7_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_7_1";
    private View rootview;
    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult to
     * recognise the editor's reply.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance of this fragment shares one list; index i holds the photo shown in
     * slot i+1, and setImages needs at least seven entries or get throws
     * IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;
    CollageTouchImageView ivImg5;
    CollageTouchImageView ivImg6;
    CollageTouchImageView ivImg7;

    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * One drawable per photo slot, used as that slot's background; setCorners changes their
     * radius, and with outline clipping the photos take the same shape.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run before setImages and setIvBackground, because both use the view fields
        // it assigns. Without "urls" arguments the static list keeps whatever an earlier instance
        // left in it.
        rootview = inflater.inflate(R.layout.fragment_collage_7_1, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Replaces the shared list object rather than copying into it, so later edits and
            // swaps change the list held by the arguments bundle as well.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Builds seven transparent rectangle backgrounds with square corners, finds the container, the
     * background image and the seven photo views, and wires each photo to this fragment for clicks
     * and drops and to a new dragTouchListener for long presses.
     */
    private void bindView() {

        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0f);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));


        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));


        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0f);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0f);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable7 = new GradientDrawable();
        shapeDrawable7.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable7.setCornerRadius(0f);
        shapeDrawable7.setColor(getResources().getColor(R.color.transpernt));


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


        ivImg7 = rootview.findViewById(R.id.iv_Image7);
        ivImg7.setOnLongClickListener(new dragTouchListener());
        ivImg7.setOnClickListener(this);
        ivImg7.setOnDragListener(this);
        ivImg7.setBackground(shapeDrawable7);

        // On Lollipop and later, clipping to the outline makes each photo follow the shape of its
        // GradientDrawable background, so a radius set later by setCorners rounds the photo
        // itself; older releases only get the background drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
        }

    }

    /**
     * Sets the image shown in the full-size background view; onCreateView passes it the resource
     * id held in CollageEditingActivity.BgId.
     */
    public void setIvBackground(int bgid){
        ivBackground.setImageResource(bgid);
    }
    /**
     * Colours the background view itself, which is drawn behind any image resource set by
     * setIvBackground.
     */
    public void setBackgroundColor(int colorid){
        ivBackground.setBackgroundColor(colorid);
    }

    /**
     * Puts half the value on every side of the photo container, so 20 gives 10 px all round, and
     * integer division turns 5 into 2. The cast only holds while the container sits in a
     * FrameLayout.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams param = ((FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams());
        param.setMargins(margin/2, margin/2, margin/2, margin/2);
        fl_Container_Fragment.setLayoutParams(param);
    }

    /**
     * Gives each photo half the value on every side, so two neighbouring photos end up a full
     * margin apart: 20 gives 10 + 10 = 20 px between them, while an odd 7 gives 3 + 3 = 6. The
     * casts need each photo's parent to be a LinearLayout.
     */
    public void setInnerMargin(int margin){
        LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams) ivImg1.getLayoutParams());
        param.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg1.setLayoutParams(param);

        LinearLayout.LayoutParams param2 = ((LinearLayout.LayoutParams) ivImg2.getLayoutParams());
        param2.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg2.setLayoutParams(param2);

        LinearLayout.LayoutParams param3 = ((LinearLayout.LayoutParams) ivImg3.getLayoutParams());
        param3.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg3.setLayoutParams(param3);

        LinearLayout.LayoutParams param4 = ((LinearLayout.LayoutParams) ivImg4.getLayoutParams());
        param4.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg4.setLayoutParams(param4);

        LinearLayout.LayoutParams param5 = ((LinearLayout.LayoutParams) ivImg5.getLayoutParams());
        param5.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg5.setLayoutParams(param5);

        LinearLayout.LayoutParams param6 = ((LinearLayout.LayoutParams) ivImg6.getLayoutParams());
        param6.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg6.setLayoutParams(param6);

        LinearLayout.LayoutParams param7 = ((LinearLayout.LayoutParams) ivImg7.getLayoutParams());
        param7.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg7.setLayoutParams(param7);

    }
    /**
     * Rotates every photo by value degrees and sets each one's margin on all sides to the absolute
     * value, so -15 and 15 both give 15 px. This overwrites any margins from setInnerMargin, and a
     * later setInnerMargin call overwrites these in turn.
     */
    public void setRotation(int value){
        int margin = Math.abs(value);
        LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams) ivImg1.getLayoutParams());
        param.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(param);
        ivImg1.setRotation(value);

        LinearLayout.LayoutParams param2 = ((LinearLayout.LayoutParams) ivImg2.getLayoutParams());
        param2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(param2);
        ivImg2.setRotation(value);

        LinearLayout.LayoutParams param3 = ((LinearLayout.LayoutParams) ivImg3.getLayoutParams());
        param3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(param3);
        ivImg3.setRotation(value);

        LinearLayout.LayoutParams param4 = ((LinearLayout.LayoutParams) ivImg4.getLayoutParams());
        param4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(param4);
        ivImg4.setRotation(value);

        LinearLayout.LayoutParams param5 = ((LinearLayout.LayoutParams) ivImg5.getLayoutParams());
        param5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(param5);
        ivImg5.setRotation(value);

        LinearLayout.LayoutParams param6 = ((LinearLayout.LayoutParams) ivImg6.getLayoutParams());
        param6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(param6);
        ivImg6.setRotation(value);

        LinearLayout.LayoutParams param7 = ((LinearLayout.LayoutParams) ivImg7.getLayoutParams());
        param7.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(param7);
        ivImg7.setRotation(value);
    }

    /**
     * Changes the radius of the seven shared background drawables. Because each photo is clipped
     * to its background's outline on Lollipop and later, the photos themselves take the rounded
     * shape.
     */
    public void setCorners(int Radious){
        shapeDrawable1.setCornerRadius(Radious);
        shapeDrawable2.setCornerRadius(Radious);
        shapeDrawable3.setCornerRadius(Radious);
        shapeDrawable4.setCornerRadius(Radious);
        shapeDrawable5.setCornerRadius(Radious);
        shapeDrawable6.setCornerRadius(Radious);
        shapeDrawable7.setCornerRadius(Radious);
    }

    /**
     * Loads each photo from the file path in its Uri, scaled to fit 700 by 700, with the same
     * placeholder shown while loading and on failure. Uri.getPath gives a usable file path only
     * for file-style Uris.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);

        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);

        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);

        // The tags hold the Uri each slot currently shows. onClick sends that Uri to the editor,
        // and onDrag swaps tags to keep them matched to the images.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
    }

    /**
     * Records which slot was tapped and its current Uri in CollageEditingActivity's static fields,
     * then opens EditerActivity. The reply comes back through onActivityResult under SELECT_URI.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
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

            default:
                break;
        }
    }

    /**
     * Acts only when the result is OK, the request code is SELECT_URI and
     * CollageEditingActivity.isChanged is true; a cancelled or unchanged edit leaves the collage
     * as it was. The slot to update is found from the "imgN" string set in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    // The new photo is written to the shared list, the view and its tag together,
                    // so later clicks, swaps and list readers all see the edited file. setImageURI
                    // loads it directly, without the 700 by 700 sizing Glide used.
                    image_uris.set(0, CollageEditingActivity.selectedUri);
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
                } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Cleared even when no slot name matched, so a stale flag cannot apply a later
                // result to the wrong photo.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each photo view
     * registered for the rest of the drag so it receives the drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap image and uri tag between the dragged view and the drop target
                ImageView view_drop = (ImageView) view;
                // The dragged view comes from the PassObject that dragTouchListener passes as the
                // drag's local state.
                ImageView view_drag = (ImageView) ((PassObject) motionEvent.getLocalState()).view;

                Drawable tempDrawable = view_drag.getDrawable();
                view_drag.setImageDrawable(view_drop.getDrawable());

                view_drop.setImageDrawable(tempDrawable);

                // The tags move with the drawables, so each slot's tag still names the photo it
                // shows. image_uris swaps them too.
                Uri tempuri = (Uri) view.getTag();
                view.setTag(view_drag.getTag());
                view_drag.setTag(tempuri);
                // This runs after the tags are swapped, so each indexOf finds the Uri's current
                // position. Example: slot 1 shows A at index 0 and slot 3 shows C at index 2;
                // dropping slot 3 onto slot 1 sets slot 1's tag to C and slot 3's to A, and
                // swapping indexes 2 and 0 turns the list into C, …, A. Dropping a photo onto
                // itself swaps an index with itself and changes nothing.
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(view_drag.getTag()));
                break;
        }
        return true;
    }

    /**
     * Starts the drag on a long press. The ClipData is empty plain text, the shadow is a picture
     * of the view, and the view travels as local state. Returning true consumes the long press, so
     * the tap handler does not also open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can get it back through DragEvent.getLocalState and swap
     * its image and tag with the drop target.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }
}
