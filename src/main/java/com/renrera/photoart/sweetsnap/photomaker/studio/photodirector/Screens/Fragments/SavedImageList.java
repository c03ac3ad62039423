/*
 * Lists saved PNG files whose names carry the prefix that ImageList.storeImage uses, in a
 * two-column grid with open, share and delete actions. GetingFile clears fileList and fills it off
 * the main thread through the recursive getfile. setRecycleView then builds a fresh adapter and
 * copies the result into shownFiles. A touch listener stores the tapped file's path before the
 * cell's click reaches CliclItems, and a successful delete starts a new scan. All state is static;
 * onDestroyView clears the view-bound parts, so a scan that ends after the view is gone skips the
 * grid.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.io.File;
import java.util.ArrayList;

public class SavedImageList extends BaseFragment {

    public static String TAG;
    /**
     * Static so the static scan callback can reach the grid; it is null while no view exists.
     */
    public static RecyclerView recyclerViewIF;
    static View ChildView1IF;
    public static Context context;
    static String singleimgpathIF;
    static String positionImgpath;
    static int DownloandType;
    /**
     * Filled by getfile on a background thread during a scan; the adapter and the touch listener
     * work from copies of it instead.
     */
    public static ArrayList<String> fileList = new ArrayList<String>();
    static ADPimageF aDPimageF;

    static int rvimPositionIF;
    // Paths of the last finished scan, read on the main thread while a rescan may be filling fileList.
    private static ArrayList<String> shownFiles = new ArrayList<String>();
    private static RecyclerView.OnItemTouchListener itemTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_list, container, false);
        TAG = getClass().getName();
        context = getActivity();
        recyclerViewIF = rootView.findViewById(R.id.recycler_view);
        GetingFile();
        return rootView;
    }



    /**
     * onPreExecute clears fileList on the main thread before doInBackground scans, so each scan
     * starts empty and getfile only appends. Any exception during the scan is logged, and the grid
     * is built from whatever was collected before it.
     */
    private static void GetingFile(){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                fileList.clear();
            }
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    getfile(new File(ChangeConstants.Dir_saved_path));
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void voids) {
                super.onPostExecute(voids);
                Debug.e(TAG, "fileList@@@@" + fileList);
                // onDestroyView sets recyclerViewIF to null, so a scan that finishes after the
                // view is gone leaves the grid untouched.
                if (recyclerViewIF != null) {
                    setRecycleView();
                }

            }
        }.execute();

    }

    /**
     * Builds a new adapter each time rather than updating the old one, so the grid and shownFiles
     * always come from the same finished scan.
     */
    private static void setRecycleView() {

        recyclerViewIF.setLayoutManager(new GridLayoutManager(context, 2));
        aDPimageF = new ADPimageF(context);
        aDPimageF.addAll(fileList);
        recyclerViewIF.setAdapter(aDPimageF);
        // Copied here, on the main thread after the scan, so taps map positions to this list even
        // while a later scan clears fileList.
        shownFiles = new ArrayList<String>(fileList);

        // Every rescan, after a delete or on resume, calls this again; removing the old listener
        // keeps a single listener on the grid.
        if (itemTouchListener != null) {
            recyclerViewIF.removeOnItemTouchListener(itemTouchListener);
        }
        itemTouchListener = new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            // remember the path of the tapped item before its click is handled
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView Recyclerview, @NonNull MotionEvent motionEvent) {
                ChildView1IF = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildView1IF != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPositionIF = Recyclerview.getChildAdapterPosition(ChildView1IF);
                    // getChildAdapterPosition returns -1 for a cell not yet bound to a position;
                    // values out of range leave the previously stored path unchanged.
                    if (rvimPositionIF >= 0 && rvimPositionIF < shownFiles.size()) {
                        singleimgpathIF = shownFiles.get(rvimPositionIF);
                    }
                }

                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView Recyclerview, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        };
        recyclerViewIF.addOnItemTouchListener(itemTouchListener);

    }


    /**
     * Walks directories depth-first and appends the absolute path of each file whose name ends
     * with .png and contains Brite_Editor, such as Brite_Editor_1700000000.png. listFiles returns
     * null for a missing or unreadable directory, which adds nothing. Order follows listFiles,
     * which is unsorted. The method returns the shared fileList, not a new list.
     */
    public static ArrayList<String> getfile(File file) {
        File listFile[] = file.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".png"))
                        if (listFile[i].getName().contains("Brite_Editor")) {
                            fileList.add(listFile[i].getAbsolutePath());
                        }
                }
            }
        }
        return fileList;
    }


    /**
     * position comes from the adapter binding and sets the pager's start index; share and delete
     * use singleimgpathIF from the touch listener instead. Code 3 matches no branch and does
     * nothing; ADPimageF hides the button that sends it.
     */
    public static void CliclItems(String position,int ftype){
        Debug.e(TAG,"CLICK singleimgpathIF-------->"+singleimgpathIF);
        Debug.e(TAG,"CLICK position-------->"+position);
        Debug.e(TAG,"CLICK type-------->"+ftype);
        positionImgpath=position;
        DownloandType=ftype;
        if (ftype==1){   // OPEN IMAGE PAGER
            Intent ii=new Intent(context, ImageListPager.class);
            // Passes shownFiles rather than fileList, so the pager sees the same list as the grid;
            // tab number 2 marks this tab.
            ii.putExtra("imagepager",shownFiles);
            ii.putExtra("currentPos",Integer.parseInt(position));
            ii.putExtra("tabtype",2);
            context.startActivity(ii);

        }else if(ftype==2){  // shareApp
            ShareImage(singleimgpathIF);

        }else if(ftype==4){ // Delete
           DeleteImage(singleimgpathIF);

        }
    }


    /**
     * File.delete returns false when the file is missing or cannot be removed. Only a successful
     * delete starts a rescan, which rebuilds the grid without that file.
     */
    public static void DeleteImage(String imgpath){

        File fdelete = new File(imgpath);
        if (fdelete.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void ShareImage(String imgpath){
        ChangeConstants.ShareImage(context,imgpath);
    }


    /**
     * Detaching and attaching in one transaction recreates the view, so onCreateView runs again
     * and starts a new scan.
     */
    private void refresh() {
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }
    /**
     * Clearing the static references drops the views and context of the destroyed layout; the next
     * onCreateView sets them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerViewIF = null;
        ChildView1IF = null;
        aDPimageF = null;
        itemTouchListener = null;
        context = null;
    }

    /**
     * Stores 0 on every pause, so the REFRESH_FOLDER_LIST flag must be set to 1 after this point
     * for the next resume to rescan.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utils.setPref(context, "REFRESH_FOLDER_LIST", 0);
    }

    /**
     * Rescans only when REFRESH_FOLDER_LIST reads 1, then resets it to 0, so one setting of the
     * flag triggers a single scan.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (Utils.getPref(context, "REFRESH_FOLDER_LIST", 0) == 1){
            GetingFile();
            Utils.setPref(context, "REFRESH_FOLDER_LIST", 0);
        }
    }



}
