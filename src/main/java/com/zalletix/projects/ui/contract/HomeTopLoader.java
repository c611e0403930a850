/*
 * Contract for loading the home page top data as a RotateModel, or reporting a failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.RotateModel;

public interface HomeTopLoader {
    void loadHomeTopName(HomeTopCallback callback);

    interface HomeTopCallback {
        void onSuccess(RotateModel rotateModel);
        void onFailure();
    }
}
