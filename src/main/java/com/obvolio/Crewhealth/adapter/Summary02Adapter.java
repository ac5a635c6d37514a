/*
 * Shows one read-only row per crew member, with name, nationality and passport number as text and
 * three two-choice marks drawn as image pairs. onCreateViewHolder inflates the row and
 * DemoViewHolder keeps its views, along with the images the layout first gives the six mark slots.
 * On each bind, onBindViewHolder sets those six slots back to that first look, then uses Glide to
 * load the selected image into one slot of each pair.
 */
package com.obvolio.Crewhealth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.Summary02Bean;

import java.util.List;

public class Summary02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount reads its size, so it must be non-null, and the
     * caller must notify the adapter of any change to it.
     */
    List<Summary02Bean.UserInfoBean> mPoiList;
    public Summary02Adapter(Context context, List<Summary02Bean.UserInfoBean> mPoiList){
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
        // Every row hides the delete icon, and no click listeners are attached, so this list only
        // displays data.
        rowHolder.IsHc.setVisibility(View.GONE);
        rowHolder.etIsCyxm.setText(mPoiList.get(position).getUser_name());
        rowHolder.etIsGj.setText(mPoiList.get(position).getNationality());
        rowHolder.etIsHzhm.setText(mPoiList.get(position).getPassport_no());
        // The order here must match blankMarks in the holder index by index, because slot i is
        // reset to blankMarks[i].
        ImageView[] marks = {rowHolder.IsHbIv01, rowHolder.IsHbIv02, rowHolder.IsJcjgIv01,
                rowHolder.IsJcjgIv02, rowHolder.IsYayqjcIv01, rowHolder.IsYayqjcIv02};
        for (int i = 0; i < marks.length; i++) {
            // Clearing first cancels any Glide load still pending on this recycled view, so an
            // image requested for an earlier row cannot arrive after the reset.
            Glide.with(mContext).clear(marks[i]);
            marks[i].setImageDrawable(rowHolder.blankMarks[i]);
        }
        //换班状态
        int shiftChange = mPoiList.get(position).getShift_change();
        // A value of 1 marks the first slot of the pair and 2 marks the second; any other value
        // leaves both slots blank, as the loop above reset them. For example, shiftChange 2 loads
        // s_x02 into IsHbIv02, and IsHbIv01 keeps its blank image.
        if(shiftChange == 1){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsHbIv01);
        }else if(mPoiList.get(position).getShift_change() == 2){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsHbIv02);
        }
        //检测结果
        if(mPoiList.get(position).getResult_str() == 1){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsJcjgIv01);
        }else if(mPoiList.get(position).getResult_str() == 2){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsJcjgIv02);
        }
        // Follows the same 1-or-2 rule for the claim field, using the IsYayqjc pair.
        if(mPoiList.get(position).getIs_claim() == 1){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsYayqjcIv01);
        }else if(mPoiList.get(position).getIs_claim() == 2){
            Glide.with(mContext).load(R.drawable.s_x02)
                    .error(R.drawable.s_x01)
                    .into(rowHolder.IsYayqjcIv02);
        }

    }

    @Override
    public int getItemCount() {
        return  mPoiList.size();
    }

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

        /**
         * Filled once in the constructor, before Glide has loaded anything into these views, so it
         * holds the drawables the inflated layout sets.
         */
        Drawable[] blankMarks;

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
            // Must list the six ImageViews in the same order as the marks array in
            // onBindViewHolder.
            blankMarks = new Drawable[]{IsHbIv01.getDrawable(), IsHbIv02.getDrawable(), IsJcjgIv01.getDrawable(),
                    IsJcjgIv02.getDrawable(), IsYayqjcIv01.getDrawable(), IsYayqjcIv02.getDrawable()};
        }
    }
}
