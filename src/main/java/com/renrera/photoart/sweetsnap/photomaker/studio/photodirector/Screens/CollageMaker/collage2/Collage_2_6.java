/*
 * Displays two photos over a background image in the fragment_collage_2_6 layout; a tap opens a
 * photo in an editor and a long-press drag swaps the pair. onCreateView takes the "urls" argument
 * into the static image_uris list. bindView connects both views to this fragment's click and drag
 * handlers and gives each its own background shape, and setImages loads the first two Uris and
 * tags each view with its Uri. Taps pass the slot and Uri to EditerActivity through static fields
 * of CollageEditingActivity, which onActivityResult reads back. The styling setters touch views
 * that exist only after onCreateView.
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

public class Collage_2_6 extends Fragment implements View.OnClickListener,View.OnDragListener {
    private static final String TAG = "Collage_2_6";
    LinearLayout fl_Container_Fragment;
    CollageTouchImageView ivImg1,ivImg2;
    ImageView ivBackground;
    /**
     * Static, so every instance shares one list; arguments replace it, and positions 0 and 1
     * follow ivImg1 and ivImg2.
     */
    public static ArrayList<Uri> image_uris=new ArrayList<>();
    private View rootview;
    /**
     * Request code given to startActivityForResult and matched in onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * One background per image view; setCorners adjusts their radius, and on API 21+
     * clip-to-outline makes the photo follow the same rounded outline.
     */
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;

    public Collage_2_6() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview=inflater.inflate(R.layout.fragment_collage_2_6, container, false);
        Bundle bundle = this.getArguments();
        // When there are no arguments, the list left by an earlier instance is reused.
        if (bundle != null)
        {
            image_uris=bundle.getParcelableArrayList("urls");
        }
        // The order matters: setImages and setIvBackground use the views that bindView finds.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }


    private void bindView() {

        // A transparent rectangle with square corners, invisible until setCorners gives it a
        // radius.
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
            // Clipping to the outline is available only from API 21; below that, only the
            // background gets rounded corners.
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
     * Half the value goes on each side, so 20 gives 10 px per edge. The container's parent must be
     * a FrameLayout for the cast to hold.
     */
    public void setOuterMargin(int margin)
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2,margin/2, margin/2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }
    /**
     * Half the value per side on each photo makes the gap between them the whole value: 20 gives
     * 10 + 10.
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
     * Margins equal the absolute angle so the tilted photos have space: 8 turns both photos 8
     * degrees clockwise with 8 px margins on every side.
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
     * Both background drawables are held in fields, so one call updates both views.
     */
    public void setCorners(int margin)
    {
        shapeDrawable1.setCornerRadius(margin);
        shapeDrawable2.setCornerRadius(margin);
    }


    /**
     * image_uris must hold at least two entries, or get(1) throws. Glide loads each file sized to
     * 700 by 700, with R.drawable.image as the placeholder and the error image.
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

        // Each view's tag tracks the Uri it displays and is kept current by onClick,
        // onActivityResult and onDrag.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Image1:

                // The intent has no extras, so the slot and Uri are handed over in static fields
                // that onActivityResult checks afterwards.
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

        // Nothing changes unless the result is OK, the request code matches and isChanged is true.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if(CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // Here the Uri is decoded directly rather than through Glide, as it is in
                        // setImages.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        // Clearing the slot name keeps a stray later result from matching either
                        // branch.
                        CollageEditingActivity.SelectedImg="";

                    } else if (CollageEditingActivity.SelectedImg.equals("img2")) {
                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg="";
                    }

                    // Cleared so that a further result is ignored until the editor marks a change
                    // again.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    /**
     * Returning true for every event, ACTION_DRAG_STARTED included, keeps the views listening
     * until the drop; only ACTION_DROP does work. view is the target, and the local state gives
     * the source view.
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

            // Tags swap together with the drawables, and then the list entries located by those
            // tags swap too. Example: with list [A, B], dropping ivImg2 onto ivImg1 leaves ivImg1
            // with B and ivImg2 with A; indexOf gives 1 and 0, and the list becomes [B, A]. A drop
            // onto the same view, or equal Uris, gives one index and no change.
            Uri tempUri = (Uri)view.getTag();
            view.setTag(v2.getTag());
            v2.setTag(tempUri);
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(v2.getTag()));
        }

        return true;
    }

    /**
     * Wraps the drag's source view so onDrag can find it through the local state, which is visible
     * only within the same activity.
     */
    class PassObject {
        View view;


        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starting on a long press, drags the pressed photo with an empty plain-text clip and the
     * view's default shadow.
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
            // Returning true consumes the long press, so the release does not also trigger onClick
            // and open the editor.
            return true;
        }
    }
}
