/*
 * Drawer toggle for NavigationDrawerFragment that refreshes the host activity's options menu
 * whenever the drawer opens or closes. On the first open it records in default SharedPreferences
 * that the user has seen the drawer. Both callbacks return early when the fragment is not added,
 * since its activity is not available then.
 */
package fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

public final class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment drawerFragment;

    public DrawerToggle(final NavigationDrawerFragment drawerFragment,final Activity activity,final DrawerLayout drawerLayout,final Toolbar toolbar){
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        if (!drawerFragment.isAdded()) {
            return;
        }
        drawerFragment.getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!drawerFragment.isAdded()) {
            return;
        }

        // The flag is set in memory and saved under "navigation_drawer_learned" only once; later
        // opens skip the write.
        if (!drawerFragment.userLearnedDrawer) {
            drawerFragment.userLearnedDrawer = true;
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(drawerFragment.getActivity());
            prefs.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        drawerFragment.getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
    }
}
