/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs SDK tasks on the main thread. */
final class TaskRunner {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static void post(Runnable task) {
        mainHandler.post(task);
    }
}
