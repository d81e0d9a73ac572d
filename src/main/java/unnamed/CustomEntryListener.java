/*
 * Validates and saves a school entry typed by hand on the import screen. onClick normalizes the
 * URL through ImportActivity.normalizeUrl, writes the name and URL to the user's preferences and
 * marks the custom school as chosen. It then dismisses the dialog and hands the entry to onSaved.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortalor.app.ImportActivity;

/**
 * "保存" of the import screen's "手动输入官方入口" dialog. An unusable URL keeps the dialog open with
 * a toast. Otherwise the custom entry is saved as the chosen school ("__custom__" with its name and
 * URL, before the school sheet closes, so the sheet's dismiss check finds a school), the dialog
 * closes and onSaved (ImportCallback kind 1) closes the sheet and loads the entry.
 */
public final class CustomEntryListener implements View.OnClickListener {
    public final ImportActivity activity;
    public final EditText urlInput;
    public final EditText nameInput;
    public final UserPreferences userPrefs;
    public final AppDialog dialog;
    public final ImportCallback onSaved;

    public CustomEntryListener(ImportActivity activity, EditText urlInput, EditText nameInput,
                               UserPreferences userPrefs, AppDialog dialog, ImportCallback onSaved) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.nameInput = nameInput;
        this.userPrefs = userPrefs;
        this.dialog = dialog;
        this.onSaved = onSaved;
    }

    @Override
    public final void onClick(View view) {
        String url = ImportActivity.normalizeUrl(this.urlInput.getText().toString());
        // Returning without dismissing is what keeps the dialog open for a correction.
        if (url == null) {
            Toast.makeText(this.activity, "请输入有效的入口地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty name is saved as empty; only the display value passed to onSaved falls back to
        // 自定义入口.
        String name = this.nameInput.getText().toString().trim();
        SharedPreferences prefs = this.userPrefs.prefs;
        prefs.edit()
                .putString("custom_university_name", name)
                .putString("custom_university_url", url)
                .apply();
        // apply() updates the in-memory preferences at once, so the custom name and URL can be
        // read as soon as this id is chosen, before the disk write ends.
        this.userPrefs.setUniversity("__custom__");
        this.dialog.dismiss();
        this.onSaved.invoke("__custom__", name.isEmpty() ? "自定义入口" : name, url);
    }
}
