// Stand-in for the Firebase Analytics measurement client behind FirebaseAnalytics.a: it runs each
// event task, which records the event here and logs it.
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsCore {
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public void execute(Runnable task) {
        // Runs synchronously on the caller, unlike Firebase's background worker.
        task.run();
    }

    synchronized void record(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params);
        Log.i("Analytics", name + " " + params);
    }
}
