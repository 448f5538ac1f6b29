/*
 * Runs when the pager selects a page. It copies the item at that index from AppConfig.activeItems
 * into the activity's current fields, which the action listener later reads for history records.
 * It then updates the favourite menu icon and refreshes the activity's views.
 */
package app.ui;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AppConfig;
import model.WallpaperItem;

import java.util.ArrayList;

public final class SlideImagePageListener extends ViewPager2.OnPageChangeCallback {
    public final SlideImageActivity activity;


    @Override
    public final void onPageSelected(int position) {
        try {
            // activeItems is read at the page index. If the list and the pager disagree, the
            // exception is caught below and only logged.
            activity.currentItem = (WallpaperItem) AppConfig.activeItems.get(position);
            WallpaperItem wallpaperItem = activity.currentItem;
            activity.currentImageName = wallpaperItem.imageName;
            activity.currentCategory = wallpaperItem.category;
            activity.currentPremium = wallpaperItem.premium;


            ArrayList<WallpaperItem> favorites = activity.favoriteHelper.findFavorites(activity.currentImageName);



            if (activity.menu != null) {
                // An empty result shows the outline icon. A match on the first entry's image name
                // shows the filled icon, and otherwise the icon is left as it was. When the menu
                // is null the icon is not touched and only an error is logged.
                if (favorites.isEmpty()) {

                    activity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_outline);

                } else if (favorites.get(0).imageName.equals(activity.currentImageName)) {

                    activity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_fav_filled);

                }
            } else {
                Log.e("SlideImageActivity", "Menu is null, unable to update icon");
            }

            activity.refreshViews();

        } catch (Exception e) {
            Log.e("SlideImageActivity", "Error in onPageSelected", e);

        }
    }

    public SlideImagePageListener(SlideImageActivity activity) {
        this.activity = activity;
    }

}
