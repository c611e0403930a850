/*
 * Loads the home banner data through HomeTopLoaderImpl and forwards it to a RotateView: showRotate
 * on success, showError on failure. The repository is created once in the constructor and reused
 * by every loadBanners call.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.contract.HomeTopLoader;
import com.zalletix.projects.ui.contract.impl.HomeTopLoaderImpl;
import com.zalletix.projects.ui.callback.RotateView;

public class BannerPresenter {

    private RotateView view;
    /**
     * Typed as the concrete implementation, unlike the other presenters, which hold their loader
     * interface.
     */
    private HomeTopLoaderImpl repository;

    public BannerPresenter(RotateView view) {
        this.view = view;
        repository = new HomeTopLoaderImpl();
    }

    public void loadBanners() {
        repository.loadHomeTopName(new HomeTopLoader.HomeTopCallback() {

            @Override
            public void onSuccess(RotateModel data) {
                view.showRotate(data);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }
}
