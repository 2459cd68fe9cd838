/*
 * Static factories that return a new NotificationChannel or NotificationChannelGroup built
 * directly from the given id, name and, for channels, importance. Both classes exist only from API
 * level 26.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannelGroup createChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }

    // Intentionally empty.
    public static void noOp() {
    }

    // Intentionally empty.
    public static void emptyHook() {
    }
}
