/*
 * Handles JPush broadcasts by logging every intent with its extras; only an opened notification
 * goes further and navigates. formatExtras runs first, inside the opening log call, and rebuilds
 * the shared static fields from the bundle. The action dispatch then reads those statics, so that
 * log call must stay ahead of it. When the app is in the foreground, both keys go to HomeFragment;
 * otherwise WelcomeActivity starts with the original bundle.
 */
package com.zalletix.projects.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zalletix.projects.ui.WelcomeActivity;
import com.zalletix.projects.ui.fragment.HomeFragment;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义极光推送的广播接收器
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * These fields are static, so they are shared by all broadcasts. extraList, extraKey and
     * extraValue are reset on every onReceive; lastKey changes only when a bundle supplies keys.
     */
    private static final String TAG = "JPush";
    /**
     * Which key ends up here depends on the bundle's key-set iteration order, and it can be any
     * key, not only the extra-JSON key.
     */
    public static String lastKey;
    /**
     * Holds the bracketed key of the last JSON pair parsed; it stays null when there is no
     * EXTRA_EXTRA, when it is empty, or when parsing fails.
     */
    public static String extraKey;
    /**
     * Value of that same pair read through optString, so non-string JSON values arrive as text.
     */
    public static String extraValue;
    /**
     * extraMap is added once per parsed pair, so this list holds the same map object that many
     * times.
     */
    public static ArrayList<HashMap<String, String>> extraList;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // formatExtras runs here, before the dispatch below, so the static fields reflect this
        // intent when the opened-notification branch reads them.
        LogUtils.error(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.error(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.error(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.error(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt yields 0 when the extra is absent.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.error(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //点击推送消息栏执行
            LogUtils.error(TAG, "[MyReceiver] 用户点击打开了通知");
            // 先判断应用是否在前台: 否则先启动欢迎界面
            if (AppUtils.isAppInForeground(context)) {
                // Both keys must be non-empty; extraKey comes from this intent's extra JSON.
                if (!TextUtils.isEmpty(lastKey) && !TextUtils.isEmpty(extraKey)) {
                    HomeFragment.launchAfterDelay(context, 1, lastKey, extraKey);
                }
            } else {
                // The background path checks only lastKey, so extraKey may still be null here.
                if (!TextUtils.isEmpty(lastKey)) {
                    Intent launch = new Intent(context, WelcomeActivity.class);
                    launch.putExtras(bundle);//跳到欢迎界面时,携带解析到的数据
                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//在广播接收器中启动activity需要新的任务栈
                    context.startActivity(launch);
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.error(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.error(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.error(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据,并记录解析出的键值对
    private String formatExtras(Bundle bundle) {
        // A fresh list and a nulled pair on every call keep an earlier broadcast's values out of
        // extraKey and extraValue.
        extraList = new ArrayList<>();
        extraKey = extraValue = null;
        HashMap<String, String> extraMap = new HashMap<>();

        if (!extraList.isEmpty() && extraList.size() > 0 && !extraMap.isEmpty()) {
            extraList.clear();
            extraMap.clear();
        }
        StringBuilder sBuilder = new StringBuilder();
        // Each key is read in a way that matches how it is stored: int for the notification id,
        // boolean for the connection state, JSON parsing for the extra string and getString for
        // the rest.
        for (String key : bundle.keySet()) {
            lastKey = key;//记录下最后一个key值
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sBuilder.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sBuilder.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped, leaving extraKey and extraValue
                // null.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    LogUtils.error(TAG, "This message has no Extra data");
                } else {
                    try {
                        // Only this constructor can throw here; a throw comes before any pair is
                        // read, so the pair stays null.
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));//将JsonStr转换为JSONObject格式,便于获取其中的值
                        Iterator<String> it = json.keys();//获取键值对的key值

                        // Each pass overwrites extraKey and extraValue, so the last key from
                        // json.keys() wins; for {"target":"x"} they end as "targ[et]" and "x".
                        while (it.hasNext()) {
                            String myKey = it.next();
                            StringBuilder sb = new StringBuilder(myKey);
                            // Example: "abcdef" becomes "abcd[ef]"; a key of four characters
                            // or fewer gets "[]" at its end, e.g. "id" becomes "id[]".
                            sb.insert(Math.min(4, sb.length()), "[");
                            extraKey = sb.toString() + "]";
                            extraValue = json.optString(myKey);
                            extraMap.put(extraKey, extraValue);
                            extraList.add(extraMap);//每解析出一对(key,value)就加入List集合,以便外界获取其中的数据
                            sBuilder.append("\nkey:" + key + ", value: [" +
                                    extraKey + " - " + json.optString(extraKey) + "]");
                        }
                    } catch (JSONException e) {
                        LogUtils.error(TAG, "Get message extra JSON error!");
                    }

                }
            } else {
                sBuilder.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sBuilder.toString();
    }
}
