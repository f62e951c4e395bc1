package unnamed;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class AssetFailureListener implements AdEventHandler  {
	private CountDownLatch latch;
	
	AssetFailureListener(CountDownLatch latch){
		this.latch = latch;
	}
	
    // Releases the latch and destroys the ad after a failed asset substitution
    @Override
    public final void handleEvent(Object obj, Map map) {
        AdWebView ad = (AdWebView) obj;
        AdLog.warn("Adapter returned an ad, but assets substitution failed");
        // The latch is released before destroy, so a waiting thread is freed even though no ad
        // will show.
        latch.countDown();
        ad.destroy();
    }
}
