/*
 * Shows a six-photo collage whose cells are filled from a static list of image uris and can be
 * restyled, edited and rearranged. On creation the uris come from the fragment arguments and are
 * loaded into six touch image views, each backed by its own transparent rectangle drawable. Public
 * setters let the host change the background image or colour, the outer and inner spacing, a
 * shared rotation and the corner radius. A tap records the chosen cell and its uri in static
 * fields of CollageEditingActivity and opens the editor, and onActivityResult writes the edited
 * uri back into the list, the view and its tag. A long press starts a drag, and a drop swaps
 * images, tags and list entries between the two cells, so list slot n always describes cell n+1.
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

public class Collage_6_18  extends Fragment implements View.OnClickListener, View.OnDragListener{
    private static final String TAG = "Collage_6_18";
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives any one of
     * them. Slots 0 to 5 belong to cells 1 to 6, and onActivityResult and onDrag keep that mapping
     * when images change or move.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code sent with the editor intent; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int SELECT_URI = 20;
    /**
     * One drawable per cell so each can serve as that view's background and clip outline;
     * setCorners changes all six together.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_6_18, container, false);
        // Without arguments the list is left as it is, so a new instance shows whatever uris a
        // previous one left behind.
        Bundle extras = getArguments();
        if (extras != null) {
            image_uris = extras.getParcelableArrayList("urls");
        }
        // bindView must run first because setImages and setIvBackground read the view fields it
        // assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }
    private void bindView() {

        // Each drawable starts as a transparent rectangle with radius 0, so cells look square
        // until setCorners gives them a radius.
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
        // Each cell reacts in three ways: a long press starts a drag, a tap opens the editor, and
        // the cell also accepts drops from the other cells.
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

        // From API 21 on, clipToOutline makes each cell clip its photo to its background outline,
        // so a corner radius set on the drawable also rounds the photo; on older versions the
        // drawable is only a background and the photo keeps square corners.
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
        }else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }

    }

    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    public void setOuterMargin(int margin){
        // The cast requires the container to sit directly inside a FrameLayout; any other parent
        // makes it throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)fl_Container_Fragment.getLayoutParams();
        // Integer halving: a margin of 10 gives 5 on each side, and 7 gives 3.
        int m = margin/2;
        params.setMargins(m,m,m,m);
        fl_Container_Fragment.setLayoutParams(params);
    }

    public void setInnerMargin(int margin){
        // Each cell gets half the value on all sides, so two neighbouring cells together leave a
        // gap of about the full margin; for example 12 gives 6 per side and a 12-pixel gap between
        // cells.
        int m = margin/2;

        // Each cast requires the cell to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivImg1.getLayoutParams();
        params.setMargins(m,m,m,m);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)ivImg2.getLayoutParams();
        params.setMargins(m,m,m,m);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)ivImg3.getLayoutParams();
        params.setMargins(m,m,m,m);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)ivImg4.getLayoutParams();
        params.setMargins(m,m,m,m);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)ivImg5.getLayoutParams();
        params.setMargins(m,m,m,m);
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams)ivImg6.getLayoutParams();
        params.setMargins(m,m,m,m);
        ivImg6.setLayoutParams(params);
    }

    /**
     * Every cell turns about its own centre by the same angle, and its margins are set to the
     * angle's magnitude in pixels; for example -15 turns each cell 15 degrees counter-clockwise
     * and sets 15-pixel margins. The call overwrites any spacing set by setInnerMargin, and
     * setInnerMargin in turn overwrites these margins.
     */
    public void setRotation(int rotation){
        // Margins use the magnitude; the rotation itself keeps its sign
        int abs = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivImg1.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);
        params = (LinearLayout.LayoutParams)ivImg2.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        params = (LinearLayout.LayoutParams)ivImg3.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams)ivImg4.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);

        params = (LinearLayout.LayoutParams)ivImg5.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

        params = (LinearLayout.LayoutParams)ivImg6.getLayoutParams();
        params.setMargins(abs, abs, abs, abs);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);
    }

    /**
     * The radius is in pixels and is applied to all six background drawables at once; it rounds
     * the photos themselves only where clipToOutline was enabled in bindView.
     */
    public void setCorners(int corners){
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
        shapeDrawable6.setCornerRadius(corners);
    }

    private void setImages() {
        // Each load builds a File from the uri's path, so only uris with a file path resolve to an
        // image. Loads are capped at 700 by 700 pixels and show the same placeholder while loading
        // and on error. The list must hold at least six entries or get throws
        // IndexOutOfBoundsException.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);

        // The tags hold each cell's current uri; onClick reads them to tell the editor which image
        // to open, and onDrag swaps them together with the images.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }

    @Override
    public void onClick(View v) {
        // Each case stores a key from img1 to img6 and the cell's uri in the activity's static
        // fields before starting the editor; onActivityResult relies on that key to find which
        // cell to update.
        switch (v.getId()) {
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

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three must hold: the editor returned RESULT_OK, the request is the editor one, and
        // the activity's isChanged flag is set. Otherwise nothing changes and the flag is not
        // reset.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            // The stored key picks the cell; its list slot, image and tag all take the returned
            // uri. setImageURI loads it directly rather than through Glide, so the 700-pixel cap
            // does not apply. Clearing the key stops a later result from being applied to the same
            // cell again.
            if (CollageEditingActivity.SelectedImg.equals("img1")) {

                image_uris.set(0,CollageEditingActivity.selectedUri);
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg="";
            }
            else if (CollageEditingActivity.SelectedImg.equals("img2")) {

                image_uris.set(1,CollageEditingActivity.selectedUri);
                ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                ivImg2.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg="";
            }
            else if (CollageEditingActivity.SelectedImg.equals("img3")) {

                image_uris.set(2,CollageEditingActivity.selectedUri);
                ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                ivImg3.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg="";
            }
            else if (CollageEditingActivity.SelectedImg.equals("img4")) {

                image_uris.set(3,CollageEditingActivity.selectedUri);
                ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                ivImg4.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg="";
            }
            else if (CollageEditingActivity.SelectedImg.equals("img5")) {

                image_uris.set(4,CollageEditingActivity.selectedUri);
                ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                ivImg5.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg="";
            }
            else if (CollageEditingActivity.SelectedImg.equals("img6")) {

                image_uris.set(5,CollageEditingActivity.selectedUri);
                ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                ivImg6.setTag(CollageEditingActivity.selectedUri);

                CollageEditingActivity.SelectedImg="";
            }
            // The flag is cleared after any accepted result, even when the key matches no cell.
            CollageEditingActivity.isChanged = false;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is handled. Every other action reaches the true return, and returning true
        // for the drag-start event is what makes the system send later events, including the drop,
        // to this view.
        final int action = event.getAction();
        switch (action){
            case DragEvent.ACTION_DROP:
                // Swap images and their uri tags between the dragged view and the drop target
                final PassObject passObject = (PassObject) event.getLocalState();
                // The local state is the PassObject created in onLongClick, and its view is the
                // cell being dragged.
                final View view = passObject.view;
                // bckView is the cell dropped on and targetView the cell that was dragged; their
                // drawables trade places.
                final ImageView bckView = (ImageView) v;
                final ImageView targetView = (ImageView) view;
                final Drawable dropDrawable = targetView.getDrawable();
                final Drawable transferDrawable = bckView.getDrawable();
                targetView.setImageDrawable(transferDrawable);
                bckView.setImageDrawable(dropDrawable);

                // Worked case: cell 1 holds A and cell 3 holds C, and cell 1 is dropped on cell 3.
                // After the tag swap, cell 3 holds A and cell 1 holds C. indexOf(A) is 0 and
                // indexOf(C) is 2, and swapping those slots gives C in slot 0 and A in slot 2,
                // which matches the cells again. Dropping a cell on itself, or two cells with
                // equal uris, finds one index twice and leaves the list unchanged.
                final Uri dropUri = (Uri)v.getTag();
                final Uri fromUri = (Uri)targetView.getTag();
                v.setTag(fromUri);
                targetView.setTag(dropUri);
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(targetView.getTag()));
                break;
        }

        // True for every event, so each cell keeps receiving the events of every drag.
        return true;
    }

    /**
     * Long-press handler shared in behaviour by all six cells; each cell gets its own instance.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            PassObject passObject = new PassObject(v);
            // The clip data is empty, since the dragged view travels as local state. Flag 0 keeps
            // the drag inside this window.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, passObject, 0);
            // Returning true consumes the long press, so the tap handler does not also run and
            // open the editor.
            return true;
        }
    }

    /**
     * Carries the dragged view from onLongClick to onDrag through the drag's local state.
     */
    class PassObject{
        View view;
        PassObject(View v) {
            view = v;
        }
    }
}
