/*
 * Robolectric tests of the result screen, SaveImageActivity, and of My Creation, which feeds it.
 * open() builds the result screen with an optional boolean extra naming the screen it came from.
 * shown() reads the bitmap in ivFinalImage, and press() clicks buttons by their visible text so
 * the layout's onClick handlers run. Each test sets the static bitmaps and AdHelper.savedImagePath
 * before opening the screen, because the screen reads them when it is created. album() is the
 * public "Photo Blur" folder that save writes to and My Creation lists.
 */
package photovideo.dslreffect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import photovideo.dslreffect.R;
import photovideo.dslreffect.TestImages;
import photovideo.dslreffect.splash.MainActivity;
import photovideo.dslreffect.splash.MyCreationActivity;
import shadows.ShadowWallpaperManager;
import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * With a null extra no flag is added, and the screen shows MyCreationActivity.selectedBitmap,
     * as the first test checks. setup() drives the activity through create, start and resume.
     */
    static SaveImageActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveImageActivity.class);
        if (extra != null) {
            intent.putExtra(extra, true);
        }
        return Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
    }

    static Bitmap shown(Activity activity) {
        // Works only while the image was set as a bitmap, so that the drawable is a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivFinalImage)).getDrawable()).getBitmap();
    }

    /** Clicks the view that shows the word, as a user would, so the layout's android:onClick runs. */
    static void press(View view, String word) {
        // Depth-first over the whole view tree, so every TextView whose text matches exactly is
        // clicked, not only the first.
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), word);
            }
        }
    }

    static File album() {
        return Environment.getExternalStoragePublicDirectory("Photo Blur");
    }

    @Test
    public void showsTheBitmapOfTheScreenThatOpenedIt() {
        // Three bitmaps of different sizes; assertSame checks identity, so each extra must pick
        // its own static field.
        TouchBlurActivity.resultBitmap = TestImages.checkerboard(10, 10);
        WallpaperBlurActivity.sharedBitmap = TestImages.checkerboard(20, 20);
        MyCreationActivity.selectedBitmap = TestImages.checkerboard(30, 30);
        assertSame(TouchBlurActivity.resultBitmap, shown(open("isFromTouchBlurActivity")));
        assertSame(WallpaperBlurActivity.sharedBitmap, shown(open("isFromWallpaperActivity")));
        assertSame(MyCreationActivity.selectedBitmap, shown(open(null)));
    }

    @Test
    public void saveWritesThePngWithThePermissionAndAsksForItWithout() {
        WallpaperBlurActivity.sharedBitmap = TestImages.checkerboard(64, 64);
        SaveImageActivity activity = open("isFromWallpaperActivity");
        press(activity.getWindow().getDecorView(), "Save");
        // Without the permission, save asks for WRITE_EXTERNAL_STORAGE and writes nothing. list()
        // is null when the album folder does not exist yet.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(album().list() == null || album().list().length == 0);

        // After the grant, the same button writes exactly one PNG that decodes to a non-empty
        // image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(activity.getWindow().getDecorView(), "Save");
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = album().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).getWidth() > 0);
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        // A plain file at the album's path keeps the folder from being created, so writing fails
        // and the screen reports it.
        TestImages.blockAlbum();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperBlurActivity.sharedBitmap = TestImages.checkerboard(64, 64);
        press(open("isFromWallpaperActivity").getWindow().getDecorView(), "Save");
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperShareRateFeedbackHomeAndBack() {
        WallpaperBlurActivity.sharedBitmap = TestImages.checkerboard(64, 64);
        // Only used to build the share Uri; the file itself need not exist.
        AdHelper.savedImagePath = "/sdcard/Photo Blur/Image_1.png";
        SaveImageActivity activity = open("isFromWallpaperActivity");
        View screen = activity.getWindow().getDecorView();

        press(screen, "Wallpaper");
        // The project's ShadowWallpaperManager keeps the bitmap that was set as wallpaper, so
        // identity can be checked.
        assertSame(WallpaperBlurActivity.sharedBitmap, ShadowWallpaperManager.wallpaper);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        press(screen, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share stream is the file Uri of savedImagePath, so it must point to the image just
        // saved or opened.
        assertEquals(Uri.fromFile(new File(AdHelper.savedImagePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        press(screen, "Rate us");
        assertEquals(Uri.parse("market://details?id=photovideo.dslreffect"), shadowOf(activity).getNextStartedActivity().getData());

        press(screen, "Feedback");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        press(screen, "Home");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Home starts the home screen and also finishes this one.
        assertTrue(activity.isFinishing());

        SaveImageActivity other = open("isFromWallpaperActivity");
        press(other.getWindow().getDecorView(), "Back");
        assertTrue(other.isFinishing());
    }

    @Test
    public void rateUsWithoutAMarketAppOpensTheWebPage() {
        // With activity checking on, starting an intent that nothing resolves throws. Only the web
        // page intent is registered below, so Rate us must fall back from the market link to the
        // web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=photovideo.dslreffect"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        SaveImageActivity activity = open(null);
        press(activity.getWindow().getDecorView(), "Rate us");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void myCreationListsSavedImagesNewestFirstAndOpensOne() throws Exception {
        // Created first because the album exists only once something has been saved.
        album().mkdirs();
        File older = new File(album(), "Image_old.png");
        File newer = new File(album(), "Image_new.png");
        try (FileOutputStream out = new FileOutputStream(older)) {
            TestImages.checkerboard(40, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(newer)) {
            TestImages.checkerboard(50, 50).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The older file is dated 1,000,000 ms after the epoch while the newer keeps its write
        // time, so the newer must sort to position 0.
        older.setLastModified(1000000L);

        // Granted before MainActivity is built so the home screen starts with the permissions from
        // HomeScreenTest.PERMISSIONS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(photovideo.dslreffect.splash.HomeScreenTest.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.creation).performClick();
        Intent creation = shadowOf(home).getNextStartedActivity();
        // Built from the intent the home screen's creation button started, so this also checks
        // that the button leads here.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class, creation).setup().get();
        GridView grid = activity.findViewById(R.id.creationGrid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));

        // Position 1 is the older file after sorting; its 40 px width shows which file was
        // decoded.
        grid.performItemClick(null, 1, 1);
        assertEquals(40, MyCreationActivity.selectedBitmap.getWidth());
        assertEquals(older.getPath(), AdHelper.savedImagePath);
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The intent carries no source extra, so the result screen shows selectedBitmap.
        assertSame(MyCreationActivity.selectedBitmap,
                shown(Robolectric.buildActivity(SaveImageActivity.class, result).setup().get()));
    }

    @Test
    public void myCreationWithNoSavedImageIsEmpty() {
        // No PNG in the album, so the list is empty and the grid has no cells.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(0, ((GridView) activity.findViewById(R.id.creationGrid)).getAdapter().getCount());
    }
}
