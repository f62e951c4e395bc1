package photovideo.dslreffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photovideo.dslreffect.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    CatalogServer server;

    @Before
    public void setUp() throws Exception {
        MainActivity.appList.clear();
        MainActivity.moreAppList.clear();
        server = CatalogServer.start(CatalogServer.CATALOG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startFillsTheGridFromTheCatalog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.touchBlur));
        for (int i = 0; i < 50 && ((GridView) activity.findViewById(R.id.serviceGv)).getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GridView grid = activity.findViewById(R.id.serviceGv);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(4, MainActivity.moreAppList.size());
    }
}
