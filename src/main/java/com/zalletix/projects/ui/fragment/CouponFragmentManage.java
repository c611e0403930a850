/*
 * Hosts one CouponFragment as a child fragment and hands it the category id. The "cateid" argument
 * it receives is copied into a new Bundle under "zbTypeId", the key CouponFragment.getZbType
 * reads. initViews adds the child to the switch_frameLayout container through the child fragment
 * manager, and a parent can hide it by passing its own transaction to hideCouponFragment.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;

/**
 * 承载CouponFragment，并把分类id传给它
 */
public class CouponFragmentManage extends BaseFragment {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Bundle arguments;
    private String categoryId;
    private CouponFragment couponFragment;

    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_manage_coupon, null);
    }

    @Override
    public void initViews() {
        // 隐藏标题栏
        relativeLayout.setVisibility(View.GONE);
        // 获取FragmentManager
        fragmentManager = getChildFragmentManager();
        // 开始一个FragmentTransaction
        fragmentTransaction = fragmentManager.beginTransaction();
        arguments = getArguments();
        // Expects arguments carrying "cateid", as CouponViewPagerFragment sets them; a missing key
        // gives a null id that is passed on unchanged.
        categoryId = arguments.getString("cateid"); // 获得分类id
        Bundle bun = new Bundle();
        bun.putString("zbTypeId", categoryId);
        // The child is built only once per instance. On a later initViews the existing one is
        // passed to show() instead of adding a second copy.
        if (couponFragment == null) {
            couponFragment = new CouponFragment();
            couponFragment.setArguments(bun); //数据传递
            fragmentTransaction.add(R.id.switch_frameLayout, couponFragment);
        } else {
            fragmentTransaction.show(couponFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void loadData() {
        // Marked as a success at once, since the child CouponFragment runs its own loads and
        // reports its own errors.
        setLoadResult(LoadingPage.LoadResult.success);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onFirstHidden() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * Only adds a hide step to the caller's transaction, which the caller must commit; does
     * nothing before initViews has created the child.
     */
    public void hideCouponFragment(FragmentTransaction transaction) {
        if (couponFragment != null) {
            transaction.hide(couponFragment);
        }
    }

}
