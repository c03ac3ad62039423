/*
 * Edits one picture into mirrored layouts and saves the composed result. onCreate builds the
 * screen, and Init loads the "image_uri" extra with Glide. One second after the bitmap arrives,
 * the code lists the asset names under "mirror" in a horizontal list and shows layout 1 in
 * fl_mirrorEffect. Tapping list position n shows MirrorFragment n (0 to 18), built from
 * filtered_img. The shape and background buttons open EmojiActivity, and the picked images land in
 * img_shape or img_overlaying, with the seek bar setting overlay alpha. Next renders frm_main to a
 * bitmap, saves it in the background and hands the saved path to SharePhoto.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpMirror;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment0;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment10;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment11;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment12;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment13;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment14;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment15;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment16;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment17;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment18;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MirrorMaker.MirrorFragment9;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MirrorActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Option rows and bottom bar buttons; ll_echo_shape_list holds the layout list and ll_opcity
     * holds the overlay seek bar, and the button handlers switch their visibility.
     */
    LinearLayout ll_echo_shape_list, ll_mirror_types, ll_background, ll_shape, ll_back, ll_next, ll_opcity;
    FrameLayout frm_main, fl_mirrorEffect;
    ImageView img_overlaying, img_shape;

    /**
     * All three point to the one Bitmap Glide delivers, and stay null until it arrives; only
     * filtered_img is handed to the fragments, while mirrored_img is reset to original_img on
     * every selection.
     */
    Bitmap mirrored_img, original_img, filtered_img;
    /**
     * Index of the last layout shown; a list tap writes the tapped position here, and
     * mirrorEffectCall writes it again only for 0 to 18.
     */
    int selectedEffect = 0;
    /**
     * TAG is the runtime class's simple name, used for Debug logging; file_path holds the
     * "image_uri" extra and is the model Glide loads.
     */
    String TAG = this.getClass().getSimpleName(), file_path;

    /**
     * Asset name of the last tapped list item; it is stored and logged but not used to pick the
     * layout.
     */
    String singleimgpath;

    List<String> imgList2;
    RecyclerView recyclerView_2;
    RecyclerView.LayoutManager rvm_2;
    /**
     * Asset names in listing order; list position, not the name, becomes the layout index, so the
     * item at position 5 shows MirrorFragment5, and a position past 18 hits the else branch of
     * mirrorEffectCall.
     */
    ArrayList<String> mIMAGEList2 = new ArrayList<>();
    AdpMirror adapter2;
    LinearLayoutManager HorizontalLayout2;
    View ChildView2;
    /**
     * Adapter position of the most recently tapped child.
     */
    int rvimPosition2;

    /**
     * Computed once when the activity object is built, so every save from this instance reuses the
     * same name; a clock of 1234567 ms gives the suffix 1234.
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;
    /**
     * Quality and format passed unchanged to Utils.savePicture on each save.
     */
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Its progress is turned into overlay alpha as progress / 255 in onProgressChanged.
     */
    SeekBar seek_overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout restored with a re-created activity has lost its bitmap, so it goes before its
        // view is built; the Glide callback shows layout 1 again.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_mirrorEffect);
        if (restored != null) getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        // The layout must be set before LoadContent and Init call findViewById, or every lookup
        // returns null.
        setContentView(R.layout.mirror_effect);
        // Caches the getActivity() result in the inherited mcontext field.
        mcontext = getActivity();
        // The ad container is hidden outright here, and txt_ad is hidden later in LoadContent.
        FrameLayout ll_ad = findViewById(R.id.ll_ad);
        ll_ad.setVisibility(View.GONE);
        LoadContent();
    }

    private void LoadContent() {

        // Closes any progress dialog still shown through Utils before this screen's views are set
        // up.
        Utils.progressDialogDismiss();

        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);
        Init();
    }

    /**
     * Appends the asset names to mIMAGEList2 rather than replacing them, then builds the list. If
     * listing throws IOException, the list is still built with whatever mIMAGEList2 already held.
     */
    private void LoadMirrorImage() {
        try {
            imgList2 = getImagelove(getActivity());
            Debug.e(TAG, "imgPath2-->" + imgList2);
            for (int i = 0; i < imgList2.size(); i++) {
                String img = imgList2.get(i).toString();
                Debug.e(TAG, "img-->" + img);
                mIMAGEList2.add(img);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recycleEchoList();
    }

    private List<String> getImagelove(Context context) throws IOException {
        // AssetManager.list returns bare entry names inside the "mirror" asset folder, not full
        // paths; Arrays.asList wraps them in a fixed-size list that is only read.
        return Arrays.asList(context.getAssets().list("mirror"));
    }

    private void Init() {
        // A missing intent, extras or "image_uri" key calls finish(), which only schedules the
        // close; the rest of Init still runs, with file_path left null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            file_path = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
        }

        TextView header_name=findViewById(R.id.header_name);
        // Sets the header text directly from a literal, not from a string resource.
        header_name.setText("Mirror Editor");

        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        frm_main = findViewById(R.id.frm_main);

        fl_mirrorEffect = findViewById(R.id.fl_mirrorEffect);

        img_overlaying = findViewById(R.id.img_overlaying);
        img_shape = findViewById(R.id.img_shape);

        ll_mirror_types = findViewById(R.id.ll_mirror_types);
        ll_shape = findViewById(R.id.ll_shape);
        ll_background = findViewById(R.id.ll_background);
        ll_mirror_types.setOnClickListener(this);
        ll_shape.setOnClickListener(this);
        ll_background.setOnClickListener(this);

        ll_echo_shape_list = findViewById(R.id.ll_echo_shape_list);
        ll_opcity = findViewById(R.id.ll_opcity);

        seek_overlay = findViewById(R.id.seek_overlay);
        // This activity is the seek bar listener, so user drags and programmatic setProgress both
        // reach onProgressChanged.
        seek_overlay.setOnSeekBarChangeListener(this);

        // Glide decodes file_path off the main thread and calls onResourceReady on the main
        // thread; a no-argument CustomTarget requests the image at its original size.
        Glide.with(getActivity()).asBitmap().load(file_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // One Bitmap object is shared by all three fields, so no copy is made and later
                // layouts all read the same pixels.
                mirrored_img = bitmap;
                original_img = bitmap;
                filtered_img = bitmap;
                // The Handler is built inside a main-thread callback, so the Runnable runs on the
                // main thread after 1000 ms; list building and the first layout both wait for it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadMirrorImage();
                        ll_echo_shape_list.setVisibility(View.GONE);
                        if (original_img != null) {
                            Utils.progressDialogDismiss();
                            // Layout 1 is the starting view; the task only defers mirrorEffectCall
                            // to onPostExecute on the main thread.
                            new ApplyMirrorEffectTask(1).execute();
                            Debug.e(TAG, "original_img    is  NOT  NULLLLLL ");
                        } else {
                            Debug.e(TAG, "original_img    is   NULLLLLL ");
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Runs mirrorEffectCall for one effect index on the main thread once the task completes.
     * Nothing is done before.
     */
    private class ApplyMirrorEffectTask extends AsyncTask<Void, Void, Void> {
        /**
         * The default of 1 is always overwritten by the constructor argument.
         */
        int effectIndex = 1;

        public ApplyMirrorEffectTask(int effectIndex) {
            this.effectIndex = effectIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, where mirrorEffectCall commits the fragment transaction.
            mirrorEffectCall(effectIndex);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click on this screen bumps the shared static counter in HomeActivity, back and
        // next included.
        HomeActivity.adcount++;
        switch (view.getId()) {
            case R.id.ll_mirror_types:
                // Opens the layout list and closes the opacity row, so only one of the two panels
                // shows.
                ll_echo_shape_list.setVisibility(View.VISIBLE);
                ll_opcity.setVisibility(View.GONE);
                break;
            case R.id.ll_shape:
                ll_echo_shape_list.setVisibility(View.GONE);
                ll_opcity.setVisibility(View.GONE);
                // The "EMOJI_TYPE" preference is written before the launch so it is in place when
                // EmojiActivity starts; request code 888 routes the result to img_shape.
                Utils.setPref( getActivity(),"EMOJI_TYPE", "shape");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 888);
                break;
            case R.id.ll_background:
                ll_echo_shape_list.setVisibility(View.GONE);
                // Same flow with "blend" and request code 666, whose result goes to
                // img_overlaying; this case leaves ll_opcity as it was.
                Utils.setPref( getActivity(),"EMOJI_TYPE", "blend");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 666);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_next:
                (new SaveFilesTask(true, false)).execute(frm_main);
                break;

        }
    }
    private void recycleEchoList() {
        recyclerView_2 = findViewById(R.id.recyclerView_2);
        // This vertical layout manager is replaced a few lines below by the horizontal one, which
        // is the one in effect.
        rvm_2 = new LinearLayoutManager(getApplicationContext());
        recyclerView_2.setLayoutManager((RecyclerView.LayoutManager) ((LinearLayoutManager) rvm_2));

        adapter2 = new AdpMirror(getActivity());

        HorizontalLayout2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_2.setLayoutManager(HorizontalLayout2);
        recyclerView_2.setAdapter(adapter2);
        // Items are added after setAdapter, so the adapter gets them through its own addAll.
        adapter2.addAll(mIMAGEList2);

        recyclerView_2.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            // onSingleTapUp returns true only on the lift of a single tap, so scrolls and long
            // presses never count as a selection.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
                // Finds the child under the finger; a touch between items gives null and is
                // ignored.
                ChildView2 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildView2 != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPosition2 = Recyclerview.getChildAdapterPosition(ChildView2);
                    Debug.e(TAG, "rvimPosition2-------->" + rvimPosition2);
                    Debug.e(TAG, "IMG PATH -------->" + mIMAGEList2.get(rvimPosition2));
                    singleimgpath = mIMAGEList2.get(rvimPosition2);
                    Debug.e(TAG, "singleimgpath-------->" + singleimgpath);
                    try {
                        // The tapped adapter position is used directly as the layout index, so
                        // position 3 shows MirrorFragment3.
                        selectedEffect = rvimPosition2;
                        (new ApplyMirrorEffectTask(selectedEffect)).execute();
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
                // Returning false never takes over the gesture, so the RecyclerView keeps
                // scrolling and its children still receive the touch.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the background request started from ll_background, and 888 is the shape request
        // started from ll_shape.
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                // A cancelled pick, missing extras or an empty "emoji_path" leaves the current
                // overlay untouched.
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")) {
                    final String emojis_url = data.getStringExtra("emoji_path");
                    if (emojis_url != null && emojis_url.length() != 0) {
                        Debug.e(TAG, "Result Emojis_path::" + emojis_url);
                        Glide.with(getActivity()).load(emojis_url).into(img_overlaying);
                        ll_opcity.setVisibility(View.VISIBLE);
                        // setProgress reports only a changed value, so if the bar already sits at
                        // 150 no callback fires; the explicit setAlpha covers that case, giving
                        // 150 / 255 ≈ 0.59 either way.
                        seek_overlay.setProgress(150);
                        img_overlaying.setAlpha(150 / 255.0f);
                    }
                }
            }
        } else if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")) {
                    final String emojis_url = data.getStringExtra("emoji_path");
                    if (emojis_url != null && emojis_url.length() != 0) {
                        Debug.e(TAG, "Result Emojis_path::" + emojis_url);
                        // The shape image replaces any earlier one in img_shape; no opacity
                        // control is shown for it.
                        Glide.with(getActivity()).load(emojis_url).into(img_shape);

                    }
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Float division maps the progress to an alpha, so 255 gives 1.0 (opaque) and 0 gives 0.0;
        // an integer divide would make 150 / 255 equal 0.
        img_overlaying.setAlpha(i / 255.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Values 0 to 18 each record the index in selectedEffect, reset mirrored_img to the original
     * and swap in the matching fragment. Any other value resets mirrored_img only, keeping the
     * current layout and selectedEffect. A throw in any branch is logged and the previous layout
     * stays.
     */
    private void mirrorEffectCall(int selectedItem) {
        try {
            if (selectedItem == 0) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect0();
            } else if (selectedItem == 1) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect1();
            } else if (selectedItem == 2) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect2();
            } else if (selectedItem == 3) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect3();
            } else if (selectedItem == 4) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect4();
            } else if (selectedItem == 5) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect5();
            } else if (selectedItem == 6) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect6();
            } else if (selectedItem == 7) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect7();
            } else if (selectedItem == 8) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect8();
            } else if (selectedItem == 9) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect9();
            } else if (selectedItem == 10) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect10();
            } else if (selectedItem == 11) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect11();
            } else if (selectedItem == 12) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect12();
            } else if (selectedItem == 13) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect13();
            } else if (selectedItem == 14) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect14();
            } else if (selectedItem == 15) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect15();
            } else if (selectedItem == 16) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect16();
            } else if (selectedItem == 17) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect17();
            } else if (selectedItem == 18) {
                selectedEffect = selectedItem;
                mirrored_img = null;
                mirrored_img = original_img;
                loadMirrorEffect18();
            } else {
                mirrored_img = original_img;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Each loadMirrorEffectN builds a new fragment, hands it filtered_img, and replaces whatever
     * fills fl_mirrorEffect. commitAllowingStateLoss lets the swap happen even after the state is
     * saved; a layout lost that way is dropped and rebuilt as onCreate describes.
     */
    public void loadMirrorEffect0() {
        MirrorFragment0 mirrorFragment0 = new MirrorFragment0();
        mirrorFragment0.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment0);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Layout 1 is the starting layout, shown by the task started from the Glide callback.
     */
    public void loadMirrorEffect1() {
        MirrorFragment1 mirrorFragment1 = new MirrorFragment1();
        mirrorFragment1.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment1);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect2() {
        MirrorFragment2 mirrorFragment2 = new MirrorFragment2();
        mirrorFragment2.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment2);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect3() {
        MirrorFragment3 mirrorFragment3 = new MirrorFragment3();
        mirrorFragment3.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment3);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect4() {
        MirrorFragment4 mirrorFragment4 = new MirrorFragment4();
        mirrorFragment4.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment4);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect5() {
        MirrorFragment5 mirrorFragment5 = new MirrorFragment5();
        mirrorFragment5.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment5);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect6() {
        MirrorFragment6 mirrorFragment6 = new MirrorFragment6();
        mirrorFragment6.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment6);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect7() {
        MirrorFragment7 mirrorFragment7 = new MirrorFragment7();
        mirrorFragment7.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment7);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect8() {
        MirrorFragment8 mirrorFragment8 = new MirrorFragment8();
        mirrorFragment8.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment8);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern for index 9, reached by tapping list position 9.
     */
    public void loadMirrorEffect9() {
        MirrorFragment9 mirrorFragment9 = new MirrorFragment9();
        mirrorFragment9.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment9);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect10() {
        MirrorFragment10 mirrorFragment10 = new MirrorFragment10();
        mirrorFragment10.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment10);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect11() {
        MirrorFragment11 mirrorFragment11 = new MirrorFragment11();
        mirrorFragment11.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment11);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect12() {
        MirrorFragment12 mirrorFragment12 = new MirrorFragment12();
        mirrorFragment12.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment12);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect13() {
        MirrorFragment13 mirrorFragment13 = new MirrorFragment13();
        mirrorFragment13.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment13);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect14() {
        MirrorFragment14 mirrorFragment14 = new MirrorFragment14();
        mirrorFragment14.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment14);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect15() {
        MirrorFragment15 mirrorFragment15 = new MirrorFragment15();
        mirrorFragment15.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment15);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect16() {
        MirrorFragment16 mirrorFragment16 = new MirrorFragment16();
        mirrorFragment16.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment16);
        transaction.commitAllowingStateLoss();
    }

    public void loadMirrorEffect17() {
        MirrorFragment17 mirrorFragment17 = new MirrorFragment17();
        mirrorFragment17.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment17);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Index 18 is the highest that mirrorEffectCall maps to a fragment.
     */
    public void loadMirrorEffect18() {
        MirrorFragment18 mirrorFragment18 = new MirrorFragment18();
        mirrorFragment18.setBitmap(filtered_img);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_mirrorEffect, mirrorFragment18);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Saves the composed frame in the background, then chooses between finishing this screen and
     * opening SharePhoto, based on the two flags.
     */
    private class SaveFilesTask extends AsyncTask<FrameLayout, Void, String> {

        /**
         * When both flags are true, finishing wins, because isFinish is checked first in
         * onPostExecute.
         */
        final boolean isFinish;
        final boolean isShare;

        /**
         * The parameter order (isShare, isFinish) is the reverse of the field order, so callers
         * must pass the share flag first.
         */
        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(FrameLayout... arrBitmap) {
            // Stays null when the capture returns null or anything throws, which sends
            // onPostExecute to the failure toast.
            String url = null;
            try {
                FrameLayout frm = arrBitmap[0];
                // Captures frm_main, holding the mirrored layout, the overlay and the shape,
                // through Utils.getCacheBitMap; a null bitmap skips saving.
                Bitmap resultBit = Utils.getCacheBitMap(frm);
                if (resultBit != null) {
                    // The name, quality and format come from the fields; the returned string
                    // becomes the "image_uri" handed to SharePhoto.
                    url = Utils.savePicture(getActivity(), resultBit, file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null or empty result shows the failure toast and the activity stays open; the
                // toast below is also shown if the post-save steps throw.
                if (result == null || result.length() == 0) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With both flags false, a successful save does nothing more and the screen stays
                // open.
                if (isFinish) {
                    getActivity().finish();
                } else if (isShare) {
                    // The saved path goes to SharePhoto under the same "image_uri" key this screen
                    // reads, and this activity then finishes.
                    Intent in = new Intent(MirrorActivity.this.getApplicationContext(), SharePhoto.class);
                    in.putExtra("image_uri", result);
                    MirrorActivity.this.startActivity(in);
                    MirrorActivity.this.finish();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }
}
