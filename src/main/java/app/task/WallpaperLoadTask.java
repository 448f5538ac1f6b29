/*
 * Runs one of three JSON downloads chosen by mode and reports the result on the main thread.
 * Created through the LoadListener constructor with mode 0 or 1, it posts to the given URL and
 * passes "HDwallpaper" and "HDsuggest" to AdManager.parseItems. It stores the items as
 * AppConfig.categoryItems in mode 0 or AppConfig.latestItems in mode 1, stores the suggestions as
 * AppConfig.activeKeys, and calls the listener's onStart and onComplete. The WallpaperPageCallback
 * constructor sets mode 2, which builds Wallpaper objects from "4K_WALLPAPER" and appends them to
 * one of two shared 4K lists, then updates the page's loading, empty and grid views. The fields
 * helper and context change type by mode, so every cast must match the mode.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import listener.LoadListener;
import listener.WallpaperListener;

import ads.AdManager;
import ads.AppConfig;
import ads.JsonClient;

import java.util.ArrayList;
import java.util.HashMap;

import wallpaper.WallpaperPage;
import wallpaper.WallpaperPageCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperLoadTask extends AsyncTask {
    /**
     * Any value other than 0 or 1 takes the mode 2 branches, which cast listener to
     * WallpaperPageCallback and helper to AdManager, so the first constructor expects 0 or 1.
     */
    public final int mode;
    /**
     * A LoadListener in modes 0 and 1, a WallpaperPageCallback in mode 2.
     */
    public final Object listener;
    public final JsonClient client;
    // Suggestion list in modes 0 and 1, the AdManager in mode 2
    public Object helper;
    /**
     * Replaced on every run in modes 0 and 1; in mode 2 it is created once in the constructor and
     * only appended to.
     */
    public ArrayList items;
    // Context in modes 0 and 1, the last item's "no" value in mode 2
    public Object context;

    @Override
    public final Object doInBackground(Object[] params) {
        // All three branches call loadData, which switches on mode again itself.
        switch (this.mode) {
            case 0:
                return loadData((String[]) params);
            case 1:
                return loadData((String[]) params);
            default:
                return loadData((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                onResult((Boolean) result);
                return;
            case 1:
                onResult((Boolean) result);
                return;
            default:
                onResult((Boolean) result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((LoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
            case 1:
                ((LoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
            default:
                ((WallpaperListener) this.listener).getClass();
                super.onPreExecute();
                return;
        }
    }

    /**
     * The context goes into the Object field and is cast back in loadData; helper stays null until
     * loadData assigns a list.
     */
    public WallpaperLoadTask(Context context, LoadListener loadListener, int mode) {
        super();
        this.mode = mode;
        this.listener = loadListener;
        this.client = new JsonClient();
        this.context = context;
    }
    /**
     * helper holds the AdManager used for logging, and context stays null until the first 4K item
     * is read.
     */
    public WallpaperLoadTask(FragmentActivity fragmentActivity, WallpaperPageCallback callback) {
        super();
        this.mode = 2;
        this.listener = callback;
        this.items = new ArrayList();
        this.client = new JsonClient();
        this.helper = new AdManager(fragmentActivity);
    }
    
    public final Boolean loadData(String... params) {
        switch (mode) {
            case 0: {
                AdManager adManager = new AdManager((Context) context);
                items = new ArrayList();
                JSONObject response = client.makePostRequest(params[0], new HashMap());
                if (response != null) {
                    try {
                        // AppConfig.listType is passed to parseItems as the item type for both
                        // arrays in this mode.
                        adManager.parseItems(response.getJSONArray("HDwallpaper"), items, AppConfig.listType);
                        // Published before the suggestions are read, so a suggestion failure below
                        // still leaves the new items in place.
                        AppConfig.categoryItems = items;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adManager.logEvent("LoadCatItem", "ARRAY ITEM", e.getMessage());
                        return Boolean.FALSE;
                    }
                    try {
                        helper = new ArrayList();
                        adManager.parseItems(response.getJSONArray("HDsuggest"), (ArrayList) helper, AppConfig.listType);
                        AppConfig.activeKeys = (ArrayList) helper;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adManager.logEvent("LoadCatItem", "ARRAY SUGG", e.getMessage());
                        // On a bad "HDsuggest", activeKeys points to the same list as
                        // categoryItems, and the run still returns TRUE.
                        AppConfig.activeKeys = AppConfig.categoryItems;
                    }
                    return Boolean.TRUE;
                }
                adManager.logEvent("LoadCatItem", "JSON", "jsonObject Null");
                return Boolean.FALSE;
            }
            case 1: {
                AdManager adManager = new AdManager((Context) context);
                items = new ArrayList();
                JSONObject response = client.makePostRequest(params[0], new HashMap());
                if (response != null) {
                    // Unlike mode 0, both arrays share one try. A bad "HDsuggest" returns FALSE
                    // after latestItems has already been replaced.
                    try {
                        adManager.parseItems(response.getJSONArray("HDwallpaper"), items, AppConfig.listType);
                        AppConfig.latestItems = items;
                        helper = new ArrayList();
                        adManager.parseItems(response.getJSONArray("HDsuggest"), (ArrayList) helper, AppConfig.listType);
                        AppConfig.activeKeys = (ArrayList) helper;
                        return Boolean.TRUE;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adManager.logEvent("LoadLatest", "JSON", e.getMessage());
                        return Boolean.FALSE;
                    }
                }
                adManager.logEvent("LoadLatest", "JSON", "jsonObject Null");
                return Boolean.FALSE;
            }
            default: {
                JSONObject response = client.makePostRequest(params[0], new HashMap());
                if (response != null) {
                    try {
                        JSONArray wallpaperArray = response.getJSONArray("4K_WALLPAPER");
                        for (int i = 0; i < wallpaperArray.length(); i++) {
                            JSONObject item = wallpaperArray.getJSONObject(i);
                            // Overwritten for each element, so after the loop it holds the last
                            // element's "no"; an empty array leaves the previous value.
                            context = item.getString("no");
                            String imageId = item.getString("image_id");
                            String imageUrl = item.getString("image_url");
                            String thumbUrl = item.getString("image_thumb_url");
                            String imageName = item.getString("image_name");
                            String type = item.getString("type");
                            int viewCount = item.getInt("view_count");
                            int downloadCount = item.getInt("download_count");
                            int setCount = item.getInt("set_count");
                            int shareCount = item.getInt("share_count");
                            item.getString("cat_id");
                            item.getString("cat_name");
                            item.getString("tags");
                            item.getString("clid");
                            item.getString("clname");
                            int vip = item.getInt("vip");
                            // Appended inside the loop, so an exception partway through leaves the
                            // earlier items in the list; onResult reads them only after a TRUE
                            // result.
                            items.add(new model.Wallpaper(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                        }
                        return Boolean.TRUE;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((AdManager) helper).logEvent("Load4KWall", "JSON", e.getMessage());
                        return Boolean.FALSE;
                    }
                }
                ((AdManager) helper).logEvent("Load4KWall", "JSON", "jsonObject Null");
                return Boolean.FALSE;
            }
        }
    }

    /**
     * Called from onPostExecute on the main thread, and it calls super.onPostExecute itself, which
     * is why onPostExecute does not.
     */
    public final void onResult(Boolean result) {
        switch (mode) {
            case 0:
                ((LoadListener) listener).onComplete(result);
                super.onPostExecute(result);
                return;
            case 1:
                ((LoadListener) listener).onComplete(result);
                super.onPostExecute(result);
                return;
            default:
                WallpaperPageCallback callback = (WallpaperPageCallback) listener;
                ArrayList pageItems = items;
                callback.getClass();
                boolean success = result;
                WallpaperPage page = callback.page;
                if (success) {
                    page.loadingView.setVisibility(View.GONE);
                    // Set on any success, including a page that returned no items.
                    AppConfig.fourKLoaded = true;
                    boolean isEmpty = pageItems.size() <= 0;
                    if (isEmpty) {
                        // An empty page leaves both shared 4K lists and the adapters untouched.
                        page.emptyView.setVisibility(View.VISIBLE);
                    } else if (page.layoutType == 0) {
                        // Appends to the shared list instead of replacing it, so each successful
                        // page grows what the adapter shows. The adapter is attached on the first
                        // page only, since attaching it again scrolls the grid back to the top.
                        AppConfig.primaryFourKWallpapers.addAll(pageItems);
                        page.primaryAdapter.notifyDataSetChanged();
                        if (page.recyclerView.getAdapter() != page.primaryAdapter) page.recyclerView.setAdapter(page.primaryAdapter);
                    } else {
                        AppConfig.secondaryFourKWallpapers.addAll(pageItems);
                        page.secondaryAdapter.notifyDataSetChanged();
                        if (page.recyclerView.getAdapter() != page.secondaryAdapter) page.recyclerView.setAdapter(page.secondaryAdapter);
                    }
                } else {
                    // On failure the empty view is shown but loadingView is not hidden here.
                    page.emptyView.setVisibility(View.VISIBLE);
                }
                super.onPostExecute(result);
                return;
        }
    }
}
