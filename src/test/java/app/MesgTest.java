/*
 * Robolectric tests of the message slide screen. `open` sets AppConfig.activeItems and builds
 * SlideMesgActivity with a POSITION_ID. `page` waits until the pager's inner RecyclerView has
 * bound the page at a position, and `share` clicks the share menu and takes the text out of the
 * chooser. The tests cover how the message, author and meaning are formatted, the subtitle toggle,
 * bad positions and empty lists, back with and without the interstitial, and picking a suggestion.
 * Each test starts with showAdOnBack off, so back finishes at once unless a test turns it on.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AppConfig;
import listeners.ClickListener;
import model.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class MesgTest {
    @Before
    public void setUp() throws Exception {
        Run.serve();
        AppConfig.showAdOnBack = false;
    }

    /**
     * Every item gets the same background color; only the three text fields vary.
     */
    private static WallpaperItem item(String message, String meaning, String author) {
        WallpaperItem w = new WallpaperItem();
        w.message = message;
        w.meaning = meaning;
        w.author = author;
        w.bgColor = 0xFF112233;
        return w;
    }

    private static SlideMesgActivity open(int position, WallpaperItem... items) {
        // A null varargs array stays null, so the activity sees a null list. Otherwise the items
        // go into a new mutable list, and open(0) with no items gives an empty one.
        AppConfig.activeItems = items == null ? null : new ArrayList<>(Arrays.asList(items));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", position);
        SlideMesgActivity a = Robolectric.buildActivity(SlideMesgActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static View page(SlideMesgActivity a, int pos) {
        Run.until(() -> a.viewPager.getCurrentItem() == pos);
        // Child 0 of the pager is the RecyclerView that holds its pages.
        RecyclerView rv = (RecyclerView) a.viewPager.getChildAt(0);
        // A page's holder exists only after layout, so this waits for it.
        Run.until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean meaningShown(View page) {
        return page.findViewById(R.id.txt_mean).getVisibility() == View.VISIBLE;
    }

    private static String share(SlideMesgActivity a) {
        shadowOf(a).clickMenuItem(R.id.menu_share);
        // Taking the started intent removes it from the queue, so each share call reads a new
        // chooser.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void goTo(SlideMesgActivity a, int pos) {
        // false jumps straight to the page without smooth scrolling; page then waits until it is
        // bound.
        a.viewPager.setCurrentItem(pos, false);
        page(a, pos);
    }

    @Test
    public void homeMessageRowTapOpensThatMessageAndSharesIt() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        // Home is built from the intent the splash started.
        Activity_Home home = Run.open(Run.next());
        RecyclerView row = home.findViewById(R.id.rv_home_mesg);
        Run.until(() -> row.findViewHolderForAdapterPosition(1) != null);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Run.next();
        assertEquals(SlideMesgActivity.class.getName(), next.getComponent().getClassName());
        SlideMesgActivity a = Run.open(next);
        View p = page(a, 1);
        // These expected values come from item 1 of the stub server's home messages. Its author
        // shows as Anonymous, its meaning stays hidden, and its shared text is the marked message
        // alone.
        String quoted = "\u275d Rise and shine, a fresh new day is waiting for you. \u275e";
        assertEquals(quoted, text(p, R.id.txt_mesg));
        assertEquals("\u2014 Anonymous", text(p, R.id.txt_author));
        assertFalse(meaningShown(p));
        assertEquals(0xFFE3F2FD, ((ColorDrawable) p.findViewById(R.id.txt_bg).getBackground()).getColor());
        assertEquals(quoted, share(a));
    }

    @Test
    public void shareTextHasAuthorAndSubtitleOnlyWhileOn() {
        // The three items have a real author and meaning, the literal string "null", and empty
        // strings.
        SlideMesgActivity a = open(0, item("Hi", "x", "A"), item("Yo", "null", "null"), item("Ok", "", ""));
        // With the subtitle on, the share text is the marked message, the author after a dash with
        // no space, a blank line and the meaning in brackets.
        assertEquals("\u275d Hi \u275e \u2014A\n\n(x)", share(a));
        // The toggle turns the subtitle off, which drops the meaning but keeps the author.
        shadowOf(a).clickMenuItem(R.id.menu_sub);
        assertEquals("\u275d Hi \u275e \u2014A", share(a));
        goTo(a, 2);
        // The subtitle is back on here, but item 2 has an empty author and meaning, so nothing is
        // appended to it.
        shadowOf(a).clickMenuItem(R.id.menu_sub);
        page(a, 2);
        assertEquals("\u275d Ok \u275e", share(a));
        goTo(a, 1);
        // The literal "null" in the author and meaning is treated like an empty string.
        assertEquals("\u275d Yo \u275e", share(a));
    }

    @Test
    public void pageShowsMeaningOnlyWithSubtitleAndAuthorOrAnonymous() {
        // The screen opens at position 1, whose item has the meaning "-" and an empty author.
        SlideMesgActivity a = open(1, item("Hi", "x", "A"), item("Yo", "-", ""), item("Ok", "null", "null"));
        View p = page(a, 1);
        assertEquals("\u275d Yo \u275e", text(p, R.id.txt_mesg));
        assertEquals("\u2014 Anonymous", text(p, R.id.txt_author));
        assertFalse(meaningShown(p));
        goTo(a, 2);
        // Both an empty author and the literal "null" show as Anonymous.
        assertEquals("\u2014 Anonymous", text(page(a, 2), R.id.txt_author));
        assertFalse(meaningShown(page(a, 2)));
        goTo(a, 0);
        p = page(a, 0);
        // On the page the author has a space after the dash, unlike the share text.
        assertEquals("\u2014 A", text(p, R.id.txt_author));
        assertEquals("(x)", text(p, R.id.txt_mean));
        assertTrue(meaningShown(p));
        shadowOf(a).clickMenuItem(R.id.menu_sub);
        // Turning the subtitle off hides the meaning on the page that is already shown.
        assertFalse(meaningShown(page(a, 0)));
    }

    @Test
    public void badPositionOpensFirstAndEmptyListFinishes() {
        // Position 2 is out of range for two items, so the screen opens at 0; an empty or null
        // list finishes the screen at once.
        assertEquals(0, open(2, item("Hi", "x", "A"), item("Yo", "x", "A")).viewPager.getCurrentItem());
        assertTrue(open(0).isFinishing());
        assertTrue(open(0, (WallpaperItem[]) null).isFinishing());
    }

    @Test
    public void backFinishesDirectlyOrAfterTheInterstitial() {
        SlideMesgActivity a = open(0, item("Hi", "x", "A"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // backAdUnit is saved so that it can be put back at the end.
        boolean unit = AppConfig.backAdUnit;
        AppConfig.showAdOnBack = true;
        AppConfig.backAdUnit = true;
        AppConfig.adsRemoved = false;
        // With ads allowed and no interstitial loaded, back does not finish at once; the screen
        // finishes later, once the looper has run.
        AppConfig.interstitialAd = null;
        MyApplication.canShowAds = true;
        SlideMesgActivity b = open(0, item("Hi", "x", "A"));
        b.onBackPressed();
        assertFalse(b.isFinishing());
        Run.until(b::isFinishing);
        AppConfig.showAdOnBack = false;
        AppConfig.backAdUnit = unit;
    }

    @Test
    public void suggestionRepointsPagerAndPagesToIt() {
        SlideMesgActivity a = open(0, item("Hi", "x", "A"));
        AppConfig.subMessages = new ArrayList<>(Arrays.asList(item("S0", "x", "A"), item("S1", "x", "A"), item("S2", "y", "B")));
        ((ClickListener) a.adManager.listener).onItemSelected(2);
        assertSame(AppConfig.subMessages, AppConfig.activeItems);
        View p = page(a, 2);
        assertEquals("\u275d S2 \u275e", text(p, R.id.txt_mesg));
        // The share includes the author and meaning, which shows the subtitle is on by default.
        assertEquals("\u275d S2 \u275e \u2014B\n\n(y)", share(a));
    }
}
