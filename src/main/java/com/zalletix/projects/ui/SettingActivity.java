/*
 * Settings screen: on open it shows the current cache size, and onClick handles taps on the
 * clear-cache, about, version and back rows by view id. Clearing the cache shows a progress
 * dialog, waits on the activity's Handler and then reads the size again. Both exits set result
 * code 1000 with an Intent and close with a slide-out animation: the system back key and the
 * title-bar back button.
 */
package com.zalletix.projects.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment2;
import com.zalletix.projects.ui.fragment.UserCenterFragment;
import com.zalletix.projects.util.CacheCleaner;
import com.zalletix.projects.util.UpdateChecker;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imagebtn_back)
    ImageView imagebtn_back;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.autolayout_version)
    RelativeLayout autolayout_version;

    @BindView(R.id.clearCache)
    RelativeLayout clearCache;

    @BindView(R.id.About_Us)
    RelativeLayout About_Us;

    @BindView(R.id.alibaba_Authorized)
    RelativeLayout alibaba_Authorized;

    @BindView(R.id.tv_isAuthorized)
    TextView tv_isAuthorized;

    @BindView(R.id.textView_authorized)
    TextView textView_authorized;

    @BindView(R.id.cacheSize)//计算缓存文件并显示
    TextView cacheSize;
    private Dialog dialog;
    /**
     * Created with the activity on the main thread, so its delayed Runnable also runs there and
     * may touch views.
     */
    private android.os.Handler handler = new Handler();

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_setting, null);
    }

    @Override
    public void initViews() {
        // The page is marked loaded before setupViews runs, with no request in between.
        setLoadResult(LoadingPage.LoadResult.success);
        setupViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Result code 1000 is also set on the title-bar back path, so both ways out report the
        // same result. It is set before super.onBackPressed, which may finish the screen at once.
        this.setResult(1000, new Intent(this, UserCenterFragment.class));
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
        this.overridePendingTransition(0, R.anim.out_to_right);
        finish();
    }

    private void setupViews() {
        //计算缓存文件，并显示
        try {
            // If reading the size fails, the label keeps its layout text and setup still goes on
            // to the listeners below.
            cacheSize.setText(CacheCleaner.getCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        imagebtn_back.setVisibility(View.VISIBLE);
        title_name.setText("设 置");
        alibaba_Authorized.setOnClickListener(this);
        About_Us.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        imagebtn_back.setOnClickListener(this);
        autolayout_version.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清理缓存
            case R.id.clearCache: {
                // The dialog covers the 1500 ms wait, and the size is read only after that delay.
                // If getCacheSize throws, hideLoadingDialog is skipped too, since both sit in one
                // try.
                showDialogWithText("处理中...");
                CacheCleaner.clearCacheAndWebView(getApplicationContext());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cacheSize.setText(CacheCleaner.getCacheSize(getApplicationContext()));
                            hideLoadingDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);
            }
            break;
            case R.id.About_Us:
                startActivity(new Intent(this, AboutUsActivity.class));
                // The new screen slides in from the right; the 0 means no exit animation for this
                // one.
                this.overridePendingTransition(R.anim.in_from_right, 0);
                break;
            case R.id.autolayout_version:
                // The update check runs only when the shared rotateModel has arrived and carries
                // exactly this appKey and a non-empty update URL; otherwise the tap does nothing.
                if (HomeViewPagerFragment2.rotateModel != null && !TextUtils.isEmpty(HomeViewPagerFragment2.rotateModel.appKey)
                        && "ee04c7c25fac77f542ef989175142296".equals(HomeViewPagerFragment2.rotateModel.appKey)
                        && !HomeViewPagerFragment2.rotateModel.iosDownloadUrl.isEmpty()) {
                    // Passes rotateModel's ios-named version and URL fields, and builds a new
                    // UpdateChecker on every tap.
                    new UpdateChecker(SettingActivity.this, HomeViewPagerFragment2.rotateModel.iosVersion,
                            HomeViewPagerFragment2.rotateModel.iosDownloadUrl,
                            getResources().getString(R.string.update_content)).checkSavedVersion(false);
                }
                break;
            case R.id.imagebtn_back:
                // Sets the same result as onBackPressed, then runs the same closing sequence
                // without calling super.
                this.setResult(1000, new Intent(this, UserCenterFragment.class));
                ActivityCompat.finishAfterTransition(this);
                this.overridePendingTransition(0, R.anim.out_to_right);
                finish();
                break;
        }
    }
}
