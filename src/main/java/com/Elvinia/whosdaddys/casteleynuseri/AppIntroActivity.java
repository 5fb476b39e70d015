/*
 * Runs the intro screen, driven by string and boolean settings read from PrefManager: an optional
 * description, optional ads, a row of trending apps and an optional update prompt. The start
 * button leads to AppLanguageSettingsActivity. The rate button opens a star dialog that leads
 * either to the store rating or to a thank-you dialog. An update opens the Play Store page, or
 * with a direct link asks for storage permission, shows a progress dialog and runs
 * DownloadFileFromURL. That task feeds ProgressValue and hands the finished file to AppInstaller.
 * The permission callback re-enters checkUpdate, so every request returns the user to the same
 * prompt.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AppIntroActivity extends AppCompatActivity {

    /**
     * Filled by initView and read by initAction, so initView has to run first or the listeners
     * would be set on null.
     */
    private View start_btn,rate_btn,share_btn,privacy_btn;
    private static final String TAG = "AppIntroActivity";
    /**
     * Created in onCreate before initView, initAction, setTrendingApps and checkUpdate, all of
     * which read settings from it.
     */
    private PrefManager pref;
    /**
     * Assigned only when initProgressBarLayout inflates the download dialog. ProgressValue writes
     * to these two fields, so that dialog must exist before the first progress update arrives.
     */
    private ProgressBar progress_bar_progress;
    private TextView text_view_progress_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_intr);

        // Must come before every call below, since each of them reads pref.
        pref = new PrefManager(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.hide();

        initView();
        initAction();

        // Ads are gated by a boolean setting, while every other switch on this screen is a string
        // compared with "true".
        if (pref.getBoolean("ShowAllAds")) {
            loadAds();
        }

        setTrendingApps();
        checkUpdate();
    }

    // ---------- LOAD AD'S ----------
        private void loadAds(){
            AdverClass.loadAdInter(AppIntroActivity.this);
            AdverClass.loadNativeAd(findViewById(R.id.native_ads_container),this);
        }

    // ---------- END BLOCK ----------

    // ---------- LOAD TRENDS ----------
    private void setTrendingApps() {

        // Any value other than the exact string "true" leaves the section as the layout defines it
        // and skips all the work below.
        if (!pref.getString("trending_apps_enable").equals("true")) {
            return;
        }

        findViewById(R.id.popularappstext).setVisibility(View.VISIBLE);

        LinearLayout popular_apps1 = findViewById(R.id.popular_apps1);
        // Each row's weight sum starts at 0 and is raised to the number of items added so far, so
        // added items share the row width evenly.
        popular_apps1.setWeightSum(0);

        LinearLayout popular_apps2 = findViewById(R.id.popular_apps2);
        popular_apps2.setWeightSum(0);

        // Keys are numbered from 1 to match trend_app_title_1, trend_app_package_1 and so on. The
        // bound is parsed from a string on every pass, so a non-numeric value throws here.
        for (int i = 1; i <= Integer.parseInt(pref.getString("no_trending_apps")); i++) {
            View trendView = LayoutInflater.from(this).inflate(R.layout.trend_item_layout, null);
            trendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads back the package that was stored as the content description of the
                    // name view, so the listener needs no captured index.
                    Apptools.goAppAction(AppIntroActivity.this, (String) view.findViewById(R.id.app_name).getContentDescription());
                }
            });

            TextView app_name = trendView.findViewById(R.id.app_name);
            app_name.setText(pref.getString("trend_app_title_" + i));
            // The package rides in the content description so the shared click listener above can
            // recover it from the clicked view alone.
            app_name.setContentDescription(pref.getString("trend_app_package_" + i));

            ImageView image = trendView.findViewById(R.id.popular_app_img);

            Picasso.get().load(pref.getString("trend_app_image_" + i)).into(image);

            // With a count of 5, items 1–3 go to the first row (weight sum 3) and items 4–5 to the
            // second (weight sum 2). Items past the sixth are inflated but added to neither row.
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

        start_btn = findViewById(R.id.play_btn);
        rate_btn = findViewById(R.id.rate_app_btn);
        share_btn = findViewById(R.id.share_app_btn);
        TextView intro_desc_app = findViewById(R.id.intro_desc);

        if (pref.getString("Desc_intro_enable").equals("true")){
            intro_desc_app.setText(pref.getString("Desc_intro"));
        }
    }

    private void initAction() {

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppIntroActivity.this, AppLanguageSettingsActivity.class));
                overridePendingTransition(R.anim.in,R.anim.out);
            }
        });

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
    }
    // ---------- END BLOCK ----------

    // ---------- EXTRA / ... BLOCK ----------
        private void showRateDialog() {
            // Builds a titleless, cancelable dialog from main_app_dialog, with a close button and
            // a rating bar whose submit button picks the follow-up.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.main_app_dialog);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The window attributes are copied before show(), but the wrap-content size is only
            // applied to the window after show() below.
            lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ImageButton bt_close = dialog.findViewById(R.id.bt_close);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            final AppCompatRatingBar rating_bar = dialog.findViewById(R.id.rating_bar);

            AppCompatButton bt_submit = dialog.findViewById(R.id.bt_submit_rate);
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only 4 or more stars lead to the store rating. A rating of 3 or lower, half
                    // stars included, gets the thank-you dialog instead.
                    if (rating_bar.getRating() > 3) {
                        dialog.dismiss();
                        Apptools.rateApp(AppIntroActivity.this);
                    } else {
                        dialog.dismiss();
                        showThankDialog();
                    }
                }
            });

            dialog.show();
            dialog.getWindow().setAttributes(lp);
        }
        private void showThankDialog() {
            // Same titleless wrap-content setup as the rate dialog, but with a single close
            // button.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_app_confirm_inf);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
    // ---------- END BLOCK ----------

    // ---------- UPDATE APP ----------
        private void checkUpdate() {

            // The prompt is built and shown only when update_active is exactly "true". The title
            // and message come straight from the settings.
            if (!pref.getString("update_active").equals("true")) {
                return;
            }

            final View checkUpdateView = getLayoutInflater().inflate(R.layout.update_app_message_layout, null);
            final TextView updateTITLE = checkUpdateView.findViewById(R.id.update_text_view_title);
            final TextView updateMSG = checkUpdateView.findViewById(R.id.update_text_view_updates);
            updateTITLE.setText(pref.getString("updateTITLE"));
            updateMSG.setText(pref.getString("updateMSG"));

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Install Update")
                    .setView(checkUpdateView)
                    .setPositiveButton(getResources().getString(R.string.casteleyndownload_now), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // This one setting is used as the download address when
                            // updateDIRECTLINK is "true" and as the store package id otherwise.
                            String appPackageName = pref.getString("updatePACKAGENAME");
                            if (pref.getString("updateDIRECTLINK").equals("true")) {
                                // Both storage permissions must already be granted. Otherwise they
                                // are requested with request code 0, and nothing is downloaded on
                                // this click.
                                if (ContextCompat.checkSelfPermission(AppIntroActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppIntroActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                    initProgressBarLayout();
                                    // Parameter 0 is the address and parameter 1 is the file name:
                                    // the app name, then "- Player-", then today's date as
                                    // day-month-year, then ".apk".
                                    new DownloadFileFromURL().execute(appPackageName, getString(R.string.app_name) + "- Player-" + dateFormat.format(new Date()) + ".apk");
                                } else
                                    ActivityCompat.requestPermissions(AppIntroActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            } else {
                                // setPackage limits the intent to the Play Store app instead of
                                // letting any handler of the web link take it.
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setPackage("com.android.vending");
                                startActivity(goToMarket);
                            }

                            // A direct download closes the screen itself once it is done.
                            if (pref.getString("force_update").equals("true") && !pref.getString("updateDIRECTLINK").equals("true")) {
                                finish();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.casteleyncancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            // With force_update set, declining closes the intro screen, so the
                            // user cannot get past a forced update through this button.
                            if (pref.getString("force_update").equals("true")) {
                                finish();
                            }
                        }
                    }).setCancelable(true).setIcon(R.mipmap.ic_launcher);
            AlertDialog updateDialog = alertDialog.create();
            updateDialog.show();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The storage permission was asked for by the update dialog: show it again.
            checkUpdate();
        }

        /**
         * The dialog cannot be dismissed by back or outside taps. Its only button, Exit, finishes
         * the activity.
         */
        private void initProgressBarLayout() {
            final View progressLayout = getLayoutInflater().inflate(R.layout.download_barprogress__main, null);
            progress_bar_progress = progressLayout.findViewById(R.id.progress_bar_progress);
            text_view_progress_progress = progressLayout.findViewById(R.id.text_view_progress_progress);
            final AlertDialog.Builder progressDialogBuilder = new AlertDialog.Builder(this).setTitle(R.string.casteleyndownloading).setView(progressLayout).setNegativeButton(getResources().getString(R.string.casteleynexit), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }).setCancelable(false).setIcon(R.mipmap.ic_launcher);
            AlertDialog progressDialog = progressDialogBuilder.create();
            progressDialog.show();
        }

        class DownloadFileFromURL extends AsyncTask<String, String, String> {
            /**
             * Holds the saved file's path only after a fully successful download. It stays null on
             * any failure, which is the signal onPostExecute checks.
             */
            private String file_url = null;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            /**
             * True only when the path exists and is a directory; a plain file at that path counts
             * as missing.
             */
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

                    // getContentLength gives -1 when the server sends no length, which is why
                    // progress below is only published for a positive length.
                    int lenghtOfFile = conection.getContentLength();

                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    // Files go into a folder named after the app at the root of external storage.
                    String path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name);

                    if (!dir_exists(path)) {
                        File new_folder = new File(path);
                        // mkdirs also creates any missing parent folders. The result of either
                        // call is not checked, so a failure only shows up when the output stream
                        // opens.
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
                        // Example: after 512 of 2048 bytes, 512*100/2048 gives 25. total is a
                        // long, so the multiplication does not overflow on large files.
                        if (lenghtOfFile > 0)
                            publishProgress("" + (int)((total * 100) / lenghtOfFile));

                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();

                    // Reached only after every chunk has been written and both streams closed. Any
                    // exception skips this line and leaves file_url null.
                    file_url = path + "/" + file_name;
                }
                catch (Exception e)
                {

                }
                // The result is always null; the outcome travels through the file_url field
                // instead.
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress)
            {
                // Progress crosses threads as a string and is parsed back to an int on the UI
                // thread.
                ProgressValue(Integer.parseInt(progress[0]));
            }

            @Override
            protected void onPostExecute(String result)
            {
                if (file_url == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casteleyndownload_error), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.casteleyndownload_successed), Toast.LENGTH_LONG).show();
                    // On success the file is passed to the installer and the intro screen closes.
                    // On failure only the error toast is shown and the screen stays open.
                    AppInstaller.with(AppIntroActivity.this).from(file_url).install();
                    finish();
                }
            }
        }

        /**
         * Moves the bar to the percentage and labels it, for example "Downloading : 25%".
         */
        public void ProgressValue(Integer progressValue) {
            progress_bar_progress.setProgress(progressValue);
            text_view_progress_progress.setText("Downloading : " + progressValue + "%");
        }

        /**
         * Gives the outer activity to the share button's listener, where a plain this would be the
         * anonymous listener.
         */
        public Activity getContext() {
            return AppIntroActivity.this;
        }
    // ---------- END BLOCK ----------
}
