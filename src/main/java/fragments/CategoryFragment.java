/*
 * Shows the category list for the current content type, with banners enabled. onCreateView builds
 * the category URL and picks the primary or secondary category list in AppConfig according to
 * listType. If that list already holds entries, the adapter is filled at once; otherwise a
 * CategoryLoadTask fetches it and its CategoryResultListener gets the fragment. A tap goes to
 * ItemClickHandler kind 0, which reads the tapped entry from AppConfig.currentCategories and uses
 * this fragment's helper.
 */
package fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import adapters.CategoryListAdapter;
import ads.AdManager;
import ads.AppConfig;
import app.task.CategoryLoadTask;
import handlers.ActionHandler;
import model.CategoryItem;

public final class CategoryFragment extends Fragment {
    public ListView listView;

    public CategoryListAdapter adapter;
    public String page = "";
    public CategoryItem category;
    public ProgressDialog progressDialog;

    public AdManager helper;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstance) {
        AppConfig.showsBanner = true;
        View rootView = inflater.inflate(R.layout.layout_category, container, false);
        listView = (ListView) rootView.findViewById(R.id.lsv_allphotos);
        helper = new AdManager(this.getActivity(), new ActionHandler(this,7));
        listView.setOnItemClickListener(new ItemClickHandler(this,0));
        String typeParam = "";
        // Only "P" maps to "&ctype=P"; any other listType, including unknown ones, is sent as
        // "&ctype=M".
        if(AppConfig.listType.equals("P")){
            typeParam = "&ctype=P";
        }else{
            typeParam = "&ctype=M";
        }
        final Boolean primary = AppConfig.listType.equals("P");
        AppConfig.currentCategories = primary ? AppConfig.primaryCategories : AppConfig.secondaryCategories;
        String suffix = typeParam.concat("&auto");
        // With listType "P" and the default empty page, the URL ends
        // "&catlist&cpage=&ctype=P&auto" after baseUrl, apiKey and apiSuffix.
        AppConfig.categoryUrl = AppConfig.baseUrl + AppConfig.apiKey + AppConfig.apiSuffix + "&catlist&cpage="
                + page + suffix;

        // A filled cached list skips the network, so categories load once per list type until that
        // AppConfig list is cleared.
        if(!AppConfig.currentCategories.isEmpty()) {
            populateAdapter();
        }else{
            new CategoryLoadTask(getActivity(), new CategoryResultListener(this,primary,0)).execute(new String[]{AppConfig.categoryUrl});
        }

        NavigationDrawerMain.setAdsHidden(false);
        return rootView;
    }

    public void populateAdapter() {
        // getActivity() is null once the fragment is detached, so a populate call that arrives
        // then is only logged.
        if(getActivity() != null) {
            // Both known types use the background item layout; the plain layout is used only for
            // other listType values.
            if(AppConfig.listType.equals("P") || AppConfig.listType.equals("M")){
                adapter = new CategoryListAdapter(getActivity(), R.layout.lsv_item_category_bg,
                        AppConfig.currentCategories);
            }else{
                adapter = new CategoryListAdapter(getActivity(), R.layout.lsv_item_category,
                        AppConfig.currentCategories);
            }
            listView.setAdapter(adapter);
        } else {
            Log.e("Fragment_Category", "Context (Activity) is null, cannot set adapter");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
