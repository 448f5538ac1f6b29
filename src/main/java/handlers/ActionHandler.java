/*
 * Sends a finished ad or load step to the screen held in target, choosing the action by kind; each
 * branch casts target, so every kind must be paired with its matching type. Load results arrive
 * through onComplete(Boolean) and matter only for kinds 2 and 8. Keyed completions arrive through
 * onComplete(int, String): kind 3 routes the key through the home screen's navigation, kinds 4, 5,
 * 6 and 9 close their activity on "back", and kind 7 opens a category on "cats". Other kinds and
 * unknown keys do nothing.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AppConfig;
import fragments.CategoryFragment;
import fragments.LatestActionHandler;
import listener.LoadListener;
import listeners.ResultListener;
import model.HistoryItem;

/**
 * Continuation of a screen's ad or load step. kind names the target: 2 CategoryItemListener and
 * 8 LatestActionHandler (load results), 3 Activity_Home, 4 NavigationDrawerMain, 5 PinchZoom,
 * 6 SetAsWallpaperActivity, 7 CategoryFragment, 9 Activity4KWallpaper.
 */
public final class ActionHandler implements callbacks.ActionListener, LoadListener {
    /**
     * Cast to a different type for each kind, so a target that doesn't match its kind throws
     * ClassCastException when its branch runs.
     */
    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * No kind needs to act when a step starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(Boolean success) {
        // For kinds 2 and 8, a successful load goes to the target's onResult; for every other kind
        // the result is ignored.
        switch (kind) {
            case 2:
            case 8:
                // The reload's result: a second failure ends the retries, and the latest grid's
                // dialog closes.
                if (success) {
                    ((ResultListener) target).onResult(success);
                } else if (kind == 8) {
                    ((LatestActionHandler) target).fragment.progressDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int index, String key) {
        switch (kind) {
            case 3:
                openHomePage((Activity_Home) target, index, key);
                break;
            case 4:
            case 5:
            case 6:
            case 9:
                // Calling equals on the constant keeps a null key from throwing; any other key
                // leaves the activity open.
                if ("back".equals(key)) {
                    ((Activity) target).finish();
                }
                break;
            case 7:
                if ("cats".equals(key)) {
                    CategoryFragment fragment = (CategoryFragment) target;
                    // The chosen category's name goes into the shared AppConfig field, and the
                    // Intent carries no extra.
                    AppConfig.categoryName = fragment.category.name;
                    fragment.startActivity(new Intent(fragment.getActivity(), Activity_CategoryItem.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * key must not be null, because a switch on a null String throws NullPointerException; index
     * matters only for "4kwall", "today" and RV keys.
     */
    public static void openHomePage(Activity_Home home, int index, String key) {
        switch (key) {
            case "gallery":
                home.startActivity(new Intent(home, NavigationDrawerMain.class));
                break;
            case "4kwall":
                // The row position travels as the "viewpager_pos" extra.
                home.startActivity(new Intent(home, Activity4KWallpaper.class).putExtra("viewpager_pos", index));
                break;
            case "today":
                Activity_Home.openSlide(home, index, "today");
                break;
            case "imgRec":
                // Picture rows open with type "P" and pass both the item list and the key list
                // from AppConfig.
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_hrec_gallery), AppConfig.hrecGalleryItems, AppConfig.hrecGalleryKeys);
                break;
            case "imgHoliday":
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_holiday), AppConfig.holidayItems, AppConfig.holidayKeys);
                break;
            case "imgLifestyle":
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_lifestyle), AppConfig.lifestyleItems, AppConfig.lifestyleKeys);
                break;
            case "imgRecGM":
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_gm), AppConfig.recGmItems, AppConfig.recGmKeys);
                break;
            case "imgRecGA":
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_ga), AppConfig.recGaItems, AppConfig.recGaKeys);
                break;
            case "imgRecGE":
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_ge), AppConfig.recGeItems, AppConfig.recGeKeys);
                break;
            case "imgRecGN":
                Activity_Home.openCategory(home, "P", home.getString(R.string.row_gn), AppConfig.recGnItems, AppConfig.recGnKeys);
                break;
            case "msgRec":
                // Message rows open with type "M" and no key list.
                Activity_Home.openCategory(home, "M", home.getString(R.string.row_hrec_mesg), AppConfig.hrecMesgItems, null);
                break;
            case "msgHoliday":
                Activity_Home.openCategory(home, "M", home.getString(R.string.row_mesgfest), AppConfig.mesgFestItems, null);
                break;
            default:
                // A home row item unlocked by a reward comes back under its row tag.
                if (key.startsWith("RV")) {
                    // Before the slide opens, the history entry records the home screen's current
                    // type and key, and only while history is enabled.
                    if (AppConfig.historyEnabled) {
                        AppConfig.historyItems.add(new HistoryItem(home.currentType, home.currentKey));
                    }
                    Activity_Home.openSlide(home, index, key);
                }
                break;
        }
    }
}
