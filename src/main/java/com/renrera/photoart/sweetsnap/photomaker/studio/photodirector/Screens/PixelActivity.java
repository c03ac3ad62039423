/*
 * Pixelation editor. It loads the image named by the "image_uri" extra with Glide and keeps the
 * decoded bitmap as the unchanged source. Shape buttons set flagpixel. Releasing either seek bar
 * re-pixelates the source on an AsyncTask behind a progress dialog, using the chosen shape and the
 * bar values. Next renders layout_main_frame to a bitmap, saves it through Utils as a PNG at
 * quality 100, and opens SharePhoto with the saved path. Refresh recreates the activity, which
 * clears the effect and resets the shape.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.uuddlrlrba.closepixelate.Pixelate;
import io.uuddlrlrba.closepixelate.PixelateLayer;

public class PixelActivity extends LocalActivity implements SeekBar.OnSeekBarChangeListener,View.OnClickListener {

    RelativeLayout layout_main_frame;
    ImageView img_pixel;
    SeekBar seek_resoution,seek_size;
    LinearLayout ll_diamond,ll_square,ll_circle,ll_refresh,ll_back,ll_next;
    /**
     * Must be exactly "Diamond", "Square" or "Circle" for onStopTrackingTouch to dispatch. It
     * starts as Diamond.
     */
    String flagpixel="Diamond";
    /**
     * Stays null until Glide delivers the bitmap. It is never modified, because every effect
     * writes a new bitmap.
     */
    Bitmap OriginBitmap;
    String image_path;
    private int image_quality=100;
    private String photo_type="png";
    /**
     * Computed once when the activity is constructed, in whole seconds (12345678 ms gives 12345).
     * Repeated saves from the same instance therefore reuse this name.
     */
    private String file_name="Brite_Editor_"+System.currentTimeMillis() / 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixel_effect);
        mcontext=getActivity();

        FrameLayout ll_ad=findViewById(R.id.ll_ad);
        ll_ad.setVisibility(View.GONE);
        LoadContent();
    }



    private void LoadContent() {

        Utils.progressDialogDismiss();
        TextView txt_ad=findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);
        Init();
    }

    private void Init() {


        // The image location must arrive as the "image_uri" string extra. Without it the activity
        // is asked to finish.
        if (getIntent() != null && getIntent().getExtras() != null&&getIntent().getExtras().containsKey("image_uri")) {
            image_path = getIntent().getExtras().getString("image_uri");
        }else{
            finish();
        }

        mcontext=getActivity();

        layout_main_frame=findViewById(R.id.layout_main_frame);

        ll_back=findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        ll_next=findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);
        ll_diamond=findViewById(R.id.ll_diamond);
        ll_square=findViewById(R.id.ll_square);
        ll_circle=findViewById(R.id.ll_circle);
        ll_refresh=findViewById(R.id.ll_refresh);
        img_pixel=findViewById(R.id.img_pixel);
        seek_resoution=findViewById(R.id.seek_resoution);
        seek_size=findViewById(R.id.seek_size);


        ll_diamond.setOnClickListener(this);
        ll_square.setOnClickListener(this);
        ll_circle.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);

        seek_resoution.setOnSeekBarChangeListener(this);
        seek_size.setOnSeekBarChangeListener(this);

        // Glide decodes the image asynchronously and calls onResourceReady on the main thread.
        // Until then OriginBitmap is null and seek-bar releases are ignored.
        Glide
                .with(getActivity())
                .asBitmap()
                .load(image_path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        OriginBitmap=resource;
                        img_pixel.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

    }



    /**
     * Stacks four layers onto one bitmap: two diamond grids at resolution 48, the second shifted
     * by an offset of 24 (half a cell), then circle and square grids at resolution 8 and size 6.
     */
    private void setImgePixel() {

        Bitmap pixelatedBitmap =
                Pixelate.fromBitmap(OriginBitmap,
                        new PixelateLayer.Builder(PixelateLayer.Shape.Diamond)
                                .setResolution(48)
                                .setSize(50)
                                .build(),
                        new PixelateLayer.Builder(PixelateLayer.Shape.Diamond)
                                .setResolution(48)
                                .setOffset(24)
                                .build(),
                        new PixelateLayer.Builder(PixelateLayer.Shape.Circle)
                                .setResolution(8)
                                .setSize(6)
                                .build(),
                        new PixelateLayer.Builder(PixelateLayer.Shape.Square)
                                .setResolution(8)
                                .setSize(6)
                                .build());

        img_pixel.setImageBitmap(pixelatedBitmap);

    }

    /**
     * Detaches the bitmap from the view before recycling it, so the view never draws a recycled
     * bitmap. It skips drawables that are not BitmapDrawable and bitmaps that are already
     * recycled.
     */
    private void recycle(ImageView view) {
        if (view.getDrawable() != null && view.getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) view.getDrawable()).getBitmap();
            view.setImageBitmap(null);
            if (bmp != null && !bmp.isRecycled())
                bmp.recycle();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Runs only when a thumb is released, not on every progress tick, so each drag costs one
     * pixelation. Choosing a new shape does not redraw by itself; the shape takes effect at the
     * next release.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (OriginBitmap == null) {
            return;
        }
        // Both offsets move the ranges away from zero. Progress 0 gives resolution 1 and size 10;
        // progress 40 on the size bar gives size 50.
        int resolution = seek_resoution.getProgress() + 1;
        int size = seek_size.getProgress() + 10;
        Debug.e(TAG, "resolution----" + resolution);
        Debug.e(TAG, "size----" + size);
        if(flagpixel.equals("Diamond")){
            setDimond(resolution,size);
        }else if(flagpixel.equals("Square")){
            setSquare(resolution,size);
        }else if(flagpixel.equals("Circle")){
            setCircle(resolution,size);
        }
    }

    /**
     * Captures resolution and size as finals for the anonymous task. execute() uses AsyncTask's
     * default serial executor, so several quick releases run one after another, and the last to
     * finish sets the image.
     */
    private void setDimond(final int resolution,final int size) {

        AsyncTask<Void, Void, Void> task=new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progressDialog(PixelActivity.this.getActivity());
            }

            // Written on the worker thread and read in onPostExecute; AsyncTask makes the result
            // visible on the UI thread.
            Bitmap pixelated;

            @Override
            protected Void doInBackground(Void... voids) {

                // The pixelation runs on this worker thread. onPostExecute sets the image on the
                // UI thread and then closes the dialog.
                // Each run starts from OriginBitmap, so changing shape or values never
                // compounds earlier effects.
                pixelated = Pixelate.fromBitmap(OriginBitmap, new PixelateLayer.Builder(PixelateLayer.Shape.Diamond)
                        .setResolution(resolution)
                        .setSize(size)
                        .build());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                img_pixel.setImageBitmap(pixelated);
                // dismiss dialog here
                Utils.progressDialogDismiss();
                // Only a hint to the VM to collect the bitmaps that are no longer shown.
                System.gc();
            }
        };
        task.execute();


    }

    /**
     * Same flow as setDimond, but draws with the Square shape.
     */
    private void setSquare(final int resolution,final int size) {

        AsyncTask<Void, Void, Void> task=new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progressDialog(PixelActivity.this.getActivity());
            }

            Bitmap pixelated;

            @Override
            protected Void doInBackground(Void... voids) {

                pixelated = Pixelate.fromBitmap(OriginBitmap, new PixelateLayer.Builder(PixelateLayer.Shape.Square)
                        .setResolution(resolution)
                        .setSize(size)
                        .build());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                img_pixel.setImageBitmap(pixelated);
                // dismiss dialog here
                Utils.progressDialogDismiss();
                System.gc();
            }
        };
        task.execute();


    }

    /**
     * Same flow as setDimond, but draws with the Circle shape.
     */
    private void setCircle(final int resolution, final int size) {

        AsyncTask<Void, Void, Void> task=new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progressDialog(PixelActivity.this.getActivity());
            }

            Bitmap pixelated;

            @Override
            protected Void doInBackground(Void... voids) {

                pixelated = Pixelate.fromBitmap(OriginBitmap, new PixelateLayer.Builder(PixelateLayer.Shape.Circle)
                        .setResolution(resolution)
                        .setSize(size)
                        .build());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                img_pixel.setImageBitmap(pixelated);
                // dismiss dialog here
                Utils.progressDialogDismiss();
                System.gc();
            }
        };
        task.execute();


    }


    /**
     * Requests finalization and garbage collection. Both calls are hints, and the VM may ignore
     * them.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }



    @Override
    public void onClick(View view) {
        // Counts every click in this screen, back included.
        HomeActivity.adcount++;
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_diamond:
                flagpixel="Diamond";
                break;
            case R.id.ll_square:
                flagpixel="Square";
                break;
            case R.id.ll_circle:
                flagpixel="Circle";
                break;
            case R.id.ll_refresh:
                // The new instance runs onCreate again. It reloads the original from the intent,
                // and flagpixel returns to Diamond.
                getActivity().recreate();
                break;

            case R.id.ll_next:
                // isShare true and isFinish false take the branch that opens SharePhoto after a
                // successful save.
                SaveFilesTask saveFilesTask = new SaveFilesTask(true,false);
                // The frame is captured as drawn on screen, so the saved image includes the
                // pixelated view at its displayed size.
                saveFilesTask.execute(layout_main_frame);
                break;
        }
    }


    /**
     * Renders and saves on a worker thread, then opens or finishes screens on the UI thread based
     * on the two flags.
     */
    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {

        final boolean isShare;
        final boolean isFinish;
        public SaveFilesTask(boolean isShare,boolean isFinish) {
            this.isShare=isShare;
            this.isFinish=isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(RelativeLayout... params) {

            String path =null;
            try {
                // params[0] is the layout passed to execute. A null bitmap skips saving and leaves
                // path null.
                Bitmap bitmap = Utils.getCacheBitMap(params[0]);
                if(bitmap!=null) {
                    path = Utils.savePicture(getActivity(), bitmap,file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(PixelActivity.this.getActivity(),"SaveFilesTask",e);
            }
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            if (path!=null) {
                try {
                    // An empty path does nothing, with no message. The toast appears for a null
                    // path or if an exception is thrown here.
                    if (path.length()!=0) {
                        // isFinish is checked first, so if both flags are true the activity
                        // finishes without sharing.
                        if (isFinish) {
                            getActivity().finish();
                        }else if(isShare){
                            Intent i = new Intent(getApplicationContext(), SharePhoto.class);
                            i.putExtra("image_uri",path);
                            startActivity(i);
                            // Finishing after startActivity removes this editor from the back
                            // stack, so Back from SharePhoto does not return here.
                            finish();
                        }

                    }
                }catch (Exception e){
                    Toast.makeText(PixelActivity.this.getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    Debug.PrintException(e);
                }
            } else {
                Toast.makeText(PixelActivity.this.getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            }
        }
    }





}
