/*
 * Fills a large native ad layout with a loaded ad and swaps it into a container. When an ad
 * arrives, onNativeAdLoaded inflates the layout and registers its media, headline, call-to-action
 * and icon views with the NativeAdView. It then fills those views from the ad, attaches the ad and
 * replaces whatever the container held.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.alvolor.language.all.speech.text.gpt.R
import d.d.b.b.j.a.qh

class NativeAdViewBinder(
    private val activity: Activity,
    private val adContainer: ViewGroup
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        // The layout is inflated with a null parent, so its root layout params are not applied
        // until addView.
        val adView = activity.layoutInflater
            .inflate(R.layout.native_ad_container_big, null) as NativeAdView

        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        adView.headlineView = headline

        val cta = adView.findViewById<TextView>(R.id.ad_call_to_action)
        adView.callToActionView = cta

        val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)
        adView.iconView = icon

        headline.text = ad.headline

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        if (ad.callToAction == null) {
            cta.visibility = View.INVISIBLE
        } else {
            cta.visibility = View.VISIBLE
            cta.text = ad.callToAction
        }

        // The ad is cast to qh and its c is read; null hides the icon with GONE.
        val iconImage = (ad as qh).c
        if (iconImage == null) {
            icon.visibility = View.GONE
        } else {
            icon.setImageDrawable(iconImage.b)
            icon.visibility = View.VISIBLE
        }

        // The ad is attached only after every asset view is set, and removeAllViews leaves exactly
        // one ad in the container.
        adView.setNativeAd(ad)
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }
}
