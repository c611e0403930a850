/*
 * Builds the home screen: a sticky header with a banner carousel, a title bar with a logo, a
 * search row and a category button, and a ViewPager holding one HomeFragment page per category.
 * initViews wires the listeners, publishes several views through static fields and schedules
 * BannerPresenter.loadBanners 100 ms later. The presenter answers through showRotate on success or
 * showError on failure. showRotate stores the model, schedules a version and coupon check, builds
 * the pages and then the banner, so every method that reads rotateModel depends on showRotate
 * having run first. Scrolling of the StickyNavLayout drives the title bar's opacity, the logo
 * animation and whether pull-to-refresh is enabled.
 */
package com.zalletix.projects.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.springviewlibrary.a.h;
import com.springviewlibrary.listener.a_2;
import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.banner.Banner;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.NoScrollViewPager;
import com.zalletix.projects.custom.RefreshHeaderView;
import com.zalletix.projects.custom.StickyHeaderHolder;
import com.zalletix.projects.custom.StickyNavLayout;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.ClassifyFragmentActivity;
import com.zalletix.projects.ui.FindNameActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;
import com.zalletix.projects.ui.callback.RotateView;
import com.zalletix.projects.ui.presenter.BannerPresenter;
import com.zalletix.projects.util.AdvertisingDialog;
import com.zalletix.projects.util.AnimationHelper;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.ScrollToTopHelper;
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing RotateView lets BannerPresenter report results to showRotate or showError, and
 * implementing OnClickListener lets the header controls registered in initViews share the one
 * onClick switch.
 */
public class HomeViewPagerFragment extends BaseFragment implements View.OnClickListener,RotateView {
    @BindView(R.id.id_stickynavlayout_topview)
    Banner mBanner;//设置网络轮播图
    /**
     * Holds one HomeFragment per entry of cateList, in the same order. It stays null until
     * showRotate fills it, and the page listener, the tab buttons and the refresh callback all
     * index into it.
     */
    private List<Fragment> fragments;//存储所有布局
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.imbtn_classify)
    ImageView imbtn_classify;
    /**
     * This flag is read only in onPageSelected and is not assigned anywhere in this class, so
     * while it is false the inner slide's visibility is left alone there.
     */
    private boolean isTabMode;
    /**
     * Category names in page order. showIndicatorFragment hands this array to IndicatorFragment
     * under the key "title".
     */
    private String[] titles;
    /**
     * After the loop in showRotate, this refers to the last page created.
     */
    private HomeFragment homeFragment;//首页
    /**
     * Points at mViewPager once initViews has run, and setupSpringView reads the current page
     * through it.
     */
    public static ViewPager pagerView;//页面
    /**
     * Set to 105dp in pixels on every scroll callback. It marks the scroll offset at which the
     * title background reaches full opacity.
     */
    private int stickyThreshold;
    /**
     * The latest y reported by the StickyNavLayout scroll listener.
     */
    private int scrollOffset;//滚动偏移量
    private BannerPresenter presenter;//首页轮播图
    @BindView(R.id.AppLog)
    ImageView AppLog;//软件图标
    /**
     * Written by showRotate before anything else. The delayed version check, showCouponDialog and
     * setupBanner all read it through this static field.
     */
    public static RotateModel rotateModel;
    @BindView(R.id.layout_findName)
    LinearLayout layout_findName;//找物体名字布局
    //view 布局
    public static View popupView,tabLayoutView,exitView,indicatorView;
    //轮播顶部分类提示
    public static ImageView indicatorImage;
    @BindView(R.id.springview)
    SpringView mSpringView;

    @BindView(R.id.stick)
    StickyNavLayout mStickyNavLayout;
    //选项卡
    @BindView(R.id.id_stickynavlayout_indicator)
    View lineView;
    //点击切换栏
    @BindView(R.id.shouye_title)
    RelativeLayout shouye_title;
    //关闭布局按钮
    @BindView(R.id.Exit_layout)
    LinearLayout Exit_layout;
    //popupWindow布局
    @BindView(R.id.linearLayout_PopupWindow)
    RelativeLayout linearLayout_PopupWindow;
    // FragmentManager对象
    public static FragmentManager fragmentManager;
    @BindView(R.id.header_inner_slide)
    LinearLayout mHeaderInnerSlide;
    //隐藏分类布局
    @BindView(R.id.indecator_frameLayout)
    View indicatorLayout;
    //弹出选项卡箭头
    @BindView(R.id.indicator_imageview)
    ImageView indicator_imageview;
    @BindView(R.id.indecator_tabbar)
    RelativeLayout indecator_tabbar;
    private StickyHeaderHolder stickyHeader;
    /**
     * setupSpringView clears this field along with the two below, but recreates only
     * refreshHeader, and only when refresh is enabled.
     */
    private h springHeader;
    private RefreshHeaderView refreshHeader;
    @BindView(R.id.btn_0)
    Button mButton_0;
    @BindView(R.id.btn_1)
    Button mButton_1;
    @BindView(R.id.btn_2)
    Button mButton_2;
    @BindView(R.id.home_viewpager)
    NoScrollViewPager mViewPager;
    /**
     * The button index from 0 to 2 last chosen through tabClickListener. It starts at 0, matching
     * the first button.
     */
    private int selectedIndex = 0;
    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.viewpager_home, null);
    }

    /**
     * Runs once the content view exists. Title setup and listeners come first, then the delayed
     * data load, then the initial visibilities, and last the views are copied into the static
     * fields.
     */
    @Override
    public void initViews() {
        // Returning true consumes every touch on the title bar, so touches there never reach the
        // scrolling content behind it.
        shouye_title.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                                      return true;
                                  }
                                  });
        setupTitleLayout();
        // onShow pins the navigation bar as sticky. onHide calls setupStickyNav, which installs a
        // fresh scroll listener on each call and replaces the previous one.
        ScrollToTopHelper.setScrollCallback(new ScrollToTopHelper.ScrollCallback() {
            @Override
            public void onShow() {
                mStickyNavLayout.setIsStickNav(true);
            }

            @Override
            public void onHide() {
                setupStickyNav();
            }
        });
        presenter = new BannerPresenter(this);//回调界面，参数this，实例化BannerPresenter类
        //获取轮播数据
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The load runs 100 ms after initViews through a Handler bound to the current
                // thread's Looper. Its outcome comes back as showRotate or showError, which is why
                // there is no return value here.
                presenter.loadBanners();//设置轮播
            }
        }, 100);
        // Initial state: the logo, the popup, the exit overlay and the divider are hidden. They
        // are shown later by page selection, scrolling or a tap on the indicator arrow.
        AppLog.setVisibility(View.GONE);
        indicator_imageview.setVisibility(View.VISIBLE);
        Exit_layout.setVisibility(View.GONE);
        linearLayout_PopupWindow.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        imbtn_classify.setOnClickListener(this);
        layout_findName.setOnClickListener(this);
        indicator_imageview.setOnClickListener(this);
        Exit_layout.setOnClickListener(this);
        //实例化静态对象
        fragmentManager = getChildFragmentManager();
        // Every static view field aliases this instance's views and keeps pointing at them until
        // initViews runs again.
        popupView = linearLayout_PopupWindow;
        tabLayoutView = smartTabLayout;
        exitView = Exit_layout;
        indicatorView = indicatorLayout;
        indicatorImage = indicator_imageview;
        pagerView = mViewPager;
    }

    /**
     * Left empty. Loading starts from the delayed presenter call in initViews, and the visibility
     * hooks below do nothing here.
     */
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

    /**
     * Success callback from BannerPresenter. It switches the loading page to success, schedules
     * the version check and builds the pages and the banner from the model.
     */
    @Override
    public void showRotate(RotateModel rotateModel) {

        // The model is stored first because the delayed runnable below, setupBanner and
        // showCouponDialog read the static field, not this parameter.
        HomeViewPagerFragment.rotateModel=rotateModel;

        setLoadResult(LoadingPage.LoadResult.success);
        AppLog.setImageResource(R.drawable.applogo);
        layout_findName.setVisibility(View.VISIBLE);
        // The check is posted 100 ms later, so the pages and the banner below are built before it
        // runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PackageInfo pi = null;
                try {
                    // "IsLogin" defaults to true, so on the first response with a non-empty
                    // iosVersion the flag is cleared and that version is saved as "my_versions".
                    // Later responses are then compared against that first saved version. On this
                    // first pass the stored and new versions are equal, so no soft update prompt
                    // appears.
                    if (SharePreferencesUtil.getBoolean(getActivity(), "IsLogin", true)== true&&
                                !TextUtils.isEmpty(rotateModel.iosVersion)
                                        ) {
                        SharePreferencesUtil.putBoolean(getActivity(),"IsLogin",false);
                        SharePreferencesUtil.putString(context, "my_versions",rotateModel.iosVersion);
                    }
                    // The PackageInfo is used only for its versionName in the coupon comparison
                    // below. A NameNotFoundException jumps straight to the catch, which skips
                    // every later step.
                    pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
                    // An empty versionUser leaves the value saved earlier in place, so
                    // fouce_versions can come from a previous response.
                    if (!TextUtils.isEmpty(rotateModel.versionUser)) {
                        SharePreferencesUtil.putString(getActivity() ,"version_user",rotateModel.versionUser);
                    }
                    final String my_version = SharePreferencesUtil.getString(getActivity() ,"my_versions",
                            "");
                    final String fouce_versions = SharePreferencesUtil.getString(getActivity() ,"version_user", "");
                    // An empty or missing version counts as 0. Otherwise both strings must reduce
                    // to digits: Integer.valueOf throws NumberFormatException on a non-numeric
                    // string, and only NameNotFoundException is caught in this block.
                    int my_version_num = TextUtils.isEmpty(my_version) ? 0 : Integer.valueOf(UpdateChecker.stripDots(SharePreferencesUtil.getString(getActivity() ,"my_versions",
                            "")));
                    int new_version_num = TextUtils.isEmpty(rotateModel.iosVersion) ? 0 : Integer.valueOf(UpdateChecker.stripDots(rotateModel.iosVersion));
                    // A soft update prompt needs a stored version, a non-empty server version, a
                    // larger reduced server number and appUse equal to "1". For example, reduced
                    // values of 130 against a stored 120 trigger checkSavedVersion.
                    if (!TextUtils.isEmpty(rotateModel.iosVersion)&& !TextUtils.isEmpty(my_version)&&new_version_num > my_version_num&&rotateModel.appUse.equals("1")) {
                        UpdateChecker updateChecker = new UpdateChecker(getActivity(), rotateModel.iosVersion, rotateModel
                                .iosDownloadUrl,
                                rotateModel.updateInfo);
                        updateChecker.checkSavedVersion(false);
                    }
                    //app强制更新
                    if (!TextUtils.isEmpty(fouce_versions)&&rotateModel.appUse.equals("1")) {
                        UpdateChecker updateChecker = new UpdateChecker(getActivity(), fouce_versions, rotateModel
                                .iosDownloadUrl,
                                rotateModel.updateInfo);
                        updateChecker.checkUpdate(false);
                    }
                    // The coupon dialog is shown only when the installed versionName reduces to
                    // the same number as the stored forced version. Both strings are parsed with
                    // parseInt inside this branch.
                    if (!TextUtils.isEmpty(SharePreferencesUtil.getString(context, "my_versions",
                            "")) &&   !TextUtils.isEmpty(fouce_versions)) {
                        int my_version_number = Integer.parseInt(UpdateChecker.stripDots(SharePreferencesUtil
                                .getString(context, "my_versions", "")));
                        int new_version_number = TextUtils.isEmpty(rotateModel.iosVersion) ? 0 : Integer.parseInt(UpdateChecker.stripDots(rotateModel
                                .iosVersion));
                        int app_version_number = Integer.parseInt(UpdateChecker.stripDots(pi.versionName));
                        int fouce_version_number = Integer.parseInt(UpdateChecker.stripDots(fouce_versions));
                        if (app_version_number == fouce_version_number) {
                            showCouponDialog();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }, 100);
        //使用TabLayout
        fragments = new ArrayList<Fragment>();//初始化容器
        //实例化标题
        titles = new String[rotateModel.rotateData.cateList.size()];//设置数组长度
        // titles and cateIds are parallel arrays in category order. Page i gets the cateId and title
        // at index i.
        int [] cateIds = new int[rotateModel.rotateData.cateList.size()];//设置数组长度
        // Both arrays are filled from cateList in one pass. An empty cateList gives zero-length
        // arrays, no pages and an empty adapter.
        for (int i = 0; i < rotateModel.rotateData.cateList.size(); i++) {
            titles[i] = rotateModel.rotateData.cateList.get(i).cateName;
            cateIds[i] = rotateModel.rotateData.cateList.get(i).cateId;
        }
        for (int i = 0; i < cateIds.length; i++) {
            synchronized(HomeViewPagerFragment.class) {
                homeFragment = new HomeFragment();
                //设置页面传值页码，和 id
                Bundle data = new Bundle();
                data.putInt("cateId", cateIds[i]);
                // Only the first page gets "falg" set to true. Every other page gets false,
                // together with its own index under "position".
                if (i > 0) {
                    data.putBoolean("falg", false);
                } else {
                    data.putBoolean("falg", true);
                }
                data.putInt("position", i);
                homeFragment.setArguments(data);
                fragments.add(homeFragment);
                // The inner slide is hidden once a page exists. onPageSelected changes it again
                // only when isTabMode is true.
                mHeaderInnerSlide.setVisibility(View.GONE);

            }
            // The same listener is assigned again on each iteration, so the three buttons end up
            // with one listener however many pages exist.
            mButton_0.setOnClickListener(tabClickListener);
            mButton_1.setOnClickListener(tabClickListener);
            mButton_2.setOnClickListener(tabClickListener);

            // Each page reports its own index changes to updateTabButtons, so the three header
            // buttons follow the selection made inside the page.
            homeFragment.setPageListener(new PositionListener() {
                @Override
                public void onIndexChanged(int position) {
                    updateTabButtons(position);

                }
            });

        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, rotateModel.rotateData.cateList);
        //设置缓冲
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The page listener is added before the adapter is set, so it is already in place for the
        // first selection.
        setupPageListener();
        mViewPager.setAdapter(pagerAdapter);
        // SmartTabLayout builds its tab strip from the pager's adapter, so the adapter must be
        // attached before this call.
        smartTabLayout.setViewPager(mViewPager);//设置标题
        // setupBanner reads carouselList from the rotateModel stored above, so it must run after the
        // assignment.
        setupBanner();
    }

    /**
     * The method resets all three buttons to 14sp in the title colour, then enlarges and recolours
     * the one at index. An index outside 0 to 2 leaves all three plain.
     */
    private void updateTabButtons(int index) {
        // All three buttons are re-enabled and reset on every call, so styling from an earlier
        // selection never carries over.
        mButton_0.setEnabled(true);
        mButton_1.setEnabled(true);
        mButton_2.setEnabled(true);

        mButton_0.setTextSize(14);
        mButton_1.setTextSize(14);
        mButton_2.setTextSize(14);

        mButton_0.setTextColor(getResources().getColor(R.color.colortTitleColor));
        mButton_1.setTextColor(getResources().getColor(R.color.colortTitleColor));
        mButton_2.setTextColor(getResources().getColor(R.color.colortTitleColor));

        // The three checks are independent, and at most one of them can match a given index.
        if (index == 0) {
            mButton_0.setTextSize(16);
            mButton_0.setTextColor(getResources().getColor(R.color.Goldenrod));
        }

        if (index == 1) {
            mButton_1.setTextSize(16);
            mButton_1.setTextColor(getResources().getColor(R.color.Goldenrod));
        }

        if (index == 2) {
            mButton_2.setTextSize(16);
            mButton_2.setTextColor(getResources().getColor(R.color.Goldenrod));
        }

    }

    /**
     * The dialog is shown only for iconUrl 1. An empty or "0" navKey opens the web view
     * instead of a target page.
     */
    private void showCouponDialog () {
        // Apart from this iconUrl check, the only caller gates the dialog on the version match.
        if (rotateModel.rotateData.tanchuangInfo.iconUrl == 1) {
            AdvertisingDialog.showAdvertisement(getActivity(), rotateModel.rotateData.tanchuangInfo.picTitle,
                    rotateModel.rotateData.tanchuangInfo.picAddr, rotateModel.rotateData.tanchuangInfo.intro,
                    0, Integer.valueOf(rotateModel.rotateData.tanchuangInfo.iconId), new AdvertisingDialog
                            .AdClickListener() {
                @Override
                public void onClick() {
                    if (!TextUtils.isEmpty(rotateModel.rotateData.tanchuangInfo.navKey) && !"0".equals
                            (rotateModel.rotateData.tanchuangInfo.navKey)) {
                        // The target page receives iconId, the title, linkUrl, iconUrl and navKey.
                        // All remaining arguments are passed as null.
                        HomeFragment.openTargetPage(getActivity(),
                                String.valueOf(rotateModel.rotateData.tanchuangInfo.iconId), rotateModel.rotateData.tanchuangInfo.picTitle, rotateModel.rotateData.tanchuangInfo.linkUrl, String.valueOf(rotateModel.rotateData.tanchuangInfo.iconUrl), null, rotateModel.rotateData.tanchuangInfo.navKey, null, null, null, null, null, null,null);
                    } else {
                        // The fallback web page receives linkUrl under "couponUrl" and the title
                        // under "title".
                        Intent intent = new Intent(getActivity(), PersonalCenterWebViewActivity.class);
                        intent.putExtra("couponUrl", rotateModel.rotateData.tanchuangInfo.linkUrl);
                        intent.putExtra("title", rotateModel.rotateData.tanchuangInfo.picTitle);
                        getActivity().startActivity(intent);
                    }

                }
            });

        }
    }

    /**
     * The retry listener calls loadBanners again, so a retry ends in showRotate or showError just
     * like the first attempt.
     */
    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadBanners();//设置轮播

            }
        });
    }

    /**
     * 切換tab页面恢复界面
     */
    private void setupPageListener() {
        // This listener is attached once per showRotate call and indexes fragments, which must
        // match the adapter's page order.
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    /**
                     * 在滚动viewpager的时候，设置当前页recyclerview的padding为 0
                     */
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // position is the index of the leftmost visible page during a swipe. Both
                        // branches clear that page's RecyclerView padding, so every non-negative
                        // position gets zero padding.
                        if (position > 0) {
                            ((HomeFragment) fragments.get(position)).mRecyclerView.setPadding(0, 0, 0, 0);//标题跟随recyclerview
                        }
                        if (position == 0) {
                            ((HomeFragment) fragments.get(position)).mRecyclerView.setPadding(0, 0, 0, 0);//标题跟随recyclerview
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {


                    }

                    @Override
                    public void onPageSelected(int position) {

                           // In tab mode, the inner slide is hidden while position is above 0 and
                           // shown again when it returns to 0. The rest of this method runs for
                           // every position.
                           if (isTabMode && position > 0 && mHeaderInnerSlide.getVisibility() == View.VISIBLE) {
                            mHeaderInnerSlide.setVisibility(View.GONE);//隐藏分类布局
                        } else if (isTabMode && position == 0 && mHeaderInnerSlide.getVisibility() == View.GONE) {

                        mHeaderInnerSlide.setVisibility(View.VISIBLE);//显示分类布局
                        }
                        // 显示应用界面
                        AppLog.setVisibility(View.VISIBLE);
                        layout_findName.setVisibility(View.VISIBLE);//找物体layout
                        shouye_title.setBackgroundColor(Color.argb(255, 255, 255, 255));//设置标题背景颜色
                        // Each selection pins the navigation bar and scrolls to it, so a newly
                        // selected page starts with the header collapsed.
                        mStickyNavLayout.setStickNavAndScrollToNav();//马上吸附滚动到顶部
                         LogUtils.error("onPageSelected", "position: " + position);
                        LogUtils.error("onPageSelected", "getCurrentItem: " + mViewPager.getCurrentItem());
                        // The current item is saved as a string under
                        // "IndicatorFragment_position", for example "2" for the third page.
                        SharePreferencesUtil.putString(getActivity(), "IndicatorFragment_position", String.valueOf
                                (mViewPager.getCurrentItem()));

                    }
                }
        );

    }

    /**
     * Maps the button id to an index from 0 to 2. An id that matches none keeps the previous
     * selectedIndex.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.btn_0) {
                selectedIndex = 0;
            }
            if(v.getId() == R.id.btn_1) {
                selectedIndex = 1;
            }
            if(v.getId() == R.id.btn_2) {
                selectedIndex = 2;
            }

            ((HomeFragment)fragments.get(0)).selectTab(selectedIndex);

            updateTabButtons(selectedIndex);
        }
    };
    /**
     * OnClick监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup's visibility decides the direction. Opening pushes one IndicatorFragment
            // transaction onto the back stack, and closing pops it, so opens and closes must
            // alternate for the stack to stay in step.
            case R.id.indicator_imageview:
                //设置动画
                if (linearLayout_PopupWindow.getVisibility() == View.GONE) {
                    AnimationHelper.playAnimation(getActivity(), indicator_imageview, R.anim.image_first_rotate);
                    Exit_layout.setVisibility(View.VISIBLE);
                    linearLayout_PopupWindow.setVisibility(View.VISIBLE);
                    smartTabLayout.setVisibility(View.INVISIBLE);

                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent1));
                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.translucent1));
                    showIndicatorFragment(R.anim.fragment_slide_in_from_top, R.anim
                                    .fragment_slide_out_to_top,
                            R.anim.fragment_slide_in_from_top,
                            R.anim.fragment_slide_out_to_top);
                } else {
                    AnimationHelper.playAnimation(getActivity(), indicator_imageview, R.anim.image_next_rotate);
                    //隐藏指定的Fragment
                    fragmentManager.popBackStack();
                    Exit_layout.setVisibility(View.GONE);
                    linearLayout_PopupWindow.setVisibility(View.GONE);
                    smartTabLayout.setVisibility(View.VISIBLE);

                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent));
                }
                break;
            // The exit overlay acts as a backdrop. It closes the popup only while the popup is
            // visible, using the same steps as the closing branch above.
            case R.id.Exit_layout:

                if (linearLayout_PopupWindow.getVisibility() == View.VISIBLE) {
                    //动画
                    AnimationHelper.playAnimation(getActivity(), indicator_imageview, R.anim.image_next_rotate);
                    //隐藏碎片
                    fragmentManager.popBackStack();
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent));
                    indicatorLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                    linearLayout_PopupWindow.setVisibility(View.GONE);
                    smartTabLayout.setVisibility(View.VISIBLE);
                    Exit_layout.setVisibility(View.GONE);

                }
                break;
            case R.id.layout_findName://找物体

                // isFastClick suppresses rapid repeat taps, so a double tap does not start the
                // activity twice.
                if (!AppUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), FindNameActivity.class));
                    getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                }
                break;
            case R.id.imbtn_classify://商城分类
                if (!AppUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), ClassifyFragmentActivity.class));
                    getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                }
                break;

        }

    }


    /**
     * 显示分类页面，使用FragmentManager加入回退栈
     */
    private void showIndicatorFragment(int enter, int exit, int popenter, int popexit) {

        // The transaction uses add rather than replace, and addToBackStack lets onClick undo it
        // with popBackStack, which plays popenter and popexit. commitAllowingStateLoss commits
        // even after state has been saved, and the transaction may be lost if that state is
        // restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //设置动画效果
        ft.setCustomAnimations(enter, exit, popenter, popexit);
        //跳转到分类页
        IndicatorFragment indicatorFragment = new IndicatorFragment();
        Bundle data = new Bundle();

        // titles comes from showRotate, so the popup lists the same categories as the pager, in
        // the same order.
        data.putStringArray("title", titles);
        indicatorFragment.setArguments(data);
        ft.add(R.id.indecator_frameLayout, indicatorFragment);
        ft.addToBackStack(null);//将事务加入回退栈
        ft.commitAllowingStateLoss();
    }


    /**
     * 找名字布局
     */
    private void setupTitleLayout() {
        // Fixes the title bar height at 55dp, converted to pixels for the current density.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(getActivity(), 55f));

        shouye_title.setLayoutParams(titleParams);
        //设置找物体布局
        RelativeLayout.LayoutParams layout_findNameParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, AppUtils.dpToPx(getContext(), 34f));
        // In RelativeLayout an anchor of 0 leaves a rule unset, so this line adds no bottom
        // alignment.
        layout_findNameParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        layout_findNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout_findNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the search row between the logo and the classify button, with a 15dp margin on
        // each side.
        layout_findNameParams.addRule(RelativeLayout.RIGHT_OF, AppLog.getId());
        layout_findNameParams.addRule(RelativeLayout.LEFT_OF, imbtn_classify.getId());
        int margin = AppUtils.dpToPx(getContext(), 15f);
        layout_findNameParams.setMargins(margin, 0, margin, 0);
        layout_findName.setLayoutParams(layout_findNameParams);


    }

    /**
     * Installs the scroll listener that drives the header's look. Each call replaces the previous
     * listener.
     */
    private void setupStickyNav() {

        mStickyNavLayout.setScrollChangeListener(new StickyNavLayout.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int y, int range) {
                scrollOffset = y;
                stickyThreshold = AppUtils.dpToPx(getContext(), 105f);
                if (scrollOffset < range) {
                    // Integer division by 4 buckets both values, so they match only when y is just
                    // below range. For example, with range 402 and y 400, both reduce to 100.
                    int height = ((scrollOffset / 2) / 2);
                    int heights = ((range / 2) / 2);
                    if (height == heights) {
                        // The touch listener installed here is not removed in this class, so after
                        // the first match every later ACTION_UP scrolls the layout back to 0, 0.
                        // Returning false lets the touch keep propagating.
                        mStickyNavLayout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    mStickyNavLayout.scrollTo(0, 0);
                                }
                                return false;
                            }
                        });

                    }
                    LogUtils.error("height", "height: " + height);

                } else if (scrollOffset == range) {
                    shouye_title.setBackgroundColor(Color.argb(255, 255, 255, 255));//设置标题背景颜色
                    LogUtils.error("y == 0", "y == 0");
                }

                LogUtils.error("changeTitleBar", "changeTitleBar: " + y);

                // Float division gives a fraction of the scroll range. For example, y 100 over
                // range 400 gives 0.25, and the logo animates from 0.25 to full alpha and scale. A
                // range of 0 yields NaN or Infinity.
                float alpha = (float) scrollOffset / range;
                //动画设置透明度和缩放
                ObjectAnimator objectAnimator = startFadeAnimation(AppLog, alpha);

                AppLog.setVisibility(View.VISIBLE);

                layout_findName.setVisibility(View.VISIBLE);

                // There are three bands. At y equal to 0, refresh is enabled, the logo is hidden
                // and the title is transparent. Up to stickyThreshold, refresh is disabled and the
                // title fades in. Beyond that, the title is fully opaque.
                if (scrollOffset == 0) {
                    setupSpringView(true);
                    AppLog.setVisibility(View.GONE);
                    //设置找名字背景
                    layout_findName.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable
                            .edittext_background2))   ;

                    if (objectAnimator.isRunning()) {
                        objectAnimator.cancel();
                    }

                    resetFindNameLayout();
                    shouye_title.setBackgroundColor(Color.argb(0, 255, 255, 255));//设置标题背景颜色


                    //设置分类图标
                    imbtn_classify.setImageResource(R.drawable.classfication_white);
                } else if (scrollOffset > 0 && scrollOffset <= stickyThreshold) {
                    setupSpringView(false);


                    if (objectAnimator.isRunning()) {
                        objectAnimator.cancel();

                    }

                    // The title alpha grows linearly with y. For example, a threshold of 315px and
                    // a y of 63 give 63 / 315 * 255 = 51.
                    float alpha1 = (float) scrollOffset / stickyThreshold * 255;
                    shouye_title.setBackgroundColor(Color.argb((int) alpha1, 255, 255, 255));//设置标题背景颜色
                    //设置分类图标
                    imbtn_classify.setImageResource(R.drawable.no_select_classfication);
                } else {
                    if (objectAnimator.isRunning()) {
                        objectAnimator.cancel();

                    }

                    shouye_title.setBackgroundColor(Color.argb(255, 255, 255, 255));//设置标题背景颜色
                    //设置找名字背景
                    layout_findName.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable
                            .edittext_background));
                }
            }

        });
    }

    /**
     * The listener is set and the three header fields are cleared on every call. Only when enable
     * is true is a new RefreshHeaderView attached together with a move listener, and otherwise
     * refresh is switched off.
     */
    private void setupSpringView(boolean enable) {

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                //刷新当前页面
                ((HomeFragment) fragments.get(pagerView.getCurrentItem())).onRetryLoad(pagerView
                        .getCurrentItem());

                mSpringView.a();

                //显示shouye_title
                shouye_title.setVisibility(View.VISIBLE);

            }

            @Override
            public void b() {
                // Waits 1000 ms on the current thread's Looper before calling the spring view
                // again.
                new Handler().postDelayed(new Runnable() {//使用handler的postDelayed实现延时

                    public void run() {
                        mSpringView.a();
                    }
                }, 1000);
            }
        });
        if (springHeader != null) {
            springHeader = null;
        }

        if (stickyHeader != null) {
            stickyHeader = null;
        }

        if (refreshHeader != null) {
            refreshHeader = null;
        }
        if (enable) {
            mSpringView.setEnable(true);
            refreshHeader = new RefreshHeaderView(getActivity());
            mSpringView.setHeader(refreshHeader);
            mSpringView.setMoveListener(new a_2() {
                @Override
                public void a(boolean moved) {
                    // The title bar is hidden while moved is true and shown again when it is
                    // false.
                    if (moved) {
                        shouye_title.setVisibility(View.GONE);
                    } else {
                        shouye_title.setVisibility(View.VISIBLE);
                    }
                    LogUtils.error("getMoveDistance", "getMoveDistance: " + moved);
                }
            });
        } else {
            mSpringView.setEnable(false);

        }


    }

    /**
     * Animates alpha, scaleX and scaleY together from the given value to 1 over 1000 ms. The lock
     * is taken on the host activity.
     */
    private ObjectAnimator startFadeAnimation(final View targetView, float alpha) {

        synchronized(getActivity()) {
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", alpha, 1f);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", alpha, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", alpha, 1f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, alphaHolder,
                    scaleXHolder, scaleYHolder);
            objectAnimator.setDuration(1000);//控制动画播放时间
            if (!objectAnimator.isRunning()) {
                objectAnimator.start();
            }
            return objectAnimator;
        }
    }

    /**
     * Rebuilds the same 34dp layout params that setupTitleLayout applies, and is reapplied when
     * the scroll offset returns to 0.
     */
    private void resetFindNameLayout() {
        RelativeLayout.LayoutParams layout_findNameParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, AppUtils.dpToPx(getContext(), 34f));
        layout_findNameParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        layout_findNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout_findNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout_findNameParams.addRule(RelativeLayout.RIGHT_OF, AppLog.getId());
        layout_findNameParams.addRule(RelativeLayout.LEFT_OF, imbtn_classify.getId());
        int margin = AppUtils.dpToPx(getContext(), 15f);
        layout_findNameParams.setMargins(margin, 0, margin, 0);
        layout_findName.setLayoutParams(layout_findNameParams);
    }


    /**
     * 轮播图
     * 获取API中的首页轮播图
     */
    private void setupBanner() {
        /*设置图片加载样式*/
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);

        /*设置是否自动轮播*/
        mBanner.setAutoPlay(true);

        /*设置轮播时间*/
        mBanner.setDelayTime(3000);
        //图片加载器
        mBanner.setImages(rotateModel.rotateData.carouselList, new Banner.BannerImageLoader (){

            @Override
            public void displayImage(ImageView imageView, Object path) {
                // Each path is a carousel item; its picUrl is the image.
                // DiskCacheStrategy.SOURCE caches the original downloaded data rather than resized
                // copies.
                Glide.with(getActivity()).load(((RotateModel.RotateData.CarouselItem) path).picUrl)
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        });
        //设置点击监听
        mBanner.setOnBannerClickListener(new Banner.BannerClickListener() {
            @Override
            public void onBannerClick(View view, int positions) {
                // positions is 1-based here, so position 1 reads carouselList.get(0). A banner with a
                // non-empty link opens through GoodsNavigator, and otherwise through
                // openTargetPage.
                if (!TextUtils.isEmpty(rotateModel.rotateData.carouselList.get(positions - 1).link)) {
                    // The whole list and the zero-based index are passed, so GoodsNavigator picks
                    // the item itself.
                    GoodsNavigator.openGoodsFromList(getActivity(), rotateModel.rotateData.carouselList,
                            positions - 1);
                } else {
                    // The target page receives the item's type, banner, picTitle, iconId and kid.
                    // The other arguments are passed as null.
                    HomeFragment.openTargetPage(getActivity(), String.valueOf(rotateModel.rotateData.carouselList.get
                                    (positions - 1).type),
                            rotateModel.rotateData.carouselList.get(positions - 1)
                                    .banner, rotateModel.rotateData.carouselList.get(positions - 1).picTitle,
                            String.valueOf(rotateModel.rotateData.carouselList.get(positions - 1).iconId),
                            null, rotateModel.rotateData.carouselList.get(positions - 1).kid,
                            null, null, null, null, null, null,null);
                }
            }
        });
    }


}
