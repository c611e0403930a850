/*
 * Forwards every broadcast it receives to AppUtils.handleNetworkChange, passing itself along with
 * either no anchor view or the one given at construction, depending on useDefault.
 */
package com.zalletix.projects.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalletix.projects.util.AppUtils;

/**
 * 监听网络变化
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private boolean useDefault;
    private View anchorView;
    private String broadcastTag = "监听到的广播";

    /**
     * 构造函数
     */
    public NetBroadcastReceiver() {
    }

    /**
     * 构造函数
     *
     * @param useDefault 为true时不传入anchorView
     */
    public NetBroadcastReceiver(boolean useDefault, View anchorView) {
        this.useDefault = useDefault;
        this.anchorView = anchorView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The no-argument constructor leaves useDefault false and anchorView null, so that path
        // also passes null as the view.
        if (useDefault) AppUtils.handleNetworkChange(context, useDefault, this, null);
        else AppUtils.handleNetworkChange(context, useDefault, this, anchorView);
    }
}
