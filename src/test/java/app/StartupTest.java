/*
 * Robolectric tests of start-up: the splash's path to Home, how it picks the content host and its
 * backup, what InfoLoadTask writes into AppConfig from the server's response, and the two ways
 * start-up ends at the no-internet alert. The content server is started once for the class.
 * Several tests write AppConfig.baseUrl or the content.host system property directly, so each one
 * that changes the property restores it in finally.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.AppConfig;
import app.task.InfoLoadTask;
import app.ui.SplashCallback;
import model.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Started once per class, so every test sees the same server base URL.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Run.serve();
    }

    @Test
    public void splashLoadsInfoAndOpensHomeWithRows() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Intent next = Run.next();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        // About's version text and the info request's vc come from the manifest.
        assertEquals("1.0", AppConfig.versionName);
        assertEquals(1, AppConfig.versionCode);
        Activity_Home home = Run.open(next);
        RecyclerView row = home.findViewById(R.id.rv_rec_gm);
        // The adapter is checked for null first, because getAdapter() may still be null when
        // polling starts.
        Run.until(() -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0);
    }

    @Test
    public void hostPickUsesTheSettingAndTheOtherHostAsBackup() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        assertEquals(Run.server.baseUrl(), AppConfig.baseUrl);
        assertEquals(AppConfig.primaryHost, AppConfig.backupHost);
        // The two hosts are equal, while their codes differ and each code is contained in "HB".
        assertNotEquals(AppConfig.primaryCode, AppConfig.backupCode);
        assertTrue("HB".contains(AppConfig.primaryCode) && "HB".contains(AppConfig.backupCode));
        splash.finish();
    }

    @Test
    public void infoResponseFillsTheListsAndItemFields() {
        AppConfig.baseUrl = Run.server.baseUrl();
        InfoLoadTask task = new InfoLoadTask(RuntimeEnvironment.getApplication(), null);
        // Calling doInBackground directly runs the load on the test thread, so its results can be
        // asserted right after it returns.
        assertEquals(Boolean.TRUE, task.doInBackground(new String[0]));
        assertTrue(AppConfig.todayEnabled);
        assertFalse(AppConfig.homeMesgItems.isEmpty());
        assertEquals("N", AppConfig.altStoreFlag);
        assertTrue(AppConfig.marketUrl.startsWith("market://details?id="));
        WallpaperItem locked = null;
        // Keeps the last item in the GM list with premium == 1. It must be coffee.png of type "P";
        // if no item is premium, locked stays null and the next line throws.
        for (Object o : AppConfig.recGmItems) {
            if (((WallpaperItem) o).premium == 1) {
                locked = (WallpaperItem) o;
            }
        }
        assertEquals("coffee.png", locked.imageName);
        assertEquals("P", locked.type);
        WallpaperItem message = (WallpaperItem) AppConfig.homeMesgItems.get(0);
        assertEquals("M", message.type);
        assertFalse(message.message.isEmpty());
    }

    @Test
    public void aMissingKeyFailsTheLoadAndResetsTheStoreLinks() throws Exception {
        // A local server on a free port (0) answers every path with a body that holds only the
        // HDwallact key.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"HDwallact\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        try {
            AppConfig.baseUrl = "http://127.0.0.1:" + bare.getAddress().getPort();
            // A different market URL is set first, so the assertion shows that the failed load
            // wrote the default store link back.
            AppConfig.marketUrl = "elsewhere";
            InfoLoadTask task = new InfoLoadTask(RuntimeEnvironment.getApplication(), null);
            assertEquals(Boolean.FALSE, task.doInBackground(new String[0]));
            assertTrue(AppConfig.marketUrl.startsWith("market://details?id="));
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void aFailedLoadRetriesOnTheBackupHostThenAlerts() {
        // A path the content server lacks makes the first load fail. The splash then moves to the
        // backup host, and once that also fails it shows the no-internet alert, with baseUrl left
        // at the backup host.
        System.setProperty("content.host", Run.server.baseUrl() + "/missing");
        try {
            Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
            Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(splash.getString(R.string.no_internet_chk),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertEquals(AppConfig.backupHost, AppConfig.baseUrl);
        } finally {
            // Restored in finally so later tests load from the working server whatever the order.
            System.setProperty("content.host", Run.server.baseUrl());
        }
    }

    @Test
    public void noNetworkShowsTheAlertAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows its alert during setup, so it is checked
        // without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(splash.getString(R.string.no_internet_chk), shadowOf(alert).getMessage().toString());
    }
}
