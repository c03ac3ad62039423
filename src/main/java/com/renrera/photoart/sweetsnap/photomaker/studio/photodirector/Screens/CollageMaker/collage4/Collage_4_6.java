/*
 * A fragment that lays out four photos as one collage over a background image and lets the user
 * edit, restyle and rearrange them. onCreateView inflates the layout and reads the uri list from
 * the "urls" argument into a static list. It then wires the four cells, loads each photo with
 * Glide and applies the background id held by CollageEditingActivity. The host changes background,
 * margins, rotation and corner radius through the public setters. A tap opens EditerActivity using
 * static fields of CollageEditingActivity that onActivityResult reads back, and a long-press drag
 * swaps two cells' photos.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_4_6 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_4_6";
    private View rootview;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;
    /**
     * Static, so every instance shares it, and entries 0 to 3 belong to ivImg1 to ivImg4 in that
     * order. setImages reads exactly these four indexes, so the list must hold at least four uris
     * or get throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Request code sent with startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_4_6, container, false);
        Bundle bundle = getArguments();
        // Without arguments the static list keeps whatever a previous instance left in it.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView has to run before setImages, since setImages loads into the ivImg fields that
        // bindView assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Gives each cell its own transparent, square-cornered GradientDrawable as background and
     * keeps the drawables in fields, so setCorners can later change their radius in place. It also
     * routes long-click, click and drag events of all four cells to this fragment.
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


        // setClipToOutline needs API 21, and it makes the photo follow the background's rounded
        // outline. Older devices only get the background, so the photo itself keeps square corners
        // there.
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

    public void setIvBackground(int resourceId) {
        this.ivBackground.setImageResource(resourceId);
    }

    public void setBackgroundColor(int color) {
        this.ivBackground.setBackgroundColor(color);
    }

    /**
     * Uses half the value on every side, so 20 gives 10 px all round. The cast needs the
     * container's parent to be a FrameLayout, otherwise it throws ClassCastException.
     */
    public void setOuterMargin(int outer_margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int margin = outer_margin / 2;
        params.setMargins(margin, margin, margin, margin);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each cell gets half the value on all sides, so neighbouring cells end up a full inner_margin
     * apart. For example, 10 gives 5 px per side and a 10 px gap between two cells. The casts need
     * each cell's parent to be a LinearLayout.
     */
    public void setInnerMargin(int inner_margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int margin = inner_margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        margin = inner_margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        margin = inner_margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        margin = inner_margin / 2;
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);
    }

    /**
     * The margin equals the absolute angle, so -15 degrees gives 15 px on every side and leaves
     * room for the tilted cell. This replaces any margin set earlier by setInnerMargin.
     */
    public void setRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);
    }

    /**
     * These drawables are the cells' current backgrounds, so changing their radius reshapes the
     * cells without setting the backgrounds again.
     */
    public void setCorners(int radious) {
        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
    }

    /**
     * Each uri's path is opened as a File, so the uris must be file uris whose path can be read.
     * override caps decoding at 700x700, and R.drawable.image fills the cell while loading or when
     * loading fails.
     */
    private void setImages() {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700)).
                placeholder(R.drawable.image)).
                error(R.drawable.image)).into(ivImg1);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700)).
                placeholder(R.drawable.image)).
                error(R.drawable.image)).into(ivImg2);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700)).
                placeholder(R.drawable.image)).
                error(R.drawable.image)).into(ivImg3);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700)).
                placeholder(R.drawable.image)).
                error(R.drawable.image)).into(ivImg4);

        // The tag records which uri a cell shows; onClick, onActivityResult and onDrag rely on it
        // instead of the list index.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));

    }

    @Override
    public void onClick(View view) {
        // The chosen cell's name and uri travel through static fields of CollageEditingActivity,
        // which EditerActivity and onActivityResult read, rather than through the intent.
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Nothing happens unless isChanged was set elsewhere, and the
        // SelectedImg string set in onClick picks the cell to update.
        if (resultCode == -1 && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads the edited picture directly, without Glide, so the 700x700
                    // cap and the placeholder do not apply to it.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the name keeps a later result from matching this cell again.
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
                // Reset so that a later RESULT_OK without an edit does not replace any photo.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        // Only the drop acts. Returning true for every event is needed, because a view that
        // returns false at ACTION_DRAG_STARTED receives no further events, including the drop.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetimageView = ((ImageView) view);
            // The local state is the PassObject that onLongClick created, which carries the cell
            // where the drag began.
            ImageView oldimageView = (ImageView) ((PassObject) dragEvent.getLocalState()).view;

            // Swap images and uri tags between the dragged view and the drop target
            Drawable temp = ((ImageView) oldimageView).getDrawable();

            ((ImageView) oldimageView).setImageDrawable(((ImageView) targetimageView).getDrawable());

            ((ImageView) targetimageView).setImageDrawable(temp);

            // The tags are swapped along with the drawables, so each uri follows its picture.
            Uri tempUri = (Uri) view.getTag();
            view.setTag(((ImageView) oldimageView).getTag());
            ((ImageView) oldimageView).setTag(tempUri);
            // After the tag swap, indexOf finds both uris by equality and swaps their list entries
            // so the list order again matches the cells. For example, dragging cell 1 (A, index 0)
            // onto cell 3 (C, index 2) turns [A,B,C,D] into [C,B,A,D]. A drop onto the starting
            // cell swaps an entry with itself and changes nothing. If one uri appears twice,
            // indexOf finds only its first position.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(oldimageView.getTag()));
        }

        return true;
    }

    /**
     * A long-press starts the drag; returning true consumes the press, so the click that would
     * open the editor does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty because the dragged cell travels as local state, which is only
            // visible inside this app.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PassObject(view), 0);

            return true;
        }
    }

    /**
     * Holds the view where a drag started, passed as local state to startDrag and read back in
     * onDrag.
     */
    class PassObject {

        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

}
