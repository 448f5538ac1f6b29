package app.ui;

import android.graphics.Bitmap;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import target.ImageTarget;

/**
 * Shows a loaded image in the crop view of the wallpaper screen.
 */
public final class WallpaperBitmapTarget extends ImageTarget {
    public final SetAsWallpaperActivity activity;

    @Override
    public final void onResourceReady(Object object) {
        // The cast assumes the loader delivers a Bitmap; any other type throws ClassCastException.
        final Bitmap bitmap = (Bitmap) object;
        activity.cropImageView.setImageBitmap(bitmap);
    }

    public WallpaperBitmapTarget(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }
}
