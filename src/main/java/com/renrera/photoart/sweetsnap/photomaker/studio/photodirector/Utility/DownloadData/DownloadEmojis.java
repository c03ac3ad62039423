/*
 * Downloads a zip from a given URL into the app cache and unpacks it next to the archive,
 * reporting progress to an optional DownloadingDialog and state to an OnTaskStateListner. The
 * download runs as this AsyncTask. When it succeeds, onPostExecute starts a second, anonymous
 * AsyncTask that checks every entry path and then unzips. Both tasks use the paths computed in
 * onPreExecute, so the instance must be started with execute and not by calling doInBackground
 * directly. A failure in either phase ends in onTaskFail, and a clean unzip ends in
 * onTaskCompleted.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData;

import android.content.Context;
import android.os.AsyncTask;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.BufferedInputStream;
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

public class DownloadEmojis extends AsyncTask<Void, String, Void> {

    private static final String TAG = "DownloadEmojis";
    private final Context context;
    private final String urls;
    private final String zipname;
    private final String filename;

    private boolean dialogShow = false;
    private boolean downloadFailed = false;
    private DownloadingDialog dialog;
    /**
     * Set by initPathForFrames: the folder under the cache dir, the archive path inside it, and
     * the unzip target, which is that same folder.
     */
    private String frameRootFolder, Ziproot, UnZiproot;
    private File frameRootDir;
    private OnTaskStateListner onTaskStateListner;


    /**
     * When dialog is true, a non-cancelable dialog is built whose close button cancels this task.
     * When it is false, the dialog field stays null, and every use of it is guarded by dialogShow.
     */
    public DownloadEmojis(Context context, boolean dialog, String url, String zipname, String filename, OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.dialogShow = dialog;
        this.onTaskStateListner = onTaskStateListner;
        this.urls = url;
        this.zipname = zipname;
        this.filename = filename;

        if (dialog) {
            this.dialog = new DownloadingDialog(context, "Downloading...", new DialogCancelListener() {
                @Override
                public void responce(Boolean isCancel) {
                    Debug.e(TAG, "dialogCancelListener::" + isCancel);

                    if (isCancel)
                        DownloadEmojis.this.cancel(true);
                }
            });
            // Gives the dialog a direct handle so its close button can cancel this task even apart
            // from the listener.
            this.dialog.setAsync(this);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Must run before doInBackground, which writes to Ziproot. It also creates the folder, so
        // the FileOutputStream has a directory to open in.
        initPathForFrames();

        if (dialogShow) {
            dialog.show();
        }

        onTaskStateListner.onTaskStarted();
    }

    @Override
    protected Void doInBackground(Void... aurl) {

        // Called on the worker thread, so the listener must not touch views here.
        onTaskStateListner.onTaskRunning();

        try {
            URL url = new URL(urls);

            URLConnection connection = url.openConnection();
            connection.connect();

            // The content length comes from this first connection and is -1 when the server sends
            // none. The bytes themselves are read through a second stream from url.openStream.
            int lenghtOfFile = connection.getContentLength();
            Debug.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(Ziproot)) {

                byte data[] = new byte[1024];
                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is published only for a known length. For example, 512 of 2048
                    // bytes gives (512*100)/2048 = 25. Because total is a long, total*100 does not
                    // overflow on large files.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            }
        } catch (Exception e) {
            // Any exception, from a bad URL to an I/O error mid-copy, is recorded so that
            // onPostExecute reports failure instead of extracting a partial archive.
            downloadFailed = true;
            Debug.PrintException(e);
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
     * If the task was cancelled, AsyncTask runs onCancelled instead of this method, so neither
     * extraction nor any further listener callback follows.
     */
    @Override
    protected void onPostExecute(Void unused) {
        onTaskStateListner.onTaskRunning();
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

                onTaskStateListner.onTaskRunning();
                if (dialogShow) {
                    dialog.show();
                }

            }

            @Override
            protected Void doInBackground(Void... aurl) {
                onTaskStateListner.onTaskRunning();
                try {
                    // Entry paths are checked before ZipArchive.unzip writes anything, so a single
                    // out-of-folder entry aborts the whole extraction through the catch below.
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

                // Exactly one outcome callback is sent, and it is sent before the dialog is
                // dismissed.
                if (extractFailed) {
                    onTaskStateListner.onTaskFail();
                } else {
                    onTaskStateListner.onTaskCompleted();
                }

                if (dialogShow) {
                    dialog.dismiss();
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
     * Resolves each entry canonically against destDir and throws if it lands outside. With destDir
     * /cache/emoji, the entry ../x resolves to /cache/x and fails. Requiring the separator suffix
     * also rejects a sibling path such as /cache/emoji2/a. The ZipFile is closed in finally even
     * when the check throws.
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

    private void initPathForFrames() {
        // For example, filename emoji and zipname e.zip give cache/emoji/e.zip, and the entries
        // unpack into cache/emoji itself.
        frameRootFolder = context.getCacheDir().getAbsolutePath() + "/" + filename;
        Ziproot = frameRootFolder + "/" + zipname;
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
