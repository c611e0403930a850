/*
 * Callbacks where success hands over the category list, and failure has no error method, only
 * reload.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

/**
 * First-level categories; a failure asks the screen to load again.
 */
public interface ClassifyListReloadView {
    void showClassifies(List<ClassifyModel.CateListItem> classifies);

    void reload();
}
