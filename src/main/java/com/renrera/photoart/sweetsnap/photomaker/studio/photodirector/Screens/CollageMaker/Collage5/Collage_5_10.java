/*
 * Shows five photos in a fixed collage layout and lets the user edit, swap and restyle them.
 * onCreateView takes the photo Uri list from the fragment arguments into the static image_uris,
 * finds the views and their background shapes, loads each photo with Glide, and stores each
 * photo's Uri as the tag of its view. Slot N (iv_ImageN) always pairs with index N-1 of
 * image_uris, and the tap-to-edit, drag-to-swap and activity-result paths each update the view,
 * its tag and the list together to keep that pairing. The setters for margin, rotation, corners
 * and background are called from outside to restyle the collage after it is built.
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_5_10 extends Fragment implements View.OnClickListener, View.OnDragListener {


    ImageView ivBackground;
    /**
     * The five photo slots, in the same order as indices 0 to 4 of image_uris.
     */
    CollageTouchImageView ivImg1,ivImg2,ivImg3,ivImg4,ivImg5;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them;
     * each onCreateView with arguments replaces it with the list passed in.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    public static final int SELECT_URI = 20;
    private View rootview;

    LinearLayout fl_Container_Fragment;
    /**
     * One background shape per slot, so a corner radius change in setCorners reaches each slot
     * through its own drawable.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4,shapeDrawable5;

    private static final String TAG = "Collage_5_10";


    public Collage_5_10() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps below run in order: bindView must find the views before setImages loads into
        // them and setIvBackground sets the backdrop.
        rootview = inflater.inflate(R.layout.fragment_collage_5_10, container, false);
        Bundle bundle = getArguments();

        // With no arguments, the static list keeps whatever an earlier instance left in it.
        if (bundle != null) {
            // The list must hold at least five Uris, or setImages throws an
            // IndexOutOfBoundsException.
            image_uris = bundle.getParcelableArrayList("urls");

        }


        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);


        return rootview;
    }

    private void bindView() {

        // Each shape starts as a transparent rectangle with square corners, so the slot shows only
        // the photo until setCorners rounds it.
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
        // A long press starts a drag, a tap opens the editor, and each slot is also a drop target,
        // so any slot can be dragged onto any other.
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



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);

            // Clipping to the outline, which Android takes from the background shape, makes a
            // later corner radius round the photo itself and not just the empty background.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);

        } else {
            // Before Lollipop only the background drawable is set, so a corner radius does not
            // clip the photo there.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
        }

    }



    /**
     * Expects a drawable resource id; at creation it comes from CollageEditingActivity.BgId.
     */
    public void setIvBackground(int BgId){
        ivBackground.setImageResource(BgId);
    }

    /**
     * The color fills the view's background behind the image resource set by setIvBackground.
     */
    public void setBackgroundColor(int color) { ivBackground.setBackgroundColor(color); }

    /**
     * The container's parent must be a FrameLayout for this cast to work.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Each side gets half the value under integer division: a margin of 20 gives 10 on every
        // side, and 5 gives 2.
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Every slot gets half the value on each side, so two neighbouring slots are a full margin
     * apart: 20 gives 10 per side and a 20 px gap between them.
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
    }

    /**
     * Tilts every slot by the same angle in degrees and replaces its margins with the angle's
     * absolute value, so -15 gives 15 px on each side; this overwrites any margin from
     * setInnerMargin.
     */
    public void setRotation(int rotation) {
        int margin = Math.abs(rotation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params1.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params1);
        ivImg1.setRotation(rotation);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(rotation);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(rotation);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(rotation);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(rotation);

    }

    /**
     * Changes only the shared shape objects; the views show the new radius the next time they draw
     * their backgrounds.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
        shapeDrawable5.setCornerRadius(corner);
    }



    private void setImages() {
        // Each photo is loaded from the file at the Uri's path, decoded at no more than 700 by 700
        // pixels, and shows the same image drawable while loading or when loading fails.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);

        // The tag holds the Uri the slot shows now; onClick reads it, and onDrag and
        // onActivityResult keep it current.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
    }


    @Override
    public void onClick(View view) {
        // Each case records which slot was tapped and its current Uri in static fields of
        // CollageEditingActivity, which the editor and onActivityResult read, then opens
        // EditerActivity under the request code SELECT_URI.
        switch (view.getId())
        {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri=(Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(),EditerActivity.class),SELECT_URI);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri=(Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(),EditerActivity.class),SELECT_URI);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg="img3";
                CollageEditingActivity.selectedUri=(Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(),EditerActivity.class),SELECT_URI);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg="img4";
                CollageEditingActivity.selectedUri=(Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(),EditerActivity.class),SELECT_URI);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg="img5";
                CollageEditingActivity.selectedUri=(Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(),EditerActivity.class),SELECT_URI);
                break;



        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The slot is updated only when the result is OK, the request code matches, and the editor
        // set CollageEditingActivity.isChanged.
        if(resultCode==Activity.RESULT_OK)
        {
            if(requestCode==SELECT_URI)
            {
                if(CollageEditingActivity.isChanged)
                {
                    // The "imgN" string set in onClick picks the slot: after a tap on iv_Image3
                    // the value "img3" writes the edited Uri to index 2, to ivImg3 and to its tag.
                    if(CollageEditingActivity.SelectedImg.equals("img1"))
                    {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the selection after use means a stale value cannot send a later
                        // result to this slot.
                        CollageEditingActivity.SelectedImg="";

                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img2"))
                    {
                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";

                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img3"))
                    {
                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";

                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img4"))
                    {
                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";

                    }
                    else if(CollageEditingActivity.SelectedImg.equals("img5"))
                    {
                        image_uris.set(4, CollageEditingActivity.selectedUri);
                        ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg5.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";

                    }
                    // Reset even when no branch matched, so the next editor result starts from
                    // unchanged.
                    CollageEditingActivity.isChanged=false;

                }
            }
        }
    }


    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // All other drag actions fall through to return true, which keeps each slot getting the
        // events of a drag so it can receive the drop.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                // Swap the images and their Uri tags between the dragged view and the drop target.
                PassObject obj = (PassObject) dragEvent.getLocalState();
                // The local state is the PassObject built in onLongClick, so obj.view is the slot
                // the drag started from; view is the slot it was dropped on.
                ImageView imageView1 = (ImageView) obj.view;

                ImageView imageView2 = (ImageView) view;

                Drawable drawable1 = imageView1.getDrawable();
                Drawable drawable2 = imageView2.getDrawable();

                // The loaded drawables are swapped directly, so no reload from file is needed.
                imageView1.setImageDrawable(drawable2);

                imageView2.setImageDrawable(drawable1);

                // The tags are swapped, and so are their entries in image_uris.
                Uri tagUri1= (Uri) view.getTag();
                Uri tagUri2= (Uri) imageView1.getTag();

                view.setTag(tagUri2);
                imageView1.setTag(tagUri1);
                // After the tag swap, indexOf finds where each Uri sits in the list and swaps them
                // there. Example: dragging ivImg1 (Uri A, index 0) onto ivImg4 (Uri D, index 3)
                // gives ivImg4 tag A and ivImg1 tag D; indexOf(A) is 0 and indexOf(D) is 3, so the
                // list becomes D, ..., A. Dropping a slot on itself, or two slots holding the same
                // Uri, gives one index twice, and the swap changes nothing.
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(imageView1.getTag()));

        }

        return true;
    }

    /**
     * Carries the source slot from onLongClick to onDrag as the drag's local state.
     */
    class PassObject {
        View view;

        PassObject(View view0){
            this.view = view0;
        }
    }



    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the drop reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, //data to be dragged
                    shadowBuilder, //drag shadow
                    new PassObject(view), //local data about the drag and drop operation
                    0 // no needed flags
            );
            // Returning true consumes the long press, so the slot's tap handler does not also run.
            return true;
        }
    }
}
