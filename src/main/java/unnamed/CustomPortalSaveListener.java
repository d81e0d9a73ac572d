/*
 * Validates and saves a school entry typed by hand on the Profile page. onClick normalizes the
 * URL, stores the name and URL in the fragment's user preferences and selects the custom school.
 * It then dismisses the dialog and reports the entry to onSave.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortalor.app.ImportActivity;

/**
 * "保存" of the Profile page's "手动输入官方入口" dialog. An unusable URL keeps the dialog open with a
 * toast. Otherwise the custom entry becomes the chosen school ("__custom__" with its name and URL),
 * the dialog closes and onSave (ProfileCallback kind 0) closes the school sheet and shows the new
 * row value, "<name>（自定义）".
 */
public final class CustomPortalSaveListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final EditText urlInput;
    public final EditText nameInput;
    public final AlertDialogHandle dialog;
    public final ProfileCallback onSave;

    public CustomPortalSaveListener(ProfileFragment fragment, EditText urlInput, EditText nameInput,
                                    AlertDialogHandle dialog, ProfileCallback onSave) {
        this.fragment = fragment;
        this.urlInput = urlInput;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.onSave = onSave;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment f = this.fragment;
        String url = ImportActivity.normalizeUrl(this.urlInput.getText().toString());
        if (url == null) {
            // requireContext throws if the fragment is no longer attached; the early return leaves
            // the dialog showing.
            Toast.makeText(f.requireContext(), "请输入有效的入口地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = this.nameInput.getText().toString().trim();
        UserPreferences userPrefs = f.userPrefs;
        userPrefs.prefs.edit()
                .putString("custom_university_name", name)
                .putString("custom_university_url", url)
                .apply();
        // Selected after the name and URL are written, so any reader of the custom school id finds
        // its details already in place.
        userPrefs.setUniversity("__custom__");
        this.dialog.dismiss();
        // The saved name stays empty when none was typed; only the display value falls back to
        // 自定义入口.
        this.onSave.invoke("__custom__", name.isEmpty() ? "自定义入口" : name, url);
    }
}
