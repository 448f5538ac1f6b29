/*
 * Robolectric tests of the navigation drawer screen, the category item screen and their lists, run
 * against the local server started by Run.serve with ads off unless a test turns them on. reset
 * restores the server URL, API key, list type and shared category lists, so no static state leaks
 * between tests. holdLoads queues background loads so a test can change a URL between a failed
 * load and its retry, and until runs the queue while waiting. The remaining helpers wrap the
 * repeated waits and lookups on lists and started intents.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.*;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AppConfig;
import favorites.FavoriteStore;
import fragments.LatestFragment;
import model.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Read once when the class loads, before any test changes apiKey, so reset can put the real
     * key back.
     */
    static final String API = AppConfig.apiKey;
    /**
     * Loads handed to the overridden AsyncTask executor. until runs them in arrival order.
     */
    final List<Runnable> queued = new ArrayList<>();
    /**
     * Counts every load started since the executor was overridden. Tests zero it between phases.
     */
    int loads;

    /**
     * Runs both before and after each test, so each one starts and ends from the same static
     * state.
     */
    @Before
    @After
    public void reset() throws Exception {
        Run.serve();
        AppConfig.baseUrl = Run.server.baseUrl();
        AppConfig.apiKey = API;
        AppConfig.listType = "P";
        AppConfig.primaryCategories = new ArrayList<>();
        AppConfig.secondaryCategories = new ArrayList<>();
        // The item screen shows the last loaded list at once; a test waits for its own load.
        AppConfig.categoryItems = null;
        // With ads off, premium items open directly and no ad path changes where a click leads.
        // Tests that check the reward dialog turn ads back on.
        MyApplication.canShowAds = false;
    }

    static NavigationDrawerMain drawer() {
        // Creates, starts and resumes a fresh drawer screen.
        return Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
    }

    /** The next started screen, and the position it was handed (-1 for none). */
    static void opened(Class<?> type, int position) {
        Intent next = Run.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(position, next.getIntExtra("POSITION_ID", -1));
    }

    /** Background loads wait until the test has set what the retry reads; until() runs them. */
    void holdLoads() {
        // Each started load is counted and queued instead of run, so a failing load's retry reads
        // whatever URL the test sets in between.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            loads++;
            queued.add(r);
        });
    }

    /** Runs the held loads and their results for 2 s; returns how many loads were started. */
    int settle() {
        // A one-element array lets the lambda change the counter. The condition turns true on the
        // 21st poll, so until drains held loads and looper work for 21 polls before the count is
        // read.
        int[] rounds = {0};
        until(() -> ++rounds[0] > 20);
        return loads;
    }

    void until(BooleanSupplier done) {
        Run.until(() -> {
            while (!queued.isEmpty()) queued.remove(0).run();
            return done.getAsBoolean();
        });
    }

    View row(Activity a, int list, int position) {
        // Waits for the list view, then for the row to be laid out, running held loads at each
        // poll.
        until(() -> a.findViewById(list) != null);
        RecyclerView rv = a.findViewById(list);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    int count(Activity a) {
        // Waits only until an adapter is attached, not for a particular count, so the screen must
        // attach the adapter once its items are known.
        until(() -> a.findViewById(R.id.recyclerView) != null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        until(() -> rv.getAdapter() != null);
        return rv.getAdapter().getItemCount();
    }

    boolean lit(Activity a, int position) {
        // A row counts as highlighted when its background colour is non-zero. The cast requires
        // every drawer row to have a ColorDrawable background.
        return ((ColorDrawable) row(a, R.id.drawerList, position).getBackground()).getColor() != 0;
    }

    ListView categories(Activity a) {
        // Only the adapter is awaited, so callers check the item count themselves.
        ListView cats = a.findViewById(R.id.lsv_allphotos);
        until(() -> cats.getAdapter() != null);
        return cats;
    }

    @Test
    public void photoButtonOpensDrawerWithPhotoCategories() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        // Splash always leads to Home here, and opening it through Run leaves it resumed.
        Activity_Home home = Run.open(Run.next());
        RecyclerView homeRow = home.findViewById(R.id.rv_rec_gm);
        Run.until(() -> homeRow.getAdapter() != null && homeRow.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.button_gallery).performClick();
        NavigationDrawerMain main = Run.open(Run.next());
        // A fresh start opens the drawer, and the posted sync turns the toggle's arrow to match.
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer)).isDrawerOpen(main.drawerFragment.fragmentContainerView));
        Run.until(() -> main.drawerFragment.drawerToggle.getDrawerArrowDrawable().getProgress() == 1f);
        // Titles in drawer order. Row 1, Categories, is the only one highlighted on a fresh open.
        String[] titles = {"Latest", "Categories", "Settings", "Privacy Policy", "About", "Favourites", "Rate App"};
        for (int i = 0; i < 7; i++) {
            assertEquals(titles[i], ((TextView) row(main, R.id.drawerList, i).findViewById(R.id.drawer_row_title)).getText());
            assertEquals(i == 1, lit(main, i));
        }
        ListView cats = categories(main);
        // The server's photo category list has six entries.
        assertEquals(6, cats.getAdapter().getCount());
        // The click at position 2 starts the item screen without a POSITION_ID, after storing that
        // entry's id "3" and name in AppConfig for the screen to read.
        cats.performItemClick(null, 2, 0);
        opened(Activity_CategoryItem.class, -1);
        assertEquals("3", AppConfig.selectedCategoryId);
        assertEquals("Good Evening", AppConfig.categoryName);
    }

    @Test
    public void drawerRowsRouteAndCloseTheDrawer() {
        NavigationDrawerMain main = drawer();
        DrawerLayout layout = main.findViewById(R.id.drawer);
        View drawerView = main.drawerFragment.fragmentContainerView;
        // The user opens the drawer once: later fresh starts leave it closed.
        layout.closeDrawer(drawerView, false);
        layout.openDrawer(drawerView, false);
        // Opening the drawer by hand stores navigation_drawer_learned in the default preferences,
        // which the next drawer reads to stay closed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("navigation_drawer_learned", false));
        NavigationDrawerMain later = drawer();
        assertFalse(((DrawerLayout) later.findViewById(R.id.drawer)).isDrawerOpen(later.drawerFragment.fragmentContainerView));

        // Row 4, About, replaces the main content instead of starting an activity.
        row(main, R.id.drawerList, 4).performClick();
        // The slide settles in computeScroll, which a drawn frame would call.
        Run.until(() -> {
            layout.computeScroll();
            return !layout.isDrawerOpen(drawerView);
        });
        // Routing sets the toolbar title and moves the highlight from Categories to About.
        assertEquals("About", main.toolbar.getTitle());
        assertTrue(lit(main, 4) && !lit(main, 1));
        Run.until(() -> main.findViewById(R.id.webView1) != null);
        assertTrue(((TextView) main.findViewById(R.id.text_version)).getText().toString().startsWith("Version "));
        // The About text reaches the WebView as HTML data loaded with a base URL.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("<"));

        // Settings and Privacy start their own screens. Rate App (row 6) starts an intent whose
        // data is marketUrl.
        row(main, R.id.drawerList, 2).performClick();
        opened(Activity_Settings.class, -1);
        row(main, R.id.drawerList, 3).performClick();
        opened(Activity_Privacy.class, -1);
        row(main, R.id.drawerList, 6).performClick();
        assertEquals(AppConfig.marketUrl, Run.next().getData().toString());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_shareapp));
        // Share wraps its send intent in a chooser, so the text is read from EXTRA_INTENT.
        Intent share = Run.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.playStoreUrl));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        opened(Activity_Settings.class, -1);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        // Home from the menu finishes the drawer screen instead of starting a new Home.
        assertTrue(main.isFinishing());
    }

    @Test
    public void categoryItemsOpenSlideshowOrReward() {
        AppConfig.selectedCategoryId = "1";
        AppConfig.categoryName = "Good Morning";
        Activity_CategoryItem screen = Robolectric.buildActivity(Activity_CategoryItem.class).setup().get();
        // The request URL is built at create from the selected id and list type, with the vip and
        // auto flags appended.
        assertEquals(AppConfig.baseUrl + API + "&sto=GG&cat_id=1&ctype=P&vip&auto", AppConfig.requestUrl);
        assertEquals(2, count(screen));
        assertEquals("Good Morning", screen.getTitle());
        // activeKeys holds three items while two cells show, and the handed-over case below reuses
        // those three.
        assertEquals(3, AppConfig.activeKeys.size());
        row(screen, R.id.recyclerView, 0).performClick();
        opened(SlideImageActivity.class, 0);
        // Opening a cell makes the category list the one the slideshow pages through.
        assertSame(AppConfig.categoryItems, AppConfig.activeItems);
        // coffee.png is premium: reward first.
        MyApplication.canShowAds = true;
        row(screen, R.id.recyclerView, 1).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        opened(Activity_Settings.class, -1);

        // A list handed over by Home shows without a request.
        AppConfig.requestUrl = null;
        // IS_CATITEM false makes the screen show categoryItems as they are. requestUrl staying
        // null shows that no URL was built.
        AppConfig.categoryItems = new ArrayList<>(AppConfig.activeKeys);
        Intent handed = new Intent(screen, Activity_CategoryItem.class).putExtra("IS_CATITEM", false);
        assertEquals(3, count(Robolectric.buildActivity(Activity_CategoryItem.class, handed).setup().get()));
        assertNull(AppConfig.requestUrl);
    }

    @Test
    public void latestGridOpensTheTappedItem() {
        NavigationDrawerMain main = drawer();
        row(main, R.id.drawerList, 0).performClick();
        // The server's latest list has twelve items, requested with the photo type and the vip and
        // auto flags.
        assertEquals(12, count(main));
        assertTrue(AppConfig.latestUrl.endsWith("&latest=1&ctype=P&vip&auto"));
        row(main, R.id.recyclerView, 1).performClick();
        opened(SlideImageActivity.class, 1);
        // The tapped list becomes the slideshow's list, so POSITION_ID indexes into it.
        assertSame(AppConfig.latestItems, AppConfig.activeItems);
    }

    @Test
    public void favouritesShowEmptyTextThenTheStoredItem() {
        NavigationDrawerMain main = drawer();
        row(main, R.id.drawerList, 5).performClick();
        // With no favourites yet, the list has zero cells and the empty text is visible.
        assertEquals(0, count(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView1).getVisibility());

        // Two favourites in one category, and only the second is premium, so the two taps below
        // take different paths.
        WallpaperItem item = new WallpaperItem();
        item.category = "night";
        item.imageName = "moon.png";
        item.autoText = "N";
        WallpaperItem locked = new WallpaperItem();
        locked.category = "night";
        locked.imageName = "star.png";
        locked.autoText = "N";
        locked.premium = 1;
        FavoriteStore store = new FavoriteStore(main);
        store.addFavorite(item);
        store.addFavorite(locked);
        // The store is closed before the next drawer opens its own.
        store.close();
        // A fresh drawer reads the stored favourites again.
        NavigationDrawerMain again = drawer();
        row(again, R.id.drawerList, 5).performClick();
        assertEquals(2, count(again));
        // Once items exist the empty text is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.textView1).getVisibility());
        row(again, R.id.recyclerView, 0).performClick();
        opened(SlideImageActivity.class, 0);
        assertEquals("moon.png", AppConfig.activeItems.get(0).imageName);
        // A locked premium favourite asks for the reward first; Cancel opens nothing.
        MyApplication.canShowAds = true;
        row(again, R.id.recyclerView, 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Run.until(() -> !dialog.isShowing());
        // getNextStartedActivity removes what it returns, so any start caused by Cancel would fail
        // this check.
        assertNull(shadowOf(again.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categoryListRetriesOnceThenFinishes() {
        // The working category URL for photo mode, built from the real key.
        String good = AppConfig.baseUrl + API + "&sto=GG&catlist&cpage=1&ctype=P&auto";
        // A path the server does not serve, so the first category load fails.
        AppConfig.apiKey = "/missing.php?pk=x";
        holdLoads();
        NavigationDrawerMain main = drawer();
        // Set after the drawer has queued its failing load but before the queue runs, so only the
        // retry uses the good URL.
        AppConfig.categoryUrl = good;
        assertEquals(6, categories(main).getAdapter().getCount());
        assertFalse(main.isFinishing());

        // Emptying the shared list makes the next drawer load again instead of showing the six
        // categories. With the bad key, its load and one retry both fail, and the screen finishes.
        AppConfig.primaryCategories = new ArrayList<>();
        NavigationDrawerMain failing = drawer();
        until(failing::isFinishing);
    }

    @Test
    public void itemAndLatestLoadsReloadAfterAFailure() {
        AppConfig.apiKey = "/missing.php?pk=x";
        holdLoads();
        // The item screen's first load fails, and pointing requestUrl at category 2 before the
        // held retry runs makes that retry show category 2's two items.
        Activity_CategoryItem screen = Robolectric.buildActivity(Activity_CategoryItem.class).setup().get();
        AppConfig.requestUrl = AppConfig.baseUrl + API + "&sto=GG&cat_id=2&ctype=P";
        assertEquals(2, count(screen));

        // The good key lets the drawer's categories load, then the bad key is set again before
        // Latest opens.
        AppConfig.apiKey = API;
        NavigationDrawerMain main = drawer();
        categories(main);
        AppConfig.apiKey = "/missing.php?pk=x";
        row(main, R.id.drawerList, 0).performClick();
        Run.until(() -> main.findViewById(R.id.recyclerView) != null);
        // latestUrl is replaced once the fragment's view exists and before its held retry runs,
        // and that retry returns twelve items.
        AppConfig.latestUrl = AppConfig.baseUrl + API + "&sto=GG&latest=1&ctype=P";
        assertEquals(12, count(main));
    }

    @Test
    public void aFailedReloadEndsTheRetriesAndClosesTheLatestDialog() {
        AppConfig.apiKey = "/missing.php?pk=x";
        holdLoads();
        Robolectric.buildActivity(Activity_CategoryItem.class).setup();
        // One failed load plus one failed retry, then no more loads.
        assertEquals(2, settle());

        AppConfig.apiKey = API;
        NavigationDrawerMain main = drawer();
        categories(main);
        AppConfig.apiKey = "/missing.php?pk=x";
        // The counter is zeroed so the Latest phase counts only its own loads.
        loads = 0;
        row(main, R.id.drawerList, 0).performClick();
        assertEquals(2, settle());
        // After the retry also fails, the Latest fragment's progress dialog is dismissed.
        assertFalse(((LatestFragment) main.currentFragment).progressDialog.isShowing());
    }

    @Test
    public void messageTypeListsMessageCategoriesAndCells() {
        // "M" makes the drawer load message categories into secondaryCategories.
        AppConfig.listType = "M";
        NavigationDrawerMain main = drawer();
        ListView cats = categories(main);
        // The server has four message categories, requested with ctype=M.
        assertEquals(4, cats.getAdapter().getCount());
        assertTrue(AppConfig.categoryUrl.contains("&ctype=M"));
        assertSame(AppConfig.secondaryCategories, AppConfig.currentCategories);
        cats.performItemClick(null, 0, 0);
        Activity_CategoryItem screen = Run.open(Run.next());
        assertEquals(2, count(screen));
        // Message cells are TextViews themselves. Tapping one starts SlideMesgActivity at that
        // position.
        TextView cell = (TextView) row(screen, R.id.recyclerView, 0);
        assertTrue(cell.getText().toString().startsWith("Good morning!"));
        cell.performClick();
        opened(SlideMesgActivity.class, 0);
    }
}
