/*
 * Callback pair for a click and a long click on a view at a given position.
 */
package com.zalletix.projects.ui.adapter;

import android.view.View;

public  interface GridItemListener {


    public void onItemClick(View v, int position);

    public void onItemLongClick(View v, int position);
}
