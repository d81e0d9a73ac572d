/*
 * Runs the app's main screen: a bottom bar of four tabs, each with its own fragment, only one of
 * which is shown at a time. onCreate wires the tab clicks and picks the first tab from the
 * "open_tab" intent extra, then from the saved "selected_tab" value, then DEFAULT_TAB. selectTab
 * and showTab share currentTab, which is -1 until the first transaction commits. That value
 * decides whether a switch is animated and what gets saved. showTab restyles all four nav items,
 * runs one fragment transaction that shows the chosen fragment and hides the others, then logs a
 * screen_view event.
 */
package com.tortalor.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import unnamed.AnalyticsCore;
import unnamed.AppUtils2;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import unnamed.CourseReminderScheduler;
import unnamed.DashboardFragment;
import unnamed.EventTask;
import unnamed.FragmentErrors;
import unnamed.FragmentHost;
import unnamed.FragmentManager;
import unnamed.FragmentOp;
import unnamed.FragmentTransaction;
import unnamed.HomeFragment;
import unnamed.HostActivity;
import unnamed.InsetsListener;
import unnamed.ProfileFragment;
import unnamed.ScheduleFragment;
import unnamed.TabClickListener;
import unnamed.Fragment;
import unnamed.TypedArrayWrapper;
import unnamed.WindowSetup;

/**
 * 主页面，底部 4 个 tab
 */
public final class MainActivity extends HostActivity {

    /**
     * Assigned in onCreate before the first showTab call, which reads analytics.core, so showTab
     * must not run before this is set.
     */
    public FirebaseAnalytics analytics;
    /**
     * -1 means no tab has been shown yet; selectTab then skips the animation and
     * onSaveInstanceState saves DEFAULT_TAB instead.
     */
    public int currentTab = -1;

    // tab 元数据
    public final List<Integer> TAB_IDS = CollectionsKt.listOf(
        R.id.nav_tab_home,
        R.id.nav_tab_schedule,
        R.id.nav_tab_dashboard,
        R.id.nav_tab_me
    );
    /**
     * These id lists and TAB_IDS use one shared index per tab (0 home, 1 schedule, 2 dashboard, 3
     * me). tabFromIntent, the 0..3 clamps and the fragment switch in showTab all assume this order
     * and a size of four.
     */
    public final List<Integer> INDICATOR_IDS = CollectionsKt.listOf(
        R.id.nav_sel_home,
        R.id.nav_sel_schedule,
        R.id.nav_sel_dashboard,
        R.id.nav_sel_me
    );
    public final List<Integer> ICON_IDS = CollectionsKt.listOf(
        R.id.nav_icon_home,
        R.id.nav_icon_schedule,
        R.id.nav_icon_dashboard,
        R.id.nav_icon_me
    );
    public final List<Integer> LABEL_IDS = CollectionsKt.listOf(
        R.id.nav_label_home,
        R.id.nav_label_schedule,
        R.id.nav_label_dashboard,
        R.id.nav_label_me
    );
    /**
     * Used as fragment tags, so a fragment that survives recreation is found again instead of
     * being added twice; also sent as screen_class.
     */
    public final List<String> TAB_TAGS = CollectionsKt.listOf(
        "home", "schedule", "dashboard", "me"
    );
    /**
     * Sent as screen_name, so index 1 logs "课表".
     */
    public final List<String> TAB_TITLES = CollectionsKt.listOf(
        "首页", "课表", "看板", "我的"
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window draws behind the system bars, so the nav bar has to add the bottom inset
        // itself.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_main);

        analytics = FirebaseAnalytics.getInstance(this);
        AppUtils2.logEvent(analytics, "app_open");

        // 底部导航按系统栏 inset 调整下边距
        View navBar = findViewById(R.id.bottom_nav);
        // Read once, before any inset is applied, and passed to InsetsListener as the base margin.
        final int navBaseBottom = ((ViewGroup.MarginLayoutParams) navBar.getLayoutParams()).bottomMargin;
        ViewCompat.setOnApplyWindowInsetsListener(navBar, new InsetsListener(navBaseBottom));
        // Makes the listener run now for the current insets rather than waiting for the next inset
        // change.
        navBar.requestApplyInsets();

        // 绑定 tab 点击（具体 view id 与 index 对应）
        for (int i = 0; i < TAB_IDS.size(); i++) {
            View tabView = findViewById(TAB_IDS.get(i));
            tabView.setOnClickListener(new TabClickListener(tabView, this, i));
            WindowSetup.applyClickEffect(tabView);
        }

        // 默认选中首页，或按 intent / 保存状态跳转
        Integer intentTab = tabFromIntent(getIntent());
        // A tab from the intent is already 0..3. A saved value is clamped: saved 7 becomes 3. The
        // first show is never animated.
        int target = intentTab != null ? intentTab : (savedInstanceState != null
            ? RangesKt.coerceIn(savedInstanceState.getInt("selected_tab", DEFAULT_TAB), 0, 3)
            : DEFAULT_TAB);
        showTab(target, false);

        new TypedArrayWrapper(this, 13).checkForUpdate(true);

        CourseReminderScheduler.scheduleAll(this);
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Replaces the stored intent so later getIntent calls see this one. An unknown or missing
        // "open_tab" leaves the current tab as it is.
        setIntent(newIntent);
        Integer intentTab = tabFromIntent(newIntent);
        if (intentTab != null) selectTab(intentTab);
    }

    /**
     * Matches exact, case-sensitive strings, so "Home", a missing extra or a null intent all
     * return null.
     */
    public static Integer tabFromIntent(Intent it) {
        String t = it != null ? it.getStringExtra("open_tab") : null;
        if (t == null) return null;
        return switch (t) {
            case "home" -> 0;
            case "schedule" -> 1;
            case "dashboard" -> 2;
            case "me" -> 3;
            default -> null;
        };
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // currentTab 初始为 -1，尚未选中时保存默认 tab
        outState.putInt("selected_tab", currentTab < 0 ? DEFAULT_TAB : currentTab);
        super.onSaveInstanceState(outState);
    }

    /** 切换 tab（已有选中 tab 时带淡入淡出） */
    public final void selectTab(int index) {
        // Out-of-range input is clamped: -2 becomes 0 and 9 becomes 3.
        int safeIndex = RangesKt.coerceIn(index, 0, 3);
        boolean animated = currentTab >= 0;
        showTab(safeIndex, animated);
    }

    /**
     * Expects index in 0..3; the callers in this class map or clamp it first. Nav styling is
     * applied before any fragment check, so even an early return leaves the bar restyled.
     */
    public final void showTab(int index, boolean animated) {
        int activeColor = getColor(R.color.accent_blue);
        int inactiveColor = getColor(R.color.text_hint);

        for (int i = 0, size = TAB_IDS.size(); i < size; i++) {
            View tab = findViewById(TAB_IDS.get(i));
            tab.setSelected(i == index);
            findViewById(INDICATOR_IDS.get(i)).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            ImageView icon = findViewById(ICON_IDS.get(i));
            icon.setColorFilter(i == index ? activeColor : inactiveColor);
            TextView label = findViewById(LABEL_IDS.get(i));
            label.setTextColor(i == index ? activeColor : inactiveColor);
            label.setTypeface(Typeface.create(label.getTypeface(), i == index ? Typeface.BOLD : Typeface.NORMAL));
        }

        // 切换 fragment
        FragmentManager fm = ((FragmentHost) fragments.host).fragmentManager;
        // 同 tab 且目标 Fragment 正常显示时无需切换
        if (currentTab == index) {
            // Skips the transaction only if the fragment is really on screen (added, not hidden,
            // attached to a window and visible). Otherwise the same tab is shown again to repair
            // its state.
            Fragment existing = fm.findFragmentByTag(TAB_TAGS.get(index));
            if (existing != null && existing.isAdded() && !existing.isHidden()
                    && existing.rootView != null
                    && existing.rootView.getWindowToken() != null
                    && existing.rootView.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        FragmentTransaction transaction = new FragmentTransaction(fm);
        // Lets the fragment manager reorder and merge the show and hide operations in this single
        // commit.
        transaction.reorderingAllowed = true;
        if (animated) {
            // Fades apply only to tab switches; pop animations are zero because these operations
            // are never popped.
            transaction.enterAnim = R.anim.fade_in_fast;
            transaction.exitAnim = R.anim.fade_out_fast;
            transaction.popEnterAnim = 0;
            transaction.popExitAnim = 0;
        }

        // Only the selected tab's fragment is created if missing, so tabs never visited have no
        // fragment. Existing unselected ones are hidden.
        for (int i = 0, size = TAB_TAGS.size(); i < size; i++) {
            String tag = TAB_TAGS.get(i);
            Fragment fragment = fm.findFragmentByTag(tag);
            FragmentManager owner = transaction.fragmentManager;
            if (i == index) {
                if (fragment == null) {
                    fragment = switch (i) {
                        case 0 -> new HomeFragment();
                        case 1 -> new ScheduleFragment();
                        case 2 -> new DashboardFragment();
                        default -> new ProfileFragment();
                    };
                    transaction.add(R.id.fragment_container, fragment, tag);
                }
                FragmentManager attached = fragment.fragmentManager;
                // A fragment owned by another manager is reported and the method returns before
                // commit, leaving currentTab unchanged.
                if (attached != null && attached != owner) {
                    FragmentErrors.report(fragment, "Cannot show Fragment attached to a different FragmentManager. Fragment ");
                    return;
                }
                // 5：显示
                transaction.addOp(new FragmentOp(5, fragment));
                // The shown fragment may reach RESUMED.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else if (fragment != null) {
                FragmentManager attached = fragment.fragmentManager;
                if (attached != null && attached != owner) {
                    FragmentErrors.report(fragment, "Cannot hide Fragment attached to a different FragmentManager. Fragment ");
                    return;
                }
                // 4：隐藏
                transaction.addOp(new FragmentOp(4, fragment));
                // Hidden fragments are capped at STARTED, so only the visible tab is resumed.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        transaction.commitInternal(false);
        // Set only after a successful commit, which the early-return checks above depend on.
        currentTab = index;

        // 埋点
        Bundle params = new Bundle();
        params.putString("screen_name", TAB_TITLES.get(index));
        params.putString("screen_class", TAB_TAGS.get(index));
        AnalyticsCore core = analytics.core;
        core.execute(new EventTask(core, null, "screen_view", params, false));
    }

    private static final int DEFAULT_TAB = 0;
}
