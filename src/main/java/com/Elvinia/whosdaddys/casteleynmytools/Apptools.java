package com.Elvinia.whosdaddys.casteleynmytools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.Elvinia.whosdaddys.R;

public class Apptools {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static boolean isAppConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "GP" when Google Play installed the app, else the installer's package name ("" when none).
     */
    public static String getAppStoreSRC(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if ("com.android.vending".equals(installer)) {
            return "GP";
        }
        return installer == null ? "" : installer;
    }

    /**
     * True while the app's classes still stand in the package of its own resources, i.e. the
     * app was not repackaged.
     */
    public static boolean isOriginalApp() {
        return Apptools.class.getName().startsWith(R.class.getPackage().getName() + ".");
    }

    public static void goAppAction(Activity activity, String appPackage) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + appPackage)));
    }

    public static void shareAppFunc(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, STORE_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
    }

    public static void rateApp(Activity activity) {
        goAppAction(activity, activity.getPackageName());
    }
}
