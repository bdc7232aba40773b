/*
 * Holds app-wide static state: a language code that starts as "cn" and changes only through
 * setLang, and a preferences helper built in onCreate.
 */
package com.beldalia.chemical;

import android.app.Application;

import com.beldalia.chemical.utils.PreferenceUtils;

public class CApplication extends Application {
    private static String lang = "cn";

    public static String getLang() {
        return lang;
    }

    public static void setLang(String lang) {
        CApplication.lang = lang;
    }
    /**
     * Null until onCreate runs; it is created before super.onCreate, under the name "searchName".
     */
    public static PreferenceUtils preferenceUtils;

    @Override
    public void onCreate() {
        preferenceUtils = new PreferenceUtils(this, "searchName");
        super.onCreate();
    }
}
