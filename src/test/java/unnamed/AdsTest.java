/*
 * Robolectric tests for the ad helpers and the MobileAdsInitializer singleton. setUp clears the
 * static singleton through reflection and empties the shared flag map and the list of loaded ad
 * unit ids, then builds a fresh initializer with a fixed version. The tests check how startup,
 * volume and mute, the debug menu and ad loading respond to AdFlags values in FlagAccess. Results
 * are read back through AdServices state and messages logged under AdLog.TAG. One test runs the
 * home and wallpaper screens to check that ad requests that never fill leave the screens working.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import photovideo.dslreffect.R;
import photovideo.dslreffect.TestImages;
import photovideo.dslreffect.activity.WallpaperBlurActivity;
import photovideo.dslreffect.splash.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Passed to getInstance. initialize later stores it in the SDK core, and the debug menu shows
     * its version string.
     */
    SdkVersionInfo version = new SdkVersionInfo("20.1.0");
    MobileAdsInitializer ads;

    @Before
    public void setUp() {
        // The instance is static, so without this reset getInstance would return the previous
        // test's object.
        ReflectionHelpers.setStaticField(MobileAdsInitializer.class, "instance", null);
        // The flags and loaded ids are also static and would otherwise carry over between tests.
        FlagAccess.getFlags().clear();
        AdServices.getSettingsLoader().loadedAdUnitIds.clear();
        ads = MobileAdsInitializer.getInstance(Robolectric.buildActivity(Activity.class).get(), version);
    }

    List<String> adsLog() {
        List<String> messages = new ArrayList<>();
        // Reads everything Robolectric captured under the ads tag, keeping only the message texts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void screensRequestAdsThatNeverFillAndGoOn() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The native ad never fills, so its container stays hidden while the ad object still
        // exists and the interstitial reports not loaded.
        assertEquals(View.GONE, home.get().findViewById(R.id.native_ad_container).getVisibility());
        assertNotNull(AdHelper.nativeAd);
        assertFalse(AdHelper.interstitialAd.isAdLoaded());

        Context app = RuntimeEnvironment.getApplication();
        Intent editor = new Intent(app, WallpaperBlurActivity.class).setData(TestImages.checkerboardUri(app, "ads.png", 100, 100));
        ActivityController<WallpaperBlurActivity> wallpaper = Robolectric.buildActivity(WallpaperBlurActivity.class, editor).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The first banner had no ad: the second network's banner took its place.
        RelativeLayout banner = wallpaper.get().findViewById(R.id.adView_container);
        // The container ends with exactly one child, the banner object held in AdHelper.
        assertEquals(1, banner.getChildCount());
        assertSame(AdHelper.bannerAdView, banner.getChildAt(0));
        wallpaper.get().findViewById(R.id.imvIconSave).performClick();
        wallpaper.destroy();
        home.destroy();

        // Network availability follows the active network: present by default, and absent once it
        // is set to null.
        assertTrue(AdHelper.isNetworkAvailable(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AdHelper.isNetworkAvailable(app));
    }

    @Test
    public void initializeRunsOnce() {
        // A second call returns the same instance even with a null version, and the instance holds
        // the application context, not the activity it was built from.
        assertSame(ads, MobileAdsInitializer.getInstance(RuntimeEnvironment.getApplication(), null));
        assertSame(RuntimeEnvironment.getApplication(), ads.context);
        ads.initialize();
        assertSame(version, AdServices.getSdkCore().versionInfo);
        assertTrue(AdServices.getStartupComponent().started);
        // initialize sets the version, starts the startup component and turns fetch-on-start on in
        // the shared flags.
        assertEquals(Boolean.TRUE, FlagAccess.getFlags().get(AdFlags.fetchOnStartEnabled));
        assertFalse(adsLog().contains("Mobile ads is initialized already."));
        ads.initialize();
        // The second call only logs that initialization already happened.
        assertTrue(adsLog().contains("Mobile ads is initialized already."));
    }

    @Test
    public void volumeAndMuteAreKept() {
        ads.setVolume(0.25f);
        ads.setMuted(true);
        // A delta of 0 demands exact equality, which holds because 0.25 is exactly representable.
        // The value is also passed through to the audio settings.
        assertEquals(0.25f, ads.getVolume(), 0f);
        assertTrue(ads.isMuted());
        assertEquals(0.25f, AdServices.getAudioSettings().getVolume(), 0f);
        ads.setMuted(false);
        assertFalse(ads.isMuted());
    }

    @Test
    public void debugMenuShowsTheUnitAndVersionAndChecksForNulls() {
        // A null wrapper and a wrapper around null are rejected separately. Each logs its own
        // message and no dialog appears.
        ads.openDebugMenu(null, "unit-1");
        ads.openDebugMenu(ObjectWrapper.wrap(null), "unit-1");
        assertTrue(adsLog().contains("Wrapped context is null. Failed to open debug menu."));
        assertTrue(adsLog().contains("Context is null. Failed to open debug menu."));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // With a real activity the dialog's message includes both the unit id and the SDK version.
        ads.openDebugMenu(ObjectWrapper.wrap(Robolectric.buildActivity(Activity.class).setup().get()), "unit-1");
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message.contains("unit-1"));
        assertTrue(message.contains("20.1.0"));
    }

    @Test
    public void loadAdLoadsOnlyANonEmptyIdWhileFetchOnStartIsOn() {
        List<String> loaded = AdServices.getSettingsLoader().loadedAdUnitIds;
        // The empty id is skipped and unit-1 loads. After fetch-on-start is turned off, unit-2 is
        // skipped too.
        ads.loadAd("");
        ads.loadAd("unit-1");
        FlagAccess.getFlags().put(AdFlags.fetchOnStartEnabled, false);
        ads.loadAd("unit-2");
        assertEquals(List.of("unit-1"), loaded);
    }

    @Test
    public void loadAdWithCallbackLoadsByEitherFlagAndRunsTheCallback() {
        List<String> loaded = AdServices.getSettingsLoader().loadedAdUnitIds;
        boolean[] ran = {false};
        IObjectWrapper callback = ObjectWrapper.wrap((Runnable) () -> ran[0] = true);
        FlagAccess.getFlags().put(AdFlags.fetchOnStartEnabled, false);
        FlagAccess.getFlags().put(AdFlags.initCallbackEnabled, false);
        // With both flags off nothing is loaded.
        ads.loadAdWithCallback("unit-1", callback);
        assertEquals(0, loaded.size());

        FlagAccess.getFlags().put(AdFlags.fetchOnStartEnabled, true);
        ads.loadAdWithCallback("unit-2", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("unit-2"), loaded);
        // Fetch-on-start loads the unit but does not run the callback.
        assertFalse(ran[0]);

        FlagAccess.getFlags().put(AdFlags.fetchOnStartEnabled, false);
        FlagAccess.getFlags().put(AdFlags.initCallbackEnabled, true);
        ads.loadAdWithCallback("unit-3", callback);
        // With the callback flag on, the callback is posted to the main looper and only runs once
        // it is idled. The unit is loaded as well.
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        assertEquals(List.of("unit-2", "unit-3"), loaded);
    }
}
