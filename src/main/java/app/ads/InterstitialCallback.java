/*
 * Turns an interstitial's full-screen events into AdsListener calls. AppOpenManager.isShowingAd is
 * set true when the ad appears, and false when it is dismissed or fails to show.
 */
package app.ads;

import com.welsavel.adsmanager.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final AdHelper.AdsListener listener;

    public InterstitialCallback(AdHelper.AdsListener adsListener) {
        this.listener = adsListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before onSuccess so that code run from the listener already sees that no ad is
        // showing.
        AppOpenManager.isShowingAd = Boolean.FALSE;
        listener.onSuccess();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AppOpenManager.isShowingAd = Boolean.FALSE;
        listener.onFailure();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = Boolean.TRUE;
    }
}
