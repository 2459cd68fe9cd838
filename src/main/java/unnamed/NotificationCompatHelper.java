/*
 * Groups thin static wrappers around Notification.Builder, MessagingStyle and NotificationChannel
 * calls, and each method forwards its arguments unchanged. The reminder channel is created with a
 * fixed id and high importance.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationCompatHelper {
    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    /**
     * The id string must match the channel id used when notifications are posted to this channel.
     */
    public static NotificationChannel createReminderChannel() {
        return new NotificationChannel("todo_reminder_channel", "待办提醒", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder, int i) {
        builder.setGroupAlertBehavior(i);
    }

    public static void setColorized(Notification.Builder builder, boolean z) {
        builder.setColorized(z);
    }

    public static void addHistoricMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        messagingStyle.addHistoricMessage(message);
    }
}
