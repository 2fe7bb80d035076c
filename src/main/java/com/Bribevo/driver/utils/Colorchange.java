/*
 * Walks a view group depth first and sets the colour on every TextView, Button and EditText
 * included, at any depth. The group's own colour is left alone, and a TextView's children are not
 * visited.
 */
package com.Bribevo.driver.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Bribevo.driver.R;

/**
 * Gives every TextView within a group, nested groups included, the app's text colour.
 */
public class Colorchange {

    public static void ChangeColor(ViewGroup group, Context context) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(context.getResources().getColor(R.color.black));
            } else if (child instanceof ViewGroup) {
                ChangeColor((ViewGroup) child, context);
            }
        }
    }
}
