/*
 * The app's main screen, with a navigation drawer that swaps content fragments into
 * R.id.container, opens the store page, or hands "settings" and "privacy" to adHelper. Each show
 * method first looks up its fragment by tag and creates one only if none exists, so a fragment the
 * manager already holds is put back rather than rebuilt. onCreate fills in the drawer fragment's
 * layout, container view and toggle, which onBackPressed and onCreateOptionsMenu read later. The
 * static adsContainer is set in onCreate, read by setAdsHidden and released in onDestroy.
 * isCatMode is written by showCategoryFragment and read in onResume to pick a tab.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.AdManager;
import ads.AppConfig;

import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.material.tabs.TabLayout;

import drawer.DrawerItemListener;

import fragments.AboutFragment;
import fragments.CategoryFragment;
import fragments.DrawerToggle;
import fragments.FavoriteFragment;
import fragments.LatestFragment;

import handlers.ActionHandler;

import app.ui.DispatchRunnable;

public class NavigationDrawerMain extends AppCompatActivity implements DrawerItemListener {

    public NavigationDrawerFragment drawerFragment;
    public Toolbar toolbar;
    public Fragment currentFragment;

    public TabLayout tabLayout;
    public AdManager adHelper;
    /**
     * Static, so setAdsHidden can reach it without an instance; it is null until onCreate runs and
     * may be set back to null by onDestroy.
     */
    public static LinearLayout adsContainer;
    /**
     * Written by showCategoryFragment and read by onResume to choose tab index 1 (true) or 0
     * (false).
     */
    public boolean isCatMode = false;

    public LinearLayout adView;
    public FrameLayout adPlaceholder;

    public NavigationDrawerMain() {
    }

    // Hides the ads container when true, shows it otherwise
    public static void setAdsHidden(Boolean hidden) {
        // Needs onCreate to have set adsContainer and a non-null argument, since unboxing a null
        // Boolean throws NullPointerException.
        if (hidden) adsContainer.setVisibility(View.GONE);
        else adsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDrawerItemSelected(int position) {
        // Drawer positions 0 to 6 map to the cases below; any other position does nothing.
        switch (position) {
            case 0:
                showLatestFragment();
                break;

            case 1:
                // Tab 0 leaves isCatMode false, so onResume will select the first tab.
                showCategoryFragment(0, "fragment_cat");
                break;

            case 2:
                adHelper.showAdThenOpen("settings");
                break;

            case 3:
                adHelper.showAdThenOpen("privacy");
                break;

            case 4:
                showAboutFragment();
                break;

            case 5:
                showFavoriteFragment();
                break;

            case 6:
                openStoreLink();
                break;
        }
    }

    public final void showAboutFragment() {
        toolbar.setTitle(getResources().getString(R.string.menu_about));
        tabLayout.setVisibility(View.GONE);
        // Reusing a tagged instance keeps its state; replace then swaps it back into the container
        // under the same tag.
        currentFragment = getFragmentManager().findFragmentByTag("fragment_about");
        if (currentFragment == null) {
            currentFragment = new AboutFragment();
        }
        // commit only schedules the transaction, so the swap happens on a later pass of the main
        // thread.
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_about").commit();
    }

    public final void showCategoryFragment(int tab, String tag) {
        // Guarded because toolbar is only set in onCreate; unlike the other show methods,
        // tabLayout visibility is left as it is.
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.category_wallpaper));
        }
        // onResume reads this flag to pick tab 1 when tab is non-zero and tab 0 otherwise. The
        // drawer always passes 0.
        this.isCatMode = tab != 0;
        this.currentFragment = getFragmentManager().findFragmentByTag(tag);
        // page is only set on a newly created fragment. A reused fragment keeps the page it
        // already had.
        if (this.currentFragment == null) {
            CategoryFragment categoryFragment = new CategoryFragment();
            categoryFragment.page = "1";
            this.currentFragment = categoryFragment;
        }
        getFragmentManager().beginTransaction().replace(R.id.container, this.currentFragment, tag).commit();
    }

    public final void showFavoriteFragment() {
        toolbar.setTitle(getResources().getString(R.string.menu_favorite));
        tabLayout.setVisibility(View.GONE);
        currentFragment = getFragmentManager().findFragmentByTag("fragment_favorite");
        if (currentFragment == null) {
            currentFragment = new FavoriteFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_favorite").commit();

    }

    public final void showLatestFragment() {
        toolbar.setTitle(getResources().getString(R.string.recent_wallpaper));
        tabLayout.setVisibility(View.GONE);
        currentFragment = getFragmentManager().findFragmentByTag("fragment_latest");
        // Check Fragment is in Memory or Not?
        if (currentFragment == null) {
            currentFragment = new LatestFragment();
        }
        getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_latest").commit();
    }

    public final void openStoreLink() {
        try {
            // Tries the marketUrl first; if no activity can handle it, it falls back to
            // playStoreUrl.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketUrl)));

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
        }
    }

    @Override
    public final void onBackPressed() {
        // drawerLayout is attached in onCreate, so it can be null before that; with the drawer
        // open, back closes it instead of leaving.
        DrawerLayout drawerLayout = drawerFragment.drawerLayout;
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerFragment.fragmentContainerView)) {
            drawerFragment.drawerLayout.closeDrawer(drawerFragment.fragmentContainerView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before any of the findViewById calls below, which would
        // otherwise return null.
        setContentView(R.layout.drawer_activity_main);
        AppConfig.mainScreenOpened = true;
        // adHelper is kept for ad-gated navigation and for destroying ads; the local adManager
        // below only loads them.
        adHelper = new AdManager(this, new ActionHandler(this, 4));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.category_wallpaper));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        adsContainer = (LinearLayout) findViewById(R.id.ads);
        AdManager adManager = new AdManager(this);
        adView = (LinearLayout) findViewById(R.id.adView);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adManager.loadAds(adView, adPlaceholder);
        tabLayout.setVisibility(View.GONE);
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);

        // Set up the navigation drawer
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // The drawer is opened, closed and tested using the parent of the drawer fragment's view,
        // not the fragment view itself.
        drawerFragment.fragmentContainerView = (View) drawerFragment.getActivity().findViewById(R.id.fragment_drawer).getParent();
        drawerFragment.drawerLayout = drawerLayout;
        drawerLayout.setStatusBarBackgroundColor(drawerFragment.getResources().getColor(R.color.myPrimaryDarkColor));
        drawerFragment.drawerToggle = new DrawerToggle(drawerFragment, drawerFragment.getActivity(), drawerFragment.drawerLayout, toolbar);
        // Opens the drawer at start only on a fresh launch (not restored from saved state) when
        // userLearnedDrawer is false.
        if (!drawerFragment.fromSavedState && !drawerFragment.userLearnedDrawer) {
            drawerFragment.drawerLayout.openDrawer(drawerFragment.fragmentContainerView);
        }
        // post delays the runnable until the drawer layout's message queue runs it, after the
        // current setup finishes.
        drawerFragment.drawerLayout.post(new DispatchRunnable(drawerFragment, 1));
        // Routes drawer open and close events to the toggle created above.
        drawerFragment.drawerLayout.setDrawerListener(drawerFragment.drawerToggle);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        DrawerLayout drawerLayout = drawerFragment.drawerLayout;
        // While the drawer is open the main menu is not inflated, so the toolbar shows only what
        // the superclass adds.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerFragment.fragmentContainerView)) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.main, menu);
        // Hide Exit Menu

        (menu.findItem(R.id.menu_exit)).setVisible(false);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static container is let go unless a newer drawer screen holds it already.
        if (adsContainer == findViewById(R.id.ads)) adsContainer = null;
        // The ad views were loaded through the local adManager in onCreate but are destroyed here
        // through adHelper.
        if (adHelper != null) {

            if (adView != null) {

                adHelper.destroyBanner(adView);
            }
            if (adPlaceholder != null) {
                adHelper.destroyNativeAd(adPlaceholder);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_exit:
                adHelper.exitApp();
                return true;
            case R.id.menu_home:
                onBackPressed();
                return true;
            case R.id.menu_settings:
                adHelper.showAdThenOpen("settings");
                return true;
            case R.id.menu_shareapp:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Marks the chooser to be cleared from the task if the task is reset, so returning
                // to the app lands on this screen.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Add data to the intent, the receiving app will decide what to do with it.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.playStoreUrl);
                startActivity(Intent.createChooser(share, "Share link!"));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // For example, showCategoryFragment(2, tag) sets isCatMode true, giving index 1; getTabAt
        // returns null if the layout has fewer tabs, hence the check.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(isCatMode ? 1 : 0);
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

}
