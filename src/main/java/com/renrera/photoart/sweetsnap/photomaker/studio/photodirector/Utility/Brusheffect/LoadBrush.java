package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Brusheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the stamp pictures of the magic brushes from the assets: brush position 0..9 reads the
 * folder brush/b1 .. brush/b10 (the same numbering as the thumbnails brushthumb/b1..b10), in file
 * name order. Each brush is decoded once and kept.
 */
public class LoadBrush {
    private static final String TAG = "LoadBrush";
    private static LoadBrush instance;
    private final Context mContext;
    private final ArrayList<ArrayList<Bitmap>> loaded = new ArrayList<>();

    private LoadBrush(Context context) {
        mContext = context.getApplicationContext();
        for (int i = 0; i < 10; i++) {
            loaded.add(null);
        }
    }

    public static LoadBrush loadBrushInstance(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new LoadBrush(context);
        }
        return instance;
    }

    /**
     * The pictures of brush position (0..9); empty if the folder cannot be read.
     */
    public ArrayList<Bitmap> loadBrushInstance(int position) {
        ArrayList<Bitmap> brush = loaded.get(position);
        if (brush != null) {
            return brush;
        }
        brush = new ArrayList<>();
        String folder = "brush/b" + (position + 1);
        try {
            String[] names = mContext.getAssets().list(folder);
            Arrays.sort(names);
            for (String name : names) {
                try (InputStream in = mContext.getAssets().open(folder + "/" + name)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        brush.add(bitmap);
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        Debug.e(TAG, folder + " pictures: " + brush.size());
        loaded.set(position, brush);
        return brush;
    }
}
