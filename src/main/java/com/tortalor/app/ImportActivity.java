/*
 * Shows a school's login portal in a WebView so the user can sign in and reach a timetable page.
 * On creation it reads the saved school choice from UserPreferences. A registry school, or a
 * custom entry with a valid URL, is loaded at once through showCurrentPortal. Otherwise a bottom
 * sheet lists schools, filtered live by a search box through populateUniversityList. Portal keys
 * from buildPortalKey pair a school key with its URL, and getSavedPortalSchedule reuses a
 * remembered schedule address only when the last saved portal key matches.
 */
package com.tortalor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.HostActivity;
import unnamed.ImportCallback;
import unnamed.ImportClickListener;
import unnamed.ImportDismissListener;
import unnamed.University;
import unnamed.UserPreferences;
import unnamed.BottomSheetDialog;
import unnamed.LoginMode;
import kotlin.text.StringsKt;
import unnamed.BackPressCallback;
import unnamed.UniversityRegistry;
import kotlin.NoWhenBranchMatchedException;
import unnamed.WindowSetup;
import unnamed.WebClient;
import unnamed.SearchTextWatcher;
import unnamed.OpenClickListener;

public final class ImportActivity extends HostActivity {
    public WebView webView;
    public TextView tipText;
    /**
     * Holds the key of the portal last shown, written by showCurrentPortal; it stays empty while
     * the school picker is open and nothing has been loaded.
     */
    public String lastTipText = "";
    public BackPressCallback webHistoryBackCallback;

    public static String normalizeUrl(String rawUrl) {
        String url = rawUrl != null ? StringsKt.trim(rawUrl).toString() : null;
        if (url == null) {
            url = "";
        }
        if (!url.isEmpty()) {
            // 注意：这里允许 http / https 两种
            if (!StringsKt.startsWith(url, "http://", true)
                    && !StringsKt.startsWith(url, "https://", true)) {
                url = "https://" + url;   // 默认用 https
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme == null || StringsKt.isBlank(scheme)) return null;
            String host = uri.getHost();
            if (host == null || StringsKt.isBlank(host)) return null;
            return url;
        }
        return null;
    }

    /**
     * Rebuilds the school rows inside listContainer. It is called once with an empty query and
     * again by the search watcher as the text changes. A null or blank query keeps the whole list;
     * otherwise a school stays if the query occurs, ignoring case, in its name, short name or URL.
     * An empty result shows one hint row instead of items.
     */
    public static final void populateUniversityList(
            LinearLayout listContainer,
            List universities,
            ImportActivity activity,
            UserPreferences prefs,
            BottomSheetDialog dialog,
            ImportCallback selectionCallback,
            String query) {
        // Clearing first makes each call replace the rows of the previous query rather than append
        // to them.
        listContainer.removeAllViews();
        // 按名称、简称或地址过滤（忽略大小写）
        if (query != null && !StringsKt.isBlank(query)) {
            ArrayList matched = new ArrayList();
            Iterator it = universities.iterator();
            while (it.hasNext()) {
                University option = (University) it.next();
                if (StringsKt.contains(option.name, query, true)
                        || StringsKt.contains(option.shortName, query, true)
                        || StringsKt.contains(option.url, query, true)) {
                    matched.add(option);
                }
            }
            // Only the local reference is replaced, so the caller's full list stays unfiltered for
            // the next query.
            universities = matched;
        }
        if (universities.isEmpty()) {
            TextView emptyView = new TextView(activity);
            emptyView.setText("没有匹配的学校");
            emptyView.setTextColor(emptyView.getResources().getColor(R.color.text_hint, null));
            emptyView.setTextSize(14.0F);
            // These padding values are raw pixels, not dp.
            emptyView.setPadding(24, 32, 24, 32);
            listContainer.addView(emptyView);
            return;
        }
        Iterator it = universities.iterator();
        while (it.hasNext()) {
            University option = (University) it.next();
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_university, listContainer, false);
            TextView nameView = itemView.findViewById(R.id.tv_name);
            nameView.setText(option.name);
            TextView shortView = itemView.findViewById(R.id.tv_short);
            String entryLabel;
            // The label follows the kind's declaration order: ordinal 0 gives the official-entry
            // label and 1 the extension-entry label, and any other ordinal throws.
            switch (option.kind.ordinal()) {
                case 0:
                    entryLabel = "官方入口 · ";
                    break;
                case 1:
                    entryLabel = "扩展入口 · ";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            shortView.setText(entryLabel + option.shortName);
            ((TextView) itemView.findViewById(R.id.tv_check)).setVisibility(View.GONE);
            // Each row's listener carries its own school together with the shared prefs, dialog
            // and callback.
            itemView.setOnClickListener(new ImportClickListener(prefs, option, dialog, selectionCallback));
            listContainer.addView(itemView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);

        WindowSetup.setUpWindow(this);

        webView = findViewById(R.id.web_view);
        tipText = findViewById(R.id.tip_text);
        Button importButton = findViewById(R.id.btn_import);
        SharedPreferences importPrefs = this.getSharedPreferences("import_prefs", Context.MODE_PRIVATE);
        // Script and DOM storage are switched on before showCurrentPortal loads any URL below, so
        // the first page already has them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The callback is added with this activity as lifecycle owner, so the dispatcher adds and
        // removes it along with the activity's lifecycle.
        webHistoryBackCallback = new BackPressCallback(1, this);
        this.getOnBackPressedDispatcher().addCallback(this, webHistoryBackCallback);
        webView.setWebViewClient(new WebClient(this));

        UserPreferences prefs = new UserPreferences(this, 8);
        SharedPreferences universityPrefs = (SharedPreferences) prefs.prefs;
        String savedKey = universityPrefs.getString("selected_university_key", null);
        // A null result sends control to the custom-entry or picker branches below.
        University selectedUniversity = UniversityRegistry.findByKeyWithAlias(savedKey);
        // A missing or invalid custom URL normalises to null, which rules out the custom branch
        // even when the custom key is saved.
        String customUrl = normalizeUrl(universityPrefs.getString("custom_university_url", null));
        String customName = universityPrefs.getString("custom_university_name", null);
        // A missing or blank custom name falls back to the default label 自定义入口.
        if (customName == null) {
            customName = "";
        }
        if (StringsKt.isBlank(customName)) {
            customName = "自定义入口";
        }

        // There are three outcomes. A registry school loads its portal. The saved key __custom__
        // with a valid URL loads the custom portal with no login mode. Anything else opens the
        // school picker and loads no page yet.
        if (selectedUniversity != null) {
            String portalKey = buildPortalKey(selectedUniversity.id, selectedUniversity.url);
            String lastScheduleUrl = getSavedPortalSchedule(importPrefs, portalKey);
            showCurrentPortal(
                    lastScheduleUrl,
                    selectedUniversity.url,
                    selectedUniversity.name,
                    portalKey,
                    selectedUniversity.kind);
        } else if (Intrinsics.areEqual(savedKey, "__custom__") && customUrl != null) {
            String portalKey = buildPortalKey(savedKey, customUrl);
            String lastScheduleUrl = getSavedPortalSchedule(importPrefs, portalKey);
            // A null kind means no compatibility suffix in the tip text.
            showCurrentPortal(lastScheduleUrl, customUrl, customName, portalKey, null);
        } else {
            ImportCallback selectionCallback = new ImportCallback(this, 0, importPrefs);

            List universities = UniversityRegistry.universities;
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            View dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.bottom_sheet_university, null);
            dialog.setContentView(dialogView);

            LinearLayout listContainer = dialogView.findViewById(R.id.list_container);
            EditText searchInput = dialogView.findViewById(R.id.et_search);

            // “自定义入口”按钮点击事件
            TextView customEntry = dialogView.findViewById(R.id.btn_custom_entry);
            customEntry.setOnClickListener(new ImportClickListener(this, prefs, dialog, selectionCallback));

            // 初始填充学校列表（全部）
            populateUniversityList(listContainer, universities, this, prefs, dialog, selectionCallback, "");

            // 设置搜索框实时过滤
            searchInput.addTextChangedListener(new SearchTextWatcher(
                    listContainer, universities, this, prefs, dialog, selectionCallback));

            // 对话框消失监听
            dialog.setOnDismissListener(new ImportDismissListener(prefs, this));

            // The sheet is shown only after its list, search watcher and dismiss listener are
            // wired.
            dialog.show();
        }

        // The import button is wired in all three branches, including while the picker is still
        // open.
        importButton.setOnClickListener(new OpenClickListener(this, 2));
    }

    public static String buildPortalKey(String currentKey, String targetUrl) {
        if (currentKey == null) {
            currentKey = "";
        }
        return currentKey + "|" + targetUrl;
    }

    /**
     * Returns last_schedule_url only when last_portal_id equals portalKey, so a different school
     * or URL never reuses another portal's page. Any mismatch, or a missing value, yields null.
     */
    public static String getSavedPortalSchedule(SharedPreferences prefs, String portalKey) {
        String lastKey = prefs.getString("last_portal_id", null);
        return Intrinsics.areEqual(lastKey, portalKey)
                ? prefs.getString("last_schedule_url", null)
                : null;
    }

    /**
     * Records portalKey in lastTipText, writes the tip and then loads the remembered schedule URL
     * when there is one, otherwise defaultUrl.
     */
    public final void showCurrentPortal(
            String lastScheduleUrl,
            String defaultUrl,
            String name,
            String portalKey,
            LoginMode kind) {
        lastTipText = portalKey;
        // Only LoginMode.COMPATIBLE adds the suffix; the null kind passed by the custom branch
        // compares unequal and adds nothing.
        String modeTip = kind == LoginMode.COMPATIBLE ? " · 扩展兼容入口" : "";
        tipText.setText(lastScheduleUrl != null
                ? "上次记住的课表地址，正在自动跳转…\n" + name + modeTip
                : "当前学校：" + name + modeTip + "\n登录后请进入包含完整周次的「个人课表」");
        String urlToLoad = lastScheduleUrl != null ? lastScheduleUrl : defaultUrl;
        webView.loadUrl(urlToLoad);
    }
}
