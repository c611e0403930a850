/*
 * Builds a list with a pinned section header from categories loaded by CategoryPresenter, which
 * reads the category id from getCateId and answers through showDetail or showError. A retry
 * repeats the same load.
 */
package com.zalletix.projects.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.PinnedHeaderListView;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.adapter.PinnedHeaderAdapter;
import com.zalletix.projects.ui.callback.ClassifyDetailView;
import com.zalletix.projects.ui.presenter.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class PinnedHeaderListViewFragment extends BaseFragment implements ClassifyDetailView {

    @BindView(R.id.listview)
    PinnedHeaderListView listView;
    private CategoryPresenter presenter;
    private int position;

    @Override
    public View createContentView() {

        return View.inflate(context, R.layout.activity_pinnedheader_main, null);
    }

    @Override
    public void initViews() {
        presenter = new CategoryPresenter(this);
        presenter.loadCategories();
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
    public void showDetail(ClassifyModel model, List<ClassifyModel.CategoryItem> subList) {
        setLoadResult(LoadingPage.LoadResult.success);
        // Passing listView as parent with attach set to false gives the header the list's layout
        // params without adding it to the list.
        View header = getActivity().getLayoutInflater().inflate(R.layout.listview_item_header, listView, false);
        listView.setPinnedHeader(header);
        PinnedHeaderAdapter adapter = null;
        // SubList is checked before model, and with no entries or no model no adapter is set at
        // all.
        if (!subList.isEmpty() && model != null) {
            List<HeaderItem> headerItem = new ArrayList<HeaderItem>();
            // Each pass adds one HeaderItem named from subList at the same index, so subList needs
            // at least as many entries as model.categories. A new adapter is built on each pass
            // over the same growing list, and only the last one is set, carrying the size of the
            // last entry's subCategories.
            for (int i = 0; i < model.categories.size(); i++) {
                headerItem.add(new HeaderItem(subList.get(i).name));
                adapter = new PinnedHeaderAdapter(getActivity(), model, headerItem, subList.get(i).subCategories.size());
            }
            listView.setAdapter(adapter);
            listView.setOnScrollListener(adapter);
        }

    }

    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadCategories();
            }
        });
    }

    @Override
    public int getCateId() {
        // Stores and returns the "position" argument; Bundle.getInt gives 0 when it is absent.
        return position = getArguments().getInt("position");

    }


    /**
     * Holds the title of one section, filled from subList names in showDetail.
     */
    public class HeaderItem {
        private String title;

        public HeaderItem(String title) {
            super();
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }
}
