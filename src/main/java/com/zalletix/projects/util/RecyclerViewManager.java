/*
 * Configures one RecyclerView through chained setters; setRecyclerView must come first, because
 * setFixedSize, both adapter setters and apply call straight into the stored view. getInstance
 * builds a new manager on every call, and every setter returns that static field rather than this,
 * so a chain continues on the most recently created manager. refresh acts only on the
 * CommodityAdapter2, handing emptyView to it as a header view.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletix.projects.ui.adapter.CommodityAdapter2;
import com.zalletix.projects.ui.adapter.CouponAdapter;

public class RecyclerViewManager {

    private static RecyclerViewManager instance;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private CommodityAdapter2 adapter;
    private CouponAdapter altAdapter;
    private View emptyView;
    private RecyclerView recyclerView;

    public static RecyclerViewManager getInstance() {
        synchronized (RecyclerViewManager.class)
        {
            // Replaces instance on each call, so layout managers, adapters and emptyView from
            // earlier chains are not carried over.
            instance = new RecyclerViewManager();
        }
        return instance;
    }

    public RecyclerViewManager setGridLayout(Context context, int spanCount) {
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        return instance;
    }

    public RecyclerViewManager setLinearLayout(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        return instance;
    }

    public RecyclerViewManager setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
        return instance;
    }


    public RecyclerViewManager apply() {
        // A grid manager, once set, takes priority over a linear one; with neither set, null is
        // passed to setLayoutManager.
        if (gridLayoutManager != null) {
            getRecyclerView().setLayoutManager(gridLayoutManager);
        } else
            getRecyclerView().setLayoutManager(linearLayoutManager);
        return instance;
    }

    public RecyclerViewManager setFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
        return instance;
    }

    public RecyclerViewManager setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return instance;
    }

    public RecyclerViewManager setAdapter(CommodityAdapter2 adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            // Both adapter setters install on the same view, so the last call decides what is
            // shown; a null argument is ignored.
            recyclerView.setAdapter(adapter);
        }
        return instance;
    }

    public RecyclerViewManager setAltAdapter(CouponAdapter altAdapter){
        if(altAdapter != null){
            this.altAdapter = altAdapter;
            recyclerView.setAdapter(altAdapter);
        }
        return instance;
    }

    public void refresh() {
        if (adapter == null && altAdapter == null) {
            LogUtils.error("RecylcerViewManager", "have you set RecylcerView.Adapter?");
            return;
        }
        if (adapter != null) {
            if (getEmptyView() != null)
                adapter.setHeaderView(getEmptyView());
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerViewManager setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return instance;
    }
}
