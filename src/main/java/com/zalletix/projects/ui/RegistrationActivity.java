/*
 * Builds a registration screen with phone, password and verification-code inputs and three
 * buttons. initViews first creates the three DIYEditTextAccount inputs, one builder chain each,
 * and adds them to their bound containers, then sets the titles and click listeners. The inputs
 * share size, padding, icon and text style; they differ in hint, input type, length limit and
 * allowed characters. onClick handles back, the code button and submit: the code button only shows
 * a waiting dialog and submit only shows a toast.
 */
package com.zalletix.projects.ui;

import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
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

public class RegistrationActivity extends BaseActivity implements View.OnClickListener {
	// title
	@BindView(R.id.imagebtn_back)
	ImageButton imagebtn_back;
	@BindView(R.id.title_name)
	TextView title_name;

	@BindView(R.id.linearlayout_phone)
	LinearLayout linearlayout_phone;
	@BindView(R.id.linearlayout_pwd)
	LinearLayout linearlayout_pwd;
	@BindView(R.id.linearlayout_yzm)
	LinearLayout linearlayout_yzm;
	@BindView(R.id.btn_yzm)
	TextView btn_yzm;
	@BindView(R.id.btn_regist)
	Button btn_regist;
	// 手机号码
	private DIYEditTextAccount phoneEdit;
	// 验证码输入
	private DIYEditTextAccount captchaEdit;
	// 密码
	private DIYEditTextAccount passwordEdit;

	@Override
	protected View createContentView() {
		return View.inflate(context, R.layout.activity_registration,null);
	}

	@Override
	public void initViews() {
		// Marked as loaded at once, since this screen fetches nothing before it is shown.
		setLoadResult(LoadingPage.LoadResult.success);

		// Both steps need the bound containers and buttons, so they run inside initViews after
		// binding.
		initInputFields();
		setupViews();
	}

	private void setupViews() {
		imagebtn_back.setVisibility(View.VISIBLE);
		title_name.setText(getResources().getString(R.string.registration_title));
		btn_yzm.setText(getResources().getString(R.string.send_yzm));
		btn_regist.setText(getResources().getString(R.string.submit_registration_message));

		imagebtn_back.setOnClickListener(this);
		btn_yzm.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
	}

	private void initInputFields() {
		// Sizes are given in dp and converted to pixels for the device. The right padding is 50 dp
		// against 10 dp on the other sides, which leaves a wider gap on the right of each field.
		final int padding = AppUtils.dpToPx(this,10);
		final int rightPadding = AppUtils.dpToPx(this,50);
		final int inputHeight = AppUtils.dpToPx(this,60);

		// 手机号码
		phoneEdit = DIYEditTextAccount.with(this)
				.icon(R.drawable.left_saerch)
				// 宽高
				.layoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,inputHeight,1.0F))
				// 边距
				.drawablePadding(AppUtils.dpToPx(this,5)).padding(padding,padding,rightPadding,padding)
				// 提示语
				.hint(getResources().getString(R.string.hint_updat_phone)).inputType(InputType.TYPE_CLASS_PHONE).showClear(false).gravity(Gravity.NO_GRAVITY)
				// 十一位有效号码
				.filters(new InputFilter[] { new InputFilter.LengthFilter(11) })
				.textColor(getResources().getColor(R.color.Gray_C)).textSize(15F).build();
		// The new field goes inside the bound container, so its place on screen comes from where
		// linearlayout_phone sits in the layout.
		linearlayout_phone.addView(phoneEdit);

		// 密码
		passwordEdit = DIYEditTextAccount.with(this)
				.icon(R.drawable.left_saerch)
				// 宽高
				.layoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,inputHeight,1.0F))
				// 边距
				.drawablePadding(AppUtils.dpToPx(this,5)).padding(padding,padding,rightPadding,padding)
				// 设置提示
				.hint(getResources().getString(R.string.hint_user_pwd)).inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD).showClear(false).gravity(Gravity.NO_GRAVITY)
				.filters(new InputFilter[] { new InputFilter.LengthFilter(20) })
				.keyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.content_restrict)))
				.transformationMethod(PasswordTransformationMethod.getInstance())
				.textColor(getResources().getColor(R.color.Gray_C)).textSize(15F).build();
		// The key listener sets a plain text class, so the password class is set again for the keyboard.
		passwordEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The key listener admits only the characters in content_restrict, the filter caps input
		// at 20 characters, and the transformation masks what is typed.
		linearlayout_pwd.addView(passwordEdit);

		// 验证码
		captchaEdit = DIYEditTextAccount.with(this)
				.icon(R.drawable.left_saerch)
				// 宽高
				.layoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,inputHeight,1.0F))
				// 边距
				.drawablePadding(AppUtils.dpToPx(this,5)).padding(padding,padding,rightPadding,padding)
				// 设置提示
				.hint(getResources().getString(R.string.hint_yzm)).inputType(InputType.TYPE_CLASS_TEXT).showClear(false).gravity(Gravity.NO_GRAVITY)
				// 四位有效验证码
				.filters(new InputFilter[] { new InputFilter.LengthFilter(4) })
				.keyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.content_restrict)))
				.textColor(getResources().getColor(R.color.Gray_C)).textSize(15F).build();
		// The code field takes at most four characters from the same content_restrict set as the
		// password, without masking.
		linearlayout_yzm.addView(captchaEdit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Closes with the same slide-out exit used by the other screens shown here.
			case R.id.imagebtn_back:
				ActivityCompat.finishAfterTransition(RegistrationActivity.this);
				overridePendingTransition(0, R.anim.out_to_right);// 动画方式切换内容
				finish();
				break;
			case R.id.btn_yzm:
				// Only a progress dialog with a waiting message is shown; this method makes no
				// request.
				showDialogWithText("处理中,请稍后...");
				break;
			case R.id.btn_regist:
				// Shows a toast with the submit message; none of the input values are read here.
				ToastUtil.show("提交注册信息");
				break;
			default:
				break;
		}
	}
}
