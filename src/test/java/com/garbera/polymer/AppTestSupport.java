/*
 * Test support shared by the app tests. One stub API server runs for the whole test run, and the
 * app is pointed at it through a system property. resetApp clears the database, bus and preference
 * singletons so each test starts from nothing. waitFor drives Robolectric's main looper and clock
 * until an asynchronous server answer has been handled.
 */
package com.garbera.polymer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.database.DatabaseHelper;
import com.garbera.polymer.util.PrefsManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the stub API server and points the app at it; gives each test a fresh database, bus and
 * preferences, which the app keeps in singletons.
 */
public class AppTestSupport {

    /**
     * Null while stopped; startServer only starts a server when this is null.
     */
    private static HttpServer server;
    /**
     * Still 0 on the first start; afterwards it holds the bound port, so a restart after
     * stopServer comes back on the same port and the URL property stays right.
     */
    private static int port;

    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(port, ApiServer.DATA_FILE);
            port = server.getAddress().getPort();
            System.setProperty("polymer.api.url", "http://127.0.0.1:" + port + "/");
        }
    }

    /**
     * Stops at once; tests that call this must call startServer again afterwards.
     */
    public static void stopServer() {
        server.stop(0);
        server = null;
    }

    public static void resetApp() throws Exception {
        startServer();
        // Clears the static field named instance on each class, dropping state that earlier tests
        // left there.
        for (Class<?> singleton : new Class<?>[] {DatabaseHelper.class, RxBus.class, PrefsManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Server answers arrive through Schedulers.io() and the main looper: run the looper a task at
     * a time, its clock a millisecond a step, until they came. (Pull-to-refresh's scroller posts
     * itself until its time is up, so a looper idled without a moving clock never ends.)
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 5000 rounds, about 5 seconds of test clock, before the final assertion fails.
        for (int i = 0; i < 5000 && !condition.getAsBoolean(); i++) {
            // The real sleep gives the io thread time to get the answer.
            Thread.sleep(1);
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            // At most 10 queued tasks a round, so tasks that post themselves again still let the
            // clock move.
            for (int task = 0; task < 10 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
