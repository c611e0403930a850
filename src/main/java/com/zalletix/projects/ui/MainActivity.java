/*
 * Runs the app's bottom-tab screen: five radio buttons in one RadioGroup pick which of five
 * fragments fills the ViewPager_fragment container. Fragments are created on first selection and
 * afterwards only hidden and shown, so each keeps its own state. switchTab does all of this in one
 * transaction: it resets every icon, hides every fragment, then shows or adds the chosen one and
 * sets its selected icon. onCreate must bind views before initNavigation, which reads button texts
 * and registers the listener. The activity also starts two statistics loads for the device id,
 * handles Back with a popup check and a two-second double-press exit, and passes permission
 * results on to the user-centre fragment.
 */
package com.zalletix.projects.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.exception.CrashHandler;
import com.zalletix.projects.ui.fragment.AllSearchFragment;
import com.zalletix.projects.ui.fragment.CouponViewPagerFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment2;
import com.zalletix.projects.ui.fragment.IndicatorFragment;
import com.zalletix.projects.ui.fragment.PostageFragment;
import com.zalletix.projects.ui.fragment.UserCenterFragment;
import com.zalletix.projects.ui.presenter.StatisticsPresenter;
import com.zalletix.projects.util.DeviceIdProvider;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.StatusBarUtil;
import com.zalletix.projects.util.ToastUtil;
import com.zhy.autolayout.AutoFragmentActivity;

public class MainActivity extends AutoFragmentActivity {

    private FragmentManager fragmentManager;
    /**
     * Overwritten with a fresh transaction on each switchTab call; it is never reused across
     * calls.
     */
    private FragmentTransaction fragmentTransaction;
    @BindView(R.id.home_radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_home)
    RadioButton mHomeButton;
    @BindView(R.id.rb_postage)
    RadioButton mPostageButton;
    @BindView(R.id.rb_search_stamps)
    RadioButton mSearchStampsButton;
    @BindView(R.id.rb_calculate)
    RadioButton mCalculateButton;
    @BindView(R.id.rb_user_center)
    RadioButton mUserCenterButton;
    private HomeViewPagerFragment homeViewPagerFragment;
    private HomeViewPagerFragment2 homeViewPagerFragment2;
    private PostageFragment postageFragment;
    private AllSearchFragment allSearchFragment;
    private CouponViewPagerFragment couponFragment;
    private UserCenterFragment userCenterFragment;
    private Unbinder unbinder;
    /**
     * Starting at 0 makes the first Back press always count as a first press, since the current
     * time is far more than 2000 ms past 0.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.Black));
        // Must come before initNavigation, which reads the bound buttons and the RadioGroup.
        // Without it those fields are null and initNavigation throws. The Unbinder is kept so
        // onDestroy can clear the bindings.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        StatisticsPresenter presenter = new StatisticsPresenter();
        DeviceIdProvider idProvider = new DeviceIdProvider(this);
        String deviceId = idProvider.getDeviceId();
        LogUtils.error("获取手机设备维一ID", "获取手机设备维一ID: " + idProvider.getDeviceId());
        // Two loads go out for the same id, and they differ only in the second argument, 0 and
        // then 1.
        presenter.loadStatistics(deviceId, 0);
        presenter.loadStatistics(deviceId, 1);
    }

    private void initNavigation() {
        fragmentManager = getSupportFragmentManager();

        // 保存底部导航标签的文字
        SharePreferencesUtil.putString(this,"NAVIGATION1",mPostageButton.getText().toString());
        SharePreferencesUtil.putString(this,"NAVIGATION2",mSearchStampsButton.getText().toString());
        SharePreferencesUtil.putString(this,"NAVIGATION3",mCalculateButton.getText().toString());
        SharePreferencesUtil.putString(this,"NAVIGATION4",mUserCenterButton.getText().toString());

        // A recreated screen gets its earlier fragments back from the fragment manager; they are
        // taken up again so that no second set is added over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof HomeViewPagerFragment2) homeViewPagerFragment2 = (HomeViewPagerFragment2) restored;
            if (restored instanceof PostageFragment) postageFragment = (PostageFragment) restored;
            if (restored instanceof AllSearchFragment) allSearchFragment = (AllSearchFragment) restored;
            if (restored instanceof CouponViewPagerFragment) couponFragment = (CouponViewPagerFragment) restored;
            if (restored instanceof UserCenterFragment) userCenterFragment = (UserCenterFragment) restored;
        }
        // 设置底部标签默认选中项
        switchTab(R.id.rb_home);
        // 底部标签点击事件监听
        setupRadioListener();
    }

    private void setupRadioListener() {
        // RadioGroup calls this only when the checked button changes, so tapping the tab that is
        // already checked does nothing.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int btnId) {
                switchTab(btnId);
            }
        });
    }

    /**
     * Example: home is already added and postage is tapped. hideAllFragments hides home and resets
     * all icons. postageFragment is null, so it is added, its selected icon is set, and everything
     * commits together. An id matching no case leaves every fragment hidden and every icon
     * unselected.
     */
    private void switchTab(int selectId) {

        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding and resetting must come first. The case below then shows only the chosen fragment
        // and puts its selected icon over the reset one; in the other order the reset would undo
        // the selection.
        hideAllFragments(fragmentTransaction);
        switch (selectId) {
            case R.id.rb_home:// 首页
                // Null means this tab has not been added in this activity instance and was not
                // found among the restored fragments.
                if (homeViewPagerFragment2 == null) {
                    homeViewPagerFragment2 = new HomeViewPagerFragment2();
                    fragmentTransaction.add(R.id.ViewPager_fragment, homeViewPagerFragment2);
                } else {
                    // 如果Fragment不为空,则直接将它显示出来
                    fragmentTransaction.show(homeViewPagerFragment2);
                }
                mHomeButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.select_home), null, null);
                break;
            case R.id.rb_postage:// 包邮
                if(postageFragment == null) {
                    postageFragment = new PostageFragment();
                    fragmentTransaction.add(R.id.ViewPager_fragment, postageFragment);
                } else {
                    // 如果Fragment不为空,则直接将它显示出来
                    fragmentTransaction.show(postageFragment);
                }
                mPostageButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.select_postage), null, null);
                break;
            case R.id.rb_search_stamps:
                if(allSearchFragment == null) {
                    allSearchFragment = new AllSearchFragment();
                    fragmentTransaction.add(R.id.ViewPager_fragment, allSearchFragment);
                } else {
                    // 如果Fragment不为空,则直接将它显示出来
                    fragmentTransaction.show(allSearchFragment);
                }
                mSearchStampsButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.select_search_stamps), null, null);
                break;
            case R.id.rb_calculate:
                if(couponFragment == null) {
                    couponFragment = new CouponViewPagerFragment();
                    fragmentTransaction.add(R.id.ViewPager_fragment, couponFragment);
                } else {
                    // 如果Fragment不为空,则直接将它显示出来
                    fragmentTransaction.show(couponFragment);
                }
                mCalculateButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.select_calculate), null, null);
                break;
            case R.id.rb_user_center:// 个人中心
                if(userCenterFragment == null) {
                    userCenterFragment = new UserCenterFragment();
                    fragmentTransaction.add(R.id.ViewPager_fragment, userCenterFragment);
                } else {
                    // 如果Fragment不为空,则直接将它显示出来
                    fragmentTransaction.show(userCenterFragment);
                }
                mUserCenterButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.select_user_centre), null, null);
                break;
        }
        // commit() schedules the transaction rather than running it at once, and it throws
        // IllegalStateException if the activity state has already been saved.
        fragmentTransaction.commit();
    }

    /**
     * Only queues hide operations on the given transaction; nothing takes effect until the caller
     * commits. Fragments that are still null were never added, so they are skipped.
     */
    private void hideAllFragments(FragmentTransaction transaction) {

        // 重置底部标签图片,并将所有的Fragment都置为隐藏状态
        mHomeButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_select_home), null, null);
        mPostageButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_select_postage), null, null);
        mSearchStampsButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_select_search_stamps), null, null);
        mCalculateButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_select_calculate), null, null);
        mUserCenterButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_select_user_centre), null, null);

        if (homeViewPagerFragment != null){transaction.hide(homeViewPagerFragment);}
        if (homeViewPagerFragment != null){transaction.hide(homeViewPagerFragment);}
        if (homeViewPagerFragment2 != null){transaction.hide(homeViewPagerFragment2);}
        if (postageFragment != null){transaction.hide(postageFragment);}
        if (allSearchFragment != null){transaction.hide(allSearchFragment);}
        if (couponFragment != null){transaction.hide(couponFragment);}
        if (userCenterFragment != null){transaction.hide(userCenterFragment);}
    }


    /**
     * 返回键:弹出层可见时先关闭弹出层,否则两秒内连按两次退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the key-down of Back and consumes it. The matching key-up and every other
        // key go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // popupView is a static field of HomeViewPagerFragment2, and this read needs it to be
            // set whenever Back arrives.
            boolean isPopup = HomeViewPagerFragment2.popupView.getVisibility() == View.VISIBLE;
            if (isPopup) {
                IndicatorFragment.hideIndicator(MainActivity.this);
                return true;
            } else {
                // Example: first press at time t records t and shows the toast. A press at t+1500
                // gives 1500, which is not over 2000, so the activity finishes. A press at t+2500
                // shows the toast again and restarts the window. A gap of exactly 2000 ms counts
                // as the second press.
                if(System.currentTimeMillis() - lastBackPressTime > 2000) {
                    //提示再按一次退出
                    ToastUtil.show("再按一次退出App");
                    lastBackPressTime = System.currentTimeMillis();
                    // 清空保存的页面位置标识
                    SharePreferencesUtil.putString(this,"IndicatorFragment_position","");
                    return true;
                }else {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The user centre asks for storage through this activity; its answer goes on to the fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only if the user-centre fragment exists. Request codes are not filtered, so
        // the fragment receives every result delivered to this activity.
        if (userCenterFragment != null) userCenterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        MobclickAgent.onKillProcess(this);
        // Clears the bound view fields. A second unbind through the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
        CrashHandler.release();
        super.onDestroy();
    }
}
