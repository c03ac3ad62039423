/*
 * Lays out six photos in a grid inside a fragment and lets the user restyle, reorder and edit
 * them. onCreateView copies the photo uris from the "urls" argument into the static image_uris
 * list, binds six CollageTouchImageView cells, each with its own GradientDrawable background,
 * loads each photo with Glide and tags each cell with its uri. The public setters work only after
 * onCreateView has run, since they use views bound there. A long press starts a drag, and a drop
 * swaps images, tags and list entries between two cells. A tap passes the cell's uri to
 * EditerActivity through static fields on CollageEditingActivity, and onActivityResult writes the
 * edited uri back into the cell.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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

public class Collage_6_1 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code that both startActivityForResult in onClick and the check in onActivityResult
     * use, so a result is applied only when it comes back under this code.
     */
    public static final int SELECT_URI=20;
    /**
     * Static, so the list is shared by every instance and outlives the fragment; index i holds the
     * uri shown in cell i+1, and the drag and edit paths keep that order in step with the cells.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5,ivImg6;
    /**
     * One drawable per cell, so setCorners can change the radius of every cell while each view
     * keeps its own background object.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5,shapeDrawable6;
    private static final String TAG = "Collage_6_1";
    private View rootview;


    public Collage_6_1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated without attaching (false), because the fragment framework adds the returned
        // view to the container itself.
        rootview = inflater.inflate(R.layout.fragment_collage_6_1, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Replaces the shared list with the argument list; with no arguments the previous
            // static contents stay and are shown again.
            image_uris = bundle.getParcelableArrayList("urls");
        }

        // Order matters: setImages and setIvBackground use the views that bindView looks up, so it
        // must run first.
        bindView();
        setImages();
        // Applies the background resource currently held in CollageEditingActivity.BgId, so a
        // recreated fragment shows the host's current choice.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    /**
     * Builds six transparent, square-cornered rectangle drawables, finds the container, the
     * background and the six cells, and wires each cell for long press (drag start), tap (edit)
     * and drop (swap).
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

        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1=rootview.findViewById(R.id.iv_Image1);
        // A new listener per cell; it starts a drag whose local state carries the pressed view,
        // which onDrag reads back as the source.
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        // The fragment itself receives drag events for every cell, so any cell can be a drop
        // target for any other.
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2=rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        ivImg3=rootview.findViewById(R.id.iv_Image3);
        ivImg3.setOnLongClickListener(new dragTouchListener());
        ivImg3.setOnClickListener(this);
        ivImg3.setOnDragListener(this);
        ivImg3.setBackground(shapeDrawable3);

        ivImg4=rootview.findViewById(R.id.iv_Image4);
        ivImg4.setOnLongClickListener(new dragTouchListener());
        ivImg4.setOnClickListener(this);
        ivImg4.setOnDragListener(this);
        ivImg4.setBackground(shapeDrawable4);

        ivImg5=rootview.findViewById(R.id.iv_Image5);
        ivImg5.setOnLongClickListener(new dragTouchListener());
        ivImg5.setOnClickListener(this);
        ivImg5.setOnDragListener(this);
        ivImg5.setBackground(shapeDrawable5);

        ivImg6=rootview.findViewById(R.id.iv_Image6);
        ivImg6.setOnLongClickListener(new dragTouchListener());
        ivImg6.setOnClickListener(this);
        ivImg6.setOnDragListener(this);
        ivImg6.setBackground(shapeDrawable6);

        // Clip each image to its rounded background shape where supported
        if (android.os.Build.VERSION.SDK_INT >= 21) {

            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);

            // Clipping to the outline makes the photo follow the background drawable's shape,
            // which is what lets the radius from setCorners show as rounded photo corners.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);


        }
        else
        {

                ivImg1.setBackgroundDrawable(shapeDrawable1);
                ivImg2.setBackgroundDrawable(shapeDrawable2);
                ivImg3.setBackgroundDrawable(shapeDrawable3);
                ivImg4.setBackgroundDrawable(shapeDrawable4);
                ivImg6.setBackgroundDrawable(shapeDrawable6);

        }

    }

    /**
     * Sets the image shown in the background view from a drawable resource id.
     */
    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    /**
     * Colors the view's own background, which shows through wherever the background image is
     * transparent or absent.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Gives half the value to each side of the cell container, e.g. margin 20 gives 10 on all four
     * sides and an odd 7 gives 3 through integer division; the cast requires the container's
     * parent to use FrameLayout.LayoutParams, otherwise it throws ClassCastException.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }


    /**
     * Halves the value for each side of every cell, so two neighbours end up a full margin apart:
     * margin 10 puts 5 on each cell and 10 between them. The casts require every cell to sit
     * directly inside a LinearLayout.
     */
    public void setInnerMargin(int margin) {

        LinearLayout.LayoutParams params1 =
                (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 =
                (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 =
                (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params5 =
                (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 =
                (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg5.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 =
                (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(params7);

    }

    /**
     * Rotates every cell by the given degrees and sets each margin to the absolute value so the
     * turned cells have room, e.g. rotation -15 turns each cell 15 degrees counter-clockwise with
     * margins of 15 on all sides. This overwrites any margin set by setInnerMargin.
     */
    public void setRotation(int rotation) {

        int svpal = Math.abs(rotation);
        LinearLayout.LayoutParams params1 =
                (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(svpal, svpal, svpal, svpal);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(rotation);


        LinearLayout.LayoutParams params2 =
                (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(svpal, svpal, svpal, svpal);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams params3 =
                (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(svpal, svpal, svpal, svpal);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams params5 =
                (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params5.setMargins(svpal, svpal, svpal, svpal);
        ivImg4.setLayoutParams(params5);
        ivImg4.setRotation(rotation);

        LinearLayout.LayoutParams params6 =
                (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params6.setMargins(svpal, svpal, svpal, svpal);
        ivImg5.setLayoutParams(params6);
        ivImg5.setRotation(rotation);

        LinearLayout.LayoutParams params7 =
                (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params7.setMargins(svpal, svpal, svpal, svpal);
        ivImg6.setLayoutParams(params7);
        ivImg6.setRotation(rotation);
    }

    /**
     * Changes the radius on the six background drawables; because each cell clips to its outline
     * on API 21 and above, the photos take the same rounded shape.
     */
    public void setCorners(int radious) {

        shapeDrawable1.setCornerRadius(radious);
        shapeDrawable2.setCornerRadius(radious);
        shapeDrawable3.setCornerRadius(radious);
        shapeDrawable4.setCornerRadius(radious);
        shapeDrawable5.setCornerRadius(radious);
        shapeDrawable6.setCornerRadius(radious);

    }

    /**
     * Requires image_uris to hold at least six entries, otherwise get throws
     * IndexOutOfBoundsException; entries 0 to 5 fill cells 1 to 6 in order.
     */
    private void setImages() {

        // Treats the uri's path as a local file path, decodes at most 700 by 700 pixels to limit
        // memory, and shows R.drawable.image while loading or if the load fails.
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


        // The tag is what onClick, onDrag and onActivityResult read to find a cell's uri, so it
        // must match the list entry at the same index.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }

    /**
     * Turns a long press on a cell into a drag and drop operation.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty because the dragged view travels in the local state, which
            // the system hands to onDrag only within this same activity.
            ClipData temdata = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);
            // Wraps the pressed view so the drop handler can find the source cell.
            PassObject myLocalState = new PassObject(v);
            int flags = 0;

            v.startDrag(temdata,  // data to be dragged
                    myShadowBuilder,  // drag shadow
                    myLocalState,  // local data about the drag and drop operation
                    flags          // no needed flags
            );


            // Returning true consumes the long press, so the cell's click listener does not also
            // open the editor when the finger lifts.
            return true;


        }
    }


    /**
     * Each branch records which cell was chosen and its current uri in static fields on
     * CollageEditingActivity before starting EditerActivity; these fields are the only link
     * between the tap and the result handled in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Image1:

                // The string "imgN" must match the value tested in onActivityResult exactly, or
                // the result is ignored.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent1 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent1, SELECT_URI);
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
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6, SELECT_URI);
                break;

        }
    }


    /**
     * Applies the edit only when the result is OK, the request code is SELECT_URI and
     * CollageEditingActivity.isChanged is set; the uri to show is read from
     * CollageEditingActivity.selectedUri rather than from the returned Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged) {

                // Picks the cell by the stored name, then keeps the list entry, the shown image
                // and the tag in step at the same index; clearing SelectedImg stops a later result
                // from writing to the same cell again.
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    Collage_6_1.image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                    Collage_6_1.image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img3")) {
                    Collage_6_1.image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img4")) {
                    Collage_6_1.image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img5")) {
                    Collage_6_1.image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                } else if (CollageEditingActivity.SelectedImg.equals("img6")) {
                    Collage_6_1.image_uris.set(5, CollageEditingActivity.selectedUri);
                    ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg6.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }

                // Reset so a later result with no edit does not reapply the old uri.
                CollageEditingActivity.isChanged = false;
            }

        }
    }


    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each cell keeps receiving
     * events for the drag and gets ACTION_DROP; only the drop itself does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:

                // Swap images and their uri tags between the dragged view and the drop target
                ImageView ivTarget = (ImageView) v;
                // The local state is the PassObject built in onLongClick, holding the cell where
                // the drag began.
                PassObject temp = (PassObject) event.getLocalState();
                ImageView ivSource = (ImageView) temp.view;
                // Swaps the drawables already loaded in the two cells, so nothing has to be
                // reloaded from disk.
                Drawable tempDrawable = ivSource.getDrawable();
                ivSource.setImageDrawable(ivTarget.getDrawable());
                ivTarget.setImageDrawable(tempDrawable);


                // After the tag swap, v holds the source's uri and the source holds the target's,
                // e.g. dragging cell 2 (uri B) onto cell 5 (uri E) leaves cell 5 tagged B and cell
                // 2 tagged E.
                Uri uriTemp = (Uri) v.getTag();
                v.setTag(ivSource.getTag());
                ivSource.setTag(uriTemp);
                // Swaps the list positions of the two uris so the list order matches the cells
                // again; in the example, B at index 1 and E at index 4 trade places. indexOf finds
                // the first match only, so when both cells hold the same uri both indexes are the
                // same and the list is unchanged.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(ivSource.getTag()));


                break;
        }

        return true;
    }

    /**
     * Holds the dragged view as the drag's local state, so the drop handler gets the source cell
     * without putting anything in the clip data.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }

    }

}
