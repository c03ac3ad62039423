/*
 * Thin wrappers over android.util.Log used for app logging and for reporting caught exceptions
 * with full stack traces.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility;

import android.content.Context;
import android.util.Log;

/**
 * Logging for the whole app: every screen logs and reports caught exceptions through here.
 */
public class Debug {

    public static void e(String tag, String msg) {
        // String.valueOf writes a null message as the text "null" instead of passing null to Log.
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void PrintException(Exception e) {
        // Every exception logged here goes under the one tag "Exception".
        Log.e("Exception", Log.getStackTraceString(e));
    }

    public static void printStackTrace(Context context, String tag, Exception e) {
        Log.e(tag, Log.getStackTraceString(e));
    }
}
