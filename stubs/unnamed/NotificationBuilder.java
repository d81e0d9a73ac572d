// Stand-in for androidx.core.app.NotificationCompat.Builder: callers set its fields (and the
// icon/defaults/flags on `notification`), build() makes a framework android.app.Notification
// through Notification.Builder on the given channel.
// Kept for CourseReminderReceiver: with a channel on API 26+ the real NotificationCompat.Builder
// clears defaults and lights (defaults -1 becomes 0, FLAG_SHOW_LIGHTS is lost), which this one keeps.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    /** Holds when, icon, defaults and flags, as NotificationCompat.Builder.mNotification does. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public int progressMax;
    public int progress;
    public boolean silent;
    public String category;
    public int visibility;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Cuts very long text, as NotificationCompat.Builder.limitCharSequenceLength does. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void addFlag(int mask) {
        notification.flags |= mask;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        int flags = notification.flags;
        // This needs API 26 for the channel constructor and API 31 for setSilent, and progress is
        // never indeterminate. NotificationCompat.Builder supports older releases and
        // indeterminate progress.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setCategory(category)
                .setVisibility(visibility)
                .setDefaults(notification.defaults)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setProgress(progressMax, progress, false)
                .setSilent(silent);
        Notification built = builder.build();
        // Flags set directly on `notification` (e.g. FLAG_SHOW_LIGHTS) are kept as set.
        built.flags |= flags;
        return built;
    }
}
