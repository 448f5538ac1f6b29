/*
 * Handles the choice made in the wallpaper chooser dialog for the given bitmap. Choice 0 shows the
 * progress dialog and passes the bitmap to the activity's applyWallpaper. Choice 1 scales the
 * bitmap to the display and sets it on the lock screen, and choice 2 scales it and sets it with
 * plain setBitmap. After a successful set, a DelayedDialogDismissTask is posted two seconds later
 * to show the success alert. Any choice ends by closing the chooser dialog.
 */
package app.ui;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import java.io.IOException;

public final class WallpaperDialogClickListener implements DialogInterface.OnClickListener {
    public final SetAsWallpaperActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != 0) {
            if (which != 1) {
                // Home and lock screen
                if (which == 2) {
                    activity.progressDialog.show();
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                    try {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // The bitmap is stretched to exactly the display's width and height, so
                        // its aspect ratio is not kept. For example, a 1000x1000 bitmap on a
                        // 1080x2340 display becomes 1080x2340.
                        int heightPixels = displayMetrics.heightPixels;
                        int widthPixels = displayMetrics.widthPixels;
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true);
                        wallpaperManager.getDesiredMinimumWidth();
                        wallpaperManager.getDesiredMinimumHeight();
                        wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels);
                        // Without flags, setBitmap sets the system wallpaper, and on API 24 and
                        // later the lock screen as well.
                        wallpaperManager.setBitmap(scaledBitmap);
                        // Type 2 has no case of its own in the task, so the generic success
                        // message is shown.
                        new Handler().postDelayed(new DelayedDialogDismissTask(activity, 2), 2000L);
                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.adHelper.reportError("SetAsWallpaperActivity", "setWallpaperToBothScreen", e.toString());
                    }
                    // The progress dialog is closed right after the set, on success and on
                    // IOException alike. The delayed task checks isShowing before dismissing, so
                    // it then only shows the alert.
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            } else {
                // Lock screen
                activity.progressDialog.show();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int heightPixels = displayMetrics.heightPixels;
                    int widthPixels = displayMetrics.widthPixels;
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true);
                    // The flagged setBitmap overload and FLAG_LOCK exist only from API 24, so
                    // older devices use the plain call.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(scaledBitmap);
                    } else {
                        wallpaperManager.getDesiredMinimumWidth();
                        wallpaperManager.getDesiredMinimumHeight();
                        wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels);
                        // A null crop hint uses the whole bitmap, true allows backup, and
                        // FLAG_LOCK limits the change to the lock screen.
                        wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                    new Handler().postDelayed(new DelayedDialogDismissTask(activity, 1), 2000L);
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.adHelper.reportError("SetAsWallapperActivity", "setWallpaperToLockScreen", e.toString());
                }
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        } else {
            activity.progressDialog.show();
            SetAsWallpaperActivity.applyWallpaper(activity, bitmap);
        }
        activity.chooserDialog.dismiss();
    }

    public WallpaperDialogClickListener(SetAsWallpaperActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
