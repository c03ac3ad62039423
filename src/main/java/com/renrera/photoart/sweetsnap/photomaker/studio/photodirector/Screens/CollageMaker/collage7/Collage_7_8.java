/*
 * Shows a seven-photo collage on a fixed layout and lets the user restyle, edit and rearrange the
 * photos. onCreateView takes the photo Uris from the arguments, bindView finds the seven slots and
 * gives each its own outline drawable, and setImages loads one Uri per slot in list order, storing
 * that Uri as the slot's tag. A tap hands the slot's name and Uri to CollageEditingActivity's
 * static fields and starts EditerActivity; onActivityResult reads those fields back to update the
 * slot. A long press starts a drag, and a drop on another slot swaps pictures, tags and list
 * entries, so image_uris, the tags and the pictures stay in the same order.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7;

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

public class Collage_7_8 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_7_8";
    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult acts only on
     * results carrying this same value.
     */
    public static final int SELECT_URI = 20;
    private View rootview;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7;
    /**
     * Static, so every instance of this fragment shares one list. Index i backs slot i+1, and
     * setImages reads indexes 0 through 6, so the list must hold at least seven Uris or an
     * IndexOutOfBoundsException is thrown.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();

    /**
     * One drawable per slot, kept as fields so setCorners can change the radius of the backgrounds
     * already attached to the views.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7;

    /**
     * Inner container whose margins setOuterMargin changes; its layout params are cast to
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the calls below matters: bindView must find the views before setImages
        // loads into them and before the background is set. If no arguments are present, the
        // static image_uris keeps whatever list an earlier instance left in it.
        rootview = inflater.inflate(R.layout.fragment_collage_7_8, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    /**
     * Each slot gets a transparent rectangle with radius 0, so nothing shows until setCorners
     * rounds it. The same steps repeat for all seven slots, and each view gets its own drawable.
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        // A long press starts a drag, a tap opens the editor, and this fragment receives drag
        // events for the slot, so any slot can be both a drag source and a drop target.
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


        // On Lollipop and later, clipToOutline makes each view clip its photo to its background's
        // outline, so a corner radius set later crops the picture itself. Older versions take the
        // background but get no clipping.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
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
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
        }

    }

    /**
     * Takes a drawable resource id; onCreateView passes the static CollageEditingActivity.BgId so
     * a new instance starts with the current background.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Takes a color value, not a resource, and paints the view's background behind whatever image
     * resource it shows.
     */
    public void setBackgroundColor(int id) {
        ivBackground.setBackgroundColor(id);
    }

    /**
     * Half the value goes on each side of the container, so the gap to the edge is margin/2; with
     * integer division a margin of 7 gives 3 on every side.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets margin/2 on every side, so two neighbours are separated by about the full
     * value: margin 10 gives 5 + 5 = 10 pixels between slots and 5 at the container's edge. An odd
     * value loses its remainder, so 9 also gives 4 + 4 = 8.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins((margin / 2), (margin / 2), (margin / 2), (margin / 2));
        ivImg7.setLayoutParams(params);
    }

    /**
     * The margin on each side is set to the absolute rotation value, so a rotation of -15 gives 15
     * on every side and a tilted slot gets room from its neighbours. These margins replace the
     * ones setInnerMargin set, and setInnerMargin replaces these in turn.
     */
    public void setRotation(int rotation) {
        int temp;
        if (rotation < 0) {
            temp = rotation * -1;
        } else
            temp = rotation;

        // Each slot rotates around its own centre by the signed value; only the margin uses the
        // absolute value.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(temp, temp, temp, temp);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(rotation);
    }


    /**
     * Changes the radius on the drawables already attached as backgrounds, so the change reaches
     * all seven slots; on Lollipop and later the outline clipping also rounds the photos.
     */
    public void setCorners(int corner_radius) {
        shapeDrawable1.setCornerRadius(corner_radius);
        shapeDrawable2.setCornerRadius(corner_radius);
        shapeDrawable3.setCornerRadius(corner_radius);
        shapeDrawable4.setCornerRadius(corner_radius);
        shapeDrawable5.setCornerRadius(corner_radius);
        shapeDrawable6.setCornerRadius(corner_radius);
        shapeDrawable7.setCornerRadius(corner_radius);

    }

    /**
     * Glide loads each file path taken from the Uri, with the decoded size capped at 700 by 700.
     * The same placeholder is shown while loading and if loading fails.
     */
    private void setImages() {
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg1);

        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg2);

        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg3);

        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg4);

        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg5);

        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg6);

        Glide.with(getActivity())
                .load(new File(image_uris.get(6).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg7);

        // The tags hold each slot's current Uri; onClick reads them to pick the Uri to edit, and
        // onDrag swaps them and uses them to find list positions.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
    }

    /**
     * Each case stores the slot's name and its tagged Uri in static fields before launching, since
     * onActivityResult uses the name to decide which slot to update.
     */
    @Override
    public void onClick(View v) {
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
            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The update also needs the static isChanged flag to be true,
        // and the flag is cleared afterwards, so a result with nothing changed leaves the slot as
        // it was.
        if (resultCode == -1 && requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
            // The matched slot gets the new Uri in three places, the list, the displayed image and
            // the tag, so a later drag still finds it; only then is the selection name cleared to
            // the empty string.
            if (CollageEditingActivity.SelectedImg.equals("img1")) {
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
            CollageEditingActivity.isChanged = false;
        }
    }

    /**
     * Returns true for every drag event, including the start event, which is what keeps each slot
     * receiving later events up to the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Only a drop swaps anything. The drawables and the tags swap together, so each slot's
            // tag still names the image it shows. image_uris swaps them too. Dropping a
            // slot on itself leaves it unchanged.
            ImageView target = (ImageView) v;
            // The local state is the PassObject made in onLongClick, which carries the view that
            // started the drag.
            PassObject data = (PassObject) event.getLocalState();
            ImageView source = (ImageView) data.view;
            Drawable drawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(drawable);
            Uri fristImageUri = (Uri) v.getTag();
            v.setTag(source.getTag());
            source.setTag(fristImageUri);
            // This runs after the tag swap, so indexOf finds each Uri at its old position and
            // swapping those positions moves the list to match. Example: slots 1 and 3 hold A and
            // C at indexes 0 and 2; dropping slot 1 on slot 3 sets the target's tag to A and the
            // source's tag to C, indexOf gives 0 and 2, and the list becomes C, …, A.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));
        }
        return true;
    }

    /**
     * Starts a drag from the pressed slot. The ClipData is empty plain text because the dragged
     * view travels in the local state instead.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragDate = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragDate, myShadow, new PassObject(v), 0);
            // Returning true consumes the long press, so the same gesture does not also fire
            // onClick.
            return true;
        }
    }


    /**
     * Holds the view that started a drag, passed as the local state of startDrag so onDrag can
     * read the source slot back.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }
}
