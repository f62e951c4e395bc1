/*
 * Robolectric tests of TouchBlurActivity, the screen where finger strokes blur a photo or erase
 * the blur. setUp resets the shared blur radius and opens the screen on a 200x150 checkerboard.
 * Helpers map image coordinates to touches through the view's image matrix, click toolbar icons
 * and then drain the main looper, and read or confirm the latest alert dialog. Each test compares
 * TouchBlurActivity.resultBitmap against the copy of the first result taken on opening, using the
 * activity's own bitmapsEqual. Further tests cover undo, redo, clear, zoom, the seek bars, save,
 * the back dialog and picking a new photo.
 */
package photovideo.dslreffect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import photovideo.dslreffect.R;
import photovideo.dslreffect.TestImages;
import photovideo.dslreffect.splash.MainActivity;
import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class TouchBlurTest {
    TouchBlurActivity activity;
    Bitmap original;

    @Before
    public void setUp() throws Exception {
        // blurRadius is static and one test sets it to 20, so it is reset before each test.
        AdHelper.blurRadius = 10;
        open(200, 150);
    }

    void open(int width, int height) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchBlurActivity.class)
                .setData(TestImages.checkerboardUri(RuntimeEnvironment.getApplication(), "touch.png", width, height));
        activity = Robolectric.buildActivity(TouchBlurActivity.class, intent).setup().get();
        // Runs the work posted to the main looper so that resultBitmap is ready before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // An immutable copy, so later edits to resultBitmap cannot change this reference image.
        original = TouchBlurActivity.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time and the meta state is 0; every touch goes to the
        // image view.
        activity.findViewById(R.id.imvSplashImage).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A stroke along y = 20 from x = 20 to x = 100 of the image. */
    void stroke() {
        stroke(20, 100);
    }

    /** A stroke along y = 20 of the image from fromX to toX, moving halfway before it lifts. */
    void stroke(float fromX, float toX) {
        float[] start = {fromX, 20};
        // mapPoints turns the image point into view coordinates in place, so the stroke starts at
        // the same image pixel whatever the fit or zoom.
        activity.mainImageView.getImageMatrix().mapPoints(start);
        touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
        // The move and lift offsets are added in view pixels after mapping: stroke(20, 100) moves
        // 40 px and lifts 80 px right of the mapped start.
        touch(MotionEvent.ACTION_MOVE, start[0] + (toX - fromX) / 2, start[1]);
        touch(MotionEvent.ACTION_UP, start[0] + toX - fromX, start[1]);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idles so that any posted work or dialog from the click is done before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void confirm() {
        // Presses the dialog's positive button and lets its action run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean same(Bitmap first, Bitmap second) {
        return activity.bitmapsEqual(first, second);
    }

    @Test
    public void strokeBlursOnlyAlongIt() {
        stroke();
        Bitmap result = TouchBlurActivity.resultBitmap;
        // (50, 20) lies on the stroke and changes. (50, 120) is 100 px below it and (150, 20) is
        // 50 px past its end, so both keep the original colour.
        assertNotEquals(original.getPixel(50, 20), result.getPixel(50, 20));
        assertEquals(original.getPixel(50, 120), result.getPixel(50, 120));
        assertEquals(original.getPixel(150, 20), result.getPixel(150, 20));
    }

    @Test
    public void eraseBringsTheOriginalBackAlongTheStroke() {
        stroke();
        // In erase mode the same stroke over the blurred path brings back the original pixels.
        click(R.id.imvIconErase);
        stroke();
        assertTrue(same(original, TouchBlurActivity.resultBitmap));
    }

    @Test
    public void undoAndRedoStepOverAnEraseThatRestoredAllBeforeTheLift() {
        stroke();
        Bitmap blurred = TouchBlurActivity.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.imvIconErase);
        // The move alone, from x = 0 to 120, covers the whole blur stroke.
        stroke(0, 240);
        // Undo goes back to the blurred state although the erase restored everything before its
        // lift; redo returns to the fully erased image.
        click(R.id.imvIconUndo);
        assertTrue(same(blurred, TouchBlurActivity.resultBitmap));
        click(R.id.imvIconRedo);
        assertTrue(same(original, TouchBlurActivity.resultBitmap));
    }

    @Test
    public void eraseWithNothingToEraseSaysSo() {
        click(R.id.imvIconErase);
        stroke();
        // Erasing with no blur stroke shows this dialog (the message starts with a space) and
        // records no path.
        assertEquals(" Erase is available for only Recolor", lastDialogMessage());
        assertEquals(0, activity.paths.size());
    }

    @Test
    public void undoAndRedoStepThroughTheStrokesAndSayWhenDone() {
        stroke();
        Bitmap blurred = TouchBlurActivity.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.imvIconUndo);
        assertTrue(same(original, TouchBlurActivity.resultBitmap));
        click(R.id.imvIconUndo);
        // A second undo with nothing left shows this dialog instead of changing the image; redo
        // has its own message after the last step.
        assertEquals(" Undo Completed", lastDialogMessage());
        click(R.id.imvIconRedo);
        assertTrue(same(blurred, TouchBlurActivity.resultBitmap));
        click(R.id.imvIconRedo);
        assertEquals(" Redo  Completed", lastDialogMessage());
    }

    @Test
    public void clearAsksThenShowsTheOriginal() {
        stroke();
        click(R.id.imvIconClear);
        // Clear only acts after the dialog is confirmed; then the image is the original and no
        // path remains.
        confirm();
        assertTrue(same(original, TouchBlurActivity.resultBitmap));
        assertEquals(0, activity.paths.size());
    }

    @Test
    public void zoomPansAndPinchesThenDefaultResets() {
        // In zoom mode a one-finger drag of (30, 20) pans the image instead of blurring it.
        click(R.id.imvIconZoom);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 80, 70);
        touch(MotionEvent.ACTION_UP, 80, 70);
        float[] values = new float[9];
        activity.mainImageView.getImageMatrix().getValues(values);
        // The translation includes the image's starting offset in the view, so the pan is measured
        // from it.
        assertEquals(activity.imageOffsetX + 30, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(activity.imageOffsetY + 20, values[Matrix.MTRANS_Y], 0.01f);

        // Two fingers 100 px apart move to 200 px apart around the midpoint (100, 100).
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        View image = activity.findViewById(R.id.imvSplashImage);
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // The pointer index in the action's upper bits marks the second finger, pointer id 1,
        // going down.
        image.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, ids, 50, 150));
        image.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, ids, 0, 200));
        activity.mainImageView.getImageMatrix().getValues(values);
        // The fingers' distance grows from 100 to 200 px, so the scale doubles.
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        // The pan before the pinch is kept, scaled around the midpoint.
        assertEquals(2 * (activity.imageOffsetX + 30) - 100, values[Matrix.MTRANS_X], 0.01f);
        // One finger lifts and the other moves on: the zoom stays.
        image.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, ids, 0, 200));
        // After one finger lifts, a move of the other must not reset or change the zoom.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 100, 0));
        activity.mainImageView.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);

        // The default icon restores scale 1 and the starting offset.
        click(R.id.imvIconDefault);
        activity.mainImageView.getImageMatrix().getValues(values);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(activity.imageOffsetX, values[Matrix.MTRANS_X], 0.01f);
    }

    MotionEvent pinch(long now, int action, MotionEvent.PointerProperties[] ids, float left, float right) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = left;
        coords[0].y = 100;
        coords[1].x = right;
        coords[1].y = 100;
        // Two pointers on y = 100, with meta and button state 0, a precision of 1 on both axes,
        // and device, edge flags, source and flags 0.
        return MotionEvent.obtain(now, now, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void barsSetBrushWidthAndBlurRadiusAboveTwo() {
        click(R.id.imvIconBrush);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_brush_seekbar).getVisibility());
        SeekBar blurBar = activity.findViewById(R.id.sbBlurSize);
        // Progress 20 sets the radius to 20. Progress 2 is not above two, so the radius stays 20.
        blurBar.setProgress(20);
        assertEquals(20, AdHelper.blurRadius);
        blurBar.setProgress(2);
        assertEquals(20, AdHelper.blurRadius);

        SeekBar brushBar = activity.findViewById(R.id.sbBrushSize);
        brushBar.setProgress(30);
        // Called by hand because setProgress does not end a touch; progress 30 gives a brush width
        // of 50.
        shadowOf(brushBar).getOnSeekBarChangeListener().onStopTrackingTouch(brushBar);
        assertEquals(50, MainActivity.brushWidth);
    }

    @Test
    public void saveWritesThePngAndOpensTheResult() {
        stroke();
        click(R.id.imvIconSave);
        // Save records the written file's path in savedImagePath; the file is in the Photo Blur
        // folder and decodes equal to the screen's result.
        File saved = new File(AdHelper.savedImagePath);
        assertTrue(saved.getParentFile().getPath().endsWith("/Photo Blur"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(same(TouchBlurActivity.resultBitmap, written));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), next.getComponent().getClassName());
        // The flag tells the result screen to show TouchBlurActivity.resultBitmap.
        assertTrue(next.getBooleanExtra("isFromTouchBlurActivity", false));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        TestImages.blockAlbum();
        // The album path is a plain file, so save fails with a toast and no result screen starts.
        click(R.id.imvIconSave);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w320dp-h900dp")
    public void aWidePortraitPhotoFitsTheScreenWidth() throws Exception {
        // The 320 dp wide screen makes a 600x1000 photo fit 320 px wide, and the height scales to
        // 1000 * 320 / 600 = 533.33, kept as 533.
        open(600, 1000);
        assertEquals(320, TouchBlurActivity.resultBitmap.getWidth());
        assertEquals(533, TouchBlurActivity.resultBitmap.getHeight());
    }

    @Test
    public void backAsksToStartOverAndReturnsHome() {
        activity.onBackPressed();
        // Back asks first; confirming starts the home screen.
        confirm();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumAndCameraPickCropAndReopen() throws Exception {
        Uri picked = TestImages.checkerboardUri(activity, "picked.png", 200, 150);
        ViewGroup bar = activity.findViewById(R.id.layoutOnPhotoClick);
        assertTrue(bar.isShown());
        // Child 0 opens the album pick. After the crop, the screen reopens itself with the cropped
        // file, tempUri, as its data.
        bar.getChildAt(0).performClick();
        TestImages.pickAndCrop(activity, picked);
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouchBlurActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(activity.tempUri, reopened.getData());

        // A camera that returns no intent.
        bar.getChildAt(1).performClick();
        // A camera result of RESULT_OK with no intent leads to a toast instead of a crop.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("cannot retrieve selected image", ShadowToast.getTextOfLatestToast());

        bar.getChildAt(1).performClick();
        TestImages.pickAndCrop(activity, picked);
        assertEquals(activity.tempUri, shadowOf(activity).getNextStartedActivity().getData());
    }
}
