/*
 * Lets the user edit one photo on a layered canvas: a base image with live color adjustments and
 * tappable preset filters, sticker and text layers, a frame image, a blended overlay with its own
 * opacity, and a brush overlay. Init reads the launch extras, binds the views and loads the photo
 * with Glide; the unfiltered bitmap is kept in original_img, and two seconds later a background
 * thread builds the filter thumbnails for a horizontal list. Tool buttons open EmojiActivity or
 * TextArt for a result, and onActivityResult turns the returned file path into a sticker, a frame
 * or an overlay. Which adjustment indicator is visible is shared state that decides what the seek
 * bars change. Saving captures layout_main_frame in a background task and writes a PNG. The saved
 * path then goes back to CollageEditingActivity through its static fields, or on to the next
 * screen chosen by EditorType.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpInsta;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.NewBrushAdapter;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Brusheffect.LoadBrush;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Brusheffect.OverlayBrushView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MyTouchListener;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.colorAdjustment.ColorFilterGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.colorSeekBar.ColorSeekBar;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.stickerview.StickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself handles clicks on the tool buttons, the back and next buttons and the brush
 * controls. The six adjustment tabs and the cancel and apply buttons use the separate
 * mOnClickListener instead, so the two sets of buttons do not share one switch.
 */
public class EditerActivity extends LocalActivity implements View.OnClickListener {
    // Native code used by the photo filter library
    static {
        // Running this in the static initializer loads the native library when the class is first
        // loaded, before any filter from the pack processes a bitmap.
        System.loadLibrary("NativeImageProcessor");
    }

    RelativeLayout layout_main_frame;
    RelativeLayout mContentRootView;
    ImageView img_main_background, frame, img_belanding;
    ImageView img_sticker, img_men, img_women, img_tattoo, img_insta, img_framings, img_textplus, img_adj, img_overly;
    ImageView img_magic_brush;
    SeekBar seek_opacity, seek_hue, seek_overlay;
    LinearLayout ll_opacity_sticker, ll_overlay, ll_sticker, ll_frame, ll_text, ll_adjestment, ll_overly,
            ll_adj, ll_men, ll_women, ll_tattoo, ll_bursh;
    ImageView img_brightness, img_contrast, img_saturation, img_exposure, img_hue, img_cancel,
            img_saveEffect, img_temp;
    SeekBar seekbar_adjust_color;
    ColorSeekBar seekbar_adjustTemp;
    View indicator_brightness, indicator_contrast, indicator_saturation, indicator_exposure, indicator_hue, indicator_temp;
    LinearLayout ll_img_brightness, ll_img_contrast, ll_img_saturation, ll_img_exposure, ll_img_hue, ll_img_temp;
    LinearLayout ll_adjustSeekbar, bottom_view_color;
    View ChildViewINSTA;
    AdpInsta adpInsta;
    private LoadBrush loadBrush;
    private RecyclerView brush_effects_layout;
    private LinearLayout ll_magic_brush, brush_effects_hor,
            layMagicBrushDelete,
            layMagicBrushUndo, layMagicBrushDone;
    private StickerView mCurrentView;
    private OverlayBrushView overlayBrushView;
    private int flagsave;
    private Bitmap original_img;
    LinearLayoutManager HorizontalLayoutINSTA;
    RecyclerView recyclerView_insta;
    List<ThumbnailItem> thumbnailItemList;
    int rvimPositionInsta;
    String file_path, EditorType;
    HorizontalScrollView horizontal_scroll_view;
    LinearLayout ll_insta, ll_next, ll_back, effects_hor;
    /**
     * Handles the six adjustment tabs plus the cancel and apply buttons. Each tab click keeps one
     * order: hide every indicator, show the chosen one, then reset the seek bar. The order matters
     * because adjustSeekbarMaxAndProgress and both seek bar listeners look at which indicator is
     * visible. If the reset ran before the new indicator appeared, it would configure the previous
     * adjustment.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Every click in this listener, in onClick and in onActivityResult increments this
            // static counter on HomeActivity.
            HomeActivity.adcount++;
            if (v == ll_img_brightness) {
                resetMainIndicatorView();
                indicator_brightness.setVisibility(View.VISIBLE);
                // Scrolls the tab strip so the tapped tab is brought into view.
                horizontal_scroll_view.requestChildFocus(ll_img_brightness, ll_img_brightness);
                adjustSeekbarMaxAndProgress();
                // Temperature uses the ColorSeekBar and every other adjustment uses the plain
                // 0–200 seek bar, so each tab shows one of the two and hides the other.
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_contrast) {
                resetMainIndicatorView();
                indicator_contrast.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_contrast, indicator_contrast);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }

            } else if (v == ll_img_saturation) {
                resetMainIndicatorView();
                indicator_saturation.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_saturation,
                        indicator_saturation);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }

            } else if (v == ll_img_exposure) {
                resetMainIndicatorView();
                indicator_exposure.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_exposure,
                        indicator_exposure);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }

            } else if (v == ll_img_hue) {
                resetMainIndicatorView();
                indicator_hue.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_hue, indicator_hue);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.GONE);
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_temp) {
                resetMainIndicatorView();
                indicator_temp.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_temp, indicator_temp);
                adjustSeekbarMaxAndProgress();
                seekbar_adjustTemp.setVisibility(View.VISIBLE);
                seekbar_adjust_color.setVisibility(View.GONE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == img_cancel) {

                img_main_background.setColorFilter(0);

                hideViewWithAnimation(ll_adjustSeekbar);
                if (indicator_brightness.getVisibility() == View.VISIBLE) {

                    img_main_background.setColorFilter(null);
                    // If the progress actually changes, moving the bar back to its midpoint of 100
                    // fires onProgressChanged again with size 0, and that listener sets a new
                    // filter built for a zero adjustment.
                    seekbar_adjust_color.setProgress(100);

                } else if (indicator_contrast.getVisibility() == View.VISIBLE) {

                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);

                } else if (indicator_saturation.getVisibility() == View.VISIBLE) {

                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);

                } else if (indicator_exposure.getVisibility() == View.VISIBLE) {

                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);

                } else if (indicator_hue.getVisibility() == View.VISIBLE) {

                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);

                } else if (indicator_temp.getVisibility() == View.VISIBLE) {

                    // Temperature has no plain seek bar, so the color bar is put back at position
                    // 50, the same start value adjustSeekbarMaxAndProgress uses.
                    seekbar_adjustTemp.setColorBarPosition(50);
                    img_main_background.setColorFilter(null);

                }

            } else if (v == img_saveEffect) {
                if (bottom_view_color.getVisibility() == View.VISIBLE) {
                    if (indicator_brightness.getVisibility() == View.VISIBLE) {

                        // The view is captured with its color filter still set, and the filter is
                        // cleared only after that. Doing it in the other order would save the
                        // unadjusted image. Preset filters chosen later still start from
                        // original_img, not from this baked bitmap.
                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);

                        hideViewWithAnimation(ll_adjustSeekbar);

                    } else if (indicator_contrast.getVisibility() == View.VISIBLE) {

                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);

                    } else if (indicator_saturation.getVisibility() == View.VISIBLE) {

                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);

                        hideViewWithAnimation(ll_adjustSeekbar);

                    } else if (indicator_exposure.getVisibility() == View.VISIBLE) {

                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);

                    } else if (indicator_hue.getVisibility() == View.VISIBLE) {

                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);

                    } else if (indicator_temp.getVisibility() == View.VISIBLE) {

                        Bitmap bitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(bitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);

                    }
                }
            }
        }

    };
    /**
     * Every sticker view added to mContentRootView, oldest first. When the current sticker is
     * deleted, the last entry becomes the new current one.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Output name built from the epoch time in whole seconds. For example, 1700000000123 ms gives
     * Brite_Editor_1700000000. Init replaces it with a temp_ prefix when the activity starts
     * without extras.
     */
    private String file_name = "Brite_Editor_" + (System.currentTimeMillis() / 1000L);
    /**
     * Set to true when a sticker is added or edited, or when myTouchListener sees a touch down. A
     * successful save sets it back to false.
     */
    boolean isEditChange = false;
    /**
     * On touch down it marks the canvas as changed and takes edit focus off the current sticker.
     * Move and up events are ignored.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, android.view.MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isEditChange = true;
                resetFocousofStiker();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
            }
        }
    };
    /**
     * Receives ACTION_DASH broadcasts that carry a sticker_path extra and adds that image as a
     * sticker, the same way a sticker picked in EmojiActivity is added. Intents without extras or
     * without that key are ignored.
     */
    BroadcastReceiver bc = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_DASH")) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    if (b.containsKey("sticker_path")) {
                        String spath = b.getString("sticker_path");
                        Debug.e(TAG, "sticker_path:--NEW sticker_path");
                        loadBitmapofStickerPhoto(spath);
                    }
                }
            }
        }
    };
    /**
     * Drives the brightness, contrast, saturation, exposure and hue filters from a bar that runs
     * 0–200. The visible indicator decides which one applies. Each change rebuilds the filter from
     * the absolute bar value, so nothing accumulates while dragging.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            if (indicator_brightness.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Brightness Adjust Seekbar");
                int size = 0;
                // The bar is centred so its midpoint means no change. For example, progress 150
                // gives size 50, progress 40 gives -60, and 0 and 200 give the ends -100 and 100.
                // The progress == 100 test gives the same result as the subtraction.
                if (progress == 100) {
                    size = 0;
                } else {
                    size = progress - 100;
                }
                // The filter is set on the view and does not change the bitmap. Only the apply
                // button bakes it into the pixels.
                img_main_background.setColorFilter(ColorFilterGenerator
                        .adjustBrightness(size));
            } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Contrast Adjust Seekbar");
                int size = 0;
                if (progress == 100) {
                    size = 0;
                } else {
                    size = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator
                        .adjustContrast(size));
            } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Saturation Adjust Seekbar");
                int size = 0;
                if (progress == 100) {
                    size = 0;
                } else {
                    size = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator
                        .adjustSaturation(size));
            } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Exposure Adjust Seekbar");
                int size = 0;
                if (progress == 100) {
                    size = 0;
                } else {
                    size = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator
                        .adjustExposure(size));
            } else if (indicator_hue.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Hue Adjust Seekbar");
                int size = 0;
                if (progress == 100) {
                    size = 0;
                } else {
                    size = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator
                        .adjustHue(size));
            }

        }
    };
    /**
     * Temperature takes the red, green and blue parts of the color picked on the ColorSeekBar and
     * passes them to ColorFilterGenerator. It applies only while the temperature indicator is
     * visible.
     */
    ColorSeekBar.OnColorChangeListener mOnColorChangeListener = new ColorSeekBar.OnColorChangeListener() {

        @Override
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            if (indicator_temp.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Tempature Adjust Seekbar");

                img_main_background.setColorFilter(ColorFilterGenerator
                        .adjustTemperature(Color.red(color),
                                Color.green(color), Color.blue(color)));

            }

        }
    };
    /**
     * Asset URIs for the brush thumbnails. They are filled once by showBrushEffects, and the list
     * position is also the index passed to LoadBrush.
     */
    private ArrayList<String> brush_effects_res = new ArrayList<>();
    /**
     * Keeps the brush list from being built again each time the magic brush button is pressed.
     */
    private boolean brush_effects_loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_screen);
        mcontext = getActivity();
        // The ll_ad container is hidden as soon as the layout is set.
        FrameLayout layout_refresh = findViewById(R.id.ll_ad);
        layout_refresh.setVisibility(View.GONE);
        LoadContent();
    }

    private void LoadContent() {
        Utils.progressDialogDismiss();
        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);
        // Init must run before initBC. The receiver can add stickers, and that needs
        // mContentRootView to be bound already.
        Init();
        initBC();
    }

    /**
     * Builds the preset filter thumbnails on a new background thread, then creates the list on the
     * UI thread. ThumbnailsManager holds its thumbs statically, so it is cleared first to drop
     * entries from an earlier run. A Normal entry goes first, then one entry per filter pack item,
     * so list indexes line up with adapter positions.
     */
    private void SetInstaFiter(final Bitmap thumbImage) {
        Runnable r = new Runnable() {
            public void run() {
                ThumbnailsManager.clearThumbs();
                thumbnailItemList = new ArrayList<ThumbnailItem>();
                thumbnailItemList.clear();
                List<Filter> filters = FilterPack.getFilterPack(getActivity());
                ThumbnailItem tI = new ThumbnailItem();
                tI.image = thumbImage;
                tI.filterName = "Normal";
                ThumbnailsManager.addThumb(tI);

                for (Filter filter : filters) {
                    ThumbnailItem ti = new ThumbnailItem();
                    ti.image = thumbImage;
                    ti.filter = filter;
                    ti.filterName = filter.getName();
                    ThumbnailsManager.addThumb(ti);
                }

                // processThumbs renders every queued thumb. It runs on the background thread, and
                // only its results are handed to the main thread.
                thumbnailItemList.addAll(ThumbnailsManager.processThumbs(getActivity()));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycleImgListInsta();
                    }
                });
            }
        };
        new Thread(r).start();

    }

    /**
     * Attaches the finished thumbnails to the horizontal RecyclerView. Taps are caught through an
     * item touch listener instead of per-item click handlers.
     */
    private void recycleImgListInsta() {
        recyclerView_insta = findViewById(R.id.recyclerView_insta);
        HorizontalLayoutINSTA = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_insta.setLayoutManager(HorizontalLayoutINSTA);
        adpInsta = new AdpInsta(getActivity());
        recyclerView_insta.setAdapter(adpInsta);
        adpInsta.addAll(thumbnailItemList);
        recyclerView_insta.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            // Returns true only for a single tap up, so a drag or fling across the list does not
            // apply a filter.
            GestureDetector gestureDetectorIntsta = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                ChildViewINSTA = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                // The touch must be over a child and must complete a tap before the index is read.
                // getChildAdapterPosition then gives the index into thumbnailItemList.
                if (ChildViewINSTA != null && gestureDetectorIntsta.onTouchEvent(motionEvent)) {
                    rvimPositionInsta = Recyclerview.getChildAdapterPosition(ChildViewINSTA);
                    Debug.e(TAG, "rvimPositionGPU-------->" + rvimPositionInsta);

                    ThumbnailItem tI = thumbnailItemList.get(rvimPositionInsta);
                    // Each filter is applied to a fresh mutable ARGB_8888 copy of original_img.
                    // That way filters do not stack, and the stored original stays untouched.
                    Bitmap bitmap = original_img.copy(Bitmap.Config.ARGB_8888, true);
                    Filter filter = tI.filter;
                    img_main_background.setImageBitmap(filter.processFilter(bitmap));
                }
                // Returning false lets the RecyclerView go on handling the gesture, so the list
                // still scrolls.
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

    /**
     * Scales both sides by the same factor and truncates them to ints, with bilinear filtering.
     * For example, a 1000x800 bitmap at factor 0.5 gives 500x400, and at 0.333 it gives 333x266.
     */
    public Bitmap ScaleBitmap(Bitmap bm, float scalingFactor) {
        int height = (int) (bm.getHeight() * scalingFactor);
        int width = (int) (bm.getWidth() * scalingFactor);
        // resize the bit map
        return Bitmap.createScaledBitmap(bm, width, height, true);

    }

    /**
     * Captures the rendered main image and logs its size together with the size scaled by
     * getBitmapScalingFactor. The capture is posted to the main thread, because views are read
     * there.
     */
    private void getFactor() {
        new AsyncTask<Void, Void, Bitmap>() {
            Bitmap temp;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        temp = Utils.getCacheBitMap(img_main_background);
                    }
                });

                return temp;
            }

            @Override
            protected void onPostExecute(Bitmap trsult) {
                super.onPostExecute(trsult);

                int Twidth = trsult.getWidth();
                Debug.e(TAG, "temp Width---" + trsult.getWidth());
                Debug.e(TAG, "temp Height--" + trsult.getHeight());
                // The float scaling factor is cast to an int before it is passed to getScaledWidth
                // and getScaledHeight as a density.
                Debug.e(TAG, "temp Scal Width---" + trsult.getScaledWidth((int) getBitmapScalingFactor(trsult)));
                Debug.e(TAG, "temp Scal Height--" + trsult.getScaledHeight((int) getBitmapScalingFactor(trsult)));

            }
        }.execute();
    }

    /**
     * Gives the ratio of the space available across the screen to the bitmap's width. For example,
     * a 1080 px screen with 20 px left and right margins and a 2000 px wide bitmap gives 1040 /
     * 2000 = 0.52. img_main_background must have FrameLayout.LayoutParams, or the cast throws.
     */
    private float getBitmapScalingFactor(Bitmap bm) {

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) img_main_background.getLayoutParams();

        float margins = param.leftMargin + param.rightMargin;
        float adjustedContainerWidth = screenWidth - margins;

        return (float) adjustedContainerWidth / (float) bm.getWidth();

    }

    private void Init() {

        // With extras, the image path and editor type come from the intent and flagsave becomes 1,
        // which sends the saved result on to the screen named by EditorType. Without extras, the
        // image is the one held in CollageEditingActivity.selectedUri and flagsave becomes 0,
        // which sends the result back to that activity. file_path and EditorType are read only
        // when image_uri is present, but flagsave is 1 for any extras bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("image_uri")) {
                file_path = bundle.getString("image_uri");
                EditorType = bundle.getString("editortype");
                Log.e(TAG, "file_path:" + file_path);
            }
            flagsave = 1;
        } else {
            file_name = "temp_" + (System.currentTimeMillis() / 1000L);
            file_path = CollageEditingActivity.selectedUri.getPath();
            flagsave = 0;
        }

        layout_main_frame = findViewById(R.id.layout_main_frame);
        mContentRootView = findViewById(R.id.canvasView);
        img_main_background = findViewById(R.id.img_main_background);
        frame = findViewById(R.id.frame);
        img_belanding = findViewById(R.id.img_belanding);
        img_sticker = findViewById(R.id.img_sticker);
        img_sticker.setOnClickListener(this);
        img_men = findViewById(R.id.img_men);
        img_men.setOnClickListener(this);
        img_women = findViewById(R.id.img_women);
        img_women.setOnClickListener(this);
        img_tattoo = findViewById(R.id.img_tattoo);
        img_tattoo.setOnClickListener(this);
        img_framings = findViewById(R.id.img_framings);
        img_framings.setOnClickListener(this);
        img_textplus = findViewById(R.id.img_textplus);
        img_textplus.setOnClickListener(this);
        img_adj = findViewById(R.id.img_adj);
        img_adj.setOnClickListener(this);
        img_overly = findViewById(R.id.img_overly);
        img_overly.setOnClickListener(this);
        ll_opacity_sticker = findViewById(R.id.ll_opacity_sticker);
        ll_overlay = findViewById(R.id.ll_overlay);
        seek_opacity = findViewById(R.id.seek_opacity);
        seek_hue = findViewById(R.id.seek_hue);
        seek_overlay = findViewById(R.id.seek_overlay);
        // seekChange attaches listeners to the three seek bars just found, so it has to come after
        // those lookups.
        seekChange();
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        ll_next = findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);
        ll_sticker = findViewById(R.id.ll_sticker);
        ll_frame = findViewById(R.id.ll_frame);
        ll_text = findViewById(R.id.ll_text);
        ll_adjestment = findViewById(R.id.ll_adjestment);
        ll_overly = findViewById(R.id.ll_overly);
        ll_men = findViewById(R.id.ll_men);
        ll_women = findViewById(R.id.ll_women);
        ll_tattoo = findViewById(R.id.ll_tattoo);
        ll_men.setOnClickListener(this);
        ll_women.setOnClickListener(this);
        ll_tattoo.setOnClickListener(this);
        ll_sticker.setOnClickListener(this);
        ll_frame.setOnClickListener(this);
        ll_text.setOnClickListener(this);
        ll_adjestment.setOnClickListener(this);
        ll_overly.setOnClickListener(this);
        ll_insta = findViewById(R.id.ll_insta);
        ll_insta.setOnClickListener(this);
        img_insta = findViewById(R.id.img_insta);
        img_insta.setOnClickListener(this);
        effects_hor = findViewById(R.id.effects_hor);
        horizontal_scroll_view = findViewById(R.id.horizontal_scroll_view);
        img_brightness = findViewById(R.id.img_brightness);
        img_contrast = findViewById(R.id.img_contrast);
        img_saturation = findViewById(R.id.img_saturation);
        img_exposure = findViewById(R.id.img_exposure);
        img_hue = findViewById(R.id.img_hue);
        img_temp = findViewById(R.id.img_temp);
        img_cancel = findViewById(R.id.img_cancel);
        // The cancel and apply buttons, the adjustment tabs and the seek bars get the adjustment
        // listeners declared above. The other buttons report to onClick.
        img_cancel.setOnClickListener(mOnClickListener);
        img_saveEffect = findViewById(R.id.img_saveEffect);
        img_saveEffect.setOnClickListener(mOnClickListener);
        seekbar_adjust_color = findViewById(R.id.seekbar_adjust);
        seekbar_adjustTemp = findViewById(R.id.seekbar_adjustTemp);
        seekbar_adjust_color.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        seekbar_adjustTemp.setOnColorChangeListener(mOnColorChangeListener);
        ll_img_brightness = findViewById(R.id.ll_img_brightness);
        ll_img_contrast = findViewById(R.id.ll_img_contrast);
        ll_img_saturation = findViewById(R.id.ll_img_saturation);
        ll_img_exposure = findViewById(R.id.ll_img_exposure);
        ll_img_hue = findViewById(R.id.ll_img_hue);
        ll_img_temp = findViewById(R.id.ll_img_temp);
        ll_img_brightness.setOnClickListener(mOnClickListener);
        ll_img_contrast.setOnClickListener(mOnClickListener);
        ll_img_saturation.setOnClickListener(mOnClickListener);
        ll_img_exposure.setOnClickListener(mOnClickListener);
        ll_img_hue.setOnClickListener(mOnClickListener);
        ll_img_temp.setOnClickListener(mOnClickListener);
        indicator_brightness = findViewById(R.id.indicator_brightness);
        indicator_contrast = findViewById(R.id.indicator_contrast);
        indicator_saturation = findViewById(R.id.indicator_saturation);
        indicator_exposure = findViewById(R.id.indicator_exposure);
        indicator_hue = findViewById(R.id.indicator_hue);
        indicator_temp = findViewById(R.id.indicator_temp);
        ll_adjustSeekbar = findViewById(R.id.ll_adjustSeekbar);
        bottom_view_color = findViewById(R.id.bottom_view_color);
        ll_adj = findViewById(R.id.ll_adj);
        ll_bursh = findViewById(R.id.ll_bursh);
        // The brush panel starts hidden and appears only after the magic brush button is pressed.
        ll_bursh.setVisibility(View.GONE);

        loadBrush = LoadBrush.loadBrushInstance(getActivity());
        overlayBrushView = findViewById(R.id.brushoverlay);
        layMagicBrushDelete = findViewById(R.id.layMagicBrushDelete);
        layMagicBrushDelete.setOnClickListener(this);
        layMagicBrushUndo = findViewById(R.id.layMagicBrushUndo);
        layMagicBrushUndo.setOnClickListener(this);
        layMagicBrushDone = findViewById(R.id.layMagicBrushDone);
        layMagicBrushDone.setOnClickListener(this);
        brush_effects_hor = findViewById(R.id.brush_effects_hor);
        brush_effects_layout = findViewById(R.id.brush_effects_layout);
        // The brush thumbnail list scrolls horizontally. Its adapter is set later, when
        // showBrushEffects finishes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brush_effects_layout.setLayoutManager(linearLayoutManager);
        brush_effects_layout.setItemAnimator(new DefaultItemAnimator());
        ll_magic_brush = findViewById(R.id.ll_magic_brush);
        img_magic_brush = findViewById(R.id.img_magic_brush);
        ll_magic_brush.setOnClickListener(this);
        img_magic_brush.setOnClickListener(this);

        // Glide decodes the photo off the main thread and delivers it here on the main thread. The
        // bitmap is kept as original_img so preset filters always work from the unfiltered image.
        // Any color filter is cleared so the image first appears unadjusted.
        Glide.with(getActivity()).asBitmap().load(file_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                original_img = resource;
                img_main_background.setImageBitmap(resource);
                img_main_background.setColorFilter(null);
                // The handler posts to the main thread. Thumbnail generation starts 2000 ms after
                // the image arrives and uses whatever original_img holds at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SetInstaFiter(original_img);
                    }
                }, 2000);

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Sets all six indicators to INVISIBLE rather than GONE, so the tab row keeps its layout.
     * After a tab click, exactly one indicator is visible, and every adjustment branch relies on
     * that.
     */
    public void resetMainIndicatorView() {

        indicator_brightness.setVisibility(View.INVISIBLE);
        indicator_contrast.setVisibility(View.INVISIBLE);
        indicator_exposure.setVisibility(View.INVISIBLE);
        indicator_hue.setVisibility(View.INVISIBLE);
        indicator_saturation.setVisibility(View.INVISIBLE);
        indicator_temp.setVisibility(View.INVISIBLE);

    }

    /**
     * Despite the names, no animation runs: these two helpers only switch visibility.
     */
    private void showViewWithAnimation(final View v) {
        v.setVisibility(View.VISIBLE);
    }

    private void hideViewWithAnimation(final View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * Wires the sticker opacity, sticker hue and overlay opacity bars. The sticker bars act on
     * mCurrentView, which always points to a live sticker while mViews is not empty. That holds
     * because deleting the current sticker moves focus to the last remaining one.
     */
    private void seekChange() {
        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // With no stickers on the canvas, the opacity panel hides itself instead of acting
                // on mCurrentView.
                if (!mViews.isEmpty()) {
                    mCurrentView.setInEdit(true);
                    // Progress is divided by 255 to get an alpha. For example, 255 gives 1.0, 128
                    // gives about 0.502 and 0 makes the sticker invisible.
                    mCurrentView.setAlpha((float) progress / 255L);
                } else {
                    ll_opacity_sticker.setVisibility(View.GONE);
                }
            }
        });

        seek_overlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Uses the same 255-based scale on the overlay image. onActivityResult sets this
                // bar to 255 when a new overlay loads, so the overlay starts fully opaque.
                img_belanding.setAlpha((float) progress / 255L);
            }
        });

        seek_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (!mViews.isEmpty()) {
                    mCurrentView.setInEdit(true);
                    int size = 0;
                    // The same centred mapping as the adjustment bar, so progress 130 gives a hue
                    // shift of 30.
                    if (progress == 100) {
                        size = 0;
                    } else {
                        size = progress - 100;
                    }
                    Debug.v(TAG, "Hue Adjust Seekbar size" + size);
                    mCurrentView.setColorFilter(ColorFilterGenerator
                            .adjustHue(size));
                } else {
                    ll_opacity_sticker.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each press first takes focus off the current sticker and hides the adjustment, preset filter
     * and brush panels. Each case then shows only the panel of its own tool.
     */
    @Override
    public void onClick(View v) {
        HomeActivity.adcount++;
        resetFocousofStiker();
        ll_adj.setVisibility(View.GONE);
        ll_adjustSeekbar.setVisibility(View.GONE);
        effects_hor.setVisibility(View.GONE);
        ll_bursh.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_adjestment:
            case R.id.img_adj:
                ll_adj.setVisibility(View.VISIBLE);
                ll_adjustSeekbar.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_next:
                // Saves the whole composed frame. It is captured from layout_main_frame, so
                // stickers, frame and overlay are included.
                new SaveFilesTask(true, false).execute(layout_main_frame);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_text:
            case R.id.img_textplus:
                // Request codes pick the branch in onActivityResult: 444 for text, 333 for
                // stickers, 222 for frames and 666 for overlays.
                startActivityForResult(new Intent(getActivity(), TextArt.class), 444);
                break;
            case R.id.ll_insta:
            case R.id.img_insta:
                effects_hor.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sticker:
            case R.id.img_sticker:
                // The category is stored under EMOJI_TYPE before EmojiActivity starts. The four
                // sticker categories share request code 333, so their results are handled the same
                // way.
                Utils.setPref(getActivity(), "EMOJI_TYPE", "emojis");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 333);
                break;
            case R.id.ll_men:
            case R.id.img_men:
                Utils.setPref(getActivity(), "EMOJI_TYPE", "MEN");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 333);
                break;
            case R.id.ll_women:
            case R.id.img_women:
                Utils.setPref(getActivity(), "EMOJI_TYPE", "women");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 333);
                break;
            case R.id.ll_tattoo:
            case R.id.img_tattoo:
                Utils.setPref(getActivity(), "EMOJI_TYPE", "tattoo");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 333);
                break;
            case R.id.ll_frame:
            case R.id.img_framings:
                Utils.setPref(getActivity(), "EMOJI_TYPE", "frame");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 222);
                break;
            case R.id.ll_overly:
            case R.id.img_overly:
                Utils.setPref(getActivity(), "EMOJI_TYPE", "blend");
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 666);
                break;

            case R.id.img_magic_brush:
            case R.id.ll_magic_brush:
                ll_bursh.setVisibility(View.VISIBLE);
                // The brush thumbnails are built only on the first press. After that, the button
                // only shows the panel again.
                if (!brush_effects_loaded) {
                    showBrushEffects();
                    brush_effects_loaded = true;
                }
                break;
            case R.id.layMagicBrushDelete:
                Debug.e(TAG, ":::layMagicBrushDelete");
                overlayBrushView.ClearAllBrushes();

                break;
            case R.id.layMagicBrushUndo:
                overlayBrushView.RedoBrush();
                break;
            case R.id.layMagicBrushDone:
                // Setting this static flag on OverlayBrushView to true ends brush input. Choosing
                // a brush in showBrushEffects sets it back to false.
                OverlayBrushView.ontouchoverlayWhenBrushView = true;
                ll_bursh.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomeActivity.adcount++;
        switch (requestCode) {
            case 333:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().containsKey("emoji_path")) {
                            String emojis_path = data.getStringExtra("emoji_path");
                            if (emojis_path != null && (emojis_path.length() != 0)) {
                                Debug.e(TAG, "Result Emojis_path::" + emojis_path);
                                // The sticker loads asynchronously through Glide, but the opacity
                                // panel is shown right away.
                                loadBitmapofStickerPhoto(emojis_path);
                                ll_opacity_sticker.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().containsKey("emoji_path")) {
                            String emojis_path = data.getStringExtra("emoji_path");
                            if (emojis_path != null && (emojis_path.length() != 0)) {
                                // The frame image goes straight into the frame view, replacing any
                                // earlier frame. There is no list of frames.
                                Glide.with(getActivity()).load(emojis_path).into(frame);
                            }
                        }
                    }
                }
                break;

            case 444:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().containsKey("text_path")) {
                            String emojis_path = data.getStringExtra("text_path");
                            if (emojis_path != null && (emojis_path.length() != 0)) {
                                try {
                                    // The text image is decoded on the main thread. If decodeFile
                                    // returns null for an unreadable file, no sticker is added.
                                    Bitmap tempBitmap = BitmapFactory.decodeFile(emojis_path);
                                    if (tempBitmap != null) {
                                        Debug.e(TAG, "decodeFile getHeight is " + tempBitmap.getHeight());
                                        Debug.e(TAG, "decodeFile getHeight is " + tempBitmap.getWidth());
                                        initBitmapofStiker(tempBitmap);
                                    }
                                } catch (Exception e) {
                                    Debug.PrintException(e);
                                }
                            }
                        }
                    }
                }
                break;
            case 666:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().containsKey("emoji_path")) {
                            String emojis_path = data.getStringExtra("emoji_path");
                            if (emojis_path != null && (emojis_path.length() != 0)) {
                                Debug.e(TAG, "Result Emojis_path::" + emojis_path);
                                // The chosen overlay replaces any earlier one in img_belanding.
                                // The opacity panel is shown with its bar at full.
                                Glide.with(getActivity()).load(emojis_path).into(img_belanding);
                                ll_overlay.setVisibility(View.VISIBLE);
                                seek_overlay.setProgress(255);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Glide loads the sticker in the background and calls initBitmapofStiker when it arrives. The
     * log line after the request runs before that happens.
     */
    private void loadBitmapofStickerPhoto(final String emojis_path) {
        Glide.with(getActivity()).asBitmap().load(emojis_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                initBitmapofStiker(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        Debug.e(TAG, "emojis_path::" + emojis_path);
    }

    /**
     * Wraps a bitmap in a StickerView that fills the canvas and is centred in it, adds it to
     * mViews, and makes it the sticker being edited. A null bitmap is ignored.
     */
    public void initBitmapofStiker(Bitmap tempBitmapofSticker) {
        try {
            if (tempBitmapofSticker != null) {
                isEditChange = true;
                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(tempBitmapofSticker);
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // A deleted sticker leaves both the list and the view tree. If it had
                        // focus, focus moves to the newest remaining sticker.
                        mViews.remove(sticker);
                        mContentRootView.removeView(sticker);
                        if (sticker == mCurrentView && !mViews.isEmpty()) {
                            mCurrentView = (StickerView) mViews.get(mViews.size() - 1);
                        }
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Switching edit focus clears the old sticker's edit state first, so only
                        // one sticker shows its handles at a time.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        isEditChange = true;
                        mCurrentView.setInEdit(true);
                    }
                });
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mContentRootView.addView(sticker, lp);
                mViews.add(sticker);
                setCurrentEdit(sticker);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * The parameter hides the field of the same name. this.mCurrentView is the previous sticker,
     * and the bare name is the new one.
     */
    private void setCurrentEdit(StickerView mCurrentView) {
        try {
            if (this.mCurrentView != null) {
                this.mCurrentView.setInEdit(false);
            }
            this.mCurrentView = mCurrentView;
            mCurrentView.setInEdit(true);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void resetFocousofStiker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

    }

    /**
     * Registered as not exported, so other apps cannot send this broadcast to the receiver.
     * Failures are printed rather than thrown, so the screen still opens.
     */
    private void initBC() {
        try {
            IntentFilter filter = new IntentFilter("ACTION_DASH");
            ContextCompat.registerReceiver(this, bc, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyBC() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException.
            // The catch absorbs it, so onDestroy still reaches super.onDestroy.
            unregisterReceiver(bc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen matching EditorType and passes the saved file path as image_uri, then
     * finishes this activity. An EditorType outside the six handled values opens nothing but still
     * finishes. EditorType must not be null here, and it is set only when the launch intent
     * carried image_uri.
     */
    public void showSaveSharePhotoDialog(final Activity activity, final String img) {
        if (EditorType.equals("mirror")) {
            Intent mirror_screen = new Intent(getApplicationContext(), MirrorActivity.class);
            mirror_screen.putExtra("image_uri", img);
            startActivity(mirror_screen);
        } else if (EditorType.equals("blur")) {
            Intent mirror_screen = new Intent(getApplicationContext(), ShapeBlur.class);
            mirror_screen.putExtra("image_uri", img);
            startActivity(mirror_screen);
        } else if (EditorType.equals("color")) {
            Intent mirror_screen = new Intent(getApplicationContext(), ColorGenrator.class);
            mirror_screen.putExtra("image_uri", img);
            startActivity(mirror_screen);
        } else if (EditorType.equals("echo")) {
            Intent mirror_screen = new Intent(getApplicationContext(), EchoActivity.class);
            mirror_screen.putExtra("image_uri", img);
            startActivity(mirror_screen);
        } else if (EditorType.equals("pixels")) {
            Intent pixels_screen = new Intent(getApplicationContext(), PixelActivity.class);
            pixels_screen.putExtra("image_uri", img);
            startActivity(pixels_screen);
        } else if (EditorType.equals("pip")) {
            Intent pip_screen = new Intent(getApplicationContext(), PIPActivity.class);
            pip_screen.putExtra("image_uri", img);
            startActivity(pip_screen);
        }
        finish();
    }

    /**
     * Puts the bar for the visible adjustment back at its neutral start. The 0–200 bar goes to
     * 100, which maps to size 0, and the temperature color bar goes to 50.
     */
    public void adjustSeekbarMaxAndProgress() {

        if (indicator_brightness.getVisibility() == View.VISIBLE) {

            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);

        } else if (indicator_contrast.getVisibility() == View.VISIBLE) {

            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);

        } else if (indicator_saturation.getVisibility() == View.VISIBLE) {

            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);

        } else if (indicator_exposure.getVisibility() == View.VISIBLE) {

            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);

        } else if (indicator_hue.getVisibility() == View.VISIBLE) {

            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);

        } else if (indicator_temp.getVisibility() == View.VISIBLE) {

            seekbar_adjustTemp.setColorBarPosition(50);

        }

    }

    /**
     * Fills brush_effects_res with ten thumbnail asset URIs in the background, then sets the
     * adapter on the main thread. The list position of a tapped item is the brush index handed to
     * LoadBrush.
     */
    private void showBrushEffects() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    brush_effects_res.clear();
                    brush_effects_res.add("file:///android_asset/brushthumb/b1.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b2.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b3.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b4.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b5.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b6.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b7.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b8.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b9.png");
                    brush_effects_res.add("file:///android_asset/brushthumb/b10.png");
                } catch (Exception e) {
                    try {
                        Debug.PrintException(e);
                    } catch (Exception e1) {
                        Debug.PrintException(e1);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                final NewBrushAdapter brushRVAdapter = new NewBrushAdapter(getActivity(), brush_effects_res);
                brush_effects_layout.setAdapter(brushRVAdapter);
                brushRVAdapter.setClickListener(new NewBrushAdapter.EffectItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int positionNewBrushAdapter) {
                        // The brush is set 500 ms after the tap. Setting the flag to false lets
                        // OverlayBrushView take drawing touches again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                overlayBrushView.setBrushResFoundMap(loadBrush.loadBrushInstance(positionNewBrushAdapter));
                                OverlayBrushView.ontouchoverlayWhenBrushView = false;
                            }
                        }, 500);

                    }
                });
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        try {
            // The receiver is removed before super.onDestroy, so no broadcast reaches a destroyed
            // activity.
            destroyBC();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    /**
     * Captures a layout as a bitmap, saves it, and routes the resulting path. The only call, from
     * ll_next, passes isShare true and isFinish false.
     */
    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {

        final boolean isShare;
        final boolean isFinish;

        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A progress dialog covers the save and is dismissed in onPostExecute, whatever the
            // result.
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... params) {
            String path = null;
            try {
                Bitmap rootview = Utils.getCacheBitMap(params[0]);
                if (rootview != null) {
                    // Writes the capture under file_name at quality 100 as PNG. The path stays
                    // null if the capture or the save fails.
                    path = Utils.savePicture(getActivity(), rootview, file_name, image_quality, photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return path;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Utils.progressDialogDismiss();
            try {
                // A null or empty path means the capture or the save produced nothing, and the
                // dialog closes with a failure message.
                if (result != null && result.length() != 0) {
                    isEditChange = false;
                    // isFinish takes priority and just closes the screen. Otherwise, with isShare
                    // set, flagsave decides where the path goes.
                    if (isFinish) {
                        getActivity().finish();
                    } else if (isShare) {
                        if (flagsave == 0) {
                            // Return path for an image edited from the collage screen. The saved
                            // file replaces CollageEditingActivity's static selectedUri, its
                            // isChanged flag is raised, and the activity returns RESULT_OK with
                            // ToHome set to true.
                            CollageEditingActivity.selectedUri = Uri.fromFile(new File(result));
                            CollageEditingActivity.isChanged = true;
                            Debug.e(TAG, "result::" + result);
                            Debug.e(TAG, "CollageEditingActivity.selectedUri::" + CollageEditingActivity.selectedUri);
                            Intent intent = new Intent();
                            intent.putExtra("ToHome", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showSaveSharePhotoDialog(getActivity(), result);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception while routing the result shows the same failure message as an
                // empty path.
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }

}
