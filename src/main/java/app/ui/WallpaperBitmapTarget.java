/*
 * Glide target that shows a loaded bitmap in the set-as-wallpaper activity's crop view. Load
 * failures fall to CustomTarget's default handling.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WallpaperBitmapTarget extends CustomTarget<Bitmap> {
    public final SetAsWallpaperActivity activity;

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        activity.cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public WallpaperBitmapTarget(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }
}
