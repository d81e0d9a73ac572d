/*
 * Handles a dialog button press by switching on action, casting target and payload to types that
 * depend on it. Action 0 deletes an exam by id from stored preferences and closes the exam screen,
 * 1 opens a graduate-school link, 2 saves a break length from a NumberPicker, and 3 starts an
 * update download. Any other value passes a picker value to an AnniversaryCallback. The dialog and
 * which arguments are not read.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortalor.app.ExamDetailActivity;
import com.tortalor.app.JobsActivity;
import com.tortalor.app.PomodoroActivity;
import com.tortalor.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Object the chosen branch acts on; its type depends on action, and a mismatch fails with
     * ClassCastException at the cast in onClick.
     */
    public final Object target;
    public final int action;
    /**
     * Branch input: an exam id, a GradSchool, a NumberPicker or a download URL.
     */
    public final Object payload;

    public DialogClickListener(Object target, int action, Object payload)
    {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        int action = this.action;
        if (action != 0)
        {
            if (action == 1)
            {
                JobsActivity jobsActivity = (JobsActivity)this.target;
                GradSchool item = (GradSchool) this.payload;
                Object result;
                // Any Throwable from parsing the URL or starting the VIEW intent, such as no app
                // being able to handle it, is captured as a Kotlin Result failure instead of
                // propagating.
                try {
                    JobsActivity activity = jobsActivity;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.gradSchoolUrl));
                    activity.startActivity(intent);
                    Object done = Unit.INSTANCE;
                    result = done;
                } catch (Throwable t) {
                    result = ResultKt.createFailure(t);
                }
                // A non-null throwable means the link could not be opened, and the user gets a
                // short toast instead.
                Throwable error = FailureUnwrapper.extractThrowable(result);
                if (error != null) {
                    JobsActivity activity = jobsActivity;
                    Toast.makeText(activity, "暂时无法打开该入口", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (action == 2)
            {
                ProfileFragment fragment = (ProfileFragment)this.target;
                NumberPicker picker = (NumberPicker) this.payload;
                StudyRecordStore store = fragment.store;
                if (store == null)
                {
                    // Kotlin lateinit check: the helper always throws, so throw null is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                int v = picker.getValue();
                // Keeps the stored break within 1..30 minutes; a picker value of 45 is saved as
                // 30, and 0 is saved as 1.
                int clipped = RangesKt.coerceIn(v, 1, 30);
                store.prefs.edit().putInt("break_minutes", clipped).apply();
                // The visible break row is refreshed only when the fragment's view and the row
                // both exist; otherwise only the preference changes.
                View root = fragment.rootView;
                if (root != null)
                {
                    View rowView = root.findViewById(R.id.row_break);
                    if (rowView != null)
                    {
                        TextView valueText = rowView.findViewById(R.id.tv_value);
                        StudyRecordStore store2 = fragment.store;
                        if (store2 == null)
                        {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        int minutes = store2.getBreakMinutes();
                        valueText.setText(minutes + " 分钟");
                    }
                }
                return;
            }
            if (action == 3)
            {
                TypedArrayWrapper updater = (TypedArrayWrapper)this.target;
                String url = (String) this.payload;
                FirebaseAnalytics analytics = (FirebaseAnalytics)updater.analytics;
                AppUtils2.logEvent(analytics, "update_download_start");
                Context context = (Context)updater.context;
                String downloads = Environment.DIRECTORY_DOWNLOADS;
                File externalDownloadDir = context.getExternalFilesDir(downloads);
                File stale = new File(externalDownloadDir, "update.apk");
                // Clears any earlier update.apk in the app's external Downloads folder before the
                // new download targets that same path.
                stale.delete();
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                DownloadManager.Request titled = request.setTitle("正在下载更新");
                String subdir = Environment.DIRECTORY_DOWNLOADS;
                DownloadManager.Request dest = titled.setDestinationInExternalFilesDir(context, subdir, "update.apk");
                // Visibility 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
                // which keeps the notification shown after the download finishes.
                dest.setNotificationVisibility(1);
                Object service = context.getSystemService("download");
                // Null check: fails with NullPointerException if no download service is returned.
                service.getClass();
                DownloadManager manager = (DownloadManager)service;
                long id = manager.enqueue(request);
                updater.showMessage("开始下载…");
                DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(id, updater);
                IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not
                // reach this receiver.
                context.registerReceiver(receiver, filter, 4);
                return;
            }
            AnniversaryCallback callback = (AnniversaryCallback)this.target;
            NumberPicker picker = (NumberPicker) this.payload;
            int[] options = PomodoroActivity.durationOptions;
            // Passes the picker's current value unchanged to onSelected.
            callback.onSelected(picker.getValue());
        }
        else {
            ExamDetailActivity examActivity = (ExamDetailActivity)this.target;
            String examId = (String) this.payload;
            Context activity = examActivity;
            int mode = 0;
            PreferenceStore prefs = new PreferenceStore(activity, mode);
            boolean removed = false;
            Object lock = PreferenceStore.LOCK;
            // Reading, filtering and saving the exams list all happen under PreferenceStore.LOCK,
            // so another writer holding the same lock cannot change the list between the read and
            // the save.
            synchronized (lock) {
                String allText = prefs.prefs.getString("exams", null);
                // A missing "exams" string is treated as an empty list, which leaves nothing to
                // remove.
                List list2 = allText == null
                            ? CollectionsKt.emptyList()
                            : AppUtils2.parseExams(allText, true);
                List items = list2;
                ArrayList filtered = new ArrayList();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // Every item whose id equals examId is dropped, so if the id appears more than
                    // once, all of those entries go.
                    boolean hasMatch = ((ExamItem) item).id.equals(examId);
                    if (!hasMatch) {
                        filtered.add(item);
                    }
                }
                int before = items.size();
                int after = filtered.size();
                // A change in size is how a match is detected; with no match nothing is saved, the
                // AppUtils2 cache is left alone, and removed stays false.
                if (before != after) {
                    prefs.saveExams(filtered);
                    AppUtils2.cachedExams = null;
                    removed = true;
                } else {
                    removed = false;
                }
            }
            String toastText;
            if (removed) {
                toastText = "试卷已删除";
            } else {
                toastText = "试卷已不存在";
            }
            Context activity2 = examActivity;
            Toast.makeText(activity2, toastText, Toast.LENGTH_SHORT).show();
            // Only an actual removal sets RESULT_OK (-1) and finishes the screen; an exam that is
            // already gone just shows the toast.
            if (removed)
            {
                Activity activity3 = examActivity;
                activity3.setResult(-1);
                examActivity.finish();
            }
        }
    }
}
