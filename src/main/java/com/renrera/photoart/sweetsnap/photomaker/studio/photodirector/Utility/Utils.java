/*
 * Static helpers shared across the app: typed SharedPreferences accessors, storage locations for
 * images, bitmap capture, flipping, saving and thumbnailing, connectivity, package and camera
 * checks, and one progress dialog. Every preference method uses the same file, named after the
 * app's package, so a key written by one setPref overload is read back by the getPref overload of
 * the same type. savePicture writes a bitmap into ChangeConstants.Dir_saved_path and then asks
 * MyApplication to refresh the gallery for it. progressDialog and progressDialogDismiss share the
 * static progressDialog field, and each new dialog first dismisses the previous one.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Holds the dialog made by the most recent progressDialog(Activity) call.
     */
    public static ProgressDialog progressDialog;
    private static final String TAG = "Utils";

    /**
     * apply() updates the in-memory values at once and writes to disk in the background; any
     * exception is caught and only printed, so a failed write shows no error to the caller.
     */
    public static void setPref(Context c, String pref, String val) {
        try {
            SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = settings.edit();
            Ed.putString(pref, val);
            Ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns val when the key is missing; unlike the setters, the getters catch nothing, and
     * reading a key stored under a different type throws ClassCastException.
     */
    public static String getPref(Context c, String pref, String val) {
        SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        return settings.getString(pref, val);
    }

    public static void setPref(Context c, String pref, int val) {
        try {
            SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = settings.edit();
            Ed.putInt(pref, val);
            Ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same file and rules as the String getter, with an int default.
     */
    public static int getPref(Context c, String pref, int val) {
        SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(pref, val);
    }

    public static void setPref(Context c, String pref, long val) {
        try {
            SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = settings.edit();
            Ed.putLong(pref, val);
            Ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getPref(Context c, String pref, long val) {
        SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        return settings.getLong(pref, val);
    }

    /**
     * putBoolean unboxes val, so a null Boolean throws; that exception is caught and printed.
     */
    public static void setPref(Context c, String pref, Boolean val) {
        try {
            SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = settings.edit();
            Ed.putBoolean(pref, val);
            Ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Boolean default is unboxed for getBoolean, so passing null throws here.
     */
    public static boolean getPref(Context c, String pref, Boolean val) {
        SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        return settings.getBoolean(pref, val);
    }

    /**
     * Removes one key, after which getPref returns the caller's default again.
     */
    public static void delPref(Context c, String pref) {
        try {
            SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = settings.edit();
            Ed.remove(pref);
            Ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes every key in the app's package-named preference file, including keys written by code
     * other than this class.
     */
    public static void ClearAllPreference(Context c) {
        try {
            SharedPreferences settings = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = settings.edit();
            Ed.clear();
            Ed.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new timestamped file reference, creating the storage dir if needed.
     */

    public static File getOutputMediaFile() {
        // Uses external storage when it is mounted and the system root directory otherwise, makes
        // the Brite_Editor folder when it is absent, and names the file with the current time in
        // milliseconds plus .jpg; the file itself is not created, and null is returned when the
        // folder cannot be made.
        File mediaFile = null;
        try {
            File mediaStorageDir;
            if (isSDcardMounted()) {
                mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Brite_Editor");
            } else {
                mediaStorageDir = new File(Environment.getRootDirectory(), "Brite_Editor");
            }
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            long time = new Date().getTime();
            String mImageName = time + ".jpg";
            String mImagePath = mediaStorageDir.getPath() + File.separator + mImageName;
            mediaFile = new File(mImagePath);
            return mediaFile;
        } catch (Exception e) {
            return mediaFile;
        }
    }


    public static boolean isSDcardMounted() {
        boolean isSDPresent = false;
        // MEDIA_MOUNTED means read and write access, so read-only media counts as not mounted.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            isSDPresent = true;
        } else {
            isSDPresent = false;
        }
        return isSDPresent;
    }


    public static boolean isInternetConnected(Context mContext) {
        try {
            ConnectivityManager connec = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connec != null) {

                NetworkInfo mobile = connec
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connec
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Mobile is checked before Wi-Fi, and a network that is still connecting counts as
                // connected; a missing service or any exception gives false.
                if (mobile != null && mobile.isConnectedOrConnecting()) {
                    return true;
                } else if (wifi != null && wifi.isConnectedOrConnecting()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    public static ContextThemeWrapper GetDialogContext(Activity act) {

        ContextThemeWrapper ctx = null;
        // Honeycomb and later get the Holo light dialog theme without an action bar; older
        // versions get the light theme without a title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ctx = new ContextThemeWrapper(act,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        } else {
            ctx = new ContextThemeWrapper(act,
                    android.R.style.Theme_Light_NoTitleBar);
        }

        return ctx;
    }

    public static Bitmap getCacheBitMap(RelativeLayout rl) {
        try {
            // The drawing cache is switched on only for this capture and off again afterwards; any
            // exception, such as when no cache can be built, is logged and yields null. The three
            // overloads differ only in the view type.
            rl.setDrawingCacheEnabled(true);
            rl.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(rl.getDrawingCache());
            rl.destroyDrawingCache();
            rl.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }

    }


    public static Bitmap getCacheBitMap(FrameLayout rl) {
        try {
            rl.setDrawingCacheEnabled(true);
            rl.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(rl.getDrawingCache());
            rl.destroyDrawingCache();
            rl.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }

    }

    /*******
     * Method to Save Bitmap in sdcard
     *********/
    public static String savePicture(Context context, Bitmap bmp,
                                     String file_name, int image_quality, String photo_type) {

        // Missing folders are created here; if that fails, the error shows up when the file is
        // created below, and null is returned.
        File dir = new File(ChangeConstants.Dir_saved_path);
        if (!dir.exists()) {
            dir.mkdirs();
            dir.mkdir();
        }
        Debug.e("savePicture", dir + " is success");
        final String localTime = file_name;

        // The extension is photo_type exactly as given, and an existing file with the same name is
        // truncated and overwritten by the stream.
        File file = new File(dir, localTime + "." + photo_type);

        try {

            if (!file.exists()) {
                file.createNewFile();

            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            try {

                // Only "png" and "jpg" are recognised, ignoring case; anything else, such as
                // "jpeg", is written as PNG under its own extension. PNG is lossless, so
                // image_quality has no effect on it.
                if (photo_type.equalsIgnoreCase("png")) {
                    bmp.compress(Bitmap.CompressFormat.PNG, image_quality, fos);
                } else if (photo_type.equalsIgnoreCase("jpg")) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, image_quality, fos);
                } else {
                    bmp.compress(Bitmap.CompressFormat.PNG, image_quality, fos);
                }
                fos.close();
                // The gallery is refreshed only after the image is written and the stream closed;
                // any failure returns null and skips the refresh.
                refreshGallery(context, file);
                return file.toString();
            } catch (Exception e) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                Debug.e("savePicture", "cannot save picture");
                Debug.printStackTrace(context, "savePicture", e);
                return null;
            }
        } catch (IOException e) {
            Debug.e("savePicture", "cannot save picture");
            Debug.printStackTrace(context, "savePicture", e);
            return null;
        }
    }

    /**
     * Delegates to MyApplication, so the context's application object must be that class;
     * otherwise the cast fails and the exception is only logged.
     */
    public static void refreshGallery(final Context mcontex, File file) {
        try {
            ((MyApplication) mcontex.getApplicationContext()).refreshGallery(file);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public static void refreshdeleteGallery(final Context mcontex, File file) {
        try {
            ((MyApplication) mcontex.getApplicationContext()).refreshdeleteGallery(file);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Pins the intent to the first resolving activity whose lowercased package name starts with
     * prefix, so only a lowercase prefix can match; when nothing matches, the intent is left
     * unchanged.
     */
    public static void filterByPackageName(Context context, Intent intent, String prefix) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            Debug.e("packageName:", "" + info.activityInfo.packageName.toLowerCase());
            if (info.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
                intent.setPackage(info.activityInfo.packageName);
                return;
            }
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // The lookup throws NameNotFoundException for an absent package, which is what yields
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static Bitmap getCacheBitMap(ImageView rl) {
        try {
            rl.setDrawingCacheEnabled(true);
            rl.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(rl.getDrawingCache());
            rl.destroyDrawingCache();
            rl.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
    }

    public static boolean hasExternalStoragePermission(Context context) {
        int perm = context
                .checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only reports whether write permission is held; nothing is requested here.
        return perm == PackageManager.PERMISSION_GRANTED;
    }


    public static Bitmap FlipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        // Type 1 flips top to bottom, 2 flips left to right, and 3 does both, which equals a
        // 180-degree rotation; any other value returns src itself rather than a new bitmap.
        if (type == 1) {
            // vertical
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 2) {
            // horizontal
            matrix.preScale(-1.0f, 1.0f);
        } else if (type == 3) {
            // vertical and horizontal
            matrix.preScale(-1.0f, -1.0f);
        } else {
            return src;
        }

        // A flip keeps the bounds' size, so the result has src's width and height.
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return dst;
    }

    public static boolean isDeviceSupportCamera(Context ctx) {
        // FEATURE_CAMERA refers to a camera facing away from the screen, so a device with only a
        // front camera reports false.
        if (ctx.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    public static String format(long time, String pattern) {
        // Uses the device's default locale; the pattern is parsed here, before the try, while
        // exceptions from formatting itself are logged and give an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        String result = "";
        try {
            result = sdf.format(new Date(time));
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        return result;
    }

    public static Bitmap getThumbnailBitmap(final String selectedImagePath, final int thumbnailSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image dimensions and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedImagePath, bounds);
        if ((bounds.outWidth == -1) || (bounds.outHeight == -1)) {

        }
        int originalSize = (bounds.outHeight > bounds.outWidth) ? bounds.outHeight
                : bounds.outWidth;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Integer division of the longer side by thumbnailSize, which must be positive. For
        // example, 4000x3000 with 500 gives 8 and a 500x375 result. 3000/1000 gives 3, which the
        // decoder rounds down to the power of two 2, so the result is 1500 wide.
        opts.inSampleSize = originalSize / thumbnailSize;
        return BitmapFactory.decodeFile(selectedImagePath, opts);

    }

    public static void progressDialog(Activity activtiy) {
        // A dialog still showing from an earlier call is dismissed before the field is replaced,
        // so it is not left on screen without a reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(activtiy);
        progressDialog.setTitle(null);
        // Touches outside the dialog do not close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }

    public static void progressDialogDismiss() {
        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
