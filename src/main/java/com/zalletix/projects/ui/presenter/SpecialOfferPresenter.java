/*
 * Loads goods pages through ZhiBoGridRepository for a CommodityActionView by calling
 * loadCommodityByString. The flag given to loadSpecialOffers is stored so the callback can send it
 * back with the model to showCommodity.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityStringLoader;
import com.zalletix.projects.ui.contract.impl.ZhiBoGridRepository;
import com.zalletix.projects.ui.callback.CommodityActionView;

public class SpecialOfferPresenter {

    private CommodityActionView view;
    private CommodityStringLoader repository;
    /**
     * Overwritten on every call. If requests overlap, every pending callback reads the most recent
     * value, not the value from its own call.
     */
    private boolean isNew;

    public SpecialOfferPresenter(CommodityActionView view) {
        this.view = view;
        repository = new ZhiBoGridRepository();
    }

    public void loadSpecialOffers(boolean isNew) {
        this.isNew = isNew;
        // Type and page come from the view. Success returns the stored isNew; failure clears the
        // view rather than showing an error.
        repository.loadCommodityByString(this.isNew, view.getZbType(), view.getNextPage(),
                new CommodityStringLoader.CommodityStringCallback() {
                    @Override
                    public void onSuccess(CommodityModel data) {
                        view.showCommodity(data, SpecialOfferPresenter.this.isNew);
                    }

                    @Override
                    public void onFailure() {
                        view.clear();
                    }
                });
    }

}
