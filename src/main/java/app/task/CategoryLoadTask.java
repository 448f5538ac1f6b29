/*
 * Fetches the category list on a background thread and publishes it to the shared AppConfig lists
 * for a CategoryFragment. doInBackground posts to the URL given as the first execute argument,
 * builds one Category per element of the "HDwallpaper" array and keeps them in categories, which
 * onPostExecute reads on the main thread. The callback's mode picks the behaviour: mode 0 shows a
 * blocking progress dialog before the request and, on failure, starts a second task in mode 1. Any
 * other mode dismisses that dialog, and on failure logs and finishes the activity.
 */
package app.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AdManager;
import ads.AppConfig;
import ads.JsonClient;

import data.Category;

import fragments.CategoryFragment;
import fragments.CategoryLoadCallback;

import listener.CategoryListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryLoadTask extends AsyncTask {
    /**
     * Always a CategoryLoadCallback, since the constructor accepts only that type; every method
     * casts it back to read mode, fragment and primary.
     */
    public final CategoryListener listener;
    public final JsonClient client;
    public final AdManager helper;
    /**
     * Written on the background thread and read in onPostExecute. A fresh list is made on each
     * run, and it is published only when doInBackground returned TRUE.
     */
    public ArrayList categories;

    @Override
    public final Object doInBackground(Object[] params) {
        int i = 0;
        // The cast holds because the task is started with a String[], which becomes the varargs
        // array itself; only its first element is read.
        String url = ((String[]) params)[0];
        this.categories = new ArrayList();
        JSONObject response = this.client.makePostRequest(url, new HashMap());
        if (response != null) {
            try {
                // A missing array, or a missing field in any element, throws JSONException, which
                // drops the whole parse and returns FALSE.
                JSONArray categoryArray = response.getJSONArray("HDwallpaper");
                while (i < categoryArray.length()) {
                    JSONObject item = categoryArray.getJSONObject(i);
                    Category category = new Category();
                    String name = item.getString("category_name");
                    String id = item.getString("cid");
                    String image = item.getString("category_image");
                    String type = item.getString("cattype");
                    category.name = name;
                    category.id = id;
                    category.image = image;
                    category.type = type;
                    this.categories.add(category);
                    i++;
                }
                // TRUE even when the array is empty, in which case an empty list is published.
                return Boolean.TRUE;
            } catch (JSONException e) {
                e.printStackTrace();
                this.helper.logEvent("LoadCategory", "JSON", e.getMessage());
                return Boolean.FALSE;
            }
        }
        this.helper.logEvent("LoadCategory", "JSON", "jsonObject Null");
        return Boolean.FALSE;
    }

    @Override
    public final void onPreExecute() {
        // Only mode 0 opens the dialog. A mode 1 retry relies on the one opened by the first
        // attempt, which is still showing because the failure branch below does not dismiss it.
        switch (((CategoryLoadCallback) listener).mode) {
            case 0:
                CategoryLoadCallback callback = (CategoryLoadCallback) listener;
                CategoryFragment fragment = callback.fragment;
                // Kept on the fragment so that this task, or the retry task, can dismiss it in
                // onPostExecute.
                fragment.progressDialog = new ProgressDialog(fragment.getActivity(), R.style.ProgressDialogStyle);
                fragment.progressDialog.setIndeterminate(true);
                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.show();
                break;
            default:
                break;
        }
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        ArrayList list = this.categories;
        CategoryLoadCallback callback = (CategoryLoadCallback) this.listener;
        CategoryFragment categoryFragment = callback.fragment;
        Boolean primary = callback.primary;
        switch (callback.mode) {
            case 0:
                if (success) {
                    categoryFragment.progressDialog.dismiss();
                    if (primary) {
                        AppConfig.primaryCategories = list;
                    } else {
                        AppConfig.secondaryCategories = list;
                    }
                    // AppConfig.currentCategories and the primary or secondary field end up pointing at
                    // the same list.
                    AppConfig.currentCategories = list;
                    categoryFragment.populateAdapter();
                } else {
                    // First attempt failed: retry once in mode 1
                    categoryFragment.helper.getClass();
                    AdManager.prepareRetry();
                    // The retry reuses the fragment and the primary flag but requests
                    // AppConfig.categoryUrl rather than the URL this task was given; the dialog is
                    // left open for the retry to close.
                    new CategoryLoadTask(categoryFragment.getActivity(), new CategoryLoadCallback(categoryFragment, primary, 1)).execute(new String[]{AppConfig.categoryUrl});
                }
                break;
            default:
                // Dismissed before the result is checked, so the dialog closes on success and on
                // failure alike.
                categoryFragment.progressDialog.dismiss();
                if (success) {
                    if (primary) {
                        AppConfig.primaryCategories = list;
                    } else {
                        AppConfig.secondaryCategories = list;
                    }
                    AppConfig.currentCategories = list;
                    categoryFragment.populateAdapter();
                } else {
                    categoryFragment.helper.logEvent("Fragment_Category", "LoadCategory", "LoadCategory_Failed");
                    // A failed retry closes the activity instead of showing an empty list.
                    categoryFragment.getActivity().finish();
                }
                break;
        }
        super.onPostExecute(result);
    }

    public CategoryLoadTask(Activity activity, CategoryLoadCallback callback) {
        this.listener = callback;
        this.client = new JsonClient();
        this.helper = new AdManager(activity);
    }
}
