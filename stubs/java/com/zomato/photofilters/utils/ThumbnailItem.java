// Stand-in for the photofilters library (com.zomato.photofilters), which is not served here.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One entry of the filter strip. An item given no filter keeps new Filter(), which changes nothing.
 */
public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
