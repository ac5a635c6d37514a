/*
 * Shows the user_name of each ShipperBean list entry in an item_text row and reports row taps to
 * an OnItemClickedListener.
 */
package com.obvolio.Crewhealth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.viewholder.TextViewHolder;
import com.obvolio.Crewhealth.bean.ShipperBean;
import com.obvolio.Crewhealth.common.widget.OnItemClickedListener;

import java.util.ArrayList;

public class CrewNameAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy, so the caller must call the adapter's notify methods
     * after changing it.
     */
    private ArrayList<ShipperBean.DataDTO.ListDTO> mData;

    private OnItemClickedListener itemClickListener;

    public CrewNameAdapter(ArrayList<ShipperBean.DataDTO.ListDTO> mData) {
        this.mData = mData;
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_text, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        // The click listener is set once per created holder. The position is read at click time
        // with getAdapterPosition, so it follows the row after moves. With no listener set, the
        // tap is ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClicked(CrewNameAdapter.this, v,
                        holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        viewHolder.textView.setText(mData.get(position).getUser_name());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the entry at the given adapter position, the value passed to onItemClicked.
     */
    public ShipperBean.DataDTO.ListDTO getItem(int position) {
        return mData.get(position);
    }

}
