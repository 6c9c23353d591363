/*
 * Builds SplashActivity and advances Robolectric's main looper by hand to pin its timing: nothing
 * has started at 1900 ms, and by 2000 ms MainActivity has started and the splash is finishing. It
 * also checks that the start image is set and PrefsManager has its prefs.
 */
package com.garbera.polymer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void showsStartImageThenOpensMainAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNotNull(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable());
        assertNotNull(PrefsManager.getInstance().getPrefs());
        // Idling for 1900 ms and then another 100 ms brackets the delay on the looper's clock; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // getNextStartedActivity removes the intent it returns, so the later call sees only what
        // was started after this point.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
