/*
 * Screen-side callbacks: getCateId supplies which category to load, and showDetail receives the
 * whole model plus its extracted sub list.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

/**
 * Second-level categories of one first-level category.
 */
public interface ClassifyDetailView {
    int getCateId();

    void showDetail(ClassifyModel model, List<ClassifyModel.CategoryItem> subList);

    void showError();
}
