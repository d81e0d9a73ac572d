/*
 * Shows the changelog in two passes. onCreate reads the bundled changelog.json from assets, parses
 * it with parseChangelog and binds it at once with the loading flag set. It then starts a
 * background thread that runs ChangelogSyncTask with the same views, version and bundled list.
 * bindChangelog and parseChangelog are static and take every view and value as arguments, so they
 * hold no per-instance state. mainHandler is bound to the main looper, so anything posted to it
 * runs on the UI thread.
 */
package com.tortalor.app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangelogAdapter;
import unnamed.ChangelogEntry;
import unnamed.ChangelogSyncTask;
import kotlin.collections.CollectionsKt;
import unnamed.HostActivity;
import unnamed.AppHelpers;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.text.Charsets;
import unnamed.WindowSetup;

/**
 * 更新日志界面。
 *
 * 页面先用 assets 中的随包日志立即渲染，再在后台线程同步完整历史。
 */
public final class ChangelogActivity extends HostActivity {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelog);
        WindowSetup.setUpWindow(this);

        final RecyclerView changelogList = findViewById(R.id.changelog_list);
        changelogList.setLayoutManager(new LinearLayoutManager(this));
        final TextView changelogHint = findViewById(R.id.changelog_hint);
        final String currentVersion;
        try {
            currentVersion = getPackageManager()
                    .getPackageInfo(getPackageName(), 0)
                    .versionName;
        } catch (final PackageManager.NameNotFoundException error) {
            // If the app's own package lookup fails, sneakyThrow rethrows the checked exception
            // unchanged, without wrapping it in another exception.
            throw sneakyThrow(error);
        }

        // 1. 先用 assets 中随包分发的日志渲染首屏；读取或解析失败时按空列表处理。
        List<ChangelogEntry> bundledHistory;
        // try-with-resources closes the asset reader even when parsing throws. The catch takes any
        // Throwable, so a missing file and malformed JSON end the same way.
        try (final var reader = new BufferedReader(
                new InputStreamReader(getAssets().open("changelog.json"), Charsets.UTF_8), 8192)) {
            bundledHistory = parseChangelog(AppHelpers.readAll(reader));
        } catch (final Throwable error) {
            bundledHistory = CollectionsKt.emptyList();
        }
        // Passing true marks the remote sync as still running, so a non-empty bundled list shows
        // the syncing hint instead of the entry count.
        bindChangelog(changelogList, changelogHint, currentVersion, bundledHistory, true);

        // 2. 在后台线程同步完整历史。
        Runnable syncTask = new ChangelogSyncTask(
                this,
                changelogList,
                changelogHint,
                currentVersion,
                bundledHistory);
        // The arguments are start=true, isDaemon=false, no context class loader, no thread name
        // and priority -1, which leaves the priority unset. The thread starts immediately, and the
        // lambda adapts the Runnable to return Unit.
        ThreadsKt.thread(true, false, null, null, -1, () -> { syncTask.run(); return Unit.INSTANCE; });
    }

    /**
     * The hint is chosen in a fixed order: an empty history wins over the loading flag, then
     * loading, then the count. For example, three entries with isLoadingRemote false give the
     * count variant with 3. The adapter is only replaced for a non-empty list, so an empty result
     * leaves any earlier adapter in place.
     */
    public static void bindChangelog(
            final RecyclerView changelogList,
            final TextView changelogHint,
            final String currentVersion,
            final List<ChangelogEntry> history,
            final boolean isLoadingRemote) {
        changelogHint.setText(history.isEmpty()
                ? "\u5f53\u524d\u7248\u672c v" + currentVersion + " \u00b7 \u6682\u65e0\u5386\u53f2\u8bb0\u5f55"
                : isLoadingRemote
                ? "\u5f53\u524d\u7248\u672c v" + currentVersion + " \u00b7 \u6b63\u5728\u540c\u6b65\u5b8c\u6574\u5386\u53f2\u2026"
                : "\u5f53\u524d\u7248\u672c v" + currentVersion + " \u00b7 \u5171 " + history.size() + " \u6b21\u66f4\u65b0");
        if (!history.isEmpty()) changelogList.setAdapter(new ChangelogAdapter(history));
    }

    /**
     * Reads the top-level "history" array. A missing or non-array value yields an empty list,
     * while text that is not a JSON object throws JSONException. Items that are not objects, or
     * whose trimmed versionName is empty, are skipped. Kept versions get a "v" prefix, so "1.2"
     * becomes "v1.2". A missing date or changelog becomes an empty string through optString.
     */
    public static List<ChangelogEntry> parseChangelog(final String json) throws JSONException {
        final var history = new JSONObject(json).optJSONArray("history");
        if (history == null) return CollectionsKt.emptyList();

        final var entries = CollectionsKt.<ChangelogEntry>createListBuilder(10);
        for (var i = 0; i < history.length(); i++) {
            final var item = history.optJSONObject(i);
            if (item == null) continue;

            final var versionName = StringsKt.trim(item.optString("versionName")).toString();
            if (versionName.length() == 0) continue;
            entries.add(new ChangelogEntry(
                    "v" + versionName,
                    Objects.requireNonNull(item.optString("date")),
                    Objects.requireNonNull(item.optString("changelog"))));
        }

        // 冻结列表；没有条目时返回共享的空列表。
        return CollectionsKt.build(entries);
    }

    /**
     * The cast to an unchecked type parameter makes the compiler treat the throw as unchecked. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler sees
     * that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
