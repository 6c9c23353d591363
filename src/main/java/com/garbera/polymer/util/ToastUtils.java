/*
 * Shows messages through one shared Toast object, so a new message replaces the current one
 * instead of stacking. The first call creates the Toast with the caller's Context. Every later
 * call reuses it, either re-showing it or swapping its text.
 */
package com.garbera.polymer.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static volatile ToastUtils instance;


    private static String lastMessage = "";
    protected static Toast toast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0 ;


    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class ) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    private ToastUtils() {
    }

    public void show(Context mContext, String message) {
        if (toast == null) {
            synchronized (ToastUtils.class){
                if(toast == null){
                    // lastMessage is not updated here, so a second call with this same text takes
                    // the setText branch below.
                    toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
                    toast.show();
                    currentTime = System.currentTimeMillis();
                }
            }
        } else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                // Re-shows only if the clock moved on at least one millisecond since the previous
                // call.
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    public void show(Context mContext, int id) {
        // Resolves the string resource through the given Context, then takes the text path.
        show(mContext, mContext.getString(id));
    }
}
