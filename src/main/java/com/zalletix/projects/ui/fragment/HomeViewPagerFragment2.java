/*
 * Builds a home screen that shows a tab strip over a pager of HomeFragment pages, one page per
 * category delivered by a BannerPresenter. initViews sizes the header, hides the overlay pieces,
 * wires click handlers, copies the child fragment manager and several views into public static
 * fields, and then asks the presenter for banners after a 100 ms delay. When the presenter calls
 * showRotate, the model goes into the static rotateModel and the pages, adapter and tab layout are
 * built from its category list. A second delayed task compares stored and received version strings
 * to start update checks and possibly a promotional dialog. Tapping the indicator image pushes an
 * IndicatorFragment overlay onto the child back stack, and a second tap or the Exit layout pops it
 * again.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.NoScrollViewPager;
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
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's RotateView callback through showRotate and showError, and as the click
 * handler for the header views registered in initViews.
 */
public class HomeViewPagerFragment2 extends BaseFragment
        implements View.OnClickListener, RotateView {
    @BindView(R.id.shouye_title)
    RelativeLayout shouye_title;
    @BindView(R.id.linearLayout_PopupWindow)
    RelativeLayout linearLayout_PopupWindow;
    @BindView(R.id.home_viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.Exit_layout)
    LinearLayout Exit_layout;
    @BindView(R.id.indicator_imageview)
    ImageView indicator_imageview;
    @BindView(R.id.indecator_frameLayout)
    View indicatorLayout;
    @BindView(R.id.layout_findName)
    LinearLayout layout_findName;
    @BindView(R.id.indecator_line)
    View indecator_line;
    @BindView(R.id.imbtn_classify)
    ImageView imbtn_classify;
    @BindView(R.id.AppLog)
    ImageView AppLog;
    @BindView(R.id.header_inner_slide)
    LinearLayout mHeaderInnerSlide;
    @BindView(R.id.btn_0)
    Button mButton_0;
    @BindView(R.id.btn_1)
    Button mButton_1;
    @BindView(R.id.btn_2)
    Button mButton_2;
    @BindView(R.id.ll_activity_tabbar_all)
    RelativeLayout mTabBar;

    /**
     * Holds the pages in tab order and is rebuilt on each showRotate call. Index 0 also receives
     * the header button clicks, and the page listener looks pages up by position.
     */
    private List<Fragment> fragmentList;
    /**
     * Points to the page being configured inside the showRotate loop, so after the loop it holds
     * the last page created.
     */
    private HomeFragment homeFragment;
    private BannerPresenter presenter;
    /**
     * Category names in tab order, filled by showRotate and passed to IndicatorFragment as its
     * "title" argument.
     */
    private String[] titles;
    /**
     * Header button index from 0 to 2, set by tabClickListener.
     */
    private int selectedIndex = 0;
    /**
     * Gates the header slide show/hide logic in onPageSelected.
     */
    private boolean headerSlideEnabled;
    /**
     * Public static references, assigned in initViews, that expose this fragment's child fragment
     * manager and views beyond the instance. Each later initViews call overwrites them.
     */
    public static FragmentManager fragmentManager;
    public static View popupView;
    public static ViewPager viewPager;
    public static View tabLayoutView;
    public static View exitLayoutView;
    public static View indicatorFragmentView;
    public static ImageView indicatorImage;
    /**
     * Set by showRotate and read afterwards by its delayed version check and by showPromotion.
     */
    public static RotateModel rotateModel;

    @Override
    public View createContentView() {
        // Inflates the layout with no parent, so the base fragment decides where it is attached.
        return View.inflate(context, R.layout.viewpager_home2, null);
    }

    @Override
    public void initViews() {
        // Replaces the title and search bar layout params before any visibility changes.
        this.setupTitleLayout();
        // Creates fresh params of full width and 36 dp height, which drops any rules or margins
        // the XML gave the tab bar.
        this.mTabBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this.getActivity(), 36.0F)));
        // The presenter reports back to this fragment through showRotate or showError.
        this.presenter = new BannerPresenter(this);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The banner request starts 100 ms after initViews, on the thread that created the
                // Handler.
                HomeViewPagerFragment2.this.presenter.loadBanners();
            }
        }, 100L);
        // Starts with the overlay closed: popup and exit layer hidden, and the indicator image
        // visible so it can open them.
        this.mHeaderInnerSlide.setVisibility(View.GONE);
        this.indecator_line.setVisibility(View.VISIBLE);
        this.indicator_imageview.setVisibility(View.VISIBLE);
        this.Exit_layout.setVisibility(View.GONE);
        this.linearLayout_PopupWindow.setVisibility(View.GONE);
        this.imbtn_classify.setOnClickListener(this);
        this.layout_findName.setOnClickListener(this);
        this.indicator_imageview.setOnClickListener(this);
        this.Exit_layout.setOnClickListener(this);
        // These statics must be set before any click on the indicator image, since
        // setFragmentTransition and the close paths use fragmentManager.
        fragmentManager = this.getChildFragmentManager();
        popupView = this.linearLayout_PopupWindow;
        tabLayoutView = this.smartTabLayout;
        exitLayoutView = this.Exit_layout;
        indicatorFragmentView = this.indicatorLayout;
        indicatorImage = this.indicator_imageview;
        viewPager = this.mViewPager;
    }

    /**
     * Left empty; data arrives through the presenter started in initViews.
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

    @Override
    public void showRotate(RotateModel model) {
        // Stored before the delayed task and the page loop below, both of which read the static
        // field.
        rotateModel = model;
        // Switches the loading page to its content state.
        this.setLoadResult(LoadingPage.LoadResult.success);
        this.AppLog.setImageResource(R.drawable.applogo);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // IsLogin defaults to true, so the first model that carries a non-empty
                    // iosVersion saves it as my_versions and clears the flag. Later models leave
                    // that saved baseline unchanged.
                    if (SharePreferencesUtil.getBoolean(getActivity(), "IsLogin", true) && !TextUtils.isEmpty(rotateModel.iosVersion)) {
                        SharePreferencesUtil.putBoolean(getActivity(), "IsLogin", false);
                        SharePreferencesUtil.putString(context, "my_versions", rotateModel.iosVersion);
                    }

                    // Gives the installed versionName used in the promotion check below. A missing
                    // package lands in the catch.
                    PackageInfo packageInfo = HomeViewPagerFragment2.this.context.getPackageManager().getPackageInfo(HomeViewPagerFragment2.this.context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    // A non-empty versionUser overwrites the stored value. An empty one keeps
                    // whatever was stored before.
                    if (!TextUtils.isEmpty(rotateModel.versionUser)) {
                        SharePreferencesUtil.putString(getActivity(), "version_user", rotateModel.versionUser);
                    }

                    String strStoredVersion = SharePreferencesUtil.getString(getActivity(), "my_versions", "");
                    String strVersionUser = SharePreferencesUtil.getString(getActivity(), "version_user", "");
                    // An empty version string counts as 0. A string whose stripDots result is not
                    // a valid int throws NumberFormatException, which is not caught here because
                    // the catch handles only NameNotFoundException.
                    int intStoredVersion = TextUtils.isEmpty(strStoredVersion) ? 0 : Integer.valueOf(UpdateChecker.stripDots(strStoredVersion));
                    int intNewVersion = TextUtils.isEmpty(rotateModel.iosVersion) ? 0 : Integer.valueOf(UpdateChecker.stripDots(rotateModel.iosVersion));
                    // Needs both versions present, the new one numerically larger and appUse equal
                    // to "1". For example, strings that convert to 120 stored and 130 received
                    // satisfy 130 > 120 and start checkSavedVersion(false).
                    if (!TextUtils.isEmpty(rotateModel.iosVersion) && !TextUtils.isEmpty(strStoredVersion) && intNewVersion > intStoredVersion && rotateModel.appUse.equals("1")) {
                        new UpdateChecker(getActivity(), rotateModel.iosVersion, rotateModel.iosDownloadUrl, rotateModel.updateInfo).checkSavedVersion(false);
                    }

                    // Runs whenever a stored version_user exists and appUse is "1", with no
                    // numeric comparison.
                    if (!TextUtils.isEmpty(strVersionUser) && rotateModel.appUse.equals("1")) {
                        new UpdateChecker(getActivity(), strVersionUser, rotateModel.iosDownloadUrl, rotateModel.updateInfo).checkUpdate(false);
                    }

                    // The promotion check needs both a stored my_versions and a stored
                    // version_user.
                    if (!TextUtils.isEmpty(SharePreferencesUtil.getString(context, "my_versions", "")) && !TextUtils.isEmpty(strVersionUser)) {
                        Integer.parseInt(UpdateChecker.stripDots(SharePreferencesUtil.getString(context, "my_versions", "")));
                        if (!TextUtils.isEmpty(rotateModel.iosVersion)) Integer.parseInt(UpdateChecker.stripDots(rotateModel.iosVersion));
                        // The promotion dialog appears only when the installed versionName and the
                        // stored version_user convert to the same int, for example when both are
                        // "2.0".
                        int intInstalledVersion = Integer.parseInt(UpdateChecker.stripDots(packageInfo.versionName));
                        int intUserVersion = Integer.parseInt(UpdateChecker.stripDots(strVersionUser));
                        if (intInstalledVersion == intUserVersion) {
                            HomeViewPagerFragment2.this.showPromotion();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


            }
        }, 100L);
        // A new list each time, so a repeated showRotate builds a fresh set of pages for the new
        // adapter.
        this.fragmentList = new ArrayList<>();
        // titles and cateIds are parallel arrays indexed by tab position, in the order of cateList.
        this.titles = new String[rotateModel.rotateData.cateList.size()];
        int[] cateIds = new int[rotateModel.rotateData.cateList.size()];

        for (int i = 0; i < rotateModel.rotateData.cateList.size(); ++i) {
            this.titles[i] = rotateModel.rotateData.cateList.get(i).cateName;
            cateIds[i] = rotateModel.rotateData.cateList.get(i).cateId;
        }
        // Creates one HomeFragment per category. An empty category list creates no pages and
        // attaches no button listeners.
        for (int i = 0; i < cateIds.length; ++i) {
            // Holds the HomeViewPagerFragment class lock while each page is created and
            // configured.
            synchronized (HomeViewPagerFragment.class) {
                HomeViewPagerFragment2.this.homeFragment = new HomeFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("cateId", cateIds[i]);
                // The "falg" argument is true only for the first page, and "position" carries the
                // page index.
                if (i > 0) {
                    bundle.putBoolean("falg", false);
                } else {
                    bundle.putBoolean("falg", true);
                }
                bundle.putInt("position", i);

                HomeViewPagerFragment2.this.homeFragment.setArguments(bundle);
                // Gives each page a reference back to this fragment.
                HomeViewPagerFragment2.this.homeFragment.setNavBar(HomeViewPagerFragment2.this);

                HomeViewPagerFragment2.this.fragmentList.add(HomeViewPagerFragment2.this.homeFragment);

                HomeViewPagerFragment2.this.mHeaderInnerSlide.setVisibility(View.GONE);
            }
            // All three header buttons share tabClickListener, which maps a button id to an index.
            HomeViewPagerFragment2.this.mButton_0.setOnClickListener(HomeViewPagerFragment2.this.tabClickListener);
            HomeViewPagerFragment2.this.mButton_1.setOnClickListener(HomeViewPagerFragment2.this.tabClickListener);
            HomeViewPagerFragment2.this.mButton_2.setOnClickListener(HomeViewPagerFragment2.this.tabClickListener);

            // Each page reports index changes back, and this fragment restyles the header buttons
            // to match.
            HomeViewPagerFragment2.this.homeFragment.setPageListener(new PositionListener() {
                @Override
                public void onIndexChanged(int position) {
                    HomeViewPagerFragment2.this.updateTabStyle(position);
                }
            });
        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), this.fragmentList, rotateModel.rotateData.cateList);
        // With the limit equal to the page count, ViewPager keeps every page alive on both sides
        // of the current one, so the pages never need recreating while the user swipes.
        this.mViewPager.setOffscreenPageLimit(this.fragmentList.size());
        this.setupPageListener();
        this.mViewPager.setAdapter(tabPagerAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        this.smartTabLayout.setViewPager(this.mViewPager);
    }

    /**
     * Resets all three buttons to enabled, 14 sp and the title color, then highlights only the
     * matching one at 16 sp in goldenrod. For position 1, btn_1 becomes 16 sp goldenrod and the
     * other two stay at 14 sp. A position outside 0 to 2 leaves all three reset.
     */
    private void updateTabStyle(int position) {
        this.mButton_0.setEnabled(true);
        this.mButton_1.setEnabled(true);
        this.mButton_2.setEnabled(true);
        this.mButton_0.setTextSize(14.0F);
        this.mButton_1.setTextSize(14.0F);
        this.mButton_2.setTextSize(14.0F);
        this.mButton_0.setTextColor(this.getResources().getColor(R.color.colortTitleColor));
        this.mButton_1.setTextColor(this.getResources().getColor(R.color.colortTitleColor));
        this.mButton_2.setTextColor(this.getResources().getColor(R.color.colortTitleColor));
        if (position == 0) {
            this.mButton_0.setTextSize(16.0F);
            this.mButton_0.setTextColor(this.getResources().getColor(R.color.Goldenrod));
        }

        if (position == 1) {
            this.mButton_1.setTextSize(16.0F);
            this.mButton_1.setTextColor(this.getResources().getColor(R.color.Goldenrod));
        }

        if (position == 2) {
            this.mButton_2.setTextSize(16.0F);
            this.mButton_2.setTextColor(this.getResources().getColor(R.color.Goldenrod));
        }

    }

    private void showPromotion() {
        // The dialog shows only when tanchuangInfo.iconUrl equals 1. Any other value does nothing.
        if (rotateModel.rotateData.tanchuangInfo.iconUrl == 1) {
            AdvertisingDialog.showAdvertisement(this.getActivity(), rotateModel.rotateData.tanchuangInfo.picTitle, rotateModel.rotateData.tanchuangInfo.picAddr, rotateModel.rotateData.tanchuangInfo.intro, 0, Integer.valueOf(rotateModel.rotateData.tanchuangInfo.iconId), new AdvertisingDialog.AdClickListener() {
                @Override
                public void onClick() {
                    // A navKey that is empty or "0" falls back to the web view activity instead of
                    // the target page.
                    if (!TextUtils.isEmpty(rotateModel.rotateData.tanchuangInfo.navKey) && !"0".equals(rotateModel.rotateData.tanchuangInfo.navKey)) {
                        // Passes iconId and iconUrl as strings, together with the title, link and
                        // navKey. The remaining arguments are null.
                        HomeFragment.openTargetPage(HomeViewPagerFragment2.this.getActivity(), String.valueOf(rotateModel.rotateData.tanchuangInfo.iconId), rotateModel.rotateData.tanchuangInfo.picTitle, rotateModel.rotateData.tanchuangInfo.linkUrl, String.valueOf(rotateModel.rotateData.tanchuangInfo.iconUrl), null, rotateModel.rotateData.tanchuangInfo.navKey, null, null, null, null, null, null, null);
                    } else {
                        // The web view receives the link under "couponUrl" and the picture title
                        // under "title".
                        Intent intent = new Intent(HomeViewPagerFragment2.this.getActivity(), PersonalCenterWebViewActivity.class);
                        intent.putExtra("couponUrl", rotateModel.rotateData.tanchuangInfo.linkUrl);
                        intent.putExtra("title", rotateModel.rotateData.tanchuangInfo.picTitle);
                        HomeViewPagerFragment2.this.getActivity().startActivity(intent);
                    }

                }
            });
        }

    }

    @Override
    public void showError() {
        // Shows the error state, and its retry calls loadBanners again at once without the initial
        // delay.
        this.setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                HomeViewPagerFragment2.this.presenter.loadBanners();
            }
        });
    }

    /**
     * Attached only inside showRotate, after fragmentList exists. An id that matches none of the
     * buttons keeps the previous selectedIndex. Every click is forwarded to the page at index 0,
     * whichever page is showing.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_0) {
                HomeViewPagerFragment2.this.selectedIndex = 0;
            }

            if (view.getId() == R.id.btn_1) {
                HomeViewPagerFragment2.this.selectedIndex = 1;
            }

            if (view.getId() == R.id.btn_2) {
                HomeViewPagerFragment2.this.selectedIndex = 2;
            }

            ((HomeFragment) HomeViewPagerFragment2.this.fragmentList.get(0)).selectTab(HomeViewPagerFragment2.this.selectedIndex);
            HomeViewPagerFragment2.this.updateTabStyle(HomeViewPagerFragment2.this.selectedIndex);
        }
    };

    /**
     * Called before the adapter is set, so the listener is in place for the first page changes.
     */
    private void setupPageListener() {
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Together the two branches clear the RecyclerView padding of the page at any
                // non-negative scroll position.
                if (position > 0) {
                    ((HomeFragment) HomeViewPagerFragment2.this.fragmentList.get(position)).mRecyclerView.setPadding(0, 0, 0, 0);
                }

                if (position == 0) {
                    ((HomeFragment) HomeViewPagerFragment2.this.fragmentList.get(position)).mRecyclerView.setPadding(0, 0, 0, 0);
                }

            }

            @Override
            public void onPageSelected(int position) {
                // When headerSlideEnabled is true, the header slide is shown only on page 0 and
                // hidden on every other page. A header already in the target state is left alone.
                if (HomeViewPagerFragment2.this.headerSlideEnabled && position > 0 && HomeViewPagerFragment2.this.mHeaderInnerSlide.getVisibility() == View.VISIBLE) {
                    HomeViewPagerFragment2.this.mHeaderInnerSlide.setVisibility(View.GONE);
                } else if (HomeViewPagerFragment2.this.headerSlideEnabled && position == 0 && HomeViewPagerFragment2.this.mHeaderInnerSlide.getVisibility() == View.GONE) {
                    HomeViewPagerFragment2.this.mHeaderInnerSlide.setVisibility(View.VISIBLE);
                }

                // Remember the selected tab
                SharePreferencesUtil.putString(HomeViewPagerFragment2.this.getActivity(), "IndicatorFragment_position", String.valueOf(HomeViewPagerFragment2.this.mViewPager.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both navigation cases ignore rapid repeat taps through AppUtils.isFastClick and slide
        // the new activity in from the right with no exit animation.
        switch (v.getId()) {
            case R.id.layout_findName:
                if (!AppUtils.isFastClick()) {
                    Intent intent = new Intent(HomeViewPagerFragment2.this.getActivity(), FindNameActivity.class);
                    this.startActivity(intent);
                    this.getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                }
                break;
            case R.id.imbtn_classify:
                if (!AppUtils.isFastClick()) {
                    Intent intent = new Intent(HomeViewPagerFragment2.this.getActivity(), ClassifyFragmentActivity.class);
                    this.startActivity(intent);
                    this.getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                }
                break;
            // Acts only while the overlay is open. It pops the IndicatorFragment, resets both
            // backgrounds to translucent and restores the tab strip. This mirrors the close branch
            // of indicator_imageview, so changes to one should be made to both.
            case R.id.Exit_layout:
                if (this.linearLayout_PopupWindow.getVisibility() == View.VISIBLE) {
                    AnimationHelper.playAnimation(this.getActivity(), this.indicator_imageview, R.anim.image_next_rotate);
                    // Undoes the transaction that setFragmentTransition added to the child back
                    // stack.
                    fragmentManager.popBackStack();
                    this.Exit_layout.setBackgroundColor(this.getResources().getColor(R.color.translucent));
                    this.indicatorLayout.setBackgroundColor(this.getResources().getColor(R.color.translucent));
                    this.linearLayout_PopupWindow.setVisibility(View.GONE);
                    this.smartTabLayout.setVisibility(View.VISIBLE);
                    this.Exit_layout.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.indicator_imageview:
                // Toggles the overlay: when the popup is GONE it opens it, otherwise it closes it
                // the same way the Exit layout does.
                if (this.linearLayout_PopupWindow.getVisibility() == View.GONE) {
                    AnimationHelper.playAnimation(this.getActivity(), this.indicator_imageview, R.anim.image_first_rotate);
                    this.Exit_layout.setVisibility(View.VISIBLE);
                    this.linearLayout_PopupWindow.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the tab strip's space in the layout while
                    // the overlay covers it.
                    this.smartTabLayout.setVisibility(View.INVISIBLE);
                    this.Exit_layout.setBackgroundColor(this.getResources().getColor(R.color.translucent1));
                    this.indicatorLayout.setBackgroundColor(this.getResources().getColor(R.color.translucent1));
                    this.setFragmentTransition(R.anim.fragment_slide_in_from_top, R.anim.fragment_slide_out_to_top, R.anim.fragment_slide_in_from_top, R.anim.fragment_slide_out_to_top);
                } else {
                    AnimationHelper.playAnimation(this.getActivity(), this.indicator_imageview, R.anim.image_next_rotate);
                    fragmentManager.popBackStack();
                    this.Exit_layout.setVisibility(View.GONE);
                    this.linearLayout_PopupWindow.setVisibility(View.GONE);
                    this.smartTabLayout.setVisibility(View.VISIBLE);
                    this.indicatorLayout.setBackgroundColor(this.getResources().getColor(R.color.translucent));
                    this.Exit_layout.setBackgroundColor(this.getResources().getColor(R.color.translucent));
                }
        }

    }

    /**
     * Adds a new IndicatorFragment into indecator_frameLayout through the static child fragment
     * manager. The four animations play on add and, in reverse, on popBackStack.
     */
    private void setFragmentTransition(int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        IndicatorFragment fragment = new IndicatorFragment();
        Bundle bundle = new Bundle();
        // titles is filled only by showRotate, so before that the fragment receives a null array.
        bundle.putStringArray("title", this.titles);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.indecator_frameLayout, fragment);
        // The back stack entry is what lets the close paths remove the overlay with popBackStack.
        fragmentTransaction.addToBackStack(null);
        // Commits even if the host state has already been saved. In that case the change can be
        // lost when the fragment is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Sets the title bar to 55 dp high and places the search bar, 34 dp high, centered between the
     * logo and the classify button with 15 dp side margins.
     */
    private void setupTitleLayout() {
        RelativeLayout.LayoutParams relativeLayout_title_Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this.getActivity(), 55.0F));
        this.shouye_title.setLayoutParams(relativeLayout_title_Params);
        RelativeLayout.LayoutParams findNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this.getContext(), 34.0F));
        // In RelativeLayout an anchor of 0 leaves a rule unset, so ALIGN_BOTTOM has no effect.
        findNameParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        findNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        findNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The RIGHT_OF and LEFT_OF rules take view ids and constrain the MATCH_PARENT width to the
        // gap between the logo and the classify button.
        findNameParams.addRule(RelativeLayout.RIGHT_OF, this.AppLog.getId());
        findNameParams.addRule(RelativeLayout.LEFT_OF, this.imbtn_classify.getId());
        int marginSize = AppUtils.dpToPx(this.getContext(), 15.0F);
        findNameParams.setMargins(marginSize, 0, marginSize, 0);
        this.layout_findName.setLayoutParams(findNameParams);
    }
}
