/*
 * Serves a list of T to a RecyclerView through two subclass hooks. layoutId picks the layout,
 * onCreateViewHolder inflates that id straight from viewType into a MyRvViewHolder, and handleData
 * fills the row with the item already looked up. Clicks go to an optional listener with the row's
 * current position and item.
 */
package com.obvolio.Crewhealth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.adapter.viewholder.MyRvViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic list adapter: a subclass names the row layout per position and fills each row in
 * handleData. The layout id doubles as the view type.
 */
public abstract class MySimpleRvAdapter<T> extends RecyclerView.Adapter<MyRvViewHolder> {

    /**
     * The list starts empty, so getItemCount is 0 until setList supplies data.
     */
    private List<T> mList = new ArrayList<>();
    private OnRvItemClickListener<T> mOnRvItemClickListener;

    public MySimpleRvAdapter() {
    }

    public abstract void handleData(MyRvViewHolder holder, int position, T itemData);

    public abstract int layoutId(int position);

    /**
     * Keeps the given list by reference; null means an empty list.
     */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        // A full refresh is needed, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public void setmOnRvItemClickListener(OnRvItemClickListener<T> listener) {
        mOnRvItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct id a subclass returns becomes its own view type and recycling pool, and
        // onCreateViewHolder inflates that id directly.
        return layoutId(position);
    }

    @Override
    public MyRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MyRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyRvViewHolder holder, int position) {
        handleData(holder, position, mList.get(position));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind, so a row
                // that moved since binding reports its current index. NO_POSITION, which a row
                // being removed reports, drops the click.
                int pos = holder.getAdapterPosition();
                if (mOnRvItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnRvItemClickListener.onItemClick(pos, mList.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnRvItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
