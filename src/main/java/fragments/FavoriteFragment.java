/*
 * Lists saved favorites in a grid, loading them from FavoriteStore when the view is created and
 * again on every resume. refreshAdapter rebuilds the adapter from the favorites field and toggles
 * an empty-state label, and each adapter gets a FavoriteActionHandler that opens the slide screen
 * from this list. FavoriteManager's shared INSTANCE is attached to the activity here and detached
 * in onPause and onDestroyView depending on its attached flag. When AppConfig marks the gallery or
 * message layout dirty, onResume rebuilds the grid layout manager.
 */
package fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.BaseAdView;

import adapters.FavoriteAdapter;
import ads.AdManager;
import ads.AppConfig;
import favorites.FavoriteManager;
import favorites.FavoriteStore;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public final class FavoriteFragment extends Fragment {
    public RecyclerView recyclerView;
    public FavoriteAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Replaced by a fresh load from favoriteStore on each create and resume, and handed to the
     * slide screen as AppConfig.activeItems.
     */
    public ArrayList favorites;
    public FavoriteManager favoriteManager;
    public FavoriteStore favoriteStore;
    public TextView emptyView;
    public AdManager helper;
    /**
     * The column count comes from AppConfig.gridColumns.
     */
    public int spanCount = 0;
    public String imageName;
    public String category;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstance) {
        final View view = inflater.inflate(R.layout.layout_favorite, container,
                false);
        AppConfig.showsBanner = false;

        helper = new AdManager(getActivity(),new FavoriteActionHandler(this));
        emptyView = (TextView) view.findViewById(R.id.textView1);
        favoriteStore = new FavoriteStore(getActivity());
        favoriteManager = FavoriteManager.INSTANCE;
        favoriteManager.attach(getActivity());

        layoutManager = new GridLayoutManager(getActivity(),AppConfig.gridColumns);
        // The custom span lookup is applied only when AppConfig.useSpanLookup is set, both here
        // and on a dirty resume.
        if(AppConfig.useSpanLookup) {
            layoutManager.setSpanSizeLookup(new DefaultSpanLookup());
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        favorites = favoriteStore.loadFavorites();
        {
            refreshAdapter();
        }
        // Ads are hidden with five or fewer favorites or with span lookup on; for example 3
        // favorites hides them, while 6 favorites without span lookup shows them.
        NavigationDrawerMain.setAdsHidden(favorites.size() <= 5 ||
                AppConfig.useSpanLookup);

        return view;
    }

    public void refreshAdapter() {
        // The label is made invisible rather than gone, so it keeps its space in the layout.
        if (favorites.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        try {
            // A new adapter is built on every refresh; an IllegalArgumentException from building
            // or setting it is logged through helper and to Logcat.
            adapter = new FavoriteAdapter(getActivity(), favorites);
            adapter.actionListener = new FavoriteActionHandler(this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Log.e("Error:", "FragmentFavorite: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            helper.logError("FragmentFavorite", "setAdapter",e.getMessage());
            Log.e("Error:", "FragmentFavorite: Failed to create adapter: " + e.getMessage());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(!favoriteManager.attached) {
            favoriteManager.detach();
        }
        // The adapter's ad view is destroyed and the reference cleared, so a later pass finds null
        // and does not destroy it twice.
        if (adapter != null) {
            final BaseAdView adView = adapter.adView;
            if (adView != null) {
                adView.destroy();
                adapter.adView = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!favoriteManager.attached) {
            favoriteManager.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up favorites changed while the fragment was paused, such as from
        // the slide screen.
        favorites = favoriteStore.loadFavorites();
        {
            refreshAdapter();
        }

        // favoriteManager is assigned in onCreateView, so this branch only matters if resume runs
        // without a created view.
        if(favoriteManager == null){
            favoriteManager = FavoriteManager.INSTANCE;
            favoriteManager.attach(getActivity());
        }else{
            if(favoriteManager.attached) {
                favoriteManager.attach(getActivity());
            }
        }

        if(AppConfig.galleryDirty || AppConfig.messageDirty) {
            // A new GridLayoutManager reads the current gridColumns; notifying the adapter redraws
            // items under the new layout.
            layoutManager = new GridLayoutManager(getActivity(), AppConfig.gridColumns);
            if (AppConfig.useSpanLookup) {
                layoutManager.setSpanSizeLookup(new DefaultSpanLookup());
            }
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
