/*
 * Screen-size helpers based on the resources' display metrics.
 */
package com.garbera.polymer.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Resources resources, int dp) {
        // applyDimension multiplies dp by the screen density; rounding gives, e.g., 12 dp at
        // density 1.5 → 18 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
