/*
 * Failure data is an untyped Object, so receivers must check what they get.
 */
package com.zalletix.projects.callback;

import com.zalletix.projects.model.MySearchModel;

/**
 * Result of a goods search: the parsed model, or whatever describes the failure.
 */
public interface SearchCallback {
    void onSuccess(MySearchModel data);

    void onFailure(Object data);
}
