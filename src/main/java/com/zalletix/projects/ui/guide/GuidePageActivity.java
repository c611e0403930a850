/*
 * Entry screen for the first-run guide. If a preference key named after the current version code
 * exists, it opens WelcomeActivity and finishes. It then fills a ViewPager with one BlankFragment
 * per guide image and attaches a CircleIndicator to it. BlankFragment writes that same key when
 * the last page is tapped.
 */
package com.zalletix.projects.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.WelcomeActivity;
import com.zalletix.projects.util.SharePreferencesUtil;

public class GuidePageActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidepage);
        redirectToWelcomeIfShown();
        setupGuidePages();

    }

    //已显示则跳转至WelcomeActivity
    private boolean redirectToWelcomeIfShown() {
        boolean result = true;
        // The key is the version code as text, so the guide shows again after a version change.
        if (SharePreferencesUtil.contains(this, SharePreferencesUtil.getVersionCode(this) + "")) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else result = false;
        return result;
    }

    private void setupGuidePages() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.circle_indicator);
        // The array order is the page order, and its length is what each fragment gets as total,
        // so the last entry is the tappable page.
        final int[] images = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BlankFragment.newInstance(images[position], position, images.length);
            }

            @Override
            public int getCount() {
                return images.length;
            }
        });
        // Called after setAdapter, since setViewPager reads the adapter's count immediately.
        indicator.setViewPager(viewPager);// 为viewpager添加装饰物
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();


    }
}
