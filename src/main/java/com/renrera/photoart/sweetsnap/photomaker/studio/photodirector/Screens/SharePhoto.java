/*
 * Shows a finished image and hands it off for sharing. onCreate hides the ad frame, and
 * LoadContent dismisses the Utils progress dialog and hides the ad caption. Init then reads the
 * image path from the launching intent's "image_uri" extra, previews it with Glide and makes this
 * activity the click listener for the back button, each share button and the more-effects row.
 * onClick routes every tap by view id: the share buttons pass the stored path to ChangeConstants
 * helpers, and the more-effects row forwards the same path to MoreActivity.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.ChangeConstants;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.bumptech.glide.Glide;

public class SharePhoto extends LocalActivity implements View.OnClickListener {

    /**
     * Share targets. Each one is wired to this activity's onClick in Init.
     */
    ImageView img_share, share_facebook, share_whatup, share_instagram, share_gplus, share_twitter, share_other;
    LinearLayout ll_back, ll_next, ll_more_effect;
    /**
     * Path taken from the "image_uri" extra. Every share action and the MoreActivity hand-off
     * reads it.
     */
    private String image_path;
    ImageView img_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_photo);
        mcontext = SharePhoto.this.getActivity();
        FrameLayout lay_native_ad = findViewById(R.id.ll_ad);
        // The ad container is hidden unconditionally on this screen.
        lay_native_ad.setVisibility(View.GONE);
        LoadContent();
    }

    private void LoadContent() {
        Utils.progressDialogDismiss();
        TextView txtLoadingAd = findViewById(R.id.txt_ad);
        txtLoadingAd.setVisibility(View.GONE);
        Init();
    }

    private void Init() {
        TextView textView = findViewById(R.id.header_name);
        textView.setText("Share Photo");
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        ll_next = findViewById(R.id.ll_next);
        // The next slot in the shared header stays in the layout but is not shown, and Init gives
        // it no listener.
        ll_next.setVisibility(View.INVISIBLE);

        img_right = findViewById(R.id.img_right);
        // The right-hand header icon is swapped to a home icon.
        img_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
        // The image path is required. When the intent lacks the "image_uri" extra, the activity is
        // finished.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            image_path = getIntent().getExtras().getString("image_uri");
        } else {
            this.finish();
        }
        img_share = findViewById(R.id.img_share);
        // Glide loads the path string straight into the preview view.
        Glide.with(SharePhoto.this.getActivity()).load(image_path).into(img_share);

        share_facebook = findViewById(R.id.share_facebook);
        share_whatup = findViewById(R.id.share_whatup);
        share_instagram = findViewById(R.id.share_instagram);
        share_gplus = findViewById(R.id.share_gplus);
        share_twitter = findViewById(R.id.share_twitter);
        share_other = findViewById(R.id.share_other);
        ll_more_effect = findViewById(R.id.ll_more_effect);

        share_facebook.setOnClickListener(this);
        share_whatup.setOnClickListener(this);
        share_instagram.setOnClickListener(this);
        share_gplus.setOnClickListener(this);
        share_twitter.setOnClickListener(this);
        share_other.setOnClickListener(this);
        ll_more_effect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The shared counter in HomeActivity goes up on every click, including back, before the id
        // is checked.
        HomeActivity.adcount++;
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_next:
                Intent sp = new Intent(this, Splash.class);
                // CLEAR_TOP makes an existing Splash in the back stack come forward, with the
                // activities above it removed, rather than stacking a new copy.
                sp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sp);
                finish();
                break;
            case R.id.share_facebook:
                // Each dedicated share button passes the same path plus one fixed package name, so
                // the dialog is aimed at a single app.
                ChangeConstants.shareImageDialog(SharePhoto.this.getActivity(), image_path, "com.facebook.katana");
                break;
            case R.id.share_whatup:
                ChangeConstants.shareImageDialog(SharePhoto.this.getActivity(), image_path, "com.whatsapp");
                break;
            case R.id.share_instagram:
                ChangeConstants.shareImageDialog(SharePhoto.this.getActivity(), image_path, "com.instagram.android");
                break;
            case R.id.share_gplus:
                ChangeConstants.shareImageDialog(SharePhoto.this.getActivity(), image_path, "com.google.android.apps.plus");
                break;
            case R.id.share_twitter:
                ChangeConstants.shareImageDialog(SharePhoto.this.getActivity(), image_path, "com.twitter.android");
                break;
            case R.id.share_other:
                // No package is given here, so the generic share helper is used.
                ChangeConstants.ShareImage(SharePhoto.this.getActivity(), image_path);
                break;
            case R.id.ll_more_effect:
                // The path is forwarded under the same "image_uri" key that this screen reads, and
                // this screen finishes so back does not return to it.
                startActivity(new Intent(SharePhoto.this.getActivity(), MoreActivity.class).putExtra("image_uri", image_path));
                finish();
                break;
            default:
                break;
        }

    }

}
