/*
 * Shows eight photo slots over a background image, loads the photos, and lets the user edit them,
 * swap them and restyle the grid. onCreateView reads the Uri list from the arguments into the
 * static image_uris list, then binds the views, loads each photo into its slot and tags each slot
 * with its Uri. A tap stores the slot key and Uri in static fields of CollageEditingActivity and
 * opens EditerActivity; onActivityResult writes the edited Uri back into the list, the view and
 * the tag. A long press starts a drag, and a drop swaps two slots. The public setters use fields
 * bound in onCreateView, so they only work after it has run.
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

public class Collage_8_4 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    private static final String TAG = Collage_8_4.class.getSimpleName();
    /**
     * Request code checked in onActivityResult; onClick passes the literal 20, which equals this
     * value, so results from the editor pass the check.
     */
    public static final int SELECT_URI = 20;

    private View rootview;
    /**
     * Static, so it is shared by every instance and keeps its contents between fragments. When
     * arguments exist it is replaced by the "urls" list. setImages reads indices 0 to 7, so the
     * list must hold at least eight Uris. List index i always matches slot i+1, and the edit and
     * drop handlers keep it that way.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8;

    /**
     * Each slot has its own drawable, kept in a field, so setCorners can later change the radius
     * of every slot's background in place.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4, shapeDrawable5, shapeDrawable6, shapeDrawable7, shapeDrawable8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment's view is attached by the fragment manager,
        // not by the inflater.
        rootview = inflater.inflate(R.layout.fragment_collage_8_4, container, false);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first: setImages loads into the ivImg fields and setIvBackground uses
        // ivBackground, which stay null until bindView assigns them.
        bindView();
        setImages();
        // The background resource comes from a static field of CollageEditingActivity, so the
        // current background is applied when the view is created.
        setIvBackground(CollageEditingActivity.BgId);

        return rootview;
    }

    private void bindView()
    {
        // Starts as a transparent rectangle with square corners; only setCorners changes the
        // radius later.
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

        ivImg1 = rootview.findViewById(R.id.iv_Image1);
        // Each slot takes three roles: a long press starts a drag, a tap opens the editor, and the
        // drag listener lets it accept drops from other slots.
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

        // On API 21 and later, setClipToOutline clips each image to its background's outline, so a
        // radius set by setCorners also rounds the photo itself. setClipToOutline is not available
        // on older releases, so there only the background is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg6.setBackground(shapeDrawable6);
            ivImg7.setBackground(shapeDrawable7);
            ivImg8.setBackground(shapeDrawable8);

            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
            ivImg5.setClipToOutline(true);
            ivImg6.setClipToOutline(true);
            ivImg7.setClipToOutline(true);
            ivImg8.setClipToOutline(true);
        }
        else
        {
            // setBackgroundDrawable is the older API for setting a background.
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
     * res is a drawable resource id. It is drawn as the ImageView's content, over any colour set
     * by setBackgroundColor.
     */
    public void setIvBackground(int res)
    {
        ivBackground.setImageResource(res);
    }

    public void setBackgroundColor(int color)
    {
        // Colours the same view behind its image resource; it shows only where that image is
        // transparent or does not cover the view.
        ivBackground.setBackgroundColor(color);
    }

    /**
     * The cast needs fl_Container_Fragment's parent to be a FrameLayout, or it throws
     * ClassCastException. Each side gets half of space by integer division, so space 15 gives 7 px
     * per side.
     */
    public void setOuterMargin(int space)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        fl_Container_Fragment.setLayoutParams(params);
    }

    /**
     * Each slot gets space/2 on every side, so two neighbours are about one full space apart. For
     * example, space 20 gives 10 per side and a 20 px gap between neighbours. Every slot's parent
     * must be a LinearLayout for the casts to hold.
     */
    public void setInnerMargin(int space)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg2.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg3.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg4.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg5.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg6.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg7.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(space / 2, space / 2, space / 2, space / 2);
        ivImg8.setLayoutParams(params);
    }

    /**
     * The absolute rotation also becomes each slot's margin on all four sides. For example, -10
     * rotates each slot by -10 degrees and sets a 10 px margin all round. This overwrites any
     * margin set earlier by setInnerMargin.
     */
    public void setRotation(int rotation)
    {
        int space = Math.abs(rotation);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg1.setLayoutParams(params);
        ivImg1.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg2.setLayoutParams(params);
        ivImg2.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg3.setLayoutParams(params);
        ivImg3.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg4.setLayoutParams(params);
        ivImg4.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg5.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg5.setLayoutParams(params);
        ivImg5.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg6.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg6.setLayoutParams(params);
        ivImg6.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg7.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg7.setLayoutParams(params);
        ivImg7.setRotation(rotation);

        params = (LinearLayout.LayoutParams) ivImg8.getLayoutParams();
        params.setMargins(space, space, space, space);
        ivImg8.setLayoutParams(params);
        ivImg8.setRotation(rotation);
    }

    /**
     * Changes the radius on the eight background drawables created in bindView. On API 21 and
     * later the outline clipping from bindView makes the photos follow the new radius as well.
     */
    public void setCorners(int raddius)
    {
        shapeDrawable1.setCornerRadius(raddius);
        shapeDrawable2.setCornerRadius(raddius);
        shapeDrawable3.setCornerRadius(raddius);
        shapeDrawable4.setCornerRadius(raddius);
        shapeDrawable5.setCornerRadius(raddius);
        shapeDrawable6.setCornerRadius(raddius);
        shapeDrawable7.setCornerRadius(raddius);
        shapeDrawable8.setCornerRadius(raddius);
    }

    private void setImages()
    {
        // Each Uri is turned into a File through getPath, so this expects Uris whose path is a
        // local file path. Glide loads each one asynchronously at 700x700 and shows
        // R.drawable.image while loading or if loading fails.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        Glide.with(getActivity()).load(new File(image_uris.get(4).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg5);
        Glide.with(getActivity()).load(new File(image_uris.get(5).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg6);
        Glide.with(getActivity()).load(new File(image_uris.get(6).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg7);
        Glide.with(getActivity()).load(new File(image_uris.get(7).getPath())).override(700, 700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg8);

        // The tag is the only record of which Uri a slot shows. onClick reads it to choose what to
        // edit, and onDrag swaps it along with the drawable.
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
    public void onClick(View v)
    {
        // Each case passes the slot key ("img1" to "img8") and the slot's current Uri through
        // static fields, because the editor is started with a bare Intent that carries no extras.
        switch (v.getId())
        {
            case R.id.iv_Image1:
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.SelectedImg = "img2";
                CollageEditingActivity.selectedUri = (Uri) ivImg2.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.SelectedImg = "img3";
                CollageEditingActivity.selectedUri = (Uri) ivImg3.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.SelectedImg = "img4";
                CollageEditingActivity.selectedUri = (Uri) ivImg4.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.SelectedImg = "img5";
                CollageEditingActivity.selectedUri = (Uri) ivImg5.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.SelectedImg = "img6";
                CollageEditingActivity.selectedUri = (Uri) ivImg6.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.SelectedImg = "img7";
                CollageEditingActivity.selectedUri = (Uri) ivImg7.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;

            case R.id.iv_Image8:
                CollageEditingActivity.SelectedImg = "img8";
                CollageEditingActivity.selectedUri = (Uri) ivImg8.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only when the editor returns RESULT_OK, the request code is
        // SELECT_URI and CollageEditingActivity.isChanged is set; anything else leaves the slot
        // unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == SELECT_URI && CollageEditingActivity.isChanged)
            {
                // SelectedImg picks which of the eight slots to update. Clearing it afterwards
                // means a later result cannot be applied to the same slot again.
                if (CollageEditingActivity.SelectedImg.equals("img1"))
                {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // Unlike the first load in setImages, setImageURI decodes the edited image
                    // directly on this thread, without Glide's 700x700 size limit.
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img2"))
                {
                    image_uris.set(1, CollageEditingActivity.selectedUri);
                    ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg2.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img3"))
                {
                    image_uris.set(2, CollageEditingActivity.selectedUri);
                    ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg3.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img4"))
                {
                    image_uris.set(3, CollageEditingActivity.selectedUri);
                    ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg4.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img5"))
                {
                    image_uris.set(4, CollageEditingActivity.selectedUri);
                    ivImg5.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg5.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img6"))
                {
                    image_uris.set(5, CollageEditingActivity.selectedUri);
                    ivImg6.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg6.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img7"))
                {
                    image_uris.set(6, CollageEditingActivity.selectedUri);
                    ivImg7.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg7.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                else if (CollageEditingActivity.SelectedImg.equals("img8"))
                {
                    image_uris.set(7, CollageEditingActivity.selectedUri);
                    ivImg8.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg8.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Reset together with SelectedImg so the next result needs a fresh change before
                // it is applied.
                CollageEditingActivity.isChanged = false;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        // The method returns true for every action. Returning true for ACTION_DRAG_STARTED is what
        // registers this view to receive the later drop event.
        switch (event.getAction())
        {
            // signal for the start of a drag and drop operation.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            // the drag point has entered the bounding box of the View
            case DragEvent.ACTION_DRAG_ENTERED:

                break;
            // the user has moved the drag shadow outside the bounding box of the View
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // swap the images and their uris between the drop target and the dragged view
                ImageView ivOne = (ImageView) v;
                // The local state is the PassObject built in onLongClick, so ivTwo is the slot
                // where the drag began. Dropping a slot on itself makes ivOne and ivTwo the same
                // view, and every swap below then does nothing.
                ImageView ivTwo = (ImageView) ((PassObject) event.getLocalState()).view;

                Drawable tempDraw = ivTwo.getDrawable();
                ivTwo.setImageDrawable(ivOne.getDrawable());
                ivOne.setImageDrawable(tempDraw);

                // Tags travel with their drawables so a later tap opens the photo now shown in
                // that slot. Drawables, tags and the two entries of image_uris are exchanged.
                Uri tag = (Uri) v.getTag();
                // ivTwo's tag is read here after its drawable has already been swapped; tags are
                // not touched by the drawable swap, so it still holds the source slot's Uri.
                v.setTag(ivTwo.getTag());
                ivTwo.setTag(tag);
                // indexOf runs after the tags are exchanged. Trace dragging slot 1 (A) onto slot 3
                // (C): v gets A and ivTwo gets C, indexOf(A)=0 and indexOf(C)=2, and the swap
                // gives list order C, B, A, matching the slots. If both slots hold equal Uris,
                // both lookups return the same index and the swap does nothing.
                Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(ivTwo.getTag()));

                break;
            // drag shadow has returned to its starting position
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns true to consume the long press, so a click is not also delivered to onClick when the
     * press is released.
     */
    private final class dragTouchListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            // Create drag object
            ClipData clipData = ClipData.newPlainText("", "");
            // The ClipData is empty because onDrag never reads it; the dragged view travels in the
            // local state instead. The shadow is built from the pressed slot, so the user sees
            // that photo while dragging.
            View.DragShadowBuilder srcShadow = new View.DragShadowBuilder(v);
            @SuppressWarnings("deprecation")
            PassObject object = new PassObject(v);
            // Flags 0 start a drag that stays inside this app's window. The PassObject local state
            // is delivered to every onDrag call of this drag.
            v.startDrag(clipData, srcShadow, object, 0);
            return true;
        }
    }

    // Carries the dragged view as the drag's local state
    class PassObject
    {
        /**
         * The slot the drag began from; onDrag reads it on ACTION_DROP as the second image to
         * swap.
         */
        View view;

        PassObject(View v)
        {
            view = v;
        }
    }
}
