package listener;

/** Marker of the 4K page load callback. */
public interface WallpaperListener {
}
