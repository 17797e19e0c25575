/*
 * Requests Google Mobile Ads banner, native and interstitial ads, each with an ad unit id read
 * from string resources. The banner is built, sized and attached right away. Native and
 * interstitial requests report back through AdsListener once the SDK calls back. The interstitial
 * is shown as soon as it loads, and its full-screen events go to InterstitialCallback. That
 * callback, together with the load-failure branch here, clears the shared
 * AppOpenManager.isShowingAd flag.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welsavel.adsmanager.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alvolor.language.all.speech.text.gpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdHelper {
    /**
     * Result of a native or interstitial request: onSuccess after a native ad loads or after an
     * interstitial is dismissed, and onFailure when a load or show fails.
     */
    public interface AdsListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Answer from a yes/no dialog, delivered by YesNoClickListener after it has dismissed the
     * dialog.
     */
    public interface YesNoListener {
        void onYes();

        void onNo();
    }

    /**
     * Adds a new banner view to the layout, makes the layout visible and starts one load. The
     * Intrinsics checks throw at once on a null argument. The unit id and size are set before
     * loadAd because an AdView needs both before it can load.
     */
    public static final void addBannerAd(Activity activity, LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(linearLayout, "linearLayout");
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.bannerads));
        linearLayout.addView(adView);
        AdRequest build = new AdRequest.Builder().build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Banner width in dp, taken from the full screen width
        float f = displayMetrics.widthPixels / displayMetrics.density;
        // Uses the full width, and the SDK picks the height for the current orientation. Example:
        // 1080 px at density 2.75 gives about 392.7 dp, which the cast truncates to 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) f);
        Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026AdSize(activity, adWidth)");
        adView.setAdSize(adSize);
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(linearLayout, "<this>");
        linearLayout.setVisibility(View.VISIBLE);
        adView.loadAd(build);
    }

    /**
     * Builds a loader for one native ad: NativeAdViewBinder receives the loaded ad for the given
     * container, and the listener hears success or failure. An exception thrown while building or
     * starting the request is printed and swallowed, so in that case neither listener method is
     * called.
     */
    public static final void loadNativeAd(Activity activity, ViewGroup viewGroup, AdsListener adsListener) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "nativeAdContainer");
        Intrinsics.checkNotNullParameter(adsListener, "adsListener");
        try {
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.nativeads));
            builder.forNativeAd(new NativeAdViewBinder(activity, viewGroup));
            AdLoader build = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    super.onAdFailedToLoad(loadAdError);
                    adsListener.onFailure();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adsListener.onSuccess();
                }
            }).build();
            Intrinsics.checkNotNullParameter(activity, "context");
            build.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one interstitial and shows it as soon as it loads, without keeping it for later.
     * adsListener.onSuccess comes only after the user dismisses the ad. onFailure comes from a
     * load failure here or from a show failure in InterstitialCallback.
     */
    public static final void loadInterstitialAd(final Activity activity, AdsListener adsListener) {
        Intrinsics.checkNotNullParameter(activity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(adsListener, "adsListener");
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullParameter(activity, "context");
        InterstitialAd.load(activity, activity.getResources().getString(R.string.interads), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(adsListener));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                // Cleared here because no ad will be shown, so InterstitialCallback never runs to
                // clear it.
                AppOpenManager.isShowingAd = Boolean.FALSE;
                adsListener.onFailure();
            }
        });
    }
}
