/*
 * Stand-in for the Facebook SDK (not served in a registry): only the members this app calls. Ads
 * never fill here: every request reports an error, so no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view whose request ends in "No fill". */
public class AdView extends View {
    private final Ad request;

    public AdView(Context context, String placementId) {
        super(context);
        request = new Ad(context, placementId);
    }

    public void setAdListener(AdListener listener) {
        request.setAdListener(listener);
    }

    public void loadAd() {
        request.loadAd();
    }

    public void destroy() {
        request.destroy();
    }

    /** No ad ever loads, so the banner takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
