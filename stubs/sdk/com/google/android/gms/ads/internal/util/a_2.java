// Stands in for library-internal outlines that the merged code calls: multi-window check and
// setting the home or lock screen wallpaper.
package com.google.android.gms.ads.internal.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    public static boolean p(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void q(WallpaperManager manager, Bitmap bitmap) throws IOException {
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static void D(WallpaperManager manager, Bitmap bitmap) throws IOException {
        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
