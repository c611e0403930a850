/*
 * Keywords arrive as plain strings; failure calls refresh.
 */
package com.zalletix.projects.ui.callback;

import java.util.List;

/**
 * Hot search keywords.
 */
public interface KeywordListView {
    void showKeywords(List<String> keywords);

    void refresh();
}
