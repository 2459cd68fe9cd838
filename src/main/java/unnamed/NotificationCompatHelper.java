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
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * The id string must match the channel id used when notifications are posted to this channel.
     */
    public static NotificationChannel createReminderChannel() {
        return new NotificationChannel("todo_reminder_channel", "待办提醒", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void setColorized(Notification.Builder builder, boolean colorize) {
        builder.setColorized(colorize);
    }

    public static void addHistoricMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        messagingStyle.addHistoricMessage(message);
    }
}
