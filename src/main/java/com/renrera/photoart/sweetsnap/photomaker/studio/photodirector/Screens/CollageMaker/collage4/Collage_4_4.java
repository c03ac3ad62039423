/*
 * Shows a four-cell photo collage as a Fragment. onCreateView reads a Uri list from the arguments
 * under "urls", looks up the views, and loads the first four Uris into the cells with Glide. The
 * host can then restyle the collage through the public setters for background, margins, rotation
 * and corners. Tapping a cell stores that cell's key and Uri in static fields of
 * CollageEditingActivity and opens EditerActivity. When that activity returns, onActivityResult
 * reads those same statics to replace the cell. Long-pressing a cell starts a drag, and dropping
 * it on another cell swaps the two images, tags and list entries.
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

public class Collage_4_4 extends Fragment implements View.OnClickListener,View.OnDragListener {
    private static final String TAG = "Collage_4_4";
    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult acts only on
     * results that carry it.
     */
    public static final int SELECT_URI = 20;
    LinearLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1, ivImg2, ivImg3, ivImg4;
    private View rootview;
    GradientDrawable shapeDrawable1;
    GradientDrawable shapeDrawable2;
    GradientDrawable shapeDrawable3;
    GradientDrawable shapeDrawable4;
    /**
     * Static, so every instance shares one list. Index 0 to 3 matches cells 1 to 4, and each
     * cell's tag holds the Uri stored at its index.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    /**
     * Wraps the view being dragged so it can travel as the drag's local state, and onDrag can find
     * the source cell.
     */
    class PassObject {
        View view;
        PassObject(View view) {
            this.view = view;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_4_4, container,
                false);

        // With no arguments, the static list keeps whatever an earlier instance left in it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.image_uris = bundle.getParcelableArrayList("urls");
        }
        // bindView must run first because setImages and setIvBackground use the views it looks up.
        bindView();
        setImages();
        setIvBackground(CollageEditingActivity.BgId);
        return rootview;
    }

    private void bindView() {
        // Each cell gets its own transparent rectangle drawable. setCorners reshapes these
        // drawables later, and with outline clipping the photo follows their rounded outline.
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
        // From API 21, setClipToOutline clips each image to its background's outline, so a corner
        // radius rounds the photo itself. Older versions only get the background through the
        // deprecated setter.
        if (Build.VERSION.SDK_INT >= 21) {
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

    public void setIvBackground(int bgId) {
        ivBackground.setImageResource(bgId);
    }

    public void setBackgroundColor(int backgroundColor) {
        ivBackground.setBackgroundColor(backgroundColor);
    }

    /**
     * Uses half the value on every side, e.g. margin 20 gives 10 px all round. The cast requires
     * the container's layout params to be FrameLayout params.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams drawer_Params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        drawer_Params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fl_Container_Fragment.setLayoutParams(drawer_Params);
    }

    /**
     * Each cell gets half the margin on every side, so neighbours end up a full margin apart. For
     * example, margin 20 gives 10 + 10 = 20 px between cells and 10 px at the edge. setRotation
     * writes these same margins, so whichever runs last wins.
     */
    public void setInnerMargin(int margin) {
        LinearLayout.LayoutParams margParam = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margParam.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg1.setLayoutParams(margParam);

        LinearLayout.LayoutParams margParam1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        margParam1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg2.setLayoutParams(margParam1);

        LinearLayout.LayoutParams margParam2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        margParam2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg3.setLayoutParams(margParam2);

        LinearLayout.LayoutParams margParam3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        margParam3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        ivImg4.setLayoutParams(margParam3);
    }

    /**
     * Uses the absolute angle as a margin in pixels, e.g. rotation -15 gives 15 px on every side.
     * This shrinks each cell as it turns, and it replaces any margins set by setInnerMargin.
     */
    public void setRotation(int rotation) {
        int marg = Math.abs(rotation);
        LinearLayout.LayoutParams margParam = (LinearLayout.LayoutParams) ivImg1.getLayoutParams();
        margParam.setMargins(marg, marg, marg, marg);
        ivImg1.setLayoutParams(margParam);
        ivImg1.setRotation(rotation);

        LinearLayout.LayoutParams margParam1 = (LinearLayout.LayoutParams) ivImg2.getLayoutParams();
        margParam1.setMargins(marg, marg, marg, marg);
        ivImg2.setLayoutParams(margParam1);
        ivImg2.setRotation(rotation);

        LinearLayout.LayoutParams margParam2 = (LinearLayout.LayoutParams) ivImg3.getLayoutParams();
        margParam2.setMargins(marg, marg, marg, marg);
        ivImg3.setLayoutParams(margParam2);
        ivImg3.setRotation(rotation);

        LinearLayout.LayoutParams margParam3 = (LinearLayout.LayoutParams) ivImg4.getLayoutParams();
        margParam3.setMargins(marg, marg, marg, marg);
        ivImg4.setLayoutParams(margParam3);
        ivImg4.setRotation(rotation);
    }

    /**
     * Only the shared background drawables change. On API 21 and later the images follow, because
     * they are clipped to those outlines.
     */
    public void setCorners(int corners) {
        shapeDrawable1.setCornerRadius(corners);
        shapeDrawable2.setCornerRadius(corners);
        shapeDrawable3.setCornerRadius(corners);
        shapeDrawable4.setCornerRadius(corners);
    }

    /**
     * Each Uri's path is read as a local File, and Glide caps the decoded size at 700x700. A file
     * that fails to load shows the same drawable as the placeholder. The list needs at least four
     * entries. The tags record which Uri each cell shows, for clicks and drops.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg1);
        Glide.with(getActivity()).load(new File(image_uris.get(1).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg2);
        Glide.with(getActivity()).load(new File(image_uris.get(2).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg3);
        Glide.with(getActivity()).load(new File(image_uris.get(3).getPath())).override(700,700).placeholder(R.drawable.image).error(R.drawable.image).into(ivImg4);

        ivImg1.setTag(image_uris.get(0));
        ivImg2.setTag(image_uris.get(1));
        ivImg3.setTag(image_uris.get(2));
        ivImg4.setTag(image_uris.get(3));
    }

    @Override
    public void onClick(View view) {
        // The statics are the only channel to EditerActivity: SelectedImg names the cell key and
        // selectedUri holds its current image.
        switch (view.getId()) {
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
        // Applies a new image only when EditerActivity returned OK and isChanged is set. The
        // matching cell's list entry, image and tag are updated, and SelectedImg is cleared.
        // isChanged is reset after any OK result for this request, changed or not.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0, CollageEditingActivity.selectedUri);
                    // setImageURI loads the picture directly, without the 700x700 cap used in
                    // setImages.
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
                }
            }
            CollageEditingActivity.isChanged = false;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop does work. Returning true for every action, including ACTION_DRAG_STARTED,
        // keeps each cell receiving the later drag events.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView imageView1 = (ImageView) v;
            // v is the cell dropped on, and the local state is the PassObject made in onLongClick
            // on the source cell. Dropping a cell on itself swaps it with itself and changes
            // nothing.
            PassObject passView = (PassObject) event.getLocalState();
            ImageView imageView2 = (ImageView) passView.view;

            Drawable image1;
            Uri oldimg1, oldimg2;

            // Exchanges the two drawables through a temporary variable, so the images move without
            // being reloaded.
            image1 = imageView2.getDrawable();
            imageView2.setImageDrawable(imageView1.getDrawable());
            imageView1.setImageDrawable(image1);

            // Swaps the tags first, then swaps the list entries at the indexes now found for those
            // tags. For example, with list [A,B,C,D], dragging cell 2 onto cell 4 sets tags D and
            // B and gives [A,D,C,B]. If both cells hold equal Uris, both lookups return the same
            // index and the list stays the same.
            oldimg1 = (Uri) v.getTag();
            v.setTag(imageView2.getTag());
            imageView2.setTag(oldimg1);
            Collections.swap(image_uris, image_uris.indexOf(v.getTag()), image_uris.indexOf(imageView2.getTag()));

        }
        return true;
    }

    /**
     * Turns a long press into a platform drag. It passes empty clip data, a shadow drawn from the
     * pressed view, and that view wrapped in a PassObject as local state.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        dragTouchListener() {
        }

        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PassObject(view), 0);
            // Consuming the long press stops the same touch from also firing onClick.
            return true;
        }
    }
}
