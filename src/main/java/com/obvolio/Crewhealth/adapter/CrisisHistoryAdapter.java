/*
 * Shows crisis history rows with ship, user name, time and test result, alternating white and
 * default backgrounds. The adapter keeps its own list, and setData replaces all of it before
 * refreshing the view.
 */
package com.obvolio.Crewhealth.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.thread.bean.CrisisHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class CrisisHistoryAdapter extends RecyclerView.Adapter<CrisisHistoryAdapter.InnerHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<CrisisHistoryBean.DataDTO.ListDTO> mData = new ArrayList<>();

    public CrisisHistoryAdapter() {
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_crisis_history, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        View itemView = holder.itemView;

        // Even rows are set to white. Odd rows get back the background the layout was inflated with.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(Color.WHITE);
        } else {
            // newDrawable gives each row its own drawable from the shared state, and a layout with
            // no background gets null.
            itemView.setBackground(holder.mDefaultBackground == null ? null : holder.mDefaultBackground.newDrawable());
        }

        // Views are looked up on each bind, since InnerHolder caches only the background.
        TextView shipName = itemView.findViewById(R.id.item_crisis_ship);
        TextView name = itemView.findViewById(R.id.item_crisis_name);
        TextView time = itemView.findViewById(R.id.item_crisis_time);
        TextView result = itemView.findViewById(R.id.item_crisis_result);

        CrisisHistoryBean.DataDTO.ListDTO listDTO = mData.get(position);
        shipName.setText(listDTO.getDept_name());
        name.setText(listDTO.getUser_name());
        time.setText(listDTO.getHappen_time());
        // 1 shows negative and 2 shows positive. Any other value clears the text.
        if (listDTO.getAcid_rst() == 1) {
            result.setText("阴性");
        } else if (listDTO.getAcid_rst() == 2) {
            result.setText("阳性");
        } else {
            result.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if (mData.size() != 0) {
            return mData.size();
        }
        return 0;
    }

    /**
     * The items are copied into the adapter's list, so later changes to the passed list do not
     * show until setData is called again.
     */
    public void setData(List<CrisisHistoryBean.DataDTO.ListDTO> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        /**
         * Saved at creation, before onBindViewHolder can replace the background, so it still
         * describes the layout's original one.
         */
        private final Drawable.ConstantState mDefaultBackground;

        public InnerHolder(View itemView) {
            super(itemView);
            Drawable background = itemView.getBackground();
            mDefaultBackground = background == null ? null : background.getConstantState();
        }
    }

}
