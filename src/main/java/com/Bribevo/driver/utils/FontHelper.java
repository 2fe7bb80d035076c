/*
 * Sets the sans serif typeface on the view itself when it is a TextView, otherwise on every
 * TextView below it, depth first. Unlike Colorchange, it also accepts a single view rather than
 * only a group.
 */
package com.Bribevo.driver.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a view and every TextView within it the app's typeface, the platform's sans serif.
 */
public class FontHelper {

    public static void applyFont(Context context, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.SANS_SERIF);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(context, group.getChildAt(i));
            }
        }
    }
}
