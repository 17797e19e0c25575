/*
 * Runs the launch screen: it logs the screen view, forces light mode, resets the OCR detection
 * setting, initializes the messaging flow, then checks connectivity. Offline, it goes straight to
 * the home screen in a new, cleared task. Online, it shows the second splash view and, if no
 * target language code is stored, either asks the location manager for a position through a
 * callback or writes English defaults. The chosen language is kept as four string entries that
 * saveLanguage writes together, and the companion offers a static form of setEnglishDefaults.
 */
package com.alvolor.languagetranslator.freetranslation.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.nined.fcm.services.FcmFireBaseMessagingService
import com.alvolor.language.all.speech.text.gpt.R
import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity

import app.resources.callbacks.AppUtils
import app.resources.callbacks.SplashLocationCallback
import app.analytics.ScreenAnalytics
import app.helpers.PreferenceHelper
import app.helpers.LanguageUtils

class SplashActivity : AppCompatActivity() {

    companion object {
        const val defaultValue = 0

        /** The static form the callbacks call. */
        @JvmStatic
        fun setEnglishDefaults(activity: SplashActivity) = activity.setEnglishDefaults()
    }

    /**
     * Stores "en" under lang_to_code_support, so on later launches the stored-target check finds a
     * value and skips location lookup.
     */
    fun setEnglishDefaults() {
        saveLanguage("English", "en", "en-US", "English")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        ScreenAnalytics.logScreenView(this, localClassName)
        // Set before super.onCreate so the activity is created in light mode rather than switched
        // afterwards.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        // Resets the OCR detection value to 0 on every creation of this screen, whatever was
        // stored before.
        PreferenceHelper.getInstance(this).putInt("ocr_detection", defaultValue)

        FcmFireBaseMessagingService.flow.initialize(null)

        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        // On M and later, only Wi-Fi or cellular transport counts as connected; a missing network,
        // missing capabilities or other transports alone give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork
            val caps = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            isConnected = (caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true)
        } else {
            val ni = cm.activeNetworkInfo
            isConnected = ni != null && ni.isConnected
        }
        // On this path the second splash view stays hidden and no language entry is written.
        if (!isConnected) {
            startActivity(
                Intent(applicationContext, HomeActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } else {
            findViewById<View>(R.id.splash_second).visibility = View.VISIBLE
            // Location lookup runs only while online and no target code is stored. A stored target
            // is kept; with none stored and no network, the English defaults are written.
            val noTargetStored = LanguageUtils.getString(this, "lang_to_code_support").isEmpty()
            if (AppUtils.isNetworkAvailable(this) && noTargetStored) {
                AppUtils.getLocationManager().requestLocation(SplashLocationCallback(this))
            } else if (noTargetStored) {
                setEnglishDefaults()
            }
        }
    }

    /**
     * Arguments map to keys out of order: for the English call, name "English" goes to
     * lang_to_meaning, lang "English" to lang_to, code "en-US" to lang_to_code and langCode "en"
     * to lang_to_code_support. Each argument is asserted non-null in turn, so a null lang throws
     * after lang_to_meaning has already been written.
     */
    fun saveLanguage(lang: String?, langCode: String?, code: String?, name: String?) {
        LanguageUtils.putString(this, "lang_to_meaning", name!!)
        LanguageUtils.putString(this, "lang_to", lang!!)
        LanguageUtils.putString(this, "lang_to_code", code!!)
        LanguageUtils.putString(this, "lang_to_code_support", langCode!!)
    }
}
