/*
 * Lists DetectionTb999 records in result_list_item rows, each showing user name, time, an "SN"
 * prefixed number and an image loaded with Glide. Taps are passed to an OnItemClickedListener with
 * the row's current adapter position.
 */
package com.obvolio.Crewhealth.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.common.widget.OnItemClickedListener;

import java.util.List;

public class DetectionInfoAdapter extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor, used directly, so getItem and getItemCount read it as it
     * is now.
     */
    private List<DetectionTb999> mData;

    private OnItemClickedListener itemClickListener;

    public DetectionInfoAdapter(List<DetectionTb999> mData) {
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickedListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.result_list_item, parent, false);
        ShipInfoHolder holder = new ShipInfoHolder(view);

        // Set once per holder at creation. The position is read when clicked, and with no listener
        // set the tap is dropped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClicked(DetectionInfoAdapter.this, v,
                        holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetectionTb999 tb999 = mData.get(position);
        // An empty or null name is written as an empty string rather than skipped, so a recycled
        // holder does not keep the previous record's name.
        if (!TextUtils.isEmpty(tb999.getUserName())) {
            ((ShipInfoHolder) holder).shipName.setText(tb999.getUserName());
        } else {
            ((ShipInfoHolder) holder).shipName.setText("");
        }
        // Logs each bound record's id. The next lines set the time and the "SN" number, e.g.
        // consumNo 123 shows as SN123.
        Log.i("新冠检测信息列表getId===",mData.get(position).getId());
        ((ShipInfoHolder) holder).realTime.setText(tb999.getHappen_time());
        ((ShipInfoHolder) holder).numberTv.setText("SN" + tb999.getConsumNo());
        // Glide loads the record's image path into the row's ImageView using that view's context.
        Glide.with(((ShipInfoHolder) holder).showIv.getContext())
                .load(tb999.getImagePath())
                .into(((ShipInfoHolder) holder).showIv);

        ((ShipInfoHolder) holder).portName.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the record at an adapter position, such as the one passed to onItemClicked.
     */
    public DetectionTb999 getItem(int position) {
        return mData.get(position);
    }

    /**
     * Looks up the row's five views once at creation, so binding does not search the layout again.
     */
    class ShipInfoHolder extends RecyclerView.ViewHolder {
        TextView shipName;
        TextView portName;
        TextView realTime;
        TextView numberTv;
        ImageView showIv;

        public ShipInfoHolder(View view) {
            super(view);
            this.shipName = view.findViewById(R.id.ship_name_text);
            this.portName = view.findViewById(R.id.port_name_text);
            this.realTime = view.findViewById(R.id.real_time_text);
            this.numberTv = view.findViewById(R.id.number_show_text);
            this.showIv = view.findViewById(R.id.img_show_ship);
        }
    }

}
