/*
 * Shows the activity_step layout with native, banner and interstitial ads when ShowAllAds is set.
 * Nothing from the intent extras is used, initView and initAction bind nothing, and prf is the
 * only field that onCreate assigns.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Elvinia.whosdaddys.R;
import com.Elvinia.whosdaddys.casteleynmytools.AdverClass;
import com.Elvinia.whosdaddys.casteleynmytools.Apptools;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;

/**
 * Shows a fixed step layout. The view and action setup are empty.
 */
public class StepActivity extends AppCompatActivity {


    private static final String TAG = "SLIDE1";

    private int index = 0;
    private PrefManager prf;

    private TextView nextbtn;

    @ Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getExtras();
        Apptools.isOriginalApp();
        setContentView(R.layout.activity_step);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        prf = new PrefManager(this);
        initView();
        initAction();
        // The flag comes from SplashActivity.checkAppSource; when it is false, this screen shows
        // only the static layout.
        if (prf.getBoolean("ShowAllAds")) {
            loadAds();
        }
    }


    /**
     * Both container lookups require native_ads_container and ad_banner_layout to exist in
     * activity_step; the interstitial is requested last.
     */
    private void loadAds() {
        FrameLayout frameLayout = findViewById(R.id.native_ads_container);
        AdverClass.loadNativeAd(frameLayout, this);
        FrameLayout ad_banner_layout = findViewById(R.id.ad_banner_layout);
        AdverClass.loadAdBanner(ad_banner_layout, this);
        AdverClass.loadAdInter(this);

    }

    private void initView() {
    }

    private void initAction() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
