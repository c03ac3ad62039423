/*
 * Shows six photos in a collage layout, lets the user edit any one of them in another screen, and
 * lets them swap two photos by long-pressing one and dropping it on another. The photo uris arrive
 * as the "urls" argument and are stored in a static list whose index order matches the six slots.
 * Each slot view also carries its current uri as its tag, and click, drop and result handling keep
 * the tags and the list in step. Public setters let a hosting screen change the background,
 * margins, rotation and corner rounding after the view is created. Editing hands state to and from
 * CollageEditingActivity through its static fields, so onClick must run before the matching
 * onActivityResult.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6;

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
 * The fragment is its own click and drag listener for all six slots, so one onClick and one onDrag
 * dispatch on the view they receive.
 */
public class Collage_6_3 extends Fragment  implements View.OnClickListener,View.OnDragListener {

    /**
     * Static, so it is shared by every instance of this fragment and survives the fragment's view;
     * index i holds the uri shown in slot i+1.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * Slot views in list order: ivImg1 matches index 0 through ivImg6 matching index 5.
     */
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    private static final String TAG = "Collage_6_3";
    private View rootview;
    /**
     * Request code that onActivityResult checks before applying an edited image.
     */
    public static final int SELECT_URI = 20;
    /**
     * One background per slot so setCorners can reshape all six later; with clipping to the
     * outline, the image is cut to the same shape.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must define the six image ids, the background view and the container looked
        // up in bindView.
        rootview = inflater.inflate(R.layout.fragment_collage_6_3, container, false);

        Bundle b = getArguments();
        if (b != null) {
            // Arguments replace the shared list; without arguments, the list left by an earlier
            // instance is used, and setImages needs at least six entries either way.
            image_uris = b.getParcelableArrayList("urls");
        }
        // Views must be bound before setImages and setIvBackground, which write to them.
        bindView();
        setImages();
        // The background comes from a static value on CollageEditingActivity rather than from the
        // fragment's arguments.
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        // Each drawable starts as a transparent rectangle with square corners, so slots look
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


        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // A long press starts a drag, a tap opens the editor, and the same view also accepts drops
        // from the other slots.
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


        // From API 21, clipping to the outline makes the photo follow the background's shape,
        // which is how a corner radius set later shows on the image itself.
        if(Build.VERSION.SDK_INT>=21){
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
             ivImg6.setBackground(shapeDrawable6);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
             ivImg6.setClipToOutline(true);
        }else{
            // Before API 21 the background is set through the older setter and no clipping is
            // applied.
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }



    }

    /**
     * The argument is passed to setImageResource, so it is a drawable resource id, not a color
     * value.
     */
    public void setIvBackground(int bgColor) {
        ivBackground.setImageResource(bgColor);
    }
    /**
     * Unlike setIvBackground, this paints a color value behind the background image.
     */
    public void setBackgroundColor(int bgColor) {
        ivBackground.setBackgroundColor(bgColor);
    }

    public void setOuterMargin(int outerMargin) {
        // The cast assumes the container's parent is a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Half the value goes on each side, using integer division: 20 gives 10 on every edge, 5
        // gives 2.
        params.setMargins(outerMargin / 2, outerMargin / 2, outerMargin / 2, outerMargin / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    public void setInnerMargin(int innerMargin) {
        // Half the margin on each side of every slot means two neighbouring slots end up the full
        // value apart. For example, 20 gives 10 per side and 20 between neighbours, but only 10 at
        // the outer edges.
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
    }

    public void setRotation(int rotation){
        // The same absolute value becomes every slot's margin. For example, -15 rotates each slot
        // 15 degrees counter-clockwise and sets 15 on all four sides, leaving room for the turned
        // corners. These margins overwrite those from setInnerMargin, and the last call wins.
        int r = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(r,r,r,r);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(r,r,r,r);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(r,r,r,r);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(r,r,r,r);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(r,r,r,r);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);
        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(r,r,r,r);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);

    }

    public void setCorners(int corner){
        // The drawables are the slot backgrounds themselves, so changing the radius reshapes every
        // slot at once; the image is clipped to it only where clipping was enabled.
        shapeDrawable1.setCornerRadius(corner);
        shapeDrawable2.setCornerRadius(corner);
        shapeDrawable3.setCornerRadius(corner);
        shapeDrawable4.setCornerRadius(corner);
        shapeDrawable5.setCornerRadius(corner);
        shapeDrawable6.setCornerRadius(corner);
    }


    private void setImages() {
        // Each uri is read as a local file path, and Glide decodes it at 700 by 700 pixels. The
        // drawable named image is shown while loading and if the load fails, so a bad path leaves
        // that placeholder in the slot.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);


        // The tag is the link from a view back to its uri; onClick, onActivityResult and onDrag
        // all read or swap it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1: {
                // The slot name and its current uri go into static fields of
                // CollageEditingActivity. This is how the edit screen and onActivityResult learn
                // which slot was tapped; the request code alone does not say.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with SELECT_URI.
                startActivityForResult(intent, SELECT_URI);
            }
            break;
            case R.id.iv_Image2: {
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);

            }
            break;
            case R.id.iv_Image3: {
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);

            }
            break;
            case R.id.iv_Image4: {
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);

            }
            break;
            case R.id.iv_Image5: {
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);

            }
            break;
            case R.id.iv_Image6: {
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);

            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An edit is applied only if the result is OK, the request code matches, and
        // CollageEditingActivity.isChanged is true. Otherwise the slot keeps its image and
        // SelectedImg is not cleared.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    // The slot name saved in onClick chooses which list index, view and tag
                    // receive the edited uri.
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // Here the image is set straight from the uri, not through Glide, so it is
                        // not scaled to 700 by 700 as in setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the name keeps a later result from being applied to this slot
                        // again.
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
                    }
                    // Reset even when SelectedImg matched no slot, so a stale change flag cannot
                    // leak into the next edit.
                    CollageEditingActivity.isChanged = false;
                }

            }

        }

    }

    /**
     * Starts a drag from a long-pressed slot. Returning true consumes the long press, so the tap
     * handler does not also open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the dropped slot is found through the local state passed to
            // startDrag instead.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // Local state is only visible to drag listeners in this app, which is where onDrag
            // reads it back.
            v.startDrag(clipData,shadow,new PassObject(v),0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including ACTION_DRAG_STARTED, is what keeps each slot
        // receiving the later events for this drag, including the drop.
        int action = event.getAction();
        switch(action) {
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            case DragEvent.ACTION_DROP:
                // Swap images and their uri tags between the dragged view and the drop target
                ImageView dragTarget = ((ImageView) v);
                // The local state holds the view the drag started from, set in dragTouchListener.
                PassObject obj = (PassObject) event.getLocalState();
                ImageView dragSource = ((ImageView) obj.view);
                // The source drawable is kept in a variable before being overwritten, so the two
                // images trade places rather than both showing the target's image.
                Drawable passObject = dragSource.getDrawable();
                dragSource.setImageDrawable(dragTarget.getDrawable());
                dragTarget.setImageDrawable(passObject);
                Uri tagObj = (Uri) v.getTag();
                v.setTag(dragSource.getTag());
                dragSource.setTag(tagObj);
                // After the tags are swapped, the list is swapped to match. For example, if the
                // source held A at index 0 and the target held B at index 3, the tags become B and
                // A. Then indexOf finds 0 and 3 and the list becomes B at 0 and A at 3, matching
                // the slots. If the two uris are equal, both lookups return the same index and the
                // list is unchanged.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(dragSource.getTag()));
            // The drop case has no break and runs on into this one, which only breaks.
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
        }
        return true;
    }

    /**
     * Wraps the dragged view so it can travel as the drag's local state and be cast back to an
     * ImageView on drop.
     */
    class PassObject{
        View view;
        PassObject(View view){
            this.view = view;
        }
    }

}
