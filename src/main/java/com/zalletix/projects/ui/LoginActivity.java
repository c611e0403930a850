/*
 * Login screen. initViews builds the account and password inputs in code inside tab_leLayout and
 * sends every click to onClick. The login button shows the typed account name and copies both
 * inputs into username and password. The back button then returns through
 * AppUtils.finishWithResult, carrying username only when both values were captured. The
 * registration and forgot-password links open their own activities.
 */
package com.zalletix.projects.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.DIYEditTextAccount;
import com.zalletix.projects.ui.fragment.UserCenterFragment;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.ToastUtil;

/**
 * 描述：登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_registration)
    TextView tv_registration;
    @BindView(R.id.tv_ForgetPwd)
    TextView tv_ForgetPwd;
    @BindView(R.id.tab_leLayout)
    LinearLayout tab_leLayout;
    @BindView(R.id.btn_login)
    Button btn_login;
    /**
     * Built in initInputs and added to tab_leLayout, not bound from the layout.
     */
    private DIYEditTextAccount accountInput;
    private DIYEditTextAccount passwordInput;
    /**
     * Set only when the login button is pressed; text typed afterwards is not picked up until the
     * button is pressed again.
     */
    private String username;
    private String password;

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_login, null);
    }

    @Override
    public void initViews() {
        // There is nothing to load, so the page goes straight to the success state.
        setLoadResult(LoadingPage.LoadResult.success);
        initInputs();
        imagebtn_back.setVisibility(View.VISIBLE);
        title_name.setText("登 陆");
        tv_app_name.setText(AppUtils.getAppLabel(LoginActivity.this));
        imagebtn_back.setOnClickListener(this);
        tv_registration.setOnClickListener(this);
        tv_ForgetPwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);

    }

    private void initInputs() {
        // 10dp converted to pixels and used as padding on all four sides of both inputs.
        int padding = AppUtils.dpToPx(this, 10);

        // Both inputs get the same weight of 1, so they share tab_leLayout's space equally.
        accountInput = DIYEditTextAccount.builder(this)
                //设置图标
                .setIcon(R.drawable.left_saerch)
                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1))
                .setMargin(AppUtils.dpToPx(this, 5))
                .setPadding(padding, padding, padding, padding)
                .setHint(getResources().getString(R.string.hint_user_name))
                .setHeight(96)
                .setSingleLine(true)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setTextColor(getResources().getColor(R.color.Gray_C))
                .setTextSize(15)
                .build();
        tab_leLayout.addView(accountInput);

        // The password type variation together with PasswordTransformationMethod masks the typed
        // characters.
        passwordInput = DIYEditTextAccount.builder(this)
                .setIcon(R.drawable.left_saerch)
                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1))
                .setMargin(AppUtils.dpToPx(this, 5))
                .setPadding(padding, padding, padding, padding)
                .setHint(getResources().getString(R.string.hint_user_pwd))
                .setHeight(96)
                .setSingleLine(true)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setTransformationMethod(PasswordTransformationMethod.getInstance())
                .setTextColor(getResources().getColor(R.color.Gray_C))
                .setTextSize(15)
                .build();
        tab_leLayout.addView(passwordInput);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_registration:
                ToastUtil.show("用户名注册");
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                break;
            case R.id.tv_ForgetPwd:
                ToastUtil.show("忘记密码");
                startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.btn_login:
                // Shows the typed account name, then stores both values for the back button to
                // use.
                ToastUtil.show("用户名: " + accountInput.getText().toString());
                username = accountInput.getText().toString();
                password = passwordInput.getText().toString();
                break;
            case R.id.imagebtn_back:
                Bundle bundle = new Bundle();
                // username goes into the bundle only when both it and password are non-empty;
                // otherwise the bundle is empty. For example, pressing back before login returns
                // an empty bundle.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    bundle.putString("username", username);
                }
                // 1001 is passed with UserCenterFragment.class, and whoever receives the result
                // must check for that same number.
                AppUtils.finishWithResult(this, UserCenterFragment.class, 1001, bundle);
                break;

        }
    }
}
