/*
 * Wraps a row view with a lookup cache. getView resolves an id with findViewById on first request
 * and answers later requests from the SparseArray; setText builds on getView and returns the
 * holder so calls can chain.
 */
package com.obvolio.Crewhealth.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of MySimpleRvAdapter. Views are looked up once by id and kept in a SparseArray.
 */
public class MyRvViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public MyRvViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row is looked up again on every call, because the stored null
        // reads back as null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong V type fails with a ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public MyRvViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
