/*
 * Downloads an APK in the background, reports progress in one status-bar notification, then opens
 * the system installer on the saved file. State lives in static fields shared by every caller:
 * getInstance records the context and URL, and showNotification creates the builder and the
 * NotificationManager. showNotification must therefore run before showProgressNotification,
 * updateProgress or cancelNotification, all of which use those fields. startDownload then runs
 * DownloadThread, which streams the URL to the app's external files folder and rebuilds the
 * notification after each chunk. When the stream ends, the thread calls installApk.
 */
package com.zalletix.projects.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.zalletix.projects.a15117.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {

    /**
     * Only one downloader exists, but each getInstance call replaces the shared context and URL,
     * so the latest caller's values win.
     */
    private static ApkDownloader instance;
    private int progress = 0; //当前进度
    private static String downloadUrl;//下载地址
    /**
     * Every notify and cancel uses this one ID, so each update replaces the same notification
     * rather than adding another.
     */
    private static int NOTIFY_ID = 102; //通知栏ID
    Notification notification;
    private static NotificationManager notificationManager;
    private DownloadThread downloadThread;//用于执行下载的子类线程
    private String saveDir;
    private static String apkPath;//apk路径
    /**
     * Read by DownloadThread: while true, bytes are still written but the notification is not
     * updated.
     */
    public boolean paused = false; //是否暂停
    public boolean cancelled = false;//是否中断
    private static NotificationCompat.Builder builder;
    private static Context context;

    public static ApkDownloader getInstance(Context context, String url){
        if (instance == null)
            synchronized (ApkDownloader.class){
                instance = new ApkDownloader();
            }
        // Assigned on every call, even when the instance already exists.
        ApkDownloader.context = context;
        downloadUrl = url;
        return instance;
    }

    /**
     * Needs a context from getInstance first; showNotification replaces this builder with one that
     * also has a title and content intent.
     */
    public static ApkDownloader initBuilder(){
        builder = new NotificationCompat.Builder(context);
        builder.setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.app_icon);
        return instance;
    }

    public ApkDownloader showNotification(){
        // Obtains the manager that the progress, update and cancel methods use, which is why this
        // method must come before them.
        notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0, new Intent(),PendingIntent.FLAG_IMMUTABLE);// Android 12+ requires a mutability flag
        builder = new NotificationCompat.Builder(context);
        builder.setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setContentTitle(AppUtils.getAppLabel(context))
                .setSmallIcon(R.mipmap.app_icon)
                .setContentIntent(pendingIntent);
        notification = builder.build();
        // Assigning flags replaces every flag set by the builder; FLAG_ONGOING_EVENT keeps the
        // notification from being swiped away, whatever setOngoing(false) asked for.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFY_ID,notification);
        return instance;
    }

    public ApkDownloader showProgressNotification(){
        builder.setContentTitle("等待下载")
                .setContentText("当前下载进度:")
                .setTicker("开始下载");
        // When true, shows a moving bar with no value; otherwise it shows the last value of
        // progress on a 0–100 scale.
        if(indeterminate){
            builder.setProgress(0,0,true);
        }else {
            builder.setProgress(100, progress, false);
        }
        notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFY_ID,notification);
        return instance;
    }

    public ApkDownloader startDownload() {
        paused = false;
        // Allows only one live download; calling again during a download just clears paused.
        if (downloadThread == null || !downloadThread.isAlive()) {
            downloadThread = new DownloadThread();
            downloadThread.start();
        }
        return instance;
    }

    /**
     * Read by both showProgressNotification and DownloadThread; while true, the thread keeps
     * updating the text but not the bar.
     */
    public Boolean indeterminate = false;
    public ApkDownloader updateProgress(int newProgress){
        // The builder also holds the title and text that DownloadThread set just before this call,
        // so one build shows both.
        builder.setProgress(100,newProgress,false);
        notification = builder.build();
        this.notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFY_ID,notification);
        return instance;
    }

    public void cancelNotification(int NOTIFY_ID){
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * Request code 1 keeps this PendingIntent separate from the one built with code 0 in
     * showNotification.
     */
    public PendingIntent getPendingIntent(int flag){
        return PendingIntent.getActivity(context,1,new Intent(),flag);
    }

    class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // The app's own folder, so other apps cannot swap the file before it is
                // installed; with no storage mounted ("null") the write below fails.
                saveDir = String.valueOf(context.getExternalFilesDir(null));
                saveDir = saveDir + "/updateApkFile/";
                // The file name is fixed, so a new download overwrites the previous APK at the
                // same path.
                apkPath = saveDir + AppUtils.getAppLabel(context) + ".apk";
                URL url = new URL(downloadUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Only connecting is limited to 3000 ms; no read timeout is set here.
                httpURLConnection.setConnectTimeout(3000);
                httpURLConnection.connect();
                int length = httpURLConnection.getContentLength();
                InputStream is = httpURLConnection.getInputStream();
                File file = new File(saveDir);
                if (!file.exists()) {
                    // mkdir creates only the last folder level; getExternalFilesDir has already
                    // created its parent.
                    file.mkdir();
                }
                File apkFile = new File(apkPath);
                FileOutputStream fl = new FileOutputStream(apkFile);
                int count = 0;
                BufferedInputStream bfis = new BufferedInputStream(is);
                final byte[] buf = new byte[1024];
                int len;
                while ((len = bfis.read(buf)) != -1) {
                    fl.write(buf, 0, len);
                    count += len;
                    // Worked example: after 512 of 2048 bytes, 512/2048 = 0.25, which gives
                    // progress 25.
                    progress = (int) (((float) count / length) * 100);
                    if (!paused) {
                        builder.setContentTitle(AppUtils.getAppLabel(context))
                                .setContentText("当前下载进度:" + progress + "%");
                        if (!indeterminate) {
                            updateProgress(progress);
                        }
                    }
                    try {
                        // Paces the loop at one 1 KB chunk per 16 ms, about 64 KB per second,
                        // which also limits how often the notification is rebuilt.
                        sleep(16);
                    } catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
                fl.close();
                bfis.close();
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
                // A failed download is neither reported finished nor installed.
                cancelNotification(NOTIFY_ID);
                return;
            }
            if (downloadThread != null){
                // Shows a "done" notification and then cancels that same ID at once, before the
                // installer opens.
                builder.setContentText("下载完成")
                        .setProgress(0,0,false);
                notificationManager.notify(NOTIFY_ID,builder.build());
                cancelNotification(NOTIFY_ID);
                installApk();
            }

        }
    }

    /**
     * Does nothing if the file is absent; otherwise it sends an ACTION_VIEW intent typed as an
     * Android package archive.
     */
    private static void installApk() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Required because the context may not be an Activity, and starting an activity from
            // any other context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // a file URI may not leave the app
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileprovider", and the read grant lets
                // the installer open the content URI.
                intent.setDataAndType(FileProvider.getUriForFile(context, AppUtils.getAppPackageName(context) + ".fileprovider", apkFile), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apkFile.getAbsolutePath())), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }
}
