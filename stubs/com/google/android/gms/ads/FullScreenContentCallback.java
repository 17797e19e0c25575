// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: events of an interstitial or app-open ad on screen.
package com.google.android.gms.ads;

/**
 * The SDK also has onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
