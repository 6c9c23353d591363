/*
 * Drives the room detail screen the way a user reaches it: it starts MainActivity, waits for the
 * startup data, taps a row in the first tab's list, and builds RoomDetailActvity from the intent
 * the main screen started. Each test resets the app and reruns StartupInitializer, so the sites
 * and rooms it relies on are fresh every time. No page really loads in a Robolectric WebView, so
 * finishPage calls the web view client's start and finish callbacks by hand. After the finish
 * callback the screen is expected to load its site's polyfill as a javascript: URL. The follow
 * icon and WebviewActivity's settings are covered too.
 */
package com.garbera.polymer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.R;
import com.garbera.polymer.database.dao.RoomDao;
import com.garbera.polymer.database.dao.SiteDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailActvityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from AppTestSupport.resetApp's state followed
        // by a fresh StartupInitializer run.
        AppTestSupport.resetApp();
        StartupInitializer.initialize();
    }

    /**
     * Taps the room at the position in the first tab's list, as the main screen shows it.
     */
    private RoomDetailActvity openRoom(int position) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SiteDao siteDao = new SiteDao(main);
        // The polyfill for site s1 is not present at once. Without this wait the page could finish
        // before any polyfill exists, and the first test would see only the room URL.
        AppTestSupport.waitFor(() -> !siteDao.getPolyfillBySiteId("s1").isEmpty());
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rv_list) != null);
        final RecyclerView list = main.findViewById(R.id.rv_list);
        // Rows are laid out only after the adapter fills, so findViewByPosition returns null until
        // then.
        AppTestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        // The tap goes to the row's ll_game_room view. The intent the main activity started is
        // then taken from its shadow and replayed into a real RoomDetailActvity, so the detail
        // screen gets the same extras the list put in.
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.ll_game_room).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RoomDetailActvity.class, intent).setup().get();
    }

    private static void finishPage(RoomDetailActvity room, String url) {
        WebView webView = room.findViewById(R.id.wv_roomdetail);
        // The client's callbacks are invoked directly because nothing loads on its own under
        // Robolectric.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        // The loading bar must show between the start and finish callbacks and hide after finish.
        assertEquals(View.VISIBLE, room.findViewById(R.id.pb_loading).getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, room.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void aTappedRoomOpensItsPageAndRunsItsSitePolyfill() throws Exception {
        RoomDetailActvity room = openRoom(0);
        WebView webView = room.findViewById(R.id.wv_roomdetail);

        assertEquals("Lucky的直播间", ((TextView) room.findViewById(R.id.tv_header_title)).getText().toString());
        // getLastLoadedUrl reports the most recent loadUrl call; before the finish callback that
        // is the room page itself.
        assertEquals("http://live-one.example/room/1001", shadowOf(webView).getLastLoadedUrl());
        finishPage(room, "http://live-one.example/room/1001");
        // After onPageFinished, the site's polyfill script is loaded as a javascript: URL and
        // becomes the last loaded URL.
        assertEquals("javascript:document.body.className += ' polymer-room';", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aRoomWhoseSiteHasNoPolyfillRunsNothing() throws Exception {
        RoomDetailActvity room = openRoom(1);
        finishPage(room, "http://live-two.example/room/1002");
        // The room at position 1 belongs to a site without a polyfill. The last loaded URL staying
        // the page URL shows that nothing was run after the finish callback.
        assertEquals("http://live-two.example/room/1002",
                shadowOf((WebView) room.findViewById(R.id.wv_roomdetail)).getLastLoadedUrl());
    }

    @Test
    public void theRightIconStoresAndRemovesTheRoom() throws Exception {
        RoomDetailActvity room = openRoom(0);
        ImageView follow = room.findViewById(R.id.iv_header_right);
        RoomDao roomDao = new RoomDao(RuntimeEnvironment.getApplication());
        // getCreatedFromResId tells which drawable resource the icon was set from, so the follow
        // state is checked without comparing bitmaps.
        assertEquals(R.drawable.ic_room_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());

        follow.performClick();
        // The first click stores the room together with its host user, and the icon switches to
        // the followed drawable. The second click deletes the row and restores the icon.
        assertNotNull(roomDao.findRoom("1001"));
        assertEquals("Lucky", roomDao.getAllRooms().get(0).getUser().getNickname());
        assertEquals(R.drawable.ic_room_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());

        follow.performClick();
        assertNull(roomDao.findRoom("1001"));
        assertEquals(R.drawable.ic_room_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void webviewActivityShowsItsPageWithZoomAndJavaScript() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wv_roomdetail);

        // Only the path and query are checked, so the test does not depend on the start of the
        // URL.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/room.html?roomid=10025"));
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
