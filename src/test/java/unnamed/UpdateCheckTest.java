/*
 * Exercises MainActivity's update check against a local HTTP server opened on port 8765 before
 * each test and closed after it, with its files set through put(). settle() must follow every
 * action that starts a check before toasts or dialogs are read. The first test follows a newer
 * version through the offer dialog, the DownloadManager request and the completion broadcast to
 * the install intent. The second covers the manual check's failure and up-to-date toasts.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Environment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortalor.app.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Update check against the stand-in server at R.string.update_server_url. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    UpdateServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new UpdateServerStub(8765);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Waits for the background checks/syncs (kotlin.concurrent threads) to end, then runs what they posted. */
    static void settle() throws InterruptedException {
        // Only threads alive at this moment are joined, each for at most 20 seconds; posted
        // main-thread work runs afterwards so it sees their results.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("kotlin.concurrent.")) t.join(20000);
        }
        ShadowLooper.idleMainLooper();
    }

    static void downloadComplete(Activity a, long id) {
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void silentCheckOffersNewerVersionThenDownloadsAndInstalls() throws Exception {
        ProfileTest.forgetFileProviderRoots();
        server.put("latest.json", "{\"versionCode\":2,\"versionName\":\"1.1.0\",\"apkUrl\":\"update.apk\"}");
        MainActivity a = ProfileTest.me().get();
        settle();
        assertEquals("发现新版本 v1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        List<String> events = FirebaseAnalytics.getInstance(a).core.eventNames;
        // Only events logged after this index count, since the list keeps everything logged
        // earlier.
        int before = events.size();
        ProfileTest.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(events.subList(before, events.size()).contains("update_download_start"));
        assertEquals("开始下载…", ShadowToast.getTextOfLatestToast());
        DownloadCompleteReceiver receiver = null;
        // The registered receiver holds the id of the download it waits for.
        for (ShadowApplication.Wrapper w : shadowOf(a.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof DownloadCompleteReceiver) receiver = (DownloadCompleteReceiver) w.broadcastReceiver;
        }
        DownloadManager.Request request = shadowOf(a.getSystemService(DownloadManager.class)).getRequest(receiver.downloadId);
        assertEquals("http://127.0.0.1:8765/update.apk", shadowOf(request).getUri().toString());

        // Another download finishing is ignored; ours goes to the package installer.
        File apk = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // A completion for any other id must start nothing; only the matching id opens the package
        // installer through the FileProvider URI.
        downloadComplete(a, receiver.downloadId + 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        downloadComplete(a, receiver.downloadId);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.tortalor.app.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void manualCheckReportsFailureAndNothingNewerWhileSilentStaysQuiet() throws Exception {
        MainActivity a = ProfileTest.me().get();
        settle();
        // With no latest.json on the server, the silent check at start fails without any toast.
        assertEquals(0, ShadowToast.shownToastCount());
        a.findViewById(R.id.row_check_update).performClick();
        settle();
        assertEquals("检查更新失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        server.put("latest.json", "{\"versionCode\":1,\"versionName\":\"1.0.0\",\"apkUrl\":\"update.apk\"}");
        a.findViewById(R.id.row_check_update).performClick();
        settle();
        assertEquals("当前已是最新版本 v1.0.0", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
