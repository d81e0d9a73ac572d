/*
 * Choreographer frame callback that either runs a wrapped Runnable on the next frame or posts an
 * AppLocaleTask in mode 1 after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/**
 * Kind 0 runs the wrapped runnable on the next frame; kind 1 schedules a
 * delayed background task for the given context.
 */
public final class FrameTask implements Choreographer.FrameCallback {

    public final int kind;
    public final Object target;

    public FrameTask(final Runnable target) {
        this.kind = 0;
        this.target = target;
    }

    /**
     * The initializer argument is not stored; only the context is kept for doFrame.
     */
    public FrameTask(final ProfileInstallerInitializer target, final Context ref) {
        this.kind = 1;
        this.target = ref;
    }

    @Override
    public final void doFrame(final long frameTimeNanos) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                ((Runnable) target).run();
                break;
            default:
                final Context context = (Context) target;
                final Handler handler = Handler.createAsync(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so rand is 0 to 999 and the post waits 5000 to 5999
                // ms. The async handler is not held back by sync barriers.
                final int rand = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new AppLocaleTask(context, 1), rand + 5000);
                break;
        }
    }
}
