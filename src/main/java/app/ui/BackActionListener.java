package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AppConfig;

/**
 * Button and toolbar clicks. Kind 0 goes back, kind 1 opens the store page of the app, kind 2
 * crops the wallpaper and offers the home, lock or both screens.
 */
public final class BackActionListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackActionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketUrl)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
                }
                return;
            default: {
                SetAsWallpaperActivity wallpaperActivity = (SetAsWallpaperActivity) activity;
                Bitmap bitmap = wallpaperActivity.cropImageView.getCroppedImage();
                // Nothing to set until the picture has loaded.
                if (bitmap == null) {
                    return;
                }
                if (wallpaperActivity.progressDialog == null) {
                    wallpaperActivity.progressDialog = new ProgressDialog(wallpaperActivity, R.style.ProgressDialogStyle);
                    wallpaperActivity.progressDialog.setMessage(wallpaperActivity.getString(R.string.wallpaper_setting));
                    wallpaperActivity.progressDialog.setCancelable(false);
                }
                wallpaperActivity.chooserDialog = new AlertDialog.Builder(wallpaperActivity)
                        .setTitle(R.string.wallpaper_choose)
                        .setItems(wallpaperActivity.screenOptions, new WallpaperDialogClickListener(wallpaperActivity, bitmap))
                        .create();
                wallpaperActivity.chooserDialog.show();
            }
        }
    }
}
