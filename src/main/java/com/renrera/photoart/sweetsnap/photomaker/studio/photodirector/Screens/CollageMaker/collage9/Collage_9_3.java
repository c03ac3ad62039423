/*
 * Shows a nine-cell photo collage as a Fragment and lets the user edit, swap and style each cell.
 * onCreateView reads the image URIs from the "urls" argument, binds the views, loads one URI into
 * each cell with Glide, then applies the background image chosen in CollageEditingActivity. Each
 * cell's tag holds its current URI, and the static image_uris list keeps the same URIs in cell
 * order; tapping, editing and dragging must update the tag and the list together. Tapping a cell
 * hands its URI to EditerActivity through static fields on CollageEditingActivity, and
 * onActivityResult reads those fields back. The public setters let the hosting screen change
 * margins, rotation, corner radius and background after the view exists.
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

public class Collage_9_3 extends Fragment implements View.OnClickListener, View.OnDragListener
{

    private static final String TAG = "Collage_9_3";
    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult ignores any
     * result whose request code differs.
     */
    public static final int SELECT_URI = 20;
    /**
     * Inflated layout kept so bindView can find the child views after onCreateView returns.
     */
    private View rootview;


    /**
     * Outer container whose margins setOuterMargin changes; its layout params are cast to
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    LinearLayout fl_Container_Fragment;

    ImageView ivBackground;

    /**
     * Cells 1 to 9 in layout order; cell n shows image_uris.get(n - 1) and carries that Uri as its
     * tag.
     */
    CollageTouchImageView ivImg1, ivImg2,ivImg3,ivImg4,ivImg5,ivImg6,ivImg7,ivImg8,ivImg9;

    /**
     * Starts a drag on long press; one instance is created per cell in bindView.
     */
    private final class dragTouchListener implements View.OnLongClickListener {




        /**
         * The ClipData is empty because the drop handler never reads it; the dragged view travels
         * as local state in a PassObject instead. Returning true consumes the long press, so the
         * same gesture does not also fire onClick.
         */
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder= new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,new PassObject(view),0);
            return true;
        }
    }

    // Carries the dragged view to the drop target as local state.
    class PassObject{
        View view;
        PassObject(View view){
            this.view=view;

        }
    }

    /**
     * Static, so every instance of this class shares one list, and it keeps its contents after the
     * fragment is gone. Index i matches cell i + 1, and onActivityResult and onDrag edit it in
     * place to keep that match.
     */
    public static ArrayList<Uri> image_uris =new ArrayList<>();

    /**
     * Steps must run in this order: bindView assigns the views that setImages and setIvBackground
     * write to, so calling either one earlier would dereference null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootview = inflater.inflate(R.layout.fragment_collage_9_3, container, false);





        // With no arguments the static list is left as it is, so the cells show whatever an
        // earlier instance left there.
        Bundle b = getArguments();

        if (b != null) {
            image_uris = b.getParcelableArrayList("urls");
        }


        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);


        return rootview;
    }

    /**
     * Creates one background drawable per cell and wires the same four things to each cell:
     * long-press drag, click, drop target and background. Each drawable starts as a transparent
     * rectangle with radius 0, so cells look square until setCorners changes the radius.
     */
    private void bindView() {


        // Each drawable is kept in a field rather than a local because setCorners later changes
        // these same objects and the cells pick up the new radius.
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




        // Views can only be looked up after rootview has been inflated in onCreateView.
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


        // Chooses the background setter by API level. Only the branch for API 21 and above turns
        // on clipToOutline, which makes a cell clip its image to the outline of its rounded
        // background.
        if (Build.VERSION.SDK_INT < 21) {

            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
            ivImg7.setBackgroundDrawable(shapeDrawable7);
            ivImg8.setBackgroundDrawable(shapeDrawable8);
            ivImg9.setBackgroundDrawable(shapeDrawable9);


        } else {

            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);
            ivImg9.setBackground(shapeDrawable9);


            // Without outline clipping, a larger corner radius would round only the transparent
            // background while the photo stayed square.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
            ivImg9.setClipToOutline(true);


        }



    }

    /**
     * Takes a drawable resource id, not a URL, and passes it to setImageResource on the background
     * view behind the cells.
     */
    public void setIvBackground(int Url){
        ivBackground.setImageResource(Url);
    }

    /**
     * Sets a solid color on the background view itself; an image set by setIvBackground is drawn
     * on top of it.
     */
    public void setBackgroundColor(int url){
        ivBackground.setBackgroundColor(url);
    }
    /**
     * Uses integer division, so every side of the container gets half the value. For example,
     * margin 9 gives 4 on each of the four sides.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Backgrounds of cells 1 to 9, in the same order as the cells; setCorners changes their radius
     * in place.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6,
            shapeDrawable7, shapeDrawable8, shapeDrawable9;


    /**
     * Gives every cell margin / 2 on all four sides, so two neighbouring cells end up margin
     * pixels apart and a cell at the edge is margin / 2 from the container. For example, margin 10
     * gives 5 per side and a 10 pixel gap between cells. Each cell's params are cast to
     * LinearLayout.LayoutParams, so every cell's parent must be a LinearLayout.
     */
    public void setInnerMargin(int margin) {


        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(params1);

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

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg6.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg7.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params8.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg8.setLayoutParams(params8);

        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) ivImg9.getLayoutParams();
        params9.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg9.setLayoutParams(params9);
    }

    /**
     * Rotates each cell by the same number of degrees about its own pivot; the cells are not
     * rotated as one group.
     */
    public void setRotation(int pro){
        ivImg1.setRotation(pro);
        ivImg2.setRotation(pro);
        ivImg3.setRotation(pro);
        ivImg4.setRotation(pro);
        ivImg5.setRotation(pro);
        ivImg6.setRotation(pro);
        ivImg7.setRotation(pro);
        ivImg8.setRotation(pro);
        ivImg9.setRotation(pro);
    }

    /**
     * Applies one radius to all nine shared background drawables. On API 21 and above the cells
     * clip to these outlines, so the photos take on the rounded corners too.
     */
    public void setCorners(int progress){

        shapeDrawable1.setCornerRadius(progress);
        shapeDrawable2.setCornerRadius(progress);
        shapeDrawable3.setCornerRadius(progress);
        shapeDrawable4.setCornerRadius(progress);
        shapeDrawable5.setCornerRadius(progress);
        shapeDrawable6.setCornerRadius(progress);
        shapeDrawable7.setCornerRadius(progress);
        shapeDrawable8.setCornerRadius(progress);
        shapeDrawable9.setCornerRadius(progress);

    }

    /**
     * Needs at least nine URIs; a shorter image_uris throws IndexOutOfBoundsException on the first
     * missing index. Each Uri is turned into a File through getPath, so only URIs whose path is a
     * real file path will load.
     */
    private void setImages(){


        // Glide decodes at 700 by 700 and shows R.drawable.image while loading and if loading
        // fails, so a bad path leaves the placeholder in place instead of an empty cell.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg8);
        Glide.with(getActivity()).load(new File(image_uris.get(8).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg9);

        // The tag records which URI each cell shows; onClick reads it and onDrag swaps it, so it
        // must always match the cell's picture.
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
     * Every case follows the same steps: store the cell key ("img1" to "img9") and its tagged URI
     * in static fields, then open the editor. onActivityResult uses that key to find the cell to
     * update when the editor returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_Image1:

                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                // Called on the fragment rather than the activity so that the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(intent, SELECT_URI);
                break;

            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;

            case R.id.iv_Image3:

                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent3 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent3, SELECT_URI);
                break;

            case R.id.iv_Image4:

                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent4 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent4, SELECT_URI);
                break;

            case R.id.iv_Image5:

                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent5 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent5, SELECT_URI);
                break;

            case R.id.iv_Image6:

                CollageEditingActivity.SelectedImg="img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent intent6 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent6, SELECT_URI);
                break;

            case R.id.iv_Image7:

                CollageEditingActivity.SelectedImg="img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                Intent intent7 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent7, SELECT_URI);
                break;

            case R.id.iv_Image8:

                CollageEditingActivity.SelectedImg="img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                Intent intent8 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent8, SELECT_URI);
                break;

            case R.id.iv_Image9:

                CollageEditingActivity.SelectedImg="img9";
                CollageEditingActivity.selectedUri = (Uri) ivImg9.getTag();
                Intent intent9 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent9, SELECT_URI);
                break;

        }
    }


    /**
     * Acts only when all three hold: RESULT_OK, request code SELECT_URI, and
     * CollageEditingActivity.isChanged set. For example, if "img3" was stored, index 2 of
     * image_uris, cell 3's picture and cell 3's tag all get the new selectedUri. A key that
     * matches none of the nine branches changes nothing here, but isChanged is still cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {

            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads the edited image straight into the cell, without the 700
                    // by 700 Glide sizing used in setImages.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the key means a later result cannot reuse this cell's selection.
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
                }else if (CollageEditingActivity.SelectedImg.equals("img7")) {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }else if (CollageEditingActivity.SelectedImg.equals("img8")) {
                    image_uris.set(7, CollageEditingActivity.selectedUri);
                    ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg8.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }else if (CollageEditingActivity.SelectedImg.equals("img9")) {
                    image_uris.set(8, CollageEditingActivity.selectedUri);
                    ivImg9.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg9.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }


                // Resetting the flag makes each edit apply only once, even if another OK result
                // arrives later.
                CollageEditingActivity.isChanged = false;
            }
        }

    }

    /**
     * Returns true for every event; a view that returned false for the drag-start event would
     * receive no more events for that drag, including the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap image and uri tag between the dragged view and the target.
        if(event.getAction()==DragEvent.ACTION_DROP){
            ImageView target=(ImageView)v;
            // Local state is the PassObject created in dragTouchListener, and it holds the cell
            // where the drag began.
            PassObject obj = (PassObject) event.getLocalState();
            ImageView incoming = (ImageView) obj.view;

            // Both drawables are read before either is set, so the two cells swap pictures. If a
            // cell is dropped on itself, it simply gets its own drawable back.
            Drawable img1=target.getDrawable();

            Drawable img2=incoming.getDrawable();

            incoming.setImageDrawable(img1);
            target.setImageDrawable(img2);

            // Tags are swapped the same way, so each cell's URI still matches its new picture.
            Uri img1Uri = (Uri) v.getTag();
            Uri img2Uri = (Uri) incoming.getTag();

            v.setTag(img2Uri);
            incoming.setTag(img1Uri);
            // Runs after the tag swap, so the indexOf calls find the old positions of the two
            // URIs, and swapping them puts the list back in cell order. For example, dragging cell
            // 2 onto cell 5 swaps entries 1 and 4. If the same URI appears twice, indexOf returns
            // its first position.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(incoming.getTag()));

        }


        return true;
    }
}
