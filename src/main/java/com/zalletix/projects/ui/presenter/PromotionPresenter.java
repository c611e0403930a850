/*
 * Sends two kinds of request through SearchRepository, both using the same CommodityBundleCallback
 * type. loadPromotionTags uses only onListSuccess and passes the item list to showItems.
 * loadPromotions uses only onSuccess and passes the stored flag, the model and the goods list to
 * showCommodity. In each request the other success branch is left empty, and failure in both calls
 * refresh on the view.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityBundleLoader;
import com.zalletix.projects.ui.contract.impl.SearchRepository;
import com.zalletix.projects.ui.callback.CommodityGroupView;

import java.util.List;

public class PromotionPresenter {

    private CommodityGroupView view;
    private CommodityBundleLoader repository;
    /**
     * Only loadPromotions writes and reads this; loadPromotionTags does not touch it.
     */
    private boolean isNew;

    public PromotionPresenter(CommodityGroupView view) {
        this.view = view;
        repository = new SearchRepository();
    }

    public void loadPromotionTags() {
        repository.loadCommodityBundle(new CommodityBundleLoader.CommodityBundleCallback() {
            @Override
            public void onSuccess(CommodityModel data, List<CommodityModel.GoodsItem> goodsArray) {
            }

            @Override
            public void onListSuccess(List<CommodityModel.GoodsItem> data) {
                view.showItems(data);

            }

            @Override
            public void onFailure() {
                view.refresh();
            }
        });

    }


    public void loadPromotions(boolean isNew) {
        this.isNew = isNew;
        // The search keyword and next page are read from the view when the request starts, so the
        // view must hold them before this is called.
        repository.loadCommodityString(this.isNew, view.getSearchKeyword(), view.getNextPage(),
                new CommodityBundleLoader.CommodityBundleCallback() {
                    @Override
                    public void onSuccess(CommodityModel data, List<CommodityModel.GoodsItem> goodsArray) {
                        view.showCommodity(PromotionPresenter.this.isNew, data, goodsArray);

                    }

                    @Override
                    public void onListSuccess(List<CommodityModel.GoodsItem> data) {

                    }

                    @Override
                    public void onFailure() {
                        view.refresh();
                    }
                });
    }
}
