/*
 * Handles taps and ad outcomes on the category item screen. openItem copies the tapped entry's
 * premium flag, category and image name from AppConfig.categoryItems onto the activity. It then
 * opens the slideshow directly, routes through an interstitial tagged "item", or shows a reward
 * dialog tagged "reward". handleAction receives those tags back and opens the slideshow at the
 * given position, recording history first for a reward. onResult builds the adapter when data is
 * ready, or otherwise shows progress and reloads.
 */
package app.ui;

import android.os.Build;

import ads.AppConfig;

import app.task.WallpaperLoadTask;

import callbacks.CategoryItemClickListener;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;

import handlers.ActionHandler;

import listeners.ActionListener;
import listeners.ResultListener;

import model.HistoryItem;
import model.WallpaperItem;

import java.util.List;

public final class CategoryItemListener implements ActionListener, ResultListener, CategoryItemClickListener {
    public final int kind;
    public final Activity_CategoryItem item;

    public CategoryItemListener(Activity_CategoryItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && item.isInMultiWindowMode()) {
                    int i = AppConfig.displayMode;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void handleAction(int itemPosition, String action) {
        if (action.equals("reward")) {
            if (AppConfig.historyEnabled) {
                // The history entry uses the category and image name last written to the activity,
                // which openItem sets just before it shows the reward dialog.
                AppConfig.historyItems.add(new HistoryItem(item.category, item.imageName));
            }
            Activity_CategoryItem.openSlideshow(item, itemPosition);
        } else if (action.equals("item")) {
            Activity_CategoryItem.openSlideshow(item, itemPosition);
        }
    }

    @Override
    public void openItem(List list, int index) {
        // The entry is read from AppConfig.categoryItems at index, so index must be valid for that
        // list.
        item.premium = ((WallpaperItem) AppConfig.categoryItems.get(index)).premium;
        item.category = ((WallpaperItem) AppConfig.categoryItems.get(index)).category;
        item.imageName = ((WallpaperItem) AppConfig.categoryItems.get(index)).imageName;
        boolean started = item.helper.isUnlocked(item.category, item.imageName);
        // Premium 1 that is not unlocked goes to the reward dialog. Premium 0, or premium 1
        // already unlocked, opens the slideshow directly when ads are removed, and through an
        // interstitial otherwise.
        if (item.premium != 1 || started) {
            if (!AppConfig.adsRemoved) {
                item.helper.showInterstitial(index, "item", true, false, AppConfig.itemAdFlag);
            } else {
                Activity_CategoryItem.openSlideshow(item, index);
            }
        } else {
            item.helper.showRewardDialog(index, "reward");
        }
    }

    @Override
    public void onResult(Boolean result) {
        // false starts a fresh download from AppConfig.requestUrl, and the result comes back through
        // an ActionHandler of kind 2, which hands on only a success.
        if (result) {
            // True means the data is already in place, so only the adapter is built.
            item.setupAdapter();
        } else {
            item.helper.showProgress();
            new WallpaperLoadTask(item, new ActionHandler(this, 2), 0).execute(new String[]{AppConfig.requestUrl});
        }
    }
}
