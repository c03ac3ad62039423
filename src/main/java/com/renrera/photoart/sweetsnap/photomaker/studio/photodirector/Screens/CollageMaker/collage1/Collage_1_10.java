/*
 * Shows one photo in a framed collage slot and lets the user edit it in place. onCreateView takes
 * the Uri list from the "urls" argument into the static image_uris, binds the views, then loads
 * the first Uri into the touch image view. The host can then call the public setters to restyle
 * the frame's background, margin, rotation and corners. These setters use fields set in bindView
 * and need the view created first. A tap sends the photo's Uri to EditerActivity through static
 * fields of CollageEditingActivity, and onActivityResult reads them back to show the edited image.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class Collage_1_10 extends Fragment implements View.OnClickListener {

    public static final int SELECT_URI = 20;
    private static final String TAG = "Collage_1_10";
    public static Uri selectedUri;
    public static Bitmap bitmap;
    /**
     * This list is static and shared by all instances: onCreateView replaces it from the
     * arguments, and an accepted edit overwrites element 0.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();

    private View rootview;
    FrameLayout fl_Container_Fragment ;
    ImageView ivBackground;
    CollageTouchImageView ivImg1;
    ImageView ivImg2;
    GradientDrawable shapeDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_collage_1_10, container, false);

        // With no arguments the previous list stays in place, and setImages still needs at least
        // one Uri at index 0.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            image_uris = bundle.getParcelableArrayList("urls");
        }
        // The order matters because setImages loads into ivImg1, which bindView assigns.
        bindView();
        setImages();
        return rootview;
    }

    private void bindView() {
        fl_Container_Fragment=rootview.findViewById(R.id.fl_Container_Fragment);
        ivBackground = rootview.findViewById(R.id.iv_Background);
        ivImg1 = rootview.findViewById(R.id.iv_Image);
        ivImg2 = rootview.findViewById(R.id.iv_Shape);

        ivImg1.setOnClickListener(this);


        // A transparent rectangle with zero radius is kept as the container background so that
        // setCorners can round it later by mutating this drawable.
        shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setCornerRadius(0);
        shapeDrawable.setColor(getResources().getColor(R.color.transpernt));
        fl_Container_Fragment.setBackground(shapeDrawable);

    }



    public void setIvBackground(int id) {
        ivBackground.setImageResource(id);
    }

    /**
     * The ARGB color is set as the view's background, so it sits behind the drawable set by
     * setIvBackground.
     */
    public void setBackgroundColor(int id) {
        ivBackground.setBackgroundColor(id);
    }


    /**
     * Each side gets px/2 with integer division, so px 9 gives 4 on each side. The cast assumes
     * the container sits in a FrameLayout.
     */
    public void setOuterMargin(int px) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_Container_Fragment.getLayoutParams();
        int pixel= px/2 ;
        params.setMargins(pixel,pixel,pixel,pixel);
        fl_Container_Fragment.setLayoutParams(params);
    }


    /**
     * The value is in degrees, applied to the whole framed container around its pivot, which is
     * its centre by default.
     */
    public void setRotation(int value) {
        fl_Container_Fragment.setRotation(value);
    }

    public void setCorners(int px) {
        shapeDrawable.setCornerRadius(px);
    }

    /**
     * The Uri's path is read as a local file and the request is sized to 700 by 700 pixels. The
     * placeholder is shown while loading and on failure.
     */
    private void setImages() {
        Glide.with(getActivity()).load(new File(image_uris.get(0).getPath())).override(700, 700)
                .placeholder(R.drawable.image)
                .error(R.drawable.image)
                .into(ivImg1);
        // The tag records the Uri now on screen for onClick to hand to the editor.
        ivImg1.setTag(image_uris.get(0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Image:
                // The slot name and Uri are passed through static fields rather than the Intent.
                // onActivityResult later checks the slot name to know which view to update.
                CollageEditingActivity.SelectedImg = "img1";
                CollageEditingActivity.selectedUri = (Uri) ivImg1.getTag();
                startActivityForResult(new Intent(getActivity(), EditerActivity.class), SELECT_URI);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Nothing changes unless the result is OK, the request code matches SELECT_URI and the
        // editor set isChanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_URI: {

                    if (CollageEditingActivity.isChanged) {

                        if (CollageEditingActivity.SelectedImg.equals("img1")) {
                            // The list, the image and the tag are updated together, so a second
                            // edit starts from the edited Uri.
                            image_uris.set(0, CollageEditingActivity.selectedUri);
                            ivImg1.setImageURI(CollageEditingActivity.selectedUri);
                            ivImg1.setTag(CollageEditingActivity.selectedUri);
                            CollageEditingActivity.SelectedImg = "";
                        }
                        // Clearing the flag stops a later unchanged result from reapplying this
                        // Uri.
                        CollageEditingActivity.isChanged = false;
                    }
                    break;
                }
            }
        }
    }

}
