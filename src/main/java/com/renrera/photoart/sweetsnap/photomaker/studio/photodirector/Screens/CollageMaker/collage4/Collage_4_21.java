/*
 * Shows a four-slot photo collage, fills the slots from a list of image Uris, and lets the user
 * edit one slot or swap two slots by drag and drop. onCreateView takes the Uri list from the
 * arguments, wires up the views in bindView, loads the pictures and sets the background image; the
 * public setters for margins, rotation, corners and colour use the view fields, so they only work
 * after onCreateView has run. A tap records the slot and its Uri in static fields of
 * CollageEditingActivity and opens EditerActivity; onActivityResult reads those same static fields
 * back to update the slot. A long press starts a drag, and onDrag swaps drawables, tags and list
 * positions so the three stay in step.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class Collage_4_21 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = Collage_4_21.class.getSimpleName();
    /**
     * Static, so the list is shared by every instance of this class. Entry i belongs to slot i+1
     * (ivImg1 to ivImg4), and onDrag and onActivityResult keep that match.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * Request code passed to startActivityForResult in onClick and checked again in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;
    private View rootview;
    /**
     * One drawable per slot, kept as fields so that setCorners can change their radius after they
     * are already set as the slots' backgrounds.
     */
    GradientDrawable shapeDrawable1,shapeDrawable2,shapeDrawable3,shapeDrawable4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_21, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The argument list replaces the static list, and setImages reads indexes 0 to 3, so
            // it must hold at least four Uris.
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first, because setImages and setIvBackground use the view fields that
        // it assigns.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    /**
     * Builds a transparent, square-cornered rectangle background for each slot. Each slot also
     * gets a long-click listener that starts a drag, a click listener that opens the editor, and a
     * drag listener that accepts drops.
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

        // On API 21 and above, clipToOutline makes each slot clip its picture to the outline of
        // its background drawable, so a corner radius also rounds the photo. Below 21, only the
        // background is set and nothing is clipped.
        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
        }else{
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
        }
    }

    /**
     * Takes a drawable resource id. onCreateView calls it with CollageEditingActivity.BgId.
     */
    public void setIvBackground(int drawable) {
        ivBackground.setImageResource(drawable);
    }

    /**
     * Sets the view's background colour, which shows behind whatever image resource ivBackground
     * holds.
     */
    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    /**
     * Puts half the value on each side of the container. For example, 20 gives 10 on every edge.
     * The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets margin/2 on every side, so two neighbouring slots end up a full margin apart.
     * Integer division drops the odd unit: 7 gives 3 per side, a gap of 6. The casts require the
     * slots' parent to be a LinearLayout.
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
    }

    /**
     * Turns every slot by the same number of degrees about its own centre and sets its margin on
     * every side to the absolute angle. For example, -15 gives a margin of 15, which replaces any
     * margin set by setInnerMargin.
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
     * The views already use these drawable instances as their backgrounds, so changing the radius
     * reshapes them. The picture is rounded only where clipToOutline was turned on.
     */
    public void setCorners(int corner) {
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
    }

    /**
     * Each Uri is turned into a File through getPath, so the Uris must carry a file-system path.
     * Glide decodes each picture at 700x700 and shows R.drawable.image while loading or if the
     * load fails.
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
        // The tag holds the Uri that each slot shows. onClick passes it to the editor, and onDrag
        // swaps it and uses it to find list positions.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    /**
     * Records which slot was tapped and its current Uri in static fields of
     * CollageEditingActivity, then opens EditerActivity. The result comes back to onActivityResult
     * with SELECT_URI.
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
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the editor returned RESULT_OK for this request and
        // CollageEditingActivity.isChanged is true. Otherwise the slots stay as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    // The list entry is chosen by slot position. A drop swaps the list entries
                    // along with tags and drawables, so this index matches the Uri shown in the
                    // slot. setImageURI loads the picture directly, without Glide's 700x700 limit.
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    // Clearing the slot marker means a later result without a new tap matches none
                    // of the branches.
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
                // Reset so that another OK result without a fresh change leaves the slots
                // untouched.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    /**
     * Returns true for every drag event. A view that returns true for ACTION_DRAG_STARTED keeps
     * receiving later events of that drag, including the drop.
     */
    @Override
    public boolean onDrag(View dragView, DragEvent event) {
        // DragEvent.ACTION_DROP: swap images and tags between the two views
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView dropView = (ImageView) dragView;
            // The local state is the PassObject built in onLongClick. It holds the slot where the
            // drag began.
            PassObject object = (PassObject) event.getLocalState();
            ImageView draggedView = (ImageView) object.view;
            Drawable dragDrawable = draggedView.getDrawable();
            draggedView.setImageDrawable(dropView.getDrawable());
            dropView.setImageDrawable(dragDrawable);
            // The drop slot's Uri is held in a temporary so the two tags can be exchanged.
            Uri drop = (Uri) dragView.getTag();
            dragView.setTag(draggedView.getTag());
            draggedView.setTag(drop);
            // Trace: the list is [A,B,C,D] and slot 1 is dragged onto slot 3. After the tag swap,
            // slot 3 holds A and slot 1 holds C. indexOf gives 0 and 2, and the swap yields
            // [C,B,A,D], which matches the slots again. Dropping a slot on itself swaps one index
            // with itself, which changes nothing.
            Collections.swap(image_uris, image_uris.indexOf(dragView.getTag()), image_uris.indexOf(draggedView.getTag()));
        }
        return true;
    }

    //    This Class and local pass object is used to manage the drag and drop from and to view.
    class PassObject {
        /**
         * The view the drag started from. It is read back in onDrag as the source of the swap.
         */
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Turns a long press into a drag of the pressed slot. The clip carries a single plain-text
     * item that onDrag never reads, since the swap uses only the local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData.Item item = new ClipData.Item("");
            ClipData data = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            // The default shadow draws a copy of the pressed view under the finger.
            View.DragShadowBuilder mShadow = new View.DragShadowBuilder(v);
            PassObject obj = new PassObject(v);
            v.startDrag(data, mShadow, obj, 0);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // onClick and open the editor.
            return true;
        }

    }

}
