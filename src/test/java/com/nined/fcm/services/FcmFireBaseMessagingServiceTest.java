/*
 * Checks how FcmFireBaseMessagingService turns push data into notifications. Each test builds a
 * RemoteMessage from key/value pairs and calls onMessageReceived directly. It then drains the main
 * looper and reads what the NotificationManager shadow recorded. A full message is posted under
 * its notification_id, with title, texts and a view link. Leaving out long_desc hides that row,
 * and leaving out title posts nothing.
 */
package com.nined.fcm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvolor.language.all.speech.text.gpt.R;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FcmFireBaseMessagingServiceTest {
    /**
     * Both image URLs in every message point at a drawable in the app's own package through the
     * android.resource scheme, so they resolve without a network.
     */
    private static final String IMAGE = "android.resource://com.alvolor.language.all.speech.text.gpt/drawable/ic_ad_small";
    private final Application app = RuntimeEnvironment.getApplication();
    private FcmFireBaseMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void startService() {
        // Picasso.get() takes its context from PicassoProvider, so the provider is set up before
        // the service that loads the icon and feature image URLs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        service = Robolectric.setupService(FcmFireBaseMessagingService.class);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Pairs alternate arguments, for example ("title", "Update") gives {title=Update}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(data);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessageIsPostedWithItsTitleAndTexts() {
        service.onMessageReceived(message("title", "Word of the day", "short_desc", "Learn a new word",
                "long_desc", "hello is bonjour in French", "icon_url", IMAGE, "feature_image_url", IMAGE,
                "link_url", "https://example.org/words", "notification_id", "7"));
        // Runs whatever the service queued on the main looper before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The string "7" under notification_id is the id the notification is posted under.
        Notification notification = notifications.getNotification(7);
        assertNotNull(notification);
        // The channel id is expected to equal the message title.
        assertEquals("Word of the day", notification.getChannelId());
        // contentView is a RemoteViews, and applying it inflates real views into a FrameLayout
        // parent so their ids and texts can be read.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Word of the day", text(shown, R.id.tv_title));
        assertEquals("Learn a new word", text(shown, R.id.tv_short_desc));
        assertEquals("hello is bonjour in French", text(shown, R.id.tv_long_desc));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_long_desc).getVisibility());

        // The PendingIntent shadow returns the Intent it wraps. Here that is ACTION_VIEW with
        // link_url as its data.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/words", opened.getDataString());
    }

    @Test
    public void messageWithoutLongTextHidesThatRow() {
        service.onMessageReceived(message("title", "Update", "short_desc", "New languages", "icon_url", IMAGE,
                "feature_image_url", IMAGE, "link_url", "https://example.org/new"));
        shadowOf(Looper.getMainLooper()).idle();

        // This message has no notification_id, so the id is not known and the first posted
        // notification is taken.
        Notification notification = notifications.getAllNotifications().get(0);
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_long_desc).getVisibility());
    }

    @Test
    public void messageWithoutTitleIsNotPosted() {
        service.onMessageReceived(message("short_desc", "No title", "icon_url", IMAGE, "feature_image_url", IMAGE,
                "link_url", "https://example.org/none"));
        shadowOf(Looper.getMainLooper()).idle();

        // A size of zero means no notification was posted under any id.
        assertEquals(0, notifications.size());
    }
}
