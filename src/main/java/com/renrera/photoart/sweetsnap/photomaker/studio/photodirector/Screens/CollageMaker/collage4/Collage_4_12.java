/*
 * Shows four pictures in a fixed collage layout, each in its own touch image view with a tag
 * holding the uri it shows, over a background image. The list of uris comes from the fragment
 * arguments and is read by index into the four cells. Public setters let the host change the
 * background, margins, rotation and corner radius of the cells. A click stores the cell and uri in
 * static fields of CollageEditingActivity and opens EditerActivity; the result handler reads those
 * fields back to replace that cell. A long press starts a drag, and dropping on another cell swaps
 * the pictures, tags and list entries.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4;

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

public class Collage_4_12 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootview;
    LinearLayout fl_Container_Fragment;

    /**
     * Request code for the editor; onActivityResult only acts on results carrying this code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so every instance shares it and it outlives the fragment; setImages reads indices 0
     * to 3, so it must hold at least four entries or get throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    ImageView ivBackground;

    CollageTouchImageView ivImg1;
    CollageTouchImageView ivImg2;
    CollageTouchImageView ivImg3;
    CollageTouchImageView ivImg4;

    /**
     * One shape per cell, kept as fields so setCorners can change each radius after the views are
     * built.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    private static final String TAG = "Collage_4_12";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the framework, which attaches it.
        rootview = inflater.inflate(R.layout.fragment_collage_4_12, container, false);
        Bundle args = getArguments();
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }

        // bindView must come first: setImages and setIvBackground use the view fields it assigns.
        bindView();
        setImages();
        // Starts with the background id currently held in the host activity's static field.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0.0f);
        // Transparent fill, so the shape adds no colour and only its corner radius matters once it
        // is used as the clip outline.
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0.0f);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable3 = new GradientDrawable();
        shapeDrawable3.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable3.setCornerRadius(0.0f);
        shapeDrawable3.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable4 = new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0.0f);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Long press begins a drag, a click opens the editor, and the same view also accepts drops
        // from the other cells.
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

        // From API 21 clipping to the background outline makes the corner radius cut the picture
        // itself; older versions lack setClipToOutline, so there the radius only shapes the
        // transparent background.
        if (Build.VERSION.SDK_INT >= 21) {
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
     * id is a drawable resource shown as the background picture.
     */
    public void setIvBackground(int id) {
		ivBackground.setImageResource(id);
    }

    /**
     * Colours the view behind its image, so it shows only where the background picture is
     * transparent or absent.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side; e.g. margin 20 gives 10 px on all four sides. The cast
     * requires the container's parent to be a FrameLayout, otherwise ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params2);
    }

    /**
     * Half the value on every side of each cell, so two neighbours are separated by the full
     * value: margin 20 gives 10 + 10 = 20 between cells but 10 at the outer edge.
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
     * The absolute rotation value is reused as a margin in pixels; e.g. -15 rotates each cell by
     * -15 degrees and gives 15 px on every side. These margins overwrite the ones from
     * setInnerMargin, and a later setInnerMargin overwrites these.
     */
    public void setRotation(int rotation) {
        int pos_rot = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(pos_rot, pos_rot, pos_rot, pos_rot);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(pos_rot, pos_rot, pos_rot, pos_rot);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(pos_rot, pos_rot, pos_rot, pos_rot);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(pos_rot, pos_rot, pos_rot, pos_rot);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotation);
    }

    /**
     * The shapes are the cells' backgrounds and clip outlines, so the new radius reaches the cells
     * without touching the views.
     */
    public void setCorners(int radius) {
        shapeDrawable1.setCornerRadius(radius);
        shapeDrawable2.setCornerRadius(radius);
        shapeDrawable3.setCornerRadius(radius);
        shapeDrawable4.setCornerRadius(radius);
    }

    /**
     * Each uri is turned into a File from its path, so only file-style uris load; override caps
     * the decoded size at 700 x 700 and the same drawable serves as placeholder and error image.
     */
    private void setImages() {
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);

        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);

        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);

        // Tags record which uri each cell shows; onClick and the drop handler read them instead of
        // indexing the list.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View view) {
        // All four cases follow the same pattern and differ only in the cell they name.
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The chosen cell and its uri travel through static fields rather than intent
                // extras; the result handler reads SelectedImg to decide which cell to update.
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
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK
        if (resultCode == -1 && requestCode == SELECT_URI) {

            // Nothing changes unless the editor set isChanged, even when the result is OK.
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    // List, picture and tag are updated together so the list index, the displayed
                    // image and the tag agree. setImageURI decodes directly, without the 700 x 700
                    // limit used in setImages.
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Cleared so a later result cannot be applied to this cell again.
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
                }
                // Reset even when SelectedImg matched no cell, so a stale flag cannot apply a
                // later result.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returning true for every action, including the drag start, is what keeps each view
        // receiving events up to the drop; only the drop itself does any work.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP: {
                // Swap images and their uri tags between the dragged and the target view
                ImageView dropLayout = (ImageView) view;
                // The local state is the PassObject built in dragTouchListener. Dropping a cell on
                // itself swaps it with itself and leaves everything unchanged.
                PassObject object = (PassObject) dragEvent.getLocalState();
                ImageView sourceLayout = (ImageView) object.view;
                Drawable img2 = dropLayout.getDrawable();
                Drawable img1 = sourceLayout.getDrawable();
                sourceLayout.setImageDrawable(img2);
                dropLayout.setImageDrawable(img1);

                // Tags move with the drawables so that a later click opens the image now shown.
                // image_uris swaps them too, so its order stays the on-screen order.
                Uri uri1 = (Uri) view.getTag();
                Uri uri2 = (Uri) sourceLayout.getTag();
                view.setTag(uri2);
                sourceLayout.setTag(uri1);
                // indexOf runs after the tags are swapped, and both uris must be in the list or it
                // returns -1 and swap throws. E.g. list [a,b,c,d], drag cell 1 (a) onto cell 3
                // (c): view tag becomes a, source tag c, indexOf gives 0 and 2, list becomes
                // [c,b,a,d].
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(sourceLayout.getTag()));

                break;
            }
        }
        return true;
    }

    /**
     * Named class so each cell gets its own instance; the source view travels as local state, so
     * the ClipData carries only empty text.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Flags 0 limit the drag to this window, which is what makes getLocalState available
            // to the drop handler.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can find the drop's source cell.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
