/*
 * Shows a six-slot photo collage inside a fragment. onCreateView inflates the layout and takes the
 * Uri list from the "urls" argument. It then wires each slot's listeners and backgrounds in
 * bindView, loads six Uris through Glide in setImages, and applies the shared background resource.
 * Public setters let the host change the background, margins, rotation and corner radius later. A
 * tap records the slot in static fields of CollageEditingActivity and opens EditerActivity, whose
 * result is written back into that slot. A long press starts a drag, and a drop swaps pictures,
 * tags and list order so image_uris stays in step with the views.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity.BgId;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity.SelectedImg;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity.isChanged;
import static com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity.selectedUri;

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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage_6_15 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult acts only when
     * the same value comes back.
     */
    public static final int SELECT_URI = 20;
    private static final String TAG = Collage_6_15.class.getSimpleName();
    /**
     * Static, so every instance and any other class share one list; onCreateView replaces it
     * whenever arguments are present. Index i holds the Uri shown in slot i+1, and edits and drops
     * update it in place.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * One drawable per slot, each used as that slot's background, so setCorners can change the
     * radius of all six at once.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because bindView looks up every view through rootview.
        rootview = inflater.inflate(R.layout.fragment_collage_6_15, container, false);
        Bundle b = getArguments();
        // Without arguments, the static list keeps whatever an earlier instance or caller left in
        // it.
        if (b != null) {
            image_uris = b.getParcelableArrayList("urls");
        }
        // bindView must run before setImages, since setImages writes into the ivImg fields that
        // bindView assigns.
        bindView();
        setImages();
        setIvBackground(BgId);
        return rootview;
    }

    private void bindView() {
        // Each background starts as a transparent rectangle with radius 0, so slots show square
        // corners until setCorners is called.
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

        shapeDrawable5 = new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0f);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6 = new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0f);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long press starts a drag from this slot, a tap opens the editor, and the drag listener
        // lets this slot accept drops from the others. The same wiring is repeated for all six
        // slots.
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

        if (Build.VERSION.SDK_INT >= 21) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);

            // With clipping to the outline, each slot's image is cut to its background shape, so
            // the radius set by setCorners rounds the picture itself.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }
    }

    public void setIvBackground(int id) {
        // Sets the foreground image of the background view; setBackgroundColor sets its background
        // layer, so a colour shows wherever the resource is transparent.
        ivBackground.setImageResource(id);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    public void setOuterMargin(int a) {
        // The cast requires the container's parent to give it FrameLayout.LayoutParams; any other
        // parent type would throw ClassCastException.
        FrameLayout.LayoutParams par0 = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Integer halving: a = 10 gives 5 on every side, and an odd a = 7 gives 3.
        par0.setMargins(a / 2, a / 2, a / 2, a / 2);
        fl_Container_Fragment.setLayoutParams(par0);
    }

    public void setInnerMargin(int a) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        // Each slot gets a/2 on all sides, so two neighbouring slots end up a apart. For example,
        // a = 10 gives 5 + 5 = 10 pixels between them. These params overwrite any margins set by
        // setRotation.
        params.setMargins(a / 2, a / 2, a / 2, a / 2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(a / 2, a / 2, a / 2, a / 2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(a / 2, a / 2, a / 2, a / 2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(a / 2, a / 2, a / 2, a / 2);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(a / 2, a / 2, a / 2, a / 2);
        ivImg5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(a / 2, a / 2, a / 2, a / 2);
        ivImg6.setLayoutParams(params6);
    }

    public void setRotation(int a) {
        // The margin uses the angle's magnitude, so a = -15 and a = 15 both give margins of 15 on
        // every side. The sign only affects the rotation direction.
        int positive = Math.abs(a);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        // This replaces the margins set by setInnerMargin, so whichever of the two setters runs
        // last decides the spacing.
        params.setMargins(positive, positive, positive, positive);
        ivImg1.setLayoutParams(params);
        // View.setRotation takes degrees about the view's pivot, and all six slots get the same
        // angle.
        ivImg1.setRotation(a);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(positive, positive, positive, positive);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(a);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(positive, positive, positive, positive);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(a);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(positive, positive, positive, positive);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(a);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(positive, positive, positive, positive);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(a);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(positive, positive, positive, positive);
        ivImg6.setLayoutParams(params6);
        ivImg6.setRotation(a);
    }

    public void setCorners(int a) {
        // Only the shared drawables change here. The slots pick up the new radius because each
        // drawable is already their background.
        shapeDrawable1.setCornerRadius(a);
        shapeDrawable2.setCornerRadius(a);
        shapeDrawable3.setCornerRadius(a);
        shapeDrawable4.setCornerRadius(a);
        shapeDrawable5.setCornerRadius(a);
        shapeDrawable6.setCornerRadius(a);
    }

    private void setImages() {
        // Requires at least six entries in image_uris; indexes 0 to 5 are read, and a shorter list
        // throws IndexOutOfBoundsException. Each Uri's path is opened as a local File.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath())).override(700, 700)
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

        // Each tag holds the slot's current Uri. onClick reads it to tell the editor which picture
        // to open, and onDrag swaps it between slots.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image1:
                // The slot name and Uri go into static fields of CollageEditingActivity. They are
                // shared state that onActivityResult reads back to find which slot to update.
                SelectedImg = "img1";
                selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                SelectedImg = "img2";
                selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                SelectedImg = "img3";
                selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                SelectedImg = "img4";
                selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5:
                SelectedImg = "img5";
                selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6:
                SelectedImg = "img6";
                selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three conditions must all hold before anything changes: an OK result, the SELECT_URI
        // request code, and isChanged set to true by code outside this fragment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI && isChanged) {
                if (SelectedImg.equals("img1")) {
                    // The list, the displayed image and the tag are all updated together, so later
                    // drags and taps see the new Uri. Clearing SelectedImg stops a later result
                    // from landing in the same slot again.
                    image_uris.set(0, selectedUri);
                    ivImg1.setImageURI(selectedUri);
                    ivImg1.setTag(selectedUri);
                    SelectedImg = "";
                } else if (SelectedImg.equals("img2")) {
                    image_uris.set(1, selectedUri);
                    ivImg2.setImageURI(selectedUri);
                    ivImg2.setTag(selectedUri);
                    SelectedImg = "";
                } else if (SelectedImg.equals("img3")) {
                    image_uris.set(2, selectedUri);
                    ivImg3.setImageURI(selectedUri);
                    ivImg3.setTag(selectedUri);
                    SelectedImg = "";
                } else if (SelectedImg.equals("img4")) {
                    image_uris.set(3, selectedUri);
                    ivImg4.setImageURI(selectedUri);
                    ivImg4.setTag(selectedUri);
                    SelectedImg = "";
                } else if (SelectedImg.equals("img5")) {
                    image_uris.set(4, selectedUri);
                    ivImg5.setImageURI(selectedUri);
                    ivImg5.setTag(selectedUri);
                    SelectedImg = "";
                } else if (SelectedImg.equals("img6")) {
                    image_uris.set(5, selectedUri);
                    ivImg6.setImageURI(selectedUri);
                    ivImg6.setTag(selectedUri);
                    SelectedImg = "";
                }
                // Reset even when SelectedImg matches no slot, so every returned result needs
                // isChanged raised again before it is applied.
                isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is handled; every other drag action falls through to the return true
        // below.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView view2 = (ImageView) v; //view2 is the image on which the event has happened
            // The local state is the PassObject created in dragTouchListener, so the source slot
            // is known without decoding the ClipData.
            ImageView view1 = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable sourceDrawable = view1.getDrawable();
            view1.setImageDrawable(view2.getDrawable());
            // swap the images and their uri tags between the dragged view and the drop target
            view2.setImageDrawable(sourceDrawable);
            // Tags are swapped along with the images so each slot's Uri still matches its picture.
            // image_uris swaps them too.
            Uri url2 = (Uri) v.getTag();
            v.setTag(view1.getTag());
            view1.setTag(url2);
            // After the tag swap, v holds the source Uri and view1 holds the target's. For
            // example, dragging slot 1 (Uri A at index 0) onto slot 4 (Uri D at index 3) gives
            // indexOf(A) = 0 and indexOf(D) = 3, and swapping makes the list [D, ..., A]. A drop
            // onto the same slot swaps an index with itself and changes nothing. Both Uris must be
            // in the list, because indexOf returns -1 for a missing one and Collections.swap then
            // throws. With duplicate Uris, indexOf finds the first copy.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(view1.getTag()));
        }
        // Returning true, including for the drag-start event, keeps this view registered for the
        // rest of the drag so it can receive the drop.
        return true;
    }


    /**
     * Long-press handler shared in form by all six slots; a new instance is attached to each one.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The ClipData carries an empty label and text; the actual payload travels as local
            // state instead.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);

            // Flags 0 means the drag is not shared across windows. The PassObject becomes the
            // local state that onDrag reads, and it only reaches drop targets in this same
            // activity.
            v.startDrag(dragData, shadow, new Collage_6_15.PassObject(v), 0);
            // Returning true consumes the long press, so the slot's click listener does not also
            // fire and open the editor.
            return true;
        }
    }

    /**
     * Holds the view a drag started from, so onDrag can find the source slot to swap with.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }


}
