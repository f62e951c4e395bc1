/*
 * Event handler that, given an ad web view, counts down the latch passed in at construction and
 * then makes the view visible, so a waiter may resume first.
 */
package unnamed;

import android.view.View;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class ShowViewListener implements AdEventHandler {
	private CountDownLatch latch;
	
	ShowViewListener(CountDownLatch latch){
		this.latch = latch;
	}
	
    // Releases the latch and makes the ad view visible
    @Override
    public final void handleEvent(Object obj, Map map) {
        AdWebView ad = (AdWebView) obj;
        latch.countDown();
        ((View) ad).setVisibility(View.VISIBLE);
    }
}
