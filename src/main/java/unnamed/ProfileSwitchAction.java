/*
 * Applies a change of one Profile switch, chosen by kind. Course reminders are switched through
 * CourseReminderScheduler, and on API 33 and later a missing notification permission is requested
 * first. The do-not-disturb and alarm choices are stored as booleans in the fragment store's
 * prefs. Turning do-not-disturb on also checks notification-policy access and, when it is missing,
 * shows a dialog whose buttons are DialogClickHandler kinds 1 and 2.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.Switch;

/**
 * Switch actions of the Profile page; kind picks the row: 0 course reminders, 1 do-not-disturb
 * during focus, anything else the end-of-focus alarm.
 */
public final class ProfileSwitchAction implements SwitchRowAction {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileSwitchAction(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onToggle(Switch switchWidget, boolean checked) {
        ProfileFragment f = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // runs only while the page is attached.
        Context context = f.requireContext();
        switch (this.kind) {
            case 0:
                // On API 33+ reminders need POST_NOTIFICATIONS first; the switch stays on while the
                // request runs, and ProfileResultCallback kind 1 enables reminders or turns the switch back off.
                if (checked && Build.VERSION.SDK_INT >= 33
                        && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    f.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                CourseReminderScheduler.setEnabled(context, checked);
                return;
            case 1:
                // The flag is saved before the access check, so it is true while the dialog is
                // open; if the switch is turned back off, this action runs again with false and
                // overwrites it.
                f.store.prefs.edit().putBoolean("dnd_enabled", checked).apply();
                // Turning the option off needs no permission, so nothing more is checked.
                if (!checked) {
                    return;
                }
                // Without notification-policy access the service cannot change the filter: offer
                // the settings page; "取消" turns the switch back off (DialogClickHandler kind 2).
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (!nm.isNotificationPolicyAccessGranted()) {
                    AlertBuilder builder = new AlertBuilder(context);
                    AlertParams params = builder.params;
                    params.title = "需要勿扰权限";
                    params.message = "专注时自动开启勿扰需要授予「勿扰权限」，是否前往系统设置开启？";
                    // Not cancelable: Back or a tap outside cannot close the dialog and leave the
                    // switch on without access, so one of the two buttons must be chosen.
                    params.cancelable = false;
                    builder.setPositiveButton("去设置", new DialogClickHandler(1, f));
                    builder.setNegativeButton("取消", new DialogClickHandler(2, switchWidget));
                    builder.show();
                }
                return;
            default:
                // Every kind other than 0 and 1 lands here and only stores the flag.
                f.store.prefs.edit().putBoolean("alarm_enabled", checked).apply();
                return;
        }
    }
}
