/*
 * Reacts to DownloadManager completion broadcasts by querying the status of the finished download.
 * On success it stores the local file path under the "fileUri" preference key. It installs the
 * package through UpdateChecker only when the completed id equals the id this receiver was built
 * with, and then stops UpdateService. Other statuses are only logged.
 */
package com.zalletix.projects.service.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.zalletix.projects.service.UpdateService;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.UpdateChecker;

/**
 * 广播监听器
 */
public class UpdateBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds the id returned by DownloadManager.enqueue; the no-argument constructor leaves it at
     * 0.
     */
    private long downloadId;

    public UpdateBroadcastReceiver(long downloadId) {
        this.downloadId = downloadId;
    }

    public UpdateBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The value is -1 when the broadcast carries no id extra, and the query below then
            // filters on -1.
            long completedId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager downloadManager = (DownloadManager)
                    context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(completedId);
            Cursor cursor = downloadManager.query(query);
            // A null or empty cursor, meaning DownloadManager knows no such id, skips all
            // handling.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        LogUtils.error("down", "STATUS_PAUSED");
                    case DownloadManager.STATUS_PENDING:
                        LogUtils.error("down", "STATUS_PENDING");
                    case DownloadManager.STATUS_RUNNING:
                        LogUtils.error("down", "STATUS_RUNNING");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        LogUtils.error("down", "下载完成");
                        //下载完成安装APK
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        //保存文件路径
                        SharePreferencesUtil.putString(context, "fileUri", Uri.parse(localUri).getPath());
                        // The path is saved and the service is stopped for any successful download
                        // this receiver hears about; only the install is limited to its own
                        // download id. Uri.getPath takes the path part of the local URI so a plain
                        // file path is stored and passed on.
                        if (downloadId == completedId)
                            UpdateChecker.installApk(Uri.parse(localUri).getPath());
                        // UpdateService unregisters this receiver when it stops.
                        context.stopService(new Intent(context, UpdateService.class));
                        break;
                    case DownloadManager.STATUS_FAILED:
                        LogUtils.error("down", "STATUS_FAILED");
                        break;
                }
            }
        }
    }
}
