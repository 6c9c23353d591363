/*
 * Small string helpers: an emptiness test and a compact count label.
 */
package com.garbera.polymer.util;

import java.text.DecimalFormat;

public class FormatUtils {

    public static boolean isEmpty(final String str) {
        return str == null || "".equals(str);
    }

    public static String formatCount(int count) {
        String reCount;
        // From 10000 up, counts are shown in tens of thousands with one decimal. For example,
        // 12345 gives 1.2345 and prints "1.2w", and 10000 prints "1w". 9999 stays "9999".
        if (count > 9999) {
            DecimalFormat df = new DecimalFormat("#.#");
            reCount = df.format(count / (double) 10000) + "w";
        } else {
            reCount = String.valueOf(count);
        }
        return reCount;
    }

}
