// Stand-in helper shared by the Mobile Ads SDK's full-screen ads (interstitial, app-open): show() reports the ad shown, then closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAdStandIn {
    /** How long the placeholder stays "on screen" before it is closed. */
    public static final long SHOWN_MILLIS = 500;

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The callback set when each event is delivered gets it, as with the SDK's own activity. */
    public void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            String why = shown ? "The ad has already been shown." : "The activity to show the ad on is gone.";
            MAIN.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 3, why, AdError.DOMAIN));
            });
            return;
        }
        shown = true;
        MAIN.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        // The SDK closes the ad only when the user does; here it closes itself after SHOWN_MILLIS.
        MAIN.postDelayed(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }, SHOWN_MILLIS);
    }
}
