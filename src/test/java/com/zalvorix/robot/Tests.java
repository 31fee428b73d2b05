package com.zalvorix.robot;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

public final class Tests {
    /**
     * Runs the UI thread's queue until the condition holds, while work off the UI thread goes on.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
