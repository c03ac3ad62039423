/*
 * Shows eight photos in one collage layout and lets the user restyle the cells and swap or replace
 * the photos. onCreateView takes the URI list from the arguments, binds the eight image views with
 * their own rectangle backgrounds and listeners, loads each URI into its view, and applies the
 * background chosen in CollageEditingActivity. Each view's tag holds the URI it shows, and the
 * static image_uris list keeps the same URIs in slot order; drag-and-drop and the edit round trip
 * both keep the tags and the list in step. Replacing a photo goes through static fields of
 * CollageEditingActivity: onClick writes the slot and URI there before starting EditerActivity,
 * and onActivityResult reads them back afterwards.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8;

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

public class Collage_8_1 extends Fragment implements View.OnClickListener,
        View.OnDragListener {

    private static final String TAG = "Collage_8_1";
    /**
     * Inflated once in onCreateView and used by bindView to look up every child view.
     */
    private View rootview;

    /**
     * Static, so one list is shared by every instance of this fragment and outlives each of them.
     * Index i holds the URI shown in ivImg(i+1), and setImages reads indexes 0 to 7, so the list
     * must hold at least eight entries.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * Cells ivImg1 to ivImg8 match the layout ids iv_Image1 to iv_Image8 and the list indexes 0 to
     * 7, in that order.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;

    /**
     * One background drawable per cell. setCorners changes their radius later, so each view must
     * keep the drawable object it is given in bindView.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4,
            shapeDrawable5, shapeDrawable6, shapeDrawable7, shapeDrawable8;

    /**
     * Request code passed to startActivityForResult in onClick and checked in onActivityResult, so
     * only the editor's result is handled.
     */
    public static final int SELECT_URI = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_8_1, container, false);

        Bundle args = getArguments();
        // When the fragment has arguments, the list under "urls" replaces the shared static list;
        // without arguments, the list left by an earlier instance is used.
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }

        // Order matters here: the views must be bound before setImages loads into them and before
        // setIvBackground touches ivBackground.
        bindView();

        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView() {

        // Each drawable starts as a square-cornered rectangle filled with the transparent colour
        // resource, so a cell shows only its photo until setCorners gives it a radius.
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

        // Each cell gets the same three listeners: a long press starts a drag, a tap opens the
        // editor, and a drop swaps photos. The fragment itself is the click and drag listener, and
        // onClick tells the cells apart by view id.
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


        // corners
        if (Build.VERSION.SDK_INT >= 21) {
            // By the end of this block each of the eight views has its own drawable as background,
            // because the assignments above already cover the view that is not repeated here.
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);

            // setClipToOutline, available from API 21, clips the photo to the background's
            // outline, so a corner radius set later rounds the image itself and not only the
            // transparent background.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);

        } else {

            // Before API 21 only the older setBackgroundDrawable call is used and there is no
            // outline clipping, so a corner radius rounds the transparent background while the
            // photo keeps square corners.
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
     * Sets the picture shown behind the cells from a drawable resource id. onCreateView passes
     * CollageEditingActivity.BgId, so a new fragment starts with the current choice.
     */
    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * The argument is used as a colour value for the view's background, which is drawn behind any
     * image set by setIvBackground.
     */
    public void setBackgroundColor(int id) {
        ivBackground.setBackgroundColor(id);
    }

    /**
     * Half the margin goes on each side of the container, using integer division: margin 15 gives
     * 7 pixels on every side. The cast assumes the container's parent is a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params_flContainer = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params_flContainer.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params_flContainer);
    }

    /**
     * Each cell gets half the value on all four sides, so two neighbouring cells end up about the
     * full value apart: margin 10 gives 5 + 5 = 10 between them and 5 at the outer edges.
     * setRotation also writes these margins, so whichever of the two methods runs last decides
     * them.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams params_Img1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params_Img1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params_Img1);

        LinearLayout.LayoutParams params_Img2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params_Img2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params_Img2);


        LinearLayout.LayoutParams params_Img3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params_Img3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params_Img3);

        LinearLayout.LayoutParams params_Img4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params_Img4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params_Img4);

        LinearLayout.LayoutParams params_Img5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params_Img5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(params_Img5);

        LinearLayout.LayoutParams params_Img6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params_Img6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(params_Img6);

        LinearLayout.LayoutParams params_Img7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params_Img7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(params_Img7);

        LinearLayout.LayoutParams params_Img8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params_Img8.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg8.setLayoutParams(params_Img8);
    }

    public void setRotation(int rot) {

        // The margin equals the angle's size in pixels, so a cell turned further gets more room.
        // For example, rot -12 gives 12-pixel margins on every side and a 12-degree
        // counter-clockwise turn, since positive View rotation is clockwise.
        int gap = Math.abs(rot);

        LinearLayout.LayoutParams params_Img1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params_Img1.setMargins(gap, gap, gap, gap);
        ivImg1.setLayoutParams(params_Img1);
        ivImg1.setRotation(rot);

        LinearLayout.LayoutParams params_Img2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params_Img2.setMargins(gap, gap, gap, gap);
        ivImg2.setLayoutParams(params_Img2);
        ivImg2.setRotation(rot);

        LinearLayout.LayoutParams params_Img3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params_Img3.setMargins(gap, gap, gap, gap);
        ivImg3.setLayoutParams(params_Img3);
        ivImg3.setRotation(rot);

        LinearLayout.LayoutParams params_Img4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params_Img4.setMargins(gap, gap, gap, gap);
        ivImg4.setLayoutParams(params_Img4);
        ivImg4.setRotation(rot);

        LinearLayout.LayoutParams params_Img5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params_Img5.setMargins(gap, gap, gap, gap);
        ivImg5.setLayoutParams(params_Img5);
        ivImg5.setRotation(rot);

        LinearLayout.LayoutParams params_Img6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params_Img6.setMargins(gap, gap, gap, gap);
        ivImg6.setLayoutParams(params_Img6);
        ivImg6.setRotation(rot);

        LinearLayout.LayoutParams params_Img7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params_Img7.setMargins(gap, gap, gap, gap);
        ivImg7.setLayoutParams(params_Img7);
        ivImg7.setRotation(rot);

        LinearLayout.LayoutParams params_Img8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params_Img8.setMargins(gap, gap, gap, gap);
        ivImg8.setLayoutParams(params_Img8);
        ivImg8.setRotation(rot);
    }

    /**
     * Only the radius of the shared drawables changes. The views show the new corners because they
     * hold these same objects, and on API 21 and up the photos are clipped to them as well.
     */
    public void setCorners(int corner) {

        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
        shapeDrawable5.setCornerRadius(corner);
        shapeDrawable6.setCornerRadius(corner);
        shapeDrawable7.setCornerRadius(corner);
        shapeDrawable8.setCornerRadius(corner);
    }


    private void setImages() {

        // Glide loads each photo from the URI's path, read as a local file, and decodes it at 700
        // by 700 pixels to limit memory. The placeholder shows while loading, and the same image
        // stays if loading fails. Glide.with(getActivity()) ties each request to the activity's
        // lifecycle.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);
        Glide.with(getActivity())
                .load(new File(image_uris.get(2).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg3);
        Glide.with(getActivity())
                .load(new File(image_uris.get(3).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg4);
        Glide.with(getActivity())
                .load(new File(image_uris.get(4).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg5);
        Glide.with(getActivity())
                .load(new File(image_uris.get(5).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg6);
        Glide.with(getActivity())
                .load(new File(image_uris.get(6).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg7);
        Glide.with(getActivity())
                .load(new File(image_uris.get(7).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg8);

        // The tags record which URI each view shows: onClick hands the tag to the editor, and
        // onDrag swaps tags so they follow the photos.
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
    public void onClick(View v) {

        // The view id selects the slot. The slot name and its current URI are stored in
        // CollageEditingActivity's static fields, which onActivityResult reads back, because the
        // launch intent carries no extras.
        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent i = new Intent(getActivity(), EditerActivity.class);
                // Called on the fragment, not the activity, so the result comes back to this
                // fragment's onActivityResult.
                startActivityForResult(i, SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent j = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(j, SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent k = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(k, SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent l = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(l, SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent m = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(m, SELECT_URI);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent n = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(n, SELECT_URI);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                Intent p = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(p, SELECT_URI);
                break;


            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                Intent q = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(q, SELECT_URI);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is applied only when it is RESULT_OK, comes from SELECT_URI and isChanged is
        // set. Otherwise the slot keeps its old photo and the static fields are left as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {

                if (CollageEditingActivity.isChanged) {
                    // The stored slot name picks the list index and the view: "img3" writes index
                    // 2 and ivImg3. The new photo is set with setImageURI directly, not through
                    // Glide, so it is not resized to 700 pixels. SelectedImg is cleared so the
                    // slot name is not reused by a later result.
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
                    } else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                        image_uris.set(7, CollageEditingActivity.selectedUri);
                        ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg8.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }

                    // Reset even when no slot name matched, so the next edit starts with the flag
                    // cleared.
                    CollageEditingActivity.isChanged = false;
                }

            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Every drag event gets true as the result; returning true on ACTION_DRAG_STARTED is what
        // lets this view receive the later ACTION_DROP.
        int action = event.getAction();

        if (action == DragEvent.ACTION_DROP) {
            ImageView receivingView = (ImageView) view;
            // The local state is the PassObject built in the long-press listener, so it holds the
            // view the drag began on. The casts rely on both views being ImageViews, which holds
            // for the eight cells.
            View draggedView = ((PassObject) event.getLocalState()).view;
            ImageView draggedImageView = (ImageView) draggedView;
            Drawable draggedDrawable = draggedImageView.getDrawable();
            // Drawables are swapped rather than reloaded, so the photos change places without a
            // new decode.
            draggedImageView.setImageDrawable(receivingView.getDrawable());
            receivingView.setImageDrawable(draggedDrawable);

            Uri receivingUri = (Uri) receivingView.getTag();
            Object draggedTag = draggedImageView.getTag();

            // Tags are swapped next so each URI stays with its photo. Then indexOf finds the list
            // positions of the two URIs and swap exchanges them: dragging slot 2 onto slot 5 swaps
            // indexes 1 and 4. Dropping a view on itself finds the same index twice and leaves the
            // list unchanged.
            receivingView.setTag(draggedTag);
            draggedImageView.setTag(receivingUri);
            Collections.swap(image_uris, image_uris.indexOf(receivingView.getTag()), image_uris.indexOf(draggedImageView.getTag()));

        }
        return true;
    }

    /**
     * Starts a drag on long press with an empty plain-text clip, since the dragged view travels as
     * local state instead. Returning true consumes the long press, so no click follows when the
     * finger lifts.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            // The shadow is drawn from the pressed view itself, so the user sees the photo move
            // under the finger.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Holds the view a drag started from; it is passed as startDrag's local state and read back in
     * onDrag.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
