package com.garbera.polymer.util;

import android.content.SharedPreferences;

public class PrefsManager {

    private static PrefsManager instance = null;

    private SharedPreferences prefs;

    public synchronized static PrefsManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(PrefsManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

}
