/*
 * Shows the home tab titles, passed in the arguments as the string array "title", in a grid; a tap
 * selects the same position in HomeViewPagerFragment2's static pager and then closes the popup
 * through hideIndicator. All closing work goes through static views held by
 * HomeViewPagerFragment2, so they must be set before this fragment is used.
 */
package com.zalletix.projects.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.adapter.IndicatorAdapter;
import com.zalletix.projects.util.AnimationHelper;

/**
 * 分类弹出层: the home tab titles (argument "title") in a grid. Picking one moves the home pager to
 * that tab and closes the popup.
 */
public class IndicatorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_indicator, container, false);
        // The grid position is passed straight to setCurrentItem, so the title array must be in
        // tab order.
        gridView.setAdapter(new IndicatorAdapter(getActivity(), getArguments().getStringArray("title")));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeViewPagerFragment2.viewPager.setCurrentItem(position);
                hideIndicator(getActivity());
            }
        });
        return gridView;
    }

    /**
     * Closes the popup the way HomeViewPagerFragment2's exit area does: pops this fragment and
     * shows the tab strip again.
     */
    public static void hideIndicator(Activity activity) {
        AnimationHelper.playAnimation(activity, HomeViewPagerFragment2.indicatorImage, R.anim.image_next_rotate);
        // popBackStack is queued rather than run at once, so the view changes below take effect
        // first.
        HomeViewPagerFragment2.fragmentManager.popBackStack();
        HomeViewPagerFragment2.exitLayoutView.setBackgroundColor(activity.getResources().getColor(R.color.translucent));
        HomeViewPagerFragment2.indicatorFragmentView.setBackgroundColor(activity.getResources().getColor(R.color.translucent));
        // Hides the popup, brings the tab strip back and hides the exit area, all in the same
        // pass.
        HomeViewPagerFragment2.popupView.setVisibility(View.GONE);
        HomeViewPagerFragment2.tabLayoutView.setVisibility(View.VISIBLE);
        HomeViewPagerFragment2.exitLayoutView.setVisibility(View.GONE);
    }
}
