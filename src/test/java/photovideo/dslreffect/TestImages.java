package photovideo.dslreffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CropActivity;

/**
 * Test images (a black and white checkerboard of 8 px squares, which any blur changes) and the
 * pick-and-crop round trip that every screen that takes a photo starts.
 */
public final class TestImages {

    public static Bitmap checkerboard(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Puts a plain file where the album folder goes, so that no image can be written into it. */
    public static void blockAlbum() throws IOException {
        new File(Environment.getExternalStoragePublicDirectory(null), "Photo Blur").createNewFile();
    }

    /** Writes a checkerboard PNG of the given size into the cache folder and returns its file Uri. */
    public static Uri checkerboardUri(Context context, String name, int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            checkerboard(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Answers the activity's image pick with the picked Uri, runs the crop screen that it then
     * opens (request 69) and hands the crop screen's result back to it.
     */
    public static void pickAndCrop(Activity activity, Uri picked) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }
}
