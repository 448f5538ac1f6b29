/*
 * Only stores the page, so that the load task given this callback can reach it.
 */
package wallpaper;

import listener.WallpaperListener;

/**
 * Hands a WallpaperLoadTask (mode 2) the page that receives its result.
 */
public final class WallpaperPageCallback implements WallpaperListener {
    public final WallpaperPage page;

    public WallpaperPageCallback(WallpaperPage page) {
        this.page = page;
    }
}
