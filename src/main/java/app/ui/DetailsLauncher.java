/*
 * Opens the wallpaper details screen for a tapped item. openDetails first stores the list in one
 * of two AppConfig fields, chosen by mode. It then starts the details activity with the position,
 * the list and imgType as extras, through a wrapper that logs the call before starting.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import ads.AppConfig;

import callbacks.WallpaperClickListener;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.List;

public final class DetailsLauncher implements WallpaperClickListener {
    public Object activity;
    public String imgType;
    /**
     * 1, the default, stores into primaryWallpapers. Any other value stores into
     * secondaryWallpapers.
     */
    public int mode = 1;

    @Override
    public void openDetails(List items, int itemPosition) {
        if (mode == 1) {
            AppConfig.primaryWallpapers = items;
        } else {
            AppConfig.secondaryWallpapers = items;
        }
        // activity must be a Context, or this cast throws ClassCastException.
        Context context = (Context) activity;
        Intent intent = new Intent(context, Wallpaper4KDetailsActivity.class);
        intent.putExtra("POSITION", itemPosition);
        // The list is put as a Serializable extra, so its runtime class must implement
        // Serializable or this cast throws.
        intent.putExtra("array", (Serializable) items);
        intent.putExtra("imgType", this.imgType);
        safedkStartActivity(context, intent);
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly without starting anything.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
