/*
 * Waits for one DownloadManager download to finish and then starts installing it. onReceive
 * ignores other broadcasts and unregisters itself on the matching one. It then checks the APK file
 * and either reports failure through the updater or opens the installer on a content URI.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Registered (not exported) when the update download starts (DialogClickListener kind 3). When
 * DownloadManager reports that download complete, it unregisters itself and hands
 * externalFiles/Download/update.apk to the package installer through the app's FileProvider.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final long downloadId;
    public final TypedArrayWrapper updater;

    public DownloadCompleteReceiver(long downloadId, TypedArrayWrapper updater) {
        this.downloadId = downloadId;
        this.updater = updater;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                || intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
            return;
        }
        Context appContext = updater.context;
        // Unregistering first makes the install step run at most once, even when the file check
        // below fails.
        appContext.unregisterReceiver(this);
        File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // A missing or zero-length file counts as a failed download.
        if (!apk.isFile() || apk.length() == 0L) {
            updater.showMessage("更新下载失败，请稍后重试");
            return;
        }
        // The authority must match the FileProvider declared for the app, and the installer
        // receives a content URI instead of a file path.
        Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a non-activity context; the grant flag lets
        // the installer read the URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        appContext.startActivity(install);
    }
}
