/*
 * Stand-in for the Facebook SDK (not served in a registry): only the members this app calls. Ads
 * never fill here: every request reports an error, so no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Shows the ad if it has loaded; it never has here. */
    public boolean show() {
        return isAdLoaded();
    }
}
