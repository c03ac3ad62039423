/*
 * Shows a swipeable pager over the image paths passed in the launching intent, opening at the
 * given start position. A page listener keeps Imagepath and positionPager on the visible item, and
 * the bottom buttons act on that item. When tabtype is 1, share and status first fetch the image
 * by URL on a background task and save it as a PNG. storeImage then shares it, only saves it, or
 * sends it to status, depending on DownloandType. Other tabs share or send the local path
 * directly, or delete it after a confirm dialog. A successful delete sets flags in preferences,
 * and onBackPressed hands on whether any delete happened.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.PinchZoom.ImageMatrixTouchHandler;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageListPager extends LocalActivity implements View.OnClickListener {
    ImgPagerAdp mImgPagerAdp;
    String Imagepath;
    /**
     * Currentpos is the start index from the intent. tabtype 2 shows delete instead of save, and
     * tabtype 1 makes share and status download first. DownloandType tells storeImage what to do
     * after a download: 1 shares, 2 only saves, 3 sends to status.
     */
    int Currentpos, tabtype, DownloandType;
    LinearLayout ll_delete, ll_share, ll_save, ll_status;
    TextView header_name;
    /**
     * Index of the page now shown. The page listener and Deleting keep it in step with Imagepath.
     */
    int positionPager;
    ArrayList<String> imglist;
    private AlertDialog materialDialog;
    /**
     * Becomes "YES" after any successful delete and stays so. onBackPressed writes it to
     * preferences.
     */
    String flagdelete="NO";
    int pagecounter = 1;
    public static int flagad = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepager);
        mcontext = getActivity();
        findViewById(R.id.ll_ad).setVisibility(View.GONE);
        LoadContent();
    }

    private void LoadContent() {
        // Closes the progress dialog kept statically by Utils before the pager is built.
        Utils.progressDialogDismiss();
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        Init();
    }

    private void Init() {
        // Without extras there is nothing to show, so the screen finishes and returns before any
        // view is wired.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imglist = bundle.getStringArrayList("imagepager");
            Intent intent = getIntent();
            // Defaults: start at index 0 and treat the list as tabtype 1.
            Currentpos = intent.getIntExtra("currentPos", 0);
            tabtype = intent.getIntExtra("tabtype", 1);
        } else {
            finish();
            return;
        }

        Debug.e(TAG, "---tabtype---" + tabtype);
        Debug.e(TAG, "---currentPos---" + Currentpos);
        Debug.e(TAG, "---imglist---" + imglist);

        // The listener is attached only after setCurrentItem, so no onPageSelected comes for the
        // start item and it must be seeded here.
        Imagepath = imglist.get(Currentpos);
        positionPager = Currentpos;

        header_name = findViewById(R.id.header_name);

        mImgPagerAdp = new ImgPagerAdp(this);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(mImgPagerAdp);
        // For example, currentPos 3 opens on the fourth path in imglist.
        pager.setCurrentItem(Currentpos);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps every button action pointed at the page the user now sees.
                Imagepath = imglist.get(position);
                positionPager = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires for each scroll state change (dragging, settling, idle), so one swipe can
                // add more than one to HomeActivity.adcount.
                HomeActivity.adcount++;
            }
        });



        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_delete = findViewById(R.id.ll_delete);
        ll_share = findViewById(R.id.ll_share);
        ll_save = findViewById(R.id.ll_save);
        ll_status = findViewById(R.id.ll_status);
        ll_delete.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_save.setOnClickListener(this);
        ll_status.setOnClickListener(this);

        // Tabtype 2 lists files that can be removed, so delete replaces save.
        if (tabtype == 2) {
            Debug.e(TAG, "---tabtype-IN--" + tabtype);
            ll_save.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);
        } else {
            Debug.e(TAG, "---tabtype OUT---" + tabtype);
            ll_save.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                // The index is captured now, and the dialog's Yes button deletes exactly this
                // position.
                ShoeDeleteDialog(positionPager);
                break;
            case R.id.ll_save:
                // DownloandType must be set before the task starts, because storeImage reads it
                // only when the download finishes.
                DownloandType = 2;
                DownlaondImage();
                break;
            case R.id.ll_share:
                if (tabtype == 1) {
                    DownloandType = 1;
                    DownlaondImage();
                } else {
                    // Outside tabtype 1 the path is local and is shared as it is, with no
                    // download.
                    ShareImage(Imagepath);
                }
                break;
            case R.id.ll_status:
                DownloandType = 3;
                if (tabtype == 1) {
                    DownlaondImage();
                } else {
                    // Local paths go straight to the status share, with no download.
                    StatusW(Imagepath);
                }

                break;
        }
    }

    private void DownlaondImage() {
        // Only connectivity is checked here. The task gets the Imagepath current at the moment of
        // the tap.
        if (Utils.isInternetConnected(getActivity())) {
            new DownloadImage().execute(Imagepath);
        } else {
            Toast.makeText(getApplicationContext(), "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * One page per entry of imglist, read live, so the page count shrinks as soon as Deleting
     * removes an entry and calls notifyDataSetChanged.
     */
    class ImgPagerAdp extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public ImgPagerAdp(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imglist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated root view itself, so the root of pager_list_item has to
            // be a LinearLayout for this cast and the one in destroyItem.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.pager_list_item, container, false);
            String img = new File(imglist.get(position)).getName();
            ImageView imageView = itemView.findViewById(R.id.imageView);

            // Glide loads the path or URL asynchronously into the page. A separate touch handler
            // is attached to each page's ImageView.
            Glide.with(mContext).load(imglist.get(position)).into(imageView);
            imageView.setOnTouchListener(new ImageMatrixTouchHandler(getActivity()));

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every live page on
            // notifyDataSetChanged. That is how a deleted image disappears and later images shift
            // down.
            return POSITION_NONE;
        }
    }

    private void storeImage(Bitmap image) {
        // The name uses epoch seconds, so for example 5,432 ms gives "Brite_Editor_5".
        String filename = "Brite_Editor_" + System.currentTimeMillis() / 1000;
        Utils.savePicture(getApplicationContext(), image, filename, 100, "png");
        // The share and status branches rebuild the saved file's path as Dir_saved_path + filename
        // + ".png" rather than using a value returned by savePicture.
        Log.e("PAGER", "------>" + ChangeConstants.Dir_saved_path + filename + ".png");
        if (DownloandType == 1) {
            Toast.makeText(getApplicationContext(), "Download completed.", Toast.LENGTH_SHORT).show();
            ShareImage(ChangeConstants.Dir_saved_path + filename + ".png");
        } else if (DownloandType == 2) {
            Toast.makeText(getApplicationContext(), "Successfully Saved.", Toast.LENGTH_SHORT).show();
        } else if (DownloandType == 3) {
            Toast.makeText(getApplicationContext(), "Download completed.", Toast.LENGTH_SHORT).show();
            StatusW(ChangeConstants.Dir_saved_path + filename + ".png");
        }
    }

    private void StatusW(String Path) {
        // Passes the path and a fixed package name to ChangeConstants.shareImageDialog.
        ChangeConstants.shareImageDialog(getActivity(), Path, "com.whatsapp");
    }

    private void ShareImage(String Path) {

        ChangeConstants.ShareImage(getActivity(), Path);

    }

    /**
     * Runs the fetch off the UI thread. onPreExecute shows the shared progress dialog, and
     * onPostExecute closes it on both success and failure.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                // The path is opened as a java.net.URL. A string with no scheme throws
                // MalformedURLException, which the catch turns into a null result.
                InputStream inputStream = new URL(sUrl).openStream();
                // decodeStream gives null for data that is not a decodable image. A null result
                // and any exception both end as "Download failed."
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return downloadImageBitmap(strings[0]);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Debug.e(TAG, "values--" + values);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // Runs on the UI thread, so storeImage can show toasts and start the share flows
                // directly.
                storeImage(result);
            } else {
                Toast.makeText(getApplicationContext(), "Download failed.", Toast.LENGTH_SHORT).show();
            }
            Utils.progressDialogDismiss();
        }
    }


    /**
     * Everything below runs only when File.delete() succeeds. A failed delete changes no state and
     * shows no message.
     */
    private void Deleting(int positions) {

        File newfile = new File(imglist.get(positions));
        if(newfile.delete()){
            flagdelete="YES";
            // Sets REFRESH_FOLDER_LIST to 1 in preferences.
            Utils.setPref(getActivity(),"REFRESH_FOLDER_LIST",1);
            Toast.makeText(getActivity(), "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            // The entry must be removed before notifyDataSetChanged, because getCount and
            // instantiateItem read imglist live.
            imglist.remove(positions);
            mImgPagerAdp.notifyDataSetChanged();
            if (imglist.size() == 0) {
                finish();
            } else {
                // Keeps the index in range. Deleting index 4 of 5 leaves 4 items, and min(4, 3) =
                // 3 selects the new last item. Deleting index 1 keeps 1, which now holds the
                // following image.
                positionPager = Math.min(positions, imglist.size() - 1);
                Imagepath = imglist.get(positionPager);
            }
        }

    }

    /**
     * Drops any earlier dialog so at most one delete dialog is referenced. Any exception is only
     * logged.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    private void ShoeDeleteDialog(final int pos) {
        try {
            dismissAlertDialog();

            // The dialog has only a title and no message. Yes deletes the index captured when it
            // was built.
            AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            builder.setTitle("Delete");
            builder.setCancelable(true);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null) dialog.dismiss();

                        // The dialog is closed first, then the file is deleted. Exceptions from
                        // either step are only logged.
                        Deleting(pos);

                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null) dialog.dismiss();
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            materialDialog = builder.create();
            materialDialog.show();

            // AlertDialog creates its buttons only once it is shown, so the button colours must be
            // set after show().
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.lite_colorPrimary));
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Splits inputPath at its last '/' into folder and name, and copies the bytes to a file of the
     * same name inside outputPath. For example, "/a/b/c.png" with outputPath "/d" writes
     * "/d/c.png". It returns true only when external storage is writable, the source exists and
     * the transfer finishes. A path with no '/' makes substring(0, -1) throw, and the catch
     * returns false.
     */
    public static boolean copyFile(String inputPath, String outputPath) {

        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            File files = Environment.getExternalStorageDirectory();
            if(files.canWrite()){
                int indx = inputPath.toString().lastIndexOf("/");
                String dirPath=inputPath.toString().substring(0, indx);
                String imgName=inputPath.toString().substring(indx+1, inputPath.length() );
                final File file1 = new File(dirPath, imgName );
                final File file2 =  new File(outputPath, imgName );
                if(file1.exists()){
                    inputChannel = new FileInputStream(file1).getChannel();
                    outputChannel = new FileOutputStream(file2).getChannel();
                    outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
                    inputChannel.close();
                    outputChannel.close();
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Closing a FileChannel that is already closed has no effect, so these closes cover
            // the exception path without harming the success path.
            try {
                if (inputChannel != null) inputChannel.close();
            } catch (Exception e) {
            }
            try {
                if (outputChannel != null) outputChannel.close();
            } catch (Exception e) {
            }
        }
        return false;
    }


    @Override
    public void onBackPressed() {

        // Stores flagdelete under FLAG_REFRESH_PAGER: "YES" if any image was deleted in this
        // visit, else "NO". The back arrow in the header comes through here too.
        Utils.setPref(getActivity(),"FLAG_REFRESH_PAGER",flagdelete);
        finish();
    }

}
