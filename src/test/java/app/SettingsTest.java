/*
 * Robolectric tests of the settings screen and the screens it links to. Choosing image and message
 * sizes in the spinners stores them, marks the gallery and message rows dirty, and changes both
 * the category grid span and the overlay text size. Other tests cover the consent row, the privacy
 * page and the splash's alt-store path to the Updated screen. setUp clears the dirty flags and
 * applies a new user's sizes through AdManager.applySizeSetting, because those values are static
 * and another test may have changed them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.Activity_Updated;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.AdManager;
import ads.AppConfig;
import model.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() throws Exception {
        Run.serve();
        AppConfig.galleryDirty = false;
        AppConfig.messageDirty = false;
        // a new user's sizes, as the splash applies them
        AdManager.applySizeSetting("IMG", "Normal");
        AdManager.applySizeSetting("MSG", "Large");
    }

    /**
     * Built with no intent.
     */
    private static Activity_Settings settings() {
        return Robolectric.buildActivity(Activity_Settings.class).setup().get();
    }

    /**
     * In both spinners index 1 means Large and index 0 means Normal.
     */
    private static void choose(Activity_Settings s, int image, int message) {
        s.imageSizeSpinner.setSelection(image);
        s.messageSizeSpinner.setSelection(message);
        // The selection listeners run on the looper, so this waits until AppConfig shows both
        // choices.
        Run.until(() -> AppConfig.imageSize.equals(image == 1 ? "Large" : "Normal")
                && AppConfig.messageSize.equals(message == 1 ? "Large" : "Normal"));
    }

    @Test
    public void settingsFromHomeMenuShowsAndStoresSizes() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_Home home = Run.open(Run.next());
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Intent next = Run.next();
        assertEquals(Activity_Settings.class.getName(), next.getComponent().getClassName());
        Activity_Settings s = Run.open(next);
        // a new user's defaults
        assertEquals("Normal", s.imageSizeSpinner.getSelectedItem());
        assertEquals("Large", s.messageSizeSpinner.getSelectedItem());
        choose(s, 1, 0);
        // The sizes are stored under the keys image_size and mesg_size.
        assertEquals("Large", s.prefs.getString("image_size", null));
        assertEquals("Normal", s.prefs.getString("mesg_size", null));
        // Changing sizes marks both kinds of row for refresh on the next resume.
        assertTrue(AppConfig.galleryDirty && AppConfig.messageDirty);
        // the stored values show when the screen opens again
        Activity_Settings again = settings();
        assertEquals("Large", again.imageSizeSpinner.getSelectedItem());
        assertEquals("Normal", again.messageSizeSpinner.getSelectedItem());
    }

    private static int spans(Activity_CategoryItem c) {
        return ((GridLayoutManager) c.recyclerView.getLayoutManager()).getSpanCount();
    }

    /**
     * Builds a one-item message list, which replaces AppConfig.activeItems, and runs applyAutoText
     * on new views. It returns the headline size in sp by dividing pixels by scaledDensity.
     */
    private static float overlaySize(Activity_Settings s) {
        WallpaperItem item = new WallpaperItem();
        item.type = "M";
        item.message = "Hello";
        item.meaning = "null";
        AppConfig.activeItems = new ArrayList<>();
        AppConfig.activeItems.add(item);
        LinearLayout middle = new LinearLayout(s), top = new LinearLayout(s), bottom = new LinearLayout(s);
        TextView headline = new TextView(s), message = new TextView(s);
        new AdManager(s).applyAutoText(false, 0, null, middle, top, bottom, headline, message, null, null, null, null);
        return headline.getTextSize() / s.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void sizesSetOpenCategoryGridSpansOnResumeAndOverlayText() {
        Activity_Settings s = settings();
        // Measured while the message size is still Large from setUp.
        float largeText = overlaySize(s);
        AppConfig.listType = "P";
        ActivityController<Activity_CategoryItem> photos = Robolectric.buildActivity(Activity_CategoryItem.class,
                new Intent().putExtra("IS_CATITEM", false)).setup();
        // A Normal image size gives the photo grid 2 spans. The screen is paused before the
        // change, and the new span of 1 applies on resume.
        assertEquals(2, spans(photos.get()));
        photos.pause();
        choose(s, 1, 0);
        photos.resume();
        assertEquals(1, spans(photos.get()));
        // choose(s, 1, 0) set the message size to Normal, so the overlay text is now smaller than
        // it was at Large.
        assertTrue(overlaySize(s) < largeText);
        AppConfig.listType = "M";
        ActivityController<Activity_CategoryItem> messages = Robolectric.buildActivity(Activity_CategoryItem.class,
                new Intent().putExtra("IS_CATITEM", false)).setup();
        // With the message size Normal the message grid has 2 spans; Large brings it to 1 on
        // resume.
        assertEquals(2, spans(messages.get()));
        messages.pause();
        choose(s, 0, 1);
        messages.resume();
        assertEquals(1, spans(messages.get()));
    }

    @Test
    public void consentRowShowsStateAndDebugRowsCallStandIns() {
        Activity_Settings s = settings();
        s.consentLayout.performClick();
        String[] states = s.getResources().getStringArray(R.array.consent_status);
        Run.until(() -> s.consentAdType.getText().length() > 0);
        // The consent status integer indexes into the consent_status string array.
        assertEquals(states[UserMessagingPlatform.getConsentInformation(s).getConsentStatus()],
                s.consentAdType.getText().toString());
        s.findViewById(R.id.ll_mxdebugger).performClick();
        s.findViewById(R.id.ll_mxMediaDebug).performClick();
        // The two debug rows write at least one entry under the log tag checked here.
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").size() > 0);
    }

    @Test
    public void privacyShowsBundledPageAndBackLeaves() {
        NavigationDrawerMain drawer = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        // Drawer item 3 opens the privacy screen.
        drawer.onDrawerItemSelected(3);
        Activity_Privacy p = Run.open(Run.next());
        WebView web = p.findViewById(R.id.webView1);
        assertEquals(p.getString(R.string.menu_privacy), p.toolbar.getTitle().toString());
        // The page is loaded with loadDataWithBaseURL, and its data holds the policy heading.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Privacy Policy"));
        // The toolbar's navigation arrow is the ImageButton child it holds.
        for (int i = 0; i < p.toolbar.getChildCount(); i++) {
            View child = p.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick(); // the navigation (back) arrow
            }
        }
        assertTrue(p.isFinishing());
    }

    @Test
    public void splashWithAltStoreOpensUpdatedWhoseButtonOpensStore() {
        // The server's alt-store mode sends the splash to the Updated screen. The finally block
        // turns the mode off so that other tests see the normal splash.
        Run.server.altStore(true);
        try {
            Robolectric.buildActivity(Activity_Splash.class).setup();
            Intent next = Run.next();
            assertEquals(Activity_Updated.class.getName(), next.getComponent().getClassName());
            Activity_Updated u = Run.open(next);
            u.findViewById(R.id.button_updated).performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The button opens a view intent whose data is exactly AppConfig.altStoreUrl.
            assertEquals(AppConfig.altStoreUrl, store.getDataString());
            u.onBackPressed();
            assertTrue(u.isFinishing());
        } finally {
            Run.server.altStore(false);
        }
    }
}
