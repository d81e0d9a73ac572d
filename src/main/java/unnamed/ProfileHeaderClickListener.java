/*
 * Click listener for three parts of the Profile header. Each instance is created with a kind, and
 * onClick branches on it to open a sheet, the system settings, or the profile editor.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.tortalor.app.EditProfileActivity;

/**
 * Clicks on the Profile header; kind picks the view: 0 the avatar opens the avatar sheet, 1 the
 * settings cog opens the app's system settings (notification and camera permissions), anything
 * else (the header card) opens EditProfileActivity.
 */
public final class ProfileHeaderClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileHeaderClickListener(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment f = this.fragment;
        switch (this.kind) {
            case 0:
                f.showAvatarSheet();
                return;
            case 1:
                // Uri.fromParts builds a package: URI with this app's package name. The
                // details-settings action needs it to open this app's page.
                f.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", f.requireContext().getPackageName(), null)));
                return;
            default:
                // Any kind other than 0 or 1 lands here.
                f.startActivity(new Intent(f.requireContext(), EditProfileActivity.class));
                return;
        }
    }
}
