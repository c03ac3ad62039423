/*
 * Base activity for these screens. It gives each instance TAG (the class name), a Handler and an
 * AlertDialogManager, and a static mcontext that the shown subclasses set in onCreate.
 * getActivity() returns the activity itself.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.AlertDialogManager;

public class LocalActivity extends AppCompatActivity {
    public String TAG = getClass().getName();
    public Handler handler = new Handler();
    public AlertDialogManager alert = new AlertDialogManager();
    public static Context mcontext;

    public FragmentActivity getActivity() {
        return LocalActivity.this;
    }
}
