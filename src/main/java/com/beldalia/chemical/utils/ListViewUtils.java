/*
 * Holds an Android Context given at construction and has no other state or behavior.
 */
package com.beldalia.chemical.utils;

import android.content.Context;

public class ListViewUtils {

    private Context context;
    public ListViewUtils(Context context) {
        this.context = context;
    }

}
