/*
 * Displays one numbered slide whose title and HTML body come from the preference keys
 * slide_title_N and slide_content_N, where N is the INDEX extra. Each press of next starts a new
 * instance of this activity for N+1. When N+1 equals no_of_slides, the closing AppLastActivity
 * opens instead, and back simply leaves the current slide.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Elvinia.whosdaddys.R;
import com.Elvinia.whosdaddys.casteleynmytools.AdverClass;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;

public class ContentPageSliderActivity extends AppCompatActivity {


    private static final String TAG = "SLIDE1";

    private int index = 0;
    private PrefManager prf;

    private View nextbtn, backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Extras must be present, because a null Bundle makes this line throw; index selects which
        // numbered preference keys initView reads.
        index = extras.getInt("INDEX");

        setContentView(R.layout.activity_app_content_view_page);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        prf = new PrefManager(this);
        initView();
        initAction();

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
        TextView title = findViewById(R.id.title_slide);
        title.setText(prf.getString("slide_title_" + index));
        nextbtn = findViewById(R.id.btn_next);
        backbtn = findViewById(R.id.btn_back);
        WebView web = findViewById(R.id.slide_webkit);
        web.getSettings().setUseWideViewPort(false);
        String data = prf.getString("slide_content_" + index);
        // The stored fragment is wrapped in a minimal html/body document and loaded with a null
        // base URL, so relative links inside it have no page address to resolve against.
        String data2 = "<html><body>" + data + "</body></html>";
        web.loadDataWithBaseURL(null, data2, "text/html", "UTF-8", null);

    }

    private void initAction() {
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // With no_of_slides = 3 and the first slide at index 0, index 0 opens 1, index 1
                // opens 2, and index 2 gives nxtpos 3, which matches the count and opens the
                // closing screen. no_of_slides is parsed on every press and must be a decimal
                // integer.
                int nxtpos = index + 1;
                // after the last slide, go to the closing screen
                if(Integer.parseInt(prf.getString("no_of_slides"))==nxtpos){
                    intent = new Intent(getApplicationContext(), AppLastActivity.class);
                }else {
                    intent = new Intent(getApplicationContext(), ContentPageSliderActivity.class);
                    intent.putExtra("INDEX", nxtpos);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.in, R.anim.out);
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is delegated to the system back handling, which returns to the previous
                // screen in the stack.
                onBackPressed();
            }
        });
    }
}
