package app.ui;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AdManager;

/**
 * Pager task. Type 0 restores the saved page and any other type advances auto play by one page.
 */
public final class SlideAutoPlayTask implements Runnable {
    public final int type;

    public final SlideImageActivity activity;

    public SlideAutoPlayTask(SlideImageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Type 0 restores the saved page; any other type advances auto play
        switch (type) {
            case 0:
                // Passing false jumps straight to the page with no scroll animation.
                activity.viewPager.setCurrentItem(activity.currentPosition, false);
                return;
            default: {
                // currentPosition is stored before the end check. For example, with 10 images and
                // page 9 showing, nextPosition becomes 10, playback stops, and currentPosition stays at 10,
                // one past the last index.
                int nextPosition = activity.viewPager.getCurrentItem() + 1;
                activity.currentPosition = nextPosition;
                if (nextPosition == activity.imageCount) {
                    // Removing callbacks cancels any pending step, so playback does not resume
                    // after it stops.
                    activity.autoPlayHandler.removeCallbacks(activity.autoPlayRunnable);
                    AdManager.showSnackbar(activity.coordinatorLayout, "Last Image Auto Play Stopped");
                    activity.menu.findItem(R.id.menu_play).setIcon(R.drawable.ic_play);
                    activity.isAutoPlaying = false;
                    activity.refreshViews();
                } else {
                    activity.viewPager.setCurrentItem(nextPosition);
                    // The next step is scheduled only after a successful advance, every 5 seconds.
                    activity.autoPlayHandler.postDelayed(activity.autoPlayRunnable, 5000L);
                }
                return;
            }
        }
    }

}
