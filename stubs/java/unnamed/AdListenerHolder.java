/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** Holds the app's listener for an ad's events. */
final class AdListenerHolder {
    Listener adListener;

    interface Listener {
        void onAdClicked();
    }
}
