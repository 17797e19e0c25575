// Stand-in for the Mobile Ads SDK's InterstitialAd: a load succeeds with a placeholder ad; show() reports it shown, then closed.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd extends FullScreenAdStandIn {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // The AdRequest is ignored; any non-blank unit id loads and nothing is requested.
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                loadCallback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
