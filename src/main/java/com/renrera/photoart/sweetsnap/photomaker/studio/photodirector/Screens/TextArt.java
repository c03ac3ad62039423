/*
 * Lets the user type text and, on Done, turns it into a transparent PNG sticker in the cache
 * directory, returned to the calling activity as "text_path" with RESULT_OK. Back sets
 * RESULT_CANCELED first. Rendering and writing happen on the main thread inside onClick, and an
 * empty entry or a failed write shows a toast and keeps the screen open.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Text sticker maker. Done draws the typed text (one line per line typed) onto a transparent
 * bitmap just the size of the text, writes it as a PNG in the cache and returns RESULT_OK with
 * its path in "text_path"; back returns RESULT_CANCELED.
 */
public class TextArt extends LocalActivity implements View.OnClickListener {

    LinearLayout ll_back, ll_next;
    EditText edt_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_art);
        mcontext = getActivity();
        FrameLayout ll_ad = findViewById(R.id.ll_ad);
        ll_ad.setVisibility(View.GONE);
        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText(R.string.picker_text_title);

        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        edt_text = findViewById(R.id.et_text);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_next:
                String text = edt_text.getText().toString();
                // Text made only of spaces or newlines is refused. Text that passes is drawn
                // untrimmed, so leading spaces still take width.
                if (text.trim().length() == 0) {
                    Toast.makeText(getActivity(), R.string.picker_text_empty, Toast.LENGTH_SHORT).show();
                    break;
                }
                // null means the PNG could not be written.
                String path = saveText(text);
                if (path == null) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("text_path", path);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Draws each line one line-height below the last, on a bitmap as wide as the widest line and
     * as tall as the line count times the line height.
     */
    private String saveText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getActivity(), R.color.picker_text));
        // Text is 40sp in pixels. For example, with density 3 and a font scale of 1 that is 120
        // px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Java's split drops trailing empty strings, so "a\n\n" gives one line and no blank space
        // is added below the text.
        String[] lines = text.split("\n");
        float lineHeight = fm.descent - fm.ascent;
        // Starting at 1 keeps the bitmap width above zero, which createBitmap requires, even if
        // every measured line were empty.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // ascent is negative, so the baseline of line i sits at i * lineHeight - ascent and
            // its top lands at i * lineHeight. For example, with ascent -111 and descent 29,
            // lineHeight is 140 and the baselines fall at 111, 251 and so on.
            canvas.drawText(lines[i], 0, i * lineHeight - fm.ascent, paint);
        }
        // The time in the name gives each save its own file, so earlier stickers are not
        // overwritten.
        File file = new File(getCacheDir(), "text_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both paths, and any exception turns into a null
        // result.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller gets the cancel
        // result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
