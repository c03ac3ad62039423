/*
 * A full-screen, title-less progress dialog shared by the download tasks, with a title, a percent
 * label, a progress bar and a close button that reports cancellation. A task registers itself
 * through setAsync and pushes percentages through UpdateProgress from onProgressUpdate. The views
 * exist only after onCreate, which Android runs the first time the dialog is shown.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;

public class DownloadingDialog extends Dialog {
    private String title;
    private Context mActivity;
    private TextView progress;
    private String TAG = "CustomDownloadingDialog";
    private ProgressBar roundProgress;
    private DialogCancelListener dialogCancelListener;
    private ImageView imgClose;
    /**
     * The task cancelled by the close button in addition to the listener. It stays null until
     * setAsync is called.
     */
    private AsyncTask async;


    public DownloadingDialog(Context activity, String titl, DialogCancelListener dialogCancelListener) {

        super(activity);
        mActivity = activity;
        title = titl;
        this.dialogCancelListener = dialogCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ex) {
            Debug.printStackTrace(mActivity, TAG, ex);
        }
        // Views can be looked up only after setContentView, and the layout must contain the four
        // ids used below.
        setContentView(R.layout.downloadingdialog);

        try {
            // Failures while adjusting the window are logged and swallowed, so the dialog still
            // shows with its default window settings.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        } catch (Exception ex) {
            Debug.printStackTrace(mActivity, TAG, ex);
        }
        TextView txt_roung_pg_title = findViewById(R.id.txt_roung_pg_title);
        if (title != null) {
            txt_roung_pg_title.setText(title);
        }

        progress = findViewById(R.id.progress);
        imgClose = findViewById(R.id.imgClose);
        roundProgress = findViewById(R.id.roung_pg_bar);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the close button does nothing, not even dismiss. With one,
                // the listener hears true, the dialog closes, and the stored task is cancelled
                // with interruption.
                if (dialogCancelListener != null) {
                    dialogCancelListener.responce(true);

                    DownloadingDialog.this.dismiss();
                    if (async != null) {
                        async.cancel(true);
                    }
                }
            }
        });

    }

    /**
     * Expects a percent from 0 to 100. If this is called before onCreate, the label is still null,
     * and the resulting exception is logged and swallowed, so that update is lost.
     */
    public void UpdateProgress(int progressVal) {
        try {
            if (roundProgress != null) {
                roundProgress.setProgress(progressVal);
                Debug.e(TAG, "Progress Value ==> " + progressVal);
            }
            progress.setText(String.valueOf(progressVal) + " %");
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void setAsync(AsyncTask async) {
        this.async = async;
    }


}
