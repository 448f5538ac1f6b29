/*
 * Builds the navigation drawer's list of seven fixed entries and tracks which one is selected. The
 * fragment is the list's item listener and passes events on: a tapped row calls
 * onNavigationDrawerItemSelected, which runs selectItem. That stores the position, closes the
 * drawer if one is set, passes the position to the host activity captured in onAttach, and moves
 * the highlight in the DrawerAdapter. The selection survives recreation through the saved instance
 * state, and onCreateView selects it again, so the host is told the current selection each time
 * the view is built.
 */
package com.app.wallpaper.greetings.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import drawer.DrawerAdapter;
import drawer.DrawerItem;
import drawer.DrawerItemListener;

import java.util.ArrayList;

import fragments.DrawerToggle;

/**
 * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
 */
public class NavigationDrawerFragment extends  Fragment implements DrawerItemListener {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Shared preference key recording whether the user has learned about the drawer.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    public DrawerItemListener callbacks;

    public DrawerToggle drawerToggle;

    public DrawerLayout drawerLayout;

    public RecyclerView drawerList;

    public View fragmentContainerView;

    /**
     * True only when onCreate found a saved instance state.
     */
    public boolean fromSavedState;

    /**
     * Read from the default shared preferences in onCreate, defaulting to false when the key was
     * never written.
     */
    public boolean userLearnedDrawer;

    /**
     * Defaults to 1, the second entry in the list built in onCreateView, which is the category
     * entry.
     */
    public int selectedPosition = 1;


    @Override
    public final void onNavigationDrawerItemSelected(int position) {
        this.selectItem(position);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userLearnedDrawer = prefs.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        if (savedInstanceState != null) {
            // A restored bundle overrides the default of 1 with the position saved in
            // onSaveInstanceState.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            fromSavedState = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        drawerList = view.findViewById(R.id.drawerList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        drawerList.setLayoutManager(layoutManager);
        // Fixed size holds because the item list is built once below and never changes.
        drawerList.setHasFixedSize(true);

        // Adapter positions follow this add order, 0 to 6, so reordering these lines changes what
        // every saved or default position means.
        ArrayList<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(this.getString(R.string.recent_wallpaper), getResources().getDrawable(R.drawable.ic_recent)));
        items.add(new DrawerItem(this.getString(R.string.category_wallpaper), getResources().getDrawable(R.drawable.ic_category)));
        items.add(new DrawerItem(this.getString(R.string.menu_settings), getResources().getDrawable(R.drawable.ic_settings)));
        items.add(new DrawerItem(this.getString(R.string.menu_privacy), getResources().getDrawable(R.drawable.ic_privacy)));
        items.add(new DrawerItem(this.getString(R.string.menu_about), getResources().getDrawable(R.drawable.ic_about)));
        items.add(new DrawerItem(this.getString(R.string.favorite_wallpaper), getResources().getDrawable(R.drawable.ic_favorite)));
        items.add(new DrawerItem(this.getString(R.string.menu_rateapp), getResources().getDrawable(R.drawable.ic_rateapp)));

        DrawerAdapter drawerAdapter = new DrawerAdapter(items);
        // Rows report taps back to this fragment, which then goes through selectItem.
        drawerAdapter.listener = NavigationDrawerFragment.this;

        drawerList.setAdapter(drawerAdapter);

        // onAttach has already run, so the host activity receives the default or restored
        // selection here.
        selectItem(selectedPosition);

        RelativeLayout navigationHeader = view.findViewById(R.id.navigationHeader);
        TextView titleText = view.findViewById(R.id.txtTitle);
        TextView developerText = view.findViewById(R.id.txtDev);

        titleText.setText(getString(R.string.app_name));
        developerText.setText("Northwind Apps");
        titleText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        developerText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        navigationHeader.setBackground(getResources().getDrawable(R.drawable.nav_drawer_header_image));

        return view;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement DrawerItemListener; any other activity fails at attach time
            // with the rethrown message.
            callbacks = (DrawerItemListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the reference stops selectItem from calling into an activity that is no longer
        // attached.
        callbacks = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the highlighted entry after recreation.
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    public final void selectItem(int position) {

        this.selectedPosition = position;
        // Nothing in this class assigns drawerLayout or fragmentContainerView, so closing happens
        // only when other code has set them.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
        // Only the old and new rows are notified, so only those two rebind; selecting the same row
        // notifies it twice.
        DrawerAdapter drawerAdapter = (DrawerAdapter) drawerList.getAdapter();
        int oldSelectedPos = drawerAdapter.selectedPosition;
        drawerAdapter.selectedPosition = position;
        drawerAdapter.notifyItemChanged(oldSelectedPos);
        drawerAdapter.notifyItemChanged(position);
    }

}
