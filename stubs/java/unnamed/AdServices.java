/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The SDK's services, one of each. */
public final class AdServices {
    private static final Utilities utilities = new Utilities();
    private static final AudioSettings audioSettings = new AudioSettings();
    private static final SdkCore sdkCore = new SdkCore();
    private static final StartupComponent startupComponent = new StartupComponent();
    private static final SettingsLoader settingsLoader = new SettingsLoader();

    static Utilities getUtilities() {
        return utilities;
    }

    public static AudioSettings getAudioSettings() {
        return audioSettings;
    }

    public static SdkCore getSdkCore() {
        return sdkCore;
    }

    public static StartupComponent getStartupComponent() {
        return startupComponent;
    }

    public static SettingsLoader getSettingsLoader() {
        return settingsLoader;
    }

    static final class Utilities {
    }

    public static final class AudioSettings {
        private float volume = 1f;
        private boolean muted;

        synchronized float getVolume() {
            return volume;
        }

        synchronized void setVolume(float volume) {
            this.volume = volume;
        }

        synchronized boolean isMuted() {
            return muted;
        }

        synchronized void setMuted(boolean muted) {
            this.muted = muted;
        }
    }

    public static final class SdkCore {
        public SdkVersionInfo versionInfo;

        void initialize(Context context, SdkVersionInfo versionInfo) {
            this.versionInfo = versionInfo;
        }
    }

    public static final class StartupComponent {
        public boolean started;

        void initialize(Context context) {
            started = true;
        }
    }

    /** Loads the settings of an ad unit, then runs the caller's callback, if any. */
    public static final class SettingsLoader {
        public final List<String> loadedAdUnitIds = new ArrayList<>();

        void load(Context context, SdkVersionInfo versionInfo, String adUnitId, Runnable callback) {
            loadedAdUnitIds.add(adUnitId);
            if (callback != null) {
                callback.run();
            }
        }
    }
}
