/*
 * Handles taps on the avatar options sheet, with the constructor's action code choosing what a tap
 * does. Code 0 opens a dialog to edit the saved custom university name and portal URL, 1 launches
 * an image picker, 2 opens the camera once permission is held, 3 starts the profile editor, and
 * any other code deletes the stored avatar and refreshes it. Every branch except 0 dismisses the
 * sheet first. Each read of the host's userPrefs requires it to be initialised.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tortalor.app.EditProfileActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class AvatarOptionClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final ProfileFragment host;
    public final int action;

    public AvatarOptionClickListener(BottomSheetDialog dialog, ProfileFragment host, int action) {

        this.action = action;
        this.dialog = dialog;
        this.host = host;
    }

    /**
     * Shorthand for action 0, the custom portal dialog.
     */
    public AvatarOptionClickListener(ProfileFragment host, BottomSheetDialog dialog) {

        this.action = 0;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                {

                    ProfileFragment context = (ProfileFragment) host;

                    // Branch 0 never dismisses the sheet itself; it is passed to the save callback
                    // instead.
                    ProfileCallback onSave = new ProfileCallback(context, 0, dialog);


                    Context runnable = context.requireContext();
                    LinearLayout runnableC = new LinearLayout(runnable);
                    // Orientation 1 stacks the two fields vertically; the padding values are
                    // pixels.
                    runnableC.setOrientation(1);
                    runnableC.setPadding(48, 24, 48, 8);
                    EditText editNameOption1 = new EditText(runnable);
                    editNameOption1.setHint("\u5b66\u6821\u540d\u79f0\uff08\u53ef\u9009\uff09");
                    UserPreferences userPrefs1 = context.userPrefs;
                    String fc;
                    // An uninitialised userPrefs throws UninitializedPropertyAccessException; the
                    // throw null only ends the branch for the compiler.
                    if (userPrefs1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                        throw null;
                    } else {
                        fc = ((SharedPreferences) userPrefs1.prefs).getString("custom_university_name", null);
                    }
                    // A missing preference shows as an empty field rather than the text null.
                    if (fc == null) {
                        fc =  "";
                    }
                    editNameOption1.setText(fc);

                    EditText localFirst = new EditText(runnable);
                    localFirst.setHint("\u5b98\u65b9\u5165\u53e3 URL\uff08\u5fc5\u586b\uff09");
                    UserPreferences userPrefs2 = context.userPrefs;
                    if (userPrefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                        throw null;
                    } else {
                        String savedUrl = ((SharedPreferences) userPrefs2.prefs).getString("custom_university_url", null);
                        fc = savedUrl != null ? savedUrl : "";
                    }
                    localFirst.setText(fc);
                    // Type 17 combines the text class with the URI variation, giving a keyboard
                    // suited to URLs.
                    localFirst.setInputType(17);
                    runnableC.addView(editNameOption1);
                    runnableC.addView(localFirst);

                    AlertBuilder builder2 = new AlertBuilder(runnable);
                    (builder2.params).title = "手动输入官方入口";
                    (builder2.params).message = "当默认学校入口失效，或你知道更准确的校内入口时可在这里覆盖。";

                    (builder2.params).view = runnableC;
                    // The null listener is replaced once show() has created the button, so a
                    // failed check can keep the dialog open.
                    builder2.setPositiveButton("\u4fdd\u5b58", null);
                    builder2.setNegativeButton("\u53d6\u6d88", null);

                    AlertDialogHandle alertDialogHandle = builder2.create();
                    alertDialogHandle.show();
                    // Replaces the default positive handler so the dialog can validate before closing
                    alertDialogHandle.holder.positiveButton.setOnClickListener(new CustomPortalSaveListener(context, localFirst, editNameOption1, alertDialogHandle, onSave));
                }
                break;

            case (1):
                dialog.dismiss();
                ProfileFragment context = (ProfileFragment) host;
                // Any exception from launching the photo picker falls back to the document picker,
                // limited to image MIME types.
                try {
                    ImageOnlyType inputOptions = ImageOnlyType.INSTANCE;

                    MediaRequest amendedInput = new MediaRequest();
                    amendedInput.mediaType =  inputOptions;
                    context.pickPhotoLauncher.launch(amendedInput);
                } catch (Exception e) {
                    context.pickDocumentLauncher.launch(new String[]{"image/*"});
                }
                break;

            case (2):
                dialog.dismiss();

                context = (ProfileFragment) host;
                // A result other than 0, which is PERMISSION_GRANTED, requests the camera
                // permission instead; the camera is opened directly only when the permission is
                // already held.
                if (ContextCompat.checkSelfPermission(context.requireContext(), "android.permission.CAMERA") != 0)
                    (context.cameraPermissionLauncher).launch("android.permission.CAMERA");
                else
                    context.launchCamera();
                break;

            case (3):
                dialog.dismiss();

                context = (ProfileFragment) host;
                Intent localIntent = new Intent(context.requireContext(), EditProfileActivity.class);
                context.startActivity(localIntent);
                break;

            default:
                dialog.dismiss();

                context = (ProfileFragment) host;
                UserPreferences prefs = context.userPrefs;
                File photoFile;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                    throw null;
                } else {
                    photoFile = (File) prefs.avatarDir;
                }

                File oldFile;
                oldFile = photoFile;
                // The file is deleted only if it exists, while the flag is cleared either way, so
                // resetting twice leaves the same state; apply writes the preference
                // asynchronously.
                if ((new File(oldFile, "avatar.jpg")).exists()) {
                    (new File(oldFile, "avatar.jpg")).delete();
                }
                ((SharedPreferences) prefs.prefs).edit().putBoolean("has_custom_avatar", false).apply();

                // The avatar is refreshed from the cleared state before the pop animation runs.
                context.refreshAvatar();
                context.animateAvatarPop();
                break;
        }
    }
}
