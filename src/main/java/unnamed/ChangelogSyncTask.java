/*
 * Fetches the remote changelog off the main thread and hands either that history or the bundled
 * one to the main thread to be drawn. run parses the downloaded JSON, falls back on failure or
 * emptiness, and then posts bindChangelog through the activity's main handler.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.ChangelogActivity;
import com.tortalor.app.R;

import java.util.List;

/**
 * Run on a kotlin.concurrent thread by ChangelogActivity: fetches the full history from
 * {@code <update_server_url>changelog.json} ({"history":[{versionName,date,changelog}]}) and
 * re-binds the list on the main thread. On any failure, or an empty history, the bundled list
 * stays and only the "syncing" hint is replaced by the entry count.
 */
public final class ChangelogSyncTask implements Runnable {
    public final ChangelogActivity activity;
    public final RecyclerView changelogList;
    public final TextView changelogHint;
    public final String currentVersion;
    public final List<ChangelogEntry> bundledHistory;

    public ChangelogSyncTask(ChangelogActivity activity, RecyclerView changelogList, TextView changelogHint,
                             String currentVersion, List<ChangelogEntry> bundledHistory) {
        this.activity = activity;
        this.changelogList = changelogList;
        this.changelogHint = changelogHint;
        this.currentVersion = currentVersion;
        this.bundledHistory = bundledHistory;
    }

    @Override
    public final void run() {
        List<ChangelogEntry> history;
        try {
            String base = activity.getString(R.string.update_server_url);
            // Any exception from the request or the parsing, checked or not, is caught below and
            // leads to the bundled list.
            history = ChangelogActivity.parseChangelog(TypedArrayWrapper.httpGet(base + "changelog.json"));
            if (history.isEmpty()) {
                history = bundledHistory;
            }
        } catch (Throwable error) {
            history = bundledHistory;
        }
        // Copied into a final local so the lambda can capture whichever list was chosen.
        final List<ChangelogEntry> result = history;
        activity.mainHandler.post(() -> {
            // The fetch can outlast the screen; binding the views of a destroyed activity is
            // skipped.
            if (activity.isDestroyed()) {
                return;
            }
            ChangelogActivity.bindChangelog(changelogList, changelogHint, currentVersion, result, false);
        });
    }
}
