/*
 * Binds each HealthTypeListBean's type name and paints the row by selection. The row whose layout
 * position equals selectPos gets app_color text and a visible v_select marker; every other row
 * gets gray text and a hidden marker.
 */
package com.obvolio.Crewhealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;

import java.util.List;

/**
 * Health indicator types on the home tab. The selected type is highlighted; selection starts at
 * the first row.
 */
public class HealthListAdapter extends BaseQuickAdapter<HealthTypeListBean, BaseViewHolder> {

    private int selectPos = 0;

    public HealthListAdapter(int layoutResId, List<HealthTypeListBean> data) {
        super(layoutResId, data);
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        // Every row is rebound, because both the old and the new selected row must repaint. A
        // position past the list is not checked and simply leaves no row highlighted.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthTypeListBean item) {
        boolean selected = helper.getLayoutPosition() == selectPos;
        helper.setText(R.id.tv_type_name, item.getTypeName())
                .setTextColor(R.id.tv_type_name, selected ? ContextCompat.getColor(mContext, R.color.app_color) : 0xFF333333)
                .setVisible(R.id.v_select, selected);
    }
}
