/*
 * Stand-in for the com.nabinbhandari.android:permissions library, which the registry does not
 * serve. Written from its callers (Splash): only the members they use.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Told the outcome of {@link Permissions#check}: onGranted once every permission is granted,
 * onDenied with the ones still refused.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
