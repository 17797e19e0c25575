package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.nined.fcm.services.FcmFireBaseMessagingService
import com.squareup.picasso.Picasso
import com.alvolor.language.all.speech.text.gpt.R

/**
 * Posts a text-only notification, then re-posts it under the same notificationId as each image
 * finishes loading.
 */
class FcmNotificationTask(
    private val service: FcmFireBaseMessagingService,
    private val iconUrl: String,
    private val title: String,
    private val shortDesc: String,
    private val longDesc: String?,
    private val featureImageUrl: String,
    private val linkUrl: String,
    private val notificationId: Int
) : Runnable {

    /**
     * The entry point for the notification task
     * It takes all the necessary parameters from the trigger service
     */
    override fun run() {
        // Pending intent that will open the link url when the user clicks the notification
        val intent = PendingIntent.getActivity(
            service,
            0,
            Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Create notification views for regular and extended notification
        val notificationContainer =
            RemoteViews(service.packageName, R.layout.notification_app)
        notificationContainer.setTextViewText(R.id.tv_title, title)
        notificationContainer.setTextViewText(R.id.tv_short_desc, shortDesc)
        notificationContainer.setTextViewText(R.id.tv_long_desc, longDesc)
        // A null or empty longDesc hides the view rather than leaving a blank row.
        notificationContainer.setViewVisibility(
            R.id.tv_long_desc,
            if (longDesc == null || longDesc.isEmpty()) View.GONE else View.VISIBLE
        )

        // Initialize the notification builder
        val builder = NotificationCompat.Builder(service, title)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.setSmallIcon(R.drawable.ic_ad_small)
        builder.setContentIntent(intent)
        // Without this, the two later re-posts under the same id would sound again.
        builder.setOnlyAlertOnce(true)
        builder.setCustomContentView(notificationContainer)
        // One RemoteViews backs both the collapsed and expanded layouts, so each image load
        // updates both.
        builder.setCustomBigContentView(notificationContainer)
        val notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is title, matching the id given to the builder, so each distinct title
        // gets its own channel. Channels exist only from API 26. Creating one whose id already
        // exists does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                title, "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Show a simple notification without the icon and the feature image
        notificationManager.notify(notificationId, builder.build())

        // Download icon resource from url and update the notification
        Picasso.get().load(iconUrl).into(
            notificationContainer,
            R.id.iv_icon,
            notificationId,
            builder.build()
        )

        // Download the feature image resource from url and update the notification
        Picasso.get().load(featureImageUrl).into(
            notificationContainer,
            R.id.iv_feature,
            notificationId,
            builder.build()
        )
    }
}
