/*
 * Enables multidex for the app, keeps two process-wide lists of eraser paint paths, and offers two
 * helpers that ask the platform media scanner to index a file. Both helpers hand one absolute path
 * to MediaScannerConnection and get a callback later, off the calling thread, once the scan ends.
 * refreshGallery only logs what the scan reports. refreshdeleteGallery also deletes the
 * media-store row at the returned URI and notifies observers of that URI. Each helper catches its
 * own exceptions, and each callback has its own try block, because the callback runs after the
 * outer try has already returned.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.EraserView;

import java.io.File;
import java.util.ArrayList;

public class MyApplication extends MultiDexApplication {

    /**
     * Static, so there is one list per process, kept as long as the process lives, and every
     * screen that reads or clears it sees the same contents.
     */
    public static ArrayList<EraserView.PaintPath> paths = new ArrayList<EraserView.PaintPath>();
    /**
     * Same element type and the same static sharing as paths, but a separate list.
     */
    public static ArrayList<EraserView.PaintPath> undonePaths = new ArrayList<EraserView.PaintPath>();

    private String TAG=getClass().getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext, because the context calls made here delegate to the
        // base context that the super call sets.
        MultiDex.install(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /* Scan the file, then delete its media entry */
    public void refreshdeleteGallery(final File path) {
        try {
            // A null MIME-type array lets the scanner infer the type from the file extension. The
            // listener runs after scanning finishes, so an exception inside it is not caught by
            // this surrounding try.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri Uri) {
                    Debug.e(TAG, "Gallery Refreshed Successfully");
                    try {
                        // This String parameter hides the outer File argument. It holds the path
                        // the scanner reports, which may be null.
                        if (path != null) {
                            Debug.e(TAG, "Gallery Refreshed path:" + path);
                        }
                        if (Uri != null) {
                            Debug.e(TAG, "Gallery Refreshed uri:" + Uri);
                            // The URI is the media-store entry that the scan just created or
                            // refreshed. Deleting by it removes that entry, and notifyChange then
                            // tells content observers of the URI to query again.
                            getApplicationContext().getContentResolver().delete(Uri, null, null);
                            getApplicationContext().getContentResolver().notifyChange(Uri, null);
                        }
                    } catch (Exception ex) {
                        Debug.PrintException(ex);
                    }
                }
            });
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /* Refresh saved Files in Gallery */
    public void refreshGallery(File path) {
        try {
            // Same scan as refreshdeleteGallery, but nothing is deleted. The callback only logs
            // the reported URI and path.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Debug.e(TAG, "Gallery Refreshed Successfully");
                    try {
                        if (uri != null) {
                            Debug.e(TAG, "Gallery Refreshed uri:" + uri);
                        }
                        if (path != null) {
                            Debug.e(TAG, "Gallery Refreshed path:" + path);
                        }
                    } catch (Exception ex) {
                        Debug.PrintException(ex);
                    }
                }
            });
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }



}
