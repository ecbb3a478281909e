/*
 * Downloads an APK through the system DownloadManager and installs it once the download finishes.
 * A bound client calls startDownload on the binder, which enqueues the request and records its
 * file path under the returned download id. A receiver registered in onCreate listens for
 * completion broadcasts, looks up that id, sets the file's permissions and hands the path to
 * ApkInstaller. Progress is polled separately through queryProgress.
 */
package com.solrerel.volumelock.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.LongSparseArray;

import com.solrerel.volumelock.R;
import com.solrerel.volumelock.util.ApkInstaller;
import com.solrerel.volumelock.util.DownloadFileUtil;
import com.solrerel.volumelock.util.RootShell;

import java.io.File;

public class DownloadService extends Service {
    private DownloadBinder binder = new DownloadBinder();
    private DownloadManager downloadManager;
    private DownloadFinishReceiver finishReceiver;
    /**
     * Maps DownloadManager ids to absolute APK paths, and only startDownload fills it; the
     * receiver depends on these entries.
     */
    private LongSparseArray<String> downloadPaths;

    /**
     * Passed to installApk on every completed download; nothing in this class changes it from
     * false.
     */
    private boolean forceInstall = false;//强制安装

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadPaths = new LongSparseArray<>();

        finishReceiver = new DownloadFinishReceiver();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(finishReceiver, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client binds to the same binder instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {
        public long startDownload(String downloadUrl) {
            // The file name comes only from the app name, so every download targets the same file.
            String fileName = getResources().getString(R.string.app_name) + ".apk";

            DownloadFileUtil.getDownloadFile(DownloadService.this, fileName);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

            // Writes to this app's external files directory under Downloads.
            File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            request.setDestinationUri(Uri.fromFile(apkFile));
            long downloadId = downloadManager.enqueue(request);

            Log.d("DownloadBinder", apkFile.getAbsolutePath());

            // Stored before returning so the completion receiver can resolve the id back to a
            // path.
            downloadPaths.put(downloadId, apkFile.getAbsolutePath());
            return downloadId;
        }

        public int queryProgress(long downloadId) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    //已经下载量：
                    int done = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    //总长度：
                    int all = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // An unknown (-1) or zero total size gives 0.
                    return all > 0 ? (int) ((((float) done) / all) * 100) : 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Returns 0 when no row matches the id, so callers cannot tell an unknown id from a
            // download that has not started.
            return 0;
        }
    }

    private class DownloadFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields -1, which has no entry, so control reaches the
            // error branch.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String apkPath = downloadPaths.get(downloadId);
            Log.d("DownloadFinishReceiver", String.valueOf(apkPath));

            if (apkPath != null && !apkPath.isEmpty()) {
                RootShell.setFullPermissions(apkPath);//文件权限
                ApkInstaller.installApk(context, apkPath, forceInstall);
            } else {
                Log.e("DownloadFinishReceiver", "apkPath is null");
            }
        }
    }
}
