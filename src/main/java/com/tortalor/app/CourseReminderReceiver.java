/*
 * Turns one reminder broadcast into a high-importance notification, then reschedules every
 * reminder. The intent must carry course_name or nothing happens; teacher and location default to
 * empty strings, and the section numbers default to 0. The channel is created on every call, and
 * the body is built from the location, an optional teacher and the section range. Tapping the
 * notification opens MainActivity with the schedule tab requested.
 */
package com.tortalor.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CourseReminderScheduler;
import unnamed.NotificationBuilder;
import kotlin.text.StringsKt;

/**
 * 课程提醒广播接收器。
 *
 * 收到广播后立即弹出上课提醒通知，
 * 然后重新调度所有课程的提醒。
 */
public final class CourseReminderReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "course_reminder";

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final var name = intent.getStringExtra("course_name");
        if (name == null) return;

        final var teacherExtra = intent.getStringExtra("course_teacher");
        final var teacher = teacherExtra != null ? teacherExtra : "";
        final var locationExtra = intent.getStringExtra("course_location");
        final var location = locationExtra != null ? locationExtra : "";
        final var startSec = intent.getIntExtra("start_section", 0);
        final var endSec = intent.getIntExtra("end_section", 0);

        // 创建通知渠道
        final var chan = new NotificationChannel(
                CHANNEL_ID, "课程提醒", NotificationManager.IMPORTANCE_HIGH);
        chan.setDescription("上课前15分钟提醒");
        chan.enableVibration(true);
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(chan);

        // 通知正文：地点、教师、节次
        final var wall = new StringBuilder()
                .append("📍 ").append(location);
        if (teacher != null && !StringsKt.isBlank(teacher)) wall.append("  👤 ").append(teacher);
        // A single section is shown once and a range shows both ends: sections 3 and 4 give 第3-4节,
        // while 3 and 3 give 第3节.
        wall.append("  🕐 ").append(startSec == endSec ? "第" + startSec + "节" : "第" + startSec + "-" + endSec + "节");

        // 点击通知回到主界面课表
        final var openIntent = new Intent(context, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("open_tab", "schedule");
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one PendingIntent,
        // whose extras are refreshed each time.
        final var pi = PendingIntent.getActivity(
                context, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final var builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.notification.icon = R.drawable.ic_launcher_foreground;
        builder.contentTitle = NotificationBuilder.limitLength("📚 " + name + " 即将开始");
        builder.contentText = NotificationBuilder.limitLength(wall.toString());
        builder.priority = 1;
        builder.addFlag(16);
        builder.contentIntent = pi;
        // 通知铃声 + 振动 + 指示灯
        builder.notification.defaults = -1;
        builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        // 发送通知（用课程名 hash 作为通知 ID 避免重复）
        context.getSystemService(NotificationManager.class)
                .notify((name.hashCode() & 0x7fffffff) % 10000 + 10000, builder.build());

        // 重新调度所有课程提醒
        CourseReminderScheduler.scheduleAll(context);
    }
}
