/*
 * Shared helpers for the Robolectric tests: one stub server kept in a static field for the whole
 * run, a polling loop that advances the main looper, and shortcuts that wait for and open the
 * activities the app starts.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ContentServer;

/** Drives the app under Robolectric against the stub content server. */
public final class Run {
    /**
     * Static, so one server serves every test class in the JVM; it is never stopped here.
     */
    public static ContentServer server;

    /** Starts the stub server once and points the app's content.host setting at it. */
    public static void serve() throws IOException {
        if (server == null) {
            server = ContentServer.start();
        }
        // The property is set on every call, including when the server already exists.
        System.setProperty("content.host", server.baseUrl());
    }

    /** Runs the main looper, its clock and the background work until done holds (20 s at most). */
    public static void until(BooleanSupplier done) {
        // The deadline is wall-clock time, 20,000 ms from the call.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the looper clock 100 ms, so delayed posts fire; the short sleep
            // lets background threads make progress.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity that the app starts. */
    public static Intent next() {
        Intent[] started = new Intent[1];
        // The lambda writes into an array because it cannot assign a local. Each intent taken is
        // removed from the queue, so repeated calls return successive activities.
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity that the intent names, through its whole creation. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The cast is unchecked; if the caller's T does not match the named class, the error
            // shows up where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
