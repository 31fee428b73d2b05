/*
 * The base for tests that need TaskServer, which starts once before a test class and stops after
 * it. await and layOut let tests wait for background answers and give views a size.
 */
package com.zalvorix.robot;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.TaskServer;

/**
 * Tests that talk to the app's server extend this: the server stand-in runs around them.
 */
public abstract class ServerTest {
    private static TaskServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new TaskServer(TaskServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the UI thread's queue until the condition holds, while work off the UI thread goes on.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds, checking every 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            // Work posted to the UI thread, such as callbacks sent through ThreadGuard, runs only
            // when the test idles the main looper.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Measures and lays the view out on a 1080x1920 screen, so that a list has its rows.
     */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
