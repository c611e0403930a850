package com.zalletix.projects.ui.fragment;

import android.view.View;

/**
 * @Description: 页面生命周期
 */
public interface PageLifecycle {

        /**
         * 创建页面可视View
         */
        View createContentView();

        /**
         * 初始化View布局或设置监听.
         */
        void initViews();

        /**
         * 初始化数据
         */
        void loadData();
}
