/*
 * Lists history events, each with a title, a time and a status label, and forwards row taps to an
 * optional OnItemClickedListener. The tap handler is attached once, when a row view is created,
 * and looks up the holder's current adapter position when the tap happens, so rows that move after
 * binding still report the right index. onBindViewHolder turns the numeric status into a localized
 * string.
 */
package com.obvolio.Crewhealth.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.common.widget.OnItemClickedListener;

import java.util.List;

public class VirusHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HistoryResult.DataDTO.ListDTO> mData;
    /**
     * May stay null; taps are ignored until setOnItemClickListener supplies a listener.
     */
    private OnItemClickedListener mOnItemClickListener;


    public VirusHistoryAdapter(Context context, List<HistoryResult.DataDTO.ListDTO> mData) {
        this.context = context;
        this.mData = mData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus_history, parent, false);
        // 为子项的布局添加点击事件
        RecyclerView.ViewHolder holder = new HistoryViewHolder(view);
        // Attached once per created view rather than on each bind, so recycling does not add more
        // listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // getAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1)
                // if the row has been removed but not yet laid out again.
                mOnItemClickListener.onItemClicked(VirusHistoryAdapter.this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HistoryResult.DataDTO.ListDTO data = mData.get(position);

        HistoryViewHolder h = (HistoryViewHolder) holder;
        h.title.setText(data.getCisd_title());
        h.time.setText(data.getHappen_time());
        Log.i("事件标题  事件 = ",""+data.getHappen_time());
        // Status codes 0 to 3 map to not reported, reported, processing and case closed. Any other
        // code leaves the label text as the layout set it, or as a previous binding of this reused
        // holder left it.
        if (data.getCisd_status() == 0){
            h.status.setText(context.getString(R.string.not_reported));
        }else if(data.getCisd_status() == 1){
            h.status.setText(context.getString(R.string.reported));
        }else if(data.getCisd_status() == 2){
            h.status.setText(context.getString(R.string.processing));
        }else if(data.getCisd_status() == 3){
            h.status.setText(context.getString(R.string.case_closed));

        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView status;

        public HistoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title_virus);
            time = view.findViewById(R.id.item_time_virus);
            status = view.findViewById(R.id.item_result_virus);
        }
    }

    /**
     * Lets a click listener turn the reported position back into its record; the position must be
     * within the list.
     */
    public HistoryResult.DataDTO.ListDTO getItem(int pos){
        return  mData.get(pos);
    }


    public void setOnItemClickListener(OnItemClickedListener listener) {
        mOnItemClickListener = listener;
    }
}
