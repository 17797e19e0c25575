/*
 * Turns push messages into notifications. The message data is laid over Flow.defaults, the five
 * required values are checked, and an FcmNotificationTask is posted to the main looper. Flow is
 * one shared object, the companion's flow field, that holds the defaults set by initialize and a
 * counter for notification ids. Defaults apply only to messages that arrive after initialize has
 * run.
 */
package com.nined.fcm.services

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.notify.FcmNotificationTask
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts each push message as a notification built by FcmNotificationTask, on the main thread
 * (its image loads must start there). Data keys: title, short_desc, long_desc (optional),
 * icon_url, feature_image_url, link_url, notification_id (optional). A message without one of the
 * required values is not one of the app's notifications and is only logged.
 */
class FcmFireBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message's own keys win, because map plus keeps the right-hand value: defaults
        // {title: "News"} with data {title: "Sale"} give "Sale".
        val data = flow.defaults + remoteMessage.data
        // Blank values count as missing, so a value of "  " fails the check below just like an
        // absent key.
        fun value(key: String) = data[key]?.takeIf { it.isNotBlank() }
        val title = value("title")
        val shortDesc = value("short_desc")
        val iconUrl = value("icon_url")
        val featureImageUrl = value("feature_image_url")
        val linkUrl = value("link_url")
        if (title == null || shortDesc == null || iconUrl == null || featureImageUrl == null || linkUrl == null) {
            Log.w(TAG, "Push message without title, short_desc, icon_url, feature_image_url or link_url: ${data.keys}")
            return
        }
        // A missing, blank or non-numeric notification_id such as "abc" falls back to the counter.
        val notificationId = value("notification_id")?.toIntOrNull() ?: flow.nextId()
        val task = FcmNotificationTask(
            this, iconUrl, title, shortDesc, value("long_desc"), featureImageUrl, linkUrl, notificationId
        )
        // The task runs later on the main thread, so this method returns before the notification
        // is built.
        Handler(Looper.getMainLooper()).post(task)
    }

    /** The message flow's set-up: values for data keys that messages leave out, and notification ids. */
    class Flow {
        @Volatile
        var defaults: Map<String, String> = emptyMap()
            private set
        private val ids = AtomicInteger()

        /** Sets the default data values (null: none). */
        fun initialize(defaults: Map<String, String>?) {
            this.defaults = defaults ?: emptyMap()
        }

        /**
         * The counter starts at 0, so the first generated id is 1, then 2 and so on.
         */
        fun nextId(): Int = ids.incrementAndGet()
    }

    companion object {
        private const val TAG = "FcmService"

        @JvmField
        val flow = Flow()
    }
}
