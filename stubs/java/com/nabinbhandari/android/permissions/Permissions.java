/*
 * Stand-in for the com.nabinbhandari.android:permissions library, which the registry does not
 * serve. Written from its callers (Splash): only the members they use.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

/**
 * Asks for permissions through the platform's permission request. When the user refuses, the
 * rationale dialog explains why and offers to ask again; onGranted runs once all are granted.
 */
public class Permissions {

    public static void check(final Context context, final String[] permissions, final String rationale,
                             final Options options, final PermissionHandler handler) {
        if (denied(context, permissions).isEmpty()) {
            handler.onGranted();
            return;
        }
        // This stub needs a ComponentActivity as its context, unlike the library, which asks
        // through an activity of its own.
        final ComponentActivity activity = (ComponentActivity) context;
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    final ArrayList<String> refused = denied(context, permissions);
                    if (refused.isEmpty()) {
                        launcher[0].unregister();
                        handler.onGranted();
                        return;
                    }
                    new AlertDialog.Builder(context)
                            .setTitle(options.rationaleDialogTitle)
                            .setMessage(rationale)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> launcher[0].launch(permissions))
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                launcher[0].unregister();
                                handler.onDenied(context, refused);
                            })
                            .setCancelable(false)
                            .show();
                });
        launcher[0].launch(permissions);
    }

    private static ArrayList<String> denied(Context context, String[] permissions) {
        ArrayList<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        return refused;
    }

    public static class Options {
        String settingsDialogTitle = "Permissions Required";
        String rationaleDialogTitle = "Permissions Required";

        /**
         * The settings title is stored but never read in this stub.
         */
        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }
    }
}
