/*
 * Displays a privacy policy web page in a WebView under a header with a back button, and hides the
 * next button. A progress dialog opens before the page starts loading and closes when the
 * WebViewClient reports the page finished.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

public class Privacy_policy extends LocalActivity {

    private WebView mWebView;

    LinearLayout ll_back,ll_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy_policy);

        ll_back=findViewById(R.id.ll_back);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        TextView tv_title=findViewById(R.id.header_name);
        tv_title.setText("Privacy Policy");

        ll_next=findViewById(R.id.ll_next);
        // INVISIBLE keeps the header layout unchanged while hiding the next button.
        ll_next.setVisibility(View.INVISIBLE);

        // The dialog stays open until onPageFinished runs.
        Utils.progressDialog(getActivity());
       mWebView = findViewById(R.id.mWebView);
       String Privacy_policy_url = "http://apps-policy.example/privacy-policy.html";
        mWebView.loadUrl(Privacy_policy_url);
        mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
        // Setting a WebViewClient also keeps link navigation inside this WebView. It is set on the
        // main thread right after loadUrl, before any load callback can be delivered, so
        // onPageFinished still reaches this client.
        mWebView .setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          // onPageFinished can run more than once, for example
                                          // after redirects, so this dismiss may be called
                                          // repeatedly.
                                          Utils.progressDialogDismiss();
                                          Debug.e(TAG,"ONFINISH WEB ----");

                                      }
                                  }
        );


    }
}
