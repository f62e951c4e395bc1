/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** Native ad work that the SDK does for an adapter. */
final class NativeAdHelper {

    /** A mapper that handles clicks itself gets the click from the ad view, so the SDK reports none. */
    static void handleOverriddenClick(AdWebView ad) {
        AdLog.warn("Click handled by the mediation adapter: " + ad);
    }
}
