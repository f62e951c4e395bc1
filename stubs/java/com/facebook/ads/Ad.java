/*
 * Stand-in for the Facebook SDK (not served in a registry): only the members this app calls. Ads
 * never fill here: every request reports an error, so no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

/** A requested ad: loading one always ends in "No fill". */
public class Ad {
    private AdListener listener;

    Ad(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError("No fill");
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
