/*
 * A fragment that shows four photos in a fixed collage layout and lets the user restyle, edit and
 * rearrange them. onCreateView inflates the layout and copies the "urls" argument into the static
 * image_uris. It then binds the four CollageTouchImageViews with their shape backgrounds, loads
 * each photo with Glide and applies the background set in CollageEditingActivity. Public setters
 * change margins, rotation, corners and background from outside. A tap passes the tile's URI to
 * EditerActivity through static fields of CollageEditingActivity and reads the result back in
 * onActivityResult, while a long press starts a drag whose drop swaps two tiles' images, tags and
 * list entries.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4;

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

public class Collage_4_9 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private static final String TAG = "Collage_4_9";
    /**
     * Request code for the editor launch; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int SELECT_URI = 20;

    private View rootview;
    /**
     * Each tile owns its own drawable so setCorners can change the radius, and with
     * clip-to-outline enabled the photo is cut to that shape.
     */
    GradientDrawable shapeDrawable1, shapeDrawable2, shapeDrawable3, shapeDrawable4;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    ImageView ivBackground;
    LinearLayout fl_Container_Fragment;
    /**
     * Index 0 to 3 maps to ivImg1 to ivImg4. setImages, onActivityResult and onDrag keep it in
     * step with the view tags. Being static, it is shared by every instance of this fragment.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_9, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Replaces the whole static list with the passed one. setImages then needs at least
            // four entries.
            image_uris = args.getParcelableArrayList("urls");
        }

        // bindView must run first because setImages and setIvBackground use the views it looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        // A transparent fill with radius 0, so tiles look plain until setCorners gives them a
        // radius.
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
        // Long press starts a drag, a tap opens the editor, and the drag listener receives drops.
        // Every tile is wired the same way.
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

        // From API 21, setClipToOutline clips each image to its background outline, so a radius
        // set later rounds the photo itself. Older versions only get the background, set through
        // the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImg1.setBackground(shapeDrawable1);
            ivImg2.setBackground(shapeDrawable2);
            ivImg3.setBackground(shapeDrawable3);
            ivImg4.setBackground(shapeDrawable4);
            ivImg1.setClipToOutline(true);
            ivImg2.setClipToOutline(true);
            ivImg3.setClipToOutline(true);
            ivImg4.setClipToOutline(true);
        } else {
            ivImg1.setBackgroundDrawable(shapeDrawable1);
            ivImg2.setBackgroundDrawable(shapeDrawable2);
            ivImg3.setBackgroundDrawable(shapeDrawable3);
            ivImg4.setBackgroundDrawable(shapeDrawable4);
        }

    }

    public void setIvBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    /**
     * The argument is used as a color int, not a resource id, and fills the view behind its image.
     */
    public void setBackgroundColor(int resId) {
        ivBackground.setBackgroundColor(resId);
    }

    /**
     * Half the value goes on every side of the container, so 20 gives 10 per side and 7 gives 3 by
     * integer division. The cast requires the container's parent to use FrameLayout params.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int value = margin / 2;
        lp.setMargins(value, value, value, value);
        fl_Container_Fragment.setLayoutParams(lp);
    }

    /**
     * Each tile gets half the value on every side, so two neighbours together leave the full gap.
     * For example, 10 gives 5 per side and 10 between adjacent tiles. The casts require the tiles
     * to sit in LinearLayouts.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        int l = margin / 2;
        lp1.setMargins(l, l, l, l);
        ivImg1.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(l, l, l, l);
        ivImg2.setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(l, l, l, l);
        ivImg3.setLayoutParams(lp3);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lp4.setMargins(l, l, l, l);
        ivImg4.setLayoutParams(lp4);


    }

    /**
     * The margin is set to the absolute angle so that turned tiles pull away from each other. For
     * example, -15 rotates each tile -15 degrees and gives 15 on every side. This overwrites
     * margins from setInnerMargin, and setInnerMargin likewise overwrites these.
     */
    public void setRotation(final int rot) {
        int val = Math.abs(rot);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        lp1.setMargins(val, val, val, val);
        ivImg1.setLayoutParams(lp1);
        ivImg1.setRotation(rot);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        lp2.setMargins(val, val, val, val);
        ivImg2.setLayoutParams(lp2);
        ivImg2.setRotation(rot);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        lp3.setMargins(val, val, val, val);
        ivImg3.setLayoutParams(lp3);
        ivImg3.setRotation(rot);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        lp4.setMargins(val, val, val, val);
        ivImg4.setLayoutParams(lp4);
        ivImg4.setRotation(rot);

    }


    /**
     * Changes the radius on drawables already attached as backgrounds, so the tiles update in
     * place without being rebound.
     */
    public void setCorners(int corners) {

        shapeDrawable1.setCornerRadius(corners);

        shapeDrawable2.setCornerRadius(corners);

        shapeDrawable3.setCornerRadius(corners);

        shapeDrawable4.setCornerRadius(corners);

    }

    private void setImages() {
        // Only the URI's path is used, as a File, so entries must be file-path URIs. Each photo is
        // sized to 700x700, and the placeholder shows while loading and on failure.
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);
        // Tags hold each tile's current URI. onClick reads them and onDrag swaps them.
        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }


    @Override
    public void onClick(View v) {
        // Records the tile name (img1 to img4) and its URI in static fields of
        // CollageEditingActivity before opening the editor. onActivityResult reads these same
        // fields back.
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
        // Acts only when the result is OK, the request code matches and isChanged is set. The tile
        // named by SelectedImg then gets the new URI in its list slot, image and tag.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_URI) {
                if (CollageEditingActivity.isChanged) {
                    if (CollageEditingActivity.SelectedImg.equals("img1")) {
                        image_uris.set(0, CollageEditingActivity.selectedUri);
                        // setImageURI loads the edited image directly, without the 700x700 sizing
                        // Glide used.
                        ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg1.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    } else if (CollageEditingActivity.SelectedImg.equals("img2")){
                        image_uris.set(1, CollageEditingActivity.selectedUri);
                        ivImg2.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg2.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if (CollageEditingActivity.SelectedImg.equals("img3")){
                        image_uris.set(2, CollageEditingActivity.selectedUri);
                        ivImg3.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg3.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }else if (CollageEditingActivity.SelectedImg.equals("img4")){
                        image_uris.set(3, CollageEditingActivity.selectedUri);
                        ivImg4.setImageURI(CollageEditingActivity.selectedUri);
                        ivImg4.setTag(CollageEditingActivity.selectedUri);
                        CollageEditingActivity.SelectedImg = "";
                    }
                    // Reset so a later result without a change does not reapply the old URI.
                    CollageEditingActivity.isChanged = false;
                }
            }
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returns true for every event so the view keeps receiving this drag's events through the
        // drop. Only the drop changes anything.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView image = (ImageView) view;
            PassObject obj = (PassObject) dragEvent.getLocalState();
            ImageView source = (ImageView) obj.view;
            Drawable sourceDrawable = source.getDrawable();
            Drawable targetDrawable = image.getDrawable();

            // Swaps the drawables between dragged and target tiles. A drop on the dragged tile
            // itself leaves it unchanged.
            source.setImageDrawable(targetDrawable);
            image.setImageDrawable(sourceDrawable);

            // Swaps the tags next. Say the target held A at index i and the source held B at index
            // j. Afterwards the target tag is B and indexOf gives j, while the source tag is A and
            // gives i. Swapping i and j puts B at i and A at j, matching the tiles again. indexOf
            // returns the first match.
            Uri uri1 = (Uri) view.getTag();
            view.setTag(source.getTag());
            source.setTag(uri1);
            Collections.swap(image_uris, image_uris.indexOf(view.getTag()), image_uris.indexOf(source.getTag()));
        }
        return true;
    }

    /**
     * Starts a drag with empty clip data. The PassObject local state carries the pressed view to
     * onDrag, and returning true consumes the long press.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);

            return true;
        }
    }

    /**
     * Carries the dragged view as drag local state so onDrag can find the source tile.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }


}
