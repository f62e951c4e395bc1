/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import android.util.Log;

final class AdLog {
    static final String TAG = "Ads";

    static void warn(String message) {
        Log.w(TAG, message);
    }

    static void error(String message) {
        Log.e(TAG, message);
    }

    static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
