/*
 * Robolectric tests of the slide screen, reached as a user reaches it: splash, then Home, then a
 * tap on the first item of the good-morning row. slides() and go() bring the pager to a laid-out
 * page before any menu action runs. Menu actions are fired through the activity's menu, and their
 * results are read back from shared state: the file behind currentImageUri, a menu item's icon
 * resource, the snackbar text, the favourites store and the wallpaper manager shadow. Each test
 * depends on the setup that starts the content server and resets the AppConfig switches, because
 * those static lists and flags are shared with the app.
 */
package app;

import static android.app.WallpaperManager.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wallpaper.greetings.Activity.*;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.nio.file.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import ads.*;
import app.ui.SlideViewHolder;
import favorites.FavoriteStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideTest {
    /**
     * Runs before every test. History is emptied because one test adds an entry to it. The back-ad
     * and rewarded-fallback switches start off, so back presses and locked pages behave alike
     * unless a test turns them on itself.
     */
    @Before
    public void launch() throws Exception {
        Run.serve();
        AppConfig.historyItems.clear();
        // The chained assignment sets all three switches to false. The locked-page test turns two
        // of them on again just before its back press.
        AppConfig.showAdOnBack = AppConfig.backAdUnit = AppConfig.rewardedFallbackEnabled = false;
    }

    /** Home's GM row (sunrise "Y", coffee premium "N") tapped at item 0, as a new user would. */
    static SlideImageActivity slides() {
        // Starts at the splash so the app's own start-up fills AppConfig. The Home activity opened
        // here is whatever the splash started next.
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_Home home = Run.open(Run.next());
        RecyclerView gm = home.findViewById(R.id.rv_rec_gm);
        // The today picture's load points activeItems at the messages; the user taps once it shows.
        Run.until(() -> gm.getChildCount() > 0 && home.todayProgress.getVisibility() == View.GONE);
        // Clicking the first child taps item 0. The activity it starts is then opened, and go()
        // waits on page 0, so callers get a page whose image is already drawn.
        gm.getChildAt(0).performClick();
        SlideImageActivity s = Run.open(Run.next());
        go(s, 0);
        return s;
    }

    static SlideViewHolder page(SlideImageActivity s, int i) {
        // The pager's first child is the RecyclerView that holds its pages. Asking it for the
        // holder at adapter position i gives null while that page is not laid out, which is why
        // go() waits on it.
        return (SlideViewHolder) ((RecyclerView) s.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(i);
    }

    // The menu actions work on the laid-out page, once the pager has scrolled to it.
    static void go(SlideImageActivity s, int i) {
        s.viewPager.setCurrentItem(i);
        // The wait needs three things at once: the holder exists, its image is loaded, and the
        // activity's currentItem has caught up with the item at i in activeItems. Together they
        // make the next menu action work on page i.
        Run.until(() -> page(s, i) != null && page(s, i).imageView.getDrawable() != null
                && s.currentItem == AppConfig.activeItems.get(i));
    }

    static void menu(SlideImageActivity s, int id) {
        // Runs the same action as tapping the menu item with that id; flag 0 asks for no special
        // handling.
        s.menu.performIdentifierAction(id, 0);
    }

    static int icon(SlideImageActivity s, int id) {
        // Reads which drawable resource the icon was built from, through the Robolectric drawable
        // shadow. This lets tests tell filled from outline and play from pause without comparing
        // bitmaps.
        return shadowOf(s.menu.findItem(id).getIcon()).getCreatedFromResId();
    }

    static String snack(SlideImageActivity s) {
        // Gives null when no snackbar text view is found in the activity, that is, when none is
        // showing.
        TextView t = s.findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    static Bitmap saved(SlideImageActivity s, int id) throws Exception {
        // Clearing the URI first makes the wait below end only when this save has set its URI.
        // Otherwise a URI left from an earlier save would end it at once.
        s.currentImageUri = null;
        menu(s, id);
        Run.until(() -> s.currentImageUri != null);
        // The URI's path is read as a local file. BitmapFactory gives null if the bytes are not a
        // decodable image.
        byte[] png = Files.readAllBytes(Paths.get(s.currentImageUri.getPath()));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /**
     * Counts pixels that are exactly opaque white (Color.WHITE). A saved overlay must have more
     * than 50 of them, while a plain picture must have none.
     */
    static int whites(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                n += b.getPixel(x, y) == Color.WHITE ? 1 : 0;
        return n;
    }

    @Test
    public void gmTapOpensTheSlidesThatSaveWithTheOverlayAndShare() throws Exception {
        SlideImageActivity s = slides();
        // The GM row tap makes the GM list the active list by reference, not as a copy.
        assertSame(AppConfig.recGmItems, AppConfig.activeItems);
        assertEquals("sunrise.png", s.currentImageName);
        assertEquals(AppConfig.homeMesgItems.get(0).message, page(s, 0).headline.getText().toString());
        Bitmap overlay = saved(s, R.id.menu_save);
        // The overlay picture is saved at the page view's width. This tells it apart from the
        // plain picture saved later at its downloaded width of 64.
        assertEquals(page(s, 0).itemView.getWidth(), overlay.getWidth());
        assertTrue(whites(overlay) > 50);
        // The snackbar may show after the file is written, so it is waited on rather than checked
        // at once.
        Run.until(() -> s.getString(R.string.slide_saved).equals(snack(s)));

        menu(s, R.id.menu_share);
        // Sharing starts a chooser, and the chooser intent carries the real send intent in
        // EXTRA_INTENT. Its stream is a content URI whose path ends in the image name.
        Intent send = Run.next().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/sunrise.png"));

        // A plain picture ("N") is saved as downloaded, without text.
        AppConfig.historyItems.add(new model.HistoryItem("morning", "coffee.png"));
        // Page 1 is the premium coffee picture. With the history entry for morning/coffee.png
        // added, its save here runs straight through. The locked-page test, which lacks that
        // entry, meets the reward dialog on the same page.
        go(s, 1);
        Bitmap plain = saved(s, R.id.menu_save);
        // 64 is the downloaded picture's own width, and no white pixels means no text was drawn on
        // it.
        assertEquals(64, plain.getWidth());
        assertEquals(0, whites(plain));
    }

    @Test
    public void favouriteToggleIsStoredAndFollowsThePage() {
        SlideImageActivity s = slides();
        // A second FavoriteStore on the activity's context reads back what the menu toggle stored.
        FavoriteStore store = new FavoriteStore(s);
        assertEquals(R.drawable.ic_fav_outline, icon(s, R.id.menu_fav));
        menu(s, R.id.menu_fav);
        assertEquals(R.drawable.ic_fav_filled, icon(s, R.id.menu_fav));
        model.WallpaperItem fav = store.loadFavorites().get(0);
        assertEquals("morning/sunrise.png", fav.category + "/" + fav.imageName);
        // Moving to page 1 shows the outline icon for that page, and moving back shows the filled
        // one again, so the icon follows each page's own state.
        go(s, 1);
        assertEquals(R.drawable.ic_fav_outline, icon(s, R.id.menu_fav));
        go(s, 0);
        assertEquals(R.drawable.ic_fav_filled, icon(s, R.id.menu_fav));
        menu(s, R.id.menu_fav);
        assertEquals(R.drawable.ic_fav_outline, icon(s, R.id.menu_fav));
        // The second toggle removed the only entry, leaving the store empty.
        assertTrue(store.loadFavorites().isEmpty());
    }

    @Test
    public void autoPlayStepsEveryFiveSecondsAndStopsAtTheLastImage() {
        SlideImageActivity s = slides();
        menu(s, R.id.menu_play);
        assertEquals(R.drawable.ic_pause, icon(s, R.id.menu_play));
        // The step interval is 5 s. At 4.9 s the pager is still on page 0; 0.2 s later, at 5.1 s,
        // it is on page 1.
        ShadowLooper.idleMainLooper(4900, MILLISECONDS);
        assertEquals(0, s.viewPager.getCurrentItem());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(1, s.viewPager.getCurrentItem());
        // Page 1 is the last slide, so the next tick, 5 s on, stops play instead of moving on. It
        // resets the icon to play and shows the snackbar.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertFalse(s.isAutoPlaying);
        assertEquals(R.drawable.ic_play, icon(s, R.id.menu_play));
        Run.until(() -> "Last Image Auto Play Stopped".equals(snack(s)));
        // 20 s more leaves the pager on page 1, so no further step is made once play has stopped.
        ShadowLooper.idleMainLooper(20000, MILLISECONDS);
        assertEquals(1, s.viewPager.getCurrentItem());
    }

    @Test
    public void lockedPageAndSuggestionsGoThroughTheRewardAndBackThroughTheAd() throws Exception {
        SlideImageActivity s = slides();
        go(s, 1);
        assertEquals(s.getString(R.string.slide_locked), s.toolbar.getSubtitle());
        // Each guarded action opens the reward dialog and is declined with its negative button.
        // Afterwards currentImageUri is still null, so none of them saved anything.
        for (int id : new int[] {R.id.menu_save, R.id.menu_share, R.id.menu_zoom, R.id.menu_setwall}) {
            menu(s, id);
            AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(reward.isShowing());
            reward.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        assertNull(s.currentImageUri);
        // Accepting the reward unlocks morning/coffee.png in AdManager and clears the locked
        // subtitle. The save is then run again through saved(), and now writes coffee.png.
        menu(s, R.id.menu_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AdManager.isUnlocked("morning", "coffee.png"));
        assertNull(s.toolbar.getSubtitle());
        saved(s, R.id.menu_save);
        assertTrue(s.currentImageUri.getPath().endsWith("/coffee.png"));

        RecyclerView suggest = s.findViewById(R.id.rv_suggest_today);
        Run.until(() -> suggest.getChildCount() > 1);
        // Tapping the first suggestion makes recGmKeys the active list and brings the pager back
        // to page 0 on sunrise.png.
        suggest.getChildAt(0).performClick();
        assertSame(AppConfig.recGmKeys, AppConfig.activeItems);
        Run.until(() -> s.viewPager.getCurrentItem() == 0 && "sunrise.png".equals(s.currentImageName));

        // With both switches on, the back press does not finish the activity straight away. The
        // test then waits until it does.
        AppConfig.showAdOnBack = AppConfig.backAdUnit = true;
        s.onBackPressed();
        assertFalse(s.isFinishing());
        Run.until(s::isFinishing);
    }

    /**
     * Builds one touch event with one pointer per x,y pair, ids 0..n-1, and dispatches it. For
     * example, xy = {100,100,150,100} gives pointer 0 at (100,100) and pointer 1 at (150,100).
     */
    static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (p[i] = new MotionEvent.PointerProperties()).id = i;
            (c[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Down and event time, meta and button state, device id, edge flags, source and flags are
        // all 0; x and y precision are 1.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Returns the 3x3 image matrix row by row. Index 0 is the x scale and index 2 the x
     * translation, the two values the zoom test reads.
     */
    static float[] matrix(ImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m;
    }

    @Test
    public void zoomShowsTheSavedImageAndButtonsPinchAndDragChangeItsMatrix() {
        SlideImageActivity s = slides();
        menu(s, R.id.menu_zoom);
        Intent zoom = Run.next();
        // The zoom screen is handed the URI of the image the slide screen currently holds.
        assertEquals(s.currentImageUri, zoom.getParcelableExtra("ZOOM_IMAGE_URI"));
        PinchZoom z = Run.open(zoom);
        ImageView image = z.findViewById(R.id.imageView);
        Run.until(() -> image.getDrawable() != null);
        // The picture opens fitted inside the view.
        float fit = matrix(image)[0];
        // Fitted means the drawable's intrinsic width times the x scale equals the view width,
        // within one pixel.
        assertEquals(image.getWidth(), image.getDrawable().getIntrinsicWidth() * fit, 1);
        ViewGroup buttons = z.findViewById(R.id.zoomControls);
        // Child 1 zooms in by a factor of 1.25 and child 0 zooms out by the same factor, returning
        // exactly to the fitted scale.
        buttons.getChildAt(1).performClick();
        assertEquals(1.25f * fit, matrix(image)[0], 1e-4);
        buttons.getChildAt(0).performClick();
        assertEquals(fit, matrix(image)[0], 1e-4);

        // A one-finger drag from (10,10) to (30,50) must shift the x translation by exactly 20.
        float x = matrix(image)[2];
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 30, 50);
        assertEquals(x + 20, matrix(image)[2], 1e-3);
        touch(image, MotionEvent.ACTION_UP, 30, 50);
        // The second finger goes down at (150,100), 50 px from the first. Moving it to (200,100)
        // doubles the spacing to 100 px, so the scale doubles from the fitted value.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits marks the second
        // pointer as the one that went down.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100);
        touch(image, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertEquals(2 * fit, matrix(image)[0], 1e-4);

        // Started with no image URI in its intent, the zoom screen finishes itself.
        assertTrue(Robolectric.buildActivity(PinchZoom.class).setup().get().isFinishing());
    }

    @Test
    public void setWallpaperCropsTheFrameAndSetsTheChosenScreens() throws Exception {
        SlideImageActivity s = slides();
        // The set-wallpaper action also saves first. The file it writes is the source the crop is
        // checked against.
        Bitmap source = saved(s, R.id.menu_setwall);
        Intent set = Run.next();
        assertEquals(s.currentImageUri, set.getParcelableExtra("WALLPAPER_IMAGE_URI"));
        // The shadow keeps the bitmap last set for FLAG_SYSTEM and for FLAG_LOCK, which is how the
        // loop sees which screens changed.
        ShadowWallpaperManager wm = shadowOf(getInstance(s));
        // Holds the last home (0) and lock (1) bitmaps seen, both null at the start.
        Bitmap[] was = new Bitmap[2];
        String[] alerts = {"Wallpaper was Set to Home Screen Successfully", "Wallpaper was set to Lock Screen Successfully",
                "Wallpaper was Set Successfully"};
        // Each round reopens the screen from the same intent. Choice 0 sets home only, 1 sets lock
        // only, and 2 sets both, matching the alert texts by index.
        for (int choice = 0; choice < 3; choice++) {
            SetAsWallpaperActivity w = Run.open(set);
            Run.until(() -> w.cropImageView.getDrawable() != null);
            // The frame has the screen's shape, as tall as the picture, centred.
            Bitmap crop = w.cropImageView.getCroppedImage();
            Point size = new Point();
            w.getWindowManager().getDefaultDisplay().getSize(size);
            assertEquals(source.getHeight(), crop.getHeight());
            // The crop's width-to-height ratio must match the display's within 0.01. For example,
            // a 1080x1920 display and a 640-high picture expect a frame about 360 wide.
            assertEquals(size.x / (float) size.y, crop.getWidth() / (float) crop.getHeight(), 0.01);
            // Centred means equal margins on both sides, so the left edge sits at half the unused
            // width.
            int left = (source.getWidth() - crop.getWidth()) / 2;
            // Compared with the picture the view holds: Glide may serve it again from its JPEG disk cache.
            Bitmap shown = ((BitmapDrawable) w.cropImageView.getDrawable()).getBitmap();
            assertTrue(crop.sameAs(Bitmap.createBitmap(shown, left, 0, crop.getWidth(), crop.getHeight())));

            w.findViewById(R.id.button_set).performClick();
            // Picks the chooser row at position choice.
            w.chooserDialog.getListView().performItemClick(null, choice, choice);
            int[] flags = {FLAG_SYSTEM, FLAG_LOCK};
            for (int f = 0; f < 2; f++) {
                Bitmap now = wm.getBitmap(flags[f]);
                // Only the screens the choice covers get a new bitmap: both for choice 2,
                // otherwise only index f equal to choice. A change is detected by reference
                // against the previous round's bitmap.
                assertEquals(choice == 2 || choice == f, now != was[f]);
                was[f] = now;
            }
            // The bitmap handed to the manager for the chosen screen is as wide as the display.
            assertEquals(size.x, was[choice == 1 ? 1 : 0].getWidth());
            // The success alert comes about 2 s after the set: it is absent at 1.9 s and present
            // by 2.1 s.
            ShadowLooper.idleMainLooper(1900, MILLISECONDS);
            assertNotEquals(alerts[choice], message());
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
            assertEquals(alerts[choice], message());
        }
        // Started with no image URI in its intent, this screen also finishes itself.
        assertTrue(Robolectric.buildActivity(SetAsWallpaperActivity.class).setup().get().isFinishing());
    }

    static String message() {
        // String concatenation turns the shadow's CharSequence message into a String for
        // assertEquals.
        return "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }
}
