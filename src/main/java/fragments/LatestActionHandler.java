/*
 * One handler type serves LatestFragment in three roles chosen by mode: 0 for the AdManager, 1 for
 * the WallpaperLoadTask and 2 for the grid adapter. Picks look up the item in
 * AppConfig.latestItems and either request a reward ad for a locked premium item or open the slide
 * screen directly. Load results dismiss the progress dialog and build the adapter, or retry once.
 * onStart in mode 0 only queries multi-window mode; any other mode shows a blocking progress
 * dialog.
 */
package fragments;

import android.app.ProgressDialog;
import android.os.Build;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import adapters.ResultListener;
import ads.AdManager;
import ads.AppConfig;
import app.task.WallpaperLoadTask;
import handlers.ActionHandler;
import listeners.ActionListener;
import listeners.ItemPickListener;
import model.HistoryItem;
import model.WallpaperItem;

import java.util.List;

public final class LatestActionHandler implements ActionListener,ItemPickListener,ResultListener {
    public final int mode;
    public final LatestFragment fragment;


    public LatestActionHandler(final LatestFragment fragment,final int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onItemPicked(final List entries, final int position) {
        // Item details are read from AppConfig.latestItems, not from entries.
        fragment.premium = ((WallpaperItem) AppConfig.latestItems.get(position)).premium;
        fragment.category = ((WallpaperItem) AppConfig.latestItems.get(position)).category;
        fragment.imageName = ((WallpaperItem) AppConfig.latestItems.get(position)).imageName;
        final boolean unlocked = AdManager.isUnlocked(fragment.category, fragment.imageName);
        // Only premium value 1 combined with a locked item leads to the ad; for example, premium 1
        // with AdManager.isUnlocked true opens the slide at once.
        if (fragment.premium == 1 && !unlocked) {
            fragment.helper.showAd(position, "reward");
        } else {
            LatestFragment.openSlideActivity(fragment,position);
        }
    }

    @Override
    public void onResult(final Boolean success) {
        // The dialog is dismissed on success. On failure, ads are preloaded and the same URL is
        // fetched once more by a new task, whose failure closes the dialog.
        if(success) {
            fragment.progressDialog.dismiss();
            // setupAdapter reads AppConfig.latestItems, which the load task is expected to have
            // filled.
            fragment.setupAdapter();
        }
        else{
            AdManager.preloadAds();
            new WallpaperLoadTask(fragment.getActivity(), new ActionHandler(this,8),
                    1).execute(new String[]{AppConfig.latestUrl});
        }
    }

    @Override
    public void onAction(final int position, final String label) {
        switch (label) {
            case "reward":
            {
                // History gets the category and image name saved by the last pick, so a pick must
                // come before this action.
                if (AppConfig.historyEnabled) {
                    AppConfig.historyItems.add(new HistoryItem(fragment.category, fragment.imageName));
                }
                LatestFragment.openSlideActivity(fragment,position);
            }
            break;
            // "Mesg" and "Image" open the slide screen without touching history; any other label
            // is ignored.
            case "Mesg":
            case "Image":
                LatestFragment.openSlideActivity(fragment,position);
                break;
        }
    }

    @Override
    public void onStart() {
        // A fresh progress dialog is created on each call in a non-zero mode, so each load start
        // shows its own dialog.
        switch (mode) {
        case 0:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.getActivity().isInMultiWindowMode();
                }
            }
            break;
            default: {
                // Indeterminate and not cancelable, so it stays until a load succeeds or its
                // retry fails.
                fragment.progressDialog = new ProgressDialog(fragment.getActivity(), R.style.ProgressDialogStyle);
                // Show ProgressBar Dialog
                fragment.progressDialog.setIndeterminate(true);
                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.show();
            }
            break;
        }
    }
}
