/*
 * Gives fragments two helpers that use the hosting activity, a short toast and a color lookup
 * through ContextCompat; both need the fragment attached to an activity.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Fragments;

import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment{

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected int getColorWrapper(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }


}
