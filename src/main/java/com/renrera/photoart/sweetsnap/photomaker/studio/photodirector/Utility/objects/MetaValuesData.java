package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.objects;

import java.util.ArrayList;

/**
 * The app-list response that HomeActivity caches as "updateappdata" and reads with Gson.
 */
public class MetaValuesData {
    public ArrayList<AddData> addDatas;
}
