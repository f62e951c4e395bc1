/*
 * Robolectric tests drive WallpaperBlurActivity on a generated checkerboard image and check the
 * bitmap it shows against the sharp original. setUp resets the activity's static blur fields and
 * then opens the editor on a 300 by 300 image. The helpers stand in for the user: clicks on
 * buttons, one-finger drags, and two-finger pinches built from raw MotionEvents. blurAt turns each
 * displayed pixel into a number, so every check is a threshold on it: below 32 counts as sharp and
 * above 64 as blurred. Other tests cover mosaic, the strength bar, screen fitting, saving, picking
 * from the album and going back.
 */
package photovideo.dslreffect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import photovideo.dslreffect.R;
import photovideo.dslreffect.TestImages;
import photovideo.dslreffect.splash.MainActivity;
import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBlurTest {
    /**
     * Replaced by each call to open, so helpers always act on the most recently built activity.
     */
    WallpaperBlurActivity activity;
    /**
     * The sharp reference for blurAt, which reads both bitmaps at the same coordinates, so it must
     * match the 300 by 300 image opened in setUp.
     */
    Bitmap original = TestImages.checkerboard(300, 300);
    ImageView image;

    @Before
    public void setUp() throws Exception {
        // These fields are static and would carry a previous test's value into the next activity,
        // so they are set before the activity is built.
        WallpaperBlurActivity.savedBlurProgress = 10;
        WallpaperBlurActivity.blurRadius = 10;
        open(300, 300);
    }

    /**
     * Builds the activity through create, start and resume with the image URI as the intent data,
     * then looks up the image view that every helper uses.
     */
    void open(int width, int height) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperBlurActivity.class)
                .setData(TestImages.checkerboardUri(RuntimeEnvironment.getApplication(), "wallpaper.png", width, height));
        activity = Robolectric.buildActivity(WallpaperBlurActivity.class, intent).setup().get();
        // Runs work the activity posted to the main looper, so the image shows its first result
        // before any assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
        image = activity.findViewById(R.id.imvCroppedImage);
    }

    /** How far the shown pixel's grey is from the sharp original's: 0 sharp, up to 255 blurred. */
    int blurAt(int x, int y) {
        // The grey value is read from the red channel, which is enough for a grey checkerboard: a
        // black source pixel (0) shown as 128 gives 128.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return Math.abs(Color.red(shown.getPixel(x, y)) - Color.red(original.getPixel(x, y)));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Down, move and up at one point and time make a complete single-finger gesture that ends at
     * (x, y).
     */
    void moveTo(float x, float y) {
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The first finger goes down at the image centre, the second joins, and the span between them
     * then steps evenly from fromDistance to toDistance.
     */
    void pinch(float fromDistance, float toDistance, int moves) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 150, 0));
        // The pointer index shifted into the action marks pointer 1 as the one going down, as
        // Android expects for a second finger.
        image.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, ids, fromDistance));
        for (int i = 1; i <= moves; i++) {
            // Float arithmetic: with fromDistance 100, toDistance 400 and 200 moves, the first
            // step gives 100 + 300 * 1 / 200 = 101.5 and the last gives exactly 400.
            image.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, ids, fromDistance + (toDistance - fromDistance) * i / moves));
        }
    }

    /**
     * Both pointers sit on y = 150, spaced evenly on either side of x = 150, so only their span
     * changes: distance 100 puts them at x 100 and 200. The trailing arguments are meta state,
     * button state, x and y precision, device id, edge flags, source and flags.
     */
    MotionEvent twoFingers(long now, int action, MotionEvent.PointerProperties[] ids, float distance) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 150 - distance / 2;
        coords[1].x = 150 + distance / 2;
        coords[0].y = coords[1].y = 150;
        return MotionEvent.obtain(now, now, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opensBlurredAndResetShowsTheOriginal() {
        // The corner starts blurred. Reset must restore it exactly (difference 0), and the blur
        // button must blur it again.
        assertTrue(blurAt(4, 4) > 64);
        click(R.id.imvIconReset);
        assertEquals(0, blurAt(4, 4));
        click(R.id.imvIconBlur);
        assertTrue(blurAt(4, 4) > 64);
    }

    @Test
    public void circleKeepsTheCentreSharpAndFollowsTheFinger() {
        click(R.id.imvIconCircle);
        moveTo(60, 60);
        // The centre sits at the finger's last position, so the touched point is sharp while the
        // far corner stays blurred.
        assertTrue(blurAt(60, 60) < 32);
        assertTrue(blurAt(290, 290) > 64);
        moveTo(240, 240);
        assertTrue(blurAt(240, 240) < 32);
        assertTrue(blurAt(4, 4) > 64);
    }

    @Test
    public void pinchResizesTheCircleWithin60To300() {
        click(R.id.imvIconCircle);
        pinch(100, 400, 200);
        // Spreading past 400 px leaves the radius at its upper limit of 300, and squeezing down to
        // 10 leaves it at the lower limit of 60.
        assertEquals(300, activity.circleRadius);
        pinch(400, 10, 200);
        assertEquals(60, activity.circleRadius);
    }

    @Test
    public void bandIsSharpAndRotateTurnsIt() {
        click(R.id.imvIconBand);
        // Band mode shows the rotate control that the second half of this test uses.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imvIconRotate).getVisibility());
        moveTo(20, 20);
        // Horizontal: sharp along y = 20, blurred far below it.
        assertTrue(blurAt(150, 20) < 32);
        assertTrue(blurAt(150, 290) > 64);
        click(R.id.imvIconRotate);
        // Vertical: sharp along x = 20, blurred far right of it.
        assertTrue(blurAt(20, 150) < 32);
        assertTrue(blurAt(290, 150) > 64);
    }

    @Test
    public void mosaicGivesUniformCellsAndNormalReturnsToGaussian() {
        click(R.id.imvBlurMosaic);
        // Cells are the slider's 10 + 5 px, each the colour of its top-left source pixel.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Covers one whole 15 px cell, columns 15 to 29 and rows 30 to 44, whose source pixel is
        // (15, 30).
        for (int x = 15; x < 30; x++) {
            for (int y = 30; y < 45; y++) {
                assertEquals(original.getPixel(15, 30), shown.getPixel(x, y));
            }
        }
        click(R.id.imvBlurNormal);
        // A mid grey between 0x20 and 0xe0 at a pixel that mosaic had painted with a pure checker
        // colour shows that Gaussian blur is back.
        int grey = Color.red(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(16, 30));
        assertTrue(grey > 0x20 && grey < 0xe0);
    }

    @Test
    public void strengthBarAppliesOnReleaseAndZeroIsSharp() {
        SeekBar bar = activity.findViewById(R.id.sbAlphaSize);
        // Moving the bar alone changes nothing on screen. The next lines show that only releasing
        // it applies the value and stores it in the static field.
        bar.setProgress(0);
        assertTrue(blurAt(4, 4) > 64);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(0, blurAt(4, 4));
        assertEquals(0, WallpaperBlurActivity.savedBlurProgress);

        // Mosaic at 0 is sharp too, also when the blur button redraws it.
        click(R.id.imvBlurMosaic);
        // The release is repeated in mosaic mode so that mode also redraws at strength 0.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        click(R.id.imvIconBlur);
        assertEquals(0, blurAt(4, 4));
    }

    @Test
    @Config(qualifiers = "w320dp-h900dp")
    public void aWidePortraitPhotoFitsTheScreenWidth() throws Exception {
        open(600, 1000);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(533, shown.getHeight());
    }

    @Test
    public void saveWritesThePngAndOpensTheResult() {
        click(R.id.imvIconCircle);
        click(R.id.imvIconSave);
        // The save stores its output path in this static field of AdHelper.
        File saved = new File(AdHelper.savedImagePath);
        assertTrue(saved.getParentFile().getPath().endsWith("/Photo Blur"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The file on disk must match pixel for pixel the bitmap the activity hands on through its
        // static field.
        assertTrue(written.sameAs(WallpaperBlurActivity.sharedBitmap));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromWallpaperActivity", false));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        // With TestImages.blockAlbum in effect the write fails, so the user gets a toast and no
        // next screen opens.
        TestImages.blockAlbum();
        click(R.id.imvIconSave);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void albumPicksCropsAndReopens() throws Exception {
        // The 100 by 100 picked image is passed through pickAndCrop, after which the activity
        // restarts itself with its cacheUri as the data.
        Uri picked = TestImages.checkerboardUri(activity, "picked.png", 100, 100);
        click(R.id.ivAlbum);
        TestImages.pickAndCrop(activity, picked);
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperBlurActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(activity.cacheUri, reopened.getData());
    }

    @Test
    public void backAsksToStartOverAndReturnsHome() {
        // Back asks for confirmation first. TouchBlurTest.confirm accepts it, and only then is the
        // home screen started.
        activity.onBackPressed();
        TouchBlurTest.confirm();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
