/*
 * Contract for fetching the top-level category list, delivered to the callback as a list or as a
 * bare onFailure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

public interface ClassifyFetcher {
    void fetchClassify(ClassifyFetchCallback callback);

    interface ClassifyFetchCallback {
        void onSuccess(List<ClassifyModel.CateListItem> classifyList);
        void onFailure();
    }
}
