package android.app.wallpaper;

/**
 * Empty test-only class: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
 * android-all for SDK 35 lacks, so WallpaperManager can't load under Robolectric without it.
 */
public class WallpaperDescription {
}
