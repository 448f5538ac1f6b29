/*
 * Keeps one app-wide database handle in the single enum instance; attach opens it through
 * FavoriteStore and detach releases it.
 */
package favorites;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the favourites database open while the favourites screen shows. attached is true while no
 * database is open: attach opens it and clears the flag, detach closes it and sets the flag again,
 * which is how FavoriteFragment's guards read it.
 */
public enum FavoriteManager {
    INSTANCE;

    public boolean attached = true;
    private SQLiteDatabase database;

    public void attach(Activity activity) {
        database = new FavoriteStore(activity).getWritableDatabase();
        attached = false;
    }

    public void detach() {
        // detach also works without a prior attach: with no database open, it only sets attached
        // back to true.
        if (database != null) {
            database.close();
            database = null;
        }
        attached = true;
    }
}
