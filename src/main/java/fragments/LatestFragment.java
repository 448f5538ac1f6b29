/*
 * Shows the newest wallpapers or messages in a grid backed by AppConfig.latestItems. onCreateView
 * builds the latest URL and starts a WallpaperLoadTask whose LatestActionHandler shows a progress
 * dialog and calls setupAdapter on success. Taps go through LatestActionHandler, which either asks
 * the AdManager for a reward ad or calls openSlideActivity. onResume rebuilds the adapter from the
 * cached list and rebuilds the layout manager when AppConfig marks the layout dirty. The adapter's
 * ad view is destroyed when the adapter is replaced and when the view is destroyed.
 */
package fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.utils.Logger;

import adapters.CategoryAdapter;
import ads.AdManager;
import ads.AppConfig;
import app.task.WallpaperLoadTask;

public final class LatestFragment extends Fragment {
    public GridLayoutManager layoutManager;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;

    /**
     * Set from the last picked item; 1 marks premium content.
     */
    public int premium = 0;
    public String imageName;
    public String category;

    public AdManager helper;

    /**
     * activeItems is pointed at latestItems so that POSITION_ID indexes that list. Content type
     * "P" opens image slides; any other value opens message slides.
     */
    public static void openSlideActivity(final LatestFragment fragment, final int position) {
        AppConfig.activeItems = AppConfig.latestItems;
        Intent intent;
        if (AppConfig.listType.equals("P")) {
            intent = new Intent(fragment.getActivity(), SlideImageActivity.class);
        } else {
            intent = new Intent(fragment.getActivity(), SlideMesgActivity.class);
        }
        intent.putExtra("POSITION_ID", position);
        startActivityLogged(fragment, intent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstance) {
        View view = inflater.inflate(R.layout.layout_latest, container, false);
        AppConfig.showsBanner = false;
        helper = new AdManager(getActivity(),new LatestActionHandler(this,0));
        NavigationDrawerMain.setAdsHidden(false);
        setupLayoutManager();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With listType "P" the URL ends "&latest=" plus latestParam, then "&ctype=P&vip&auto".
        AppConfig.latestUrl = AppConfig.baseUrl + AppConfig.apiKey +
                AppConfig.apiSuffix + "&latest=" + AppConfig.latestParam;

        String typeParam = "&ctype=" + AppConfig.listType + "&vip&auto";

        AppConfig.latestUrl = AppConfig.latestUrl + typeParam;

        // A new load starts every time the view is created, even when latestItems is already
        // filled.
        new WallpaperLoadTask(this.getActivity(), new LatestActionHandler(this,1),
                1).execute(new String[]{AppConfig.latestUrl});


        return view;
    }

    public void setupLayoutManager() {
        int columns;
        int offset;
        // Type "P" uses gridColumns and photoSpanOffset; any other type uses gridColumnsMotion and
        // motionSpanOffset, both passed to CustomSpanLookup.
        if(AppConfig.listType.equals("P")) {
            layoutManager = new GridLayoutManager(this.getActivity(), AppConfig.gridColumns);
            columns = AppConfig.gridColumns;
            offset = AppConfig.photoSpanOffset;
        } else {
            layoutManager = new GridLayoutManager(this.getActivity(), AppConfig.gridColumnsMotion);
            columns = AppConfig.gridColumnsMotion;
            offset = AppConfig.motionSpanOffset;
        }
        if(AppConfig.useSpanLookup) {
            layoutManager.setSpanSizeLookup(new CustomSpanLookup(offset,
                    columns));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            final BaseAdView adView = adapter.adView;
            if (adView != null) {
                adView.destroy();
                adapter.adView = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // latestItems holds the result of an earlier load, so returning to the fragment refills
        // the grid without waiting for the network.
        if(AppConfig.latestItems != null) {
            setupAdapter();
        }

        // galleryDirty or messageDirty means the column settings may have changed, so the layout
        // manager is rebuilt from the current AppConfig values.
        if(AppConfig.galleryDirty || AppConfig.messageDirty) {
            setupLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setupAdapter() {
        // An empty or null list is logged as an error, and the grid keeps whatever adapter it
        // already had.
        if (AppConfig.latestItems != null && !AppConfig.latestItems.isEmpty()) {
            try {
                // The adapter being replaced lets its ad view go first.
                if (adapter != null && adapter.adView != null) adapter.adView.destroy();
                adapter = new CategoryAdapter(
                        this.getActivity(),AppConfig.latestItems);
                // Mode 2 makes the handler's onStart show a progress dialog if the adapter calls
                // it.
                adapter.actionListener = new LatestActionHandler(this,2);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    Log.e("Error:", "Fragment_Latest: recyclerView is null");
                }
            } catch (IllegalArgumentException e) {
                helper.logError("Fragment_Latest", "setAdapterToListview", e.getMessage());
                Log.e("Error:", "Fragment_Latest: Failed to create adapter: " + e.getMessage());
            }
        } else {
            helper.logError("Fragment_Latest", "setAdapterToListview",
                    "LATEST_ALL_IMAGE is null or empty");
            Log.w("Error:", "Fragment_Latest: LATEST_ALL_IMAGE is null or empty");
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(final Fragment fragment, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
