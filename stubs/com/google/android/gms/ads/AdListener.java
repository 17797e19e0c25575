// Stand-in for the Mobile Ads SDK's AdListener: load events of a banner or native ad.
package com.google.android.gms.ads;

/**
 * The SDK also has onAdClicked and onAdClosed.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
