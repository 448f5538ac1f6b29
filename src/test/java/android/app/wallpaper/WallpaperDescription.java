// Stand-in for the Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names; SDK 35 lacks it.
package android.app.wallpaper;

/**
 * Has no members, since only the class name has to resolve.
 */
public final class WallpaperDescription {
}
