/*
 * Hosts four PostagePagerFragment pages in a ViewPager with SmartTabLayout tabs, titled from a
 * string array. No data is loaded here, so the page reports success at once. The title bar text
 * comes from the shared preference "NAVIGATION1" and is empty when that key is unset.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;
import com.zalletix.projects.util.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PostageFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ViewPager_postage)
    ViewPager viewPager;
    //tabLayout
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;

    private List<Fragment> fragments;
    private String[] titles;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.fragment_postagefragment, null);
    }

    @Override
    public void initViews() {
        setLoadResult(LoadingPage.LoadResult.success);
        ViewLayoutHelper.getInstance(getActivity())
                .applyFixedHeight(titleBar)
                .layoutBetween(title_name, tv_delete, imagebtn_back);

        title_name.setText(SharePreferencesUtil.getString(getActivity(), "NAVIGATION1", ""));

        initTabs();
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

    private void initTabs() {

        // Titles come from R.array.PostageFragmentArrayList and go to the adapter with the four
        // fragments, matched by index.
        titles = getResources().getStringArray(R.array.PostageFragmentArrayList);
        fragments = new ArrayList<>();

        // The bounds are inclusive, so four pages with mType 0 to 3 are created.
        // PostageFragmentArrayList must supply a title for each. PostagePagerFragment reads mType
        // back in getType.
        for (int i = 0; i <= 3; i++) {
            PostagePagerFragment fragment = new PostagePagerFragment();
            Bundle bundle = new Bundle();
            //传值给子视图
            bundle.putInt("mType", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The pages are child fragments of this fragment, so they are managed through
        // getChildFragmentManager rather than the activity's manager.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so setAdapter must come first.
        smartTabLayout.setViewPager(viewPager);

    }
}
