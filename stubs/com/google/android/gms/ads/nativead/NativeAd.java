// Stand-in for the Mobile Ads SDK's NativeAd: the assets the app reads (its placeholder is d.d.b.b.j.a.qh).
package com.google.android.gms.ads.nativead;

/**
 * The SDK also has getBody, getIcon and destroy.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
