// Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview), which is not served here.
package com.isseiaoki.simplecropview.callback;

/** Told on the UI thread whether CropImageView.startLoad could show the photo. */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
