/*
 * Runs a picture-in-picture editor: the picture passed in the image_uri extra is scaled to the
 * screen width, shown sharp on a touch-movable background and blurred behind it, and a mask bitmap
 * plus a foreground frame read from the cached snow directory shape the inset. At startup the
 * top-level .data entries of that directory are listed and copied to pixel_res on a background
 * thread, and then fill a category list. Tapping a category opens its local folder, or downloads
 * it first, and fills a second list from its thumb subfolder. Tapping a thumbnail swaps the mask
 * and the frame. The blur slider, the background picker (request 777) and the save-and-share task
 * all act on the bitmaps and views these steps hold in fields.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpPip;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpSNOW;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.AlertDialogManager;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Blurer;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData.DownloadSnow;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.MaskableFrameLayout;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MultiTouchListener;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ZoomViews.MyTouchListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PIPActivity extends LocalActivity implements View.OnClickListener{

    LinearLayout ll_back, ll_next, ll_background, ll_blur_control, ll_pip, ll_blur, ll_pip_main_list;

    AdpPip Adppip;
    RecyclerView recyclerView_pip, recyclerView_pip_main;
    DownloadSnow downloadSnowFromServerAsync;

    /**
     * TAG is the simple class name and is the tag for every Debug log here.
     */
    private String TAG = getClass().getSimpleName(), downloadSnowPath;
    private AlertDialogManager alert = new AlertDialogManager();

    /**
     * Set once the category list has been built, so ApplySnowEffect never starts a second
     * background load or a second category touch listener.
     */
    private boolean pixel_loaded = false;
    /**
     * Paths for the thumbnail list of the open category; getfilePIP fills it and the thumbnail tap
     * listener reads it by adapter position, so both must see the same contents.
     */
    private ArrayList<String> pipData = new ArrayList<>();
    /**
     * Only the first recycleImgListPIP call attaches the thumbnail touch listener; later calls
     * reuse it, and it keeps reading the current pipData field.
     */
    private boolean pipTouchAdded = false;

    RelativeLayout layout_main_frame;


    ImageView img_main_pip, img_main_blur;
    MaskableFrameLayout frm_mask_animated;
    RelativeLayout mContentRootView;
    private Bitmap original_img;
    /**
     * newBitmap is the sharp, width-scaled source that every slider blur starts from;
     * filtered_edited_blur_bmp is the last blurred result shown in img_main_blur.
     */
    Bitmap filtered_edited_blur_bmp, newBitmap;
    MyTouchListener myTouchListener = new MyTouchListener() {

        @Override
        public void callback(View view, MotionEvent Event) {
            Event.getAction();
            Event.getAction();
            Event.getAction();
        }
    };
    ImageView img_main_background;
    FrameLayout frm_pip;
    SeekBar seekblur;
    Bitmap BlurNewBitmap;

    ArrayList<File> fileList = new ArrayList<>();
    /**
     * Cache-directory root (getCacheDir plus "/snow/") for category files and their downloaded
     * folders; every path lookup in this class is built on it.
     */
    String snowMainPath;

    private ArrayList<String> snowEffectArray = new ArrayList<>();
    ArrayList<String> fileSnowList = new ArrayList<>();
    private int snowEffect = 0;
    public ArrayList<String> pixel_res = new ArrayList<>();
    // adapter
    LinearLayoutManager HorizontalLayoutSNOW;
    AdpSNOW Adp_SNOW;
    View ChildViewPIP, ChildViewSNOW;
    int rvimPositionPIP, rvimPositionSNOW;
    String singleSNOW, singlepip, pipblack_mainpath, piporigin_mainpath;

    /**
     * Blur radius passed to Blurer.fastblur; the slider keeps it at 1 or more.
     */
    private int current_blur = 1;
    SeekBar.OnSeekBarChangeListener mOnSeekBarBlurChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Only records the radius while dragging; the blur is computed once, when the drag stops.
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            int progresValue1;
            // Slider positions 0 and 1 both give radius 1 and higher positions pass through, so 0
            // becomes 1 and 20 stays 20.
            if (progresValue <= 1) {
                progresValue1 = 1;
            } else {
                progresValue1 = progresValue;
            }
            current_blur = progresValue1;

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Blurs the sharp newBitmap again at the chosen radius, never the previous blurred image,
        // so moving the slider down lowers the blur.
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {

                filtered_edited_blur_bmp = Blurer.fastblur(PIPActivity.this.getActivity(), newBitmap, current_blur);

                img_main_blur.setImageBitmap(filtered_edited_blur_bmp);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a newBitmap that is still null because no image has
                // loaded yet, ends here with a short toast.
                Toast.makeText(PIPActivity.this.getActivity(), "Can't Get Image.", 0).show();
            }
        }
    };
    /**
     * Save settings for Utils.savePicture: quality 100 and type "png".
     */
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * The name is fixed when the activity instance is created, from the epoch time in seconds, so
     * every save from one instance passes the same name.
     */
    private String file_name = "Brite_Editor_" + (System.currentTimeMillis() / 1000);
    private String file_path;


    /**
     * Hides the ll_ad frame and the txt_ad label, then runs the view setup through LoadContent,
     * Init and initView in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pip_editor);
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
        // The source picture must arrive as the image_uri extra; without it the activity asks to
        // finish.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            file_path = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
        }

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("PIP Editor");

        // Sets snowMainPath before initView, which builds the default mask and frame paths and the
        // category listing from it.
        snowMainPath = getCacheDir().getAbsolutePath() + "/snow/";
        initView();
    }

    private void initView() {
        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);

        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);

        frm_mask_animated = findViewById(R.id.frm_mask_animated);
        frm_pip = findViewById(R.id.frm_pip);
        layout_main_frame = findViewById(R.id.layout_main_frame);
        img_main_background = findViewById(R.id.img_main_background);
        img_main_blur = findViewById(R.id.img_main_blur);
        img_main_pip = findViewById(R.id.img_main_pip);
        mContentRootView = findViewById(R.id.canvasView);
        ll_blur = findViewById(R.id.ll_blur);


        seekblur = findViewById(R.id.seekblur);
        seekblur.setOnSeekBarChangeListener(this.mOnSeekBarBlurChangeListener);


        ll_pip_main_list = findViewById(R.id.ll_pip_main_list);

        ll_pip = findViewById(R.id.ll_pip);
        ll_blur_control = findViewById(R.id.ll_blur_control);
        ll_background = findViewById(R.id.ll_background);

        ll_pip.setOnClickListener(this);
        ll_blur_control.setOnClickListener(this);
        ll_background.setOnClickListener(this);

        // Default inset shapes before the user picks any: the black mask and the original frame
        // from the pip_01 folder.
        pipblack_mainpath = snowMainPath + "pip_01/black/01.data";
        piporigin_mainpath = snowMainPath + "pip_01/original/01.data";

        SetPip(file_path, pipblack_mainpath, piporigin_mainpath);
        ApplySnowEffect();

    }

    /**
     * Loads the background, the mask and the frame as three separate asynchronous Glide requests,
     * so the views may update in any order.
     */
    private void SetPip(String path, String pipmain, String pipoimg) {
        displayImage(path);
        setBlackPip(pipmain);
        setOriginPip(pipoimg);
    }

    /**
     * Decodes the file at pipdirpath and sets it as the mask of frm_mask_animated, which shapes
     * the inset area.
     */
    private void setBlackPip(String pipdirpath) {
        Glide.with(getActivity()).asBitmap().load(pipdirpath).into(new CustomTarget<Bitmap>() {
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                new BitmapDrawable(resource);
                BitmapDrawable maskDrawable = new BitmapDrawable(resource);
                frm_mask_animated.setMask(maskDrawable);
            }

            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Decodes the frame file and shows it in img_main_pip over the masked area.
     */
    private void setOriginPip(String pipdirpath) {
        Glide.with(getActivity()).asBitmap().load(pipdirpath).into(new CustomTarget<Bitmap>() {
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                img_main_pip.setImageBitmap(resource);
            }

            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Handles the background picker opened by ll_background: an emoji_path result replaces only
     * the blurred layer, while the sharp image stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")) {
                    String path = data.getStringExtra("emoji_path");
                    Glide.with(getActivity()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            float b_scale = getBitmapScalingFactor(resource);
                            // Replaces newBitmap, so later slider blurs use the chosen background
                            // instead of the original picture.
                            newBitmap = ScaleBitmap(resource, b_scale);
                            // Radius 15 matches the blur applied when the first picture loads.
                            BlurNewBitmap = Blurer.fastblur(PIPActivity.this.getActivity(), newBitmap, 15);
                            img_main_blur.setImageBitmap(BlurNewBitmap);
                        }

                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads the picture with Glide, scales it to fit the view width and passes it to
     * updateUiheight, which fills both layers.
     */
    private void displayImage(String path) {
        Glide.with(getActivity()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                float b_scale = getBitmapScalingFactor(resource);
                Bitmap newBitmap = ScaleBitmap(resource, b_scale);
                updateUiheight(newBitmap);
            }

            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Multiplies both sides by the same factor, so the aspect ratio stays; for example 2080x1560
     * at 0.5 gives 1040x780 with filtering on.
     */
    public Bitmap ScaleBitmap(Bitmap resource, float b_scale) {
        int scaleHeight = (int) (((float) resource.getHeight()) * b_scale);
        return Bitmap.createScaledBitmap(resource, (int) (((float) resource.getWidth()) * b_scale), scaleHeight, true);
    }

    /**
     * Factor = (display width minus the background view's left and right margins) / bitmap width.
     */
    private float getBitmapScalingFactor(Bitmap bmp) {
        int min_view = getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img_main_background.getLayoutParams();
        // Example: a 1080-pixel display, 20-pixel margins on each side and a 2080-pixel-wide
        // bitmap give (1080 - 40) / 2080 = 0.5; a factor above 1 enlarges smaller pictures.
        return ((float) ((min_view - (params.leftMargin + params.rightMargin)))) / ((float) bmp.getWidth());
    }

    /**
     * Puts the scaled picture in two layers: sharp in img_main_background and blurred at radius 15
     * in img_main_blur.
     */
    private void updateUiheight(Bitmap originalSize) {
        if (originalSize != null) {
            original_img = originalSize;
            newBitmap = originalSize;
            // newBitmap keeps the sharp scaled image that later seekbar blurs start from.
            filtered_edited_blur_bmp = Blurer.fastblur(PIPActivity.this.getActivity(), originalSize, 15);
            img_main_blur.setImageBitmap(filtered_edited_blur_bmp);
            img_main_background.setImageBitmap(original_img);
            // MultiTouchListener drives how the sharp background responds to gestures, with
            // myTouchListener as its callback.
            img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
            return;
        }
        // Reached only with a null bitmap; nothing on screen changes.
        Debug.e(this.TAG, "BI<");
    }

    /**
     * Walks dir recursively, adding every subfolder and every .data file to fileList, and returns
     * the total size of fileList; the list is never cleared here, so the count includes entries
     * from earlier calls.
     */
    public int getfileSize(File dir) {
        File[] fileslist = dir.listFiles();
        if (fileslist != null && fileslist.length > 0) {
            for (int i2 = 0; i2 < fileslist.length; i2++) {
                if (fileslist[i2].isDirectory()) {
                    this.fileList.add(fileslist[i2]);
                    // Recurses before moving on, so a folder's contents follow the folder itself
                    // in fileList.
                    getfileSize(fileslist[i2]);
                } else if (fileslist[i2].getName().endsWith(".data")) {
                    this.fileList.add(fileslist[i2]);
                }
            }
        }
        // Returns 0 for an empty folder only if fileList held nothing before.
        return this.fileList.size();
    }

    public ArrayList<String> getfile(File dir) {
        File[] fileslist = dir.listFiles();
        if (fileslist != null && fileslist.length > 0) {
            for (int i = 0; i < fileslist.length; i++) {
                if (fileslist[i].isDirectory()) {
                    getfileSize(fileslist[i]);
                } else if (fileslist[i].getName().endsWith(".data") && !fileslist[i].getName().endsWith("down.data")) {
                    String name = fileslist[i].getAbsolutePath();
                    String path = "file://" + name;
                    if (name.endsWith(".data")) {
                        this.fileSnowList.add(path);
                    }
                }
            }
        }
        return this.fileSnowList;
    }

    /**
     * Rebuilds the category list from snowMainPath and starts the background copy on the first
     * call only.
     */
    private void ApplySnowEffect() {
        try {
            this.snowEffectArray.clear();
            // getfile returns the fileSnowList field itself, so snowEffectArray and fileSnowList
            // become the same list from here on.
            this.snowEffectArray = getfile(new File(this.snowMainPath));
            this.snowEffect = this.snowEffectArray.size();
            // listFiles has no set order, so sorting fixes the order of the categories on screen.
            Collections.sort(this.snowEffectArray);
            for (int i = 0; i < this.snowEffectArray.size(); i++) {
                Debug.e(this.TAG, "snowEffectArray " + i + " ==> " + ((String) this.snowEffectArray.get(i)));
            }
            // Any exception while listing or sorting is logged, and the list is then neither
            // loaded nor flagged.
            if (!this.pixel_loaded) {
                showSnows();
                this.pixel_loaded = true;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Copies the categories in the background, then builds the list on the main thread in
     * onPostExecute, so the adapter never sees a half-filled pixel_res.
     */
    private void showSnows() {
        new AsyncTask<Void, Void, Void>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Void doInBackground(Void... params) {
                try {
                    PIPActivity.this.addSnow();
                    return null;
                } catch (Exception e) {
                    Debug.PrintException(e);
                    return null;
                }
            }

            protected void onPostExecute(Void result) {
                Log.e("b", "clickedpost");
                super.onPostExecute(result);
                PIPActivity.this.recycleImgListSNOW();
            }
        }.execute(new Void[0]);
    }


    /**
     * Clears pixel_res and copies every path of snowEffectArray into it in the same order.
     */
    private void addSnow() {
        this.pixel_res.clear();
        int i = 0;
        while (i < this.snowEffectArray.size()) {
            if (i == 0) {
                this.pixel_res.add(this.snowEffectArray.get(i));
                Log.e("b", "clicked" + this.pixel_res);
            } else {
                this.pixel_res.add(this.snowEffectArray.get(i));
                Log.e("b", "clicked" + this.pixel_res);
            }
            i++;
        }
    }


    /**
     * Rebuilds the thumbnail adapter from pipData each time a category opens, with a new
     * horizontal LinearLayoutManager.
     */
    private void recycleImgListPIP() {
        recyclerView_pip = findViewById(R.id.recyclerView_pip);
        HorizontalLayoutSNOW = new LinearLayoutManager(getActivity(), 0, false);
        recyclerView_pip.setLayoutManager(HorizontalLayoutSNOW);
        Adppip = new AdpPip(getActivity());
        recyclerView_pip.setAdapter(Adppip);
        Adppip.addAll(pipData);

        if (pipTouchAdded) {
            return;
        }
        pipTouchAdded = true;
        // The interceptor never consumes events (it returns false), so scrolling still works while
        // taps are detected.
        recyclerView_pip.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            //----- get on click listener
            GestureDetector gestureDetectorPIP = new GestureDetector(PIPActivity.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
                ChildViewPIP = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // Acts only when the touch lies over an item and the gesture detector reports a
                // single tap.
                if (ChildViewPIP != null && this.gestureDetectorPIP.onTouchEvent(motionEvent)) {
                    rvimPositionPIP = Recyclerview.getChildAdapterPosition(ChildViewPIP);
                    Debug.e(TAG, "rvimPositionPIP-------->" + rvimPositionPIP);
                    Debug.e(TAG, "IMG PATH -------->" + pipData.get(rvimPositionPIP));
                    singlepip = pipData.get(rvimPositionPIP);
                    Debug.e(TAG, "singlepip-------->" + singlepip);
                    frm_pip.setVisibility(View.GONE);
                    HomeActivity.adcount++;
                    // Every occurrence of "thumb" in the whole path is replaced, so a
                    // thumb/xx.data entry maps to black/xx.data for the mask and original/xx.data
                    // for the frame.
                    String pipblack = singlepip.replace("thumb", "black");
                    String pipoimg = singlepip.replace("thumb", "original");
                    // Reloads the background picture as well, and through updateUiheight this
                    // resets newBitmap and the blurred layer to the original picture.
                    SetPip(file_path, pipblack, pipoimg);
                }
                return false;
            }

            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Appends to pipData and does not clear it; callers clear it first so only one category's
     * thumbnails remain.
     */
    public ArrayList<String> getfilePIP(File dir) {
        Debug.e(TAG, "KELA getfilePIP -->" + dir);

        File[] fileslist = dir.listFiles();
        if (fileslist != null && fileslist.length > 0) {

            for (int i = 0; i < fileslist.length; i++) {
                if (fileslist[i].isDirectory()) {
                    // A subfolder is listed by its own path, while its contents go to fileList
                    // through getfileSize.
                    pipData.add(fileslist[i].getAbsolutePath());
                    getfileSize(fileslist[i]);
                } else {
                    if (fileslist[i].getName().endsWith(".data")) {
                        String AmbilLogo_name = fileslist[i].getAbsolutePath();

                        if (AmbilLogo_name.endsWith(".data")) {
                            pipData.add(AmbilLogo_name);
                        }
                    }
                }
            }
        }
        // The order follows listFiles and is not sorted.
        return pipData;
    }


    /**
     * Builds the category list from pixel_res and attaches its tap listener; the pixel_loaded flag
     * limits this to one run per activity instance.
     */
    private void recycleImgListSNOW() {
        recyclerView_pip_main = findViewById(R.id.recyclerView_pip_main);
        HorizontalLayoutSNOW = new LinearLayoutManager(getActivity(), 0, false);
        recyclerView_pip_main.setLayoutManager(HorizontalLayoutSNOW);
        Adp_SNOW = new AdpSNOW(getActivity());
        recyclerView_pip_main.setAdapter(Adp_SNOW);
        Adp_SNOW.addAll(pixel_res);
        // single item click listener
        recyclerView_pip_main.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            //----- get on click listener
            GestureDetector gestureDetectorSNOW = new GestureDetector(PIPActivity.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
                ChildViewSNOW = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildViewSNOW != null && this.gestureDetectorSNOW.onTouchEvent(motionEvent)) {
                    rvimPositionSNOW = Recyclerview.getChildAdapterPosition(ChildViewSNOW);
                    Debug.e(TAG, "rvimPositionSNOW-------->" + rvimPositionSNOW);
                    Debug.e(TAG, "IMG PATH -------->" + pixel_res.get(rvimPositionSNOW));

                    HomeActivity.adcount++;
                    // Strips the URI prefix and turns ".data" into "/"; both replacements apply to
                    // every match in the path.
                    String MediFilePath = pixel_res.get(rvimPositionSNOW).replace("file://", "").replace(".data", "/");
                    Debug.e(TAG, "KELA AA JO TARO MEDIA PATH--->" + MediFilePath);

                    File fileDIR = new File(MediFilePath);
                    String NameofDirpipforDownloand = fileDIR.getName();
                    Debug.e(TAG, "KELA AA DOWNLAOND NAME---> " + NameofDirpipforDownloand);
                    // An existing folder is opened at once; a missing one is downloaded first when
                    // a connection is available, otherwise a no-connection dialog is shown.
                    if (fileDIR.isDirectory()) {
                        Debug.e(TAG, "KELA AA Dir Che");
                        File listFile = new File(snowMainPath + NameofDirpipforDownloand + "/thumb/");
                        pipData.clear();
                        getfilePIP(listFile);
                        Debug.e(TAG, "KELA pipData -->" + String.valueOf(pipData));
                        frm_pip.setVisibility(View.VISIBLE);
                        recycleImgListPIP();
                    } else {
                        Debug.e(TAG, "KELA AA Dir Nathi");
                        if (Utils.isInternetConnected(PIPActivity.this.getActivity())) {

                            downloadSnowFromServerAsync = new DownloadSnow(PIPActivity.this.getActivity(), NameofDirpipforDownloand, true, new DownloadSnow.OnTaskStateListner() {
                                public void onTaskStarted() {
                                }

                                public void onTaskRunning() {
                                }

                                // Runs the same open steps as the existing-folder branch once
                                // DownloadSnow finishes.
                                public void onTaskCompleted() {
                                    File listFile = new File(snowMainPath + NameofDirpipforDownloand + "/thumb/");
                                    pipData.clear();
                                    getfilePIP(listFile);
                                    Debug.e(TAG, "KELA pipData -->" + String.valueOf(pipData));
                                    frm_pip.setVisibility(View.VISIBLE);
                                    recycleImgListPIP();
                                }

                                public void onTaskFail() {
                                }
                            });
                            downloadSnowFromServerAsync.execute(new Void[0]);
                        } else {
                            alert.showNointernetSettingDialog(PIPActivity.this.getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                        }

                    }
                }
                // Returns false so the RecyclerView still gets every event.
                return false;
            }

            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Every click increments HomeActivity.adcount before the switch, including clicks on ids with
     * no case.
     */
    public void onClick(View v) {
        HomeActivity.adcount++;
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // The three panel buttons show at most one of frm_pip, ll_blur and ll_pip_main_list.
            case R.id.ll_background:
                frm_pip.setVisibility(View.GONE);
                ll_blur.setVisibility(View.GONE);
                ll_pip_main_list.setVisibility(View.GONE);

                // The EMOJI_TYPE preference is set before the picker starts; the result comes back
                // through onActivityResult under request 777.
                Utils.setPref(getActivity(), "EMOJI_TYPE", "background");
                Intent i1 = new Intent(getActivity(), EmojiActivity.class);
                startActivityForResult(i1, 777);

                break;
            case R.id.ll_blur_control:
                frm_pip.setVisibility(View.GONE);
                ll_blur.setVisibility(View.VISIBLE);
                ll_pip_main_list.setVisibility(View.GONE);
                break;
            case R.id.ll_next:
                // Saves the layout_main_frame view with isShare set, so a successful save opens
                // the share screen.
                new SaveFilesTask(true, false).execute(new RelativeLayout[]{layout_main_frame});
                break;
            case R.id.ll_pip:
                frm_pip.setVisibility(View.GONE);
                ll_blur.setVisibility(View.GONE);
                ll_pip_main_list.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Captures a view as a bitmap off the main thread, saves it, and then finishes, shares or
     * shows a failure toast.
     */
    private class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {
        final boolean isFinish;
        final boolean isShare;

        /**
         * The parameters come in the order isShare, isFinish, which differs from the field
         * declaration order.
         */
        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(RelativeLayout... params) {
            String path = null;
            try {
                // The bitmap comes from Utils.getCacheBitMap on the passed layout; a null bitmap
                // skips saving and returns a null path.
                Bitmap cachedBitMap = Utils.getCacheBitMap(params[0]);
                if (cachedBitMap != null) {
                    path = Utils.savePicture(PIPActivity.this.getActivity(), cachedBitMap, PIPActivity.this.file_name, PIPActivity.this.image_quality, PIPActivity.this.photo_type);
                }
            } catch (Exception e) {
                Debug.printStackTrace(PIPActivity.this.getActivity(), "SaveFilesTask", e);
            }
            return path;
        }

        /**
         * A null or empty path shows a failure message. isFinish takes precedence over isShare.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                Toast.makeText(PIPActivity.this.getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            }
            // A non-empty path then finishes the activity when isFinish is set, or otherwise
            // starts SharePhoto with the path as the image_uri extra.
            if (result != null) {
                try {
                    if (result.length() != 0) {
                        if (this.isFinish) {
                            PIPActivity.this.getActivity().finish();
                        } else if (this.isShare) {
                            Intent intent = new Intent(PIPActivity.this.getApplicationContext(), SharePhoto.class);
                            intent.putExtra("image_uri", result);
                            PIPActivity.this.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(PIPActivity.this.getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    Debug.PrintException(e);
                }
            }
        }
    }

}
