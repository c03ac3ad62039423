/*
 * Shows a five-photo collage in a Fragment, filling five image slots from the URI list passed in
 * its arguments under "urls". Index 0 to 4 of image_uris maps to ivImg1 to ivImg5, and each slot's
 * view tag holds the Uri it currently shows. Every change keeps the tags and the list in step: a
 * tap hands the slot to EditerActivity and applies the result in onActivityResult, and a long
 * press starts a drag whose drop swaps two slots. Public setters change the background, margins,
 * rotation and corner radius of the slots after the view exists, so they must run after
 * onCreateView.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5;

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

public class Collage_5_12 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult ignores results
     * that carry any other code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Static, so it is shared by every instance of this fragment; onCreateView swaps in the
     * arguments list, and setImages reads five entries from it, so it needs at least five or get
     * throws IndexOutOfBoundsException.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3;
    CollageTouchImageView ivImg4, ivImg5;
    private static final String TAG = "Collage_5_12";
    LinearLayout fl_Container_Fragment;
    private View rootview;
    /**
     * Kept as fields because the same instances are set as the slot backgrounds; setCorners
     * changes their radius later, and with outline clipping that radius also rounds the photos.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    GradientDrawable shapeDrawable5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run before setImages and setIvBackground, because both use the view fields
        // that bindView looks up; with no arguments the earlier static list is reused.
        rootview = inflater.inflate(R.layout.fragment_collage_5_12, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            image_uris =bundle.getParcelableArrayList("urls");
        }
        bindView();
        setImages();
        // BgId is a static drawable resource id held by CollageEditingActivity and shown as the
        // initial background image.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Builds one transparent, square-cornered rectangle per slot, looks up the views, and gives
     * every slot three listeners: a long click starts a drag, a click opens the editor, and the
     * drag listener handles drops.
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

        // From API 21, setClipToOutline clips each image to its background's outline, so a later
        // corner radius rounds the photo itself. Below that only the background is set, so the
        // photo is not clipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
        }
    }

    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * Sets the view's background colour, which shows through wherever the image resource is
     * transparent or does not fill the view.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half the value goes on each side of the container, e.g. margin 20 gives 10 px on all four
     * sides; the cast needs the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets half the value on every side, so two neighbouring slots end up one full
     * margin apart, e.g. 15 gives 7 px each (integer division) and a 14 px gap.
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

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(params5);
    }

    /**
     * Each slot is rotated by the given degrees, and its margins are set to the absolute value so
     * the tilted view gets room, e.g. -12 gives 12 px margins and a -12 degree turn. This
     * overwrites the margins from setInnerMargin, and setInnerMargin overwrites these.
     */
    public void setRotation(int rotaion) {
        int marginToSet = Math.abs(rotaion);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(marginToSet, marginToSet, marginToSet, marginToSet);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotaion);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(marginToSet, marginToSet, marginToSet, marginToSet);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotaion);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(marginToSet, marginToSet, marginToSet, marginToSet);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotaion);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(marginToSet, marginToSet, marginToSet, marginToSet);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotaion);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(marginToSet, marginToSet, marginToSet, marginToSet);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(rotaion);
    }

    /**
     * Changes the shared background drawables in place; the slots pick up the new radius through
     * those same instances.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
        shapeDrawable5.setCornerRadius(corners);
    }

    /**
     * Glide loads each local file from the Uri's path and decodes it at 700 by 700, showing
     * R.drawable.image while loading or on error. The tags record the source Uri for onClick and
     * onDrag.
     */
    private void setImages() {

        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);

        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }

    /**
     * Hands the slot to the editor through static fields of CollageEditingActivity: SelectedImg
     * names the slot and selectedUri is read from the slot's tag. The edited result comes back to
     * onActivityResult under SELECT_URI.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);

                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;
        }
    }

    /**
     * Acts only when the result is RESULT_OK, the code is SELECT_URI and
     * CollageEditingActivity.isChanged is set. The slot name in SelectedImg picks the list index,
     * view and tag to update with the new selectedUri. setImageURI shows the image directly,
     * without Glide's 700 px resize. SelectedImg is then cleared and isChanged reset, so a later
     * result does not apply the same change again; an unmatched name only resets the flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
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
                }
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returns true for every event so the view keeps receiving drag events up to the drop, but
     * only ACTION_DROP changes anything. The local state is the PassObject built in onLongClick.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView view2 = (ImageView) view;
            PassObject obj = (PassObject) dragEvent.getLocalState();
            ImageView view1 = (ImageView) obj.view;
            // Swap the drawables and tags of the drop target and the dragged view. Dropping a view
            // on itself changes nothing. image_uris swaps the two entries too.
            Drawable sourceDrawable = view1.getDrawable();
            Drawable targetDrawable = view2.getDrawable();
            view1.setImageDrawable(targetDrawable);
            view2.setImageDrawable(sourceDrawable);

            Uri targetUri = (Uri) view.getTag();
            Uri sourceUri = (Uri) view1.getTag();
            view.setTag(sourceUri);
            view1.setTag(targetUri);
            // Runs after the tags are swapped, so indexOf finds each Uri's old list position.
            // Example: list [A,B,C,D,E], drag slot 1 (A) onto slot 3 (C); the tags become slot 3 =
            // A and slot 1 = C, indexOf gives 0 and 2, and the list becomes [C,B,A,D,E] to match
            // the slots. indexOf returns the first match.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(view1.getTag()));

        }
        return true;
    }

    /**
     * One instance is attached to each slot; it starts a system drag with the pressed view as the
     * drag shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Empty clip data; the dragged view is passed as local state
            ClipData data = ClipData.newPlainText("", "");

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Starts the drag

            v.startDrag(data,  // the data to be dragged
                    shadowBuilder,  // the drag shadow builder
                    new PassObject(v),
                    0// no flags
            );
            // Returning true consumes the long press, so the click listener does not also open the
            // editor when the finger is lifted.
            return true;
        }
    }

    /**
     * Wraps the dragged view so it can travel as the drag's local state, which onDrag reads to
     * find the source slot.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }

    }
}
