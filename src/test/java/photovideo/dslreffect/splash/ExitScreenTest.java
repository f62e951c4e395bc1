/*
 * Tests the Exit_Ad screen against a local CatalogServer that serves the standard catalog. setUp
 * clears MainActivity's static app lists and installs a BackgroundTasks executor before any
 * activity starts. It then loads the catalog through MainActivity with HomeScreenTest.startLoaded,
 * which fills the lists Exit_Ad reads. tearDown finishes every background task before stopping the
 * server, so no load spills into another test.
 */
package photovideo.dslreffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photovideo.dslreffect.R;
import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    CatalogServer server;
    HomeScreenTest.BackgroundTasks tasks;

    @Before
    public void setUp() throws Exception {
        // Built before any activity so AsyncTasks started during startup already run on this
        // executor.
        tasks = new HomeScreenTest.BackgroundTasks();
        // The lists are static and would keep the previous test's apps.
        MainActivity.appList.clear();
        MainActivity.moreAppList.clear();
        server = CatalogServer.start(CatalogServer.CATALOG);
        HomeScreenTest.startLoaded();
    }

    @After
    public void tearDown() throws Exception {
        // Pending tasks end while the server is still up, before it stops.
        tasks.finish();
        server.stop();
    }

    @Test
    public void showsMoreAppsAndTapOpensTheLink() {
        Exit_Ad exit = Robolectric.buildActivity(Exit_Ad.class).setup().get();
        GridView grid = exit.findViewById(R.id.list_exit);
        // Four "more apps" entries came from the catalog load in setUp.
        assertEquals(4, grid.getAdapter().getCount());
        AppItem shown = (AppItem) grid.getAdapter().getItem(1);
        // Clicks position 1 (id 1). No view is passed, which the click handler accepts here.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(shown.getAppLink()), opened.getData());
    }

    @Test
    public void offlineShowsTheSavedApps() {
        // With the in-memory list emptied and no network, the four entries can only come from what
        // the load in setUp stored.
        MainActivity.moreAppList.clear();
        HomeScreenTest.goOffline();
        Exit_Ad exit = Robolectric.buildActivity(Exit_Ad.class).setup().get();
        assertEquals(4, ((GridView) exit.findViewById(R.id.list_exit)).getAdapter().getCount());
    }

    @Test
    public void yesClosesTheAppAndNoReturnsHome() {
        Exit_Ad exit = Robolectric.buildActivity(Exit_Ad.class).setup().get();
        // "No" returns to the home screen, and "yes" then finishes the exit screen.
        exit.findViewById(R.id.btnno).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(exit.isFinishing());
    }
}
