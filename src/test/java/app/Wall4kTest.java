/*
 * Robolectric tests of the 4K wallpaper screen, opened on its wallpaper (0) or GIF (1) page, and
 * of what a cell tap leads to: the details screen, handing a downloaded photo to
 * SetAsWallpaperActivity, and saving a GIF for the live wallpaper whose GifEngine draws it. Each
 * test points AppConfig.image4kUrl at the server before open() builds the activity and waits for
 * the page. close() then waits for every page task to finish before destroying the activity kept
 * in the static screen field. The GifMovie shadow gives the engine a decodable Movie, so its
 * scaling and draw loop can run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.RuntimeEnvironment;

import ads.AppConfig;
import model.Wallpaper;
import wallpaper.GifEngine;
import wallpaper.SetGIFAsWallpaperService;
import wallpaper.WallpaperPage;

@RunWith(RobolectricTestRunner.class)
public class Wall4kTest {
    @Before
    public void serve() throws Exception {
        Run.serve();
        // Reset before every test because one test points it at a missing path.
        AppConfig.image4kUrl = Run.server.baseUrl() + "/4k.php?";
    }

    /**
     * Static so close() can finish the activity opened by whichever test just ran.
     */
    static ActivityController<Activity4KWallpaper> screen;

    /** Both pages share the static 4K lists: the screen closes once its loads are done, before the next test. */
    @After
    public void close() {
        // Fragments that are not a WallpaperPage pass the check; each page must have its task
        // FINISHED before the activity is paused, stopped and destroyed.
        Run.until(() -> screen.get().getSupportFragmentManager().getFragments().stream().allMatch(f ->
                !(f instanceof WallpaperPage) || ((WallpaperPage) f).task.getStatus() == AsyncTask.Status.FINISHED));
        screen.pause().stop().destroy();
    }

    /** The 4K screen as Home's Wallpaper (0) / GIF (1) button opens it; returns the shown page once loaded. */
    static WallpaperPage open(int pos) {
        screen = Robolectric.buildActivity(Activity4KWallpaper.class, new Intent(RuntimeEnvironment.getApplication(),
                Activity4KWallpaper.class).putExtra("viewpager_pos", pos)).setup();
        Activity4KWallpaper a = screen.get();
        assertEquals(pos, ((ViewPager) a.findViewById(R.id.container_4kwall)).getCurrentItem());
        assertEquals("WALLPAPER", ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar_4kwall)).getTitle());
        // A one-element array lets the lambda store the page it finds.
        WallpaperPage[] page = new WallpaperPage[1];
        Run.until(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof WallpaperPage && ((WallpaperPage) f).layoutType == pos) page[0] = (WallpaperPage) f;
            // open() treats the empty view turning VISIBLE as the end of the page's loads, for
            // full and failed pages alike.
            return page[0] != null && page[0].emptyView.getVisibility() == View.VISIBLE;
        });
        return page[0];
    }

    /**
     * Reduces a list to its imageId strings in order, so it can be compared with List.of.
     */
    static List<String> ids(List<Wallpaper> list) {
        List<String> ids = new ArrayList<>();
        for (Wallpaper w : list) ids.add(w.imageId);
        return ids;
    }

    @Test
    public void gifPageShowsThumbnailsAndCellOpensDetails() {
        WallpaperPage page = open(1);
        assertEquals(List.of("201", "202", "203"), ids(AppConfig.secondaryFourKWallpapers));
        ImageView cell = (ImageView) page.recyclerView.getChildAt(1);
        // Child 1 is the second cell; its thumbnail must be loaded before the click.
        Run.until(() -> cell.getDrawable() != null);
        cell.performClick();
        Intent details = Run.next();
        assertEquals(Wallpaper4KDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped position, the type "live" for the GIF page and the
        // whole list as a Serializable extra.
        assertEquals(1, details.getIntExtra("POSITION", -1));
        assertEquals("live", details.getStringExtra("imgType"));
        assertEquals(List.of("201", "202", "203"), ids((List<Wallpaper>) details.getSerializableExtra("array")));
        // After the tap, secondaryWallpapers is the very list secondaryFourKWallpapers, not a
        // copy.
        assertSame(AppConfig.secondaryFourKWallpapers, AppConfig.secondaryWallpapers);
    }

    @Test
    public void pagesAppendWithTheLastNoUntilAnEmptyPage() {
        WallpaperPage page = open(0);
        // The server pages 4 at a time: "no" 1-4, then 5-6 asked with no=4, then an empty page.
        assertEquals(List.of("101", "102", "103", "104", "105", "106"), ids(AppConfig.primaryFourKWallpapers));
        // All six items reach the adapter, and the loading view is hidden after the empty page.
        assertEquals(6, page.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, page.loadingView.getVisibility());
    }

    @Test
    public void failedPageShowsTheEmptyView() {
        // The first page request fails here, so the list stays empty and no adapter is ever set.
        AppConfig.image4kUrl = Run.server.baseUrl() + "/gone.php?";
        WallpaperPage page = open(0);
        assertEquals(0, AppConfig.primaryFourKWallpapers.size());
        assertNull(page.recyclerView.getAdapter());
    }

    @Test
    @Config(qualifiers = "w411dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsPagesAndHandsTheDownloadedPhotoToSetAsWallpaper() {
        WallpaperPage page = open(0);
        page.recyclerView.getChildAt(0).performClick();
        Wallpaper4KDetailsActivity d = Run.open(Run.next());
        assertEquals("mountain.png", d.getSupportActionBar().getTitle());
        // At the configured w411dp width, the previous button's text fits on one line.
        assertEquals(1, ((TextView) d.findViewById(R.id.wall4k_prev)).getLineCount());
        // Prev on the first photo stays on mountain.png, so the single Next lands on the second
        // photo, forest.png.
        d.findViewById(R.id.wall4k_prev).performClick();
        d.findViewById(R.id.wall4k_next).performClick();
        assertEquals("forest.png", d.getSupportActionBar().getTitle());
        Run.until(() -> d.imageView.getDrawable() != null);
        d.findViewById(R.id.wall4k_set).performClick();
        Intent set = Run.next();
        assertEquals(SetAsWallpaperActivity.class.getName(), set.getComponent().getClassName());
        // The handed-over URI names a local file that already holds the downloaded photo.
        assertTrue(new File(((Uri) set.getParcelableExtra("WALLPAPER_IMAGE_URI")).getPath()).length() > 0);
        SetAsWallpaperActivity s = Run.open(set);
        Run.until(() -> s.cropImageView.getCroppedImage() != null);
    }

    @Test
    @Config(shadows = GifMovie.class)
    public void gifIsSavedForTheLiveWallpaperWhoseEngineDrawsWhileVisible() {
        open(1).recyclerView.getChildAt(0).performClick();
        Wallpaper4KDetailsActivity d = Run.open(Run.next());
        d.findViewById(R.id.wall4k_set).performClick();
        Intent live = Run.next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        ComponentName c = live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // Resolving the component as a wallpaper service and finding its wallpaper meta-data shows
        // the manifest declares it as a live wallpaper.
        ResolveInfo r = d.getPackageManager().resolveService(new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(c), PackageManager.GET_META_DATA);
        assertNotNull(r.serviceInfo.metaData.get(WallpaperService.SERVICE_META_DATA));

        // The engine is cast to GifEngine so its scale, offsets, handler, draw runnable and movie
        // can be read.
        GifEngine engine = (GifEngine) Robolectric.setupService(SetGIFAsWallpaperService.class).onCreateEngine();
        int[] frames = {0};
        // A proxy SurfaceHolder: lockCanvas gives a fresh 128x256 canvas, unlockCanvasAndPost
        // counts one frame, and every other method returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas")
                        ? new Canvas(Bitmap.createBitmap(128, 256, Bitmap.Config.ARGB_8888))
                        : m.getName().equals("unlockCanvasAndPost") ? frames[0]++ : null);
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 128, 256);
        // The saved GIF is 64x64: scaled 4x to cover 128x256 and centred.
        assertEquals(4f, engine.scale, 0);
        assertEquals(-16f, engine.offsetX, 0);
        assertEquals(0f, engine.offsetY, 0);
        engine.onVisibilityChanged(true);
        // Runs main-looper tasks one at a time, at most 50, until two frames are posted. The draw
        // position recorded is the offset pair, and a further draw stays queued.
        for (int i = 0; i < 50 && frames[0] < 2; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(2, frames[0]);
        assertEquals("-16.0,0.0", GifMovie.drawnAt);
        assertTrue(engine.handler.hasCallbacks(engine.drawRunnable));
        // A still GIF has no duration: it stays on its frame and is drawn on.
        ((GifMovie) Shadow.extract(engine.movie)).duration = 0;
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(3, frames[0]);
        // Becoming hidden leaves no draw queued. Becoming visible again and then being destroyed
        // must also leave none.
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
    }

    /** Robolectric has no native Movie decoder: takes a GIF's size from its header, plays 1 s (a test may set 0), records where it draws. */
    @Implements(Movie.class)
    public static class GifMovie {
        /**
         * Position passed to the last nDraw call. It is static so the test can read it without the
         * shadow instance.
         */
        static String drawnAt;
        /**
         * Width and height are filled from the header at decode time; duration defaults to 1000
         * ms.
         */
        int width, height, duration = 1000;

        @Implementation
        protected static Movie nativeDecodeStream(InputStream in) throws IOException {
            byte[] h = new byte[10];
            // Fewer than 10 header bytes, or no GIF signature, gives null as a failed decode. Only
            // one read is made, so a stream that returns fewer bytes on its first read also counts
            // as failed.
            if (in.read(h) < 10 || h[0] != 'G' || h[1] != 'I' || h[2] != 'F') return null;
            // The Movie is built through its constructor that takes a long, with 1 as the value.
            // The shadow extracted from it then holds the size.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
            GifMovie shadow = Shadow.extract(movie);
            // The logical screen width and height are little-endian 16-bit values at bytes 6-7 and
            // 8-9; bytes 64,0 give 64. Masking with 255 keeps a byte above 127 from turning
            // negative when widened.
            shadow.width = (h[6] & 255) | (h[7] & 255) << 8;
            shadow.height = (h[8] & 255) | (h[9] & 255) << 8;
            return movie;
        }

        @Implementation
        protected int width() {
            return width;
        }

        @Implementation
        protected int height() {
            return height;
        }

        @Implementation
        protected int duration() {
            return duration;
        }

        @Implementation
        protected void nDraw(long canvas, float x, float y, long paint) {
            // Records only the position; nothing is drawn onto the canvas.
            drawnAt = x + "," + y;
        }
    }
}
