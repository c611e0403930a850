/*
 * Inflates the search tab and turns its search box into a button: a tap starts MyCouponActivity
 * with a plain intent carrying no extras.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.MyCouponActivity;

/**
 * 搜索标签页，点击搜索框进入搜索界面
 */
public class AllSearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        // The box only opens the next screen; no text is read from it here.
        view.findViewById(R.id.tv_search_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
            }
        });
        return view;
    }
}
