/*
 * Displays a single photo inside a frame the host can restyle. On view creation the "urls"
 * argument becomes the shared Uri list, the views are bound, and the first Uri is loaded. A tap
 * writes the photo's Uri and slot name into CollageEditingActivity's static fields and starts
 * EditerActivity for a result. When that result arrives, the edited Uri is read back from those
 * fields into the list, the view and its tag.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageTouchImageView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EditerActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Collage_1_6 extends Fragment implements View.OnClickListener {

    private static final String TAG = "Collage_1_6";
    private View rootview;
    FrameLayout fl_Container_Fragment;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    ImageView ivImg2;
    GradientDrawable shapeDrawable;

    public final static int SELECT_URI = 20;
    /**
     * Shared by all instances because it is static; each onCreateView with arguments swaps in its
     * own list, and index 0 is the photo on screen.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_collage_1_6, container, false);

        Bundle args = getArguments();
        // With no arguments the previous list stays, and it must still be non-empty because
        // setImages reads index 0.
        if (args != null) {
            image_uris = args.getParcelableArrayList("urls");
        }

        // Views must be bound before setImages loads into ivImg1.
        bindView();
        setImages();

        return rootview;
    }

    private void bindView() {
        fl_Container_Fragment = rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image);
        ivImg2 = rootview.findViewById(R.id.iv_Shape);
        ivImg1.setOnClickListener(this);

        // The background starts transparent with radius 0, and setCorners edits this drawable in
        // place.
        shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setCornerRadius(0);
        shapeDrawable.setColor(getResources().getColor(R.color.transpernt));
        fl_Container_Fragment.setBackground(shapeDrawable);
    }


    public void setIvBackground(int drawableId) {
        ivBackground.setImageResource(drawableId);
    }

    public void setBackgroundColor(int color) {
        ivBackground.setBackgroundColor(color);
    }

    public void setOuterMargin(int outterGrap) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        // Each side gets half the gap, rounded down: a gap of 30 gives 15 per side, and 31 also
        // gives 15. The cast assumes a FrameLayout parent.
        layoutParams.setMargins(outterGrap / 2, outterGrap / 2, outterGrap / 2, outterGrap / 2);
        fl_Container_Fragment.setLayoutParams(layoutParams);
    }

    public void setRotation(int rotation) {
        fl_Container_Fragment.setRotation(rotation);
    }

    public void setCorners(int value) {
        shapeDrawable.setCornerRadius(value);
    }

    private void setImages() {
        // The Uri path is treated as a file path and the image is requested at 700 by 700, with
        // one drawable for both placeholder and error.
        Glide.with(getActivity())
                .load(new File(image_uris.get(0).getPath()))
                .override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        // The stored tag is what onClick hands to the editor.
        ivImg1.setTag(image_uris.get(0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image:
                // "img1" names the only slot here, and onActivityResult requires it before it
                // replaces anything.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                Intent i = new Intent(getActivity(), EditerActivity.class);
                startActivityForResult(i, SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {   super.onActivityResult(requestCode, resultCode, data);

        // Needs request code 20, RESULT_OK and the isChanged flag. The replacement Uri is read
        // from CollageEditingActivity, not from the returned Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_URI) {
            if (CollageEditingActivity.isChanged) {
                if (CollageEditingActivity.SelectedImg.equals("img1")) {
                    image_uris.set(0,CollageEditingActivity.selectedUri);
                    ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                    ivImg1.setTag(CollageEditingActivity.selectedUri);
                    CollageEditingActivity.SelectedImg = "";
                }
                // Cleared whatever the slot name was, so one change is never applied twice.
                CollageEditingActivity.isChanged = false;
            }

        }

    }

}
