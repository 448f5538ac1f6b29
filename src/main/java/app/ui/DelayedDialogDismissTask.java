/*
 * Finishes a wallpaper-setting flow after a delay. When run, it closes the activity's progress
 * dialog if it is still visible, then shows a success alert whose text depends on type. Type 0
 * names the home screen, type 1 names the lock screen, and any other value gives a generic
 * message. The dialog click listener posts it with type 1 or 2.
 */
package app.ui;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

public final class DelayedDialogDismissTask implements Runnable {
    public final int type;

    public final SetAsWallpaperActivity activity;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.adHelper.showAlertDialog("Congratulation!", "Wallpaper was Set to Home Screen Successfully", false);
                return;
            }
            case 1:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.adHelper.showAlertDialog("Congratulation!", "Wallpaper was set to Lock Screen Successfully", false);
                return;
            default:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.adHelper.showAlertDialog("Congratulation!", "Wallpaper was Set Successfully", false);
                return;
        }
    }

    public DelayedDialogDismissTask(SetAsWallpaperActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
