package com.obvolio.Crewhealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.utils.DisplayImageUtil;

import java.util.List;

/**
 * Grid of picked local image paths. The thumbnail (iv_icon) and its delete badge (iv_delete) are
 * child-click views handled by the caller.
 */
public class SelectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectPhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DisplayImageUtil.setLocalImage(mContext, item, helper.getView(R.id.iv_icon), R.drawable.default_rect_img);
        helper.addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.iv_icon);
    }
}
