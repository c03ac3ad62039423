/*
 * Lets the user crop an image file with SimpleCropView and passes the result to EditerActivity.
 * onCreate reads image_uri and editortype. initView then configures the crop view, wires the ratio
 * buttons and calls displayImage, which scans the file to get a content Uri and loads that Uri
 * into the crop view. Pressing done runs an AsyncTask that writes the crop as a PNG in the app's
 * files directory. It then starts EditerActivity with that path and the unchanged editortype, and
 * closes this screen only if that start succeeded.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Crop extends LocalActivity {

    String TAG = getClass().getSimpleName();

    private CropImageView cropImageView;

    /**
     * There is one button per crop mode plus the done button; all share mOnClickListener, which
     * tells them apart by reference.
     */
    private LinearLayout free_crop_b, crop_11_b, crop_169_b, crop_916_b, crop_34_b, crop_43_b, btn_done;

    private String file_path;

    /**
     * The done task assigns this just before calling getCropBitmap, which writes to it, so it must
     * be set first.
     */
    File croppedFile;

    private LinearLayout ll_back;

    /**
     * Received from the previous screen and forwarded unchanged to EditerActivity; it stays null
     * when the extra is absent.
     */
    private String editortype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Both fields stay null when the bundle lacks image_uri; displayImage then throws on new
        // File(null), which its catch turns into the load-failure alert.
        if (bundle != null && bundle.containsKey("image_uri")) {
            file_path = bundle.getString("image_uri");
            editortype = bundle.getString("editortype");
            Debug.e(TAG, "file_path:" + file_path);
        }
    }

    private void initView() {
        btn_done = findViewById(R.id.btn_done);
        btn_done.setOnClickListener(mOnClickListener);

        cropImageView = findViewById(R.id.cropimageview);
        // The crop starts as a fixed square; the ratio buttons switch modes later.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setFrameColor(ContextCompat.getColor(getActivity(), R.color.frame));
        cropImageView.setHandleColor(ContextCompat.getColor(getActivity(), R.color.handle));
        cropImageView.setGuideColor(ContextCompat.getColor(getActivity(), R.color.guide));

        free_crop_b = findViewById(R.id.free_crop_btn);
        crop_11_b = findViewById(R.id.crop_11_btn);
        crop_43_b = findViewById(R.id.crop_43_btn);
        crop_169_b = findViewById(R.id.crop_169_btn);
        crop_34_b = findViewById(R.id.crop_34_btn);
        crop_916_b = findViewById(R.id.crop_916_btn);
        ll_back = findViewById(R.id.ll_back);

        free_crop_b.setOnClickListener(mOnClickListener);
        crop_11_b.setOnClickListener(mOnClickListener);
        crop_43_b.setOnClickListener(mOnClickListener);
        crop_169_b.setOnClickListener(mOnClickListener);
        crop_34_b.setOnClickListener(mOnClickListener);
        crop_916_b.setOnClickListener(mOnClickListener);
        ll_back.setOnClickListener(mOnClickListener);

        // Loading starts only after the crop view is configured, so the image appears with the
        // chosen mode and colours.
        displayImage();
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == btn_done) {
                try {
                    // The work runs in an AsyncTask so PNG encoding does not block the main
                    // thread. opened carries the outcome from doInBackground to onPostExecute.
                    new AsyncTask<Void, Void, Void>() {
                        boolean opened;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                // Whole seconds name the file, so 1234567 ms gives
                                // cropped_1234.png. The field is assigned here because
                                // getCropBitmap writes into it.
                                croppedFile = new File(getFilesDir(), "cropped_" + (System.currentTimeMillis() / 1000) + ".png");
                                Intent intent = new Intent(getApplicationContext(), EditerActivity.class);
                                intent.putExtra("image_uri", getCropBitmap());
                                intent.putExtra("editortype", editortype);
                                startActivity(intent);
                                // This is reached only if getCropBitmap and startActivity threw
                                // nothing; a null crop bitmap throws in compress and leaves opened
                                // false.
                                opened = true;
                            } catch (Exception e) {
                                Debug.printStackTrace(getActivity(), "cropped_", e);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // This screen only closes once the editor has been opened; otherwise
                            // it stays so the user can try again.
                            if (opened) {
                                Crop.this.finish();
                            } else {
                                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                            }
                        }
                    }.execute();

                } catch (Exception e) {
                    Debug.printStackTrace(getActivity(), "cropped_", e);
                }

            } else if (view == ll_back) {
                onBackPressed();
            } else if (view == free_crop_b) {
                try {
                    // A mode change only reshapes the crop frame on the image already loaded; a
                    // failure is logged and the previous mode stays.
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (view == crop_11_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (view == crop_43_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (view == crop_169_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (view == crop_34_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (view == crop_916_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    };

    /**
     * Writes the crop view's current crop into croppedFile as a PNG and returns its absolute path;
     * PNG is lossless, so the quality value of 100 has no effect. A FileNotFoundException is only
     * logged, so the path is still returned even when nothing was written.
     */
    private String getCropBitmap() {
        Bitmap bitmap = cropImageView.getCroppedBitmap();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(croppedFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so the file handle is released even if compress
            // throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Utils.refreshdeleteGallery(getActivity(), croppedFile);
        Debug.e(TAG, "crop_path:" + croppedFile.getAbsolutePath());
        return croppedFile.getAbsolutePath();
    }

    /**
     * Loads file_path into the crop view only when it names an existing regular file; otherwise
     * nothing is loaded and no alert is shown. The media scanner supplies the content Uri that
     * startLoad is given.
     */
    private void displayImage() {
        Debug.e(TAG, "file_path:" + file_path);
        try {
            File imgFile = new File(file_path);
            if (imgFile.isFile()) {
                MediaScannerConnection.scanFile(getActivity(), new String[]{imgFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        // The scan callback may arrive off the main thread, so loading is moved
                        // there with runOnUiThread. A null Uri means the scan produced nothing,
                        // and then nothing further happens.
                        if (uri != null) {
                            try {
                                getActivity().runOnUiThread(new Runnable() {

                                    public void run() {
                                        Debug.e(TAG, "picUri : " + uri);
                                        try {
                                            cropImageView.startLoad(
                                                    uri,
                                                    new LoadCallback() {
                                                        @Override
                                                        public void onSuccess() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable throwable) {
                                                            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                                                        }
                                                    }
                                            );
                                        } catch (Exception e) {
                                            Debug.printStackTrace(getActivity(), TAG, e);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Debug.printStackTrace(getActivity(), TAG, e);
                                alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Debug.printStackTrace(getActivity(), TAG, e);
            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
