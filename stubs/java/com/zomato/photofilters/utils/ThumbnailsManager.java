// Stand-in for the photofilters library (com.zomato.photofilters), which is not served here.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects thumbnail items and renders them: each item's image becomes a small copy with its
 * filter applied. The items stay collected until clearThumbs.
 */
public class ThumbnailsManager {
    private static final List<ThumbnailItem> filterThumbs = new ArrayList<>();

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    public static void clearThumbs() {
        filterThumbs.clear();
    }

    /**
     * Scales each image to fit a 72dp square, applies the item's filter to that copy (the image
     * it was given is left alone) and returns the items in the order they were added.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = Math.round(72 * context.getResources().getDisplayMetrics().density);
        List<ThumbnailItem> processed = new ArrayList<>();
        for (ThumbnailItem thumb : filterThumbs) {
            Bitmap image = thumb.image;
            float scale = Math.min((float) size / image.getWidth(), (float) size / image.getHeight());
            int w = Math.max(1, Math.round(image.getWidth() * scale));
            int h = Math.max(1, Math.round(image.getHeight() * scale));
            Bitmap small = Bitmap.createScaledBitmap(image, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            thumb.image = thumb.filter.processFilter(small);
            processed.add(thumb);
        }
        return processed;
    }
}
