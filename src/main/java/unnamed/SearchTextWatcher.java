/*
 * Rebuilds a school list each time the search text changes by passing the new query, along with
 * the values the constructor captured, to one of two static list builders. The constructor used
 * fixes kind, and afterTextChanged dispatches on it, casting host and selection back to the types
 * that constructor took. The before and on callbacks do nothing, so one rebuild happens per edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.tortalor.app.ImportActivity;

import java.util.List;

/**
 * Live filter of a school list sheet: every edit rebuilds the list with the new text. The import
 * screen's sheet (ImportActivity.populateUniversityList) and the Profile school sheet
 * (ProfileFragment.showUniversityList) each have their own constructor.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * 0 for the import screen, 1 for the Profile sheet; it picks the builder and how host and
     * selection are cast.
     */
    public final int kind;
    public final LinearLayout listContainer;
    public final List items;
    public final Object host;
    public final Object selection;
    public final BottomSheetDialog dialog;
    /**
     * Only the import constructor sets it; it is null for the Profile sheet.
     */
    public final ImportCallback callback;

    /** Import screen: selection is the user prefs the chosen school is saved to. */
    public SearchTextWatcher(LinearLayout listContainer, List items, ImportActivity activity,
                             UserPreferences prefs, BottomSheetDialog dialog, ImportCallback callback) {
        this.kind = 0;
        this.listContainer = listContainer;
        this.items = items;
        this.host = activity;
        this.selection = prefs;
        this.dialog = dialog;
        this.callback = callback;
    }

    /** Profile page: selection is the key of the school currently chosen (null if none). */
    public SearchTextWatcher(LinearLayout listContainer, List items, ProfileFragment fragment,
                             String selectedKey, BottomSheetDialog dialog) {
        this.kind = 1;
        this.listContainer = listContainer;
        this.items = items;
        this.host = fragment;
        this.selection = selectedKey;
        this.dialog = dialog;
        this.callback = null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable becomes an empty query instead of a NullPointerException.
        String query = s != null ? s.toString() : "";
        switch (this.kind) {
            case 0:
                ImportActivity.populateUniversityList(this.listContainer, this.items, (ImportActivity) this.host,
                        (UserPreferences) this.selection, this.dialog, this.callback, query);
                return;
            // Every kind but 0 is the Profile sheet; the casts hold because only the second
            // constructor sets kind 1.
            default:
                ProfileFragment.showUniversityList(this.listContainer, this.items, (ProfileFragment) this.host,
                        (String) this.selection, this.dialog, query);
                return;
        }
    }
}
