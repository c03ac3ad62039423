/*
 * Tints a chosen photo with an adjustable two-colour gradient, or shows a trianglify pattern, and
 * saves the result for sharing. onCreate hides the ad views and runs Init, which reads the
 * "image_uri" extra, wires every control and asks Glide for the photo as a bitmap; when it arrives
 * it becomes the mask of masklayout and the first gradient is drawn. Six RGB seek bars feed
 * UpdateGradiant through this activity's own listener, while the cell size, variance, palette and
 * point controls have their own listeners that change the TrianglifyView drawable directly. The
 * next button starts SaveFilesTask, which snapshots frm_main, writes it to storage and opens
 * SharePhoto with the saved path.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.MaskableFrameLayout;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.BrewerColorGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.PointGeneratorFactory;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify.TrianglifyView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.manolovn.colorbrewer.ColorBrewer;

import java.util.ArrayList;
import java.util.List;

public class ColorEditor extends LocalActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Log tag taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();

    FrameLayout frm_main;
    MaskableFrameLayout masklayout;
    SeekBar seekr, seekg, seekb, seek_er, seek_eg, seek_eb;
    TrianglifyView trianglifyView;
    LinearLayout ll_gradiant_controller, ll_tragnigyview_control, ll_Grad;

    String file_path;
    LinearLayout ll_back, ll_next, ll_gradiant, ll_trianglify;

    /**
     * Start (S) and end (E) red, green and blue components; UpdateGradiant reloads all six from
     * the seek bars before using them.
     */
    int SR = 255, SG = 126, SB = 75, ER = 210, EG = 45, EB = 102;
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Built once per activity instance from seconds since the epoch, so every save from the same
     * screen uses the same base name.
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;
    /**
     * Holds the loaded photo once Glide delivers it; it is assigned again on every delivery.
     */
    Bitmap transBitmap;
    SeekBar cellSizeControl;
    SeekBar varianceControl;
    Spinner colorControl;
    Spinner pointsControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_editor);
        // Ad container and label are hidden on this screen.
        mcontext = getActivity();
        FrameLayout mAddContainer = findViewById(R.id.ll_ad);
        mAddContainer.setVisibility(View.GONE);
        LoadContent();
    }

    private void LoadContent() {
        // Closes any progress dialog left open by the previous screen before the views are set up.
        Utils.progressDialogDismiss();
        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);
        Init();
    }

    private void Init() {
        // The photo location must arrive as the "image_uri" string extra; without it finish() is
        // requested.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            file_path = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
        }
        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Color Editor");
        ll_Grad = findViewById(R.id.ll_Grad);
        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        ll_gradiant = findViewById(R.id.ll_gradiant);
        ll_trianglify = findViewById(R.id.ll_trianglify);
        ll_gradiant.setOnClickListener(this);
        ll_trianglify.setOnClickListener(this);
        ll_gradiant_controller = findViewById(R.id.ll_gradiant_controller);
        ll_tragnigyview_control = findViewById(R.id.ll_tragnigyview_control);
        frm_main = findViewById(R.id.frm_main);
        masklayout = findViewById(R.id.masklayout);
        seekr = findViewById(R.id.seekr);
        seekg = findViewById(R.id.seekg);
        seekb = findViewById(R.id.seekb);
        seekr.setOnSeekBarChangeListener(this);
        seekg.setOnSeekBarChangeListener(this);
        seekb.setOnSeekBarChangeListener(this);
        seek_er = findViewById(R.id.seek_er);
        seek_eg = findViewById(R.id.seek_eg);
        seek_eb = findViewById(R.id.seek_eb);
        seek_er.setOnSeekBarChangeListener(this);
        seek_eg.setOnSeekBarChangeListener(this);
        seek_eb.setOnSeekBarChangeListener(this);
        // The screen opens in gradient mode, with the trianglify controls hidden.
        ll_gradiant_controller.setVisibility(View.VISIBLE);
        ll_tragnigyview_control.setVisibility(View.GONE);
        trianglifyView = findViewById(R.id.trianglifyView);
        // Drawing cache is enabled so the view can be captured; each trianglify listener below
        // turns it off and on again around a change.
        trianglifyView.setDrawingCacheEnabled(true);
        cellSizeControl = findViewById(R.id.cellSizeControl);
        varianceControl = findViewById(R.id.varianceControl);
        colorControl = findViewById(R.id.colorControl);
        pointsControl = findViewById(R.id.pointsControl);
        initCellSizeControl();
        initVarianceControl();
        initColorControl();
        initPointsControl();
        // The bitmap loads asynchronously; the gradient and mask appear only after onResourceReady
        // runs.
        Glide.with(getActivity()).asBitmap().load(file_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable d = new BitmapDrawable(resource);
                transBitmap = resource;
                // The photo is the mask for the layout that holds the gradient, and the gradient
                // is then drawn at once from the current seek bar values.
                masklayout.setMask(d);
                UpdateGradiant();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Shared by all six colour seek bars, so moving any of them, by touch or by code, rebuilds the
     * whole gradient.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        UpdateGradiant();
    }

    /**
     * Reads the six seek bar positions, builds a top-to-bottom gradient from start colour to end
     * colour and sets it as the semi-transparent background of ll_Grad.
     */
    private void UpdateGradiant() {
        ll_Grad.setVisibility(View.VISIBLE);
        SR = seekr.getProgress();
        SG = seekg.getProgress();
        SB = seekb.getProgress();
        ER = seek_er.getProgress();
        EG = seek_eg.getProgress();
        EB = seek_eb.getProgress();
        Debug.e(TAG, "SR:" + SR + ",SG:" + SG + ",SB:" + SB + ",ER:" + ER + ",EG:" + EG + ",EB:" + EB);
        // opaque ARGB colors built from the start and end RGB components
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {SR * 65536 - 16777216 + SG * 256 + SB, ER * 65536 - 16777216 + EG * 256 + EB});
        // Zero radius keeps square corners.
        gradientDrawable.setCornerRadius(000000000f);
        // setBackground is used from API 21 up; older releases go through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            ll_Grad.setBackground(gradientDrawable);
        } else {
            ll_Grad.setBackgroundDrawable(gradientDrawable);
        }
        // 0.19607843 is 50/255, so the gradient overlay shows at about 20% opacity.
        ll_Grad.setAlpha(0.19607843f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // Every click, including the back button, raises the shared counter in HomeActivity.
        HomeActivity.adcount++;
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Gradient mode shows the colour seek bars and hides both the trianglify view and its
            // controls; the trianglify case below does the reverse.
            case R.id.ll_gradiant:
                ll_gradiant_controller.setVisibility(View.VISIBLE);
                ll_tragnigyview_control.setVisibility(View.GONE);
                trianglifyView.setVisibility(View.GONE);
                break;
            case R.id.ll_trianglify:
                ll_gradiant_controller.setVisibility(View.GONE);
                ll_tragnigyview_control.setVisibility(View.VISIBLE);
                trianglifyView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_next:
                // Save in share mode: on success the saved image opens in SharePhoto and this
                // screen closes.
                new SaveFilesTask(true, false).execute(frm_main);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen straight away with nothing saved.
        finish();
    }

    /**
     * The slider value is only stored while it moves; the cell size changes once, when the touch
     * ends, so the pattern is not rebuilt on every step.
     */
    private void initCellSizeControl() {
        cellSizeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // Position 0 is ignored, so the cell size never becomes zero; position 5, for
                // example, sets a cell size of 50.
                if(progress > 0) {
                    // Turning the cache off drops the cached image so the next capture shows the
                    // changed pattern.
                    trianglifyView.setDrawingCacheEnabled(false);
                    trianglifyView.getDrawable().setCellSize(progress * 10);
                    trianglifyView.setDrawingCacheEnabled(true);
                }
            }
        });
    }

    private void initVarianceControl() {
        varianceControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override public void onProgressChanged(SeekBar seekBar, int parsedProgress, boolean fromUser) {
                progress = parsedProgress;
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                trianglifyView.setDrawingCacheEnabled(false);
                // Stored position plus 2 is applied on release, so the lowest variance sent is 2
                // (position 0) and position 10 sends 12.
                trianglifyView.getDrawable().setVariance(progress+2);
                trianglifyView.setDrawingCacheEnabled(true);
            }
        });
    }

    private void initColorControl() {
        // The spinner rows are added in the same order as ColorBrewer.values(), so the selected
        // position indexes colors directly.
        final ColorBrewer colors[] = ColorBrewer.values();
        List<String> colorStrings = new ArrayList<>(colors.length);
        for(ColorBrewer c: colors) colorStrings.add(c.name());
        ArrayAdapter<String> colorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, colorStrings);
        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        colorControl.setAdapter(colorAdapter);
        colorControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                trianglifyView.setDrawingCacheEnabled(false);
                // Each selection swaps in a new palette-based colour generator for the pattern.
                trianglifyView.getDrawable().setColorGenerator(new BrewerColorGenerator(colors[pos]));
                trianglifyView.setDrawingCacheEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initPointsControl() {
        // Point generator types are listed by their toString text, and that same text is passed
        // back to PointGeneratorFactory.from on selection.
        final List<String> ptGenType = new ArrayList<>(PointGeneratorFactory.Type.values().length);
        final PointGeneratorFactory.Type[] types = PointGeneratorFactory.Type.values();
        for(PointGeneratorFactory.Type type : types) ptGenType.add(type.toString());
        ArrayAdapter<String> pointsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ptGenType);
        pointsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pointsControl.setAdapter(pointsAdapter);
        pointsControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                trianglifyView.setDrawingCacheEnabled(false);
                trianglifyView.getDrawable().setPointGenerator(PointGeneratorFactory.from(ptGenType.get(pos)));
                trianglifyView.setDrawingCacheEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Captures a FrameLayout off the main thread and saves it; the two flags choose what happens
     * after a successful save, with isFinish checked before isShare.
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
        protected String doInBackground(FrameLayout... frm_temps) {
            String imgpath = null;
            try {
                // A null capture skips saving, leaving the path null so onPostExecute reports a
                // failure.
                Bitmap bMap = Utils.getCacheBitMap(frm_temps[0]);
                if (bMap != null)
                    imgpath = Utils.savePicture(getActivity(), bMap, file_name, image_quality, photo_type);
            } catch (Exception ex) {
                // Any exception while capturing or saving is logged and the task returns null.
                Debug.printStackTrace(getActivity(), "SaveFilesTask", ex);
            }
            return imgpath;
        }

        @Override
        protected void onPostExecute(String imgpath) {
            super.onPostExecute(imgpath);
            // A null or empty path means the save failed, so a failure message is shown.
            if (imgpath != null && imgpath.length() != 0) {
                try {
                    // When both flags are false a successful save leaves the screen open with no
                    // message.
                    if (isFinish) {
                        getActivity().finish();
                    } else if (isShare) {
                        Intent intent = new Intent(getApplicationContext(), SharePhoto.class);
                        intent.putExtra("image_uri", imgpath);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    Debug.PrintException(ex);
                }
            } else {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
