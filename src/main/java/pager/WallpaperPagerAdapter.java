/*
 * Feeds a fragment pager exactly two WallpaperPage fragments. Each is built fresh on request, with
 * its position stored as the "layoutType" argument that the page reads back to choose its content.
 * Only the page on screen is resumed.
 */
package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import wallpaper.WallpaperPage;

/**
 * The two pages of the 4K screen: 0 wallpapers, 1 GIFs.
 */
public final class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

    public WallpaperPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        WallpaperPage page = new WallpaperPage();
        Bundle args = new Bundle();
        args.putInt("layoutType", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
