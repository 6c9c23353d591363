/*
 * Holds the default SharedPreferences behind a static accessor. initializeInstance must run once
 * with a Context before any getInstance call. Later initialize calls are ignored, so the first
 * Context's preferences stay in use.
 */
package com.garbera.polymer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

    private static PrefsManager instance = null;

    private SharedPreferences prefs;

    public synchronized static void initializeInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager();
            instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public synchronized static PrefsManager getInstance() {
        if (instance == null) {
            // Fails fast instead of returning null, so a missed initialization shows up at the
            // first use.
            throw new IllegalStateException(PrefsManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

}
