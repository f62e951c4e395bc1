/*
 * Stand-in for the Facebook SDK (not served in a registry): only the members this app calls. Ads
 * never fill here: every request reports an error, so no ad is ever shown.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded();

    void onError(String message);
}
