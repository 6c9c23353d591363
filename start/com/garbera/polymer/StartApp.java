/*
 * Runs the app against a loopback JSON server and reports the main screen. The server's URL is put
 * in the polymer.api.url system property before any activity is built. The splash runs until it
 * starts its next activity, and MainActivity is built from that intent. Once the category tabs and
 * the room list are filled and laid out, their texts and a drawing of the window are collected.
 */
package com.garbera.polymer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.polymer.ui.activity.MainActivity;
import com.garbera.polymer.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Starts the app: the API server replacement on loopback (port: -Dapi.port, a free one by
 * default), then the launcher activity under Robolectric as the host. It prints what the main
 * screen shows and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port is read back from the bound address, so with the default 0 the URL carries the
        // port the system picked, not 0.
        int port = ApiServer.start(Integer.getInteger("api.port", 0), ApiServer.DATA_FILE).getAddress().getPort();
        System.setProperty("polymer.api.url", "http://127.0.0.1:" + port + "/");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused under Robolectric, so only work posted on it, delayed by up to
        // two seconds, runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The strip's first child holds one TextView per tab, which the tab loop below casts each
        // child to.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.category_strip)).getChildAt(0);
        final RecyclerView rooms = main.findViewById(R.id.rv_list);
        // Items in the adapter are not child views until a layout pass, so the condition also
        // waits for no pending layout.
        AppTestSupport.waitFor(() -> tabs.getChildCount() > 0 && rooms.getAdapter().getItemCount() > 0
                && !rooms.isLayoutRequested());

        StringBuilder screen = new StringBuilder("\n== API server on " + System.getProperty("polymer.api.url"));
        screen.append("\n== splash finished: ").append(splash.isFinishing());
        screen.append("\n== title: ").append(((TextView) main.findViewById(R.id.tv_header_title)).getText());
        screen.append("\n== tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            screen.append(" [").append(((TextView) tabs.getChildAt(i)).getText()).append(']');
        }
        screen.append("\n== rooms of the first tab:");
        // getChildCount counts only the room views laid out in the list, not every item in the
        // adapter.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            View room = rooms.getChildAt(i);
            screen.append("\n   ").append(((TextView) room.findViewById(R.id.tv_room_name)).getText())
                    .append(" | ").append(((TextView) room.findViewById(R.id.tv_room_hostname)).getText())
                    .append(" | ").append(((TextView) room.findViewById(R.id.tv_room_visitor_num)).getText());
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The class's native graphics mode makes draw put real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.append("\n== saved target/main-screen.png\n");
        System.out.println(screen);
    }
}
