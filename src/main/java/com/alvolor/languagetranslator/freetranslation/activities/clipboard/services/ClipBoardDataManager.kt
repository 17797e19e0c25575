/*
 * Runs as a service that watches the system clipboard and opens the translation pop-up for copied
 * text. onCreate first stores the notification manager and, on Android O and later, moves the
 * service to the foreground with createNotification. It then registers a ClipChangeListener built
 * on this service, which onDestroy unregisters. checkClipboard reads the current clip, ignores
 * empty text and shows a toast for missing text or a web link. Any other text starts
 * CopyToClipActivity with origin "service" and the text under "data_clip_board_copied", the extras
 * that activity reads. notificationManager must be set before createNotification runs.
 */
package com.alvolor.languagetranslator.freetranslation.activities.clipboard.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Patterns
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.helpers.LanguageUtils
import app.clipboard.monitor.ClipChangeListener
import com.alvolor.language.all.speech.text.gpt.R
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.CopyToClipActivity
import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity
import java.util.Locale

class ClipBoardDataManager : Service() {
    var notificationManager: NotificationManager? = null
    @JvmField var clipboardManager: ClipboardManager? = null
    var clipText: String? = null
    var copiedText: String? = null
    @JvmField var lastClipText: String? = null
    val channelId: String = "translate_all_channel_id"
    @JvmField var enabled: Boolean = true

    /**
     * Created once with the instance, so the object added in onCreate is the same one removed in
     * onDestroy.
     */
    val clipChangeListener: ClipboardManager.OnPrimaryClipChangedListener = ClipChangeListener(this)

    companion object { @JvmField val defaultFlag: Int = 0 }


    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun checkClipboard() {
        // Null text falls to the toast at the end; otherwise the text is trimmed, e.g. "  hello
        // \n" becomes "hello", and an empty result does nothing, with no toast.
        clipboardManager?.text?.let { text ->
            clipText = text.toString().trim()
            if (!clipText.isNullOrEmpty()) {
                if (!clipText.isNullOrBlank()) {
                    // Links are not sent for translation
                    if (!Patterns.WEB_URL.matcher(clipText!!.lowercase(Locale.getDefault())).matches()) {
                        // Any failure while building or starting the activity is dropped silently.
                        kotlin.runCatching {
                            copiedText = clipText
                            val clipBoardTranslation = Intent(this, CopyToClipActivity::class.java)
                            clipBoardTranslation
                                .putExtra("origin", "service")
                            clipBoardTranslation.putExtra(
                                "data_clip_board_copied",
                                copiedText
                            )
                            // NEW_TASK is needed to start an activity from a service context; the
                            // pop-up is also kept out of the recent apps list.
                            val intentFlag = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            clipBoardTranslation.setFlags(intentFlag)
                            startActivity(clipBoardTranslation)
                        }
                    } else {
                        LanguageUtils.showToast(
                            this,
                            resources.getString(R.string.copy_valid_text)
                        )
                    }
                }
            }
        } ?: LanguageUtils.showToast(
            this,
            resources.getString(R.string.copy_valid_text)
        )
    }

    fun createNotification(): Notification {
        // The channel is created only when the lookup finds none; later calls find it by channelId
        // and reuse it.
        var title =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager!!.getNotificationChannel(
                channelId
            ) else null
        if (title == null) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.O) {
                title = NotificationChannel(channelId, (getString(R.string.text_notification)), 3)
                title.enableVibration(false)
                notificationManager!!.createNotificationChannel(title)
            }
        }
        // The channel-based builder is used from API 26; older versions use the constructor
        // without a channel.
        val notificationBuilder =
            if (Build.VERSION.SDK_INT >= 26) NotificationCompat.Builder(
                this,
                channelId
            ) else NotificationCompat.Builder(this)
        val intent = Intent(this, HomeActivity::class.java)
        intent.setFlags(524288)
        intent.putExtra("type", "edittext")
        val pendingIntent: PendingIntent?
        if (Build.VERSION.SDK_INT >= 23) {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The notification body comes from a custom remote layout instead of a title and text.
        val contentView = RemoteViews(getPackageName(), R.layout.clipboard_notification)
        val builder = notificationBuilder
        builder.setContent(contentView)


        builder.setSmallIcon(R.drawable.ic_icon_drawer)
        builder.setCategory("service")
        builder.setOnlyAlertOnce(true)
        builder.setOngoing(true)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The service moves to the foreground only on O and later; a failure is logged and setup
        // continues with the clipboard listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForeground(1, createNotification())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        setTheme(R.style.AppTheme)
        // Clipboard setup is wrapped as a whole, so a failure anywhere leaves no listener
        // registered and clipboardManager possibly null.
        runCatching {
            clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // An empty clip is set only when the clipboard holds none, so the user's clip is kept
            if (!clipboardManager!!.hasPrimaryClip()) ClipData.newPlainText("", "")?.let { defaultPrimaryClip ->
                clipboardManager!!.setPrimaryClip(defaultPrimaryClip)
            }
            clipboardManager!!.addPrimaryClipChangedListener(clipChangeListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where clipboardManager was never assigned because setup in
        // onCreate failed.
        clipboardManager?.removePrimaryClipChangedListener(clipChangeListener)
    }
}
