/*
 * Shows a splash screen that, when the policy flag allows it, sets the target language from
 * location while online or to French otherwise, then schedules a delayed move to the home screen.
 * The delay runs as a lifecycle-scoped job: onPause cancels it and sets isPaused, onResume
 * restarts the full delay only if that job was cancelled, and delayedHomeLaunch checks isPaused
 * after waiting. When LanguageUtils.isFirstOpen reports true, it also counts opens and may show a
 * rating dialog.
 */
package com.alvolor.languagetranslator.freetranslation.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope

import com.alvolor.language.all.speech.text.gpt.R

import app.resources.callbacks.AppUtils
import app.resources.callbacks.SplashNewLocationCallback
import app.analytics.ScreenAnalytics
import app.helpers.PreferenceHelper
import app.helpers.LanguageUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Calendar

class SplashNewActivity : AppCompatActivity() {

    companion object {
        const val defaultValue = 0

        /** The static form the callbacks call. */
        @JvmStatic
        fun setFrenchDefaults(activity: SplashNewActivity) = activity.setFrenchDefaults()
    }
    private var delayJob: Job? = null
    /**
     * Restarts after a pause use the full 3000 ms again, not the time that was left.
     */
    private var delayMillis: Long = 3000
    fun setFrenchDefaults() {
        saveLanguage("French", "fr", "fr-FR", "Français")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenAnalytics.logScreenView(this, localClassName)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_new)

        // A missing preference counts as accepted; when it is stored as false, no language entry
        // is written here.
        val isAcceptedTerms = PreferenceHelper.getInstance(this).preferences.getBoolean("isPolicyAccepted", true)
        if (isAcceptedTerms) {
            if (AppUtils.isNetworkAvailable(this)) {
                AppUtils.getLocationManager().requestLocation(SplashNewLocationCallback(this))
            } else {
                setFrenchDefaults()
            }
        }
        // The delayed launch starts before the rating checks below, which run synchronously in
        // onCreate and so finish before the delay ends.
        waitForAWhile(delayMillis)
        val openTimes = LanguageUtils.getInt(this, "app_open_times")

        if (LanguageUtils.isFirstOpen(this)) {
            LanguageUtils.putInt(this, "app_open_times", openTimes + 1)
            val currentTime = System.currentTimeMillis()

            // With no stored buy time this defaults to now, so the year mark lies one year ahead
            // and after() is false.
            val yearSubBuyTime: Long = PreferenceHelper.getInstance(this).preferences.getLong("year_sub_buy_time", currentTime)
            val currentCalendar = Calendar.getInstance()
            val yearCalendar =
                Calendar
                    .getInstance()
                    .apply { timeInMillis = yearSubBuyTime
                    add(Calendar.YEAR, 1)
                }
            // The flag is set before the dialog is shown, so this dialog appears at most once.
            if (!LanguageUtils.getBoolean(this, "rating_dialog_after_first_renewal")
                && currentCalendar.after(yearCalendar)
            ) {
                LanguageUtils.putBoolean(this, "rating_dialog_after_first_renewal", true)
                AppUtils.showRatingDialog(this@SplashNewActivity)
            }
            // openTimes holds the count read before the increment, so a stored 4 triggers this;
            // both dialogs can show in the same launch.
            if (openTimes == 4) {
                AppUtils.showRatingDialog(this@SplashNewActivity)
            }
        }
    }

    /**
     * Read by delayedHomeLaunch once its wait ends.
     */
    var isPaused = false
    override fun onPause() {
        super.onPause()
        // Cancelling stops the pending wait so the home screen is not opened while this screen is
        // paused.
        delayJob?.cancel()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
         // A null job or one that finished normally is not restarted.
         delayJob?.let {
            if (it.isCancelled) {
                waitForAWhile(delayMillis)
            }
        }
    }


    fun saveLanguage(lang: String?, langCode: String?, code: String?, name: String?) {
        LanguageUtils.putString(this, "lang_to_meaning", name!!)
        LanguageUtils.putString(this, "lang_to", lang!!)
        LanguageUtils.putString(this, "lang_to_code", code!!)
        LanguageUtils.putString(this, "lang_to_code_support", langCode!!)
    }
    fun waitForAWhile(delayMillis: Long) {
        // The job belongs to the lifecycle scope and is cancelled when the activity is destroyed;
        // each call replaces the stored reference.
        delayJob = lifecycle.coroutineScope.launch {
            delayedHomeLaunch(delayMillis, this@SplashNewActivity)
        }
    }

}
