/*
 * Handles the slide screen's actions and its suggestion clicks. onAction maps an action string to
 * a branch: a finished reward records history and fills the suggestion list, a finished suggestion
 * reward opens that suggestion, "zoom" and "setwall" start other activities with the current image
 * URI, and "back" closes the screen. onSuggestItemClick reads a suggestion from the shared
 * AppConfig.activeKeys and stores its fields on the activity. It then either requests a rewarded
 * ad tagged "reward_suggest" or opens the suggestion directly, so the reward later comes back
 * through onAction with the same position.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import adapter.SuggestAdapter;
import ads.AdManager;
import ads.AppConfig;
import listener.ActionListener;
import listener.ClickListener;
import model.HistoryItem;
import model.WallpaperItem;

import java.util.ArrayList;

public final class SlideImageActionListener implements ActionListener, ClickListener {
    public final SlideImageActivity activity;

    public SlideImageActionListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override // listener.ActionListener
    public final void onAction(int position, String action) {
        try {
            int index;
            // The string switch turns each action into an index from 0 to 4. Unknown strings get
            // -1 and end at the warning log at the bottom of the if chain.
            switch (action) {
                case "reward":
                    index = 0;
                    break;
                case "back":
                    index = 4;
                    break;
                case "zoom":
                    index = 2;
                    break;
                case "setwall":
                    index = 3;
                    break;
                case "reward_suggest":
                    index = 1;
                    break;
                default:
                    index = -1;
                    break;
            }
            if (index == 0) {
                // History is recorded only when the global historyEnabled switch is on.
                // currentCategory and currentImageName are the values the page listener copied in
                // on the last page change.
                if (AppConfig.historyEnabled) {
                    AppConfig.historyItems.add(new HistoryItem(activity.currentCategory, activity.currentImageName));
                    activity.refreshViews();
                }
                RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rv_suggest_today);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // A null suggestion list leaves the RecyclerView without an adapter. A new
                // listener is passed in, so clicks in the list come back into onSuggestItemClick.
                ArrayList<WallpaperItem> suggestions = AppConfig.activeKeys;
                if (suggestions != null) {
                    recyclerView.setAdapter(new SuggestAdapter(activity, suggestions, new SlideImageActionListener(activity)));
                }
            } else if (index == 1) {
                if (AppConfig.historyEnabled) {
                    // Uses the suggest fields stored by onSuggestItemClick before the ad was
                    // shown, not the page currently displayed.
                    AppConfig.historyItems.add(new HistoryItem(activity.suggestCategory, activity.suggestImageName));
                }
                // Here position is the suggestion position that was handed to the rewarded ad.
                SlideImageActivity.openSuggestion(activity, position);
            } else if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        Log.w("SlideImageActivity", "Unknown type: ".concat(action));
                    } else {
                        activity.finish();
                    }
                } else {
                    Intent intent = new Intent(activity, SetAsWallpaperActivity.class);
                    intent.putExtra("WALLPAPER_IMAGE_URI", activity.currentImageUri);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, PinchZoom.class);
                intent.putExtra("ZOOM_IMAGE_URI", activity.currentImageUri);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from these branches is reported here rather than thrown to the caller.
            activity.adManager.reportError("SlideImageActivity", "onCloseMethod", e.getMessage());
        }
    }

    @Override // listener.ClickListener
    public final void onSuggestItemClick(int position) {
        // An out-of-range position throws IndexOutOfBoundsException, which is not caught here.
        activity.suggestPremium = ((WallpaperItem) AppConfig.activeKeys.get(position)).premium;
        activity.suggestCategory = ((WallpaperItem) AppConfig.activeKeys.get(position)).category;
        activity.suggestImageName = ((WallpaperItem) AppConfig.activeKeys.get(position)).imageName;
        boolean unlocked = AdManager.isUnlocked(activity.suggestCategory, activity.suggestImageName);
        // Locked premium items need a rewarded ad first
        if (activity.suggestPremium == 1 && !unlocked) {
            // The position travels with the ad request, so the "reward_suggest" action can open
            // the same suggestion later.
            activity.adManager.showRewardedAd(position, "reward_suggest");
        } else {
            SlideImageActivity.openSuggestion(activity, position);
        }
    }

    @Override // listener.ClickListener
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.activity.isInMultiWindowMode();
        }
    }

}
