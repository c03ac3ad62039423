/*
 * Keeps at most one alert dialog open per instance: each show method first dismisses the dialog
 * stored in materialDialog. It then builds a new one with the context from Utils.GetDialogContext,
 * shows it, and tints its buttons with the primary colour. One variant has an OK button that can
 * also finish the activity. The other cannot be cancelled and offers to open Wi-Fi settings or
 * cancel. Toasts go through a separate method that keeps no state, and every method passes any
 * exception to Debug.PrintException instead of throwing it to the caller.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;

public class AlertDialogManager {
    public String TAG = "AlertDialogManager";
    /**
     * The dialog this manager currently owns, or null; each show method replaces it and
     * dismissAlertDialog clears it.
     */
    private AlertDialog materialDialog;

    /**
     * Function to display simple Alert Dialog
     *
     * @param context - activity showing the dialog
     * @param isCancable - flag true to set cancelable Dialog
     */
    public void showAlertDialog(final Activity context, String message, boolean isCancable, final boolean isFinish) {
        try {
            // Closing any earlier dialog first keeps a single dialog on screen, so the old one
            // does not stay open once materialDialog is overwritten.
            dismissAlertDialog();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Utils.GetDialogContext(context));

            // Setting Dialog Message
            alertDialog.setMessage(message);
            // When isCancable is false, the back key and taps outside cannot close the dialog, so
            // OK is the only way out.
            alertDialog.setCancelable(isCancable);

            alertDialog.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (isFinish) {
                            // Only when isFinish is true does OK also close the calling activity,
                            // after the dialog has been dismissed.
                            context.finish();
                        }

                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            materialDialog = alertDialog.create();
            materialDialog.show();
            // Dialog buttons exist only after show(), so the colour is set here rather than on the
            // builder.
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Function to display Toast
     *
     * @param context - application context
     */

    public void showAlertToast(Context context, String message) {
        try {
            // A short toast needs no dismissal and is not stored in materialDialog.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * Function to dismiss Dialog
     *
     */
    public void dismissAlertDialog() {
        try {
            if (null != materialDialog) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                // cancel runs even when the dialog is no longer showing. The reference is then
                // dropped, so a second call does nothing.
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Function to display simple Alert Dialog with Internet Settings
     *
     * @param context - activity showing the dialog
     * @param title - alert dialog title
     * @param message - alert message
     */
    public void showNointernetSettingDialog(final Activity context, String title, String message) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Utils.GetDialogContext(context));

            // Setting Dialog Title
            alertDialog.setTitle(title);

            // Setting Dialog Message
            alertDialog.setMessage(message);
            // The dialog cannot be cancelled, so the user must pick Settings or Cancel.
            alertDialog.setCancelable(false);

            // Setting Positive "Settings" Button
            alertDialog.setPositiveButton(R.string.btn_settings,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Opens the system Wi-Fi settings screen with request code 0, so
                                // the result comes back to the activity's onActivityResult.
                                context.startActivityForResult(new Intent(
                                        Settings.ACTION_WIFI_SETTINGS), 0);
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });

            // Setting Negative "Cancel" Button
            alertDialog.setNegativeButton(
                    R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {

                            if (dialog != null) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    Debug.PrintException(e);
                                }
                            }

                        }
                    });


            materialDialog = alertDialog.create();
            materialDialog.show();
            // Both buttons are tinted after show(), when getButton can return them.
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
