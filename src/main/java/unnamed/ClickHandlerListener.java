/*
 * Handles a click event on an ad web view by handing it to the primary mapper or, when that is
 * null, to the secondary one. A mapper that overrides click handling gets the overridden-click
 * path instead; otherwise the listener's onAdClicked follows.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Map;

final class ClickHandlerListener implements AdEventHandler {
	private PrimaryAdMapper clickHandler;
	private AdListenerHolder adEventListener;
	private SecondaryAdMapper fallbackClickHandler;
	
	ClickHandlerListener(PrimaryAdMapper clickHandler, AdListenerHolder adEventListener, SecondaryAdMapper fallbackClickHandler){
		this.clickHandler = clickHandler;
		this.adEventListener = adEventListener;
		this.fallbackClickHandler = fallbackClickHandler;
	}
	
	// Passes a click on the ad view to whichever mapper is set
    @Override
    public final void handleEvent(Object obj, Map map) {
        AdWebView ad = (AdWebView) obj;
        View adView = (View) ad;
        // A null event object casts to a null view, so the click is dropped without any action.
        if (adView != null) {
            try {
                // The fallback mapper is used only when the primary is null; with both null the
                // click is ignored.
                if (clickHandler == null) {
                    if (fallbackClickHandler != null) {
                        if (fallbackClickHandler.overridesClickHandling()) {
                            NativeAdHelper.handleOverriddenClick(ad);
                            return;
                        }
                        fallbackClickHandler.handleClick(ObjectWrapper.wrap(adView));
                        // onAdClicked fires only after handleClick returns without a
                        // RemoteException, and never on the overridden-click path.
                        adEventListener.adListener.onAdClicked();
                        return;
                    }
                    return;
                } else if (clickHandler.overridesClickHandling()) {
                    NativeAdHelper.handleOverriddenClick(ad);
                    return;
                } else {
                    clickHandler.handleClick(ObjectWrapper.wrap(adView));
                    adEventListener.adListener.onAdClicked();
                    return;
                }
            } catch (RemoteException e) {
                AdLog.error("Unable to call handleClick on mapper", e);
                return;
            }
        }
        return;
    }
}
