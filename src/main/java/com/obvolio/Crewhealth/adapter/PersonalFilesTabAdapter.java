/*
 * Binds tab titles given as plain strings. The row at selectPos gets app_color text and a visible
 * v_tab_line, and the others get gray text with the line hidden.
 */
package com.obvolio.Crewhealth.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;

import java.util.List;

/**
 * Tab row of the personal files screen. The selected title is highlighted and underlined.
 */
public class PersonalFilesTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPos = 0;

    public PersonalFilesTabAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        // A full rebind lets the previous tab lose its highlight while the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean selected = helper.getLayoutPosition() == selectPos;
        helper.setText(R.id.tv_tab, item)
                .setTextColor(R.id.tv_tab, selected ? ContextCompat.getColor(mContext, R.color.app_color) : 0xFF333333)
                .setVisible(R.id.v_tab_line, selected);
    }
}
