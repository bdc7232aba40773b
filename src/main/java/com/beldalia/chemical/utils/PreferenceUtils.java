/*
 * Wraps one named, private SharedPreferences file. It reads strings with a default value and
 * writes or removes keys with a synchronous commit.
 */
package com.beldalia.chemical.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private String filename;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor shareEditor;
    private PreferenceUtils preferenceUtils=null;

    public PreferenceUtils(Context context, String name){
        this.filename=name;
        sharedPreferences=context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A single Editor is kept for the object's lifetime and reused by every write.
        shareEditor=sharedPreferences.edit();
    }

    public String getStringParam(String key){
        // A missing key yields an empty string.
        return getStringParam(key,"");
    }

    public String getStringParam(String key, String def){
        return sharedPreferences.getString(key,def);
    }

    public void saveParam(String key, String value){
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        shareEditor.putString(key,value).commit();
    }

    public void remove(String key) {
        shareEditor.remove(key).commit();
    }

}
