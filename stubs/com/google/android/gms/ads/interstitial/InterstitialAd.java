// Stand-in for the Mobile Ads SDK's InterstitialAd: a load succeeds with a placeholder ad; show() reports it shown, then closed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    /** How long the placeholder stays "on screen" before it is closed. */
    public static final long SHOWN_MILLIS = 500;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                loadCallback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The callback set when each event is delivered gets it, as with the SDK's own activity. */
    public void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            String why = shown ? "The ad has already been shown." : "The activity to show the ad on is gone.";
            MAIN.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 3, why, "com.google.android.gms.ads"));
            });
            return;
        }
        shown = true;
        MAIN.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        MAIN.postDelayed(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }, SHOWN_MILLIS);
    }
}
