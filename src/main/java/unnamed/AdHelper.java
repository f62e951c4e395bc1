package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * The app's ads, its touch blur radius and the path of the last saved image. The ad objects are
 * static so that any screen can show or destroy the ones another screen loaded.
 */
public class AdHelper {

    public static final String nativeAdPlacementId = "native_home";
    public static final String mainInterstitialId = "interstitial_home";
    public static final String touchBlurInterstitialId = "interstitial_touch_blur";
    public static final String creationInterstitialId = "interstitial_creation";
    public static final String interstitialAdId = "interstitial_editor";
    public static final String bannerAdId = "banner_editor";

    /** Touch blur's radius; ScriptIntrinsicBlur takes 0 < r <= 25. */
    public static int blurRadius = 10;
    /** The last image an editor saved or My Creation opened: what the result screen shares. */
    public static String savedImagePath;

    public static NativeAd nativeAd;
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitial;
    public static AdView bannerAd;
    public static AdView adView;
    public static com.google.android.gms.ads.AdView bannerAdView;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /** Requests a native ad and shows it in the container once it loads; on no fill the container stays hidden. */
    public static void showNativeAd(final Activity activity, final LinearLayout container, String placementId,
                                    final NativeAdView.Type type) {
        container.setVisibility(View.GONE);
        nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd, type));
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                container.setVisibility(View.GONE);
            }
        });
        nativeAd.loadAd();
    }

    /** Loads the interstitial that the home screen shows when an editor opens. */
    public static void loadInterstitialAd(Context context, String placementId) {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.loadAd();
    }

    /** Requests an interstitial for the placement and shows it as soon as it loads. */
    public static void showInterstitialAd(Context context, String placementId) {
        final InterstitialAd ad = new InterstitialAd(context, placementId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }

            @Override
            public void onError(String message) {
            }
        });
        ad.loadAd();
    }

    /** Shows the interstitial if it has loaded. */
    public static void showInterstitial(Activity activity, InterstitialAd ad) {
        if (ad != null && ad.isAdLoaded()) {
            ad.show();
        }
    }

    /** Loads the editor's interstitial, shown after a save once it has loaded. */
    public static void initInterstitial(Activity activity, String adUnitId) {
        interstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loadAd();
    }

    /** Puts a banner in the container and requests it. */
    public static void initBanner(Activity activity, RelativeLayout container, String placementId) {
        bannerAd = new AdView(activity, placementId);
        container.addView(bannerAd);
        bannerAd.loadAd();
    }

    /** Puts a banner in the container; when it has no ad, another network's banner takes its place. */
    public static void loadBanner(final Activity activity, final RelativeLayout container) {
        adView = new AdView(activity, bannerAdId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onError(String message) {
                container.removeView(adView);
                bannerAdView = new com.google.android.gms.ads.AdView(activity);
                bannerAdView.setAdUnitId(bannerAdId);
                container.addView(bannerAdView);
                bannerAdView.loadAd();
            }
        });
        container.addView(adView);
        adView.loadAd();
    }
}
