/*
 * Robolectric tests of the home screen, run against the stub content server. Each test starts with
 * a fresh splash launch, so the static AppConfig lists are filled before home is built from the
 * splash's started intent. The tests then check which rows show, the today card, the greeting for
 * each hour, buttons and menu, row taps, reward-gated items, refresh on resume and the exit
 * dialog. The helpers at the bottom share state through `home` and through Robolectric's queue of
 * started activities: `click` and `Run.next` take intents off that queue, and `opens` checks the
 * target class and the POSITION_ID extra. Several tests set static AppConfig flags and set them
 * back at the end, because other tests in the same process see those fields.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.*;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;
import ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept, not just the activity, so that tests can drive pause and resume and
     * reach the activity through get().
     */
    ActivityController<Activity_Home> home;

    @Before
    public void launch() throws Exception {
        // The server must be up first, so that the splash loads from the host that Run.serve
        // writes into the content.host property.
        Run.serve();
        // AppConfig is static, so history left by an earlier test would otherwise carry into this
        // one.
        AppConfig.historyItems.clear();
        Robolectric.buildActivity(Activity_Splash.class).setup();
        // The intent the splash starts is taken from the queue and used to build home, so home
        // gets the splash's extras and is created after the lists are loaded.
        home = Robolectric.buildActivity(Activity_Home.class, Run.next()).setup();
    }

    @Test
    public void rowsShowTheInfoListsAndHiddenRowsStayGone() {
        // Each row id pairs by index with the list at the same index in lists, so the two arrays
        // must keep the same length and order.
        int[] rows = {R.id.rv_home_holiday, R.id.rv_home_lifestyle, R.id.rv_rec_gm, R.id.rv_rec_gn, R.id.rv_home_mesg,
                R.id.rv_hrec_mesg, R.id.rv_home_mesgfest};
        List<?>[] lists = {AppConfig.holidayItems, AppConfig.lifestyleItems, AppConfig.recGmItems, AppConfig.recGnItems,
                AppConfig.homeMesgItems, AppConfig.hrecMesgItems, AppConfig.mesgFestItems};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = view(rows[i]);
            assertTrue(row.isShown() && !lists[i].isEmpty());
            // The adapter shows every item of its list, not a trimmed subset.
            assertEquals(lists[i].size(), row.getAdapter().getItemCount());
        }
        RecyclerView gm = view(R.id.rv_rec_gm), mesg = view(R.id.rv_home_mesg);
        // Rows bind and images load asynchronously, so this waits until both rows have children
        // and the first image has a drawable before it reads any text.
        Run.until(() -> gm.getChildCount() > 0 && mesg.getChildCount() > 0
                && ((ImageView) gm.getChildAt(0).findViewById(R.id.iv_row_image)).getDrawable() != null);
        assertEquals(AppConfig.homeMesgItems.get(0).message, text(mesg.getChildAt(0), R.id.tv_row_mesg));

        // Rows the code hides stay gone whatever their lists; an empty list hides a row too.
        int[] hidden = {R.id.rv_home_gallery, R.id.rv_hrec_gallery, R.id.rv_rec_ga, R.id.rv_rec_ge, R.id.rv_home_wall,
                R.id.rv_home_gif};
        // These lists pair by index with the hidden ids.
        lists = new List<?>[] {AppConfig.galleryItems, AppConfig.hrecGalleryItems, AppConfig.recGaItems, AppConfig.recGeItems,
                AppConfig.wallItems, AppConfig.gifItems};
        for (int i = 0; i < hidden.length; i++) {
            // This fails unless the row is hidden and its list is non-empty, which proves the
            // hiding comes from the code and not from missing data.
            assertFalse(view(hidden[i]).isShown() || lists[i].isEmpty());
            // No adapter is set on these rows at all.
            assertNull(((RecyclerView) view(hidden[i])).getAdapter());
        }
        var holiday = AppConfig.holidayItems;
        var messages = AppConfig.homeMesgItems;
        // Both fields point at one new empty list while a second home is built without an intent;
        // the saved originals go back right after setup, so the later asserts and tests see the
        // real data.
        AppConfig.holidayItems = AppConfig.homeMesgItems = new ArrayList<>();
        Activity_Home empty = Robolectric.buildActivity(Activity_Home.class).setup().get();
        AppConfig.holidayItems = holiday;
        AppConfig.homeMesgItems = messages;
        // An empty list hides the whole ll_ section that wraps the row, not only the RecyclerView.
        assertEquals(View.GONE, empty.findViewById(R.id.ll_home_holiday).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_home_mesg).getVisibility());
    }

    @Test
    public void todayPictureLoadsWithOverlayTextAndOpensTodaySlides() {
        ImageView today = view(R.id.iv_today);
        // Done means the picture is set and the progress view has gone.
        Run.until(() -> today.getDrawable() != null && home.get().todayProgress.getVisibility() == View.GONE);
        assertTrue(today.isEnabled() && view(R.id.ll_auto).isShown());
        // The overlay headline carries the first home message; it is found from the window's decor
        // view.
        assertEquals(AppConfig.homeMesgItems.get(0).message, text(home.get().getWindow().getDecorView(), R.id.img_headline));
        today.performClick();
        // Tapping the picture opens the image slides at position 0.
        opens(SlideImageActivity.class, 0, Run.next());
        // assertSame shows that the slides read the today list and keys by identity, not from
        // copies.
        assertSame(AppConfig.todayItems, AppConfig.activeItems);
        assertSame(AppConfig.todayKeys, AppConfig.activeKeys);
    }

    @Test
    public void greetingFollowsTheHour() {
        int gm = R.string.today_gm, ga = R.string.today_ga, ge = R.string.today_ge, gn = R.string.today_gn;
        // Each pair is an hour and its expected greeting: hours 5 to 11 give morning, 12 to 16
        // afternoon, 17 to 19 evening, and 20 and 4 give night, so the night range wraps over
        // midnight. For example, hour 4 expects today_gn.
        for (int[] c : new int[][] {{4, gn}, {5, gm}, {11, gm}, {12, ga}, {16, ga}, {17, ge}, {19, ge}, {20, gn}}) {
            AppConfig.currentHour = c[0];
            // todayTitle builds a new home each time, so the title reflects currentHour as it is
            // at creation.
            assertEquals(home.get().getString(c[1]), todayTitle());
        }
        // With tdgValue 0 the title is the fixed text and no greeting; the flag goes back to 1 for
        // the other tests.
        AppConfig.tdgValue = 0;
        assertEquals("Today Selection", todayTitle());
        AppConfig.tdgValue = 1;
    }

    /**
     * A fixed 411dp width and native graphics make line counts and view positions come from real
     * text measurement.
     */
    @Test
    @Config(qualifiers = "w411dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonsAndMenuOpenTheirScreens() {
        // The three labels fit on one line and the buttons stand level.
        for (int id : new int[] {R.id.button_gallery, R.id.button_message, R.id.button_wallpaper}) {
            TextView button = home.get().findViewById(id);
            assertEquals(1, button.getLineCount());
            // Every button's top must equal the gallery button's top.
            assertEquals(home.get().findViewById(R.id.button_gallery).getTop(), button.getTop());
        }
        // Gallery and message both open the drawer screen with no POSITION_ID, which is why -1 is
        // expected; only AppConfig.listType, "P" or "M", tells them apart.
        opens(NavigationDrawerMain.class, -1, click(R.id.button_gallery));
        assertEquals("P", AppConfig.listType);
        opens(NavigationDrawerMain.class, -1, click(R.id.button_message));
        assertEquals("M", AppConfig.listType);
        Intent wall = click(R.id.button_wallpaper);
        opens(Activity4KWallpaper.class, -1, wall);
        // The wallpaper button opens the pager at page 0, and the gif button opens it at page 1.
        assertEquals(0, wall.getIntExtra("viewpager_pos", -1));
        assertEquals(1, click(R.id.button_gif).getIntExtra("viewpager_pos", -1));

        // more, titles and lists pair by index.
        int[] more = {R.id.button_more_holiday, R.id.button_more_lifestyle, R.id.button_more_gm, R.id.button_more_gn,
                R.id.button_more_hrec_mesg, R.id.button_more_mesgfest};
        int[] titles = {R.string.row_holiday, R.string.row_lifestyle, R.string.row_gm, R.string.row_gn,
                R.string.row_hrec_mesg, R.string.row_mesgfest};
        List<?>[] lists = {AppConfig.holidayItems, AppConfig.lifestyleItems, AppConfig.recGmItems, AppConfig.recGnItems,
                AppConfig.hrecMesgItems, AppConfig.mesgFestItems};
        Intent category = null;
        for (int i = 0; i < more.length; i++) {
            category = click(more[i]);
            opens(Activity_CategoryItem.class, -1, category);
            // The default passed is true, so a missing extra would fail here as well as a true
            // one.
            assertFalse(category.getBooleanExtra("IS_CATITEM", true));
            // The category screen reads the row's own list object, and the title comes from the
            // row's string resource.
            assertSame(lists[i], AppConfig.categoryItems);
            assertEquals(home.get().getString(titles[i]), AppConfig.categoryName);
        }
        // category holds the last intent, the festival row, and opening it shows that the grid
        // holds every item of mesgFestItems.
        Activity_CategoryItem festival = Run.open(category);
        assertEquals(lists[5].size(), festival.recyclerView.getAdapter().getItemCount());

        // The share button and the share menu item both start a chooser whose inner send text ends
        // with the store link.
        assertTrue(sharesStoreLink(click(R.id.button_share)));
        shadowOf(home.get()).clickMenuItem(R.id.menu_shareapp);
        assertTrue(sharesStoreLink(Run.next()));
        shadowOf(home.get()).clickMenuItem(R.id.menu_settings);
        opens(Activity_Settings.class, -1, Run.next());
    }

    @Test
    public void rowTapsOpenSlidesAtTheTappedItem() {
        RecyclerView gm = view(R.id.rv_rec_gm), mesg = view(R.id.rv_hrec_mesg);
        // Position 1 of the message row is tapped, so at least two children must be bound.
        Run.until(() -> gm.getChildCount() > 0 && mesg.getChildCount() > 1);
        gm.getChildAt(0).performClick();
        opens(SlideImageActivity.class, 0, Run.next());
        assertSame(AppConfig.recGmItems, AppConfig.activeItems);
        assertSame(AppConfig.recGmKeys, AppConfig.activeKeys);
        mesg.getChildAt(1).performClick();
        // A message row opens the message slides, not the image slides, and carries the tapped
        // position 1.
        opens(SlideMesgActivity.class, 1, Run.next());
        assertSame(AppConfig.hrecMesgItems, AppConfig.activeItems);
    }

    @Test
    public void premiumItemOpensAfterTheRewardAndStaysUnlocked() {
        RecyclerView gm = view(R.id.rv_rec_gm);
        Run.until(() -> gm.getChildCount() > 1);
        var locked = AppConfig.recGmItems.get(1);
        // The item at index 1 must be premium, or the dialog path below would not be tested.
        assertEquals(1, locked.premium);
        gm.getChildAt(1).performClick();
        // The negative button closes the dialog, starts nothing and leaves the item locked.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(started());
        assertFalse(AdManager.isUnlocked(locked.category, locked.imageName));

        // With rewardedFallbackEnabled on, the positive button leads to the slides opening.
        // Nothing has started at the moment of the press; Run.next then waits for the start.
        AppConfig.rewardedFallbackEnabled = true;
        gm.getChildAt(1).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(started());
        opens(SlideImageActivity.class, 1, Run.next());
        // The progress dialog shown while the reward runs is hidden once the slides open.
        assertFalse(home.get().adManager.progressDialog.isShowing());
        assertTrue(AdManager.isUnlocked(locked.category, locked.imageName));

        // The item is now unlocked, so a third tap starts the slides at once with no dialog.
        gm.getChildAt(1).performClick();
        assertNotNull(started());
        assertFalse(dialog().isShowing());
        AppConfig.rewardedFallbackEnabled = false;
    }

    @Test
    public void resumeRefreshesRowsMarkedDirty() {
        // changed[0] counts full refreshes of the morning image row, and changed[1] counts those
        // of the home message row.
        int[] changed = new int[2];
        observe(view(R.id.rv_rec_gm), changed, 0);
        observe(view(R.id.rv_home_mesg), changed, 1);
        AppConfig.galleryDirty = true;
        home.pause().resume();
        // The sum packs both counts as decimal digits: 1 means the image row refreshed once and
        // the message row never. The later 11 means each refreshed once, so each dirty flag
        // refreshes only its own row and is cleared on use.
        assertEquals(1, changed[0] + changed[1] * 10);
        AppConfig.messageDirty = true;
        home.pause().resume();
        assertEquals(11, changed[0] + changed[1] * 10);
        assertFalse(AppConfig.galleryDirty || AppConfig.messageDirty);
    }

    @Test
    public void backAndExitShowTheExitDialog() throws Exception {
        // Back shows the exit dialog; the negative button closes it and keeps the activity open.
        home.get().onBackPressed();
        assertTrue(dialog().isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing() || home.get().isFinishing());

        // Over 200 MB of cache: Exit empties it (ClearCacheTask), then finishes and exits.
        File big = new File(home.get().getCacheDir(), "big");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 201 << 20 is 210,763,776 bytes, just past the 200 MB mark. setLength makes the file
            // that size without writing its contents.
            file.setLength(201L << 20);
        }
        shadowOf(home.get()).clickMenuItem(R.id.menu_exit);
        // The exit work runs in the background, so the loop keeps running until the exit call is
        // refused. If no exit comes, Run.until times out with an AssertionError, which is not
        // caught here and fails the test.
        assertTrue(exitRefused(() -> {
            press(AlertDialog.BUTTON_POSITIVE);
            Run.until(() -> false);
        }));
        assertTrue(!big.exists() && home.get().isFinishing());

        // Under 200 MB: Exit finishes and exits at once.
        Activity_Home other = Robolectric.buildActivity(Activity_Home.class).setup().get();
        other.onBackPressed();
        assertTrue(exitRefused(() -> press(AlertDialog.BUTTON_POSITIVE)));
        assertTrue(other.isFinishing());
    }

    // True when the action tried to exit; the exit is refused.
    static boolean exitRefused(Runnable action) {
        // checkPermission allows everything, so only the exit check can refuse anything.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The manager is removed even when the action throws, so later code runs with none
            // installed.
            System.setSecurityManager(null);
        }
    }

    /**
     * A position of -1 means the intent has no POSITION_ID extra.
     */
    static void opens(Class<?> screen, int position, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("POSITION_ID", -1));
    }

    <T extends View> T view(int id) {
        return home.get().findViewById(id);
    }

    /**
     * Taps the view, then waits for and takes the activity this starts.
     */
    Intent click(int id) {
        view(id).performClick();
        return Run.next();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing has started, without waiting.
     */
    Intent started() {
        return shadowOf(home.get()).getNextStartedActivity();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
    }

    /**
     * Returns the latest dialog shown anywhere, cast on the assumption that it is an AlertDialog.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String todayTitle() {
        // Builds a new home without an intent on each call and reads its today title.
        return text(Robolectric.buildActivity(Activity_Home.class).setup().get().getWindow().getDecorView(), R.id.tv_today);
    }

    static boolean sharesStoreLink(Intent chooser) {
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.playStoreUrl);
    }

    /**
     * Counts only onChanged, the full-refresh signal; range notifications are not counted.
     */
    static void observe(RecyclerView row, int[] changed, int slot) {
        row.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[slot]++;
            }
        });
    }
}
