/*
 * Contract for loading the category list, reported to the callback as the list itself or as a
 * failure without detail.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

public interface ClassifyLoader {
    void loadClassify(ClassifyLoadCallback callback);

    interface ClassifyLoadCallback {
        void onSuccess(List<ClassifyModel.CateListItem> classifyList);
        void onFailure();
    }
}
