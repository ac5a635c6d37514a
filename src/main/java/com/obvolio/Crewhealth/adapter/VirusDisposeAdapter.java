/*
 * Lists disposal records, each as a formatted time and a description. The adapter keeps the
 * caller's list by reference and reads it on every bind and count, and getItem lets the caller
 * read the record at a given position.
 */
package com.obvolio.Crewhealth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.utils.DateUtil;

import java.util.ArrayList;

public class VirusDisposeAdapter extends RecyclerView.Adapter {

    private ArrayList<VirusDisposeResult.Result> mData;

    public VirusDisposeAdapter(ArrayList<VirusDisposeResult.Result> mData) {
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_virus_list_item, parent, false);
        return new DisposeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DisposeHolder h = (DisposeHolder) holder;
        // create_date is treated as seconds and multiplied by 1000 to get milliseconds. The long
        // literal makes the product long, so a value such as 3,000,000 seconds gives 3,000,000,000
        // instead of overflowing int.
        h.time.setText(DateUtil.getDetailTime(mData.get(position).getCreate_date()*1000L));
        h.body.setText(mData.get(position).getCisd_desc());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class DisposeHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView body;

        public DisposeHolder(View view) {
            super(view);
            time = view.findViewById(R.id.virus_list_time);
            body = view.findViewById(R.id.virus_list_body);
        }
    }


    /**
     * Reads the same list the rows display, so pos must be in range; it throws if pos is out of
     * range.
     */
    public VirusDisposeResult.Result getItem(int pos){
        return  mData.get(pos);
    }
}
