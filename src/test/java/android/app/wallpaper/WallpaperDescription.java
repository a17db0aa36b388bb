/* Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
   its method signatures, and the Android 15 jar used here lacks it, so WallpaperManager could not load
   under test. Nothing creates or uses it. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
