/*
 * Shows four photos in a fixed four-cell collage and lets the user restyle, edit and rearrange
 * them. onCreateView takes the Uri list from the arguments, gives each cell a transparent
 * rectangle background, loads each photo with Glide and stores its Uri as that view's tag. The
 * tags and the shared static image_uris list are updated together by edit results and drag swaps,
 * while clicks read the tags. Tapping a cell records the cell and its Uri in static fields of
 * CollageEditingActivity and opens EditerActivity, and onActivityResult reads those fields back to
 * replace that cell's photo. The public setters restyle the cells once the view exists.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_4_1 extends Fragment implements View.OnClickListener, View.OnDragListener{

    private static final String TAG = "Collage_4_1";
    /**
     * Request code for the EditerActivity launch; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int SELECT_URI = 20;

    private View rootview;

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;

    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    /**
     * Static, so it is shared by every instance and outlives the fragment. setImages reads indexes
     * 0 to 3, so it must hold at least four entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * One background per cell; setCorners changes the radius on these same objects.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_1, container, false);

        // Without arguments the list keeps whatever an earlier instance left in it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // bindView must run first, because setImages and setIvBackground write into the views it
        // looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // A corner radius of 0 keeps the cells square until setCorners is called.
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

        // From Lollipop on, clipToOutline clips each photo to its background's outline, so the
        // corner radius shows on the image itself; older versions only get the background, with no
        // clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);

        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
        }
    }

    /**
     * id is a drawable resource id; onCreateView passes CollageEditingActivity.BgId.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }


    public void setBackgroundColor(int BgColor) {
        ivBackground.setBackgroundColor(BgColor);
    }

    /**
     * Each side gets half the value by integer division, e.g. 15 gives 7 px per side. The cast
     * requires the container's parent to use FrameLayout params, otherwise it throws
     * ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets margin / 2 on every side, so two neighbouring cells end up about margin
     * apart, e.g. 20 gives 10 + 10 = 20 px; an odd 21 still gives 10 + 10.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params4);
    }

    /**
     * rotation is in degrees. Its absolute value becomes a pixel margin on every side, e.g. -15
     * gives 15 px, and this replaces any margin set by setInnerMargin.
     */
    public void setRotation(int rotation) {

        // Margin grows with the rotation angle so rotated images keep room around them
        int localIntIndex = Math.abs(rotation);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(localIntIndex, localIntIndex, localIntIndex, localIntIndex);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(localIntIndex, localIntIndex, localIntIndex, localIntIndex);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(localIntIndex, localIntIndex, localIntIndex, localIntIndex);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(localIntIndex, localIntIndex, localIntIndex, localIntIndex);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotation);

    }

    /**
     * Only the shared background drawables change; on Lollipop and later the same shapes also set
     * the clip outline of the photos.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
    }

    private void setImages() {
        // The Uri's path is opened as a plain file, so a Uri whose path is not a readable file
        // shows the error drawable. override decodes at 700 x 700 to bound memory use.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg4);

        // Each tag holds the cell's current Uri; onClick and onDrag read the tag rather than a
        // list index.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                // These static fields pass the chosen cell and its Uri to EditerActivity, and
                // onActivityResult reads them back to learn which cell to update.
                CollageEditingActivity.SelectedImg = "img1";

                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                // The launch goes through the fragment, so the result comes back to this
                // fragment's onActivityResult.
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";

                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";

                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";

                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo is replaced only when the result is OK, the request code matches and isChanged
        // has been set, presumably by the editor.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {

                if(CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI decodes the image directly, without the 700 x 700 override that
                    // Glide applies in setImages.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the cell marker stops a later result from being applied to the same
                    // cell again.
                    CollageEditingActivity.SelectedImg = "";
                }else if(CollageEditingActivity.SelectedImg.equals("img2")) {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }else if(CollageEditingActivity.SelectedImg.equals("img3")) {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }else if(CollageEditingActivity.SelectedImg.equals("img4")) {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }

                // Reset so that a later return without an edit does not reapply the old Uri.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every other drag action falls through to return true, which keeps this view receiving
        // events for the drag.
        if (event.getAction() == DragEvent.ACTION_DROP) {

            // Swap images and their uri tags between the drop target and the dragged view
            ImageView container = (ImageView) v;
            // The local state is the PassObject built in onLongClick, and it carries the view
            // being dragged.
            PassObject obj = (PassObject) event.getLocalState();

            ImageView dragged = (ImageView) obj.view;
            // The dragged drawable is saved before it is overwritten, so the two cells exchange
            // pictures.
            Drawable drag_drawable = dragged.getDrawable();
            dragged.setImageDrawable(container.getDrawable());
            container.setImageDrawable(drag_drawable);

            // The target's Uri is read before its tag is replaced, so it can then go to the
            // dragged view.
            Uri container_uri = (Uri) v.getTag();

            v.setTag(dragged.getTag());
            dragged.setTag(container_uri);
            // After the tag swap, indexOf finds both Uris and the list entries are exchanged.
            // Example: for [A,B,C,D], dropping cell 1 (A) on cell 3 (C) gives tags cell3=A and
            // cell1=C, indexes 0 and 2, and the list becomes [C,B,A,D]. Dropping a cell on itself
            // swaps an index with itself and changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragged.getTag()));
        }

        return true;
    }

    /**
     * Holds the dragged view so the drop handler can reach it through the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty; the real payload goes through the local state instead.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flags 0 start an ordinary drag within this window, with a shadow drawn from the
            // pressed view.
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);

            // Returning true consumes the long press, so the cell's click handler does not also
            // fire.
            return true;
        }
    }

}
