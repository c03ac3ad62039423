package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.LocalActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.BrewerColorGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.PointGeneratorFactory;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify.TrianglifyView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.manolovn.colorbrewer.ColorBrewer;

import java.util.ArrayList;
import java.util.List;

public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    Spinner colorControl;
    Spinner pointsControl;
    TrianglifyView trianglifyView;
    SeekBar varianceControl, cellSizeControl, seekr, seekg, seekb, seek_er, seek_eg, seek_eb;
    ImageView img_background;

    LinearLayout ll_Grad;
    int SR=255, SG=126, SB=75, ER=210, EG=45, EB=102;

    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * The name is fixed when the activity is created, so every save from this instance uses the
     * same name.
     */
    private String file_name="Brite_Editor_" + System.currentTimeMillis() / 1000L;

    private void pickColor() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
                        // The int passed here is the picker's selected color. Only OK applies it,
                        // and live selection or cancel leaves the background unchanged.
                        setFontColor(i);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .build()
                .show();
    }


    /**
     * The gradient layer, the trianglify view and the image background are kept mutually
     * exclusive, so exactly one is visible.
     */
    private void setFontColor(int font) {
        ll_Grad.setBackgroundColor(font);
        trianglifyView.setVisibility(View.GONE);
        img_background.setVisibility(View.GONE);
        ll_Grad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int i, boolean b) {UpdateGradiant();}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Rebuilds the top-to-bottom gradient from all six seek bars on every change and makes the
     * gradient layer visible.
     */
    private void UpdateGradiant(){
        ll_Grad.setVisibility(View.VISIBLE);
        SR = seekr.getProgress();
        SG = seekg.getProgress();
        SB = seekb.getProgress();

        ER = seek_er.getProgress();
        EG = seek_eg.getProgress();
        EB = seek_eb.getProgress();

        Debug.e(TAG, "SR:"+SR+",SG:"+SG+",SB:"+SB+",ER:"+ER+",EG:"+EG+",EB:"+EB);

        // Packs each channel into an opaque ARGB int. For example the defaults 255, 126, 75 give
        // 0xFF000000 + 0xFF0000 + 0x7E00 + 0x4B = 0xFFFF7E4B. Each progress must stay within 0 to
        // 255, or it carries into the next channel.
        int sR=(SR*65536);
        int sG=(SG*256);
        int sB=(SB);
        int eR=(ER*65536);
        int eG=(EG*256);
        int eB=(EB);
        // 0xFF000000 is negative as an int, but the sum still leaves the alpha byte at 0xFF
        // because the lower channels never reach it.
        int sALPHA=0xFF000000;
        int eALPHA=0xFF000000;
        int mSColor=sALPHA+sR+sG+sB;
        int mEColor=eALPHA+eR+eG+eB;

        GradientDrawable gradient=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{mSColor,mEColor});
        gradient.setCornerRadius(0f);
        // setBackground is used on newer platforms; older ones fall back to setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ll_Grad.setBackground(gradient);
        }else{
            ll_Grad.setBackgroundDrawable(gradient);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 has to match the request code used when the picker is launched, or the result is
        // ignored.
        if(requestCode== 777 && resultCode==RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")){
            String Emojis_path=data.getStringExtra("emoji_path");
            // A missing or empty path returns early and leaves the current background as it is.
            if(Emojis_path == null || Emojis_path.length() == 0)return;
            Debug.e(TAG, "Result Emojis_path::"+Emojis_path);
            Glide.with(getActivity()).load(Emojis_path).into(img_background);

            trianglifyView.setVisibility(View.GONE);
            ll_Grad.setVisibility(View.GONE);
            img_background.setVisibility(View.VISIBLE);
        }
    }

    private void initCellSizeControl() {
        cellSizeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progr = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied only when the touch is released, and progress 0 is ignored. The cell
                // size is progress times 10, so 5 gives 50.
                if (progr > 0) {
                    // Turning the drawing cache off drops any cached bitmap, so the one built
                    // after it is turned back on shows the new setting.
                    trianglifyView.setDrawingCacheEnabled(false);

                    trianglifyView.getDrawable()
                            .setCellSize(progr * 10);
                    trianglifyView.setDrawingCacheEnabled(true);
                }
            }
        });

    }

    private void initVarianceControl() {
        varianceControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progr = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                {

                    // Unlike cell size, this is applied even at 0. The variance is progress plus
                    // 2, so 0 gives 2.
                    trianglifyView.setDrawingCacheEnabled(false);

                    trianglifyView.getDrawable()
                            .setVariance(progr + 2);

                    trianglifyView.setDrawingCacheEnabled(true);
                }
            }
        });

    }

    private void initColorControl() {
        final List<String> list = new ArrayList<>(ColorBrewer.values().length);
        final ColorBrewer[] colors = ColorBrewer.values();
        for (ColorBrewer e : colors) {
            list.add(e.name());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        colorControl.setAdapter(adapter);
        colorControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                trianglifyView.setDrawingCacheEnabled(false);
                // Index i matches colors because the spinner list was built from the same values()
                // order.
                trianglifyView.getDrawable()
                        .setColorGenerator(new BrewerColorGenerator(colors[i]));
                trianglifyView.setDrawingCacheEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initPointsControl() {
        final List<String> list = new ArrayList<>(PointGeneratorFactory.Type.values().length);
        final PointGeneratorFactory.Type[] types = PointGeneratorFactory.Type.values();
        for (PointGeneratorFactory.Type type : types) {
            list.add(type.toString());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        pointsControl.setAdapter(adapter);
        pointsControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                trianglifyView.setDrawingCacheEnabled(false);
                trianglifyView.getDrawable()
                        .setPointGenerator(PointGeneratorFactory.from(list.get(i)));
                trianglifyView.setDrawingCacheEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Captures the first FrameLayout passed in and saves it off the UI thread. A null or failed
     * capture yields a null path.
     */
    private class SaveFilesTask extends AsyncTask<FrameLayout, Void, String> {
        final boolean isShare;
        final boolean isFinish;
        public SaveFilesTask(boolean isShare, boolean isFinish){
            this.isShare=isShare;
            this.isFinish=isFinish;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(FrameLayout... params) {
            String picturePath = null;
            try {
                Bitmap cache_bitmap = Utils.getCacheBitMap(params[0]);
                if (cache_bitmap != null) {picturePath = Utils.savePicture(getActivity(), cache_bitmap, file_name, image_quality, photo_type);}
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return picturePath;
        }

        @Override
        protected void onPostExecute(String picturePath) {
            super.onPostExecute(picturePath);
            try {
                // With no path, nothing happens and no message is shown. isFinish takes precedence
                // over isShare, and if both are false the screen stays open after saving.
                if (picturePath != null && picturePath.length() != 0) {
                    if(isFinish){
                        getActivity().finish();
                    }else if(isShare){
                        Intent imgshare = new Intent(getApplicationContext(), SharePhoto.class);
                        imgshare.putExtra("image_uri", picturePath);
                        startActivity(imgshare);
                        finish();
                    }
                }
            }catch (Exception e){
                // This is reached only if navigation after saving throws, not when the save itself
                // returned no path.
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }
}
