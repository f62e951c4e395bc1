/*
 * Runnable given to the settings loader; when run it fetches the utilities service, then posts a
 * CallbackInvoker built from itself to TaskRunner.
 */
package unnamed;

final class InitCallbackRunnable implements Runnable {
    final MobileAdsInitializer owner;
    final Runnable callback;

    InitCallbackRunnable(MobileAdsInitializer owner, Runnable callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run() {
        AdServices.getUtilities();
        TaskRunner.post(new CallbackInvoker(this));
    }
}
