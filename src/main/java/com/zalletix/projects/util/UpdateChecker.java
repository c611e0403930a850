/*
 * Compares a version string, with its dots removed and parsed as an integer, against
 * latestVersion. If the given version is older, it shows a dialog that installs a downloaded file
 * or starts UpdateService; if equal, it shows an "up to date" notice, but only for a manual check.
 * A second path goes showUpdateInfoDialog → showDownloadDialog → downloadTask on a worker thread,
 * which posts progress to handler. handler updates the progress views on the thread that built
 * this object. The dialog field always holds the latest dialog, and the button listeners dismiss
 * it.
 */
package com.zalletix.projects.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.service.UpdateService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker {
    /**
     * Static and replaced by every constructor call; the static installApk uses whichever context
     * was stored last.
     */
    private static Context context;
    private String latestVersion;
    private String downloadUrl;
    private String updateContent;
    private AlertDialog.Builder dialogBuilder;
    private Dialog dialog;
    private boolean cancelled = false;
    private int progress = 0;
    private ProgressBar progressBar;
    private TextView progressText;

    public UpdateChecker(Context context, String latestVersion, String downloadUrl, String updateContent) {
        this.context = context;
        this.latestVersion = latestVersion;
        this.downloadUrl = downloadUrl;
        this.updateContent = updateContent;
    }

    /**
     * Example: "1.2.3" becomes "123". Integer.parseInt then throws NumberFormatException for empty
     * or non-numeric text, and the check methods do not catch it.
     */
    public static String stripDots(String version) {
        return version.replaceAll("\\.", "");
    }

    /**
     * Example: installed "1.2.3" → 123 and latest "1.2.4" → 124, so the update dialog opens; if
     * installed is newer, nothing is shown.
     */
    public void checkUpdate(boolean isClickCheckUpdate) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = packageInfo.versionName;
            int currentVersion = Integer.parseInt(stripDots(versionName));
            int newestVerson = Integer.parseInt(stripDots(latestVersion));
            if (currentVersion < newestVerson) {
                showUpdateDialog();
            } else if (currentVersion == newestVerson) {
                showUpToDateDialog(isClickCheckUpdate);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same comparison, but against the "my_versions" value saved earlier instead of the installed
     * version; with nothing saved, no dialog appears.
     */
    public void checkSavedVersion(boolean isClickCheckUpdate) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (!TextUtils.isEmpty(SharePreferencesUtil.getString(context, "my_versions", ""))) {
                int currentVersion = Integer.parseInt(stripDots(SharePreferencesUtil.getString(context, "my_versions", "")));
                int newestVerson = Integer.parseInt(stripDots(latestVersion));
                if (currentVersion < newestVerson) {
                    showUpdateDialog();
                } else if (currentVersion == newestVerson) {
                    showUpToDateDialog(isClickCheckUpdate);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown only when the user asked for the check, so automatic checks stay silent when up to
     * date.
     */
    private void showUpToDateDialog(boolean isClickCheckUpdate) {
        if (isClickCheckUpdate) {
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(context.getString(R.string.update_dialog_message));
            dialogBuilder.setNegativeButton(context.getString(R.string.confirm), null);
            dialog = dialogBuilder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showUpdateDialog() {
        dialogBuilder = new AlertDialog.Builder(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.custom_update_view, null);
        TextView textView = (TextView) customView.findViewById(R.id.tv_updateinfo);
        textView.setText(updateContent);
        dialogBuilder.setView(customView);
        dialogBuilder.setPositiveButton(context.getString(R.string.download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (!TextUtils.isEmpty(latestVersion)) {
                    // With no saved version yet, any version counts as newer.
                    if (Integer.valueOf(stripDots(latestVersion)) > Integer.valueOf(stripDots(SharePreferencesUtil.getString(context, "my_versions", "0")))) {
                        // Example: saved "1.2" → 12 and latest "1.3" → 13, so both keys are set to
                        // "1.3".
                        SharePreferencesUtil.putString(context, "my_versions", latestVersion);
                        SharePreferencesUtil.putString(context, "version_user", latestVersion);
                    }
                }

                // If a file named "TaoKeApp" already exists in the app's Downloads folder, it is
                // installed directly; otherwise the URL goes to UpdateService as the "updateURL"
                // extra.
                File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TaoKeApp");
                if (apkFile.exists()) {
                    installApk(apkFile.getPath());
                } else {
                    Intent intent = new Intent(context, UpdateService.class);
                    intent.putExtra("updateURL", downloadUrl);
                    context.startService(intent);
                    ToastUtil.show(context.getString(R.string.downloadable));

                }
                dialogInterface.dismiss();
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(context.getString(R.string.talk_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                dialog.dismiss();
            }
        });

        dialog = dialogBuilder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showUpdateInfoDialog() {
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("版本更新");
        dialogBuilder.setMessage(updateContent);
        dialogBuilder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        dialogBuilder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                dialog.dismiss();

            }
        });
        dialog = dialogBuilder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The progress views are assigned before startDownload, so they exist before handler receives
     * any message.
     */
    private void showDownloadDialog() {
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("版本更新中,请稍后");

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_update_data, null);
        progressBar = (ProgressBar) customView.findViewById(R.id.pb_update_progress);
        progressText = (TextView) customView.findViewById(R.id.current_progress);

        dialogBuilder.setView(customView);
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // downloadTask checks this flag only after writing each chunk, so the download
                // stops at the next loop test.
                cancelled = true;
                dialogInterface.dismiss();
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        startDownload();
    }

    private void startDownload() {
        Thread thread = new Thread(downloadTask);
        thread.start();
    }

    /**
     * Opens the installer only if the file exists, using a FileProvider content URI from Android
     * 7.0 on and a file URI before that.
     */
    public static void installApk(String apkPath) {
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //在Android 7.0以上，编辑intent

                Uri contentUri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName(context)+".fileprovider", new File(apkFile.getAbsolutePath()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(apkFile.getAbsolutePath())), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Reads 1 KB chunks and posts message 1 after each read; when read returns -1 or less, it
     * posts 0 and returns, and it also stops once cancelled is set.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                int length = httpURLConnection.getContentLength();
                InputStream is = httpURLConnection.getInputStream();
                File file = new File(Environment.getExternalStorageDirectory() + "/DownAPK/");
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File("TaoKeApp");
                FileOutputStream fl = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];
                do {
                    int numRead = is.read(buf);
                    count += numRead;
                    // Worked example: count 3072 of length 4096 gives 0.75 × 100 = 75.
                    progress = (int) (((float) count / length) * 100);
                    handler.sendEmptyMessage(1);
                    if (numRead <= 0) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    fl.write(buf, 0, numRead);
                } while (!cancelled);
                fl.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs UpdateChecker, so
     * it must be created on the main thread for the view updates to be allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 closes the dialog and hides the bar; message 1 copies progress into the
            // bar.
            switch (msg.what) {
                case 0:
                    dialog.dismiss();
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    LogUtils.error("handleMessage", "handleMessage: " + (progressBar.getProgress() + 1) + "%");
                    progressBar.setProgress(progress);
                    // Displays the bar value plus one, e.g. 49 shows "50 %", so the dialog is
                    // dismissed once the bar reaches 100.
                    progressText.setText(progressBar.getProgress() + 1 + " %");
                    if (progressBar.getProgress() + 1 > 100) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
