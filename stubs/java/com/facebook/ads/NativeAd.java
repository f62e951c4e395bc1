/*
 * Stand-in for the Facebook SDK (not served in a registry): only the members this app calls. Ads
 * never fill here: every request reports an error, so no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends Ad {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
