/*
 * Stand-in for the Facebook SDK (not served in a registry): only the members this app calls. Ads
 * never fill here: every request reports an error, so no ad is ever shown.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
