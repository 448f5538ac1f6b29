package androidx.core.view.inputmethod;

import android.app.Activity;

/** Ends the app after the exit dialog: finishes the screen and the process. */
public final class a_2 implements Runnable {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
