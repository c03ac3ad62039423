/*
 * Callback through which the download dialog reports that the user asked to cancel.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData;

public interface DialogCancelListener {
    void responce(Boolean isCancel);
}
