/*
 * Finishes the given activity, then halts the whole process with status 0, so the finish never
 * gets the chance to complete normally and run never returns.
 */
package tasks;

import android.app.Activity;

/** Ends the app after the exit dialog: finishes the screen and the process. */
public final class ExitAppTask implements Runnable {
    public final Activity activity;

    public ExitAppTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
