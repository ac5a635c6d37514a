/*
 * Fills each family-member row with the member's head photo, name, phone and family type through
 * BaseQuickAdapter.
 */
package com.obvolio.Crewhealth.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public FamilyAdapter(int layoutResId, List<FamilyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        // The photo goes through DisplayImageUtil.setHeadImage with the row's iv_head view, and
        // the three texts are set straight from the bean.
        DisplayImageUtil.setHeadImage(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_phone, item.getUserPhone());
        helper.setText(R.id.tv_family_type, item.getFamilyName());
    }


}
