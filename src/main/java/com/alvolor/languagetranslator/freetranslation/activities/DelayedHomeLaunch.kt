/*
 * Suspends for the given delay, skipping the wait when it is zero or negative, then opens the home
 * screen as the only activity in a new task unless the given splash activity reports isPaused,
 * which is read only after the wait ends.
 */
package com.alvolor.languagetranslator.freetranslation.activities

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity

import kotlinx.coroutines.delay

internal suspend fun AppCompatActivity.delayedHomeLaunch(delayMillis: Long, activity: SplashNewActivity) {
    if (delayMillis > 0) {
        delay(delayMillis)
    }
    if (!activity.isPaused) {
        startActivity(
            Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
