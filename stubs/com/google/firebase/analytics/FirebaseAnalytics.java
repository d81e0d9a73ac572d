// Stand-in for Firebase Analytics (not served by Maven Central): one instance per process whose
// core records each logged event (name and params) and writes it to the log. No network.
package com.google.firebase.analytics;

import android.content.Context;

import unnamed.AnalyticsCore;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final AnalyticsCore core = new AnalyticsCore();

    /**
     * Context is ignored here; Firebase uses it to initialise.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
