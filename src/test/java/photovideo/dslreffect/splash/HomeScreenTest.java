/*
 * Tests the home screen, MainActivity, against a local CatalogServer. The activity loads an app
 * catalog through AsyncTasks, fills a grid, saves the lists to preferences, and falls back to the
 * saved list when offline. BackgroundTasks replaces the AsyncTask executor so each test can wait
 * for its loads and deliver their results before teardown stops the server. waitFor polls the main
 * looper while those tasks run. The static helpers startLoaded, goOffline, waitFor and openEditor
 * are shared with other tests. The remaining tests cover network-change retries, empty catalogs,
 * permission requests, the pick-and-crop path into both editors, and the back button.
 */
package photovideo.dslreffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import photovideo.dslreffect.R;
import photovideo.dslreffect.TestImages;
import photovideo.dslreffect.activity.TouchBlurActivity;
import photovideo.dslreffect.activity.WallpaperBlurActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Order matters: openEditor grants this array, the permission test passes it back as the
     * request result, and index 2 must be WRITE_EXTERNAL_STORAGE.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.SET_WALLPAPER,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    CatalogServer server;
    BackgroundTasks tasks;

    @Before
    public void setUp() throws Exception {
        // Created before the server and any activity, so the executor override is in place for the
        // first load.
        tasks = new BackgroundTasks();
        MainActivity.appList.clear();
        MainActivity.moreAppList.clear();
        server = CatalogServer.start(CatalogServer.CATALOG);
    }

    @After
    public void tearDown() throws Exception {
        // Tasks must finish while the server still answers. Otherwise a load could fail late or
        // deliver into the next test.
        tasks.finish();
        server.stop();
    }

    /**
     * Runs the AsyncTasks a test starts, one at a time as AsyncTask.execute does, and lets finish()
     * end them and deliver their results within that test, so no catalog load lands in the next.
     */
    static class BackgroundTasks implements Executor {
        /**
         * One thread runs submitted tasks in order, one at a time.
         */
        final ExecutorService thread = Executors.newSingleThreadExecutor();
        /**
         * onPostExecute runs on the test thread while finish iterates and may append new tasks, so
         * a copy-on-write list lets the loop read while items are added.
         */
        final List<Future<?>> started = new CopyOnWriteArrayList<>();

        BackgroundTasks() {
            // From here on, AsyncTask.execute hands its work to this object instead of
            // Robolectric's default executor.
            ShadowPausedAsyncTask.overrideExecutor(this);
        }

        @Override
        public void execute(Runnable task) {
            // The Future is kept so finish can wait for the task and see any exception it threw.
            started.add(thread.submit(task));
        }

        /** Waits for each task, then runs its onPostExecute, which may start more tasks. */
        void finish() throws Exception {
            // size() is read again on every pass, so tasks added by an onPostExecute during the
            // loop are also awaited.
            for (int i = 0; i < started.size(); i++) {
                // A task that hangs fails the test after 30 seconds with a TimeoutException. One
                // that threw surfaces here as an ExecutionException.
                started.get(i).get(30, TimeUnit.SECONDS);
                // Runs the onPostExecute the finished task posted to the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
            thread.shutdown();
        }
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 polls of 50 ms, about five seconds, with the looper idled each time so
        // posted results arrive.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Turns a timeout into an assertion failure instead of letting the test continue silently.
        assertTrue(condition.getAsBoolean());
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is what the offline checks in these tests see.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static MainActivity startLoaded() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.serviceGv);
        // The adapter is only set once the background catalog load has delivered, so its presence
        // marks the grid as loaded.
        waitFor(() -> grid.getAdapter() != null);
        return activity;
    }

    @Test
    public void startFillsTheGridFromTheCatalogAndSavesIt() throws Exception {
        MainActivity activity = startLoaded();
        GridView grid = activity.findViewById(R.id.serviceGv);
        // The catalog gives eight grid apps and four "more apps", and both lists are also saved to
        // preferences under their keys.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(4, MainActivity.moreAppList.size());
        assertEquals(8, MainActivity.loadAppList(activity, MainActivity.appListPrefKey).size());
        assertEquals(4, MainActivity.loadAppList(activity, MainActivity.moreAppListPrefKey).size());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());

        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Photo Frames", ((TextView) cell.findViewById(R.id.appName)).getText().toString());
        ImageView icon = cell.findViewById(R.id.appIcon);
        // Until its icon has loaded, the cell shows a BitmapDrawable without a bitmap.
        waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap() != null);
        assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // Tapping position 2 opens that app's link as an ACTION_VIEW intent.
        grid.performItemClick(cell, 2, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://catalog.example/apps/3"), opened.getData());
    }

    @Test
    public void offlineShowsTheSavedListAndTapsAskForInternet() throws Exception {
        startLoaded();
        // startLoaded saved the list, so clearing only the in-memory copy leaves the saved one as
        // the sole source offline.
        MainActivity.appList.clear();
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.serviceGv);
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static NetworkInfo wifi(boolean on) {
        // Availability, detailed state and state all follow the flag, so the info is consistently
        // on or off. The subtype is 0.
        return ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, on, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void networkChangeRetriesTheLoad() throws Exception {
        // With the server down the first load fails, so the retry below is the only load that can
        // fill the grid.
        server.stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GridView grid = activity.findViewById(R.id.serviceGv);
        // The catalog host is down: nothing is loaded.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(grid.getAdapter());
        server = CatalogServer.start(CatalogServer.CATALOG);
        // A device without a mobile radio, with its Wi-Fi off and then on.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile info is absent and Wi-Fi is off, so the first broadcast reports no connection and
        // the second reports Wi-Fi coming up.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(false));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(true));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Advances the looper clock by four seconds so a retry posted with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);

        controller.destroy();
        // After destroy no receiver remains registered, so the connectivity receiver is tied to
        // the activity's lifetime.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void catalogWithoutDataAddsNothing() throws Exception {
        server.stop();
        Path catalog = Files.createTempDirectory("catalog").resolve("catalog.json");
        // A catalog with an empty app array: the load completes but yields nothing.
        Files.write(catalog, "{\"apps\":[]}".getBytes());
        server = CatalogServer.start(catalog);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // dataLoaded marks a finished load even though the grid gets no adapter.
        waitFor(() -> activity.dataLoaded);
        assertEquals(0, MainActivity.appList.size());
        assertNull(((GridView) activity.findViewById(R.id.serviceGv)).getAdapter());
    }

    @Test
    public void emptySavedListOfflineShowsAnEmptyGrid() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainActivity.appListPrefKey, "[]").commit();
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((GridView) activity.findViewById(R.id.serviceGv)).getAdapter().getCount());
    }

    @Test
    public void buttonWithoutPermissionsRequestsThemAndToastsTheResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.creation).performClick();
        // Without granted permissions the button requests all three, with WRITE_EXTERNAL_STORAGE
        // third.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[2]);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Request code 1 with all three granted gives one toast. A single denial among them gives
        // the other.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, granted, granted});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    /** Presses the button with the permissions granted, picks a photo, crops it: the editor opens with the crop. */
    static Intent openEditor(int button, int pickRequest) throws Exception {
        // Granted up front, so the button goes straight to the photo picker and skips the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // peek leaves the picker intent queued, so pickAndCrop can still answer it.
        assertEquals(pickRequest, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        TestImages.pickAndCrop(activity, TestImages.checkerboardUri(activity, "picked.png", 200, 150));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        File cropped = new File(activity.getCacheDir(), activity.cropFileName);
        assertEquals(Uri.fromFile(cropped), editor.getData());
        // The cropped file keeps the 200 px width of the picked 200 by 150 image.
        assertEquals(200, BitmapFactory.decodeFile(cropped.getPath()).getWidth());
        return editor;
    }

    @Test
    public void touchBlurButtonPicksCropsAndOpensTheTouchEditor() throws Exception {
        // The touch editor is reached through pick request code 2.
        assertEquals(TouchBlurActivity.class.getName(), openEditor(R.id.touchBlur, 2).getComponent().getClassName());
    }

    @Test
    public void wallpaperBlurButtonPicksCropsAndOpensTheWallpaperEditor() throws Exception {
        // The wallpaper editor is reached through pick request code 1.
        assertEquals(WallpaperBlurActivity.class.getName(), openEditor(R.id.wallpaperBlur, 1).getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(Exit_Ad.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
