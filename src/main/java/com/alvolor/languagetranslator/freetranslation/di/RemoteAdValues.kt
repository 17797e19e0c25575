package com.alvolor.languagetranslator.freetranslation.di

import androidx.annotation.Keep
import com.alvolor.languagetranslator.freetranslation.models.RemoteAdDetails

/**
 * Remote ad settings: a global switch and one RemoteAdDetails per ad placement. Its JSON is the
 * remote-config default under "ads_setting_new_vc21111".
 */
@Keep
data class RemoteAdValues(
    val showAds: Boolean = false,
    val appOpen: RemoteAdDetails? = RemoteAdDetails(),
    val homeNative: RemoteAdDetails? = RemoteAdDetails(),
    val homeBanner: RemoteAdDetails? = RemoteAdDetails(),
    val cameraInterstitial: RemoteAdDetails? = RemoteAdDetails(),
    val codeScannerNative: RemoteAdDetails? = RemoteAdDetails(),
    val codeScannerInterstitial: RemoteAdDetails? = RemoteAdDetails(),
    val languageBanner: RemoteAdDetails? = RemoteAdDetails(),
    val languageInterstitial: RemoteAdDetails? = RemoteAdDetails(),
    val savedChatBanner: RemoteAdDetails? = RemoteAdDetails(),
    val savedChatInterstitial: RemoteAdDetails? = RemoteAdDetails(),
    val conversationBanner: RemoteAdDetails? = RemoteAdDetails(),
    val dictionaryBanner: RemoteAdDetails? = RemoteAdDetails(),
)
