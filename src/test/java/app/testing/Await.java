/*
 * Polls a condition for tests, idling Robolectric's main looper between checks so that results
 * other threads post back reach the main thread.
 */
package app.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waiting for work that other threads (network, Room) hand back to the main looper. */
public final class Await {
    private Await() {
    }

    /** Idles the main looper until the condition holds; fails after five seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so one that already holds returns without
        // idling; each pass sleeps 10 ms to let background threads progress.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) fail("condition never held");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
