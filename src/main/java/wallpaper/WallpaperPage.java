/*
 * One grid page reads layoutType from its arguments to pick "photo" or "live" and empties the
 * matching shared list in AppConfig. It then starts a WallpaperLoadTask for the first page. Each
 * loadPage call replaces task, and the next request's offset comes from the previous task's
 * context. The scroll listener asks for the next page only when the grid is at its bottom, the
 * last task has finished, and the empty text is hidden.
 */
package wallpaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AppConfig;

import app.task.WallpaperLoadTask;
import app.ui.DetailsLauncher;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

/**
 * One page of the 4K screen: layoutType 0 shows wallpapers, 1 GIFs. Pages of 4K_WALLPAPER are
 * loaded from AppConfig.image4kUrl; the next page is asked with the last item's "no" when the
 * grid reaches its end, until a page comes back empty or fails.
 */
public class WallpaperPage extends Fragment {
    public ProgressBar loadingView;
    public TextView emptyView;
    public int layoutType;
    public WallpaperGridAdapter primaryAdapter;
    public WallpaperGridAdapter secondaryAdapter;
    public RecyclerView recyclerView;
    public String imgType;
    public WallpaperLoadTask task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wall4k_page, container, false);
        layoutType = requireArguments().getInt("layoutType");
        imgType = layoutType == 0 ? "photo" : "live";
        loadingView = view.findViewById(R.id.wall4k_loading);
        emptyView = view.findViewById(R.id.wall4k_empty);
        recyclerView = view.findViewById(R.id.wall4k_grid);
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        DetailsLauncher launcher = new DetailsLauncher();
        launcher.activity = requireActivity();
        launcher.imgType = imgType;
        // Only the GIF page sets mode, to 0. The wallpaper page keeps whatever DetailsLauncher
        // starts with.
        if (layoutType != 0) {
            launcher.mode = 0;
        }
        // The task appends every loaded page to the shared list, so a new WallpaperPage empties it first.
        (layoutType == 0 ? AppConfig.primaryFourKWallpapers : AppConfig.secondaryFourKWallpapers).clear();
        // Both adapters share the launcher, so a tap in either opens details with this page's
        // imgType.
        primaryAdapter = new WallpaperGridAdapter(AppConfig.primaryFourKWallpapers, launcher);
        secondaryAdapter = new WallpaperGridAdapter(AppConfig.secondaryFourKWallpapers, launcher);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // task is set by loadPage before the view is returned, so it is not null when a
                // scroll arrives. FINISHED keeps a second request from starting while one runs.
                // canScrollVertically(1) is also false when the cells do not fill the screen, so
                // any scroll then asks for more.
                if (!rv.canScrollVertically(1) && task.getStatus() == AsyncTask.Status.FINISHED
                        && emptyView.getVisibility() != View.VISIBLE) {
                    loadPage();
                }
            }
        });
        loadPage();
        return view;
    }

    /**
     * Asks the page after the last loaded item ("no" of the previous task, "0" for the first).
     */
    public void loadPage() {
        // The first call asks from "0". Later calls cast the previous task's context to String, so
        // this relies on the task leaving the last item's "no" there.
        String no = task == null ? "0" : (String) task.context;
        task = new WallpaperLoadTask(requireActivity(), new WallpaperPageCallback(this));
        // For example, the GIF page's first request is image4kUrl + "&type=live&no=0". A new task
        // is built every time because an AsyncTask runs only once.
        task.execute(new String[]{AppConfig.image4kUrl + "&type=" + imgType + "&no=" + no});
    }
}
