/*
 * Callback through which a RecyclerView adapter reports a click on an item view at its position.
 */
package com.obvolio.Crewhealth.common.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickedListener {

    void onItemClicked(RecyclerView.Adapter<?> adapter, View view, int position);
}
