/*
 * Shows two photos over a background image in the fragment_collage_2_5 layout; tapping a photo
 * opens it in an editor and long-press dragging swaps the two photos. onCreateView copies the
 * "urls" argument into the static image_uris list. bindView then connects both views to this
 * fragment's click and drag handlers and to their own background shapes, and setImages loads the
 * first two Uris and tags each view with its Uri. A tap passes the slot and Uri to EditerActivity
 * through static fields of CollageEditingActivity, and onActivityResult reads them back, so the
 * view tags and image_uris must stay in step. The public styling setters work only after
 * onCreateView has run.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2;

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

public class Collage_2_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_2_5";
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1,ivImg2;
    ImageView ivBackground;
    /**
     * Shared by every instance of this class and replaced whenever arguments are present; index 0
     * belongs to ivImg1 and index 1 to ivImg2.
     */
    public static ArrayList<Uri> image_uris=new ArrayList<>();
    private View rootview;

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * Backgrounds of the two image views; setCorners changes their radius, and with
     * clip-to-outline on API 21+ the photo is clipped to the same rounded shape.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    public Collage_2_5() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview=inflater.inflate(R.layout.fragment_collage_2_5, container, false);
        Bundle bundle = this.getArguments();
        // Without arguments the static list keeps whatever an earlier instance left in it.
        if (bundle != null)
        {
            image_uris=bundle.getParcelableArrayList("urls");
        }
        // bindView must run first because setImages and setIvBackground write to the views it
        // looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
         return rootview;
    }


    private void bindView() {

        // Starts as a square-cornered transparent rectangle, so nothing shows until setCorners
        // sets a radius.
        shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable1.setCornerRadius(0);
        shapeDrawable1.setColor(getResources().getColor(R.color.transpernt));

        shapeDrawable2 = new GradientDrawable();
        shapeDrawable2.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable2.setCornerRadius(0);
        shapeDrawable2.setColor(getResources().getColor(R.color.transpernt));


        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);

        ivBackground=rootview.findViewById(R.id.iv_Background);

        ivImg1=rootview.findViewById(R.id.iv_Image1);
        ivImg1.setOnLongClickListener(new dragTouchListener());
        ivImg1.setOnClickListener(this);
        ivImg1.setOnDragListener(this);
        ivImg1.setBackground(shapeDrawable1);

        ivImg2=rootview.findViewById(R.id.iv_Image2);
        ivImg2.setOnLongClickListener(new dragTouchListener());
        ivImg2.setOnClickListener(this);
        ivImg2.setOnDragListener(this);
        ivImg2.setBackground(shapeDrawable2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            // setClipToOutline exists only from API 21, so on older devices the background is
            // rounded but the photo drawn over it is not.
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
        }
        else
        {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
         }
    }

    public void setIvBackground(int id)
    {
        ivBackground.setImageResource(id);
    }
    public void setBackgroundColor(int id)
    {
        ivBackground.setBackgroundColor(id);
    }

    /**
     * Splits the value over both sides: a margin of 10 gives 5 px on each edge of the container.
     * The cast requires the container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin)
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2,margin/2, margin/2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }
    /**
     * Each photo gets half the value on every side, so two neighbouring photos end up the full
     * value apart: 10 gives 5 + 5.
     */
    public void setInnerMargin(int margin)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        ivImg2.setLayoutParams(layoutParams);

    }
    /**
     * The margins grow with the tilt so the rotated corners have room: an angle of -15 rotates
     * both photos 15 degrees counter-clockwise and sets 15 px margins on every side.
     */
    public void setRotation( int angle)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        layoutParams.setMargins(Math.abs(angle), Math.abs(angle), Math.abs(angle), Math.abs(angle));
        ivImg1.setLayoutParams(layoutParams);
        ivImg1.setRotation(angle);

        layoutParams = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        layoutParams.setMargins(Math.abs(angle), Math.abs(angle), Math.abs(angle), Math.abs(angle));
        ivImg2.setLayoutParams(layoutParams);
        ivImg2.setRotation(angle);
    }

    /**
     * Both backgrounds are kept in fields, so one call re-rounds both views.
     */
    public void setCorners(int margin)
    {

        shapeDrawable1.setCornerRadius(margin);
        shapeDrawable2.setCornerRadius(margin);
}


/**
 * Needs at least two Uris in image_uris, because get(1) throws otherwise. Glide decodes each file
 * at 700 by 700 and shows R.drawable.image while loading or if loading fails.
 */
private void setImages() {

        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        Glide.with(getActivity())
                .load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg2);

        // The tag holds the Uri each view currently shows; onClick, onActivityResult and onDrag
        // read and rewrite it.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));

}

@Override
public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Image1:

                // The slot name and Uri travel through static fields because the intent carries no
                // extras; onActivityResult reads SelectedImg to know which view to update.
                CollageEditingActivity.SelectedImg="img1";
                CollageEditingActivity.selectedUri=(Uri)ivImg1.getTag();
                Intent intent = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent, SELECT_URI);
                break;


            case R.id.iv_Image2:

                CollageEditingActivity.SelectedImg="img2";
                CollageEditingActivity.selectedUri=(Uri)ivImg2.getTag();
                Intent intent2 = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(intent2, SELECT_URI);
                break;

        }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request code with isChanged set does anything; otherwise the
        // photo and the list stay as they were.
        if (resultCode == Activity.RESULT_OK) {
        if (requestCode == SELECT_URI) {
        if(CollageEditingActivity.isChanged) {
        if (CollageEditingActivity.SelectedImg.equals("img1")) {
                image_uris.set(0, CollageEditingActivity.selectedUri);
                // Unlike setImages, this skips Glide and decodes the Uri directly.
                ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                ivImg1.setTag(CollageEditingActivity.selectedUri);
                // Clearing the slot name means a repeated result without a new tap matches neither
                // branch.
                CollageEditingActivity.SelectedImg="";

            } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                image_uris.set(1, CollageEditingActivity.selectedUri);
                ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                ivImg2.setTag(CollageEditingActivity.selectedUri);
                CollageEditingActivity.SelectedImg="";
            }

            // Reset so that a later result is ignored unless the editor sets the flag again.
            CollageEditingActivity.isChanged = false;
        }
        }
        }
        }

        /**
         * Returns true for every event, including ACTION_DRAG_STARTED, which keeps both views
         * receiving events up to the drop; only ACTION_DROP acts. view is the drop target, and the
         * local state holds the view the drag began on.
         */
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                ImageView v1 = (ImageView) view;
                View tappedView=((PassObject)dragEvent.getLocalState()).view;
                ImageView v2 = (ImageView)tappedView;

                Drawable temp = v2.getDrawable();
                v2.setImageDrawable(v1.getDrawable());
                v1.setImageDrawable(temp);

                // The tags swap along with the drawables, then image_uris swaps the two entries
                // found by tag. Example: with list [A, B], dragging ivImg1 onto ivImg2 gives
                // ivImg2 tag A and ivImg1 tag B; indexOf returns 0 and 1, and the list becomes [B,
                // A]. Dropping a view onto itself, or having two equal Uris, yields the same index
                // and leaves the list unchanged.
                Uri tempUri = (Uri)view.getTag();
                view.setTag(v2.getTag());
                v2.setTag(tempUri);
                Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(v2.getTag()));
            }

            return true;
        }

        /**
         * Carries the drag's source view as local state from onLongClick to onDrag; only views in
         * the same activity see this local state.
         */
        class PassObject {
        View view;


        PassObject(View v) {
        view = v;
        }
        }

        /**
         * A long press starts a drag of the pressed photo with an empty plain-text clip and a
         * shadow drawn from the view itself.
         */
        private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            PassObject passObject = new PassObject(view);

        /*
         * Drag details: we only need default behavior.
         * - clip data could be set to pass data as part of drag.
         * - shadow can be tailored.
         */
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, passObject, 0);
        // Consumes the long press, so no click, and therefore no editor launch, follows.
        return true;
    }
}
}
