/*
 * Wraps one SQLite table in favorites.db. addFavorite writes every WallpaperItem field into a row
 * keyed by a unique image name. loadFavorites and findFavorites share query, which reads rows back
 * into new items in id order. Each call opens the helper's database on demand, so no setup call is
 * needed first.
 */
package favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Favourite pictures, kept in a SQLite table with one row per image name.
 */
public final class FavoriteStore extends SQLiteOpenHelper {
    public static final String TABLE = "favorites";

    public FavoriteStore(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // image_name is UNIQUE, so a name has at most one row; addFavorite relies on this to
        // replace a row rather than add a duplicate.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, image_name TEXT UNIQUE,"
                + " premium INTEGER, auto_text TEXT, message TEXT, meaning TEXT, author TEXT, bg_color INTEGER, type TEXT)");
    }

    /**
     * Version 1 is the only schema, so no migration ever runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<WallpaperItem> loadFavorites() {
        return query(null, null);
    }

    /**
     * Returns an empty list when the name is not a favourite and at most one item otherwise, so
     * its size works as a membership test.
     */
    public ArrayList<WallpaperItem> findFavorites(String name) {
        return query("image_name = ?", new String[]{name});
    }

    public void addFavorite(WallpaperItem item) {
        ContentValues values = new ContentValues();
        values.put("category", item.category);
        values.put("image_name", item.imageName);
        values.put("premium", item.premium);
        values.put("auto_text", item.autoText);
        values.put("message", item.message);
        values.put("meaning", item.meaning);
        values.put("author", item.author);
        values.put("bg_color", item.bgColor);
        values.put("type", item.type);
        // With CONFLICT_REPLACE, re-adding a saved name deletes the old row and inserts a new one
        // with a higher id, so that favourite moves to the end of loadFavorites' order.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(String name) {
        // Removing a name that isn't saved deletes nothing and raises no error.
        getWritableDatabase().delete(TABLE, "image_name = ?", new String[]{name});
    }

    private ArrayList<WallpaperItem> query(String selection, String[] args) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // A null selection returns all rows, and ordering by id gives insertion order; the cursor
        // closes even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                WallpaperItem item = new WallpaperItem();
                // getColumnIndexOrThrow throws if the table lacks a column instead of reading a
                // wrong index.
                item.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                item.imageName = cursor.getString(cursor.getColumnIndexOrThrow("image_name"));
                item.premium = cursor.getInt(cursor.getColumnIndexOrThrow("premium"));
                item.autoText = cursor.getString(cursor.getColumnIndexOrThrow("auto_text"));
                item.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                item.meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                item.author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
                item.bgColor = cursor.getInt(cursor.getColumnIndexOrThrow("bg_color"));
                item.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                items.add(item);
            }
        }
        return items;
    }
}
