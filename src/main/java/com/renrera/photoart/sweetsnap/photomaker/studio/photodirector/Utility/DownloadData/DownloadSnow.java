/*
 * Fetches the zip named by NameofDirpipforDownloand from a fixed server folder, saves it as
 * snow.zip in a snow folder under the app cache, and unpacks it there. The download runs as this
 * AsyncTask and can show a DownloadingDialog whose close button cancels it. A successful download
 * then starts an anonymous AsyncTask that checks every entry path and unzips. Both tasks share the
 * paths set in onPreExecute and the OnTaskStateListner. The listener hears onTaskStarted, then
 * onTaskRunning from the worker thread, then one of onTaskFail or onTaskCompleted unless the
 * download is cancelled.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData;

import android.content.Context;
import android.os.AsyncTask;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadSnow extends AsyncTask<Void, String, Void> {

    private static final String TAG = "DownloadSnowFromServerAsync";
    private final Context context;
    String Ziproot, UnZiproot, NameofDirpipforDownloand;
    private DownloadingDialog dialog = null;
    private boolean dialogShow = false;
    /**
     * The folder and archive name are fixed and do not vary with the requested archive, so each
     * run overwrites snow.zip and unpacks into the same folder.
     */
    private String filename = "snow";
    private File frameRootDir;
    String frameRootFolder;
    private OnTaskStateListner onTaskStateListner;
    private boolean downloadFailed = false;


    /**
     * When dialog is true, a non-cancelable dialog is built whose close button cancels this task.
     * Otherwise the dialog field stays null, and all its uses are guarded by dialogShow.
     */
    public DownloadSnow(Context context,  String NameofDirpipforDownloand, boolean dialog,  OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.dialogShow = dialog;
        this.onTaskStateListner = onTaskStateListner;
        this.NameofDirpipforDownloand = NameofDirpipforDownloand;


        if (dialog) {
            this.dialog = new DownloadingDialog(context, "Downloading Frame...", new DialogCancelListener() {
                @Override
                public void responce(Boolean isCancel) {
                    Debug.e(TAG, "dialogCancelListener::" + isCancel);

                    if (isCancel)
                        DownloadSnow.this.cancel(true);
                }
            });
            this.dialog.setAsync(DownloadSnow.this);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs before doInBackground needs Ziproot, and creates the folder the archive is written
        // into.
        initPathForFrames();

        onTaskStateListner.onTaskStarted();
        if (dialogShow) {
            dialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... aurl) {

        onTaskStateListner.onTaskRunning();

        // Declared outside the try so the finally block can close whichever streams were actually
        // opened.
        InputStream input = null;
        OutputStream output = null;
        try {
            // The archive is requested as the given name plus .zip inside a fixed server folder.
            URL url = new URL("https://downloads.example/app/PIP/" + NameofDirpipforDownloand + ".zip");

            URLConnection connection = url.openConnection();
            connection.connect();

            // The length comes from this first connection and is -1 if unknown. The data is read
            // through a separate stream from url.openStream.
            int lenghtOfFile = connection.getContentLength();
            Debug.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

            input = new BufferedInputStream(url.openStream());
            output = new FileOutputStream(Ziproot);

            byte data[] = new byte[1024];
            long total = 0;

            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Percent is computed only for a known length. For example, 3000 of 4000 bytes
                // gives (3000*100)/4000 = 75.
                if (lenghtOfFile > 0) {
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            // Marks failure so onPostExecute skips extraction of a partial or missing archive.
            downloadFailed = true;
            Debug.PrintException(e);
        } finally {
            // Covers the path where an exception skips the explicit close calls above.
            closeQuietly(output);
            closeQuietly(input);
        }
        return null;

    }

    @Override
    protected void onProgressUpdate(String... progress) {
        Debug.d("Download File Async", progress[0]);

        if (dialogShow) {
            dialog.UpdateProgress(Integer.parseInt(progress[0]));
        }
    }

    /**
     * Not called after cancel(true). AsyncTask then runs onCancelled, so neither the fail nor the
     * complete callback is sent.
     */
    @Override
    protected void onPostExecute(Void unused) {
        // Dismissed before the outcome is checked so that the dialog is closed on the fail path.
        // Extraction shows it again.
        if (dialogShow) {
            dialog.dismiss();
        }

        if (downloadFailed) {
            onTaskStateListner.onTaskFail();
            return;
        }
        extractZIP();
    }

    public void extractZIP() {
        new AsyncTask<Void, String, Void>() {
            private boolean extractFailed = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                if (dialogShow) {
                    dialog.show();
                }

            }

            @Override
            protected Void doInBackground(Void... aurl) {
                try {
                    // Entries are validated before ZipArchive.unzip runs, so an entry that
                    // resolves outside UnZiproot fails the whole extraction.
                    verifyEntries(Ziproot, UnZiproot);
                    ZipArchive.unzip(Ziproot, UnZiproot, "");

                } catch (Exception ex) {
                    extractFailed = true;
                    Debug.PrintException(ex);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);

                if (dialogShow) {
                    dialog.dismiss();
                }
                // Here the dialog is dismissed before the outcome callback.
                if (extractFailed) {
                    onTaskStateListner.onTaskFail();
                } else {
                    onTaskStateListner.onTaskCompleted();
                }
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                Debug.d("Extract File Async", progress[0]);

                if (dialogShow) {
                    dialog.UpdateProgress(Integer.parseInt(progress[0]));
                }
            }
        }.execute();
    }

    /**
     * Canonically resolves each entry under destDir and throws when the result escapes it. With
     * destDir /cache/snow, the entry ../a becomes /cache/a and is rejected. Comparing against base
     * plus the separator also rejects /cache/snowy/b. The ZipFile is closed in finally.
     */
    private static void verifyEntries(String zipPath, String destDir) throws IOException {
        String base = new File(destDir).getCanonicalPath();
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                String path = new File(destDir, name).getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + name);
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Skips null for a stream that was never opened. An IOException from close is discarded so it
     * cannot escape the finally block.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void initPathForFrames() {
        frameRootFolder = context.getCacheDir().getAbsolutePath() + "/" + filename;
        // For example, this gives cache/snow/snow.zip, unpacked into cache/snow.
        Ziproot = frameRootFolder + "/" + filename + ".zip";
        UnZiproot = frameRootFolder;

        frameRootDir = new File(frameRootFolder);
        if (!frameRootDir.exists()) {
            frameRootDir.mkdirs();
        }
    }

    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskCompleted();

        void onTaskFail();

    }
}
