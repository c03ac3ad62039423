/*
 * Shows eight photos in a fixed collage layout inside a fragment and lets the user restyle, edit
 * and rearrange them. onCreateView takes the URI list from the arguments, wires every tile, loads
 * the photos with Glide and applies the background id held in CollageEditingActivity. The public
 * setters change margins, rotation, corner rounding and the backdrop of the views already bound. A
 * tap stores the tile's key and URI in CollageEditingActivity's static fields and opens
 * EditerActivity, and onActivityResult reads those same fields back to replace that tile. A long
 * press starts a drag, and dropping onto another tile swaps the two pictures, their URI tags and
 * their places in image_uris.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8;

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

/**
 * The fragment is itself the click and drag listener of all eight tiles, so onClick tells them
 * apart by view id and onDrag by the view it is handed.
 */
public class Collage_8_8 extends Fragment implements View.OnClickListener, View.OnDragListener {


    /**
     * Request code used when opening the editor; onActivityResult ignores results that carry any
     * other code.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = Collage_8_8.class.getSimpleName();
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * view. Index i holds the URI of tile i+1, and setImages needs at least eight entries or
     * ArrayList.get throws.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8;
    private View rootview;
    /**
     * One shape per tile, kept as fields so setCorners can change the radius after the shapes are
     * attached as backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7, shapeDrawable8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_8_8, container, false);
        if (getArguments() != null) {
            // The shared list is replaced only when arguments exist; without them the list left by
            // an earlier instance is reused.
            image_uris = getArguments().getParcelableArrayList("urls");
        }
        // bindView must run first because setImages and setIvBackground both use the views it
        // looks up.
        bindView();
        setImages();

        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {

        // Each tile gets its own transparent rectangle with zero radius, so the tile starts square
        // and shows nothing behind the photo.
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


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground = rootview.findViewById(R.id.iv_Background);

        // Every tile gets a long-press drag starter, this fragment as click and drop handler, and
        // its shape as background.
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

        // On API 21 and later clipToOutline crops each photo to its background shape, which is
        // what makes setCorners round the pictures; older versions only get the background set.
        // After this block each tile holds the shape with its own number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
     * Takes a drawable resource id and shows it as the image of the backdrop view.
     */
    public void setIvBackground(int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * Despite the name, the argument is a color value, painted as the backdrop view's background
     * behind its image.
     */
    public void setBackgroundColor(int backgroundId) {
        ivBackground.setBackgroundColor(backgroundId);
    }

    /**
     * Halves the margin with integer division and applies it on all four sides of the container,
     * e.g. 15 gives 7 px each side. The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {


        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int s = margin / 2;
        params.setMargins(s, s, s, s);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Gives every tile the same margin of margin/2 on all sides, so two tiles side by side in one
     * row end up about margin apart. For example, margin 10 gives 5 px per side and 10 px between
     * neighbours. setRotation writes these same margins, so whichever runs last wins.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int s = margin / 2;

        params.setMargins(s, s, s, s);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg7.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(s, s, s, s);
        ivImg8.setLayoutParams(params);
    }

    public void setRotation(int rotation) {
        LinearLayout.LayoutParams params;

        // The absolute angle doubles as the margin so rotated tiles get room away from their
        // neighbours. For example, -12 gives 12 px margins and a -12 degree turn.
        int r = Math.abs(rotation);

        params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();

        params.setMargins(r, r, r, r);
        ivImg1.setLayoutParams(params);
        // View.setRotation turns the tile around its pivot in degrees without changing its layout
        // bounds.
        ivImg1.setRotation(rotation);


        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);


        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);


        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(r, r, r, r);
        ivImg8.setLayoutParams(params);
        ivImg8.setRotation(rotation);
    }

    /**
     * Changes the shapes already attached as backgrounds, so the new radius reaches the tiles
     * without setting the backgrounds again.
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
     * Glide decodes each file at a 700 by 700 target size and shows R.drawable.image while loading
     * or when the file cannot be read.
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
        // The tag on each tile is the source of truth for which URI that tile shows; onClick and
        // onDrag both read it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));
    }

    @Override
    public void onClick(View view) {
        // Each case records the tile key and its current URI in CollageEditingActivity's static
        // fields before opening the editor, because onActivityResult relies on those fields to
        // know which tile to update.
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
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK (-1) for SELECT_URI and only when the editor set isChanged. A
        // cancelled or unchanged edit leaves the tile as it was.
        if (resultCode == -1 && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {

            // The key stored by onClick picks the slot. The new URI goes into image_uris, the
            // tile's image and its tag so all three stay in step. Clearing SelectedImg afterwards
            // stops a later result from hitting the same tile again.
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                // This path uses setImageURI, not Glide, so the edited picture is shown without
                // the 700 by 700 resize or the placeholder.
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
            } else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                image_uris.set(7, CollageEditingActivity.selectedUri);
                ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                ivImg8.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg = "";
            }
            // Reset even when no key matched, so a stale flag cannot trigger a replacement on the
            // next result.
            CollageEditingActivity.isChanged = false;
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Every action other than ACTION_DROP falls through untouched, but the method still
        // returns true for all of them.
        int dragEvent1 = dragEvent.getAction();
        switch (dragEvent1) {
            case DragEvent.ACTION_DROP:
                // swap image and uri tag between the drop target and the dragged view
                ImageView iv1 = (ImageView) view;
                // The dragged tile comes from the local state set in dragTouchListener, so a drop
                // only works for drags started by this fragment's tiles.
                ImageView iv2 = (ImageView) (((PassObject) dragEvent.getLocalState()).view);
                Drawable tempDrawable = iv2.getDrawable();
                iv2.setImageDrawable(iv1.getDrawable());
                iv1.setImageDrawable(tempDrawable);
                // The URI tag moves with the drawable. onClick reads the tag, so after a swap the
                // editor opens the image the user now sees in that tile. image_uris swaps them too.
                Uri tempUri1 = (Uri) view.getTag();
                view.setTag(iv2.getTag());
                iv2.setTag(tempUri1);
                // The tags were already swapped, so each index lookup finds the other tile's old
                // slot. For example, dropping tile 2 (uri B) on tile 5 (uri E): view's tag is now
                // B, found at 1, and iv2's tag is E, found at 4; swapping 1 and 4 matches the
                // tiles. Dropping a tile on itself swaps an index with itself and changes nothing.
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(iv2.getTag()));

                break;
        }
        // Returning true from ACTION_DRAG_STARTED is what makes Android keep sending later events,
        // including the drop, to this view.
        return true;
    }

    /**
     * Carries the view being dragged through startDrag's local state to onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * Long press rather than touch starts the drag, so a normal tap still reaches onClick.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop reads only the local state, not the
            // clipboard contents.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The shadow is a copy of the tile itself, and flags 0 keeps the drag inside this
            // window.
            view.startDrag(clipData, shadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press, so no click event follows the drag.
            return true;
        }
    }
}
