/*
 * Shows nine photos in a collage grid inside a fragment and lets the user restyle, edit and
 * rearrange them. onCreateView copies the photo URI list from its arguments into the static
 * image_uris and wires the nine image views in bindView. It then loads each URI into its slot with
 * Glide and stores the URI as that view's tag. A host can call the public setters to change the
 * background, margins, rotation and corner radius. These setters act on the views and the
 * GradientDrawable backgrounds built in bindView, so they only work after onCreateView. Clicking a
 * slot hands its URI to the editor through static fields of CollageEditingActivity and reads the
 * result back in onActivityResult, while long pressing a slot starts a drag that swaps images,
 * tags and list entries with the slot it is dropped on.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9;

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

/**
 * The fragment is its own click and drag listener, so one onClick and one onDrag serve all nine
 * slots, telling them apart by view id or by the view passed in.
 */
public class Collage_9_6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Inflated layout, set in onCreateView and used by bindView to look up every view.
     */
    private View rootview;

    /**
     * Static, so one list is shared by every instance of this fragment and outlives it. Index 0
     * belongs to ivImg1 through index 8 to ivImg9, and onActivityResult and onDrag keep that
     * pairing when they replace or swap entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    LinearLayout fl_Container_Fragment;
    /**
     * Full-size view behind the grid, changed by setIvBackground and setBackgroundColor.
     */
    ImageView ivBackground;
    /**
     * The nine slots; each one's tag holds the Uri of the image it currently shows.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8, ivImg9;
    /**
     * One background per slot, kept as fields so setCorners can later change the radius on the
     * drawables the views already use.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7, shapeDrawable8, shapeDrawable9;
    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult.
     */
    public static final int SELECT_URI = 20;

    private static final String TAG = "Collage_9_6";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_9_6, container, false);
        Bundle bundle = getArguments();
        // Without arguments the static list keeps whatever an earlier instance or caller left in
        // it, and setImages still needs nine entries there.
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView has to run first, because setImages, setIvBackground and the public setters all
        // use the views it looks up.
        bindView();
        setImages();
        // Starts with the background that CollageEditingActivity currently holds in BgId.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }


    /**
     * Builds the nine backgrounds and wires the nine slots the same way: a long press starts a
     * drag, a click opens the editor, and each slot accepts drops.
     */
    private void bindView() {

        // Each drawable starts as a transparent rectangle with zero corner radius, so slots look
        // unframed until setCorners rounds them.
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

        shapeDrawable9 = new GradientDrawable();
        shapeDrawable9.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable9.setCornerRadius(0);
        shapeDrawable9.setColor(getResources().getColor(R.color.transpernt));


        // Parent of the grid; setOuterMargin changes its margins.
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A new dragTouchListener is made for each slot; it holds no state, so every one behaves
        // the same.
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

        ivImg8 = rootview.findViewById(R.id.iv_Image8);
        ivImg8.setOnLongClickListener(new dragTouchListener());
        ivImg8.setOnClickListener(this);
        ivImg8.setOnDragListener(this);
        ivImg8.setBackground(shapeDrawable8);

        ivImg9 = rootview.findViewById(R.id.iv_Image9);
        ivImg9.setOnLongClickListener(new dragTouchListener());
        ivImg9.setOnClickListener(this);
        ivImg9.setOnDragListener(this);
        ivImg9.setBackground(shapeDrawable9);

        // From API 21, clipToOutline clips each image to the outline of its background drawable.
        // This is what lets setCorners round the photos themselves rather than only the
        // transparent background.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg9.setBackground(shapeDrawable9);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
            ivImg9.setClipToOutline(true);

        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
            ivImg9.setBackgroundDrawable(shapeDrawable9);
        }

    }

    /**
     * Takes a drawable resource id and shows it as the background view's image.
     */
    public void setIvBackground(int BgId) {
        ivBackground.setImageResource(BgId);

    }

    /**
     * The value is a color int; it colors the background view's own background, which is drawn
     * beneath any image setIvBackground put there.
     */
    public void setBackgroundColor(int BgId) {
        ivBackground.setBackgroundColor(BgId);
    }

    /**
     * Gives each side of the grid container half of outerMargin; for example, 30 becomes 15 on
     * every side. The cast requires the container to sit in a FrameLayout.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        fl_Container_Fragment.setLayoutParams(params);

    }

    /**
     * Gives every slot innerMargin/2 on each side, so two neighbouring slots end up about
     * innerMargin apart. For example, 15 gives 7 per side (integer division) and a gap of 14. The
     * casts require each slot to sit in a LinearLayout.
     */
    public void setInnerMargin(int innerMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg7.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg8.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params.setMargins(innerMargin / 2, innerMargin / 2, innerMargin / 2, innerMargin / 2);
        ivImg9.setLayoutParams(params);
    }

    /**
     * Tilts every slot by the same number of degrees and sets each slot's margins on all sides to
     * the absolute value; -12 gives a 12 margin and a tilt of -12 degrees. These margins replace
     * those from setInnerMargin, so whichever of the two runs last decides the spacing.
     */
    public void setRotation(int rotation) {
        int margin = (int) Math.abs(rotation);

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

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg8.setLayoutParams(params);
        ivImg8.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg9.setLayoutParams(params);
        ivImg9.setRotation(rotation);
    }

    /**
     * Changes the radius on the drawables already set as slot backgrounds, so the slots take the
     * new corners without being given new backgrounds.
     */
    public void setCorners(int Corner) {
        shapeDrawable1.setCornerRadius(Corner);
        shapeDrawable2.setCornerRadius(Corner);
        shapeDrawable3.setCornerRadius(Corner);
        shapeDrawable4.setCornerRadius(Corner);
        shapeDrawable5.setCornerRadius(Corner);
        shapeDrawable6.setCornerRadius(Corner);
        shapeDrawable7.setCornerRadius(Corner);
        shapeDrawable8.setCornerRadius(Corner);
        shapeDrawable9.setCornerRadius(Corner);
    }

    /**
     * Needs at least nine entries in image_uris, or get throws IndexOutOfBoundsException. Each URI
     * is read through its path as a local file, and if loading fails Glide shows the same drawable
     * used as the placeholder.
     */
    private void setImages() {
        // override makes Glide decode each photo at 700 by 700 instead of its full size.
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


        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);


        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image).into(ivImg6);


        Glide.with(getActivity())
                .load(new File(image_uris.get(6).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);

        Glide.with(getActivity())
                .load(new File(image_uris.get(7).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        Glide.with(getActivity())
                .load(new File(image_uris.get(8).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg9);

        // The tags carry the URIs, so onClick can pass the right one to the editor and onDrag can
        // swap it along with the picture.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
        ivImg7.setTag(image_uris.get(6));
        ivImg8.setTag(image_uris.get(7));
        ivImg9.setTag(image_uris.get(8));

    }

    /**
     * Records which slot was tapped and its current URI in static fields of
     * CollageEditingActivity, then opens EditerActivity. The result arrives in onActivityResult,
     * which reads those same fields.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                // A text label is stored rather than the view, and onActivityResult maps it back
                // to a slot, so the labels must match between the two methods.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = ((Uri) ivImg1.getTag());
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                // Using the fragment's own startActivityForResult routes the result back to this
                // fragment's onActivityResult.
                startActivityForResult(intent, SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = ((Uri) ivImg2.getTag());
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = ((Uri) ivImg3.getTag());
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = ((Uri) ivImg4.getTag());
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = ((Uri) ivImg5.getTag());
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = ((Uri) ivImg6.getTag());
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6, SELECT_URI);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = ((Uri) ivImg7.getTag());
                Intent intent7 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent7, SELECT_URI);
                break;

            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = ((Uri) ivImg8.getTag());
                Intent intent8 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent8, SELECT_URI);
                break;

            case R.id.iv_Image9:
                CollageEditingActivity.SelectedImg = "img9";
                CollageEditingActivity.selectedUri =((Uri) ivImg9.getTag());
                Intent intent9 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent9, SELECT_URI);
                break;
        }

    }

    /**
     * Acts only on RESULT_OK for SELECT_URI and only while isChanged is set. It then takes
     * selectedUri as the new image for the slot named by SelectedImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    // Each branch writes the URI into image_uris, shows it and updates the tag, so
                    // the list, the picture and the tag agree again, then clears SelectedImg.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0,CollageEditingActivity.selectedUri);
                        // setImageURI loads the image without Glide, so neither the 700 by 700
                        // size nor the error drawable applies here.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                        image_uris.set(1,CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                        image_uris.set(2,CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                        image_uris.set(3,CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                        image_uris.set(4,CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                        image_uris.set(5,CollageEditingActivity.selectedUri);
                        ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg6.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                        image_uris.set(6,CollageEditingActivity.selectedUri);
                        ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg7.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                        image_uris.set(7,CollageEditingActivity.selectedUri);
                        ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg8.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img9")) {
                        image_uris.set(8,CollageEditingActivity.selectedUri);
                        ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg9.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    // Cleared after every handled result, even when SelectedImg matched no slot.
                    // The next result therefore updates a slot only if isChanged is set again.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    /**
     * Only ACTION_DROP does any work. Returning true for every event, including
     * ACTION_DRAG_STARTED, keeps the slots receiving the later events of the drag so they can take
     * the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int dragEvent = event.getAction();

        switch (dragEvent) {
            case DragEvent.ACTION_DROP:

                // v is the slot the drop landed on, and the PassObject from onLongClick names the
                // slot where the drag began.
                Drawable enteredShape = ((ImageView) v).getDrawable();

                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
                Drawable draggedShape = source.getDrawable();

                // The two drawables are exchanged directly, so nothing is reloaded.
                source.setImageDrawable(enteredShape);
                ((ImageView) v).setImageDrawable(draggedShape);

                // The tags are swapped along with the drawables so each slot's tag still names the
                // image it shows, and a later click opens that image in the editor. image_uris
                // entries are swapped too, so each index still matches its slot.
                Uri sourceUri = (Uri) v.getTag();
                v.setTag(source.getTag());
                source.setTag(sourceUri);
                // After the tag swap, v holds the source's old URI and source holds v's old URI,
                // and this exchanges their list positions; dragging slot 1 onto slot 3 swaps
                // entries 0 and 2. Equal URIs give one index, so nothing moves, and a drop on the
                // slot itself changes nothing. Both URIs must be in image_uris, since indexOf
                // returns -1 otherwise and swap then throws.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(source.getTag()));

                break;

        }
        return true;
    }

    /**
     * Long-press handler used by every slot: it starts a drag of the pressed view, with a shadow
     * drawn from that view.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler reads only the local state, never
            // the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The local state object is handed to the drag events delivered within this activity,
            // where onDrag reads it back through getLocalState.
            PassObject passObj = new PassObject(view);
            view.startDrag(data, shadowBuilder, passObj, 0);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // onClick and open the editor.
            return true;
        }
    }

    /**
     * Wraps the view a drag started from, so onDrag can recover the source slot from the event's
     * local state.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

}
