/*
 * Success hands over the whole RotateModel; failure carries no details.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.RotateModel;

/**
 * Home config: tabs, version and advert.
 */
public interface RotateView {
    void showRotate(RotateModel rotateModel);

    void showError();
}
