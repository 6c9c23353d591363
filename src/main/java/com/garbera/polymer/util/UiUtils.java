/*
 * Static UI helpers for coloring search hits inside result text and for showing or hiding the soft
 * keyboard.
 */
package com.garbera.polymer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.polymer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    private static final Pattern ENTITY_PATTERN = Pattern.compile(".*&\\S;.*");
    private static final long startTime = System.currentTimeMillis();

    private static StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    private static ForegroundColorSpan defaultColorSpan = new ForegroundColorSpan(0xff111111);

    /**
     * Highlight text when search text hit
     *
     * @param response content
     * @param search   search text
     * @param context  able to get resource
     * @return SpannableString highlighted
     */
    public static SpannableString highlightText(String response, String search, Context context) {
        // The span string is created before the try, so it is still returned if color lookup or
        // matching fails. It then keeps whatever spans were already set.
        SpannableString src = new SpannableString(response);
        try {
            int mc = context.getResources().getColor(R.color.app_pink);
            if (search != null && search.length() > 0) {
                int len = search.length();
                // Each search character is matched on its own, not as a phrase. For example,
                // searching "ab" in "abcab" colors indices 0 and 3, then 1 and 4. Matching is
                // case-sensitive.
                for (int i = 0; i < len; i++) {
                    // Pattern.quote keeps characters such as '.' or '*' literal.
                    Pattern p = Pattern.compile(Pattern.quote(String.valueOf(search.charAt(i))));
                    Matcher m = p.matcher(src);
                    while (m.find()) {
                        int s = m.start();
                        int e = m.end();
                        // A fresh span is needed for each hit, because setting an existing span
                        // object again only moves it to the new range.
                        src.setSpan(new ForegroundColorSpan(mc), s, e, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
        }
        return src;
    }

    public static void showKeyboard(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(Context ctx, View view) {
        // With no view given, the Activity's focused view supplies the window token. A
        // non-Activity context, or nothing focused, makes the call a no-op.
        if (view == null && ctx instanceof Activity) {
            view = ((Activity) ctx).getCurrentFocus();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
