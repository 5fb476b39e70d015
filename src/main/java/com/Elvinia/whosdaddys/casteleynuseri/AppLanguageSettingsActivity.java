/*
 * Runs the language screen: it hides the action bar, sets itself as click listener on each direct
 * child of language_list, and shows the optional description, ads and trending apps in the same
 * way the intro screen does. Any language entry opens AppPrivacyActivity with INDEX 0.
 * DownloadFileFromURL fetches a file into an app-named folder on external storage, reports
 * percentages through ProgressValue and passes the saved file to AppInstaller before finishing the
 * activity.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.Elvinia.whosdaddys.R;
import com.Elvinia.whosdaddys.casteleynmytools.AdverClass;
import com.Elvinia.whosdaddys.casteleynmytools.AppInstaller;
import com.Elvinia.whosdaddys.casteleynmytools.Apptools;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AppLanguageSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "AppIntroActivity";
    private PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lang);
        // Created before initView, loadAds and setTrendingApps, which all read settings from it.
        pref = new PrefManager(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        Apptools.isOriginalApp();
        initView();

        if (pref.getBoolean("ShowAllAds")) {
            loadAds();
        }

        setTrendingApps();

    }

    // ---------- LOAD AD'S ----------
    private void loadAds(){
        AdverClass.loadAdInter(AppLanguageSettingsActivity.this);
        AdverClass.loadNativeAd(findViewById(R.id.native_ads_container),this);
    }

    // ---------- END BLOCK ----------

    // ---------- LOAD TRENDS ----------
    private void setTrendingApps() {

        // Only the exact string "true" shows the trending section; any other value skips all the
        // work below.
        if (!pref.getString("trending_apps_enable").equals("true")) {
            return;
        }

        findViewById(R.id.popularappstext).setVisibility(View.VISIBLE);

        LinearLayout popular_apps1 = findViewById(R.id.popular_apps1);
        popular_apps1.setWeightSum(0);

        LinearLayout popular_apps2 = findViewById(R.id.popular_apps2);
        popular_apps2.setWeightSum(0);

        // Items are numbered from 1 to match the trend_app_*_1 keys, and the parsed count is
        // re-read on every pass.
        for (int i = 1; i <= Integer.parseInt(pref.getString("no_trending_apps")); i++) {
            View trendView = LayoutInflater.from(this).inflate(R.layout.trend_item_layout, null);
            trendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The package comes back from the content description set a few lines below,
                    // so one listener shape serves every item.
                    Apptools.goAppAction(AppLanguageSettingsActivity.this, (String) view.findViewById(R.id.app_name).getContentDescription());
                }
            });

            TextView app_name = trendView.findViewById(R.id.app_name);
            app_name.setText(pref.getString("trend_app_title_" + i));
            app_name.setContentDescription(pref.getString("trend_app_package_" + i));

            ImageView image = trendView.findViewById(R.id.popular_app_img);

            Picasso.get().load(pref.getString("trend_app_image_" + i)).into(image);


            // With a count of 4, items 1–3 fill the first row (weight sum 3) and item 4 starts the
            // second (weight sum 1). Items past the sixth join neither row.
            if (i <= 3) {
                popular_apps1.setWeightSum(i);
                popular_apps1.addView(trendView);
            } else if (i <= 6) {
                popular_apps2.setWeightSum(i - 3);
                popular_apps2.addView(trendView);
            }

            trendView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_app));
        }
    }
    // ---------- END BLOCK ----------

    // ---------- OUR MAIN VIEW BLOCK ----------
    private void initView() {

        TextView intro_desc_app = findViewById(R.id.intro_desc);
        ViewGroup language_list = findViewById(R.id.language_list);
        // Only direct children are wired. An entry nested inside another group would get no
        // listener unless its parent is a direct child.
        for (int i = 0; i < language_list.getChildCount(); i++) {
            language_list.getChildAt(i).setOnClickListener(this);
        }

        if (pref.getString("Desc_intro_enable").equals("true")){
            intro_desc_app.setText(pref.getString("Desc_intro"));
        }
    }
    // ---------- END BLOCK ----------

    // ---------- EXTRA / ... BLOCK ----------
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    // ---------- END BLOCK ----------

    @Override
    public void onClick(View view) {

        // The clicked view is not inspected, so every language entry starts the same screen with
        // INDEX 0.
        startActivity(new Intent(AppLanguageSettingsActivity.this, AppPrivacyActivity.class).putExtra("INDEX",0));
        overridePendingTransition(R.anim.in,R.anim.out);
    }

    public void ProgressValue(Integer progressValue) {

    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Set only after a complete download. Null tells onPostExecute to show the error toast.
         */
        private String file_url = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        public boolean dir_exists(String dir_path) {
            boolean ret = false;
            File dir = new File(dir_path);
            if(dir.exists() && dir.isDirectory())
                ret = true;
            return ret;
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            try
            {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                int lenghtOfFile = conection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The target is a folder named after the app at the root of external storage,
                // created below when missing.
                String path = Environment.getExternalStorageDirectory().toString() + "/" +  getResources().getString(R.string.app_name);

                if (!dir_exists(path)) {
                    File new_folder = new File(path);
                    new_folder.mkdirs();
                    new_folder.mkdir();
                }

                String file_name = f_url[1];

                OutputStream output = new FileOutputStream(path + "/" + file_name);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1)
                {
                    total += count;
                    // Example: 512 of 2048 bytes gives 512*100/2048 = 25. total is a long, so
                    // large files do not overflow the product.
                    publishProgress("" + (int)((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                // Skipped whenever any step above throws, which leaves file_url null.
                file_url = path + "/" + file_name;
            }
            catch (Exception e)
            {

            }
            // Always null; the outcome is carried by file_url.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress)
        {
            ProgressValue(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (file_url == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.casteleyndownload_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.casteleyndownload_successed), Toast.LENGTH_LONG).show();
                // On success the installer gets the saved path and the activity finishes. On
                // failure the screen stays open after the toast.
                AppInstaller.with(AppLanguageSettingsActivity.this).from(file_url).install();
                finish();
            }
        }
    }
}
