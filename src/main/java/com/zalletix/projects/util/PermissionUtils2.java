/*
 * Helps with runtime permission requests around one shared static instance. with() creates or
 * reuses that instance and sets its context. Chained setters then configure the permissions,
 * request code, rationale flag, rationale handler and callback, and request() asks the system only
 * for the permissions not yet granted. The host activity must forward its
 * onRequestPermissionsResult to the static method here. That method sorts the results into lists,
 * can show a rationale once and retry, and otherwise reports to the callback: onGranted when
 * nothing was denied, or a dialog offering the app settings. requestWithMessage applies this flow
 * to the camera and storage permissions.
 */
package com.zalletix.projects.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

public class PermissionUtils2 {


    public interface GrantedCallback {
        void onGranted();
    }

    /**
     * The one shared instance. It keeps a reference to the last context passed to with() until a
     * later call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private static PermissionUtils2 instance;
    /**
     * Class-wide, so a requestWithMessage call with a null callback keeps the callback from an
     * earlier call.
     */
    public static GrantedCallback grantedCallback;
    /**
     * The text shown in the settings dialog that showSettingsDialog opens when something was
     * denied.
     */
    private static String message;
    private PermissionCallback callback;
    private Context context;
    private ArrayList<PermissionEnum> requestedPermissions;
    private ArrayList<PermissionEnum> grantedPermissions;
    private ArrayList<PermissionEnum> deniedPermissions;
    /**
     * Permissions that were denied and for which the system reports no rationale should be shown,
     * so asking again will not bring up a system prompt.
     */
    private ArrayList<PermissionEnum> permanentlyDenied;
    /**
     * Used once per request: the result handler clears it before it retries, so a second denial
     * ends in notifyResult instead of another retry.
     */
    private boolean needRationale = false;
    private RationaleHandler rationaleHandler;
    private int requestCode = Defaults.DEFAULT_REQUEST_CODE;
    private ArrayList<PermissionEnum> rejectedPermissions;

    /**
     * Every call returns the same object, so any setting not overwritten, such as the callback,
     * handler or rationale flag, carries over from the previous request.
     */
    public static PermissionUtils2 with(Context context) {
        if (instance == null) {
            instance = new PermissionUtils2();
        }
        instance.setContext(context);
        return instance;
    }

    /**
     * Results are ignored when no instance exists or when the request code differs from the one
     * the instance used. The context must be an Activity, because of the cast below.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (instance == null) {
            return;
        }
        if (requestCode == instance.requestCode) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // fromPermissionName returns null for a name that is not in PermissionEnum,
                    // and that null is then stored in the list.
                    instance.grantedPermissions.add(PermissionEnum.fromPermissionName(permissions[i]));
                } else {
                    if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) instance.context, permissions[i])) {
                        instance.permanentlyDenied.add(PermissionEnum.fromPermissionName(permissions[i]));
                    }
                    instance.deniedPermissions.add(PermissionEnum.fromPermissionName(permissions[i]));
                    instance.rejectedPermissions.add(PermissionEnum.fromPermissionName(permissions[i]));
                }
            }
            // Example: CAMERA is denied but can still show a rationale. Then rejectedPermissions
            // holds 1 entry and needRationale is true, so the flag is cleared. permanentlyDenied
            // has 0 entries against 1 denied, so the handler shows its dialog. "Yes" calls
            // request() again, and "No" calls notifyResult.
            if (instance.rejectedPermissions.size() != 0 && instance.needRationale) {
                instance.needRationale = false;
                if (instance.rationaleHandler != null && instance.permanentlyDenied.size() != instance.deniedPermissions.size()) {
                    instance.rationaleHandler.handleRationale(new RationaleHandler.RationaleCallback() {
                        @Override
                        public void onRationaleResult(boolean allow) {
                            if (allow) {
                                instance.request();
                            } else {
                                instance.notifyResult();
                            }
                        }
                    });
                } else {
                    // Reached when there is no handler or every denial is permanent. The retry
                    // runs with needRationale already false, so its result goes to notifyResult.
                    instance.request();
                }
            } else {
                instance.notifyResult();
            }
        }
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public PermissionUtils2 setPermissionList(ArrayList<PermissionEnum> permissions) {
        // Each permission setter creates a new list, so the last setter called decides the whole
        // set. The setters never combine.
        requestedPermissions = new ArrayList<>();
        requestedPermissions.addAll(permissions);
        return this;
    }

    public PermissionUtils2 setPermission(PermissionEnum permission) {
        requestedPermissions = new ArrayList<>();
        requestedPermissions.add(permission);
        return this;
    }

    public PermissionUtils2 setPermissions(PermissionEnum... permissions) {
        requestedPermissions = new ArrayList<>();
        Collections.addAll(requestedPermissions, permissions);
        return this;
    }

    public PermissionUtils2 setNeedRationale(boolean needRationale) {
        this.needRationale = needRationale;
        return this;
    }

    public PermissionUtils2 setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils2 setRationaleHandler(RationaleHandler rationaleHandler) {
        this.rationaleHandler = rationaleHandler;
        return this;
    }

    public PermissionUtils2 setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * A permission setter must be called first, because both branches read requestedPermissions.
     * resetLists must run before filterUngranted, which appends to the new granted list.
     */
    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 permissions are granted at install time, so every requested
            // permission is reported as granted without asking.
            resetLists();
            grantedPermissions.addAll(requestedPermissions);
            notifyResult();
        } else {
            resetLists();
            String[] permissionsArray = filterUngranted();
            // When everything is already granted, the result is reported straight away and no
            // system prompt appears.
            if (permissionsArray.length == 0) {
                notifyResult();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions((Activity) context, permissionsArray, requestCode);
            }
        }
    }

    @NonNull
    private String[] filterUngranted() {
        ArrayList<String> permissions = new ArrayList<>();
        for (PermissionEnum p : requestedPermissions) {
            if (!PermissionHelper.isGranted(context, p)) {
                permissions.add(p.toString());
            } else {
                grantedPermissions.add(p);
            }
        }
        String[] permissionsArray = new String[permissions.size()];
        return permissions.toArray(permissionsArray);
    }

    private void resetLists() {
        grantedPermissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
        permanentlyDenied = new ArrayList<>();
        rejectedPermissions = new ArrayList<>();
    }

    /**
     * Nothing happens without a callback. Any denial, even one out of several, leads to the
     * settings dialog instead of onGranted.
     */
    private void notifyResult() {
        if (callback != null) {
            if (deniedPermissions.size() > 0) {
                showSettingsDialog(deniedPermissions);

            } else {
                callback.onGranted(grantedPermissions);
            }
        }
    }

    /**
     * The dialog shows the static message. The positive button reports the denied list through
     * onGoToSettings and the negative button through onCancel.
     */
    private void showSettingsDialog(final ArrayList<PermissionEnum> deniedList) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < deniedList.size(); i++) {
            if (i == deniedList.size() - 1) {
                stringBuilder.append(deniedList.get(i).getDescription());
            } else {
                stringBuilder.append(deniedList.get(i).getDescription() + ",");
            }
        }
        // With no context, no dialog is shown and the callback is never called.
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onGoToSettings(deniedList);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onCancel(deniedList);
                        }
                    })
                    .show();
        }
    }

    /**
     * 判断并处理权限授予
     */

    public static void requestWithMessage(final Activity context, final String message, final GrantedCallback callback) {
        // Stored in a static field because the rationale dialog and the settings dialog both show
        // this text.
        PermissionUtils2.message = message;
        if (callback != null)
            grantedCallback = callback;
        with(context)
                .setRequestCode(Defaults.DEFAULT_REQUEST_CODE)
                .setPermissions(PermissionUtils2.PermissionEnum.CAMERA, PermissionUtils2.PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionUtils2.PermissionEnum.READ_EXTERNAL_STORAGE)
                .setNeedRationale(true)
                .setRationaleHandler(new PermissionUtils2.RationaleHandler() {
                    @Override
                    public void handleRationale(PermissionUtils2.RationaleHandler.RationaleCallback rationaleCallback) {
                        PermissionUtils2.showRationaleDialog(context, message, rationaleCallback);
                    }
                })
                .setCallback(new PermissionUtils2.PermissionCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionUtils2.PermissionEnum> grantedPermissions) {
                        if (callback != null) {
                            // Calls the static grantedCallback, which holds this call's callback
                            // or, if that was null, an earlier one.
                            grantedCallback.onGranted();
                        }
                    }

                    @Override
                    public void onGoToSettings(ArrayList<PermissionUtils2.PermissionEnum> notGrantedPermissions) {
                        // Opens this app's details page in system settings so the user can grant
                        // the permission there.
                        PermissionUtils2.PermissionHelper.openAppSettings(context, context.getPackageName());
                    }

                    @Override
                    public void onCancel(ArrayList<PermissionUtils2.PermissionEnum> notGrantedPermissions) {

                    }
                })
                .request();

    }

    /**
     * "Yes" reports true, which makes the result handler call request() again. "No" reports false,
     * which leads to notifyResult, and with denials present that shows the settings dialog.
     */
    public static void showRationaleDialog(Context context, String message, final RationaleHandler.RationaleCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("请求权限")
                .setMessage(message)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onRationaleResult(true);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onRationaleResult(false);
                    }
                })
                .show();

    }

    public static class PermissionHelper {

        public static boolean isGranted(Context context, PermissionEnum permission) {
            // Always true below Android 6.0, where no runtime check exists.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.support.v4.content.ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Returns true for an empty argument list and stops at the first permission not granted.
         */
        public static boolean areAllGranted(Context context, PermissionEnum... permissions) {
            for (PermissionEnum p : permissions) {
                if (!isGranted(context, p)) {
                    return false;
                }
            }
            return true;
        }

        public static Intent buildSettingsIntent(String packageName) {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the settings screen at the app whose package name is
                // given.
                intent.setData(Uri.parse("package:" + packageName));
            } else {
                intent = new Intent();
            }
            return intent;
        }

        public static void openAppSettings(Context context, String packageName) {
            // Below Gingerbread nothing is started, which matches the empty intent that
            // buildSettingsIntent returns there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                context.startActivity(buildSettingsIntent(packageName));
            }
        }
    }

    @SuppressLint("InlinedApi")
    public enum PermissionEnum {
        BODY_SENSORS(Manifest.permission.BODY_SENSORS, "传感器"),
        READ_CALENDAR(Manifest.permission.READ_CALENDAR, "日历"),
        WRITE_CALENDAR(Manifest.permission.WRITE_CALENDAR, "日历"),
        READ_CONTACTS(Manifest.permission.READ_CONTACTS, "联系人"),
        WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS, "联系人"),
        GET_ACCOUNTS(Manifest.permission.GET_ACCOUNTS, "手机账户列表"),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "内存卡"),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "内存卡"),
        ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "定位"),
        ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "定位"),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "录音"),
        READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, "电话"),
        CALL_PHONE(Manifest.permission.CALL_PHONE, "电话"),
        READ_CALL_LOG(Manifest.permission.READ_CALL_LOG, "电话"),
        WRITE_CALL_LOG(Manifest.permission.WRITE_CALL_LOG, "电话"),
        ADD_VOICEMAIL("com.android.voicemail.permission.ADD_VOICEMAIL", "语音信箱"),
        USE_SIP(Manifest.permission.USE_SIP, "视频"),
        PROCESS_OUTGOING_CALLS(Manifest.permission.PROCESS_OUTGOING_CALLS, "电话"),
        CAMERA(Manifest.permission.CAMERA, "相机"),
        SEND_SMS(Manifest.permission.SEND_SMS, "发送短信"),
        RECEIVE_SMS(Manifest.permission.RECEIVE_SMS, "接收短信"),
        READ_SMS(Manifest.permission.READ_SMS, "读取短信"),
        RECEIVE_WAP_PUSH(Manifest.permission.RECEIVE_WAP_PUSH, "接收Wap Push"),
        RECEIVE_MMS(Manifest.permission.RECEIVE_MMS, "接收彩信"),
        GROUP_CALENDAR(Manifest.permission_group.CALENDAR, "日历"),
        GROUP_CAMERA(Manifest.permission_group.CAMERA, "相机"),
        GROUP_CONTACTS(Manifest.permission_group.CONTACTS, "联系人"),
        GROUP_LOCATION(Manifest.permission_group.LOCATION, "位置"),
        GROUP_MICROPHONE(Manifest.permission_group.MICROPHONE, "麦克风"),
        GROUP_PHONE(Manifest.permission_group.PHONE, "电话"),
        GROUP_SENSORS(Manifest.permission_group.SENSORS, "传感器"),
        GROUP_SMS(Manifest.permission_group.SMS, "短信"),
        GROUP_STORAGE(Manifest.permission_group.STORAGE, "内存卡");

        private final String permissionName;
        private String description;

        PermissionEnum(String permissionName, String description) {
            this.permissionName = permissionName;
            this.description = description;
        }

        /**
         * A case-insensitive linear search over all constants that returns null when nothing
         * matches.
         */
        public static PermissionEnum fromPermissionName(@NonNull String
                                                                permissionName) {
            for (PermissionEnum p : values()) {
                if (permissionName.equalsIgnoreCase(p.permissionName)) {
                    return p;
                }
            }
            return null;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns the manifest name. isGranted and filterUngranted pass this value to the
         * platform, so changing it changes what gets requested.
         */
        @Override
        public String toString() {
            return permissionName;
        }
    }

    public class Defaults {
        public static final int DEFAULT_REQUEST_CODE = 100;
    }

    /**
     * onGranted is called only when no permission was denied. The other two methods are called
     * from the settings dialog buttons.
     */
    public interface PermissionCallback {
        void onGranted(ArrayList<PermissionEnum> grantedPermissions);

        void onGoToSettings(ArrayList<PermissionEnum> deniedList);

        void onCancel(ArrayList<PermissionEnum> deniedList);
    }

    /**
     * An implementation must call the callback in the end. Otherwise the flow stops with neither a
     * retry nor a result.
     */
    public interface RationaleHandler {
        void handleRationale(RationaleCallback callback);

        interface RationaleCallback {
            void onRationaleResult(boolean allowRetry);
        }
    }
}
