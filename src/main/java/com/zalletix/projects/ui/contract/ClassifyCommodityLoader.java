/*
 * Contract for loading one category's content by cateId, answered asynchronously with the model
 * and its category list, or with onFailure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

public interface ClassifyCommodityLoader {
    void loadClassifyCommodity(int cateId, ClassifyCommodityCallback callback);

    interface ClassifyCommodityCallback {
        void onSuccess(ClassifyModel model, List<ClassifyModel.CategoryItem> categories);

        void onFailure();
    }
}
