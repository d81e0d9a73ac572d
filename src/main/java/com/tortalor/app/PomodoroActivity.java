/*
 * Runs a focus/break countdown screen whose fields hold the phase, the durations and the timer
 * state, and every view refresh reads them through updateDisplay, updateStartButton and
 * updateDurationChips. While RUNNING, time is kept as a deadline on the elapsedRealtime clock and
 * getRemainingMillis derives the time left from it; in other states remainMillis is the
 * authoritative value. onCreate restores state from the first source that has one: the instance
 * Bundle, then the launching Intent's extras, then the session preferences, and otherwise it
 * resets to defaults. startTimer hands the same values to PomodoroService and starts the local
 * countdown, and finishPhase switches between focus and break.
 */
package com.tortalor.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalor.app.widget.PomodoroCircleView;

import java.util.Locale;

import unnamed.AlertBuilder;
import unnamed.AlertParams;
import unnamed.ActivityCallbacks;
import kotlin.ranges.RangesKt;
import unnamed.DeferredTask;
import unnamed.ExitDialogClickListener;
import unnamed.HostActivity;
import unnamed.UserPreferences;
import unnamed.InsetsPaddingListener;
import kotlin.Lazy;
import unnamed.PlanClickListener;
import unnamed.PomodoroClickListener;
import unnamed.PomodoroCountDown;
import unnamed.PrefsSupplier;
import unnamed.ResultLauncher;
import unnamed.StudyRecordStore;
import unnamed.BackPressCallback;
import unnamed.TimerState;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import unnamed.ResultContract;

public final class PomodoroActivity extends HostActivity {

    /**
     * Preset focus lengths in minutes, paired by index with durationBtns, and updateDurationChips
     * relies on that order. A focusMinutes value not in this list, such as 20, highlights the
     * custom chip instead.
     */
    public static final int[] durationOptions = {15, 25, 30, 45, 60};

    public TextView tvTime;
    public TextView tvLabel;
    public TextView tvSessionCount;
    public TextView tvTodayMinutes;
    public Button btnStart;
    public ImageButton btnReset;
    public PomodoroCircleView circleView;

    public TextView[] durationBtns;
    public TextView durCustomBtn;

    /**
     * The deadline field is live only in RUNNING. In IDLE and PAUSED, the time left lives in
     * remainMillis.
     */
    public TimerState timerState = TimerState.IDLE;
    public boolean isFocus = true;
    public int focusMinutes = 25;
    public int breakMinutes = 5;
    /**
     * Length of the current phase, which drives the ring progress together with remainMillis. The
     * default matches the 25-minute focusMinutes: 25*60*1000 = 1,500,000 ms.
     */
    public long totalMillis = 25 * 60 * 1000L;
    public long remainMillis = 25 * 60 * 1000L;
    /**
     * Phase end on the elapsedRealtime clock, or 0 when unset. That clock restarts at boot, so the
     * value is meaningful only within one boot, and saveSession also writes a wall-clock
     * end_wall_time for restores from disk.
     */
    public long deadline;
    public CountDownTimer timer;
    /**
     * Focus phases finished today. finishPhase increments it, and reloadSessionCount overwrites it
     * with the stored value.
     */
    public int sessionsCompleted;
    public boolean dndEnabled;
    public boolean alarmEnabled;
    public boolean pendingPermissionStart;
    public StudyRecordStore store;

    /**
     * Created on the first getSessionPrefs call. Every session read and write goes through it.
     */
    public final Lazy preferences = LazyKt.lazy(new PrefsSupplier(this, 1));

    /** 注册一个 Activity 结果合同并在返回时执行回调。 */
    public final ResultLauncher activityLauncher = activityResultRegistry.register(
            "activity_rq#" + nextLocalRequestCode.getAndIncrement(),
            this,
            new ResultContract(3),
            new ActivityCallbacks(5, this));

    /** 从意图中恢复正在进行的专注数据。 */
    public final boolean restoreFromIntent(Intent intent) {
        // The remain_millis extra marks an intent that carries a running session. Without it,
        // nothing changes and false is returned.
        if (!intent.hasExtra("remain_millis")) {
            return false;
        }
        long remain = intent.getLongExtra("remain_millis", 0);
        // total defaults to remain, so an intent with only remain_millis = 600,000 gives total
        // 600,000 and zero progress.
        long total = intent.getLongExtra("total_millis", remain);
        // Non-positive values are rejected before any field is written, so a failed restore leaves
        // the current state intact.
        if (remain <= 0 || total <= 0) {
            return false;
        }
        // The fallback focus length is the stored custom value, or else 25. The result is clamped
        // to 1..180, so an extra of 0 becomes 1 and 500 becomes 180.
        Integer recommended = store.getCustomFocusMinutes();
        focusMinutes = RangesKt.coerceIn(intent.getIntExtra(
                "focus_minutes", recommended != null ? recommended : 25), 1, 180);
        isFocus = intent.getBooleanExtra("is_focus", true);
        totalMillis = total;
        // remain is capped at total so the progress never goes negative.
        remainMillis = Math.min(remain, total);
        int count = intent.getIntExtra("sessions_completed", store.getTodaySessionCount());
        // A negative extra becomes 0, and a missing extra falls back to today's stored count.
        sessionsCompleted = count >= 0 ? count : 0;
        // The restored session counts as already running: the deadline is rebuilt from now, and
        // saveSession persists it. The caller then only refreshes the views and calls
        // startCountDown.
        timerState = TimerState.RUNNING;
        deadline = SystemClock.elapsedRealtime() + remainMillis;
        saveSession();
        return true;
    }

    /** 按给定分钟数重置计时器状态。 */
    public final void resetWithFocusMinutes(int minutes) {
        // The old CountDownTimer is cancelled so none stays active after the reset.
        if (timer != null) {
            timer.cancel();
        }
        timerState = TimerState.IDLE;
        focusMinutes = RangesKt.coerceIn(minutes, 1, 180);
        // 25 minutes gives 1,500,000 ms, and the 180-minute maximum gives 10,800,000 ms.
        totalMillis = (long) focusMinutes * 60 * 1000L;
        remainMillis = totalMillis;
        deadline = 0L;
        isFocus = true;
        // Any persisted session is discarded, so a later onCreate without a Bundle or intent falls
        // through to defaults.
        clearSavedSession();
        updateDurationChips();
        updateStartButton();
        updateDisplay();
    }

    /** 开始计时并启动前台服务。 */
    public final void startTimer() {
        // A second start while running is ignored, so the service gets no duplicate start.
        if (timerState == TimerState.RUNNING) {
            return;
        }
        // A phase whose time ran out to 0 starts again from its full length.
        if (remainMillis <= 0) {
            remainMillis = totalMillis;
        }
        timerState = TimerState.RUNNING;
        // The deadline must be set before saveSession, which derives the saved remainder from it
        // once the state is RUNNING.
        deadline = SystemClock.elapsedRealtime() + remainMillis;
        updateStartButton();
        updateDisplay();
        // The extras use the same keys that restoreFromIntent reads.
        Intent intent = new Intent(this, PomodoroService.class);
        intent.setAction("action_start");
        intent.putExtra("remain_millis", remainMillis);
        intent.putExtra("total_millis", totalMillis);
        intent.putExtra("is_focus", isFocus);
        intent.putExtra("dnd_enabled", dndEnabled);
        intent.putExtra("alarm_enabled", alarmEnabled);
        intent.putExtra("focus_minutes", focusMinutes);
        intent.putExtra("sessions_completed", sessionsCompleted);
        startForegroundService(intent);
        saveSession();
        startCountDown();
    }

    /** 安排或恢复番茄阶段的倒计时。 */
    public final void startCountDown() {
        // Cancelling first keeps repeated calls from stacking two timers.
        if (timer != null) {
            timer.cancel();
        }
        // The remainder is re-derived from the deadline, so a restart after time away uses the
        // real time left. If it has already run out, the phase finishes at once instead of
        // starting a zero-length timer.
        remainMillis = getRemainingMillis();
        if (remainMillis <= 0) {
            finishPhase();
            return;
        }
        timer = new PomodoroCountDown(this, remainMillis).start();
    }

    /** 把开始按钮的文字改成与当前计时状态匹配。 */
    public final void updateStartButton() {
        String text;
        // The default branch only guards against an enum value that no case handles.
        switch (timerState) {
            case IDLE -> text = "开始";
            case RUNNING -> text = "暂停";
            case PAUSED -> text = "继续";
            default -> throw new NoWhenBranchMatchedException();
        }
        btnStart.setText(text);
    }

    /** 更新圆环进度、剩余时间和阶段标签样式。 */
    public final void updateDisplay() {
        // Seconds round up, so 00:00 appears only at zero. For example, 59,001 ms becomes 60 s and
        // shows 01:00, and 1 ms shows 00:01.
        int sec = (int) ((remainMillis + 999) / 1000);
        int min = sec / 60;
        sec %= 60;
        tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
        tvLabel.setText(isFocus ? "专注模式" : "休息一下");
        tvLabel.setTextColor(isFocus ? 0xFF222222 : 0xFF4CAF50);
        // Progress is the elapsed fraction: with total 1,500,000 and remain 375,000, it is 0.75.
        // The totalMillis check avoids dividing by zero.
        float progress = totalMillis > 0 ? (1f - (float) remainMillis / totalMillis) : 0f;
        float clamped = RangesKt.coerceIn(progress, 0.0f, 1.0f);
        circleView.progress = RangesKt.coerceIn(clamped, 0.0f, 1.0f);
        Paint progressPaint = circleView.progressPaint;
        progressPaint.setColor(Color.parseColor(isFocus ? "#FF6B6B" : "#4CAF50"));
        // The dot copies the progress colour, so both change together with the phase.
        circleView.dotPaint.setColor(progressPaint.getColor());
        circleView.invalidate();
    }

    /** 加载今日番茄次数和分钟数统计。 */
    public final void updateStats() {
        // The session count comes from the in-memory field, while the minutes are read from store
        // on each call.
        tvSessionCount.setText("今日番茄：" + sessionsCompleted + "个");
        tvTodayMinutes.setText("今日专注：" + store.getTodayMinutes() + "分钟");
    }

    /** 加载保存的专注状态并绑定标签切换与导航。 */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomodoro);

        // store must exist before the restore branches below, which read the break length, the
        // custom focus length and today's count from it.
        store = new StudyRecordStore(this, 0);
        sessionsCompleted = store.getTodaySessionCount();
        dndEnabled = store.prefs.getBoolean("dnd_enabled", false);
        alarmEnabled = store.prefs.getBoolean("alarm_enabled", false);
        breakMinutes = store.getBreakMinutes();

        circleView = findViewById(R.id.circle_view);
        tvTime = findViewById(R.id.tv_time);
        tvLabel = findViewById(R.id.tv_label);
        tvSessionCount = findViewById(R.id.tv_session_count);
        tvTodayMinutes = findViewById(R.id.tv_today_minutes);
        btnStart = findViewById(R.id.btn_start);
        btnReset = findViewById(R.id.btn_reset);
        durationBtns = new TextView[]{
                findViewById(R.id.dur_15),
                findViewById(R.id.dur_25),
                findViewById(R.id.dur_30),
                findViewById(R.id.dur_45),
                findViewById(R.id.dur_60),
        };
        durCustomBtn = findViewById(R.id.dur_custom);

        // The root's original top and bottom padding go to the insets listener, and insets are
        // requested again so the listener runs for the current window.
        View root = findViewById(R.id.pomodoro_root);
        UserPreferences.setInsetsListener(root, new InsetsPaddingListener(
                root.getPaddingTop(), root.getPaddingBottom()));
        root.requestApplyInsets();

        // Each chip gets the label and click handler for the preset at the same index.
        for (int i = 0; i < durationBtns.length; i++) {
            final int minutes = durationOptions[i];
            durationBtns[i].setText(String.valueOf(minutes));
            durationBtns[i].setOnClickListener(new PlanClickListener(minutes, 1, this));
        }
        durCustomBtn.setOnClickListener(new PomodoroClickListener(this, 0));

        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(new PomodoroClickListener(this, 1));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));

        btnStart.setOnClickListener(new PomodoroClickListener(this, 2));

        btnReset.setOnClickListener(new PomodoroClickListener(this, 3));

        // A Bundle from recreation takes priority over the intent and over stored preferences.
        // Each restore branch returns once it has restored a state.
        if (savedInstanceState != null) {
            focusMinutes = RangesKt.coerceIn(
                    savedInstanceState.getInt("state_focus_minutes", 25), 1, 180);
            breakMinutes = RangesKt.coerceIn(
                    savedInstanceState.getInt("state_break_minutes",
                            store.getBreakMinutes()), 1, 30);
            isFocus = savedInstanceState.getBoolean("state_is_focus", true);
            // The clamps keep the progress math sane: focus 1..180, break 1..30, total at least 1
            // ms, and remain within 0..total.
            totalMillis = Math.max(1L, savedInstanceState.getLong(
                    "state_total_millis", focusMinutes * 60 * 1000L));
            long savedRemain = savedInstanceState.getLong("state_remain_millis", totalMillis);
            remainMillis = Math.min(Math.max(savedRemain, 0L), totalMillis);
            // The state is stored by ordinal, and an out-of-range ordinal falls back to IDLE
            // instead of throwing.
            int iter = savedInstanceState.getInt("state_timer_state",
                    TimerState.IDLE.ordinal());
            timerState = iter >= 0 && iter < TimerState.ENTRIES.getSize()
                    ? (TimerState) TimerState.ENTRIES.get(iter) : TimerState.IDLE;
            deadline = savedInstanceState.getLong("state_deadline", 0L);
            pendingPermissionStart = savedInstanceState.getBoolean(
                    "state_pending_permission_start", false);
            // A running state saved without a deadline gets a new deadline from the saved
            // remainder.
            if (timerState == TimerState.RUNNING && deadline <= 0L) {
                deadline = SystemClock.elapsedRealtime() + remainMillis;
            }
            updateDurationChips();
            updateStartButton();
            updateDisplay();
            // Only a running timer needs a countdown. PAUSED and IDLE just show the saved
            // remainder.
            if (timerState == TimerState.RUNNING) {
                startCountDown();
            }
            reloadSessionCount();
            return;
        }

        if (restoreFromIntent(getIntent())) {
            updateDurationChips();
            updateStartButton();
            updateDisplay();
            startCountDown();
            reloadSessionCount();
            return;
        }

        // The stored session survives process death. saveSession sets has_session and
        // clearSavedSession removes it.
        if (getSessionPrefs().getBoolean("has_session", false)) {
            focusMinutes = RangesKt.coerceIn(
                    getSessionPrefs().getInt("focus_minutes", 25), 1, 180);
            breakMinutes = RangesKt.coerceIn(getSessionPrefs().getInt(
                            "break_minutes", store.getBreakMinutes()),
                    1, 30);
            isFocus = getSessionPrefs().getBoolean("is_focus", true);
            totalMillis = Math.max(1L, getSessionPrefs().getLong(
                    "total_millis", focusMinutes * 60 * 1000L));

            int saved = getSessionPrefs().getInt("timer_state",
                    TimerState.IDLE.ordinal());
            timerState = saved >= 0 && saved < TimerState.ENTRIES.getSize()
                    ? (TimerState) TimerState.ENTRIES.get(saved) : TimerState.IDLE;
            // A running session resumes from wall-clock time, using end minus now floored at 0.
            // For example, an end of 1,000,300,000 with now 1,000,000,000 gives 300,000 ms. A
            // paused session uses the stored remain_millis.
            remainMillis = timerState == TimerState.RUNNING
                    ? Math.max(0L, getSessionPrefs().getLong("end_wall_time", 0L)
                    - System.currentTimeMillis())
                    : getSessionPrefs().getLong("remain_millis", totalMillis);
            remainMillis = Math.min(remainMillis, totalMillis);

            // An expired or idle session is discarded, and control falls through to the default
            // reset below.
            if (remainMillis <= 0 || timerState == TimerState.IDLE) {
                clearSavedSession();
            } else {
                if (timerState == TimerState.RUNNING) {
                    deadline = SystemClock.elapsedRealtime() + remainMillis;
                }
                updateDurationChips();
                updateStartButton();
                updateDisplay();
                if (timerState == TimerState.RUNNING) {
                    startCountDown();
                }
                reloadSessionCount();
                return;
            }
        }

        // A fresh start uses the stored custom focus length, or else 25 minutes.
        var custom = store.getCustomFocusMinutes();
        resetWithFocusMinutes(custom != null ? custom : 25);
        reloadSessionCount();
    }

    @Override
    public final void onDestroy() {
        // Only the local countdown stops. The persisted session and the service are left
        // untouched.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent.
        setIntent(intent);
        // A new intent restores only when the timer is IDLE, so a running or paused timer is never
        // overwritten by extras.
        if (timerState == TimerState.IDLE && restoreFromIntent(intent)) {
            updateDurationChips();
            updateStartButton();
            updateDisplay();
            startCountDown();
        }
    }

    /** 重新读取最新的设置值并刷新统计。 */
    @Override
    public final void onResume() {
        super.onResume();
        // These settings are re-read on each resume. A new break length applies only at the next
        // switch in finishPhase, because the current totalMillis is not recomputed.
        dndEnabled = store.prefs.getBoolean("dnd_enabled", false);
        alarmEnabled = store.prefs.getBoolean("alarm_enabled", false);
        breakMinutes = store.getBreakMinutes();
        reloadSessionCount();
    }

    /** 把计时状态存起来用于 App 被回收时恢复。 */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // remainMillis is refreshed from the deadline first, so a running timer saves its current
        // remainder.
        remainMillis = getRemainingMillis();
        outState.putInt("state_timer_state", timerState.ordinal());
        outState.putBoolean("state_is_focus", isFocus);
        outState.putInt("state_focus_minutes", focusMinutes);
        outState.putInt("state_break_minutes", breakMinutes);
        outState.putLong("state_total_millis", totalMillis);
        outState.putLong("state_remain_millis", remainMillis);
        // The deadline is saved as is. It is relative to elapsedRealtime, which stays valid across
        // recreation within one boot.
        outState.putLong("state_deadline", deadline);
        outState.putBoolean("state_pending_permission_start", pendingPermissionStart);
        super.onSaveInstanceState(outState);
    }

    /** 把番茄会话保存到磁盘偏好设置里。 */
    @Override
    public final void onStop() {
        // Saving on every stop lets a process killed in the background be restored through the
        // has_session branch of onCreate.
        saveSession();
        super.onStop();
    }

    /** 清除偏好设置中保存的番茄会话。 */
    public final void clearSavedSession() {
        // Removes every key that saveSession writes. apply commits the edit asynchronously.
        getSessionPrefs().edit()
                .remove("has_session")
                .remove("timer_state")
                .remove("is_focus")
                .remove("focus_minutes")
                .remove("break_minutes")
                .remove("total_millis")
                .remove("remain_millis")
                .remove("end_wall_time")
                .apply();
    }

    /** 从专注切换到休息或从休息切换到下一轮专注。 */
    public final void finishPhase() {
        // Only a running phase can finish, so a repeat call after the switch does nothing.
        if (timerState != TimerState.RUNNING) {
            return;
        }
        // wasFocus is captured before isFocus flips, and it decides both the count and the next
        // phase.
        boolean wasFocus = isFocus;
        if (timer != null) {
            timer.cancel();
        }
        // The ended phase is drawn at 00:00 with a full ring before the next phase's values are
        // shown.
        timerState = TimerState.IDLE;
        deadline = 0L;
        remainMillis = 0L;
        updateDisplay();
        // Only a finish is sent to the service, and no new start, so the next phase waits in IDLE
        // for the user.
        Intent intent = new Intent(this, PomodoroService.class);
        intent.setAction("action_finish");
        startService(intent);

        if (wasFocus) {
            // Only focus phases count toward today's total.
            sessionsCompleted++;
        }
        // Focus switches to break using breakMinutes, and break switches to focus using
        // focusMinutes. For example, a 5-minute break gives 300,000 ms.
        if (wasFocus) {
            isFocus = false;
            totalMillis = (long) breakMinutes * 60 * 1000L;
            remainMillis = totalMillis;
            updateStartButton();
            updateDisplay();
        } else {
            isFocus = true;
            totalMillis = (long) focusMinutes * 60 * 1000L;
            remainMillis = totalMillis;
            updateStartButton();
            updateDisplay();
        }

        // The next phase is IDLE, and saveSession never keeps an idle session, so the stored one
        // is removed.
        clearSavedSession();
        updateStats();
        // A DeferredTask is posted through the count view to run after 300 ms.
        tvSessionCount.postDelayed(new DeferredTask(7, this), 300);
    }

    /** 返回从运行中的截止时间推算出的剩余毫秒数。 */
    public final long getRemainingMillis() {
        // While running, the time left is the deadline minus now, floored at 0. For example, a
        // deadline of 5,000,000 with now 4,700,000 gives 300,000. Otherwise it is the stored
        // remainMillis, never negative.
        if (timerState == TimerState.RUNNING) {
            long left = deadline - SystemClock.elapsedRealtime();
            return left < 0 ? 0 : left;
        }
        return remainMillis < 0 ? 0 : remainMillis;
    }

    /** 取出保存番茄会话的偏好设置文件。 */
    public final SharedPreferences getSessionPrefs() {
        return (SharedPreferences) preferences.getValue();
    }

    /** 弹出确认框，确认用户是否放弃当前正在进行的专注。 */
    public final void confirmExit() {
        // With nothing running there is nothing to confirm, so the activity just finishes.
        if (timerState != TimerState.RUNNING) {
            finish();
            return;
        }
        String phase = isFocus ? "专注" : "休息";
        AlertBuilder b = new AlertBuilder(this);
        AlertParams params = (AlertParams) b.params;
        params.title = phase + "仍在继续";
        params.message = "离开页面后可在通知栏查看进度，也可以现在结束本轮。";
        // The three buttons offer continuing in the background, ending this phase and cancelling.
        // The first two use separate ExitDialogClickListener instances, 0 and 1.
        b.setPositiveButton("后台继续", new ExitDialogClickListener(this, 0));
        params.neutralButtonText = "结束" + phase;
        params.neutralButtonListener = new ExitDialogClickListener(this, 1);
        b.setNegativeButton("取消", null);
        b.show();
    }

    /** 把自动保存的剩余时间和模式存到偏好设置里，以便恢复会话。 */
    public final void saveSession() {
        // An idle timer is never persisted, and saving one clears any earlier session instead.
        if (timerState == TimerState.IDLE) {
            clearSavedSession();
            return;
        }
        // Both values are stored: onCreate uses the wall-clock end_wall_time for a running
        // session, so time spent while the process was gone is counted, and remain_millis for a
        // paused one.
        long remain = getRemainingMillis();
        getSessionPrefs().edit()
                .putBoolean("has_session", true)
                .putInt("timer_state", timerState.ordinal())
                .putBoolean("is_focus", isFocus)
                .putInt("focus_minutes", focusMinutes)
                .putInt("break_minutes", breakMinutes)
                .putLong("total_millis", totalMillis)
                .putLong("remain_millis", remain)
                .putLong("end_wall_time", System.currentTimeMillis() + remain)
                .apply();
    }

    /** 从存储重新加载今日番茄数并刷新统计。 */
    public final void reloadSessionCount() {
        // Overwrites the locally incremented count with the stored value.
        sessionsCompleted = store.getTodaySessionCount();
        updateStats();
    }

    /** 根据当前专注分钟数高亮对应的时长标签。 */
    public final void updateDurationChips() {
        // -1 means focusMinutes matches no preset.
        int selectedIndex = -1;
        for (int i = 0; i < durationOptions.length; i++) {
            if (focusMinutes == durationOptions[i]) {
                selectedIndex = i;
                break;
            }
        }
        int i = 0;
        for (TextView btn : durationBtns) {
            if (i == selectedIndex) {
                btn.setTextColor(getColor(R.color.chip_selected_text));
                btn.setBackgroundResource(R.drawable.bg_filter_chip_selected);
            } else {
                btn.setTextColor(getColor(R.color.text_hint));
                btn.setBackgroundResource(R.drawable.bg_glass_button);
            }
            // The tint is cleared so the background drawable keeps its own colours.
            btn.setBackgroundTintList(null);
            i++;
        }
        // The custom chip mirrors the presets. It is neutral when a preset matches, and otherwise
        // it is selected and shows the minutes, for example 20分.
        if (selectedIndex >= 0) {
            durCustomBtn.setText("自定义");
            durCustomBtn.setTextColor(getColor(R.color.text_hint));
            durCustomBtn.setBackgroundResource(R.drawable.bg_glass_button);
        } else {
            durCustomBtn.setText(focusMinutes + "分");
            durCustomBtn.setTextColor(getColor(R.color.chip_selected_text));
            durCustomBtn.setBackgroundResource(R.drawable.bg_filter_chip_selected);
        }
        durCustomBtn.setBackgroundTintList(null);
    }

}
