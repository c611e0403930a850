/*
 * Callback contract that hands an implementer a new int index.
 */
package com.zalletix.projects.ui.fragment;

public interface PositionListener {
    void onIndexChanged(int index);

}
