/*
 * Builds a coupon screen with a horizontally scrolling tab grid above a ViewPager, one tab and one
 * page per coupon category. initViews lays out the title bar and asks the presenter for coupons.
 * showCoupon stores the model, and loadCategories copies its categories and then builds the tab
 * grid before the pager, since the pager's listeners use tabAdapter and tabWidth. Each page is a
 * CouponFragmentManage given that category's linkUrl as "cateid". Swiping scrolls the tab strip
 * and moves the highlight, and tapping a tab switches the page.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.adapter.CouponGridAdapter;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;
import com.zalletix.projects.ui.callback.CouponView;
import com.zalletix.projects.ui.presenter.CouponListPresenter;
import com.zalletix.projects.util.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券体验
 */
public class CouponViewPagerFragment extends BaseFragment implements CouponView {
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.coupon_ViewPager)
    ViewPager viewPager;
    @BindView(R.id.hs_activity_tabbar)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.ll_activity_tabbar_content)
    LinearLayout ll_activity_tabbar_content;
    @BindView(R.id.coupon_grid)
    MyCustomGridView coupon_grid;

    private CouponListPresenter presenter;
    /**
     * Latest response; setupViewPager reads its zhiboCate directly rather than the categories
     * copy.
     */
    private CouponModel couponModel;
    private CouponGridAdapter tabAdapter;
    private List<CouponModel.CouponCateItem> categories = new ArrayList<>();// 分类数据
    /**
     * Tab column width in pixels, 85dp converted with the screen density; onPageScrolled also uses
     * it as the scroll distance per page.
     */
    private int tabWidth; // 标签宽度
    private LinearLayout.LayoutParams gridLayoutParams; // 网格布局参数

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_coupon, null);
    }

    @Override
    public void initViews() {
        ViewLayoutHelper.getInstance(getActivity()).applyFixedHeight(titleBar)
            .layoutBetween(title_name, tv_delete, imagebtn_back);
        presenter = new CouponListPresenter(this);
        presenter.loadCoupons();
        // Title text comes from the shared preference "NAVIGATION3", or stays empty when that
        // preference is unset.
        title_name.setText(SharePreferencesUtil.getString(getActivity(), "NAVIGATION3", ""));
    }

    @Override
    public void loadData() {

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

    @Override
    public void showCoupon(CouponModel couponModel) {
        setLoadResult(LoadingPage.LoadResult.success);
        this.couponModel = couponModel;
        loadCategories();
    }

    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadCoupons();
            }
        });
    }

    @Override
    public int getClassCode() {
        return 1;
    }

    // 装载分类数据
    private void loadCategories() {
        if (categories != null) {
            categories.clear();
        }
        // Tabs and pages are only built when at least one category exists; otherwise only
        // categories is emptied.
        if ((couponModel.zhiboCate) != null && (couponModel.zhiboCate.size() > 0)) {
            categories.addAll(couponModel.zhiboCate);
            setupTabBar();
            setupViewPager();
        }
    }

    // 设置标签栏
    private void setupTabBar() {
        // 计算标签宽度
        int length = categories.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Example: on a density-2 screen tabWidth is 170 px.
        float width = 85 * density; // 标签宽度（dp）
        tabWidth = (int) width;

        // 设置网格布局参数，每项占89dp
        gridLayoutParams = new LinearLayout.LayoutParams((int) (length * 89 * density),
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The grid width allows 89dp per tab against an 85dp column: with 4 tabs at density 2 the
        // grid is 712 px wide and each column 170 px, which leaves room for the 5 px horizontal
        // spacing (4 × 170 + 3 × 5 = 695).
        coupon_grid.setLayoutParams(gridLayoutParams);
        coupon_grid.setColumnWidth(tabWidth);
        coupon_grid.setHorizontalSpacing(5);
        coupon_grid.setStretchMode(GridView.NO_STRETCH);
        // One column per category keeps all tabs on a single row.
        coupon_grid.setNumColumns(length);
        tabAdapter = new CouponGridAdapter(getActivity(), categories);
        coupon_grid.setAdapter(tabAdapter);
        // 绑定标签点击事件
        coupon_grid.setOnItemClickListener(tabClickListener);
    }

    // 设置ViewPager
    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // Pages are built in the same order as the tabs, both from zhiboCate, so tab position and
        // page position match.
        for (int i = 0; i < couponModel.zhiboCate.size(); i++) {
            String cateId = couponModel.zhiboCate.get(i).linkUrl;// 依次取出分类id
            CouponFragmentManage fragment = new CouponFragmentManage();// 需要装载到ViewPager的Fragment
            Bundle bundle = new Bundle(); // 数据传递
            bundle.putString("cateid", cateId);
            fragment.setArguments(bundle); // 传递数据给Fragment
            fragmentList.add(fragment);
        }
        TabPagerAdapter pager_adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pager_adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                //网格滑动
                horizontalScrollView.scrollTo((int) (tabWidth * (position + positionOffset)), 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the highlight changes here; the pager has already moved to this page.
                tabAdapter.setSelectedPosition(position);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private AdapterView.OnItemClickListener tabClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The highlight is also set directly below, because tapping the tab that is already
            // current gives onPageSelected no page change to report.
            viewPager.setCurrentItem(position);
            tabAdapter.setSelectedPosition(position);
            tabAdapter.notifyDataSetChanged();
        }
    };
}
