/*
 * Deletes everything under the internal and external cache folders on whichever thread runs it,
 * then posts the callback to the main looper so the caller can update UI. The folders themselves
 * are kept, and kind is stored but not consulted.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.app.wallpaper.greetings.Activity.MyApplication;

import java.io.File;

/** Kind 0: empties the app's cache folders on its own thread, then runs the callback on the main thread. */
public final class ClearCacheTask implements Runnable {
    public final int kind;
    public final MyApplication app;
    public final Runnable callback;

    public ClearCacheTask(int kind, MyApplication app, Runnable callback) {
        this.kind = kind;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void run() {
        deleteContents(app.getCacheDir());
        deleteContents(app.getExternalCacheDir());
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static void deleteContents(File dir) {
        // A null folder (getExternalCacheDir gives null when storage is unavailable) and a plain
        // file both lead to a null listing, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before its own delete, because File.delete fails on a
            // non-empty folder. Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
