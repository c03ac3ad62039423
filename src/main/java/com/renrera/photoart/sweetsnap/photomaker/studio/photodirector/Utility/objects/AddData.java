package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.objects;

/**
 * One app entry of the app-list response that HomeActivity reads with Gson.
 */
public class AddData {
    public String applink;
    public String counter;
    public String loader;
    public String ads;
}
