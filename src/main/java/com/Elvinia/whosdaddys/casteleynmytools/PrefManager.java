/*
 * Thin wrapper over one SharedPreferences file. Setters and remove commit synchronously through a
 * single Editor created in the constructor, so each write is stored before the call returns.
 * Getters handle a missing key differently: booleans default to true, ints to 0, and strings to ""
 * rather than null.
 */
package com.Elvinia.whosdaddys.casteleynmytools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;

public class PrefManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "status_app";
    public PrefManager(Context context){
        this._context = context;
        // A MODE_PRIVATE file, shared by every PrefManager instance in the app.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public void setBoolean(String pref_name, Boolean pref_data ){
        editor.putBoolean(pref_name, pref_data);
        editor.commit();
    }
    public void setString(String pref_name, String pref_data ){
        editor.putString(pref_name, pref_data);
        editor.commit();
    }
    public void setInt(String pref_name, int pref_data ){
        editor.putInt(pref_name, pref_data);
        editor.commit();
    }
    public boolean getBoolean(String pref_name){
        // A missing key reads as true, so a flag that was never stored counts as on.
        return pref.getBoolean(pref_name, true);
    }
    public void remove(String pref_name){
        if(pref.contains(pref_name)){
            editor.remove(pref_name);
            editor.commit();
        }
    }
    public String getString(String pref_name){
        if(pref.contains(pref_name)){
            return pref.getString(pref_name, null);
        }
        // AdverClass calls equals on the result, which works for an absent key because this
        // returns "" instead of null.
        return "";
    }
    public int getInt(String pref_name) {
        return pref.getInt(pref_name, 0);
    }

    public static String stripeHtml(String html) {
        // The two-argument fromHtml exists from API 24 (N). Older versions fall back to the
        // one-argument form, and both results are returned as plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }
}
