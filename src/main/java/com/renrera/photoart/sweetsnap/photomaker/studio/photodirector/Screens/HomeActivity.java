/*
 * Shows the home menu and routes each button to the editor list, app sharing, the privacy policy,
 * the saved-work album or the store page. onCreate also makes sure the save directory from
 * ChangeConstants exists. Every click here and in EraseActivity raises the static adcount, and
 * adcountRepate holds a repeat value that a remote app list can replace. WebserviceCall posts for
 * that list. On success the handler caches the response in preferences, and DisplayMoreAppsData
 * parses it, picks the entry whose applink equals this package name and stores its loader, ads and
 * counter values.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.objects.AddData;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.objects.MetaValuesData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class HomeActivity extends LocalActivity implements View.OnClickListener {

    LinearLayout ll_start, ll_share, ll_pp, ll_rateus, ll_my_work;
    public static String TAG = "Home";

    /**
     * Static, so these counts persist across activities for the life of the process; adcountRepate
     * starts at 15 until a remote counter replaces it.
     */
    public static int adcount = 0, adcountRepate = 15, adcountADSBanner;
    public static Handler handler = new Handler();
    ArrayList<AddData> adData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        mcontext = getActivity();

        ll_share = findViewById(R.id.ll_share);
        ll_start = findViewById(R.id.ll_start);
        ll_pp = findViewById(R.id.ll_pp);
        ll_rateus = findViewById(R.id.ll_rateus);
        ll_my_work = findViewById(R.id.ll_my_work);


        ll_share.setOnClickListener(this);
        ll_start.setOnClickListener(this);
        ll_pp.setOnClickListener(this);
        ll_rateus.setOnClickListener(this);
        ll_my_work.setOnClickListener(this);


        try {
            // mkdirs also creates missing parent directories; any exception is only logged, so the
            // home screen opens even if the directory can't be made.
            final File dir = new File(ChangeConstants.Dir_saved_path);
            dir.mkdirs();
            dir.mkdir();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        // Counted before dispatch, so a tap counts even when its action fails, as when no store
        // app is installed.
        ++adcount;
        switch (view.getId()) {
            case R.id.ll_start:
                Intent intent = new Intent(getApplicationContext(), EditorList.class);
                startActivity(intent);
                break;
            case R.id.ll_share:
                ChangeConstants.shareAppUrl(getActivity());
                break;
            case R.id.ll_pp:
                startActivity(new Intent(getApplicationContext(), Privacy_policy.class));
                break;
            case R.id.ll_my_work:
                startActivity(new Intent(getApplicationContext(), MyWorkAlbum.class));
                break;

            case R.id.ll_rateus:

                try {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.renrera.photoart.sweetsnap.photomaker.studio.photodirector")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * Runs only with a connection. The request is asynchronous, with a 60-second timeout and the
     * User_Agent preference, and this method returns before any reply reaches
     * MyUpdateAppDataResponseHandler.
     */
    private void WebserviceCall() {
        if (Utils.isInternetConnected(getActivity())) {
            try {

                RequestParams params = new RequestParams();
                params.put("", "");
                com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
                client.setTimeout(60 * 1000);// 60 seconds timeout
                client.setEnableRedirects(true);
                client.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
                client.post(getActivity(), "http://api.example/wallpaper/API/applist.php", params, new MyUpdateAppDataResponseHandler());

            } catch (Exception e) {
                Debug.PrintException(e);

            }
        }

    }


    public void DisplayMoreAppsData() {

        // Reads only the cached response, yet still requires a connection; with no connection or
        // no cache it changes nothing.
        if (Utils.isInternetConnected(getActivity())
                && Utils.getPref(getActivity(), "updateappdata", "").length() != 0) {
            String adDataResponce = Utils.getPref(getActivity(), "updateappdata", "");
            Type type1 = new TypeToken<MetaValuesData>() {

            }.getType();
            Gson gson = new com.google.gson.Gson();
            // Gson maps the JSON onto MetaValuesData; an empty or missing addDatas list leaves
            // adData and the preferences untouched.
            MetaValuesData metaData = gson.fromJson(adDataResponce, type1);
            if (metaData != null) {
                Debug.e(TAG, "adData SIZE ::::" + (metaData.addDatas == null ? 0 : metaData.addDatas.size()));

                if (metaData.addDatas != null && !metaData.addDatas.isEmpty()) {

                    Debug.e(TAG, "adData::::" + metaData.addDatas.size());
                    // The list is refreshed with the new batch before the scan reads it.
                    adData.clear();
                    adData.addAll(metaData.addDatas);
                    // When several entries match the package name, each one overwrites the
                    // preferences and the counter, so the last match wins.
                    for (int i = 0; i < adData.size(); i++) {
                        if (adData.get(i).applink.equals("com.renrera.photoart.sweetsnap.photomaker.studio.photodirector")) {
                            // This local String shadows the static adcount field, so only
                            // adcountRepate changes. A counter of "20" sets adcountRepate to 20,
                            // while a non-integer throws NumberFormatException out of the method.
                            String adcount = adData.get(i).counter.toString();
                            Utils.setPref(getActivity(), "DEFAULT_Loader", "" + adData.get(i).loader.toString());
                            Utils.setPref(getActivity(), "DEFAULT_ADS", "" + adData.get(i).ads.toString());
                            adcountRepate = Integer.parseInt(adcount);
                        }
                    }

                }
            }
        }
    }

    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {


        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            String str_Response = null;
            try {
                // The fetch date is stored before the body is decoded, so it is recorded even when
                // the body is empty.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));

                str_Response = new String(arg2, "UTF-8");

                // An empty body keeps the previously cached list and leaves the counter alone.
                if (str_Response.length() > 0) {
                    Debug.e(TAG, "UpdateAppData response:" + str_Response);
                    Utils.setPref(getActivity(), "updateappdata", str_Response);
                    DisplayMoreAppsData();
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onFailure(int statuscode, Header[] headers, byte[] body, Throwable error) {

            // Failure only logs; the cached list and the current counter stay as they were.
            Debug.e(TAG, "error:" + error.getMessage());


        }
    }

}
