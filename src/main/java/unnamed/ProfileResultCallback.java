/*
 * One callback class serves six activity-result launchers of ProfileFragment. value is the
 * launcher's result: a Boolean for permission and photo requests, and a Uri or null for picks. A
 * denied or missing result turns the related switch back off, a granted one continues the action,
 * and picked or taken images become the avatar. The shared switchOf helper lets branches cope with
 * a page whose view is gone.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

/**
 * Activity-result callbacks of the Profile page; kind matches the launcher registered with it:
 * 0 back from the notification-policy settings, 1 POST_NOTIFICATIONS for reminders, 2 picked
 * image, 3 picked document, 4 photo taken into pendingPhotoUri, 5 CAMERA permission.
 */
public final class ProfileResultCallback implements ResultCallback {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileResultCallback(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object value) {
        ProfileFragment f = this.fragment;
        switch (this.kind) {
            // The settings screen returns no answer, so access is checked again here.
            case 0: {
                // Access still missing: the DND switch goes back off, which clears dnd_enabled.
                Context context = f.requireContext();
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (!nm.isNotificationPolicyAccessGranted()) {
                    Switch sw = switchOf(f, com.tortalor.app.R.id.row_dnd);
                    if (sw != null) {
                        sw.setChecked(false);
                    }
                }
                return;
            }
            case 1:
                // Boolean.TRUE.equals treats a null result as a denial.
                if (Boolean.TRUE.equals(value)) {
                    // The reminder scheduler is enabled only after the permission is granted.
                    CourseReminderScheduler.setEnabled(f.requireContext(), true);
                } else {
                    // Unchecking the switch keeps the page in line with the refusal.
                    Switch sw = switchOf(f, com.tortalor.app.R.id.row_reminder);
                    if (sw != null) {
                        sw.setChecked(false);
                    }
                    Toast.makeText(f.requireContext(), "未获得通知权限，无法发送课程提醒", Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
            case 3:
                // A null uri means the picker was closed without a choice.
                if (value != null) {
                    // Cases 2 and 3 differ only in which launcher fired; both pass the Uri to the
                    // same avatar save.
                    f.saveAvatarFromUri((Uri) value);
                }
                return;
            case 4:
                // value is the camera's success flag, and pendingPhotoUri must have been set
                // before the camera was launched, or the photo is ignored.
                if (Boolean.TRUE.equals(value) && f.pendingPhotoUri != null) {
                    f.saveAvatarFromUri(f.pendingPhotoUri);
                }
                return;
            default:
                if (Boolean.TRUE.equals(value)) {
                    // The camera starts right after the permission is granted.
                    f.launchCamera();
                } else {
                    Toast.makeText(f.requireContext(), "未获得相机权限，无法拍照", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /** The switch of a switch row, or null when the page has no view. */
    public static Switch switchOf(ProfileFragment f, int rowId) {
        View root = f.rootView;
        if (root == null) {
            return null;
        }
        View row = root.findViewById(rowId);
        // A missing row gives null. A present row is assumed to contain switch_widget as a Switch.
        return row != null ? (Switch) row.findViewById(com.tortalor.app.R.id.switch_widget) : null;
    }
}
