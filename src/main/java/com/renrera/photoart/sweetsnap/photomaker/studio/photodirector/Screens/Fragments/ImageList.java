/*
 * Shows a two-column grid of 73 remote image URLs and handles the actions of its cells. A tap on
 * the image opens a pager activity. The share and download buttons fetch the tapped image in a
 * background task, save it as a PNG and pass the saved file to a share helper. The grid's touch
 * listener stores the tapped item's URL in a static field before the cell's click listener calls
 * the static CliclItems, which reads it. Static fields (context, the URL list, the last action
 * code) link the fragment, CliclItems, the download task and storeImage, so onCreateView must run
 * before any of them.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.ImageListPager;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ImageList extends BaseFragment {

    public static String TAG;
    ADPimage aDPimage;
    View ChildView1;
    /**
     * Set from getActivity() in onCreateView and used by the static methods. DownloadImage casts
     * it to Activity, so it must hold the hosting activity.
     */
    public static Context context;
    /**
     * URL of the last tapped cell. The grid's touch listener writes it, and CliclItems downloads
     * it for every action code other than 1.
     */
    static String singleimgpath;
    static String positionImgpath;
    /**
     * Action code of the last CliclItems call; storeImage reads it after the download finishes to
     * choose the follow-up step.
     */
    static int DownloandType;

    public static ArrayList<String> VideoPaths = new ArrayList<String>();

    int rvimPosition1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_list, container, false);
        TAG = getClass().getName();
        context = getActivity();
        // Cleared first so that recreating the view, for instance through refresh, does not append
        // a second set of URLs.
        VideoPaths.clear();
        // i runs from 0 through 72 inclusive, giving 73 URLs that differ only in the number inside
        // the file name.
        for (int i = 0; i <= 72; i++) {
            VideoPaths.add("http://images.example/Status/Images/mahadev/1%20(" + i + ").jpg");


        }

        // recyclerview
        RecyclerView recycler_view = rootView.findViewById(R.id.recycler_view);

        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler_view.setAdapter(aDPimage = new ADPimage(getActivity()));
        // addAll copies the list into the adapter, so adapter positions are the indexes into
        // VideoPaths that the touch listener uses.
        aDPimage.addAll(VideoPaths);

        recycler_view.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // onSingleTapUp returns true, so onTouchEvent reports true only for the up event that
            // ends a single tap, not for scrolls or long presses.
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            // remember the path of the tapped item before its click is handled
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView Recyclerview, @NonNull MotionEvent motionEvent) {
                // findChildViewUnder returns the whole grid cell, so a tap on its share or
                // download button still resolves to that cell's position.
                ChildView1 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildView1 != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPosition1 = Recyclerview.getChildAdapterPosition(ChildView1);
                    singleimgpath = VideoPaths.get(rvimPosition1);

                }
                // Returning false leaves the gesture with the cell, so its own click listeners
                // still run after the URL is stored.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView Recyclerview, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
        return rootView;
    }

    /**
     * position is the adapter position as text, captured when the cell was bound. ftype 1 opens
     * the pager at that index; any other value downloads singleimgpath, the URL the touch listener
     * stored.
     */
    public static void CliclItems(String position,int ftype){
        Debug.e(TAG,"CLICK singleimgpath-------->"+singleimgpath);
        Debug.e(TAG,"CLICK position-------->"+position);
        Debug.e(TAG,"CLICK type-------->"+ftype);
        positionImgpath=position;
        DownloandType=ftype;
        if (ftype==1){   // OPEN IMAGE PAGER

            Intent ii=new Intent(context, ImageListPager.class);
            // The pager receives the full URL list, the start index and tab number 1.
            ii.putExtra("imagepager",VideoPaths);
            ii.putExtra("currentPos",Integer.parseInt(position));
            ii.putExtra("tabtype",1);
            context.startActivity(ii);

        }else {   // DOWNLOAD IMAGE
            // Without a connection no task starts, so DownloandType changes but storeImage is
            // never reached for this click.
            if (Utils.isInternetConnected(context)){
                new DownloadImage().execute(singleimgpath);
            }else {
                Toast.makeText(context, "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs on the main thread from onPostExecute. The name is the prefix plus whole seconds since
     * the epoch: 1700000000123 ms gives Brite_Editor_1700000000. The follow-up path appends .png
     * to that name under ChangeConstants.Dir_saved_path.
     */
    public static void storeImage(Bitmap image) {
        //to have a unique filename everytime
        String fname = "Brite_Editor_" + System.currentTimeMillis() / 1000;
        Utils.savePicture(context, image,fname, 100, "png");

        if(DownloandType==1){

            Toast.makeText(context, "Download completed.", Toast.LENGTH_SHORT).show();

        }else if(DownloandType==2){
            // Code 2 comes from the share button: after saving, the PNG path goes to the share
            // helper.
            Toast.makeText(context, "Successfully Saved.", Toast.LENGTH_SHORT).show();
            ShareImage(ChangeConstants.Dir_saved_path + fname+".png");
        }else if(DownloandType==3){
            // Code 3 comes from the download button: after saving, the file goes to
            // shareImageDialog with a fixed app package name.
            Toast.makeText(context, "Download completed.", Toast.LENGTH_SHORT).show();
            StatusW(ChangeConstants.Dir_saved_path + fname+".png");
        }


    }
    public static void StatusW(String imgpath){
        ChangeConstants.shareImageDialog(context,imgpath, "com.whatsapp");
    }

    public static void ShareImage(String imgpath){
        ChangeConstants.ShareImage(context,imgpath);
    }

    /**
     * Static, so it holds no reference to the fragment; it reaches the context and storeImage
     * through the class's static fields. The dialog opened in onPreExecute is closed in
     * onPostExecute on both the success and the failure path.
     */
    public static class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog((Activity) context);
        }


        /**
         * Returns null when opening or reading the URL throws, or when BitmapFactory cannot decode
         * the bytes; onPostExecute treats null as a failed download.
         */
        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first argument is read; CliclItems passes exactly one URL.
            return downloadImageBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                storeImage(result);
            } else {
                Toast.makeText(context, "Download failed.", Toast.LENGTH_SHORT).show();
            }
            Utils.progressDialogDismiss();
        }
    }

    /**
     * Detaching and re-attaching in one transaction destroys and recreates the view, so
     * onCreateView runs again and rebuilds the list and grid.
     */
    private void refresh() {
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
