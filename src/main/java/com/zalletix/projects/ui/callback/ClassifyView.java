/*
 * Callbacks that receive either the list of first-level category items or a bare error signal.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

/**
 * First-level categories, or the error.
 */
public interface ClassifyView {
    void showClassifies(List<ClassifyModel.CateListItem> classifies);

    void showError();
}
