/*
 * Wallpaper engine that decodes the saved GIF once when created and computes a cover scale and
 * centring offsets on each surface change. It starts drawRunnable on the main handler when visible
 * and removes it when hidden or torn down. The public fields are the state shared with
 * drawRunnable, which is built with this engine and kind 2.
 */
package wallpaper;

import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.ui.DispatchRunnable;

import java.io.File;

/**
 * Draws the saved GIF in a loop, scaled to cover the surface and centred; the frames are drawn by
 * drawRunnable (DispatchRunnable kind 2) while the wallpaper is visible.
 */
public final class GifEngine extends WallpaperService.Engine {
    public final WallpaperService service;
    public boolean visible;
    public SurfaceHolder surfaceHolder;
    public float scale = 1f;
    public Movie movie;
    public float offsetX;
    public float offsetY;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable drawRunnable = new DispatchRunnable(this, 2);

    public GifEngine(WallpaperService service) {
        // A subclass of the inner class WallpaperService.Engine declared outside its enclosing
        // class must name the enclosing instance in its super call.
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        surfaceHolder = holder;
        // Movie.decodeFile gives null for a missing or undecodable file, so every later callback
        // checks movie before scaling or drawing.
        movie = Movie.decodeFile(new File(service.getFilesDir(), SetGIFAsWallpaperService.GIF_FILE).getPath());
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        surfaceHolder = holder;
        if (movie != null) {
            // The larger of the two ratios makes the GIF cover the surface. For a 1080x1920
            // surface and a 400x300 GIF, scale = max(2.7, 6.4) = 6.4, offsetX = (168.75 - 400) / 2
            // = -115.625 and offsetY = (300 - 300) / 2 = 0. The offsets are in unscaled GIF
            // pixels, and a negative value crops the sides evenly.
            scale = Math.max((float) width / movie.width(), (float) height / movie.height());
            offsetX = (width / scale - movie.width()) / 2f;
            offsetY = (height / scale - movie.height()) / 2f;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible && movie != null) {
            // With no movie the runnable is removed instead of posted, so nothing is drawn.
            handler.post(drawRunnable);
        } else {
            handler.removeCallbacks(drawRunnable);
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        visible = false;
        // Pending frames are dropped before the surface goes away, whether or not a visibility
        // change follows.
        handler.removeCallbacks(drawRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(drawRunnable);
    }
}
