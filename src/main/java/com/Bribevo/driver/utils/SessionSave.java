/*
 * Stores and reads driver values as strings in the private "session" preferences file.
 */
package com.Bribevo.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session values of the driver, kept in the app's SharedPreferences.
 */
public class SessionSave {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static void saveSession(String key, String value, Context context) {
        // apply writes to disk later, but the value in memory changes at once, so a getSession
        // straight after sees it.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns an empty string when nothing was saved under the key.
     */
    public static String getSession(String key, Context context) {
        return preferences(context).getString(key, "");
    }
}
