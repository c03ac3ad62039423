/*
 * Lets the user place a photo, passed in as "image_uri", over a background image and apply one of
 * a numbered set of echo effects picked from a thumbnail strip. Init loads the photo with Glide
 * and updateUiheight stores it as original_img. After a one second delay the strip is built from
 * the "echothumb" asset folder and the photo is written to private storage for EraseActivity
 * (request 123), whose result is read back from that same file. A thumbnail tap or a seek bar
 * release runs ApplayFilterFilesTask, which calls EchoEffectCall off the main thread with
 * selectedEffect, space_val and val_Transsize. The Next button renders frm_main through
 * SaveFilesTask and opens the share screen.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpEcho;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.EchoEffectsClass;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MultiTouchListener;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MyTouchListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EchoActivity extends LocalActivity implements View.OnClickListener, OnSeekChangeListener {
    String TAG = this.getClass().getSimpleName();
    String file_path;
    private EchoEffectsClass echoEffectsClass;

    ImageView img_background, img_echo;
    /**
     * original_img is the source that every effect is computed from and the bitmap handed to the
     * eraser; filtered_img holds the latest effect result, or the same object as original_img when
     * no effect applies.
     */
    Bitmap original_img, filtered_img;
    FrameLayout frm_main;
    LinearLayout ll_back, ll_next, ll_echo_shape, ll_earse, ll_background, ll_echo_shape_list, ll_echo_controller;
    IndicatorSeekBar seek_space, seek_trans;
    /**
     * Equals the adapter position of the last tapped thumbnail, so a seek bar release reapplies
     * the same effect with the new values.
     */
    int selectedEffect = 0;
    /**
     * These defaults are what a thumbnail tap uses until either seek bar has been released once.
     */
    int space_val = 30, val_Transsize = 30;

    /**
     * ChildView2, rvimPosition2 and singleimgpath are overwritten on every recognised tap in the
     * strip's touch listener.
     */
    View ChildView2;
    int rvimPosition2;
    RecyclerView recyclerView_2;
    RecyclerView.LayoutManager rvm_2;
    LinearLayoutManager HorizontalLayout2;
    AdpEcho adapter2;
    List<String> imgList2;
    /**
     * Entries are only appended here, never cleared, so position i in this list is also the effect
     * index that tapping thumbnail i applies.
     */
    ArrayList<String> mIMAGEList2 = new ArrayList<>();
    String singleimgpath;

    /**
     * Every case is empty, so this callback adds no behaviour of its own to the MultiTouchListener
     * that updateUiheight builds around it.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
    };

    /**
     * Base name of the private PNG shared by eraser_btn_click (write) and the request 123 branch
     * of onActivityResult (read), so both must use this same value.
     */
    String original_image_name = "image";
    /**
     * Quality and photo_type are passed to Utils.savePicture only for the final save, not for the
     * private eraser file.
     */
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Computed once when the activity object is created, in whole seconds, e.g. 1234567890123 ms
     * gives the suffix 1234567890; every save from this instance reuses that name.
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mcontext is set from getActivity() right after the layout is inflated, before any of the
        // loading below runs.
        setContentView(R.layout.echo_effect);
        mcontext = getActivity();
        findViewById(R.id.ll_ad).setVisibility(View.GONE);
        LoadContent();
    }

    /**
     * Dismisses any progress dialog still showing before the views are wired in Init.
     */
    private void LoadContent() {
        Utils.progressDialogDismiss();
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        Init();
    }

    /**
     * If listing the assets throws, the error is only printed and recycleEchoList still runs with
     * whatever mIMAGEList2 already holds.
     */
    private void LoadEchoImage() {
        try {
            imgList2 = getImagelove(getActivity());
            Debug.e(TAG, "imgPath2-->" + imgList2);
            for (int i = 0; i < imgList2.size(); i++) {
                String img = imgList2.get(i).toString();
                Debug.e(TAG, "img-->" + img);
                mIMAGEList2.add(img);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        recycleEchoList();
    }

    /**
     * AssetManager.list returns names relative to "echothumb", not full paths, and Arrays.asList
     * wraps them in a fixed-size list.
     */
    private List<String> getImagelove(Context context) throws IOException {
        String[] files = context.getAssets().list("echothumb");
        return Arrays.asList(files);
    }

    /**
     * If the "image_uri" extra is missing, finish() is requested but this method keeps running, so
     * the views are still wired and Glide is handed a null file_path.
     */
    private void Init() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            file_path = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
        }
        TextView textView_header = findViewById(R.id.header_name);
        textView_header.setText("Echo Editor");

        echoEffectsClass = new EchoEffectsClass();

        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);

        frm_main = findViewById(R.id.frm_main);
        img_background = findViewById(R.id.img_background);
        img_echo = findViewById(R.id.img_echo);

        ll_echo_shape = findViewById(R.id.ll_echo_shape);
        ll_earse = findViewById(R.id.ll_earse);
        ll_background = findViewById(R.id.ll_background);
        ll_echo_shape.setOnClickListener(this);
        ll_earse.setOnClickListener(this);
        ll_background.setOnClickListener(this);

        ll_echo_shape_list = findViewById(R.id.ll_echo_shape_list);
        ll_echo_controller = findViewById(R.id.ll_echo_controller);
        seek_space = findViewById(R.id.seek_space);
        seek_space.setOnSeekChangeListener(this);
        seek_trans = findViewById(R.id.seek_trans);
        seek_trans.setOnSeekChangeListener(this);

        // Starts the background layer with a file from the app cache directory; the request 777
        // result later replaces it.
        Glide.with(getActivity())
                .load(new File(getCacheDir(), "background/00_Background/21.data"))
                .into(img_background);
        // The photo arrives as a bitmap on the main thread; updateUiheight makes it the original,
        // then after 1000 ms the thumbnail strip is built, both panels are hidden and the erase
        // screen is opened without a user action.
        Glide.with(getActivity())
                .asBitmap()
                .load(file_path)
                .into(new CustomTarget<Bitmap>() {
                    // Nothing is released here; the bitmap stays referenced by original_img and
                    // img_echo.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        updateUiheight(resource);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadEchoImage();
                                ll_echo_controller.setVisibility(View.GONE);
                                ll_echo_shape_list.setVisibility(View.GONE);
                                eraser_btn_click();
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Every click, including Back, adds one to HomeActivity.adcount before the view id is
     * dispatched.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        HomeActivity.adcount = HomeActivity.adcount + 1;
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_next:
                // isShare true and isFinish false, so a successful save goes to the share screen
                // rather than just closing.
                new SaveFilesTask(true, false).execute(frm_main);
                break;
            // Showing the shape list hides the controller; the controller reappears only after an
            // effect result arrives in ApplayFilterFilesTask.
            case R.id.ll_echo_shape:
                ll_echo_controller.setVisibility(View.GONE);
                ll_echo_shape_list.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_earse:
                ll_echo_controller.setVisibility(View.GONE);
                ll_echo_shape_list.setVisibility(View.GONE);
                eraser_btn_click();
                break;
            case R.id.ll_background:
                ll_echo_controller.setVisibility(View.GONE);
                ll_echo_shape_list.setVisibility(View.GONE);
                // The preference tells EmojiActivity which kind of item to offer; its pick comes
                // back through request 777 and becomes the background.
                Utils.setPref(getActivity(), "EMOJI_TYPE", "background");
                Intent intent = new Intent(getActivity(), EmojiActivity.class);
                startActivityForResult(intent, 777);
                break;
        }
    }

    /**
     * The current original_img must be on disk before EraseActivity starts, because the request
     * 123 branch of onActivityResult reads it back from the same file. If original_img is null,
     * compress throws inside saveToInternalStorage, which returns null, so the toast is shown and
     * nothing is launched.
     */
    private void eraser_btn_click() {
        try {
            Intent intent = new Intent(getActivity(), EraseActivity.class);
            if (saveToInternalStorage(original_img, original_image_name) == null) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(intent, 123);
        } catch (Exception exception) {
            Debug.PrintException(exception);
        }
    }

    /**
     * Returns the directory path, not the file path. PNG is lossless, so the quality of 100 has no
     * effect. Write errors are logged and null is returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage, String file_name) {
        // The parameter file_name hides the field of the same name, so this method writes
        // original_image_name when called from eraser_btn_click, not the timestamped name.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, file_name + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Reads the same imageDir/<name>.png path that saveToInternalStorage writes. A missing file is
     * caught and gives null, and BitmapFactory.decodeStream also returns null for data it cannot
     * decode.
     */
    private Bitmap loadImageFromStorage(String file_name) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        Bitmap b = null;
        try {
            File f = new File(directory, file_name + ".png");
            try (FileInputStream fis = new FileInputStream(f)) {
                b = BitmapFactory.decodeStream(fis);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * The first layout manager is replaced two lines later by the horizontal one, so only
     * HorizontalLayout2 takes effect.
     */
    private void recycleEchoList() {
        recyclerView_2 = findViewById(R.id.recyclerView_2);
        rvm_2 = new LinearLayoutManager(getApplicationContext());
        recyclerView_2.setLayoutManager(rvm_2);
        adapter2 = new AdpEcho(getActivity());
        HorizontalLayout2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_2.setLayoutManager(HorizontalLayout2);
        recyclerView_2.setAdapter(adapter2);
        adapter2.addAll(mIMAGEList2);
        recyclerView_2.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Reports true only for a single tap, so drags and flings in the strip do not select
            // an effect.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
                // Returning false on every event leaves scrolling to the RecyclerView, while a
                // recognised tap under a child starts a new ApplayFilterFilesTask for that child's
                // position, e.g. the fourth thumbnail gives position 3 and EchoEffect3.
                ChildView2 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildView2 != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPosition2 = Recyclerview.getChildAdapterPosition(ChildView2);
                    Debug.e(TAG, "rvimPosition2-------->" + rvimPosition2);
                    Debug.e(TAG, "IMG PATH -------->" + mIMAGEList2.get(rvimPosition2));
                    singleimgpath = mIMAGEList2.get(rvimPosition2);
                    Debug.e(TAG, "singleimgpath-------->" + singleimgpath);
                    try {
                        selectedEffect = rvimPosition2;
                        new ApplayFilterFilesTask(selectedEffect, space_val, val_Transsize).execute();
                    } catch (Exception exception) {
                        Debug.PrintException(exception);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Nothing happens while a bar is dragged; the effect is recomputed only when the thumb is
     * released.
     */
    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    /**
     * Both bars are read whichever one moved, so the task always receives the current pair of
     * values.
     */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        space_val = seek_space.getProgress();
        val_Transsize = seek_trans.getProgress();
        new ApplayFilterFilesTask(selectedEffect, space_val, val_Transsize).execute();
    }


    /**
     * Runs on the AsyncTask worker thread. Indices 1 to 24 call the matching EchoEffectN with
     * original_img and the two values; 0 and any other index return original_img itself.
     * filtered_img is cleared before each call, so if an effect throws, the exception is logged
     * and null is returned, which onPostExecute then ignores. It also writes selectedEffect, the
     * same field the main thread reads.
     */
    private Bitmap EchoEffectCall(int val_finalI, int val_spacesize, int val_Transsize) {
        try {
            if (val_finalI == 0) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = original_img;
            } else if (val_finalI == 1) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect1(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 2) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect2(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 3) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect3(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 4) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect4(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 5) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect5(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 6) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect6(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 7) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect7(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 8) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect8(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 9) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect9(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 10) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect10(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 11) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect11(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 12) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect12(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 13) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect13(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 14) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect14(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 15) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect15(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 16) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect16(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 17) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect17(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 18) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect18(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 19) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect19(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 20) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect20(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 21) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect21(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 22) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect22(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 23) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect23(original_img, val_spacesize, val_Transsize);
            } else if (val_finalI == 24) {
                filtered_img = null;
                selectedEffect = val_finalI;
                filtered_img = echoEffectsClass.EchoEffect24(original_img, val_spacesize, val_Transsize);
            } else {
                filtered_img = null;
                filtered_img = original_img;
            }
        } catch (Exception exception) {
            Debug.PrintException(exception);
        }
        return filtered_img;
    }


    /**
     * Each tap or seek release starts a new task, and each shows the progress dialog before work
     * and dismisses it afterwards.
     */
    private class ApplayFilterFilesTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * These initial values are always overwritten by the constructor.
         */
        int val_finalI = 1;
        int val_spacesize = 0;
        int val_Transsize = 0;

        public ApplayFilterFilesTask(int val_finalI, int val_spacesize, int val_Transsize) {
            this.val_finalI = val_finalI;
            this.val_spacesize = val_spacesize;
            this.val_Transsize = val_Transsize;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Reads original_img at run time, so a task started before the eraser returns still
            // works on the image that was current then.
            return EchoEffectCall(val_finalI, val_spacesize, val_Transsize);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Utils.progressDialogDismiss();

            // A null result leaves the previous image and the controller visibility unchanged,
            // though the dialog is already dismissed.
            if (result != null) {
                // CENTER_INSIDE scales the result down to fit the view without cropping and never
                // enlarges it.
                img_echo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img_echo.setImageBitmap(result);
                ll_echo_controller.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 123 is the erase screen launched by eraser_btn_click.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                // The "eraser_path" extra must be present, but the bitmap is read back from the
                // private file named by original_image_name.
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("eraser_path")) {
                    data.getStringExtra("eraser_path");
                    try {
                        original_img = loadImageFromStorage(original_image_name);
                        if (original_img != null) {
                            Debug.e(TAG, "decodeFile getHeight is " + original_img.getHeight());
                            Debug.e(TAG, "decodeFile getHeight is " + original_img.getWidth());
                            // The loaded bitmap replaces both original_img and filtered_img, so
                            // later effects are built from it, while selectedEffect keeps its old
                            // value until the next tap.
                            updateUiheight(original_img);
                        }
                    } catch (Exception exception) {
                        Debug.PrintException(exception);
                    }
                }
            }
        } else if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")) {
                    String Emojis_path = data.getStringExtra("emoji_path");
                    if (Emojis_path != null && Emojis_path.length() != 0) {
                        Debug.e(TAG, "Result Emojis_path::" + Emojis_path);
                        Glide.with(getActivity())
                                .load(Emojis_path)
                                .into(img_background);
                    }
                }
            }
        }
    }

    /**
     * Changes no view size: a non-null bitmap becomes both original_img and filtered_img, is shown
     * in img_echo, and a fresh MultiTouchListener replaces any earlier one. A null bitmap is
     * ignored.
     */
    private void updateUiheight(Bitmap bitmap) {
        if (bitmap != null) {
            filtered_img = bitmap;
            original_img = bitmap;
            img_echo.setImageBitmap(bitmap);
            img_echo.setOnTouchListener(new MultiTouchListener(myTouchListener));
        }
    }

    /**
     * Renders frm_main, which holds the background and echo layers, into one bitmap and saves it.
     * isFinish is checked before isShare. A null or empty path shows the failure toast, as does an
     * exception in onPostExecute itself.
     */
    private class SaveFilesTask extends AsyncTask<FrameLayout, Void, String> {
        /**
         * With both flags false, a successful save does nothing visible in onPostExecute.
         */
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
            try {
                Bitmap bmOverlay = Utils.getCacheBitMap(params[0]);
                if (bmOverlay != null) {
                    return Utils.savePicture(getActivity(), bmOverlay, file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String root) {
            super.onPostExecute(root);
            try {
                if (root != null && root.length() != 0) {
                    if (isFinish) {
                        getActivity().finish();
                    } else if (isShare) {
                        // The saved path travels under "image_uri", the same key Init reads, and
                        // this screen is finished once SharePhoto is started.
                        Intent intent = new Intent(getApplicationContext(), SharePhoto.class);
                        intent.putExtra("image_uri", root);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exception) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(exception);
            }
        }
    }
}
