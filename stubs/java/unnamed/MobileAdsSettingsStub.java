/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The settings manager's interface: what the app may ask of the mobile ads SDK. */
public abstract class MobileAdsSettingsStub {
    public abstract void initialize();

    public abstract void setVolume(float volume);

    public abstract float getVolume();

    public abstract void setMuted(boolean muted);

    public abstract boolean isMuted();

    public abstract void openDebugMenu(IObjectWrapper context, String adUnitId);

    public abstract void loadAd(String adUnitId);

    public abstract void loadAdWithCallback(String adUnitId, IObjectWrapper callback);
}
