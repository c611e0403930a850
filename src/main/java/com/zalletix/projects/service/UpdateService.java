/*
 * Downloads an update package through the system DownloadManager and hands completion over to a
 * broadcast receiver that installs it. onStartCommand reads the URL from the "updateURL" extra
 * into updateUrl, deletes any earlier file at the target path, then calls startDownload.
 * startDownload builds and enqueues the request and registers an UpdateBroadcastReceiver bound to
 * the returned download id. That receiver stops this service after a successful download, and
 * onDestroy unregisters it, so the receiver lives only as long as the service.
 */
package com.zalletix.projects.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zalletix.projects.application.MyApplication;
import com.zalletix.projects.service.receiver.UpdateBroadcastReceiver;
import com.zalletix.projects.util.AppUtils;

import java.io.File;

/**
 * 下载新版本客户端，下载完成后会根据广播进行安装
 */
public class UpdateService extends Service {

    /**
     * 下载文件路径
     */
    private String apkDir = "/apk/";
    /**
     * 下载地址
     */
    private String updateUrl;
    /**
     * 下载管理器
     */
    private DownloadManager downloadManager;
    /**
     * 下载完成广播接收器
     */
    private UpdateBroadcastReceiver updateReceiver;


    /**
     * The service is only ever started, never bound, and returning null refuses any bind request.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateUrl = intent.getStringExtra("updateURL");
        //存在旧文件则删除
        String PATH = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/TaoKeApp";
        // This is the same file that startDownload targets through
        // setDestinationInExternalFilesDir with DIRECTORY_DOWNLOADS and "TaoKeApp", so a previous
        // package is removed before the new one is queued into that location.
        File file = new File(PATH);
        if (file.exists()) file.delete();
        //开启下载
        try {
            // Any exception thrown while building or enqueuing the request ends here with a short
            // toast, for example a URL that DownloadManager rejects; registration comes after
            // enqueue, so no receiver is registered in that case.
            startDownload();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to resume this flow.
        return START_NOT_STICKY;
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);//设置可用的网络类型
        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type is looked up from the file extension of the URL; MimeTypeMap gives null
        // when the extension is not known.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(updateUrl));
        request.setMimeType(mimeString);
        //设置下载结束后系统通知栏的显示情况
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);//设置显示在下载列表UI
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "TaoKeApp");// the app's own folder: no other app can swap the package
        // This later call replaces the visibility set above, so the notification shows progress
        // and stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(AppUtils.getAppLabel(MyApplication.context));//设置通知栏显示标题
        request.setDescription("正在下载:");//设置通知栏显示描述
        request.setAllowedOverRoaming(false);//禁止漫游状态下载
        //将下载请求放入DownloadManger队列中，系统会自动进行下载
        long downloadId = downloadManager.enqueue(request);
        //注册下载广播监听器
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver keeps the enqueue id so it can tell this download's completion apart from
        // other completion broadcasts it receives.
        updateReceiver = new UpdateBroadcastReceiver(downloadId);
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // The field stays null when startDownload never reached registration, such as after an
        // exception; unregistering a receiver that was never registered would throw
        // IllegalArgumentException.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }
}
