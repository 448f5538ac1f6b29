/*
 * Sends a tap through the home activity's ad manager as an interstitial request tagged "today" at
 * position 0.
 */
package app.ui;

import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Home;

public final class HomeTodayClickListener implements View.OnClickListener {
    public final Activity_Home home;

    public HomeTodayClickListener(Activity_Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View clickedView) {
        home.adManager.showInterstitial(0, "today", true, true, false);
    }
}
