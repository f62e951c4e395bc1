/*
 * Host stand-in (Robolectric): at SDK 35 Robolectric's own WallpaperManager shadow cannot load
 * (it needs SDK 36 classes). This one keeps the bitmap set as the wallpaper. Registered for every
 * test in robolectric.properties.
 */
package shadows;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    public static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }
}
