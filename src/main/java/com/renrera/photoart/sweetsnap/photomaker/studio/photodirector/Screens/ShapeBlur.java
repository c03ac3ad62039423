/*
 * Takes the photo path from the "image_uri" extra, loads it with Glide, scales it to the screen
 * width and shows it sharp in img_main_background and blurred in img_main_blur. original_img is
 * the state that the load callback, the seek bar and applyBlur share, and blurring does nothing
 * until the load has finished. A horizontal strip lists the files in the "shape" asset folder, and
 * tapping one loads that file as the mask of frm_mask_animated. Next renders layout_main_frame on
 * a background task, saves it and opens SharePhoto with the saved path.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpShape;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Blurer;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.MaskableFrameLayout;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MultiTouchListener;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MyTouchListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Blur screen ("blur" editor type): the photo fills the back blurred, and a sharp copy of it,
 * cut to a shape from the "shape" assets, lies over it. Saves the composed frame as a PNG.
 */
public class ShapeBlur extends LocalActivity implements View.OnClickListener {

    LinearLayout ll_back, ll_next;
    RelativeLayout layout_main_frame;
    ImageView img_main_blur, img_main_background;
    MaskableFrameLayout frm_mask_animated;
    SeekBar seekblur;
    RecyclerView shape_crop_list_recyclerView;
    AdpShape adpShape;
    ArrayList<String> mIMAGEListshape = new ArrayList<>();
    /**
     * The child view and adapter position of the last tap in the shape strip, set in
     * onInterceptTouchEvent.
     */
    View ChildViewshape;
    int rvimPositionshape;

    String file_path;
    /** The sharp photo scaled to the screen width; every blur starts from it. */
    Bitmap original_img;
    /**
     * Blur radius passed to Blurer.fastblur. Init overwrites it with the seek bar's starting
     * progress before any blur runs.
     */
    private int current_blur = 15;
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Fixed when the activity is created, so every save from this instance uses the same name.
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;

    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent motionEvent) {
        }
    };

    /**
     * Progress changes only record the radius. The blur itself runs once, when the finger lifts,
     * because each fastblur pass reads every pixel of the screen-wide bitmap.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarBlurChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The blur radius is kept at least 1.
            current_blur = Math.max(1, progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            applyBlur();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shape_blur);
        mcontext = getActivity();

        FrameLayout ll_ad = findViewById(R.id.ll_ad);
        ll_ad.setVisibility(View.GONE);
        LoadContent();
    }

    private void LoadContent() {
        Utils.progressDialogDismiss();
        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);
        Init();
    }

    private void Init() {
        // Without the "image_uri" extra the screen closes at once. The return keeps the rest of
        // Init from wiring views or loading a null path.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            file_path = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
            return;
        }

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Shape Blur");

        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);

        layout_main_frame = findViewById(R.id.layout_main_frame);
        img_main_blur = findViewById(R.id.img_main_blur);
        img_main_background = findViewById(R.id.img_main_background);
        frm_mask_animated = findViewById(R.id.frm_mask_animated);
        seekblur = findViewById(R.id.seekblur);
        // Starts from the layout's own progress, so the first blur matches what the seek bar shows
        // rather than the field's default of 15.
        current_blur = Math.max(1, seekblur.getProgress());
        seekblur.setOnSeekBarChangeListener(mOnSeekBarBlurChangeListener);

        // The load is asynchronous, so original_img stays null until this callback runs. LoadShape
        // below runs before the photo arrives.
        Glide.with(getActivity()).asBitmap().load(file_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Scaled to the screen width first, so the blur works on what is shown.
                float scale = ((float) getWindowManager().getDefaultDisplay().getWidth()) / resource.getWidth();
                // Each side is kept at least 1 because createScaledBitmap rejects a zero size. For
                // example, a 4000x3000 photo on a 1080-wide screen gives scale 0.27 and a 1080x810
                // bitmap, while a 5000x2 strip would scale to a height of 0 and is raised to 1.
                original_img = Bitmap.createScaledBitmap(resource, Math.max(1, (int) (resource.getWidth() * scale)), Math.max(1, (int) (resource.getHeight() * scale)), true);
                img_main_background.setImageBitmap(original_img);
                img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
                applyBlur();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        LoadShape();
    }

    /**
     * Each call blurs original_img afresh, so moving the seek bar back and forth never stacks
     * blurs. A failure keeps the previous blurred image and shows a toast.
     */
    private void applyBlur() {
        if (original_img == null) {
            return;
        }
        try {
            img_main_blur.setImageBitmap(Blurer.fastblur(getActivity(), original_img, current_blur));
        } catch (Exception e) {
            Debug.PrintException(e);
            Toast.makeText(getActivity(), R.string.Fail_to_load_image, Toast.LENGTH_SHORT).show();
        }
    }

    private void LoadShape() {
        try {
            // The names come in the order the asset manager lists them. The adapter below gets
            // this same list, so an adapter position indexes mIMAGEListshape directly. If the
            // folder can't be read, the list and the strip stay empty.
            mIMAGEListshape.addAll(Arrays.asList(getAssets().list("shape")));
        } catch (IOException e) {
            Debug.PrintException(e);
        }

        shape_crop_list_recyclerView = findViewById(R.id.shape_crop_list_recyclerView);
        shape_crop_list_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adpShape = new AdpShape(getActivity());
        shape_crop_list_recyclerView.setAdapter(adpShape);
        adpShape.addAll(mIMAGEListshape);

        shape_crop_list_recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // onSingleTapUp returning true makes onTouchEvent true only on the up event of a tap,
            // so a scroll or fling never picks a shape.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
                ChildViewshape = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildViewshape != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPositionshape = Recyclerview.getChildAdapterPosition(ChildViewshape);
                    // A child with no adapter position, for example one being removed, is ignored
                    // rather than used as a list index.
                    if (rvimPositionshape != RecyclerView.NO_POSITION) {
                        Debug.e(TAG, "shape-------->" + mIMAGEListshape.get(rvimPositionshape));
                        setCropMasking(mIMAGEListshape.get(rvimPositionshape));
                    }
                }
                // Always false, so the RecyclerView keeps handling its own scrolling and this
                // listener's onTouchEvent is never reached.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
    }

    private void setCropMasking(String shapename) {
        // Shapes are read straight from the app's assets through Glide using an android_asset file
        // URI. The mask changes only when the decode finishes.
        Glide.with(getActivity()).asBitmap().load(Uri.parse("file:///android_asset/shape/" + shapename)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // setMask lays the frame out again, so with wrap_content the frame takes the
                // shape's proportions, and everything drawn inside it is clipped to the shape's
                // opaque parts.
                frm_mask_animated.setMask(new BitmapDrawable(getResources(), resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        HomeActivity.adcount++;
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_next:
                // The task captures whatever the frame shows when Next is pressed: the blur, the
                // photo and the current mask.
                new SaveFilesTask().execute(layout_main_frame);
                break;
        }
    }

    /**
     * Renders layout_main_frame, saves it and opens SharePhoto with it. The result is the saved
     * path, or null when rendering or saving fails.
     */
    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... params) {
            // Stays null when the frame can't be rendered or saving throws. onPostExecute treats
            // that as a failed save.
            String path = null;
            try {
                Bitmap bitmap = Utils.getCacheBitMap(params[0]);
                if (bitmap != null) {
                    path = Utils.savePicture(getActivity(), bitmap, file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            Utils.progressDialogDismiss();
            // An empty path counts as a failure just like null.
            if (path != null && path.length() != 0) {
                try {
                    Intent intent = new Intent(getApplicationContext(), SharePhoto.class);
                    // The saved file is handed on under the same "image_uri" key that this screen
                    // reads in Init.
                    intent.putExtra("image_uri", path);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    Debug.PrintException(e);
                }
            } else {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
