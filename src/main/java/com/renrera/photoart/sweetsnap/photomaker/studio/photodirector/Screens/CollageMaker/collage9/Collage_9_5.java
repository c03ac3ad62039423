/*
 * Shows a nine-photo collage as a fragment: image Uris arrive in the arguments under "urls", each
 * is loaded into one of nine CollageTouchImageView slots, and each slot keeps its current Uri as
 * its view tag. The public setters let the hosting screen restyle the layout after onCreateView:
 * background image or colour, outer and inner margins, a shared tilt, and rounded corners through
 * per-slot GradientDrawable backgrounds. Tapping a slot sends its Uri to EditerActivity through
 * static fields of CollageEditingActivity and reads the edited Uri back in onActivityResult.
 * Long-pressing a slot starts a drag, and dropping it on another slot swaps the two photos, their
 * tags and their list entries.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_9_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so every instance of this fragment shares one list. Position i belongs to slot i+1
     * (index 0 to ivImg1, index 8 to ivImg9), and onActivityResult and onDrag both keep that
     * pairing when a photo changes or moves.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private static final String TAG = "Collage_9_5";
    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult applies an edit
     * only when the returned code matches it.
     */
    public static final int SELECT_URI = 20;
    private View rootview;
    /**
     * The nine photo slots in layout order, each wired to this fragment for clicks and drops and
     * to its own dragTouchListener for long presses.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8, ivImg9;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * One background shape per slot, kept as fields so setCorners can change the radius after the
     * views are built instead of replacing the backgrounds.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7, shapeDrawable8, shapeDrawable9;

    /**
     * The order of steps matters: the list is replaced from the arguments first, bindView must run
     * before setImages because the Glide calls and tags target the bound views, and the background
     * image is taken from CollageEditingActivity.BgId last. Without a "urls" argument the list
     * left by a previous instance is reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_9_5, container, false);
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
     * Builds nine square-cornered shapes filled with the transpernt colour, finds the views in the
     * inflated layout, and attaches the click, drag and long-press handlers to every slot.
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
        shapeDrawable8 = new GradientDrawable();
        shapeDrawable8.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable8.setCornerRadius(0);
        shapeDrawable8.setColor(getResources().getColor(R.color.transpernt));
        shapeDrawable9 = new GradientDrawable();
        shapeDrawable9.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable9.setCornerRadius(0);
        shapeDrawable9.setColor(getResources().getColor(R.color.transpernt));

        // The container is typed as a LinearLayout here, but setOuterMargin reads its layout
        // params as FrameLayout.LayoutParams, so the layout must place it inside a FrameLayout.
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


        // On API 21 and later, clip-to-outline makes each slot's drawn photo follow the outline of
        // its GradientDrawable background. Because of this, a radius set later by setCorners
        // rounds the photo itself and not only the fill behind it. Older versions only get the
        // background through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
     * Expects a drawable resource id; onCreateView passes CollageEditingActivity.BgId.
     */
    public void setIvBackground(int ivBgID) {
        ivBackground.setImageResource(ivBgID);
    }

    /**
     * Sets the colour behind the background image view's content, so a transparent or missing
     * image shows this colour.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Half of the value goes on each side of the container. For example, margin 20 leaves 10 px
     * between the container and every edge of its FrameLayout parent, and an odd value such as 7
     * leaves 3 because the division is integer division.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets margin/2 on all four sides, so two neighbouring slots end up margin apart and
     * match the gap set by setOuterMargin. For example, margin 12 puts 6 on each slot and 12
     * between two slots. Each slot's parent must be a LinearLayout for the cast to hold.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg8.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg9.setLayoutParams(params);
    }

    /**
     * Tilts all nine slots by the same angle in degrees and sets every margin to the absolute
     * angle. For example, -15 rotates each slot 15 degrees counter-clockwise with 15 px on each
     * side. This overwrites the margins from setInnerMargin, and the same happens in reverse, so
     * whichever of the two runs last decides the spacing.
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
     * Changes the radius on the shared background shapes. On API 21 and later this also clips the
     * photos through the outline set in bindView. The value is in pixels and applies to all four
     * corners of every slot.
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
        shapeDrawable9.setCornerRadius(radious);
    }

    /**
     * Requires image_uris to hold at least nine entries, or get() throws before any tag is set.
     * Each Uri's path is read as a file-system path, and Glide decodes it to at most 700 x 700.
     * The image drawable is shown while a load is pending and when it fails.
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
                .error(R.drawable.image)
                .into(ivImg6);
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
        // Tags hold the slot's current Uri; onClick hands it to the editor and onDrag swaps it
        // between slots, so it must stay in step with image_uris.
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
     * Records which slot was tapped as "img1" to "img9" and its current Uri in static fields of
     * CollageEditingActivity, then opens EditerActivity. The result is delivered to this fragment
     * because the fragment's own startActivityForResult is used.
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
            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image9:
                CollageEditingActivity.SelectedImg = "img9";
                CollageEditingActivity.selectedUri = (Uri) ivImg9.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    /**
     * Applies an edit only when the result is RESULT_OK, the request is SELECT_URI, and
     * CollageEditingActivity.isChanged was set. The slot is looked up by the name stored in
     * onClick, and its list entry, displayed image and tag are all replaced with the returned Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot name means a later result without a new tap matches no
                    // branch and leaves the photos unchanged.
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
                } else if (CollageEditingActivity.SelectedImg.equals("img9")) {
                    image_uris.set(8, CollageEditingActivity.selectedUri);
                    ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg9.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Reset even when no slot name matched, so the next result must set the flag again
                // before any slot is updated.
                CollageEditingActivity.isChanged = false;
            }
        }

    }

    /**
     * Carries the dragged view as the drag's local state, which onDrag uses to find the source
     * slot.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag from the long-pressed slot, using the view itself as the drag shadow. The clip
     * data is empty because the drop reads only the local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            // Returning true consumes the long press.
            return true;
        }
    }

    /**
     * Returns true for every action, including ACTION_DRAG_STARTED, so each slot keeps getting
     * drag events and can accept the drop. Only ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Swap the images and their uri tags between the dragged view and the drop target
            ImageView dropView = (ImageView) view;
            // The local state is the PassObject made in dragTouchListener, so the source is always
            // one of the nine slots. Here the variable named target holds that dragged source
            // view, and dropView is the slot under the finger.
            PassObject obj = (PassObject) event.getLocalState();
            View draggedView = obj.view;
            ImageView target = (ImageView) draggedView;
            Drawable dropped = target.getDrawable();
            target.setImageDrawable(dropView.getDrawable());
            dropView.setImageDrawable(dropped);
            // The tags are exchanged after the drawables so each slot's tag names the photo it now
            // shows.
            Uri uri = (Uri) view.getTag();
            view.setTag(target.getTag());
            target.setTag(uri);
            // Runs after the tag exchange. For example, with [A, B, ...], dragging slot 1 (A) onto
            // slot 2 (B) leaves slot 2 tagged A and slot 1 tagged B. The indexes found are 0 and
            // 1, and the swap gives [B, A, ...], so the list matches the slots again.
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(target.getTag()));
        }
        return true;
    }
}
