/*
 * Process-wide singleton that backs the mobile ads settings calls. Volume and mute calls pass
 * straight to the audio settings service, initialize starts the flag, core and startup services
 * once, and the two load methods ask the settings loader to fetch for an ad unit when feature
 * flags allow. The context and version info from the first getInstance call are kept for all later
 * work, including the debug menu's version string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

@SdkComponent
public final class MobileAdsInitializer extends MobileAdsSettingsStub {
    private static final Object instanceLock = new Object();
    final Context context;
    private final Object initLock = new Object();
    private boolean initialized;
    private static MobileAdsInitializer instance;
    private SdkVersionInfo versionInfo;

    private MobileAdsInitializer(Context context, SdkVersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.initialized = false;
    }

    public static MobileAdsInitializer getInstance(Context context, SdkVersionInfo versionInfo) {
        MobileAdsInitializer result;
        synchronized (instanceLock) {
            if (instance == null) {
                // Later calls return the existing instance and ignore their arguments; the stored
                // context is the application context of the first caller.
                instance = new MobileAdsInitializer(context.getApplicationContext(), versionInfo);
            }
            result = instance;
        }
        return result;
    }

    @Override
    public final float getVolume() {
        return AdServices.getAudioSettings().getVolume();
    }

    @Override
    public final void initialize() {
        // The flag is checked and set under the static lock shared with getInstance, so only the
        // first call proceeds; the service startup runs after the lock is released, so a second
        // caller may return before the first has finished.
        synchronized (MobileAdsInitializer.instanceLock) {
            if (this.initialized) {
                AdLog.warn("Mobile ads is initialized already.");
                return;
            }
            this.initialized = true;
        }
        AdFlags.initialize(this.context);
        AdServices.getSdkCore().initialize(this.context, this.versionInfo);
        AdServices.getStartupComponent().initialize(this.context);
    }

    @Override
    public final void setVolume(float volume) {
        AdServices.getAudioSettings().setVolume(volume);
    }

    @Override
    public final void openDebugMenu(IObjectWrapper wrappedContext, String adUnitId) {
        if (wrappedContext == null) {
            AdLog.error("Wrapped context is null. Failed to open debug menu.");
            return;
        }
        // Unwrapping can still yield null, which is reported separately from a null wrapper.
        Context context = ObjectWrapper.unwrap(wrappedContext);
        if (context == null) {
            AdLog.error("Context is null. Failed to open debug menu.");
            return;
        }
        DebugMenu debugMenu = new DebugMenu(context);
        debugMenu.setAdUnitId(adUnitId);
        debugMenu.setVersion(this.versionInfo.versionString);
        debugMenu.show();
    }

    @Override
    public final void loadAd(String adUnitId) {
        AdFlags.initialize(this.context);
        // Nothing loads for a null or empty ad unit id or when the fetch-on-start flag is false;
        // the load gets no callback.
        if (!TextUtils.isEmpty(adUnitId) && ((Boolean) FlagAccess.getFlags().get(AdFlags.fetchOnStartEnabled)).booleanValue()) {
            AdServices.getSettingsLoader().load(this.context, this.versionInfo, adUnitId, null);
        }
    }

    @Override
    public final void loadAdWithCallback(String adUnitId, IObjectWrapper wrappedCallback) {
        // Unlike loadAd, flags are initialized only once the ad unit id is non-empty.
        if (!TextUtils.isEmpty(adUnitId)) {
            AdFlags.initialize(this.context);
            // Either flag allows the load: fetch-on-start alone loads with a null callback,
            // init-callback alone or with fetch-on-start loads with a callback runnable, and both
            // false skips it.
            boolean shouldLoad = ((Boolean) FlagAccess.getFlags().get(AdFlags.fetchOnStartEnabled)).booleanValue() | ((Boolean) FlagAccess.getFlags().get(AdFlags.initCallbackEnabled)).booleanValue();
            InitCallbackRunnable initCallbackRunnable = null;
            if (((Boolean) FlagAccess.getFlags().get(AdFlags.initCallbackEnabled)).booleanValue()) {
                shouldLoad = true;
                initCallbackRunnable = new InitCallbackRunnable(this, ObjectWrapper.unwrap(wrappedCallback));
            }
            if (shouldLoad) {
                AdServices.getSettingsLoader().load(this.context, this.versionInfo, adUnitId, initCallbackRunnable);
            }
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        AdServices.getAudioSettings().setMuted(muted);
    }

    @Override
    public final boolean isMuted() {
        return AdServices.getAudioSettings().isMuted();
    }
}
