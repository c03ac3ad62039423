/*
 * Entry screen that requests storage and camera permissions, makes sure frame assets are unpacked
 * into the app cache, then opens HomeActivity. Once permissions are granted, initPathForFrames
 * counts the subdirectories and .data files under cache/frames and compares that count with the
 * one saved in preferences. A nonzero match opens HomeActivity after a short delay. Otherwise
 * COPYAZIP copies the asset files into the cache root in the background. Its completion starts
 * Folderextra, which unzips, saves the new count, deletes the zip and opens HomeActivity.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Splash extends LocalActivity {

    /**
     * The base name is used both for the extracted directory and for the zip file name.
     */
    private String filename = "frames";
    private boolean counter = false;
    private File frameDir;
    /**
     * Holds -1 until getfileSize has run.
     */
    int TotalFileCount = -1;
    int TotalFileCountFromPref = 0;
    /**
     * Shared accumulator for getfileSize. It is never reset inside that method, so it must be
     * cleared before any recount.
     */
    ArrayList<File> fileList = new ArrayList<>();
    String frameRootFolder, UnZiproot, Ziproot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // The screen moves on only once all three permissions are granted. On denial it closes.
        Permissions.check(getActivity(), permissions, "Storage permissions are required because...", new Permissions.Options()
                .setSettingsDialogTitle("Warning!").setRationaleDialogTitle("Info"), new PermissionHandler() {

            @Override
            public void onGranted() {
                try {
                    // Runs only after all three permissions are granted. Any exception here is
                    // just logged through Debug.
                    initPathForFrames();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
                // After the library's default denial handling, the splash closes, so the app
                // cannot go further without the permissions.
                finish();
            }
        });
    }

    private void initPathForFrames() {
        // With the cache at C, this gives UnZiproot "C/", frameRootFolder "C/frames" and Ziproot
        // "C/frames.zip".
        UnZiproot = getCacheDir().getAbsolutePath() + "/";
        frameRootFolder = UnZiproot + filename;
        Ziproot = UnZiproot + filename + ".zip";
        frameDir = new File(frameRootFolder);

        // The directory is created up front so that the count below reads an empty folder rather
        // than a missing one.
        if (!frameDir.exists()) {
            frameDir.mkdirs();
            Debug.e(TAG, "audioFroot Crated");
        }

        TotalFileCount = getfileSize(frameDir);
        // The current count is passed as the fallback value, so the check below is not forced to
        // fail just because no count was stored.
        TotalFileCountFromPref = Utils.getPref(this, "frame_file_total_count", TotalFileCount);

        Log.v(TAG, "TotalFileCount==>" + TotalFileCount);
        // Example: stored 120 and found 120 skips extraction. Found 100 against a stored 120
        // extracts again. On a first run, 0 and 0 also extracts, because the zero case is
        // excluded.
        if (TotalFileCountFromPref == TotalFileCount && (TotalFileCount != 0 || TotalFileCountFromPref != 0
        )) {
            counter = false;
            // A main-thread Handler delays the move to HomeActivity by 700 ms so the splash stays
            // visible.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(i);

                    finish();
                }
            }, 700);

        } else {
            COPYAZIP();// copy zip file from assets and extract it and deletes
        }
    }

    //Adds subdirectories and .data files to fileList and returns its size
    public int getfileSize(File fileroot) {
        // listFiles returns null for a non-directory or on an I/O error, and that case adds
        // nothing.
        File[] file_list = fileroot.listFiles();
        if (file_list != null && file_list.length > 0) {
            for (int i = 0; i < file_list.length; i++) {

                // Every directory is counted itself and then walked recursively. For example,
                // frames/a holding x.data and y.png adds a and x.data, which is 2.
                if (file_list[i].isDirectory()) {
                    fileList.add(file_list[i]);
                    getfileSize(file_list[i]);
                } else {
                    if (file_list[i].getName().endsWith(".data")) {
                        fileList.add(file_list[i]);
                    }
                }
            }
        }

        // Returns the size of the whole shared list, not just what this call added. Recursive
        // calls rely on that, and their return values are ignored.
        return fileList.size();
    }

    private void COPYAZIP() {

        new AsyncTask<Void, String, Void>() {
            protected void onPreExecute() {
                super.onPreExecute();

                frameDir.delete();
            }

            @Override
            protected Void doInBackground(final Void... unused) {
                try {
                    // Exceptions are swallowed and logged, so onPostExecute still runs and
                    // extraction is still attempted.
                    CopyAssets(); // copy file from assets folder
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            protected void onPostExecute(final Void unused) {
                super.onPostExecute(unused);

                // onPostExecute runs on the main thread after the copy ends, so unzipping starts
                // only once every asset file has been written.
                Folderextra();// extract the zip file and delete it
            }

            protected void onProgressUpdate(String... progress) {
                super.onProgressUpdate(progress);
            }
        }.execute();
    }

    private void CopyAssets() {

        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // Lists only the top-level entries under the "frames" asset folder.
            files = assetManager.list("frames");

        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        for (String filename : files) {
            System.out.println("File name => " + filename);
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open("frames/" + filename);
                Log.e(TAG, "assets Path : frames/" + filename);
                // Files are written into the cache root, not into the frames directory. An asset
                // named filename plus ".zip" therefore lands exactly at Ziproot, where Folderextra
                // looks for it.
                out = new FileOutputStream(UnZiproot + filename);
                Log.e(TAG, "Storage Path: " + UnZiproot + filename);
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();

            } catch (Exception e) {
                // A failure on one asset is logged, and the loop moves on to the next.
                Log.e(TAG, e.getMessage());
            } finally {
                try {
                    if (in != null) in.close();
                } catch (IOException e) {
                    Log.e(TAG, "" + e.getMessage());
                }
                try {
                    if (out != null) out.close();
                } catch (IOException e) {
                    Log.e(TAG, "" + e.getMessage());
                }
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks. Each write uses only the bytes actually read, because the last
        // chunk is usually partial. The caller opens and closes both streams.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void Folderextra() {
        new AsyncTask<Void, String, Void>() {
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(final Void... unused) {
                try {
                    // Extracts Ziproot into the cache root, so entries under frames/ end up in
                    // frameRootFolder. A failure is logged, and the count below reflects whatever
                    // exists afterwards.
                    ZipArchive.unzip(Ziproot, UnZiproot, "");
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

                return null;
            }

            protected void onPostExecute(final Void unused) {
                super.onPostExecute(unused);

                // The count is taken after unzipping and before the zip is deleted. The zip sits
                // outside frames, so it is not counted.
                fileList.clear();
                Utils.setPref(Splash.this.getActivity(), "frame_file_total_count", getfileSize(frameDir));
                // If a plain delete leaves the zip in place, it retries through the canonical path
                // and then through Context.deleteFile using only the file name.
                File zipfile = new File(Ziproot);
                zipfile.delete();
                if (zipfile.exists()) {
                    try {
                        zipfile.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (zipfile.exists()) {
                        getApplicationContext().deleteFile(zipfile.getName());
                    }
                }

                Debug.e(TAG, "Copy Done");
                // HomeActivity opens whether or not the unzip or the delete succeeded.
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
                finish();


            }

            protected void onProgressUpdate(String... progress) {
            }

        }.execute();

    }
}
