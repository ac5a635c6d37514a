/*
 * Shows the entries from an editable list as rows, using the same item layout as the read-only
 * summary, and passes row taps and delete-icon taps back to the caller. onBindViewHolder fills the
 * text fields, then for each of three two-choice fields loads the selected image into one slot of
 * the pair and the other image into the second slot. The caller owns the list and supplies an
 * ItemClickListener through setClickListenner, which must be done before the first tap. Each click
 * reports the row position given at bind time.
 */
package com.obvolio.Crewhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.SummaryAddListBean;

import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount calls size() on it, so it must not be null.
     */
    List<SummaryAddListBean> mPoiList;
    /**
     * Stays null until setClickListenner is called, and both click handlers call it without a null
     * check.
     */
    ItemClickListener listener;
    public SummaryAdapter(Context context,List<SummaryAddListBean> mPoiList){
        this.mContext = context;
        this.mPoiList = mPoiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //加载布局文件
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_summary, viewGroup, false);
        //初始化, v为return的View
        return new DemoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        DemoViewHolder rowHolder = ((DemoViewHolder) viewHolder);



        rowHolder.etIsCyxm.setText(mPoiList.get(position).getCrewName());
        rowHolder.etIsGj.setText(mPoiList.get(position).getInternational());
        rowHolder.etIsHzhm.setText(mPoiList.get(position).getPassportNumber());
        //换班状态
        int shiftChange = mPoiList.get(position).getShiftChange();
        // Both slots are loaded on every match, so when a holder is reused, the image a previous
        // row left in the other slot is overwritten. For example, shiftChange 1 puts s_x02 in
        // IsHbIv01 and s_x01 in IsHbIv02. Values other than 1 and 2 load nothing, so both slots
        // keep their current images.
        if(shiftChange == 1){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsHbIv01);
            Glide.with(mContext).load(R.drawable.s_x01)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsHbIv02);
        }else if(mPoiList.get(position).getShiftChange() == 2){
            Glide.with(mContext).load(R.drawable.s_x01)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsHbIv01);
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsHbIv02);
        }
        //检测结果
        if(mPoiList.get(position).getDetectionResult() == 1){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsJcjgIv01);
            Glide.with(mContext).load(R.drawable.s_x01)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsJcjgIv02);
        }else if(mPoiList.get(position).getDetectionResult() == 2){
            Glide.with(mContext).load(R.drawable.s_x01)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsJcjgIv01);
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsJcjgIv02);
        }
        // Uses the same paired loading for the required-test field, with the IsYayqjc slots.
        if(mPoiList.get(position).getRequiredTest() == 1){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsYayqjcIv01);
            Glide.with(mContext).load(R.drawable.s_x01)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsYayqjcIv02);
        }else if(mPoiList.get(position).getRequiredTest() == 2){
            Glide.with(mContext).load(R.drawable.s_x01)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsYayqjcIv01);
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsYayqjcIv02);
        }

        // The delete icon stays visible here, and a tap on it reports itemGbClick with the
        // position captured when this row was bound.
        rowHolder.IsHc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemGbClick(position);
            }
        });
        // A tap anywhere on the row container reports itemClick. A new listener replaces the old
        // one on each bind, so a reused holder reports its newest position.
        rowHolder.LlIsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  mPoiList.size();
    }

    /**
     * Unlike the read-only adapter, this holder keeps no snapshot of the initial mark images,
     * because binding writes both slots of a pair directly.
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout LlIsItem;

        ImageView IsHc;//删除

        TextView etIsCyxm;//船员姓名

        TextView etIsGj;//国籍

        TextView etIsHzhm;//护照号码

        LinearLayout IsHb01;//换班状态类型

        LinearLayout IsHb02;

        ImageView IsHbIv01;

        ImageView IsHbIv02;


        LinearLayout IsJcjg01;//检测结果

        LinearLayout IsJcjg02;

        ImageView IsJcjgIv01;

        ImageView IsJcjgIv02;


        LinearLayout IsYayqjc01;//为按要求检测

        LinearLayout IsYayqjc02;

        ImageView IsYayqjcIv01;

        ImageView IsYayqjcIv02;

        public DemoViewHolder(View itemView) {
            super(itemView);

            LlIsItem = itemView.findViewById(R.id.LlIsItem);

            etIsCyxm =  itemView.findViewById(R.id.etIsCyxm);
            etIsGj =  itemView.findViewById(R.id.etIsGj);
            etIsHzhm =  itemView.findViewById(R.id.etIsHzhm);

            IsHb01 =  itemView.findViewById(R.id.IsHb01);
            IsHbIv01 =  itemView.findViewById(R.id.IsHbIv01);

            IsHb02 =  itemView.findViewById(R.id.IsHb02);
            IsHbIv02 =  itemView.findViewById(R.id.IsHbIv02);
            IsJcjg01 =  itemView.findViewById(R.id.IsJcjg01);
            IsJcjgIv01 =  itemView.findViewById(R.id.IsJcjgIv01);

            IsJcjg02 =  itemView.findViewById(R.id.IsJcjg02);
            IsJcjgIv02 =  itemView.findViewById(R.id.IsJcjgIv02);
            IsYayqjc01 =  itemView.findViewById(R.id.IsYayqjc01);
            IsYayqjcIv01 =  itemView.findViewById(R.id.IsYayqjcIv01);

            IsYayqjc02 =  itemView.findViewById(R.id.IsYayqjc02);
            IsYayqjcIv02 =  itemView.findViewById(R.id.IsYayqjcIv02);
            IsHc =  itemView.findViewById(R.id.IsHc);
        }
    }

    /**
     * Replaces any earlier listener, and only one receives events at a time.
     */
    public void setClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * itemClick is for a tap on the row body and itemGbClick is for a tap on the delete icon; both
     * receive the adapter position of the tapped row.
     */
    public  interface ItemClickListener {
        void itemClick(int position);
        void itemGbClick(int position);
    }


}
