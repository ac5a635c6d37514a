/*
 * Supplies one text row per message to a RecyclerView. It inflates R.layout.item_text into a
 * TextViewHolder and binds the string at each position, and the row count is the list size.
 */
package com.obvolio.Crewhealth.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.viewholder.TextViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the rotating notice strip (ViewsFlipper takes a RecyclerView adapter): one text line per
 * message.
 */
public class FlipperAdapter extends RecyclerView.Adapter<TextViewHolder> {

    private List<String> mData;

    public FlipperAdapter(List<String> data) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing; a
        // non-null list is kept by reference.
        mData = data == null ? new ArrayList<String>() : data;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // This depends on item_text's root being a TextView, which TextViewHolder casts it to.
        holder.textView.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
