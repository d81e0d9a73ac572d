package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Every constructor binds to the looper passed in, never implicitly to the calling thread's
 * looper.
 */
public class SafeHandler extends Handler {

    // every kind sets up the handler the same way
    public SafeHandler(Looper looper, int kind) {
        super(looper);
        Looper.getMainLooper();
    }

    public SafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

}
