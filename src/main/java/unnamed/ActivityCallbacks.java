/*
 * Routes several Android callbacks through one object: `kind` picks the behaviour, and `target` is
 * cast to whatever that kind needs. `onResult` handles activity results in three ways. Kind 1
 * saves a pending anniversary on a HomeFragment. Kind 2 checks a picked document and starts an
 * exam import on ImportExamActivity's view model. Any other kind finishes a Pomodoro permission
 * request. `convert` builds a HeartBeatController from a component container, and `onApplyInsets`
 * applies window insets either as view padding or to an InsetsTracker.
 */
package unnamed;

import android.content.Intent;
import kotlin.text.StringsKt;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.tortalor.app.ImportExamActivity;
import com.tortalor.app.PomodoroActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbacks implements ComponentFactory, ResultCallback {
    /**
     * Chooses the branch in onResult and onApplyInsets; convert never reads it.
     */
    public final int kind;
    /**
     * Its runtime type must match `kind`, or the cast throws ClassCastException. It is a
     * HomeFragment for 1, an ImportExamActivity for 2 and a Rect for inset kind 6. It is a
     * QualifiedKey in convert. Otherwise it is a PomodoroActivity or an InsetsTracker.
     */
    public final Object target;

    public ActivityCallbacks(int i, Object o) {
        kind = i;
        target = o;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(Object value) {
        final int kind = this.kind;
        switch (kind) {
            case 1 -> {
                var f = (HomeFragment) target;
                Uri uri = (Uri) value;
                // A null uri still saves the anniversary, with null in place of the uri string.
                if (uri != null) {
                    // Persisting the read permission keeps the saved uri readable after the app restarts.
                    f.requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Title and date are read from the fragment's pending fields, so they must be
                    // set before this result is delivered.
                    String text = f.pendingAnniversaryTitle;
                    f.saveAnniversary(f.pendingAnniversaryDate, text, uri.toString());
                } else {
                    String text = f.pendingAnniversaryTitle;
                    f.saveAnniversary(f.pendingAnniversaryDate, text, null);
                }
            }
            case 2 -> {
                var f = (ImportExamActivity) target;
                Uri uri = (Uri) value;
                // A null uri ends the call with no message and no state change.
                if (uri == null) {
                    return;
                }
                ImportExamViewModel viewModel = f.viewModel;
                if (viewModel == null) {
                    // viewModel is a late-initialised property; if it is still unset, the Kotlin
                    // runtime throws here and the `throw null` is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                androidx.lifecycle.MutableLiveData uiState = viewModel.importState;
                Object current = uiState.getValue();
                // The import is skipped while an ImportProgress is showing.
                if (current instanceof ImportProgress) {
                    return;
                }
                // The name falls back to the uri's last path segment, then to the literal "file",
                // and is replaced below by the provider's display name when one is available.
                String fileName = uri.getLastPathSegment();
                if (fileName == null) {
                    fileName = "file";
                }
                try {
                    Cursor query = f.getContentResolver().query(uri, null, null, null, null);
                    if (query != null) {
                        try {
                            int columnIndex = query.getColumnIndex("_display_name");
                            if (columnIndex >= 0 && query.moveToFirst()) {
                                String string = query.getString(columnIndex);
                                if (string != null) {
                                    fileName = string;
                                }
                            }
                        } catch (Throwable error) {
                            // A failure while reading is rethrown after the cursor helper runs;
                            // the outer catch then drops it, and the fallback name stays.
                            try {
                                throw error;
                            } catch (Throwable rethrown) {
                                WindowSetup.closeSuppressed(query, error);
                                throw rethrown;
                            }
                        }
                        query.close();
                    }
                } catch (Exception unused) {
                    // the file name falls back to the last path segment
                }
                // Lowercasing with Locale.ROOT keeps the extension test independent of the device
                // language; Turkish rules, for instance, would change how "I" is lowercased.
                Locale locale = Locale.ROOT;
                locale.getClass();
                String lowerCase = fileName.toLowerCase(locale);
                lowerCase.getClass();
                String type = f.getContentResolver().getType(uri);
                if (type == null) {
                    type = "";
                }
                // Either the extension or the MIME type is enough. For example, "Notes.PDF"
                // lowercases to "notes.pdf" and counts as a PDF even when the provider reports no
                // type. The "wordprocessingml" check is case-sensitive.
                boolean isPdf = lowerCase.endsWith(".pdf") || type.equals("application/pdf");
                boolean isDocx = lowerCase.endsWith(".docx") || StringsKt.contains(type, "wordprocessingml", false);
                // Files that match neither check get a long toast and no import.
                if (!isPdf && !isDocx) {
                    Toast.makeText(f, "只支持 .docx 和 .pdf 文件", Toast.LENGTH_LONG).show();
                    return;
                }
                EditText editText = f.titleInput;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleInput");
                    throw null;
                }
                // Blank input is replaced by the file name minus its last extension. For example,
                // "exam.v2.docx" gives "exam.v2". ".pdf" or an empty name gives "", which falls
                // back to the fixed default title.
                String trim = StringsKt.trim(editText.getText().toString()).toString();
                if (StringsKt.isBlank(trim)) {
                    int lastIndexOf = fileName.lastIndexOf(".", fileName.length() - 1);
                    if (lastIndexOf == -1) {
                        trim = fileName;
                    } else {
                        trim = fileName.substring(0, lastIndexOf);
                    }
                    if (StringsKt.isBlank(trim)) {
                        trim = "导入的真题";
                    }
                }
                ImportExamViewModel viewModel2 = f.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // isPdf false means the file matched as docx, since at least one flag is true
                // here.
                ImportRequest request = new ImportRequest(uri, fileName, isPdf, trim, f.selectedSubject);
                androidx.lifecycle.MutableLiveData importState = viewModel2.importState;
                Object currentImport = importState.getValue();
                // The progress state is checked again and set before the task is queued. This way,
                // a second pick arriving during an import is rejected by the earlier check.
                if (!(currentImport instanceof ImportProgress)) {
                    importState.setValue(new ImportProgress(fileName));
                    viewModel2.executor.execute(new ExamImportTask(viewModel2, 7, request));
                }
            }
            default -> {
                var f = (PomodoroActivity) target;
                Boolean isGranted = (Boolean) value;
                // The flag is cleared before the timer starts, so a repeated result cannot start
                // it twice. A denied permission only adds a toast; the timer starts either way.
                if (f.pendingPermissionStart) {
                    f.pendingPermissionStart = false;
                    if (!isGranted) {
                        Toast.makeText(f, "专注已开始，可在系统设置中开启倒计时通知", Toast.LENGTH_SHORT).show();
                    }
                    f.startTimer();
                }
            }
        }
    }

    @Override // unnamed.ComponentFactory
    public Object convert(ComponentContainer container) {
        // The target is used as the qualifier that selects which Executor the container supplies.
        QualifiedKey executorKey = (QualifiedKey) this.target;
        // Dependencies come from the container: the Context, the AppHandle's key, a qualified
        // provider for HeartBeatConsumer, a provider for UserAgentPublisher and the qualified
        // Executor.
        return new HeartBeatController((Context) container.get(Context.class),
                ((AppHandle) container.get(AppHandle.class)).getKey(),
                container.getQualifiedProvider(QualifiedKey.of(HeartBeatConsumer.class)),
                container.getProvider(UserAgentPublisher.class),
                (Executor) container.getQualified(executorKey));
    }

    // androidx OnApplyWindowInsetsListener body; InsetsListener is the listener MainActivity uses.
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        // Kind 6 treats target as a fixed base padding Rect; any other kind treats it as an
        // InsetsTracker.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6 -> {
                Rect rect = (Rect) target;
                view.getClass();
                // The OR of these masks is 655. Padding is always recomputed from the Rect base
                // rather than the view's current padding, so repeated dispatches do not stack. For
                // example, a base left of 16 plus an inset left of 24 gives 40.
                Insets padding = insets.getInsets(7 | 15 | 640);
                padding.getClass();
                view.setPadding(rect.left + padding.left, rect.top + padding.top, rect.right + padding.right, rect.bottom + padding.bottom);
                // The same insets object is returned, so the insets are passed on unconsumed.
                return insets;
            }
            default -> {
                InsetsTracker tracker = (InsetsTracker) target;
                ArrayList entries = tracker.entries;
                // Padding uses the currently visible insets, while margins use the insets ignoring
                // visibility; each takes the per-side maximum of the two masks.
                Insets insetsForPadding = Insets.max(insets.getInsets(519), insets.getInsets(64));
                Insets insetsForMargins = Insets.max(insets.getInsetsIgnoringVisibility(519), insets.getInsetsIgnoringVisibility(64));
                // The tracker is updated and its entries walked from last to first only when
                // either value changed, so identical dispatches do no work.
                if (!insetsForPadding.equals(tracker.paddingInsets) || !insetsForMargins.equals(tracker.marginInsets)) {
                    tracker.paddingInsets = insetsForPadding;
                    tracker.marginInsets = insetsForMargins;
                    for (int size = entries.size() - 1; size >= 0; size--) {
                        ArrayList items = ((InsetsEntry) entries.get(size)).items;
                        int size2 = items.size() - 1;
                        if (size2 >= 0) {
                            throw ExceptionUtils.elementError(items, size2);
                        }
                    }
                }
                return insets;
            }
        }
    }
}
