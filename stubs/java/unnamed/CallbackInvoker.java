/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** Runs the caller's init callback that InitCallbackRunnable carries. */
final class CallbackInvoker implements Runnable {
    private final InitCallbackRunnable initCallback;

    CallbackInvoker(InitCallbackRunnable initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void run() {
        if (initCallback.callback != null) {
            initCallback.callback.run();
        }
    }
}
