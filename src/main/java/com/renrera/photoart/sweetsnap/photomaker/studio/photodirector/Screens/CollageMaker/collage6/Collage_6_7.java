/*
 * Shows a six-tile photo collage as a fragment and lets the user edit it. When the view is
 * created, the fragment reads the picture URIs from its arguments into the static list image_uris,
 * loads each one into a touchable tile, and applies the background image chosen in
 * CollageEditingActivity. Public setters let the host change the margins, rotation, corner radius
 * and background. A tap records the tile in CollageEditingActivity's static fields and opens
 * EditerActivity, and onActivityResult reads those same fields back to replace that tile. A long
 * press starts a drag, and a drop swaps two tiles' pictures and their places in image_uris.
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

public class Collage_6_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_6_7";

    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;
    /**
     * Holds the picture URIs in tile order, so index 0 is ivImg1 and index 5 is ivImg6. The list
     * is static, so every instance shares it, and it outlives the fragment. onActivityResult and
     * onDrag keep it in step with the tiles' tags.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    /**
     * This is the request code passed to startActivityForResult. onActivityResult only acts on a
     * result that carries this code.
     */
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_6_7, container, false);
        Bundle bundle = this.getArguments();
        // With no arguments the static list is left unchanged, so the tiles show whatever list an
        // earlier instance left behind.
        if (bundle != null){
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run first, because setImages and setIvBackground write into the views it
        // looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Gives each tile its own square, transparent GradientDrawable as a background. It also
     * attaches the long-press, click and drag listeners to each of the six tiles.
     */
    private void bindView() {
        // Every tile starts with a radius of zero, which means square corners. setCorners changes
        // this radius later on the same drawable objects.
        int corners = 0;

        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));


        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(corners);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));


        // This container is the view whose layout params setOuterMargin casts to
        // FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A new dragTouchListener is created for each tile. The listener holds no state, so a
        // single instance would behave the same way.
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
        // setClipToOutline only exists from Lollipop onward. With it, each tile's image is cut to
        // its background's outline, so the corner radius also rounds the picture itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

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
        } else
        {
            // Before Lollipop the older setBackgroundDrawable call is used. No clipping is set
            // here, so the rounded corners only affect the background.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }

    }


    /**
     * Takes a drawable resource id and shows it as the image of the view behind the tiles.
     */
    public void setIvBackground(int ResInt) {
        ivBackground.setImageResource(ResInt);
    }

    /**
     * Takes a colour value, not a resource id, and paints it behind the background image.
     */
    public void setBackgroundColor(int ResInt) {
        ivBackground.setBackgroundColor(ResInt);
    }

    /**
     * Applies the outer spacing around the tile container.
     */
    public void setOuterMargin(int inMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Each margin gets half of the value. For example, an input of 20 gives a 10 px margin on
        // all four sides.
        inMargin = inMargin / 2;
        layoutParams.setMargins(inMargin, inMargin, inMargin, inMargin);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    /**
     * Applies the spacing between tiles. Each tile's params are cast to LinearLayout.LayoutParams,
     * so each tile must sit directly inside a LinearLayout.
     */
    public void setInnerMargin(int inMargin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        // Each tile gets half of the gap on every side, so two neighbouring tiles together leave
        // the full gap between them. For example, 20 gives 10 on each tile and 20 between them.
        inMargin = inMargin / 2;
        layoutParams1.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg4.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg5.setLayoutParams(layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg6.setLayoutParams(layoutParams6);


    }

    /**
     * Turns every tile by the same angle in degrees. This also replaces any inner margin set
     * earlier, because the margins are overwritten here.
     */
    public void setRotation(int rotation) {
        // The margin grows with the size of the angle, whatever its sign, so a tilted tile gets
        // more room. For example, -15 or 15 both give a 15 px margin on every side of each tile.
        int inMargin = Math.abs(rotation);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams1.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg1.setLayoutParams(layoutParams1);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams2.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg2.setLayoutParams(layoutParams2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        layoutParams3.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg3.setLayoutParams(layoutParams3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        layoutParams4.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg4.setLayoutParams(layoutParams4);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        layoutParams5.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg5.setLayoutParams(layoutParams5);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        layoutParams6.setMargins(inMargin, inMargin, inMargin, inMargin);
        ivImg6.setLayoutParams(layoutParams6);
        ivImg6.setRotation(rotation);
    }

    /**
     * Changes the radius of the six background drawables in place. Since these objects are the
     * tiles' backgrounds, the new radius shows on the tiles without setting the backgrounds again.
     */
    public void setCorners(int i) {

        shapeDrawable1.setCornerRadius(i);
        shapeDrawable2.setCornerRadius(i);
        shapeDrawable3.setCornerRadius(i);
        shapeDrawable4.setCornerRadius(i);
        shapeDrawable5.setCornerRadius(i);
        shapeDrawable6.setCornerRadius(i);
    }

    /**
     * Requires image_uris to hold at least six entries. With fewer, get throws
     * IndexOutOfBoundsException before every tile is filled.
     */
    private void setImages() {

        // Each URI's path is treated as a local file, so this expects file-style URIs. Glide
        // decodes the picture at 700 by 700 and shows R.drawable.image while loading or when
        // loading fails.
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
                .error(R.drawable.image).into(ivImg2);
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

        // The tag holds each tile's current URI. onClick passes it to the editor, and onDrag swaps
        // it along with the picture.
        ivImg1.setTag( image_uris.get(0));
        ivImg2.setTag( image_uris.get(1));
        ivImg3.setTag( image_uris.get(2));
        ivImg4.setTag( image_uris.get(3));
        ivImg5.setTag( image_uris.get(4));
        ivImg6.setTag( image_uris.get(5));

    }

    /**
     * Only the six tile ids are handled here. A click on any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Image1:
                // The tile key and URI go into static fields on CollageEditingActivity before the
                // editor opens. That way onActivityResult knows which tile to update when the
                // editor returns.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri  = (Uri) ivImg1.getTag();
                // The editor is started from this fragment, so the result comes back to this
                // fragment's onActivityResult with SELECT_URI.
                startActivityForResult(new Intent(getActivity(), EditerActivity.class),SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri  = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri  = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri  = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri  = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri  = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;

        }
    }

    /**
     * Acts only when the result is RESULT_OK with SELECT_URI and CollageEditingActivity.isChanged
     * is true. In that case, the new selectedUri replaces the picture, the tag and the list entry
     * of the tile named by SelectedImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI){
                if (CollageEditingActivity.isChanged) {
                    // The key set in onClick picks the tile and the matching list index: "img1" is
                    // index 0, and so on up to "img6" at index 5. If the key matches none of
                    // these, no tile changes, but isChanged is still cleared.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI decodes the image directly, without Glide's 700 by 700 size
                        // limit.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the key stops a later result from updating the same tile again.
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
                    // Resetting the flag means a later OK result with no edit leaves the tiles as
                    // they are.
                    CollageEditingActivity.isChanged = false;
                }
            }

    }

    /**
     * Returns true for every drag action. That includes ACTION_DRAG_STARTED, which lets each tile
     * register to receive the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap drawables and uri tags between the target and the dragged view
        if(event.getAction() == DragEvent.ACTION_DROP){
            // v is the tile that was dropped on. view2 is the tile being dragged, taken from the
            // PassObject that onLongClick passed as local state.
            ImageView view = (ImageView) v;
            // The cast works because onLongClick always passes a PassObject as the local state. A
            // drag started anywhere else would need to pass the same type.
            PassObject passObject = (PassObject) event.getLocalState();
            ImageView view2 = (ImageView) passObject.view;

            Drawable tempDrawable = view2.getDrawable();
            view2.setImageDrawable(view.getDrawable());
            view.setImageDrawable(tempDrawable);
            // The tags are swapped along with the drawables, so each tile's URI still matches the
            // picture it shows. Dropping a tile onto itself swaps it with itself and changes
            // nothing.
            Uri tempUri = (Uri) v.getTag();
            v.setTag(view2.getTag());
            view2.setTag(tempUri);
            // Once the tags are swapped, the two URIs switch places in the list. For example,
            // dragging tile 1 (A) onto tile 3 (C) in [A,B,C,...] gives indexOf(A)=0 and
            // indexOf(C)=2, so the list becomes [C,B,A,...]. indexOf finds the first match, so if
            // two tiles hold equal URIs, the swap uses the first one's position.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view2.getTag()));
        }
        // Returning true here marks the event as handled for every action, not only for a drop.
        return true;
    }

    /**
     * A long press on a tile starts a drag of that tile, and the tile itself serves as the drag
     * shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler only needs the local state, not the
            // clip contents.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The PassObject carries the source view through the drag, and onDrag reads it back on
            // drop. The flags value of 0 keeps the drag within this window.
            view.startDrag(data,shadowBuilder,new PassObject(view),0);
            return true;
        }
    }

    /**
     * Wraps the dragged tile so it can travel as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
