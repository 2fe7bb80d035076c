/*
 * Keeps one static context so later lookups need none. setContext must have run first, or
 * getResources throws on the null field. It stores the application context, which outlives the
 * activity that passes it in.
 */
package com.Bribevo.driver.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Gives code without a context the app's resources. The program hands it the app's context when
 * it starts.
 */
public class NC {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }
}
