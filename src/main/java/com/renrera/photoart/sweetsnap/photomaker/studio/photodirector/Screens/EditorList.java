/*
 * Shows a menu of editing tools and opens the image picker each tool needs. A collage tap opens a
 * multi-image picker and sends the 2 to 9 chosen Uris to CollageEditingActivity. Every other tap
 * opens a single-image picker, turns the picked Uri's path into a file and sends it to Crop with
 * the tool's name as editortype. Both routes close this screen once the next one has been started.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.CollageEditingActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import gun0912.tedbottompicker.TedBottomPicker;
import gun0912.tedbottompicker.TedBottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditorList extends LocalActivity implements View.OnClickListener {
    LinearLayout ll_collage, ll_mirror, ll_blur, ll_color, ll_echo, ll_pip, ll_pixel;
    /**
     * Holds the last picked file and is not cleared between picks, so an empty path from the
     * picker leaves the earlier file in place.
     */
    File fileUri;
    /**
     * This must be an ArrayList because putParcelableArrayListExtra takes one; it is recreated on
     * each collage tap.
     */
    ArrayList<Uri> selectedUriList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_list);
        mcontext = getActivity();
        LoadContent();
    }

    /*LOAD CONTENT*/
    private void LoadContent() {
        // Closes any progress dialog opened through Utils before the buttons are wired.
        Utils.progressDialogDismiss();

        init2();


    }

    private void setEditor(String FlagEditor) {
        if (FlagEditor.equals("collage")) {
            selectedUriList = new ArrayList<>();
            TedBottomPicker.with(getActivity())
                    .setPeekHeight(1600)
                    .showTitle(false)
                    .setSelectedForeground(R.drawable.ic_seleted)
                    .setDeSelectIcon(R.drawable.close)
                    .setSelectMaxCount(9)
                    .setSelectMinCount(2)
                    .setCompleteButtonText("Done")
                    .setEmptySelectionText("No Select")
                    .setSelectedUriList(selectedUriList)
                    .showMultiImage(new TedBottomSheetDialogFragment.OnMultiImageSelectedListener() {
                        @Override
                        public void onImagesSelected(List<Uri> uriList) {
                            // The list is cleared before copying, so the extra holds exactly the
                            // final selection.
                            selectedUriList.clear();
                            for (int i = 0; i < uriList.size(); i++) {
                                selectedUriList.add(uriList.get(i));
                            }
                            Intent i = new Intent(getApplicationContext(), CollageEditingActivity.class);
                            i.putParcelableArrayListExtra("image_array", selectedUriList);
                            startActivity(i);
                            finish();
                        }
                    });


        } else {
            TedBottomPicker.with(getActivity())

                    .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(Uri uri) {

                            // Only the Uri's path part is used, so this works when that path is a
                            // real file; otherwise exists() fails and the toast is shown instead.
                            String selectedImagePath = uri.getPath();
                            if (selectedImagePath != null && selectedImagePath.length() != 0) {
                                Log.e(TAG, "selectedImagePath : " + selectedImagePath);
                                fileUri = new File(selectedImagePath);
                                Log.e(TAG, "fileUri : " + fileUri.getAbsolutePath());
                            }
                            if (fileUri != null && fileUri.exists()) {
                                String person_select_pic_path = fileUri.getAbsolutePath();
                                Log.e(TAG, "file_path::" + person_select_pic_path);
                                Intent i = new Intent(getApplicationContext(), Crop.class);
                                i.putExtra("image_uri", person_select_pic_path);
                                // FlagEditor passes through Crop to EditerActivity as editortype.
                                i.putExtra("editortype", FlagEditor);
                                startActivity(i);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Picture Not Found.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }


    }

    private void init2() {
        ll_collage = findViewById(R.id.ll_collage);
        ll_collage.setOnClickListener(this);
        ll_mirror = findViewById(R.id.ll_mirror);
        ll_mirror.setOnClickListener(this);
        ll_blur = findViewById(R.id.ll_blur);
        ll_blur.setOnClickListener(this);
        ll_color = findViewById(R.id.ll_color);
        ll_color.setOnClickListener(this);
        ll_echo = findViewById(R.id.ll_echo);
        ll_echo.setOnClickListener(this);

        ll_pixel = findViewById(R.id.ll_pixel);
        ll_pixel.setOnClickListener(this);
        ll_pip = findViewById(R.id.ll_pip);
        ll_pip.setOnClickListener(this);

    }

    /**
     * Each tool view maps to a fixed editor string that later screens receive as editortype, so
     * renaming one changes what EditerActivity sees.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_collage) {
            setEditor("collage");
        } else if (v == ll_mirror) {
            setEditor("mirror");
        } else if (v == ll_blur) {
            setEditor("blur");
        } else if (v == ll_color) {
            setEditor("color");
        } else if (v == ll_echo) {
            setEditor("echo");
        } else if (v == ll_pixel) {
            setEditor("pixels");
        } else if (v == ll_pip) {
            setEditor("pip");
        }
    }
}
