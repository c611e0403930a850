/*
 * Gathers static Android helpers for input, sharing, package checks, view layout, status bar
 * styling, activity transitions and network handling, plus some shared static state. lastClickTime
 * backs isFastClick. wifiDialog is the one dialog that showWifiDialog builds and that
 * dismissWifiDialog and handleNetworkChange close. connectivityManager is cached by the first
 * handleNetworkChange call. The network helpers form a loop: handleNetworkChange shows the dialog
 * when there is no connection, the dialog's button runs openWifiSettings, and with isGouwu set
 * that calls handleNetworkChange again, which dismisses the dialog once Wi-Fi or mobile data is
 * connected.
 */
package com.zalletix.projects.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.service.receiver.NetBroadcastReceiver;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App工具类
 */
public class AppUtils {

    /**
     * 上次点击时间
     */
    private static long lastClickTime;
    /**
     * Static, so it holds the dialog, and through it the context it was built with, until
     * showWifiDialog is called from a different context.
     */
    private static Dialog wifiDialog = null;
    /**
     * 用于判断网络连接状态
     */
    private static ConnectivityManager connectivityManager;
    /**
     * Set by startActivityWithBundle to the last intent it launched; startActivityForResult uses
     * its own local variable of the same name instead.
     */
    private static Intent launchIntent = null;

    /**
     * Installs a listener that runs callback for the IME send or done actions and for a hardware
     * Enter press; it replaces any editor action listener already on editText.
     */
    public static void setOnEditorDoneListener(EditText editText,final DoneCallback callback){
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Enter is matched only on ACTION_DOWN, so a matching key-up event does not fire
                // the callback a second time.
                if(keyCode == EditorInfo.IME_ACTION_SEND ||
                        keyCode == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)){
                    callback.onDone();
                }
                // Returning false leaves the action unconsumed, so TextView still performs its
                // default handling after callback runs.
                return false;
            }
        });
    }

    /**
     * Looks up drawables named iconName followed by 0, 1, 2 and so on in the app's own package,
     * collecting up to count ids. The first missing name after index 0 is taken out of the list
     * again and ends the scan. For example, with icon0 to icon2 present and count 5, the scan
     * reaches icon3, gets 0, drops it and returns three ids. An id of 0 at index 0 is kept,
     * because the check needs i > 0.
     */
    public static ArrayList<Integer> getDrawableIds(Context context, String iconName, int count) {
    	ArrayList<Integer> iconIds = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
        	int resId = context.getResources().getIdentifier(iconName + i, "drawable", AppUtils.getAppPackageName(context));
        	iconIds.add(resId);
        	LogUtils.error("添加元素", "添加元素: " + i);
        	LogUtils.error("添加元素ID", "添加元素ID: " + iconIds.get(i));
        	// Removing index i drops the id just added, because every earlier pass added exactly
        	// one id and removed none, so the list size is i + 1 here.
        	if (i > 0 && 0 == resId) {
        		iconIds.remove(i);
        		LogUtils.error("移除元素", "移除元素: " + i);
        		break;
        	}
        }
        return iconIds;
	}

    /**
     * 使字体变大
     * @param text
     */
    public static CharSequence makeEnlargedText(String text) {
        // Enlarges text by 1.5 times: the whole string when it consists only of ASCII digits,
        // otherwise the part before the first dot. For "12.50" the span covers "12", indices 0 to
        // 2; for "350" it covers all three characters. A text that is not all digits and has no
        // dot makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        // The lock is the same AppUtils.class monitor that the synchronized isFastClick holds.
        synchronized (AppUtils.class) {
            byte[] bytes = null;
            Spannable spannable = null;
            Pattern pattern = Pattern.compile("[0-9]+");
            Matcher matcher = pattern.matcher(text);
            // matches() needs the whole string to be digits, unlike find(), so "12a" takes the dot
            // branch.
            if (!matcher.matches()) {
                bytes = text.substring(0, text.indexOf(".")).getBytes();
                spannable = new SpannableString(text);
                spannable.setSpan(new RelativeSizeSpan(1.5f), 0, bytes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                bytes = text.getBytes();
                spannable = new SpannableString(text);
                spannable.setSpan(new RelativeSizeSpan(1.5f), 0, bytes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }
    }

    /**
     * With a non-empty className the exact activity is targeted; otherwise any ACTION_SEND handler
     * inside package packageName. With no match, startActivity throws ActivityNotFoundException.
     */
    public static void shareTextToApp(Context activity, String packageName, String className, String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(className))
            shareIntent.setClassName(packageName, className);
        else
            shareIntent.setPackage(packageName);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(shareIntent);
    }

    /**
     * 启动应用主页面，并且复制内容到剪切板
     * @param context
     * @param pkName
     * @param className
     * @param content
     */
    public static void launchAppMainActivity(Context context,String pkName,String className,String content){
        // Launches the exact launcher activity className of package pkName in a new task, which is
        // required when context is not an activity, and then copies content.
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(pkName, className);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        // startActivity runs first, so if no such activity exists, the ActivityNotFoundException
        // it throws leaves the clipboard untouched and no toast is shown.
        context.startActivity(intent);
        copyToClipboard(context, content, context.getResources().getString(R.string.share_content));
    }


    /**
     * 判断应用是否安装
     *
     * @param context
     * @param appName
     * @return false：没有安装，true：已经安装
     */
    public static boolean checkAppInstalled(Context context, String appName) {
        // Runs the same check as isAppInstalled, but a negative result also shows a toast asking
        // the user to download the app.
        boolean isInstall = isAppInstalled(context, appName);
        if (isInstall) {
            return true;
        } else {
            ToastUtil.show("没有检测到应用,请先下载!");
            return false;
        }
    }

    /**
     * Scans every installed package and returns true only when appName is one of three fixed
     * display names and the package paired with that name is present; any other appName gives
     * false.
     */
    public static boolean isAppInstalled(Context context, String appName) {
        /** 获取所有已安装程序的包信息 */
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                // Each branch pairs one package name with one display name, so an installed
                // package does not count when appName names a different app.
                if (packageName.equals("com.tencent.mobileqq") && appName.equals("QQ"))
                    return true;
                else if (packageName.equals("com.tencent.mm") && appName.equals("微信"))
                    return true;
                else if (packageName.equals("com.sina.weibo") && appName.equals("微博"))
                    return true;
            }
        }
        return false;
    }

    /**
     * 一键复制
     *
     * @param context
     * @param content
     * @param showText showText
     */
    public static void copyToClipboard(Context context, String content, String showText) {

        // content is trimmed before it goes on the clipboard, so leading and trailing whitespace
        // is dropped; the toast with showText is shown whatever was copied.
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(content.trim());

        ToastUtil.show(showText);

    }

    /**
     * 删除文件
     *
     * @param fileName
     * @return
     */
    public static boolean deleteFile(String fileName) {
        // Deletes only a regular file; a directory or a missing path returns false without
        // touching anything, and true means File.delete succeeded.
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 设置图片宽屏显示
     *
     * @param activity
     * @param layout
     * @param imageView
     * @param drawbleId
     */
    public static void setImageFitWidth(Activity activity, LinearLayout layout, ImageView imageView, int drawbleId) {
        // Decodes the resource at full size and scales it by screen width divided by bitmap width,
        // so the copy fills the screen width and keeps its aspect ratio. For example, a 540 pixel
        // wide image on a 1080 pixel screen gets a factor of 2.0, and a 1440 pixel image gets
        // 0.75. The image view is then added to layout, so it must not already have a parent.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawbleId);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float widthScale = (float) dm.widthPixels / bitmap.getWidth();

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        imageView.setAdjustViewBounds(true);
        if (dm.widthPixels < bitmap.getWidth()) {
            matrix.postScale(widthScale, widthScale);
        } else {
            matrix.postScale(widthScale, widthScale);
        }
        // The scaled copy is built with filtering, so the view receives a bitmap about as wide as
        // dm.widthPixels.
        imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        imageView.setMaxWidth(dm.widthPixels);
        // The maximum height is the larger of the screen height and the bitmap height measured
        // before scaling.
        imageView.setMaxHeight((int) (dm.heightPixels > bitmap.getHeight() ?
                (float) dm.heightPixels : bitmap.getHeight()));
        layout.addView(imageView);

        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 打开购物链接
     *
     * @param context
     * @param title
     * @param couponUrl
     * @param taoBaoUrl
     */
    public static void openShoppingLink(Context context, String title, String couponUrl, String taoBaoUrl) {
        // When the package checked by isPackageInstalled is present, the link opens in that app,
        // with couponUrl preferred over taoBaoUrl whenever couponUrl is non-empty. Otherwise
        // PersonalCenterWebViewActivity gets the same choice through the extra key "couponUrl" or
        // "order", plus "title".
        Intent intent;
        if (isPackageInstalled(context, "com.taobao.taobao")) {
            if (!TextUtils.isEmpty(couponUrl))
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(couponUrl));
            else
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taoBaoUrl));
            // setPackage confines the view intent to that one app, so startActivity throws
            // ActivityNotFoundException instead of offering another handler when the app cannot
            // open the URL.
            intent.setPackage("com.taobao.taobao");
        } else {
            intent = new Intent(context, PersonalCenterWebViewActivity.class);
            if (!TextUtils.isEmpty(couponUrl))
                intent.putExtra("couponUrl", couponUrl);
            else
                intent.putExtra("order", taoBaoUrl);
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    /**
     * 判断手机是否安装指定应用
     *
     * @return true表示已安装，false表示没有安装
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that is mapped to false; GET_ACTIVITIES only adds activity data that is never read.
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 判断APP运行在前台还是后台
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        // Returns true when any of up to 100 running tasks has a top or base activity from the
        // package named by R.string.MY_PKG_NAME, not only the task in front.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);

        String pkName = context.getString(R.string.MY_PKG_NAME);

        // 判断程序是否在栈顶
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            // Matching the base activity as well counts a task started by this package even while
            // another package's activity is on top of it.
            if (runningTaskInfo.topActivity.getPackageName().equals(pkName) || runningTaskInfo.baseActivity.getPackageName().equals(pkName))
                return true;
        }


        return false;
    }

    /**
     * Accepts exactly 11 characters that also pass isMobileNumber, and shows a short toast
     * otherwise. A null phoneNumber throws NullPointerException in hasLength before
     * isMobileNumber's empty check is reached.
     */
    public static boolean checkPhoneNumber(Context context,String phoneNumber){
        if (hasLength(phoneNumber, 11) && isMobileNumber(phoneNumber)) {
          return true;
        }else
            Toast.makeText(context, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static boolean hasLength(String str, int length) {

        // A null str throws, and an empty str returns false for every length, including 0.
        if (!str.isEmpty() && str.length() == length)
            return true;
        else
            return false;
    }

    public static boolean isMobileNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // The pattern must match the whole string: a 1, then 3, 5 or 8, then nine digits,
            // eleven characters in all; a 12-digit number or one whose second digit is 4 fails.
            return phoneNumber.matches("[1][358]\\d{9}");
        }
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup; afterwards the
     * view can be added to another parent.
     */
    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(view);
        }
    }

    /**
     * 获取应用包名
     *
     * @param context
     * @return
     */
    public static String getAppPackageName(Context context) {

        return context.getPackageName();

    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {

        // Returns the empty string when the lookup throws; otherwise it returns whatever
        // versionName the package info holds, which may be null.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取应用图标
     *
     * @param context
     * @return
     */
    public static Drawable getAppIcon(Context context) {

        // Returns null if the app's own package cannot be found; otherwise loadIcon supplies the
        // icon.
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(context.getPackageName(), 0)
                    .loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取应用名称
     *
     * @param context
     * @return
     */
    public static String getAppLabel(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * 保留一位小数
     */
    public static String formatDecimal(double dvalue) {
        // Rounds to one decimal place with DecimalFormat's default half-even rounding, using the
        // default locale's decimal separator; "#" allows no integer digit, so 3.14159 gives "3.1"
        // and 0.5 gives ".5".
        return new DecimalFormat("#.0").format(dvalue);
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dipValue) {
        // Multiplies by the display density and truncates toward zero: 10 dp at density 1.5 gives
        // 15, and 10.5 dp also gives 15, because 15.75 is cut down.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }

    /**
     * 判断点击间隔时间
     * @return
     */
    public synchronized static boolean isFastClick() {
        // Treats a click less than 1000 ms after the last accepted click as fast and returns true.
        // Only accepted clicks move lastClickTime, so with clicks at 0, 600 and 1100 ms after an
        // accepted one, the 600 ms click is fast and the 1100 ms click is not, since 1100 - 0 >=
        // 1000. Class-level synchronization keeps the read and the update of lastClickTime
        // together across threads.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断当前是否有网络
     *
     * @param context
     * @return true : 当前有网络
     * false : 当前无网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network, showing a long
        // toast only in the second case; otherwise it reports NetworkInfo.isAvailable, which can
        // be true before a connection is established.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            } else {
                Toast.makeText(context, "当前网络状况不佳", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    public static void openWifiSettings(Context context,boolean isGouwu,View view){
        Intent intent = null;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

            /*
             * Android 2.3 及以下版本需通过 setClassName 跳转
             */
        if (currentApiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        } else {
            intent = new Intent();
            intent.setClassName("com.android.settings",
                    "android.settings.WIFI_SETTINGS");
        }
        //对于Activity之外的类中启动别一个Activity
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // This check runs with a null receiver, so its Wi-Fi and mobile branches only dismiss the
        // dialog, and its no-connection branches show it again.
        if(isGouwu){
            handleNetworkChange(context,isGouwu,null,view);
        }
    }

    /**
     * 显示WIFI设置对话框
     * @param context
     */
    public static void showWifiDialog(final Context context, final boolean isGouwu, final View view){
        // One shared dialog, built again when another context calls, so it never outlives the
        // screen it was built for. Calls from the same context reuse it with its isGouwu and view.
        if(wifiDialog==null || ((ContextWrapper) wifiDialog.getContext()).getBaseContext() != context){
            // The cast relies on the dialog wrapping the builder's context in a ContextWrapper;
            // its base is compared by identity with the caller's context.
            wifiDialog = new AlertDialog.Builder(context )
                    .setTitle("wifi设置" )
                    .setMessage("当前无网络" )
                    .setPositiveButton("设置" , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //打开WIFI设置
                            openWifiSettings(context,isGouwu,view);
                            wifiDialog.dismiss();
                        }
                    }).setNegativeButton("知道了" , null).create();
        }
        // show on a dialog that is already showing only brings it forward, so repeated calls from
        // handleNetworkChange do not stack dialogs.
        wifiDialog.show();
    }

    /**
     * Does nothing before the first showWifiDialog call; after that it dismisses the last dialog
     * built, whichever context owns it.
     */
    public static void dismissWifiDialog(){
        if(wifiDialog!=null) wifiDialog.dismiss();
    }

    /**
     * 判断wifi是否连接状态
     * @param ctx
     */
    public static void handleNetworkChange(Context ctx,final boolean isGouwu,NetBroadcastReceiver netBroadcastReceiver,View mErrorView) {
        // Reads the active network and reacts. A Wi-Fi or mobile connection dismisses the Wi-Fi
        // dialog and, when isGouwu is set, unregisters netBroadcastReceiver from ctx. A
        // disconnected network shows the dialog. Without isGouwu, a Wi-Fi connection hides
        // mErrorView, so mErrorView must be non-null on that path, while a mobile connection
        // leaves it as it is.
        if (connectivityManager == null) {
              // Cached from the first ctx passed in and reused by every later call, whatever
              // context those calls pass.
              connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
         }
        NetworkInfo  networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                // A connected network that is neither Wi-Fi nor mobile falls through with no
                // action.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log.e("当前WiFi连接可用", "当前WiFi连接可用 ");
                      dismissWifiDialog();
                    if(isGouwu){
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered on ctx, for example when the same receiver is passed a
                        // second time.
                        if(netBroadcastReceiver!=null)
                            ctx.unregisterReceiver(netBroadcastReceiver);
                    }else{
                        mErrorView.setVisibility(View.GONE);
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.d("手机2g/3g/4g网络连接成功", "手机2g/3g/4g网络连接成功");
                      dismissWifiDialog();
                    if(isGouwu&&netBroadcastReceiver!=null)
                        ctx.unregisterReceiver(netBroadcastReceiver);
                }
            } else {
                Log.e("当前没有网络连接，请确保你已经打开网络", "当前没有网络连接，请确保你已经打开网络");
                showWifiDialog(ctx,isGouwu,mErrorView);
            }
        } else {
            Log.e("当前没有网络连接，请确保你已经打开网络", "当前没有网络连接，请确保你已经打开网络");
            // When there is no active network info at all, the dialog appears only from API 19
            // (KITKAT) up; below that the method only logs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                showWifiDialog(ctx,isGouwu,mErrorView);
            }
        }
    }

    /**
     * 沉浸式状态栏
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Works on android.R.id.content, whose first child is either the activity layout or a view
        // exactly as tall as the status bar that the KitKat branch inserted. From API 23 (M) up,
        // it makes the status bar translucent, removes such a view, and lifts the next child's top
        // margin by the status bar height when that margin is at least as big.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            View  decorChild = contentView.getChildAt(0);
            if (decorChild != null) {
                ViewCompat.setFitsSystemWindows(decorChild, false);
            }
            int statusHeight = getStatusBarHeight(activity);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // The inserted view is recognised only by its layout height matching statusHeight.
            if (decorChild != null && decorChild.getLayoutParams() != null && decorChild.getLayoutParams().height == statusHeight) {
                //移除假的 View
                contentView.removeView(decorChild);
                decorChild = contentView.getChildAt(0);
            }
            if (decorChild != null) {
                // The cast holds because android.R.id.content is a FrameLayout, so its children
                // carry FrameLayout.LayoutParams.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) decorChild.getLayoutParams();
                // Example: with a 72 px status bar, a top margin of 100 becomes 28, and a margin
                // of 50 is left as it is.
                if (lp != null && lp.topMargin >= statusHeight) {
                    lp.topMargin -= statusHeight;
                    decorChild.setLayoutParams(lp);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取到顶层布局
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            //预留出系统 View 的空间
            int statusBarHeight = getStatusBarHeight(activity);
            //获取子布局的第0个View(也就是根布局)
            View  decorChildView = contentView.getChildAt(0);
            //如果这个View不为空并且高度等于状态栏的高度,则重新设置背景色
            if (decorChildView != null && decorChildView.getLayoutParams() != null && decorChildView.getLayoutParams().height == statusBarHeight) {
                // An already inserted status bar view is only recolored, so repeated calls do not
                // stack views; color is a color resource id, resolved through getColor.
                decorChildView.setBackgroundColor(activity.getResources().getColor(color));
            } else {
                if (decorChildView != null) {
                    ViewCompat.setFitsSystemWindows(decorChildView, false);
                }
                //添加一个假的 View
                View   statusBarView = new View(activity);
                //设置宽高
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(activity.getResources().getColor(color));
                // Index 0 makes it the first child, which is where later calls and the API 23
                // branch look for it.
                contentView.addView(statusBarView, 0, lp);
            }
        }
    }

    /**
     *  获取状态栏高度
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform dimen status_bar_height; returns 0 when getIdentifier finds no such
        // resource and yields 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Used by setOnEditorDoneListener; onDone runs once for each matching IME action or Enter
     * key-down.
     */
    public interface DoneCallback{
        void onDone();
    }


    /**
     * 判断是否拦截广告Url
     * @param context
     * @param url
     * @return
     */
    public static boolean isAdBlockUrl(Context context, String url){
        // Matches by substring and stops at the first hit, so an entry such as a host name blocks
        // every URL that contains it; a null url throws NullPointerException.
        String[] adBlockUrl = context.getResources().getStringArray(R.array.adBlockUrl);
        boolean isAdBlcok = false;
        for(String adUrl : adBlockUrl){
            if(url.contains(adUrl)){
                isAdBlcok = true;
                break;
            }
        }
        return isAdBlcok;
    }

    /**
     * Starts cls with bundle's extras when bundle is non-null, stores the intent in launchIntent,
     * and plays in_from_right for the new screen with no exit animation for the current one.
     */
    public static void startActivityWithBundle(Activity context, Class<?> cls , Bundle bundle){
         launchIntent = new Intent(context, cls);
        if(bundle !=null)  launchIntent.putExtras(bundle);
        context.startActivity(launchIntent);
        // overridePendingTransition has to come right after startActivity to apply to this
        // transition.
        context.overridePendingTransition(R.anim.in_from_right,0);
    }

    /**
     * context has to be an Activity, or the cast throws ClassCastException; no extras are passed.
     */
    public static void startActivityForResult(Context context, Class<?> cls,int requestCode ) {
        Intent launchIntent = new Intent(context, cls);
        ((Activity)context).startActivityForResult(launchIntent, requestCode);
        ((Activity)context).overridePendingTransition(R.anim.in_from_right,0);
    }

    /**
     * Builds a result intent aimed at cls that carries bundle's extras, then closes the activity
     * with the out_to_right exit animation.
     */
    public static void finishWithResult(Activity activity,Class<?> cls,int resultCode,Bundle bundle) {
        Intent resultIntent = new Intent(activity, cls);
        if(bundle!=null) resultIntent.putExtras(bundle);
        // The result must be set before finish() for the caller to receive resultCode and the
        // extras.
        activity.setResult(resultCode, resultIntent);
        android.support.v4.app.ActivityCompat.finishAfterTransition(activity);
        // 0 gives the screen underneath no enter animation while this one leaves with
        // out_to_right.
        activity.overridePendingTransition(0,R.anim.out_to_right);
        activity.finish();
    }
}
