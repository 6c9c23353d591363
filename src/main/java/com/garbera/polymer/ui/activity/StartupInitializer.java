/*
 * Sets up the preferences singleton with the application instance; tests call it after clearing
 * that singleton, so it must run before anything reads preferences.
 */
package com.garbera.polymer.ui.activity;

import com.garbera.polymer.common.PolymerApplication;
import com.garbera.polymer.util.PrefsManager;

/**
 * Work done once at start, before the main screen loads images.
 */
public class StartupInitializer {

    public static void initialize() {
        PrefsManager.initializeInstance(PolymerApplication.getInstance());
    }
}
