/*
 * Is one callable object with two behaviours, chosen by kind. Kind 0 turns each ImportState into
 * view changes: controls are disabled while importing, the progress bar is shown or hidden, the
 * status line is set, and on success the screen closes with RESULT_OK. Any other kind passes a
 * Throwable to the receiver's handleError.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalor.app.ImportExamActivity;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// 将导入状态渲染到界面：进行中时禁用按钮与标题输入并显示进度条与文案，失败时显示原因并以吐司提示，成功时吐司提示题数并回传成功；另一分支把异常转交给接收方
public final class ImportStateRenderer extends ReferenceBase implements Function1 {
    /**
     * Selects the branch: 0 renders an ImportState onto the ImportExamActivity receiver; any other
     * value passes the argument to the receiver's handleError as a Throwable.
     */
    public final int kind;

    /**
     * The first seven arguments go unchanged to ReferenceBase, which keeps receiver. invoke casts
     * that receiver to the activity or to ErrorHandler, depending on kind.
     */
    public ImportStateRenderer(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, ownerClass, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        // Each kind expects its own argument type, so a wrong pairing of kind and argument fails
        // with a ClassCastException.
        switch (this.kind) {
            case 0: {
                ImportState state = (ImportState) p;
                // Fails with a NullPointerException on a null state before any view is changed.
                state.getClass();
                ImportExamActivity activity = (ImportExamActivity) this.receiver;
                boolean importing = state instanceof ImportProgress;
                // Every view change below is made again on each state, so the screen shows the
                // last state it was given.
                View fallback = activity.pickButton;
                // Each view field is read fresh and checked; a field not yet set fails through
                // Intrinsics.throwUninitializedPropertyAccessException with the field's name.
                if (fallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pickButton");
                    throw null;
                }
                // The pick button, title input and every subject chip are disabled only while
                // importing, so a failed import leaves them enabled for a retry.
                fallback.setEnabled(!importing);
                View view = activity.pickButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pickButton");
                    throw null;
                }
                // Besides being disabled, the button is dimmed to 0.62 opacity while importing, as
                // a visible sign that it is locked.
                view.setAlpha(importing ? 0.62f : 1.0f);
                TextView view2 = activity.pickButton;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pickButton");
                    throw null;
                }
                // The button's label also changes, so its text says whether an import is running.
                view2.setText(importing ? "正在导入…" : "选择文件并导入");
                View view3 = activity.titleInput;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleInput");
                    throw null;
                }
                view3.setEnabled(!importing);
                // Every chip in subjectChips is switched, however many subjects the map holds.
                Iterator<TextView> it = activity.subjectChips.values().iterator();
                while (it.hasNext()) {
                    it.next().setEnabled(!importing);
                }
                View view4 = activity.progressBar;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the progress bar takes no space when
                // not importing.
                view4.setVisibility(importing ? 0 : 8);
                // Idle and in-progress states return here, so only the failed and succeeded states
                // reach the code below.
                if (state.equals(ImportIdle.INSTANCE)) {
                    // ImportIdle is a singleton, so equals compares it against INSTANCE.
                    TextView statusView = activity.statusText;
                    if (statusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusText");
                        throw null;
                    }
                    statusView.setText("选择文件后将在本机解析，导入期间请保持此页面打开。");
                    // Every branch returns Unit.INSTANCE, as Function1 requires a value.
                    return Unit.INSTANCE;
                }
                if (importing) {
                    TextView statusView = activity.statusText;
                    if (statusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusText");
                        throw null;
                    }
                    // For example, ImportProgress("math.pdf") shows 正在解析「math.pdf」，请稍候….
                    statusView.setText("正在解析「" + ((ImportProgress) state).title + "」，请稍候…");
                    return Unit.INSTANCE;
                }
                if (!(state instanceof ImportFailed)) {
                    if (!(state instanceof ImportSucceeded)) {
                        // Any other ImportState subtype throws, so a new subtype needs its own
                        // branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    // Toast length 1 is LENGTH_LONG. setResult(-1) is RESULT_OK, and finish closes
                    // the screen, so success writes no status text.
                    Toast.makeText(activity, "导入成功，共拆出 " + ((ImportSucceeded) state).count + " 道题", Toast.LENGTH_LONG).show();
                    // The caller gets RESULT_OK only on this path; when the user leaves by Back
                    // the screen's result is left as set elsewhere.
                    activity.setResult(-1);
                    activity.finish();
                    return Unit.INSTANCE;
                }
                // The failure message is shown twice: it stays on the status line after the toast
                // has gone.
                String str = ((ImportFailed) state).message;
                TextView statusView = activity.statusText;
                if (statusView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                statusView.setText("导入失败：".concat(str));
                Toast.makeText(activity, "导入失败：".concat(str), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            default: {
                // A non-Throwable argument throws a ClassCastException here, before handleError is
                // reached.
                Throwable error = (Throwable) p;
                ((ErrorHandler) this.receiver).handleError(error);
                return Unit.INSTANCE;
            }
        }
    }
}
