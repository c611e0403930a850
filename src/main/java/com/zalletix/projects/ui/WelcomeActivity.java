/*
 * Shows a full-screen splash image with a four-second countdown, then opens MainActivity once the
 * external-storage read permission is held, asking for it first when it is not. The timer's
 * onFinish and a tap on the countdown area both lead to openMainOrRequestPermission, and the tap
 * cancels the timer first so only one launch happens. Permission results come back through
 * onRequestPermissionsResult, which hands them to PermissionUtils2 so the granted callback can
 * run.
 */
package com.zalletix.projects.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.PermissionUtils2;

public class WelcomeActivity extends Activity {

    private ImageView welcomeImage;//启动图
    private TextView countdownText;//倒计时秒数
    private LinearLayout timeLayout;//包含倒计时的容器，整个区域都可以点击跳过启动图。

    //倒计时类，4秒自动跳转，每隔一秒更新一次文本信息
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long time) {
            // time is the remaining milliseconds and integer division truncates, so a tick with
            // 2999 ms left shows "2 秒".
            countdownText.setText(time / 1000 + " 秒");
        }
        @Override
        public void onFinish() {
            openMainOrRequestPermission();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.welcome_activity);

        welcomeImage = (ImageView) findViewById(R.id.WelCome_imageView);
        countdownText = (TextView) findViewById(R.id.tv_time);
        timeLayout = (LinearLayout) findViewById(R.id.linearLayout_time);
        welcomeImage.setBackgroundResource(R.drawable.welcome);
        // The timer starts only after the views are bound, because onTick writes into
        // countdownText.
        countDownTimer.start();
        AppUtils.deleteFile("TaoKeApp");

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops onFinish from running openMainOrRequestPermission a
                // second time after the tap.
                countDownTimer.cancel();
                openMainOrRequestPermission();
            }
        });

    }

    private void openMainOrRequestPermission() {
        if (PermissionUtils2.PermissionHelper.isGranted(this, PermissionUtils2.PermissionEnum.READ_EXTERNAL_STORAGE)) {
            //已经获得了读写内存的权限
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            // finish removes the splash from the back stack, so pressing Back in MainActivity does
            // not return here.
            finish();
        } else {
            //需要申请
            PermissionUtils2.requestWithMessage(WelcomeActivity.this, "需要调用系统读写内存的权限,否则APP程序更新功能可能无法使用", new PermissionUtils2.GrantedCallback() {
                @Override
                public void onGranted() {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from opening MainActivity after this activity is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The result is passed to PermissionUtils2 so the GrantedCallback given in
        // openMainOrRequestPermission can be run.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
