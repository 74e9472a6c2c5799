package com.nn.web2app;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Lets the app's background threads (AndroidAnnotations, Room, Glide, Retrofit) run, idling the
 * main looper, until the condition holds.
 */
final class Idle {

    static void until(BooleanSupplier condition) throws InterruptedException {
        assertTrue(waitFor(condition));
    }

    /** Gives up after ten seconds, and tells whether the condition holds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }
}
