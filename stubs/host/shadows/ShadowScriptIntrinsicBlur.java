/*
 * Host stand-in (Robolectric): RenderScript computes nothing under Robolectric, so this shadow of
 * ScriptIntrinsicBlur blurs for real, with a separable running-sum (box) blur of the same radius.
 * Registered for every test in robolectric.properties.
 */
package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap source = bitmapOf(input);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, Math.round(radius));
        int[] rows = new int[pixels.length];
        boxBlur(pixels, rows, width, height, 1, width, r);
        boxBlur(rows, pixels, height, width, width, 1, r);
        writePixels(bitmapOf(output), pixels);
    }

    static Bitmap bitmapOf(Allocation allocation) {
        return ReflectionHelpers.getField(allocation, "mBitmap");
    }

    /**
     * Writes the pixels into the bitmap whether or not it is mutable, as RenderScript does into
     * the bitmap behind an allocation.
     */
    static void writePixels(Bitmap bitmap, int[] pixels) {
        int width = bitmap.getWidth();
        long nativeBitmap = ReflectionHelpers.callInstanceMethod(bitmap, "getNativeInstance");
        ReflectionHelpers.callStaticMethod(Bitmap.class, "nativeSetPixels",
                ReflectionHelpers.ClassParameter.from(long.class, nativeBitmap),
                ReflectionHelpers.ClassParameter.from(int[].class, pixels),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, width),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, width),
                ReflectionHelpers.ClassParameter.from(int.class, bitmap.getHeight()));
    }

    /**
     * Averages each channel over 2r+1 pixels along one axis: lines of the given length, step
     * apart, lineStep between line starts. Edges repeat the outermost pixel.
     */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int lineStep, int step, int r) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            long[] sum = new long[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (sum[0] / window) << 24 | (int) (sum[1] / window) << 16
                        | (int) (sum[2] / window) << 8 | (int) (sum[3] / window);
                add(sum, in[start + clamp(i + r + 1, length) * step], 1);
                add(sum, in[start + clamp(i - r, length) * step], -1);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static void add(long[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
