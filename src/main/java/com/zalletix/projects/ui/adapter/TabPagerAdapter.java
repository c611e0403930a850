/*
 * Supplies a ViewPager with fragments from a list and page titles from either category items or a
 * string array, depending on which constructor was used. The same position indexes both the
 * fragment list and the title source. The title source must therefore have at least as many
 * entries as there are fragments.
 */
package com.zalletix.projects.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zalletix.projects.model.RotateModel;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<RotateModel.RotateData.CateItem> rotateTabs;
    private String[] tabTitles;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabTitles) {
        super(fm);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<RotateModel.RotateData.CateItem> rotateTabs) {
        super(fm);
        this.fragments = fragments;
        this.rotateTabs = rotateTabs;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // Category names take precedence over the string titles. With neither set, a page has no
        // title.
        if (rotateTabs != null && rotateTabs.size() > 0) {
            return rotateTabs.get(pos).cateName;
        } else if (tabTitles != null && tabTitles.length > 0) {
            return tabTitles[pos];
        }

        return null;
    }

    @Override
    public int getCount() {
        // There are zero pages when no fragment list was given, so getItem is not reached with a
        // null list.
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        }

        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
