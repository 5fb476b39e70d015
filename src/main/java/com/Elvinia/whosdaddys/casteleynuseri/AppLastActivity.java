/*
 * Closing screen reached after the last content slide. It offers rating, sharing and a return to
 * the first slide, and can also list promoted apps whose titles, package names and image URLs are
 * read from the preferences. onCreate binds the three buttons in initView before initAction
 * attaches their listeners, loads ads only when ShowAllAds is set, and then builds the
 * promoted-app rows. Rating chains two dialogs: a rating above three goes to Apptools.rateApp, and
 * any other rating opens a thank-you dialog.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.Elvinia.whosdaddys.R;
import com.Elvinia.whosdaddys.casteleynmytools.AdverClass;
import com.Elvinia.whosdaddys.casteleynmytools.Apptools;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class AppLastActivity extends AppCompatActivity {


    private static final String TAG = "AppIntroActivity--";

    /**
     * Preference store for the ad flag and every trending-app value; it is created in onCreate
     * before any helper reads it.
     */
    private PrefManager prf;

    /**
     * Bound in initView; initAction must run after it, or its setOnClickListener calls would act
     * on null fields.
     */
    private View rate_btn , home_btn , share_btn;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstaneState) {
        super.onCreate(savedInstaneState);
        setContentView(R.layout.activity_app_view_outro);
        prf = new PrefManager(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initView();
        initAction();
        // ShowAllAds is written by SplashActivity.checkAppSource; when it is false, no
        // interstitial or native ad is requested on this screen.
        if (prf.getBoolean("ShowAllAds")) {
            loadAds();
        }
        setTrendingApps();
    }

    private void loadAds() {
        AdverClass.loadAdInter(this);
        FrameLayout frameLayout = findViewById(R.id.native_ads_container);
        AdverClass.loadNativeAd(frameLayout, this);

    }
    /**
     * Fills two horizontal rows from numbered keys trend_app_title_i, trend_app_package_i and
     * trend_app_image_i, with i counting from 1.
     */
    private void setTrendingApps() {
        String trend_apps=prf.getString("trending_apps_enable");
        // Only the exact string "true" enables the section; otherwise the heading stays hidden and
        // nothing is inflated.
        if(!trend_apps.equals("true")){return;}
        TextView textView=findViewById(R.id.popularappstext);
        textView.setVisibility(View.VISIBLE);
        LinearLayout popular_apps1, popular_apps2;
        popular_apps1=findViewById(R.id.popular_apps1);
        // Both weight sums start at zero and are raised to the number of items placed in each row
        // as the loop adds them.
        popular_apps1.setWeightSum(0);
        popular_apps2=findViewById(R.id.popular_apps2);
        popular_apps2.setWeightSum(0);
        // no_trending_apps must hold a decimal integer, or parseInt throws NumberFormatException;
        // zero or a negative count leaves both rows empty.
        int noft=Integer.parseInt(prf.getString("no_trending_apps"));
        for(int i=1;i<=noft;i++) {
            View trend_item = LayoutInflater.from(this).inflate(R.layout.trend_item_layout, null);
           // The listener reads the package from the clicked item's own title view, so each item
           // opens the package stored for its index without capturing i.
           trend_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the package name is kept in the title's content description
                    Apptools.goAppAction(AppLastActivity.this, (String) view.findViewById(R.id.app_name).getContentDescription());
                }
            });
            TextView textView_title = trend_item.findViewById(R.id.app_name);
            textView_title.setText(prf.getString("trend_app_title_"+i));
            textView_title.setContentDescription(prf.getString("trend_app_package_"+i));
            ImageView popular_app_img = trend_item.findViewById(R.id.popular_app_img);
            Picasso.get().load(prf.getString("trend_app_image_"+i)).into(popular_app_img);
            // Items 1 to 3 go in the first row, whose weight sum becomes 1, 2 and then 3; items 4
            // to 6 go in the second row with weight sum i-3, so item 5 sets it to 2. At most six
            // items are shown.
            if(i<=3) {
                popular_apps1.setWeightSum(i);
                popular_apps1.addView(trend_item);
            }
            else if(i>3 && i<=6){
                popular_apps2.setWeightSum(i-3);
                popular_apps2.addView(trend_item);
            }
            trend_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_app));
        }

    }

    private void initView() {
        rate_btn = findViewById(R.id.rate_app_btn);
        home_btn = findViewById(R.id.home_btn);
        share_btn = findViewById(R.id.share_app_btn);
    }

    private void initAction() {
        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRateDialog();
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Apptools.shareAppFunc(getContext());
            }
        });
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the slide sequence at index 0, using the same in/out transition the
                // slider uses between slides.
                Intent intent = new Intent(AppLastActivity.this, ContentPageSliderActivity.class);
                intent.putExtra("INDEX", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.in, R.anim.out);
            }
        });
    }
    /**
     * The wrap-content layout params are copied from the dialog window, but they are applied only
     * after show(), once that window is displayed.
     */
    private void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.main_app_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageButton imageButton = dialog.findViewById(R.id.bt_close);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AppCompatRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        AppCompatButton submit_rate=dialog.findViewById(R.id.bt_submit_rate);
        submit_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A rating strictly above 3, such as 3.5 or 4 stars, opens the store rating
                // through Apptools.rateApp; 3 or below shows the thank-you dialog instead. Both
                // branches dismiss this dialog first.
                if(ratingBar.getRating()>3){
                    dialog.dismiss();
                    Apptools.rateApp(AppLastActivity.this);

                }else {
                    dialog.dismiss();
                    showThankDialog();
                }

            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * Uses the same window sizing as the rating dialog; its only control closes it.
     */
    private void showThankDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_confirm_inf);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton close_btn = dialog.findViewById(R.id.bt_close);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Returns this activity for the share listener, where a bare this would refer to the anonymous
     * listener.
     */
    public Activity getContext() {
        return this;
    }

}
