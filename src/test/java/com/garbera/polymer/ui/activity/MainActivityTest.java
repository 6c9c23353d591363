/*
 * Drives MainActivity against the stub server, whose game list gives four games. The tests check
 * the tabs MainPresenter builds from merged stored and server games, that sites saved from the
 * server replace stored ones, and that a second back press exits only within two seconds.
 */
package com.garbera.polymer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.database.dao.GameDao;
import com.garbera.polymer.database.dao.SiteDao;
import com.garbera.polymer.model.bean.Game;
import com.garbera.polymer.model.bean.Site;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private GameDao gameDao;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        StartupInitializer.initialize();
        gameDao = new GameDao(RuntimeEnvironment.getApplication());
    }

    /**
     * The strip's first child holds one TextView per tab; returns their titles in order.
     */
    public static List<String> tabNames(MainActivity activity) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.category_strip)).getChildAt(0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private void storeGame(String id, String name, int isMygame, int orderId) {
        // Built from JSON because Game has no setters for id or name; the keys match the field
        // names, including lowercase orderid.
        gameDao.saveGame(new Gson().fromJson("{\"iGameId\":\"" + id + "\",\"name\":\"" + name
                + "\",\"isMygame\":" + isMygame + ",\"orderid\":" + orderId + "}", Game.class));
    }

    @Test
    public void gamesFirstSeenBecomeMyGamesInServerOrder() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // All four games are new, so each becomes mine with orders 0 to 3 in server order.
        AppTestSupport.waitFor(() -> tabNames(activity).size() == 4);
        assertEquals(Arrays.asList("英雄联盟", "王者荣耀", "绝地求生", "炉石传说"), tabNames(activity));
        assertEquals(4, gameDao.findAllGames().size());
    }

    @Test
    public void storedGamesKeepTheUsersChoiceAndOrder() throws Exception {
        // g2 is stored as not mine, so it must stay out of the tabs.
        storeGame("g2", "王者荣耀", 0, 0);
        storeGame("g4", "炉石传说", 1, 0);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AppTestSupport.waitFor(() -> tabNames(activity).size() == 3);
        // Stored maximum order is 0, so the start is 1: g4 keeps 0, and the new g1 and g3 get 1
        // and 2, giving this tab order.
        assertEquals(Arrays.asList("炉石传说", "英雄联盟", "绝地求生"), tabNames(activity));
        assertEquals(0, gameDao.findByGameId("g2").getIsMygame());
    }

    @Test
    public void serverDownShowsStoredMyGames() throws Exception {
        storeGame("g3", "绝地求生", 1, 0);
        storeGame("g2", "王者荣耀", 0, 1);
        // With the request failing, onError shows only the stored games marked mine.
        AppTestSupport.stopServer();
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTestSupport.waitFor(() -> tabNames(activity).size() == 1);
            assertEquals(Arrays.asList("绝地求生"), tabNames(activity));
        } finally {
            // Restarted on the same port so later tests find it.
            AppTestSupport.startServer();
        }
    }

    @Test
    public void sitesReplaceTheStoredOnes() throws Exception {
        SiteDao siteDao = new SiteDao(RuntimeEnvironment.getApplication());
        ArrayList<Site> old = new ArrayList<Site>();
        old.add(new Gson().fromJson("{\"iSiteId\":\"old\",\"polyfill\":\"alert(1)\"}", Site.class));
        // A stored site that the server does not send.
        siteDao.saveSites(old);

        Robolectric.buildActivity(MainActivity.class).setup();

        // getPolyfillBySiteId answers an empty string for a site that is not stored.
        AppTestSupport.waitFor(() -> !siteDao.getPolyfillBySiteId("s1").isEmpty());
        assertEquals("document.body.className += ' polymer-room';", siteDao.getPolyfillBySiteId("s1"));
        // The old site is gone, so saving the server's sites replaced the stored set.
        assertEquals("", siteDao.getPolyfillBySiteId("old"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        // After a full two seconds the first press has expired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Treated as a new first press, not an exit.
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Within 1900 ms of the previous press, the second press finishes the activity.
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
