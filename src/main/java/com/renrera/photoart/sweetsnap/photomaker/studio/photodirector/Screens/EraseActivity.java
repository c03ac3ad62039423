/*
 * Lets the user erase parts of a stored image and hands the edited result back to the activity
 * that started it. Init loads image.png from the app-private imageDir directory into a static
 * bitmap, clears the shared stroke lists, wires the two seek bars and five buttons, and adds an
 * EraserView sized to the screen width. Next captures the eraser layout as a bitmap, writes it
 * over the same image.png and returns the directory path with RESULT_OK. Back, or a save that
 * fails, finishes without a result. Reset relaunches this activity so the file is loaded again.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.EraserView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EraseActivity extends LocalActivity {

    private String TAG = this.getClass().getSimpleName();

    LinearLayout ll_next, ll_back;
    FrameLayout eraserviewLayout;
    EraserView eraserView;

    private LinearLayout ll_undo, ll_reset, ll_redo;
    SeekBar seekbar_cursor_offset;
    SeekBar seekbar_eraser_size;
    /**
     * Static, so the loaded image is shared by every instance of this activity and outlives it;
     * each Init replaces it.
     */
    static Bitmap bitmap;

    Context context;
    Intent intent;

    /**
     * Base name of the file that Init reads and Next overwrites, so a saved erase becomes the
     * input of the next session or reset.
     */
    final String original_image_name = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        context = EraseActivity.this;
        mcontext = getActivity();


        findViewById(R.id.ll_ad).setVisibility(View.GONE);


        LoadContent();

    }

    private void LoadContent() {
        Utils.progressDialogDismiss();
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        Init();

    }


    private void Init() {
        ((TextView) findViewById(R.id.header_name)).setText("Erase Photo");
        ll_next = findViewById(R.id.ll_next);
        ll_back = findViewById(R.id.ll_back);
        eraserviewLayout = findViewById(R.id.eraserviewLayout);

        ll_undo = findViewById(R.id.ll_undo);
        ll_reset = findViewById(R.id.ll_reset);
        ll_redo = findViewById(R.id.ll_redo);

        ll_undo.setOnClickListener(mOnClickListener);
        ll_reset.setOnClickListener(mOnClickListener);
        ll_redo.setOnClickListener(mOnClickListener);
        ll_next.setOnClickListener(mOnClickListener);
        ll_back.setOnClickListener(mOnClickListener);

        // Null if image.png is missing or can't be decoded, and that null goes on to the
        // EraserView constructor below.
        bitmap = loadImageFromStorage(original_image_name);
        // The stroke lists are static, so each session, a reset one too, empties them first.
        MyApplication.paths.clear();
        MyApplication.undonePaths.clear();

        seekbar_cursor_offset = findViewById(R.id.seekbar_cursor_offset);
        // Set before the listener is attached, so no callback fires while eraserView is still
        // null; the view is only created further down.
        seekbar_cursor_offset.setProgress(450);
        seekbar_cursor_offset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int midPoint = seekBar.getProgress();
                // The offset is signed around the bar's middle: with a max of 900, progress 450
                // gives 0, 600 gives 150 and 300 gives -150. The midpoint test yields the same 0
                // the subtraction would.
                int offset = midPoint == seekbar_cursor_offset.getMax() / 2 ? 0 : midPoint - seekbar_cursor_offset.getMax() / 2;
                eraserView.setCursorOffset(offset);
                eraserView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_eraser_size = findViewById(R.id.seekbar_eraser_size);
        seekbar_eraser_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 15 so the brush never drops below 15 at progress 0; progress 30 gives a
                // size of 45.
                eraserView.setBrushSize(progress + 15);
                eraserView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        try {

            int screenWidth;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;


            // Built only after the bitmap is loaded and the stroke lists are cleared; an exception
            // here is only logged, and no eraser view is added.
            eraserView = new EraserView(context, bitmap, screenWidth);
            eraserviewLayout.addView(eraserView);


            eraserviewLayout.setOnClickListener(null);
            eraserviewLayout.setOnTouchListener(null);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Every button press here raises the static counter that HomeActivity keeps.
            ++HomeActivity.adcount;
            if (v == ll_next) {

                // The drawing cache renders the whole container, so the saved image is what the
                // EraserView currently draws. The capture sits between DisablePaintColor and
                // EnablePaintColor, and the cache is turned off again after the save.
                eraserviewLayout.setDrawingCacheEnabled(true);
                eraserView.DisablePaintColor();
                Bitmap drawingCache = eraserviewLayout.getDrawingCache();
                String saved = saveToInternalStorage(drawingCache, original_image_name);

                // If the cache or the write fails, setResult is skipped and finish hands the
                // caller the default RESULT_CANCELED.
                if (drawingCache != null && saved != null) {
                    intent = new Intent();
                    // The extra holds the imageDir directory path, not the file path; the file
                    // inside it is image.png.
                    intent.putExtra("eraser_path", saved);
                    setResult(RESULT_OK, intent);
                }

                eraserviewLayout.setDrawingCacheEnabled(false);
                eraserView.EnablePaintColor();
                finish();

            } else if (v == ll_undo) {
                eraserView.onClickUndo();

            } else if (v == ll_reset) {
                // Reset restarts the activity with the same intent, which reloads "image.png"; Init
                // drops the unsaved strokes. Started before finish, the new instance takes over the
                // caller's request, so its Next still answers the caller.
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            } else if (v == ll_redo) {
                eraserView.onClickRedo();

            } else if (v == ll_back) {
                onBackPressed();
            }

        }
    };

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED, and image.png is left as
        // it was loaded.
        finish();
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Returns null when the write
     * fails.
     */
    private String saveToInternalStorage(Bitmap bitmapImage, String file_name) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // Same path that loadImageFromStorage reads, so an existing image.png is replaced.
        File mypath = new File(directory, file_name + ".png");
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(mypath);
            written = bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // A failed close also counts as a failed save, since the PNG bytes may not all
                // have reached the file.
                written = false;
                e.printStackTrace();
            }
        }
        // Returns the directory, not the file path.
        return written ? directory.getAbsolutePath() : null;
    }

    private Bitmap loadImageFromStorage(String file_name) {

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        Bitmap b = null;
        try {
            File f = new File(directory, file_name + ".png");
            // A missing file lands in the FileNotFoundException catch and the method returns null;
            // decodeStream also returns null for data it can't decode.
            FileInputStream fis = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    // Closed in finally so the stream is released even if decoding throws.
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return b;
    }


}
