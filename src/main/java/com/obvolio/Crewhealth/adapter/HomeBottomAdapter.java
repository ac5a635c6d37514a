/*
 * Fills each home tile from a BottomListBean: the drawable id goes to iv_icon and the label to
 * tv_name, inside the row layout given to the constructor.
 */
package com.obvolio.Crewhealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.BottomListBean;

import java.util.List;

/**
 * Function entry tiles of the home tab: icon above label.
 */
public class HomeBottomAdapter extends BaseQuickAdapter<BottomListBean, BaseViewHolder> {

    public HomeBottomAdapter(int layoutResId, List<BottomListBean> data) {
        // layoutResId must contain views with ids iv_icon and tv_name, because convert looks them
        // up there.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomListBean item) {
        helper.setImageResource(R.id.iv_icon, item.getImgRes())
                .setText(R.id.tv_name, item.getValue());
    }
}
