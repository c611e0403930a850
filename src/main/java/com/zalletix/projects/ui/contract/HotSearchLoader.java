/*
 * Contract for loading the hot search terms as a list of strings, or reporting a failure.
 */
package com.zalletix.projects.ui.contract;

import java.util.List;

public interface HotSearchLoader {
    void loadHotSearch(HotSearchCallback callback);

    interface HotSearchCallback {
        void onSuccess(List<String> hotSearches);
        void onFailure();
    }
}
