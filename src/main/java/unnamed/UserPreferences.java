/*
 * Opens the "user_prefs" preferences and the files directory once, at construction, and then reads
 * or writes single keys through them. A maintainer adding a key should add it to the list in the
 * class comment.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.io.File;

/**
 * The user's profile and preferences: SharedPreferences "user_prefs" (nickname, bio,
 * has_custom_avatar, selected_university_key, custom_university_name/url, study_mode) and the
 * files directory holding avatar.jpg. Kind 8 is the only kind the app builds.
 */
public final class UserPreferences {
    public final SharedPreferences prefs;
    public final File avatarDir;

    public UserPreferences(Context context, int kind) {
        // getClass() makes a null context fail here at once with NullPointerException.
        context.getClass();
        // MODE_PRIVATE limits the file to this app.
        this.prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        this.avatarDir = context.getFilesDir();
    }

    // The study mode is stored as ExamType.code; missing or unknown codes give COMPETITIVE_EXAM.
    public final ExamType getExamType() {
        String code = this.prefs.getString("study_mode", null);
        // A missing key gives null, and candidate.code.equals(null) is false, so a missing value
        // falls through to the default without an exception.
        for (ExamType candidate : ExamType.values()) {
            if (candidate.code.equals(code)) {
                return candidate;
            }
        }
        return ExamType.COMPETITIVE_EXAM;
    }

    // id is a UniversityRegistry id or "__custom__".
    public final void setUniversity(String id) {
        // apply saves in the background, but a read right after it already sees the new id.
        this.prefs.edit().putString("selected_university_key", id).apply();
    }

    /**
     * Passes the listener straight to the view; a later call replaces the earlier listener.
     */
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
