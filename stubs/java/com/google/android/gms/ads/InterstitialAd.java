/*
 * Stand-in for the Google Mobile Ads SDK (not served in a registry): only the members this app
 * calls. Ads never fill here, so nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Requests an ad; none ever fills. */
    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad if it has loaded; it never has here. */
    public void show() {
    }
}
