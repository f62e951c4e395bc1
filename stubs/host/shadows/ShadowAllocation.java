/*
 * Host stand-in (Robolectric): copies an allocation's pixels into a bitmap, which Robolectric's
 * RenderScript does not. Registered for every test in robolectric.properties.
 */
package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Allocation.class)
public class ShadowAllocation {
    @RealObject
    private Allocation realAllocation;

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        Bitmap source = ShadowScriptIntrinsicBlur.bitmapOf(realAllocation);
        if (source != bitmap) {
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            ShadowScriptIntrinsicBlur.writePixels(bitmap, pixels);
        }
    }
}
