/*
 * Called with no arguments, so the host learns only that an action happened.
 */
package com.zalletix.projects.callback;

/**
 * Tells the host screen that the user acted on a list, e.g. picked a keyword.
 */
public interface ActionCallback {
    void onAction();
}
