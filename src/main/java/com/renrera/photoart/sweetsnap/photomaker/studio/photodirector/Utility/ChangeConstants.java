/*
 * Holds the folder name for saved pictures and builds the send intents the screens use: one with a
 * plain-text link to the app, and image intents that hand a file as a content URI. imageIntent
 * serves both image shares, which differ only in whether a single target package is forced or a
 * chooser is shown.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where saved pictures go, and the intents that share them and the app.
 */
public class ChangeConstants {

    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    public static final String Dir_saved_path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Brite_Editor" + File.separator;

    public static void shareAppUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Hands the image to one app; a toast says so when that app is not installed.
     */
    public static void shareImageDialog(Context context, String path, String packageName) {
        Intent intent = imageIntent(context, path);
        // setPackage limits the send to that one app, so startActivity throws
        // ActivityNotFoundException when it isn't installed.
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "App not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void ShareImage(Context context, String path) {
        context.startActivity(Intent.createChooser(imageIntent(context, path), "Share Image"));
    }

    private static Intent imageIntent(Context context, String path) {
        // The authority must match a FileProvider declared under packageName + ".provider".
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
