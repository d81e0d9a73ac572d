/*
 * Keeps the import screen's state and worker thread. Work runs on the single-thread executor. Each
 * finished result goes through post to the main looper, where importState is set and observers are
 * told.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * View model of the exam import screen. It outlives configuration changes (kept in the
 * activity's view-model store), so an import running on {@link #executor} still reports to the
 * recreated screen through {@link #importState}.
 */
public final class ImportExamViewModel extends ViewModelBase {
    /** Application context: the picked file is read through its content resolver. */
    public final Context context;

    /** The current ImportState; starts at ImportIdle. Set only on the main thread. */
    public final androidx.lifecycle.MutableLiveData importState = new androidx.lifecycle.MutableLiveData();

    /** One import at a time runs here, off the main thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The handler is bound to the main looper, so every posted state change runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImportExamViewModel(Context context) {
        // Only the application context is kept, so a view model that outlives the activity does
        // not hold on to it.
        this.context = context.getApplicationContext();
        // setValue must be called on the main thread, so this view model has to be built there.
        importState.setValue(ImportIdle.INSTANCE);
    }

    /** The screen is gone for good: no new import is taken; one already queued still saves its paper. */
    @Override
    protected final void onCleared() {
        executor.shutdown();
    }

    /** Hands a finished import's state to the main thread, where observers are told. */
    public final void post(ImportState state) {
        // The state is wrapped in ExamImportTask kind 0, which runs later on the main thread.
        mainHandler.post(new ExamImportTask(this, 0, state));
    }
}
