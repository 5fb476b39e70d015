/*
 * Shows a web page whose address is read from the privacy_url preference, adds ads when enabled,
 * and has a next button that opens the content slider. The INDEX extra read in onCreate is passed
 * on unchanged, so the slider starts at whichever slide the caller chose.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Elvinia.whosdaddys.R;
import com.Elvinia.whosdaddys.casteleynmytools.AdverClass;
import com.Elvinia.whosdaddys.casteleynmytools.Apptools;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;

public class AppPrivacyActivity extends AppCompatActivity {


    private static final String TAG = "SLIDE1";

    private int index = 0;
    private PrefManager prf;

    private View nextbtn;

    @ Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the launching intent has no extras, and this line then
        // throws, so every caller must supply INDEX.
        index = extras.getInt("INDEX");
        Apptools.isOriginalApp();
        setContentView(R.layout.activity_app_privacy);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        prf = new PrefManager(this);
        initView();
        initAction();
        // When the flag is set, this screen loads interstitial, native and banner ads; both
        // containers must exist in activity_app_privacy.
        if (prf.getBoolean("ShowAllAds")) {
            loadAds();
        }
    }


    private void loadAds() {
        AdverClass.loadAdInter(this);
        FrameLayout frameLayout = findViewById(R.id.native_ads_container);
        AdverClass.loadNativeAd(frameLayout, this);
        FrameLayout ad_banner_layout = findViewById(R.id.ad_banner_layout);
        AdverClass.loadAdBanner(ad_banner_layout, this);


    }

    private void initView() {
        nextbtn = findViewById(R.id.nxt_btn);
        WebView web = findViewById(R.id.slide_webkit);
        // Wide view port is turned off before loading, so the page lays out at the WebView's own
        // width.
        web.getSettings().setUseWideViewPort(false);
        web.loadUrl(prf.getString("privacy_url"));
    }

    private void initAction() {
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), ContentPageSliderActivity.class);
                // Forwards the received index rather than 0.
                intent.putExtra("INDEX", index);
                startActivity(intent);
                overridePendingTransition(R.anim.in, R.anim.out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
