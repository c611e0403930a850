/*
 * Builds a change-password form of three input rows on top of BaseActivity: phone, new password
 * and code. Each row is a DIYEditTextAccount added into a container bound from the layout.
 * initViews marks the page loaded, builds the fields, then sets the title and routes clicks from
 * the confirm button, the code label and the back button to one onClick. The bound containers must
 * be set before initViews runs, because initEditTexts adds children to them. Confirm shows a
 * toast, the code label shows a dialog with a waiting message, and back closes the screen with a
 * slide-out animation.
 */
package com.zalletix.projects.ui;

import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.ToastUtil;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView( R.id.linearlayout_update_phone)
    LinearLayout linearlayout_update_phone;
    @BindView( R.id.linearlayout_yzm)
    LinearLayout linearlayout_yzm;
    @BindView( R.id.linearlayout_new_pwd)
    LinearLayout linearlayout_new_pwd;
    @BindView( R.id.btn_ok)
    Button btn_ok;
    @BindView( R.id.tv_yzm)
    TextView tv_yzm;
    @BindView( R.id.title_name)
    TextView title_name;
    @BindView( R.id.imagebtn_back)
    ImageButton imagebtn_back;
    /**
     * These fields are built in code rather than bound, so they stay null until initEditTexts
     * runs.
     */
    private DIYEditTextAccount phoneEditText;
    private DIYEditTextAccount newPasswordEditText;
    private DIYEditTextAccount codeEditText;

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_change_password, null);
    }

    @Override
    public void initViews() {
        // Success is set first so the content page shows at once; this screen loads nothing before
        // display.
        setLoadResult(LoadingPage.LoadResult.success);
        initEditTexts();
        initTitleAndButtons();
    }

    // 初始化
    private void initTitleAndButtons() {
        title_name.setText(getResources().getString(R.string.chenge_pwd_title));
        imagebtn_back.setVisibility(View.VISIBLE);
        btn_ok.setOnClickListener(this);
        tv_yzm.setOnClickListener(this);
        imagebtn_back.setOnClickListener(this);
    }

    // 输入框
    private void initEditTexts() {
        // Shared pixel sizes from AppUtils.dpToPx: 10 for padding on three sides, 50 for right
        // padding and 60 for row height, each row also taking weight 1.
        int padding = AppUtils.dpToPx(this, 10);
        int rightPadding = AppUtils.dpToPx(this, 50);
        int height = AppUtils.dpToPx(this, 60);
        // 手机号输入框
        phoneEditText = DIYEditTextAccount.builder(this)
                .setLeftDrawable(R.drawable.left_saerch)
                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1))
                .setDrawablePadding(AppUtils.dpToPx(this, 5))
                .setPadding(padding, padding, rightPadding, padding)
                .setHint(getResources().getString(R.string.hint_registration_user_name))
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .setShowClearButton(false)
                .setBackgroundColor(Color.TRANSPARENT)
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)})
                .setHintTextColor(getResources().getColor(R.color.Gray_C))
                .setTextSize(15f)
                .build();
        // The phone row takes phone-class input, and LengthFilter(11) drops any characters past
        // the eleventh, whether typed or pasted.
        linearlayout_update_phone.addView(phoneEditText);

        // 新手机号输入框
        newPasswordEditText = DIYEditTextAccount.builder(this)
                .setLeftDrawable(R.drawable.left_saerch)
                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1))
                .setDrawablePadding(AppUtils.dpToPx(this, 5))
                .setPadding(padding, padding, rightPadding, padding)
                .setHint(getResources().getString(R.string.hint_new_phone))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setShowClearButton(false)
                .setBackgroundColor(Color.TRANSPARENT)
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)})
                .setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.content_restrict)))
                .setTransformationMethod(PasswordTransformationMethod.getInstance())
                .setHintTextColor(getResources().getColor(R.color.Gray_C))
                .setTextSize(15f)
                .build();
        // The key listener sets a plain text class, so the password class is set again for the keyboard.
        newPasswordEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // This row holds the new password. Input is limited to the characters in
        // R.string.content_restrict, capped at 20 by LengthFilter, and masked by
        // PasswordTransformationMethod.
        linearlayout_new_pwd.addView(newPasswordEditText);

        // 验证码EditText
        codeEditText = DIYEditTextAccount.builder(this)
                .setLeftDrawable(R.drawable.left_saerch)
                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1))
                .setDrawablePadding(AppUtils.dpToPx(this, 5))
                .setPadding(padding, padding, rightPadding, padding)
                .setHint(getResources().getString(R.string.hint_yzm))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setShowClearButton(false)
                .setBackgroundColor(Color.TRANSPARENT)
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)})
                .setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.content_restrict)))
                .setHintTextColor(getResources().getColor(R.color.Gray_C))
                .setTextSize(15f)
                .build();
        // The code row allows 4 characters from the same restricted set as the password, and its
        // text is shown unmasked.
        linearlayout_yzm.addView(codeEditText);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, chosen by view id; any other id reaches default and
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_yzm:
                showDialogWithText("处理中,请稍后...");
                break;
            case R.id.btn_ok:
                ToastUtil.show("确认提交");
                break;
            case R.id.imagebtn_back:
                // finishAfterTransition runs any exit transition where the platform supports one.
                // overridePendingTransition then sets the slide-out exit animation with no enter
                // animation, and finish closes the activity.
                ActivityCompat.finishAfterTransition(this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
                break;
            default:
                break;
        }
    }
}
