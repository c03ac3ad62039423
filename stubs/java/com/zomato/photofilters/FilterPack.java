// Stand-in for the photofilters library (com.zomato.photofilters), which is not served here.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled filters, in a fixed order.
 */
public class FilterPack {

    public static List<Filter> getFilterPack(Context context) {
        // This stub builds six filters of its own; the library's pack holds a different, longer
        // set of named filters.
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Mono", new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0}, 0));
        filters.add(new Filter("Sepia", new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}, 0));
        filters.add(new Filter("Cool", new float[]{
                0.8f, 0, 0, 0, 0,
                0, 0.95f, 0, 0, 10,
                0, 0, 1.1f, 0, 30,
                0, 0, 0, 1, 0}, 0));
        filters.add(new Filter("Warm", new float[]{
                1.1f, 0, 0, 0, 30,
                0, 1.0f, 0, 0, 10,
                0, 0, 0.8f, 0, 0,
                0, 0, 0, 1, 0}, 0));
        filters.add(new Filter("Punch", new float[]{
                1.6f, -0.2f, -0.2f, 0, -25,
                -0.2f, 1.6f, -0.2f, 0, -25,
                -0.2f, -0.2f, 1.6f, 0, -25,
                0, 0, 0, 1, 0}, 0));
        filters.add(new Filter("Vignette", null, 0.8f));
        return filters;
    }
}
