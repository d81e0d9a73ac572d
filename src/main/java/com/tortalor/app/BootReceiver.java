/*
 * Reacts only to the boot-completed broadcast and hands the context to
 * CourseReminderScheduler.scheduleAll. Every other action returns at once without scheduling
 * anything.
 */
package com.tortalor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CourseReminderScheduler;

/**
 * 设备开机完成广播接收器。
 *
 * 收到 [BOOT_COMPLETED] 广播后，重新调度课程的上课提醒，
 * 确保重启设备后上课提醒不会丢失。
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) return;
        CourseReminderScheduler.scheduleAll(context);
    }
}
