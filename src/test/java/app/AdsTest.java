/*
 * Robolectric tests that follow the ad paths, from splash consent through banners, interstitials
 * and the rewarded dialog. They check that each path ends by starting the next screen or by
 * emptying and hiding its slots. AppConfig and MyApplication hold static switches shared by every
 * test, so setUp and tearDown put them back. The helpers step the paused main looper by time and
 * read the intents Run recorded.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.applovin.mediation.ads.MaxAdView;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.AdManager;
import ads.AppConfig;

/** Ads through the stand-ins: every path ends in the screen's continuation, no ad shows. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Calling tearDown here too means a test starts from the defaults even when an earlier test
     * class left a switch on.
     */
    @Before
    public void setUp() throws Exception {
        Run.serve();
        AppConfig.apiKey = "/api.php?pk=com.example.chinese.GoodMorning.WishesMessage_Quotes";
        MyApplication.canShowAds = true;
        AppConfig.historyItems.clear();
        tearDown();
    }

    /** The gates and switches go back to their defaults for the other tests. */
    @After
    public void tearDown() {
        // The chained assignment clears all three flags at once. A null backupBannerId means a
        // failed banner goes straight to the next fallback without trying a backup AdView.
        AppConfig.adState = AppConfig.adInterval = AppConfig.rewardedFallbackEnabled = false;
        AppConfig.backupBannerId = null;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs everything that comes due, which
        // is how the retry and hide delays are stepped.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> build(Intent intent) throws Exception {
        // Creates, starts and resumes the activity class named by the intent, passing the intent
        // so its extras arrive. The unchecked cast trusts the caller's T.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    private static Intent started(Class<?> type) {
        // Takes the next started-activity intent and fails unless it targets type.
        Intent next = Run.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Activity_Home home() {
        // The splash must end by starting Home, which is then opened and returned.
        Robolectric.buildActivity(Activity_Splash.class).setup();
        return Run.open(started(Activity_Home.class));
    }

    @Test
    public void firstStartAsksConsentThenAdsFollowItAndHomeOpens() throws Exception {
        // The UMP stand-in keeps one status for the JVM; a new user starts at UNKNOWN (0).
        Field status = ConsentInformation.class.getDeclaredField("consentStatus");
        status.setAccessible(true);
        // The field is static, so the instance argument is null.
        status.setInt(null, 0);
        // Ads start off, so the final assertion shows that the consent flow turned them on.
        MyApplication.canShowAds = false;
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        started(Activity_Home.class);
        // No app-open loading dialog was made while consent was being asked.
        assertNull(splash.helper.loadingDialog);
        assertTrue(MyApplication.canShowAds);
    }

    @Test
    public void appOpenNoFillContinuesSplashToHome() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Waits for the app-open attempt to put up its loading dialog. Home still follows, and
        // that dialog is dismissed by then.
        Run.until(() -> splash.helper.loadingDialog != null);
        assertTrue(splash.helper.loadingDialog.isShowing());
        started(Activity_Home.class);
        assertFalse(splash.helper.loadingDialog.isShowing());
    }

    @Test
    public void homeBannersEndHiddenAndInterstitialsOpenDrawerThenCategory() throws Exception {
        Activity_Home home = home();
        // Three banner positions, each a container plus its placeholder frame. All six must end
        // GONE.
        int[] slots = {R.id.adView, R.id.fl_adplaceholder, R.id.adViewMiddle, R.id.fl_middle, R.id.adViewBottom, R.id.fl_bottom};
        Run.until(() -> {
            for (int id : slots) {
                if (home.findViewById(id).getVisibility() != View.GONE) return false;
            }
            return true;
        });
        // With both switches on, the gallery click goes through the interstitial path first, so no
        // activity starts during the click itself.
        AppConfig.adState = AppConfig.adInterval = true;
        home.findViewById(R.id.button_gallery).performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());
        // The drawer is built from the intent that arrives after the ad path, so its category list
        // can be clicked.
        Activity drawer = build(started(NavigationDrawerMain.class)).get();
        ListView list = drawer.findViewById(R.id.lsv_allphotos);
        Run.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        // The category click shows a loading dialog before the item screen starts, and that dialog
        // is closed once the screen has started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        started(Activity_CategoryItem.class);
        assertFalse(loading.isShowing());
    }

    @Test
    public void premiumRowItemGoesThroughRewardDialogToSlideshowWithoutReward() {
        Activity_Home home = home();
        RecyclerView row = home.findViewById(R.id.rv_rec_gm);
        Run.until(() -> row.findViewHolderForAdapterPosition(1) != null);
        // Row position 1 is a premium item, so the click shows the reward dialog instead of
        // opening the item.
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A reward flag left set beforehand must not unlock the item. The positive button clears
        // it, and the fallback opens the slideshow later rather than during the click.
        AppConfig.rewardEarned = true;
        AppConfig.rewardedFallbackEnabled = true;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(AppConfig.rewardEarned);
        assertNull(shadowOf(home).peekNextStartedActivity());
        // The slideshow receives the tapped position and one history entry is added, while
        // rewardEarned stays false because no ad granted it.
        assertEquals(1, started(SlideImageActivity.class).getIntExtra("POSITION_ID", -1));
        assertFalse(AppConfig.rewardEarned);
        assertEquals(1, AppConfig.historyItems.size());
    }

    @Test
    public void screensReleaseTheirSlotsOnDestroy() throws Exception {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Intent home = started(Activity_Home.class);
        Context app = RuntimeEnvironment.getApplication();
        // A small PNG in the cache dir gives PinchZoom a real file URI to open.
        File png = new File(app.getCacheDir(), "zoom.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Message mode with the home message lists lets the message slideshow and the non-category
        // item screen build from data already in memory.
        AppConfig.listType = "M";
        AppConfig.activeItems = AppConfig.homeMesgItems;
        AppConfig.categoryItems = AppConfig.hrecMesgItems;
        Intent[] screens = {home, new Intent(app, SlideMesgActivity.class),
                new Intent(app, Activity_CategoryItem.class).putExtra("IS_CATITEM", false),
                new Intent(app, PinchZoom.class).putExtra("ZOOM_IMAGE_URI", Uri.fromFile(png))};
        // With a backup id set, each screen's placeholder ends up holding an AdView, and the first
        // assertion in the loop waits for it.
        AppConfig.backupBannerId = "backup";
        for (Intent intent : screens) {
            ActivityController<Activity> screen = build(intent);
            ViewGroup adView = screen.get().findViewById(R.id.adView);
            ViewGroup placeholder = screen.get().findViewById(R.id.fl_adplaceholder);
            // 100 ms is enough for the first banner to fail and the backup AdView to be added.
            idle(100);
            assertTrue(placeholder.getChildAt(0) instanceof AdView);
            screen.pause().stop().destroy();
            // After destroy, one more second of looper time runs any ad callbacks still pending,
            // and both slots must then be empty.
            idle(1000);
            assertEquals(0, adView.getChildCount() + placeholder.getChildCount());
        }
    }

    @Test
    public void interstitialLoadRetriesTwiceFiveSecondsApart() {
        // A plain Activity, so only AdManager's own load and retry logic runs.
        AdManager ads = new AdManager(Robolectric.buildActivity(Activity.class).setup().get());
        ads.loadInterstitial();
        // Timeline: the first load fails within 100 ms (count 1). The retry fires about 5 s later,
        // so the count is still 1 at 5100 ms and 2 at 5200 ms.
        assertEquals(0, ads.interstitialRetryCount);
        idle(100);
        assertEquals(1, ads.interstitialRetryCount);
        idle(5000);
        assertEquals(1, ads.interstitialRetryCount);
        idle(100);
        assertEquals(2, ads.interstitialRetryCount);
        // Another 5100 ms would cover a third retry, yet the count holds at 2 and no interstitial
        // is kept.
        idle(5100);
        assertEquals(2, ads.interstitialRetryCount);
        assertNull(AppConfig.interstitialAd);
    }

    @Test
    public void bannerFailureTriesBackupOnlyWhenItsIdIsSetThenHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the flow twice. Without a backup id the failed first banner leads straight to a
        // MaxAdView in adView. With one, an AdView with that id is tried in the placeholder first,
        // and the MaxAdView follows 100 ms later.
        for (String backup : new String[] {null, "backup"}) {
            AppConfig.backupBannerId = backup;
            LinearLayout adView = new LinearLayout(activity);
            FrameLayout placeholder = new FrameLayout(activity);
            new AdManager(activity).loadBanner(adView, placeholder);
            idle(100);
            if (backup != null) {
                assertEquals(backup, ((AdView) placeholder.getChildAt(0)).getAdUnitId());
                assertEquals(0, adView.getChildCount());
                idle(100);
            }
            assertTrue(adView.getChildAt(0) instanceof MaxAdView);
            idle(1000);
            // Once the last fallback fails, both slots are emptied and set GONE.
            assertEquals(0, adView.getChildCount() + placeholder.getChildCount());
            assertEquals(View.GONE, adView.getVisibility());
            assertEquals(View.GONE, placeholder.getVisibility());
        }
    }
}
