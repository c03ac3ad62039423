/*
 * Turns a picked image into a high-contrast black-and-white PNG and hands it to ColorEditor.
 * onCreate reads the path from the image_uri extra, and Glide decodes it into img_background. From
 * there a chain of steps, each posted 500 ms after the last, runs on the main thread: apply a
 * desaturation filter, capture the view and make the capture the plain image, apply a contrast
 * filter, then start SaveFilesTask. That task captures frm_main off the main thread, makes its
 * pure white pixels transparent and saves it under a temporary name. It then sends that name to
 * ColorEditor and closes this screen.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.colorAdjustment.ColorFilterGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ColorGenrator extends LocalActivity {
    String TAG = getClass().getSimpleName();
    /**
     * file_name, photo_type and image_quality are set here or in onCreate and are read only by
     * SaveFilesTask when it calls Utils.savePicture.
     */
    private String file_name,photo_type;
    private int image_quality = 100;
    String file_path;
    Bitmap effectBitmap;
    ImageView img_background;
    FrameLayout frm_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genrator);

        photo_type = "png";
        // Whole seconds with a leading dot name the output, so 1234567 ms gives ".tmp_1234"; two
        // runs within the same second get the same name.
        file_name = ".tmp_" + System.currentTimeMillis() / 1000;
        // The path has to arrive as the image_uri string extra, the same key SaveFilesTask uses
        // when it passes the saved file on to ColorEditor.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            file_path = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
        }

        Init();

        Glide.with(getActivity())
                .asBitmap()
                .load(file_path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        img_background.setImageBitmap(resource);
                        // Each later step posts the next one the same way, 500 ms apart, so about
                        // two seconds pass between the image appearing and saving starting.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SetBLACKWHITE();
                            }
                        }, 500);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Applies the saturation filter to the view, then 500 ms later snapshots the filtered view
     * with Utils.getCacheBitMap and makes that snapshot the view's image.
     */
    private void SetBLACKWHITE() {
        img_background.setColorFilter(ColorFilterGenerator.adjustSaturation(-100));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                effectBitmap = Utils.getCacheBitMap(img_background);
                // The filter is cleared before the snapshot is shown, so the effect is baked in
                // once and not applied again on top of already desaturated pixels.
                img_background.setColorFilter(null);
                img_background.setImageBitmap(effectBitmap);
                DealyContrast();
            }
        }, 500);
    }

    /**
     * The contrast is set only as a view filter and is not written into effectBitmap.
     */
    private void DealyContrast() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_background.setColorFilter(ColorFilterGenerator.adjustContrast(100));
                SaveFinalImage();
            }
        }, 500);


    }

    private void SaveFinalImage() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isShare true and isFinish false make onPostExecute open ColorEditor with the
                // saved file rather than just closing.
                new SaveFilesTask(true, false).execute(frm_main);
            }
        }, 500);
    }

    private void Init() {
        img_background = findViewById(R.id.img_background);
        frm_main = findViewById(R.id.frm_main);
    }

    private Bitmap cropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Replaces every pixel exactly equal to opaque white (0xFFFFFFFF) with transparent, in place,
     * and returns the same bitmap; near-white values such as 0xFFFEFEFE are kept. setPixels throws
     * on an immutable bitmap, and in SaveFilesTask that lands in its catch and yields no file
     * name.
     */
    private Bitmap adjustOpacity(Bitmap myBitmap) {
        int width = myBitmap.getWidth();
        int height = myBitmap.getHeight();
        int totalPixels = width * height;
        int[] pixels = new int[totalPixels];
        myBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == Color.WHITE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        myBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return myBitmap;
    }

    /**
     * Captures the given FrameLayout, clears its white pixels and saves it as a PNG on a
     * background thread. Back on the main thread it then either closes the screen or hands the
     * file to ColorEditor.
     */
    private class SaveFilesTask extends AsyncTask<FrameLayout, Void, String> {
        final boolean isShare;
        final boolean isFinish;

        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(FrameLayout... params) {
            String fileName = null;
            try {
                Bitmap bitmap = Utils.getCacheBitMap(params[0]);
                bitmap = adjustOpacity(bitmap);
                if (bitmap != null) {
                    // savePicture's return value is taken as the saved file's name; any exception
                    // on the way leaves fileName null.
                    fileName = Utils.savePicture(getActivity(), bitmap, file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return fileName;
        }

        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            try {
                // A null or empty name means the save failed, so the user gets a toast and the
                // screen stays open.
                if (fileName == null || fileName.length() == 0) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    return;
                }

                // isFinish is checked first, so if both flags were true the screen would just
                // close without opening the editor.
                if (isFinish) {
                    getActivity().finish();
                } else if (isShare) {
                    // Call Editor Activity
                    Intent i = new Intent(getApplicationContext(), ColorEditor.class);

                    i.putExtra("image_uri", fileName);
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }
}
