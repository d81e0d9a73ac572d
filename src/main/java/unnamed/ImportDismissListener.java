/*
 * Dismiss callback for an import dialog that checks whether a school is selected in shared
 * preferences. If none is usable, it shows a long toast asking the user to pick one on the 「我的」
 * page and finishes the ImportActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.tortalor.app.ImportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final UserPreferences holder;
    public final ImportActivity activity;

    public ImportDismissListener(UserPreferences userPrefs, ImportActivity importActivity) {
        this.holder = userPrefs;
        this.activity = importActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.holder.prefs;
        String string = sharedPreferences.getString("selected_university_key", null);
        boolean hasKnownSchool = UniversityRegistry.findByKeyWithAlias(string) != null;
        // A custom school counts only when the key is "__custom__" and ImportActivity.normalizeUrl
        // returns non-null for the stored custom URL.
        boolean hasCustomSchool = Intrinsics.areEqual(string, "__custom__") && ImportActivity.normalizeUrl(sharedPreferences.getString("custom_university_url", null)) != null;
        if (!hasKnownSchool && !hasCustomSchool) {
            Activity importActivity = this.activity;
            // An activity that is already finishing gets no toast and no second finish call.
            if (importActivity.isFinishing()) {
                return;
            }
            Toast.makeText(importActivity, "未选择学校，无法导入课表。请到「我的」页选学校。", Toast.LENGTH_LONG).show();
            importActivity.finish();
        }
    }
}
