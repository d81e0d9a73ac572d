/*
 * Either checks a server for a newer app build or hands out view models, depending on which
 * constructor built the object; the fields of the other role stay null. For an update check,
 * checkForUpdate reads the server address and starts a worker thread. On that thread, runCheck
 * fetches and parses latest.json with httpGet, compares it with the installed version, and
 * resolves the APK address. Every toast and dialog is posted to a main-looper Handler, so this
 * order of threads must be kept. For view models, get looks up a class-derived key in the store
 * map and falls back to the factory, keeping what it creates.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortalor.app.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

/**
 * One name, two things, told apart by the constructor:
 * <ul>
 * <li>{@code (Activity, 13)}: the update checker. checkForUpdate(true) is the silent check at app
 * start, checkForUpdate(false) the manual one from the Me page. It fetches {@code <update_server_url>latest.json}
 * off the main thread and, when that version is newer than the installed one, offers it in a
 * dialog whose "立即更新" runs DialogClickListener kind 3 (download, then DownloadCompleteReceiver
 * installs). The manual check also toasts "already newest" or a failure.</li>
 * <li>{@code (store, factory, extras)}: a view-model provider (ImportExamActivity): get(Class)
 * returns the view model kept in the activity's store, creating it through the factory once.</li>
 * </ul>
 */
public final class TypedArrayWrapper {
    /**
     * The update constructor takes this from its caller; the provider constructor sets 0.
     */
    public final int kind;

    // Update checker (kind 13)
    public final Activity context;
    public final FirebaseAnalytics analytics;
    /**
     * Bound to the main looper so runCheck, which runs on a worker thread, can show toasts and the
     * dialog.
     */
    public final Handler mainHandler;

    // View-model provider
    public final HashMap<String, Object> store;
    public final ViewModelFactory factory;
    public final HashMap<String, Object> extras;

    public TypedArrayWrapper(Activity activity, int kind) {
        this.kind = kind;
        this.context = activity;
        this.analytics = FirebaseAnalytics.getInstance(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.store = null;
        this.factory = null;
        this.extras = null;
    }

    public TypedArrayWrapper(HashMap<String, Object> store, ViewModelFactory factory, HashMap<String, Object> extras) {
        this.kind = 0;
        this.context = null;
        this.analytics = null;
        this.mainHandler = null;
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    // ---- update checker ----

    /**
     * silent is the check at app start, which says nothing unless a newer version is found; the
     * check asked for by the user also reports "newest already" and failures.
     */
    public final void checkForUpdate(final boolean silent) {
        final String base = context.getString(R.string.update_server_url);
        // kotlin.concurrent.thread with start true, not a daemon, no class loader or name, and
        // default priority: the check starts at once, after the resource string has been read on
        // the calling thread.
        ThreadsKt.thread(true, false, null, null, -1, () -> { runCheck(base, silent); return Unit.INSTANCE; });
    }

    /** Runs on the check thread; everything it shows goes through the main thread. */
    public final void runCheck(String base, boolean silent) {
        JSONObject latest;
        try {
            // Any failure here (connection, a status other than 200, invalid JSON) ends the check,
            // and only the manual check reports it.
            latest = new JSONObject(httpGet(base + "latest.json"));
        } catch (Throwable error) {
            if (!silent) {
                postMessage("检查更新失败，请稍后再试");
            }
            return;
        }
        // optLong gives 0 when versionCode is absent, and 0 switches the comparison below to
        // version names.
        long remoteCode = latest.optLong("versionCode", 0L);
        String remoteName = latest.optString("versionName");
        String apkUrl = latest.optString("apkUrl");
        String changelog = latest.optString("changelog");
        PackageInfo info;
        try {
            // Looking up the app's own package is not expected to fail, so a failure is rethrown
            // unchecked as IllegalStateException.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException error) {
            throw new IllegalStateException(error);
        }
        // A positive remote versionCode decides on its own: remote 42 against installed 41 is
        // newer. With versionCode 0, names decide: "1.10.0" against "1.9" is newer.
        boolean newer = remoteCode > 0
                ? remoteCode > info.getLongVersionCode()
                : compareVersionNames(remoteName, info.versionName) > 0;
        // A newer version with a blank apkUrl counts as no update, so the manual check then
        // reports the installed version as newest.
        if (!newer || StringsKt.isBlank(apkUrl)) {
            if (!silent) {
                postMessage("当前已是最新版本 v" + info.versionName);
            }
            return;
        }
        String url;
        try {
            // A relative apkUrl (e.g. "update.apk") is taken relative to the server address.
            url = new URL(new URL(base), apkUrl).toString();
        } catch (IOException error) {
            // MalformedURLException is an IOException, so an address that cannot be combined falls
            // back to apkUrl as given.
            url = apkUrl;
        }
        final String apk = url;
        // The dialog is built on the main thread, which Android UI requires.
        mainHandler.post(() -> showUpdateDialog(remoteName, changelog, apk));
    }

    /** On the main thread: the "new version" dialog; "立即更新" starts the download. */
    public final void showUpdateDialog(String versionName, String changelog, String apkUrl) {
        // The check can finish after the activity has gone, and showing a dialog on a finishing or
        // destroyed activity would throw, so the dialog is skipped.
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        AlertBuilder builder = new AlertBuilder(context);
        AlertParams params = builder.params;
        params.title = "发现新版本 v" + versionName;
        // A null or blank changelog is replaced by a generic question.
        params.message = changelog == null || StringsKt.isBlank(changelog) ? "是否下载并安装新版本？" : changelog;
        builder.setPositiveButton("立即更新", new DialogClickListener(this, 3, apkUrl));
        builder.setNegativeButton("稍后再说", null);
        builder.show();
    }

    public final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public final void postMessage(String message) {
        // Toasts need a looper thread, so messages from the check thread are posted to the main
        // one.
        mainHandler.post(() -> showMessage(message));
    }

    /** Compares dotted version names number by number: "1.10.0" is newer than "1.9". */
    public static int compareVersionNames(String a, String b) {
        // Splits on dots and hyphens: "1.2-beta3" gives the parts 1, 2 and beta3.
        String[] x = a.trim().split("[.\\-]");
        String[] y = b.trim().split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0", and a part without leading
            // digits such as "beta3" also counts as 0.
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    public static int leadingNumber(String part) {
        int n = 0;
        // No digit is added once n reaches 100000000, so n stays below 10^9 and int cannot
        // overflow; "123abc" gives 123.
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)) && n < 100000000; i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    /** Plain HTTP GET of a small UTF-8 body; a status other than 200 is an IOException. */
    public static String httpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Eight seconds each to connect and to read, so an unresponsive server fails the check
            // instead of holding the thread.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setUseCaches(false);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so
                // the loop stops only at the end.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs after the non-200 throw as well, so the connection is always released.
            connection.disconnect();
        }
    }

    // ---- view-model provider ----

    /** The store's model of this class if there is one (e.g. after a rotation), else a new one kept there. */
    public final Object get(Class modelClass) {
        // Follows the androidx ViewModelProvider default-key pattern with one entry per class; a
        // class without a canonical name (anonymous or local) gives a key ending in "null".
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        Object model = store.get(key);
        // isInstance is false for a missing entry and for a model of another class under the same
        // key, and either case replaces the entry.
        if (modelClass.isInstance(model)) {
            return model;
        }
        // The factory gets the extras map exactly as the constructor received it.
        model = factory.create(modelClass, extras);
        store.put(key, model);
        return model;
    }
}
