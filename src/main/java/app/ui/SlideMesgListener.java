/*
 * Listener for the message slide screen. A "back" action closes the activity. Selecting a position
 * points the shared item list at the sub-messages, refreshes the pager adapter and moves the pager
 * to that page.
 */
package app.ui;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import ads.AppConfig;

import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import listeners.ActionListener;
import listeners.ClickListener;

public final class SlideMesgListener implements ActionListener, ClickListener {
    public final SlideMesgActivity activity;

    public SlideMesgListener(SlideMesgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
            int i = AppConfig.displayMode;
        }
    }

    @Override
    public void handleAction(int dummy, String action) {
        // Any action other than "back" is ignored.
        if (action.equals("back")) {
            activity.finish();
        }
    }

    @Override
    public void onItemSelected(int pagePosition) {
        RecyclerView.Adapter adapter = activity.pagerAdapter;
        AppConfig.activeItems = AppConfig.subMessages;
        // The adapter learns of the new list before the pager moves, so the target page counts
        // against the new list's size.
        adapter.notifyDataSetChanged();
        // Stored as well, so DispatchRunnable kind 0 can later move the pager back to this page.
        activity.selectedPosition = pagePosition;
        activity.viewPager.setCurrentItem(pagePosition);
    }
}
