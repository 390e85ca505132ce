// Host gap, not the app's: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which
// android-all 15 lacks; without it every WallpaperManager call throws NoClassDefFoundError.
package android.app.wallpaper;

public final class WallpaperDescription {
}
