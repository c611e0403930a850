/*
 * Success hands over the whole IntegralModel; failure calls refresh.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.IntegralModel;

/**
 * Points page.
 */
public interface IntegralView {
    void showIntegral(IntegralModel integralModel);

    void refresh();
}
