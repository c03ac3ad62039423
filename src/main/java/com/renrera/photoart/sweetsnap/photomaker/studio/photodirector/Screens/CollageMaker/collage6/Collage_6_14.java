/*
 * Shows six user photos plus a background image in a fixed collage layout, and lets the user
 * restyle, edit and rearrange them. onCreateView takes the photo list from the arguments, finds
 * the views and loads each photo into its slot, tagging each view with its Uri. The public setters
 * let the hosting screen change margins, rotation, corner radius and background afterwards. A tap
 * hands the slot and its Uri to an editor screen through static fields on CollageEditingActivity,
 * and onActivityResult applies the result. A long press starts a drag, and dropping onto another
 * slot swaps the two photos, their tags and their list entries.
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

public class Collage_6_14 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private static final String TAG = "Collage_6_14";
    /**
     * Request code for the editor launch; onActivityResult reacts only when the returned request
     * code equals this value.
     */
    public static final int SELECT_URI=20;

    private View rootview;
    /**
     * Static, so every instance shares one list. Entry i belongs to ivImg(i+1), and the drop
     * handler keeps that pairing after swaps.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
    LinearLayout fl_Container_Fragment;
    /**
     * One drawable per image view, kept as fields so setCorners can change the radius of each
     * view's background after binding.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4,shapeDrawable5, shapeDrawable6;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must be inflated before bindView runs, because bindView looks up every view
        // inside rootview.
        rootview = inflater.inflate(R.layout.fragment_collage_6_14, container, false);

        Bundle extras = getArguments();
        // Without arguments, the list left by an earlier instance is reused as is. When the "urls"
        // key is missing, getParcelableArrayList returns null and setImages fails on it.
        if (extras != null) {
            image_uris = extras.getParcelableArrayList("urls");
        }

        // Order matters: setImages and setIvBackground both use views that bindView finds first.
        bindView();
        setImages();
        setIvBackground (CollageEditingActivity.BgId );
        return rootview;
    }

    /**
     * Builds six square-cornered rectangles filled with the "transpernt" color, one per photo
     * slot. Each slot is wired the same way: a long press starts a drag, a tap opens the editor,
     * and the view also accepts drops from the other slots.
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

        shapeDrawable4= new GradientDrawable();
        shapeDrawable4.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable4.setCornerRadius(0);
        shapeDrawable4.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable5= new GradientDrawable();
        shapeDrawable5.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable5.setCornerRadius(0);
        shapeDrawable5.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable6= new GradientDrawable();
        shapeDrawable6.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable6.setCornerRadius(0);
        shapeDrawable6.setColor(getResources().getColor(R.color.transpernt));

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

        // From API 21, setClipToOutline clips each photo to its background's outline, so a radius
        // set later in setCorners rounds the photo itself. Older versions only get the background
        // drawable, so the photo keeps square corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg5.setBackground(shapeDrawable5);
            ivImg6.setBackground(shapeDrawable6);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);

        } else{
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
            ivImg5.setBackgroundDrawable(shapeDrawable5);
            ivImg6.setBackgroundDrawable(shapeDrawable6);
        }

    }

    public void setIvBackground ( int backgroundId) {
        ivBackground.setImageResource(backgroundId);
    }

    /**
     * The int is used as a color value on the background view's own background, drawn behind any
     * image set by setIvBackground, not as a resource id.
     */
    public void setBackgroundColor ( int backgroundId) {
        ivBackground.setBackgroundColor(backgroundId);
    }

    /**
     * Puts half the value on every side of the container. For example, 20 gives 10 px per side and
     * 15 gives 7, since integer division truncates.
     */
    public void setOuterMargin(int value) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(value/2, value/2, value/2, value/2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Gives every photo half the value on each side, so two neighbouring photos end up about value
     * apart. For example, 30 gives 15 + 15 between them.
     */
    public void setInnerMargin(final int value) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(value/2, value/2, value/2, value/2);
        ivImg1.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(value/2, value/2, value/2, value/2);
        ivImg2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(value/2, value/2, value/2, value/2);
        ivImg3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(value/2, value/2, value/2, value/2);
        ivImg4.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(value/2, value/2, value/2, value/2);
        ivImg5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6= (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(value/2, value/2, value/2, value/2);
        ivImg6.setLayoutParams(params6);
    }

    /**
     * Rotates every photo by value degrees and sets each margin to its absolute value, so -15 and
     * 15 both give 15 px on every side. These margins replace any set by setInnerMargin, and the
     * reverse also holds.
     */
    public void setRotation(int value) {
        int margin = Math.abs(value);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(value);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params2.setMargins(margin, margin, margin, margin);
        ivImg2.setLayoutParams(params2);
        ivImg2.setRotation(value);


        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params3.setMargins(margin, margin, margin, margin);
        ivImg3.setLayoutParams(params3);
        ivImg3.setRotation(value);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params4.setMargins(margin, margin, margin, margin);
        ivImg4.setLayoutParams(params4);
        ivImg4.setRotation(value);


        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params5.setMargins(margin, margin, margin, margin);
        ivImg5.setLayoutParams(params5);
        ivImg5.setRotation(value);


        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params6.setMargins(margin, margin, margin, margin);
        ivImg6.setLayoutParams(params6);
        ivImg6.setRotation(value);
    }

    /**
     * Only the shared drawables change here. Through the outline clipping set in bindView, the new
     * radius also shapes the photos on API 21 and later.
     */
    public void setCorners( int value) {

        shapeDrawable1.setCornerRadius(value);
        shapeDrawable2.setCornerRadius(value);
        shapeDrawable3.setCornerRadius(value);
        shapeDrawable4.setCornerRadius(value);
        shapeDrawable5.setCornerRadius(value);
        shapeDrawable6.setCornerRadius(value);
    }

    /**
     * Needs at least six entries in image_uris, or get throws IndexOutOfBoundsException. Each Uri
     * is read as a local file path through getPath.
     */
    private void setImages () {


        // Glide resizes each photo to 700x700 and shows R.drawable.image both while loading and on
        // failure.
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

        // The tags hold each slot's current Uri. onClick, onActivityResult and onDrag read them
        // instead of indexing the list, which stays correct after drag swaps.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
        ivImg5.setTag(image_uris.get(4));
        ivImg6.setTag(image_uris.get(5));
    }

    /**
     * Each case writes the slot key and the slot's current Uri into static fields before starting
     * the editor. onActivityResult later relies on that key to know which slot to update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1" ;
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with request code SELECT_URI.
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2" ;
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3" ;
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4" ;
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5" ;
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6" ;
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_URI:
                // A slot changes only when the editor returns RESULT_OK and the static isChanged
                // flag is set. The new image is then read from the static selectedUri.
                if (resultCode == Activity.RESULT_OK) {
                    if (CollageEditingActivity.isChanged) {
                        // The key stored in onClick picks the slot. The list entry, the displayed
                        // image and the tag all change together, so later drags and taps see the
                        // new Uri.
                        if (CollageEditingActivity.SelectedImg.equals("img1")) {
                            image_uris.set(0, CollageEditingActivity.selectedUri);
                            // Unlike setImages, setImageURI decodes the edited image at full size,
                            // with no 700x700 override or placeholder.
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
                        }
                        // Reset even when the key matches no slot, so a later result cannot
                        // reapply the same change.
                        CollageEditingActivity.isChanged = false;
                    }


                }
                break;

        }
    }

    /**
     * Returning true consumes the long press, so releasing the finger does not also fire onClick
     * and open the editor.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data holds only empty text. The source view travels as local state inside a
            // PassObject, which onDrag reads on drop.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot registered as
     * a drop target. Only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView imageView = (ImageView) v;

            // The local state is the PassObject built in dragTouchListener, and it gives the view
            // where the drag began.
            ImageView imageViewFrom = (ImageView) ((Collage_6_14.PassObject) event.getLocalState()).view;

            // Swaps what the two views display, using a temporary because the first set would
            // otherwise overwrite the source drawable.
            Drawable temp = imageViewFrom.getDrawable();
            imageViewFrom.setImageDrawable(imageView.getDrawable());
            imageView.setImageDrawable(temp);

            // Tags are swapped after the drawables so each view's Uri still matches what it shows.
            Uri temp2 = (Uri)v.getTag();
            v.setTag(imageViewFrom.getTag());
            imageViewFrom.setTag(temp2);
            // Looks up positions from the already swapped tags. Example: target tag A at index 0,
            // source tag B at index 1; after the tag swap, indexOf(B)=1 and indexOf(A)=0, and
            // swapping those entries gives [B, A, ...], matching what ivImg1 and ivImg2 now show.
            // Dropping a slot on itself swaps an index with itself, which changes nothing. With
            // duplicate Uris, indexOf always finds the first one.
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imageViewFrom.getTag()));

        }
        return true;
    }

    /**
     * Wrapper carrying the drag's source view as local state. getLocalState returns it only to
     * drop targets in the activity that started the drag.
     */
    class PassObject {
        View view;
        PassObject(View view) {
            this.view = view;
        }
    }
}
