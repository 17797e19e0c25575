/*
 * Full-screen callback for an app-open ad. When the ad is dismissed, it drops the manager's
 * current ad, sets AppOpenManager.isLoadingAd to false and starts the next load; exceptions from
 * that reload are printed and swallowed. It sets the flag to true while the ad is on screen.
 */
package app.ads;

import com.welsavel.adsmanager.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        try {
            this.appOpenManager.appOpenAd = null;
            AppOpenManager.isLoadingAd = false;
            this.appOpenManager.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isLoadingAd = true;
    }
}
