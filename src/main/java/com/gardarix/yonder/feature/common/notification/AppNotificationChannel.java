/*
 * Lists the app's notification channels. Each one fixes a channel id string, a NotificationManager
 * importance, a matching NotificationCompat priority and a string resource for the channel's
 * visible name. HIGH importance is paired with HIGH priority and LOW with LOW, so behaviour
 * matches whether a device reads the channel importance or the per-notification priority.
 */
package com.gardarix.yonder.feature.common.notification;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import com.gardarix.yonder.feature.common.R;

public enum AppNotificationChannel {
    UPDATE(
        "channel_update",
        NotificationManager.IMPORTANCE_HIGH,
        NotificationCompat.PRIORITY_HIGH,
        R.string.notification_channel_update_name
    ),
    EVENT(
        "channel_event",
        NotificationManager.IMPORTANCE_HIGH,
        NotificationCompat.PRIORITY_HIGH,
        R.string.notification_channel_event_name
    ),
    DAILY_UNLOCK(
        "daily_unlock",
        NotificationManager.IMPORTANCE_HIGH,
        NotificationCompat.PRIORITY_HIGH,
        R.string.notification_channel_daily_unlock_name
    ),
    DOWNLOAD(
        "download",
        NotificationManager.IMPORTANCE_LOW,
        NotificationCompat.PRIORITY_LOW,
        R.string.notification_channel_download_name
    ),
    IN_APP_INFO(
        "app_tip_info",
        NotificationManager.IMPORTANCE_LOW,
        NotificationCompat.PRIORITY_LOW,
        R.string.notification_channel_tip_info_name
    );


    public static final Companion Companion = new Companion();

    private final int importance;
    private final String id;
    private final int priority;
    private final int nameResId;

    /**
     * Arguments run id, importance, priority, name resource, which differs from the field order
     * above. Ids such as app_tip_info for IN_APP_INFO are not the constant names, and the system
     * keys channels by id, so changing one yields a new channel.
     */
    AppNotificationChannel(String id, int importance, int priority, int nameResId) {
        this.importance = importance;
        this.priority = priority;
        this.nameResId = nameResId;
        this.id = id;
    }

    public final int getImportance() {
        return this.importance;
    }

    public final String getId() {
        return this.id;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public static final class Companion {

    }
}
