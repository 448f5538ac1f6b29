/*
 * Live wallpaper service whose every engine is a GifEngine. GIF_FILE is the name, inside the app's
 * files dir, of the file that each engine decodes.
 */
package wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper that plays the GIF last saved by the details screen (GIF_FILE in the files dir).
 */
public class SetGIFAsWallpaperService extends WallpaperService {
    public static final String GIF_FILE = "live_wallpaper.gif";

    @Override
    public Engine onCreateEngine() {
        return new GifEngine(this);
    }
}
