/*
 * Loads an image from the "image_uri" extra into a movable ImageView, and lists the files of the
 * app's "shape" asset folder in a horizontal strip. Tapping a shape loads that asset with Glide
 * and sets it as the mask of masklayout, which frames the image. Next renders layout_main_frame to
 * a bitmap and saves it as a PNG on a background task. On success it opens MyWorkAlbum and
 * finishes; otherwise it shows a failure toast.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpShape;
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
import java.util.List;

public class MoreActivity extends LocalActivity implements View.OnClickListener {
    RecyclerView.LayoutManager rvm_shape;
    LinearLayoutManager HorizontalLayoutshape;
    RecyclerView shape_crop_list_recyclerView;
    AdpShape adpShape;


    /**
     * Set by the strip's touch listener: the last tapped child, its adapter position and the asset
     * URI built for it.
     */
    View ChildViewshape;
    List<String> imgListshape;
    /**
     * Bare file names from assets/shape, in the same order given to the adapter, so adapter
     * positions index straight into it.
     */
    ArrayList<String> mIMAGEListshape = new ArrayList<>();
    String singleimgpathshape, file_path;
    int rvimPositionshape;

    LinearLayout ll_back,ll_next;
    ImageView img_shape_crop;
    MaskableFrameLayout masklayout;
    RelativeLayout layout_main_frame;

    /**
     * Fixed when the activity is created, from epoch seconds (12,345 ms gives "Brite_Editor_12").
     * Every save from this instance uses the same name.
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;

    /**
     * Handed to MultiTouchListener as its callback. The callback only reads the event action and
     * keeps no state.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent motionEvent) {
            motionEvent.getAction();
            motionEvent.getAction();
            motionEvent.getAction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        mcontext = getActivity();
        findViewById(R.id.ll_ad).setVisibility(View.GONE);

        LoadContent();
    }

    private void LoadContent() {
        Utils.progressDialogDismiss();
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        init();
    }

    private void init() {
        masklayout = findViewById(R.id.masklayout);
        layout_main_frame = findViewById(R.id.layout_main_frame);
        img_shape_crop = findViewById(R.id.img_shape_crop);

        Bundle bundle = getIntent().getExtras();
        // Without this extra, file_path stays null and that null is what Glide is asked to load.
        if (bundle != null  && bundle.containsKey("image_uri")) {
            file_path = bundle.getString("image_uri");
            Log.e(TAG, "file_path:" + file_path);
        }

        Glide.with(getActivity())
                .asBitmap()
                .load(file_path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The touch listener is attached only once the bitmap is set, so the image
                        // cannot be moved before it has loaded.
                        Utils.progressDialogDismiss();
                        Bitmap mainBitmap = resource;
                        img_shape_crop.setImageBitmap(mainBitmap);

                        img_shape_crop.setOnTouchListener(new MultiTouchListener(myTouchListener));

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // Builds the shape strip right away, while the main image may still be loading.
        LoadShape();

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Shape Crop");


        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        ll_next = findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);
    }


    private List<String> getImageshape(Context context) throws IOException {
        // AssetManager.list returns names relative to "shape", not full paths. An IOException here
        // reaches LoadShape, which logs it and still builds the strip with whatever was added.
        return Arrays.asList(context.getAssets().list("shape"));
    }

    private void LoadShape() {
        try {
            imgListshape = getImageshape(getActivity());
            Debug.e(TAG, "imgPath2-->" + imgListshape);
            // Appends to mIMAGEListshape, which init fills once through this single LoadShape
            // call.
            for (int i = 0; i < imgListshape.size(); i++) {
                String img = imgListshape.get(i).toString();
                Debug.e(TAG, "img-->" + img);
                mIMAGEListshape.add(img);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        recycleshapeList();

    }

    private void recycleshapeList() {
        //recylerview list
        shape_crop_list_recyclerView = findViewById(R.id.shape_crop_list_recyclerView);
        rvm_shape = new LinearLayoutManager(getApplicationContext());
        shape_crop_list_recyclerView.setLayoutManager(rvm_shape);


        adpShape = new AdpShape(getActivity());

        // This horizontal, non-reversed manager is set last, so it is the one the strip uses.
        HorizontalLayoutshape = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        shape_crop_list_recyclerView.setLayoutManager(HorizontalLayoutshape);
        shape_crop_list_recyclerView.setAdapter(adpShape);
        // The adapter gets the same names in the same order, so tap positions map back onto
        // mIMAGEListshape.
        adpShape.addAll(mIMAGEListshape);

        shape_crop_list_recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Returns true only on a single tap-up, so scrolling or flinging the strip never
            // selects a shape.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                // Looks up the child under each touch. Returning false below never steals the
                // gesture, so the strip keeps scrolling and its items still get their events.
                ChildViewshape = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (ChildViewshape != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPositionshape = Recyclerview.getChildAdapterPosition(ChildViewshape);
                    Debug.e(TAG, "rvimPositionshape-------->" + rvimPositionshape);
                    Debug.e(TAG, "rvimPositionshape -------->" + mIMAGEListshape.get(rvimPositionshape));
                    singleimgpathshape = "file:///android_asset/shape/" + mIMAGEListshape.get(rvimPositionshape);
                    Debug.e(TAG, "singleimgpathshape-------->" + singleimgpathshape);
                    try {
                        // Any exception while applying the mask is logged, and the strip stays
                        // usable.
                        setCropMasking(mIMAGEListshape.get(rvimPositionshape));

                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }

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
        Glide.with(getActivity())
                .asBitmap()
                .load(Uri.parse("file:///android_asset/shape/" + shapename))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        masklayout.setMask(drawable);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_next:
                // Saves layout_main_frame, the frame that holds the masked image.
                new SaveFilesTask(true, false).execute(layout_main_frame);
                break;
        }
    }

    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {
        final boolean isShare, isFinish;

        public SaveFilesTask(final boolean isShare, final boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... params) {
            String filePath = null;
            try {

                // Snapshot of the frame, taken with Utils.getCacheBitMap. A null bitmap or any
                // exception leaves filePath null, which onPostExecute treats as failure.
                Bitmap bmp = Utils.getCacheBitMap(params[0]);
                if (null != bmp) {
                    filePath = Utils.savePicture(getActivity(), bmp, file_name, 100, "png");
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);

            try {
                Utils.progressDialogDismiss();
                // A null or empty path means the save failed. On success, finish() removes this
                // screen, so back from the album does not return here.
                if (null != path && 0 != path.length()) {
                    Intent intent = new Intent(getApplicationContext(), MyWorkAlbum.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Also shown when opening the album throws.
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }
}
