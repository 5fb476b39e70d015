/*
 * Entry screen that fetches a remote JSON configuration and copies every top-level key into the
 * shared preferences before moving on. onCreate checks connectivity first and starts the getJSData
 * task only when connected, so an offline launch stays on the splash with no further step. On
 * success, onPostExecute waits two seconds on a Timer, and setApp then sets the ShowAllAds flag
 * from the install source and opens AppIntroActivity. On a download or parse failure, a snackbar
 * appears and the activity finishes after five seconds.
 */
package com.Elvinia.whosdaddys.casteleynuseri;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.Elvinia.whosdaddys.R;
import com.Elvinia.whosdaddys.casteleynmytools.Apptools;
import com.Elvinia.whosdaddys.casteleynmytools.PrefManager;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private static final int LOADING_DURATION = 10000;
    /**
     * Sampled once in onCreate; it decides whether the config download starts at all.
     */
    private boolean gibtIsConnection;
    private PrefManager pref;

    public SplashActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gibtIsConnection = Apptools.isAppConnected(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setTranslucentStatus();
        }

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_splash);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        this.pref = new PrefManager(this.getApplicationContext());
        if (this.gibtIsConnection) {
            new getJSData().execute();
        }

    }

    /**
     * When GPOnlyTraffic is "true", ads are enabled only if Apptools.getAppStoreSRC returns "GP";
     * any other stored value enables them unconditionally. It reads values written by the download
     * task, so it runs only after that task has succeeded.
     */
    private void checkAppSource() {
        String appsource = Apptools.getAppStoreSRC(this);
        if (this.pref.getString("GPOnlyTraffic").equals("true")) {
            Log.d("installSRC", "onCreate: " + appsource);
            if (appsource.equals("GP")) {
                this.pref.setBoolean("ShowAllAds", true);
            } else {
                this.pref.setBoolean("ShowAllAds", false);
            }
        } else {
            this.pref.setBoolean("ShowAllAds", true);
        }

    }

    private void setTranslucentStatus() {
        Window window = this.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // The translucent-status bit is ORed into the existing flags, so the other window flags
        // are kept.
        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
    }

    /**
     * Runs on the Timer thread two seconds after a successful download, then leaves the splash so
     * that back does not return to it.
     */
    private void setApp() {
        Apptools.isOriginalApp();
        this.checkAppSource();
        Intent intent = new Intent(this, AppIntroActivity.class);
        this.startIntent(intent);
        this.overridePendingTransition(R.anim.intro, R.anim.exit);
        this.finish();
    }

    private void startIntent(Intent intent) {
        // CLEAR_TOP removes any activities above an existing AppIntroActivity instance in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.finish();
    }

    private void remoteAdsInit(String name, String val) {
        Log.d("fistAdsInit", "fistAdsInit: " + name + " value= " + val);
        // Each remote value is stored as a string under its JSON key, overwriting any earlier
        // value with the same key.
        this.pref.setString(name, val);
    }

    @SuppressLint({"StaticFieldLeak"})
    private class getJSData extends AsyncTask<String, Integer, String> {
        private getJSData() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Downloads the remote JSON config and stores every key in the preferences
        protected String doInBackground(String... str) {
            try {
                // The address is kept Base64-encoded and decoded to a UTF-8 string at run time.
                byte[] data = Base64.decode("aHR0cHM6Ly9jY3V0YWR2aWNlYXBwLmdpdGh1Yi5pby93aG9zZGFkZHk0Ni5qc29u", Base64.DEFAULT);
                String posturl = new String(data, StandardCharsets.UTF_8);
                String output = Jsoup.connect(posturl).ignoreContentType(true).execute().body();
                // The body must be a JSON object; getString turns numbers and booleans into their
                // text, so flags and counts arrive as strings that the other screens compare with
                // "true" or parse. If parsing fails partway through, the keys already stored stay
                // in the preferences.
                JSONObject jsonobj = new JSONObject(output);
                Iterator<String> keys = jsonobj.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    SplashActivity.this.remoteAdsInit(key, jsonobj.getString(key));
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                // This runs on the background thread, so the snackbar is made on the main thread.
                // On failure the splash closes after 5 seconds and onPostExecute schedules nothing.
                SplashActivity.this.runOnUiThread(() -> {
                    Snackbar snackbar = Snackbar.make(SplashActivity.this.findViewById(android.R.id.content), "No internet connection, please check your connection", Snackbar.LENGTH_LONG);
                    snackbar.setAction("No action", null).setDuration(5000).show();
                });
                new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::finish, 5000L);
                return null;
            }

            // An empty string tells onPostExecute that the download succeeded; null marks failure.
            return "";
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On failure, the delayed finish already posted in doInBackground ends the activity,
            // so nothing is scheduled here.
            if (result == null) {
                return;
            }
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    SplashActivity.this.setApp();
                    // The timer is cancelled after its single run so that its thread ends.
                    timer.cancel();
                }
            }, 2000L);
        }
    }
}
